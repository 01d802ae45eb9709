/*
 * Gson model of a search response and of each hit in it: the top-level object carries the hit
 * count and a list of nested Search entries, and each entry's functionId picks both its icon in
 * setIcon and the screen that open starts. The readable flag runs through display and action: it
 * greys the text, swaps the highlight for a placeholder, stops image previews and blocks open. An
 * unreadable EFOLDER may still go to an access request when canRequestAccess holds. Nested server
 * detail lives in a Result, reached through getResult so a missing object never yields null.
 */
package com.zalroria.android.ui.search.model;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.announce.AnnounceContentActivity;
import com.zalroria.android.ui.attach.AttachUtil;
import com.zalroria.android.ui.attach.model.AttachFile;
import com.zalroria.android.ui.calendar.CalendarContentActivity;
import com.zalroria.android.ui.contact.model.ContactPerson;
import com.zalroria.android.ui.drive.DriveRequestActivity;
import com.zalroria.android.ui.forum.ForumContentActivity;
import com.zalroria.android.ui.mail.MailContentActivity;
import com.zalroria.android.ui.profile.ProfileActivity;
import com.zalroria.android.ui.question.QuestionUtil;
import com.zalroria.android.ui.task.TaskContentActivity;
import com.zalroria.android.utils.DateTime;
import com.zalroria.android.utils.FileUtil;
import com.zalroria.android.utils.ImageUtil;
import com.zalroria.android.utils.Prefers;
import com.zalroria.android.utils.ResUtil;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Search {

    @SerializedName("dn")
    private String dn;

    @SerializedName("functionId")
    private String functionId;

    /**
     * The JSON key keeps the server's spelling "iTotleHits"; a different key here would leave
     * totalCount at 0.
     */
    @SerializedName("iTotleHits")
    private int totalCount;

    /**
     * Hits are nested objects of this same class, so one parse gives the response and its entries;
     * getSearchDataList hands the list back raw, and null when the key is missing.
     */
    @SerializedName("searchDataList")
    private List<Search> searchDataList;

    @SerializedName("fileName")
    private String fileName;

    @SerializedName("realPath")
    private String realPath;

    @SerializedName("realName")
    private String realName;

    @SerializedName("subjectName")
    private String subjectName;

    @SerializedName("fullPath")
    private String fullPath;

    @SerializedName("readable")
    private boolean readable;

    /**
     * Passed to DateTime.formatMillis as the time value; an absent key leaves 0, which
     * hasModifyDate reads as no date.
     */
    @SerializedName("modifyDate")
    private long modifyDate;

    @SerializedName("highlight")
    private String highlight;

    @SerializedName("result")
    private Result result;

    // Getters

    private String getDn() {
        return TextUtils.isEmpty(dn) ? "" : dn;
    }

    private String getFileName() {
        return TextUtils.isEmpty(fileName) ? "" : fileName;
    }

    private String getFunctionId() {
        return TextUtils.isEmpty(functionId) ? "" : functionId;
    }

    private String getRealName() {
        return TextUtils.isEmpty(realName) ? "" : realName;
    }

    private String getRealPath() {
        return TextUtils.isEmpty(realPath) ? "" : realPath;
    }

    private Result getResult() {
        // A null result becomes a new empty Result on every call, so getter chains return ""
        // instead of failing; getUid and getMailFolder still throw on its empty id.
        return result == null ? new Result() : result;
    }

    private boolean isReadable() {
        return readable;
    }

    // JSON

    public static Search parse(String jsonString) {
        return new Gson().fromJson(jsonString, Search.class);
    }

    // Convert

    private AttachFile toAttachFile() {
        final AttachFile file = new AttachFile();
        file.setRealPath(getRealPath());
        file.setRealName(getRealName());
        file.setFileName(getFileName());
        return file;
    }

    private ContactPerson toContactPerson() {
        final ContactPerson person = new ContactPerson();
        // The person id is the hit's dn and the display name its subject, while cn and photo come
        // from the nested result.
        person.setId(getDn());
        person.setCn(getResult().getCn());
        person.setDisplayName(getSubjectName());
        person.setLdapPhoto(getResult().getLdapPhoto());
        return person;
    }

    // Display

    public boolean canRequestAccess() {
        // Only an unreadable EFOLDER hit qualifies, and only while Prefers reports IM enabled;
        // open uses this as the fallback for folders.
        return isFolder() && !isReadable() && Prefers.isImEnabled();
    }

    public String getModifyDateText() {
        return DateTime.formatMillis(getModifyDate(), "yyyy/MM/dd HH:mm");
    }

    public String getFullPath() {
        return TextUtils.isEmpty(fullPath) ? "" : fullPath;
    }

    public String getHighlightHtml() {
        // Readable hits return the server highlight with every #FF0000 colour swapped to #FF9933,
        // or "" if there is none.
        if (isReadable())
            return TextUtils.isEmpty(highlight) ? "" : highlight.replaceAll("#FF0000", "#FF9933");
        // Unreadable hits get a grey placeholder string instead: the drive one for EFOLDER and the
        // other one for any other functionId.
        int text = isFolder() ? R.string.search_highlight_drive : R.string.search_highlight_other;
        return "<font color=\"#9E9E9E\">" + ResUtil.getString(text) + "</font>";
    }

    public long getModifyDate() {
        return modifyDate;
    }

    public List getSearchDataList() {
        return searchDataList;
    }

    public String getSubjectName() {
        return TextUtils.isEmpty(subjectName) ? "" : subjectName;
    }

    public String getDisplaySubject() {
        String subjectName = getSubjectName();
        // Only ANNOUNCE hits whose result svfieldoption is exactly "0" get the fixed suffix; a
        // missing result or field yields "" and no suffix.
        if (getFunctionId().equals("ANNOUNCE") && getResult().getSvfieldoption().equals("0")) {
            subjectName += "（已過期）";
        }
        return subjectName;
    }

    public int getTextColor() {
        return isReadable() ? 0xFF212121 : 0xFF9E9E9E;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public boolean hasModifyDate() {
        return getModifyDate() > 0;
    }

    public boolean hasHighlight() {
        // Builds the HTML on each call; because the placeholder is wrapped in a font tag, this is
        // always true for unreadable hits and, for readable ones, true only when highlight is
        // non-empty.
        return getHighlightHtml().length() > 0;
    }

    public boolean isFolder() {
        return getFunctionId().equals("EFOLDER");
    }

    public void setIcon(boolean showIcons, ImageView ivAvatar, ImageView ivIcon, ImageView ivImage) {
        // Both file views start hidden, and only the EFOLDER branch shows one again. The avatar
        // shows only when showIcons is set and never for folders.
        ivIcon.setVisibility(View.GONE);
        ivImage.setVisibility(View.GONE);
        ivAvatar.setVisibility(showIcons && !isFolder() ? View.VISIBLE : View.GONE);
        // Ids with no case here leave ivAvatar's current image as it was, and CONTACT loads the
        // result's ldapPhoto instead of a fixed drawable.
        switch (getFunctionId()) {
            case "ANNOUNCE":
                ivAvatar.setImageResource(R.drawable.ic_search_announce);
                break;

            case "CAL":
                ivAvatar.setImageResource(R.drawable.ic_search_calendar);
                break;

            case "CONTACT":
                ImageUtil.loadAvatar(ivAvatar, getResult().getLdapPhoto());
                break;

            case "EFOLDER":
                showFileIcon(ivIcon, ivImage);
                break;

            case "FORUM":
                ivAvatar.setImageResource(R.drawable.ic_search_forum);
                break;

            case "MAIL":
                ivAvatar.setImageResource(R.drawable.ic_search_mail);
                break;

            case "QUESTIONARY":
                ivAvatar.setImageResource(R.drawable.ic_search_questionary);
                break;

            case "TASK":
                ivAvatar.setImageResource(R.drawable.ic_search_task);
                break;

            case "TRAINING":
                ivAvatar.setImageResource(R.drawable.ic_search_training);
                break;

            case "ASSET":
                ivAvatar.setImageResource(R.drawable.ic_search_asset);
                break;
        }
    }

    // Action

    public void open(Activity activity) {
        // Every branch acts only for readable hits except EFOLDER, which falls back to an access
        // request; TRAINING, ASSET and any other id do nothing.
        switch (getFunctionId()) {
            case "ANNOUNCE":
                if (isReadable())
                    AnnounceContentActivity.start(activity, getResult().getSerialNo());
                break;

            case "CAL":
                if (isReadable())
                    CalendarContentActivity.startWithId(activity, getResult().getId());
                break;

            case "CONTACT":
                if (isReadable())
                    ProfileActivity.startWithPerson(activity, toContactPerson());
                break;

            case "EFOLDER":
                if (isReadable()) AttachUtil.showActionMenu(activity, toAttachFile());
                else if (canRequestAccess()) DriveRequestActivity.launch(activity, getDn());
                break;

            case "FORUM":
                if (isReadable()) ForumContentActivity.startWithResult(activity, getResult());
                break;

            case "MAIL":
                // Folder and uid are both parsed from the result id, so an id not shaped as
                // comma-separated key=value pairs throws here.
                if (isReadable())
                    MailContentActivity.startWithTargetUid(activity, getResult().getMailFolder(), getResult().getUid());
                break;

            case "QUESTIONARY":
                if (isReadable())
                    QuestionUtil.startQuestion(activity, getDn(), "1");
                break;

            case "TASK":
                if (isReadable())
                    TaskContentActivity.start(activity, getResult().getId());
                break;
        }
    }

    // Draw

    private void showFileIcon(ImageView ivIcon, ImageView ivImage) {
        final AttachFile file = toAttachFile();
        // Image previews are only shown for readable files
        boolean isImage = isReadable() && FileUtil.isImage(file.getFileName());
        // Exactly one of the two views ends up visible: ivImage for previews, ivIcon for the type
        // icon.
        ivIcon.setVisibility(isImage ? View.GONE : View.VISIBLE);
        ivImage.setVisibility(!isImage ? View.GONE : View.VISIBLE);
        if (isImage) {
            // Both views go to the loader with a download URL built from realPath and realName,
            // not from the display file name.
            ImageUtil.loadImageWithPreview(ivIcon, ivImage, ImageUtil.buildDownloadUrl(getRealPath(), getRealName()));
        } else {
            ivIcon.setImageResource(file.getIconResId());
        }
    }
}
