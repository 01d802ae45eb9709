/*
 * Models one question in an instant Q&A session, parsed from JSON, which can carry nested
 * questions and an answer count supplied by the server. The open/closed state follows the same
 * rule as Qa: a null qaStatus or 1 is open, and toggleStatus flips between 0 and 1. As in
 * QaAnswer, attachments are built in a second step by initAttachFiles from fileDetail and a
 * caller-supplied URL. Identity 2 or more marks a lecturer, and the owner-only visibility compares
 * publishUid with the stored user name ignoring case.
 */
package com.zalroria.android.ui.qa.model;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalroria.android.cmu.R;
import com.zalroria.android.utils.DateTime;
import com.zalroria.android.utils.Prefers;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class QaQuestion {
    public static QaQuestion parse(String json) {
        return new Gson().fromJson(json, QaQuestion.class);
    }

    @SerializedName("fileDetail")
    private List<QaFile> fileDetail;

    /**
     * Stays null until initAttachFiles fills it.
     */
    private List attachFiles;

    @SerializedName("qaStatus")
    private Integer qaStatus;

    @SerializedName("filePath")
    private String filePath;

    @SerializedName("id")
    private String id;

    /**
     * A count sent by the server, not the size of any list held here; it feeds getReplyLabel.
     */
    @SerializedName("instantQaAnswerSize")
    private int instantQaAnswerSize;

    @SerializedName("instantQaQuestionList")
    private List<QaQuestion> instantQaQuestionList;

    @SerializedName("isMgr")
    private boolean isMgr;

    @SerializedName("publishDate")
    private long publishDate;

    @SerializedName("publishName")
    private String publishName;

    @SerializedName("publishUid")
    private String publishUid;

    @SerializedName("qcontent")
    private String qcontent;

    @SerializedName("qidentity")
    private int identity;

    /**
     * A missing status counts as open.
     */
    public boolean isOpen() {
        return getQaStatus() == null || getQaStatus() == 1;
    }

    @ColorInt
    public int getIdentityColor() {
        return isLecturer() ? 0xFF66BB6A : 0xFF212121;
    }

    public String getContent() {
        return qcontent;
    }

    public String getPublishDateText() {
        return DateTime.formatMillis(getPublishDate(), "yyyy/MM/dd HH:mm");
    }

    /**
     * A missing list gives a new empty list that is not stored on the object.
     */
    public List getFileDetail() {
        return this.fileDetail == null ? new ArrayList() : this.fileDetail;
    }

    /**
     * Wraps the count in parentheses after a fixed prefix, so a count of 3 gives "回覆 (3)".
     */
    public String getReplyLabel() {
        return "回覆 (".concat(String.valueOf(getInstantQaAnswerSize())).concat(")");
    }

    public List getAttachFiles() {
        return this.attachFiles;
    }

    public String getFilePath() {
        return filePath;
    }

    @DrawableRes
    public int getIdentityIconRes() {
        return isLecturer() ? R.drawable.ic_qa_lecturer : R.drawable.ic_qa_member;
    }

    public String getId() {
        return id;
    }

    public int getIdentity() {
        return identity;
    }

    public int getInstantQaAnswerSize() {
        return instantQaAnswerSize;
    }

    /**
     * Unlike getFileDetail, this can return null when the JSON has no nested list.
     */
    public List getInstantQaQuestionList() {
        return instantQaQuestionList;
    }

    /**
     * Null or empty becomes "", so it is safe to set directly as view text.
     */
    public String getPublishName() {
        return TextUtils.isEmpty(publishName) ? "" : publishName;
    }

    public long getPublishDate() {
        return publishDate;
    }

    public String getPublishUid() {
        return publishUid;
    }

    public Integer getQaStatus() {
        return qaStatus;
    }

    /**
     * VISIBLE only when publishUid is non-null and matches the stored user name ignoring case;
     * otherwise GONE.
     */
    public int getOwnerVisibility() {
        return getPublishUid() != null && getPublishUid().equalsIgnoreCase(Prefers.getUserName()) ? View.VISIBLE : View.GONE;
    }

    /**
     * Rebuilds the list on every call, converting each QaFile with the same url; an absent
     * fileDetail leaves it empty.
     */
    public void initAttachFiles(String url) {
        attachFiles = new ArrayList();
        for (QaFile qaFile : (List<QaFile>) getFileDetail()) {
            attachFiles.add(qaFile.toAttachFile(url));
        }
    }

    public boolean isLecturer() {
        return getIdentity() >= 2;
    }

    public boolean isMgr() {
        return isMgr;
    }

    public void setQaStatus(int status) {
        qaStatus = status;
    }

    /**
     * Open becomes 0 and closed becomes 1. Because null counts as open, the first toggle of an
     * unset status stores 0.
     */
    public void toggleStatus() {
        setQaStatus(isOpen() ? 0 : 1);
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof QaQuestion)) {
            return false;
        }
        QaQuestion other = (QaQuestion) obj;
        // Equality rests on the id alone.
        return getId().equals(other.getId());
    }

    @NonNull
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
