/*
 * Models one answer in a Q&A thread, parsed from JSON, and each answer can carry nested replies of
 * the same type in instantQaAnswerList. The attachment list is built in a second step:
 * initAttachFiles converts each QaFile in fileDetail into an AttachFile that uses a
 * caller-supplied URL. Identity 2 or higher marks a lecturer and selects the icon and colour. The
 * owner-only visibility compares replyUid with the stored user name.
 */
package com.zalroria.android.ui.qa.model;

import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.zalroria.android.cmu.R;
import com.zalroria.android.utils.DateTime;
import com.zalroria.android.utils.Prefers;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class QaAnswer {
    public static QaAnswer parse(String json) {
        return new Gson().fromJson(json, QaAnswer.class);
    }

    @SerializedName("content")
    private String content;

    @SerializedName("fileDetail")
    private List<QaFile> fileDetail;

    /**
     * A missing list yields a new empty list that is never stored, so adding to it does not change
     * this answer.
     */
    public List getFileDetail() {
        return this.fileDetail == null ? new ArrayList() : this.fileDetail;
    }

    /**
     * Stays null, and getAttachFiles returns null, until initAttachFiles runs.
     */
    private List attachFiles;

    public List getAttachFiles() {
        return this.attachFiles;
    }

    @SerializedName("filePath")
    private String filePath;

    public String getFilePath() {
        return filePath;
    }

    @DrawableRes
    public int getIdentityIconRes() {
        return isLecturer() ? R.drawable.ic_qa_lecturer : R.drawable.ic_qa_member;
    }

    @SerializedName("id")
    private String id;

    /**
     * ARGB green for lecturers and near-black for members.
     */
    public int getIdentityColor() {
        return isLecturer() ? 0xFF66BB6A : 0xFF212121;
    }

    public String getId() {
        return id;
    }

    @SerializedName("aidentity")
    private int identity;

    public int getIdentity() {
        return identity;
    }

    @SerializedName("instantQaAnswerList")
    private List<QaAnswer> instantQaAnswerList;

    public List getInstantQaAnswerList() {
        return this.instantQaAnswerList == null ? new ArrayList<>() : this.instantQaAnswerList;
    }

    @SerializedName("replyDate")
    private long replyDate;

    public long getReplyDate() {
        return replyDate;
    }

    @SerializedName("replyName")
    private String replyName;

    public String getReplyName() {
        return replyName;
    }

    @SerializedName("replyUid")
    private String replyUid;

    public String getReplyUid() {
        return replyUid;
    }

    /**
     * VISIBLE only when replyUid is non-null and matches the stored user name ignoring case, so
     * "ABC" and "abc" match; in every other case it is GONE.
     */
    public int getOwnerVisibility() {
        return getReplyUid() != null && getReplyUid().equalsIgnoreCase(Prefers.getUserName()) ? View.VISIBLE : View.GONE;
    }

    /**
     * Each call replaces the previous list, and every file gets the same url. With no fileDetail
     * the result is an empty list, not null.
     */
    public void initAttachFiles(String url) {
        attachFiles = new ArrayList();
        for (QaFile qaFile : (List<QaFile>) getFileDetail()) {
            attachFiles.add(qaFile.toAttachFile(url));
        }
    }

    /**
     * A missing aidentity leaves the int at 0, which reads as a member; 2, 3 and higher read as
     * lecturer.
     */
    public boolean isLecturer() {
        return getIdentity() >= 2;
    }

    public String getContent() {
        return content;
    }

    public String getReplyDateText() {
        return DateTime.formatMillis(getReplyDate(), "yyyy/MM/dd HH:mm");
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof QaAnswer)) {
            return false;
        }
        QaAnswer other = (QaAnswer) obj;
        return getId().equals(other.getId());
    }
}
