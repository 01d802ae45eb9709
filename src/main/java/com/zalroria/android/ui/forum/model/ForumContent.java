/*
 * Gson model of one forum post, where forumContentAppList holds its replies as further
 * ForumContent objects. It also has helpers for list rows. getDateLabel and getVisibility depend
 * on the row position. loadAvatar shows either a bundled head image or a photo URL. Most string
 * getters replace null or empty values with "". getSno and the two list getters return the parsed
 * value as is.
 */
package com.zalroria.android.ui.forum.model;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.attach.model.AttachFile;
import com.zalroria.android.utils.ImageUtil;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ForumContent {

    @SerializedName("sno")
    private String sno;

    /**
     * The subject is read from either the "subject" or the "fsubject" key, so both reply shapes
     * fill this field.
     */
    @SerializedName(value ="subject", alternate ="fsubject")
    private String subject;

    @SerializedName("fcontent")
    private String fcontent;

    @SerializedName("fanonymous")
    private String fanonymous;

    @SerializedName("fname")
    private String fname;

    @SerializedName("fphoto")
    private String fphoto;

    @SerializedName("fdate")
    private String fdate;

    @SerializedName("fwDn")
    private String fwDn;

    @SerializedName("fwName")
    private String fwName;

    @SerializedName("ldapPhoto")
    private String ldapPhoto;

    @SerializedName("attachList")
    private List<AttachFile> attachList;

    @SerializedName("forumContentAppList")
    private List<ForumContent> forumContentAppList;

    public static ForumContent parse(String jSonText) {
        return new Gson().fromJson(jSonText, ForumContent.class);
    }

    private String getAnonymous() {
        return TextUtils.isEmpty(fanonymous) ? "" : fanonymous;
    }

    private String getPhoto() {
        return TextUtils.isEmpty(fphoto) ? "" : fphoto;
    }

    private boolean isAnonymous() {
        String anonymous = getAnonymous();
        // Only the exact string "1" marks a post as anonymous; null or empty becomes "" and counts
        // as not anonymous.
        return anonymous.equals("1");
    }

    public List getAttachList() {
        return attachList;
    }

    public String getContent() {
        return TextUtils.isEmpty(fcontent) ? "" : fcontent;
    }

    public String getDate() {
        return TextUtils.isEmpty(fdate) ? "" : fdate;
    }

    public String getDateLabel(int position) {
        // Positions 0 and 1 give the same label. For date "d", positions 0 and 1 both give "d#1",
        // and 2 gives "d#2".
        if (position == 0) position += 1;
        return getDate() + "#" + position;
    }

    public String getFwDn() {
        return TextUtils.isEmpty(fwDn) ? "" : fwDn;
    }

    public String getFwName() {
        return TextUtils.isEmpty(fwName) ? "" : fwName;
    }

    public String getAvatarUrl() {
        // Uses ldapPhoto when it is non-empty, else fphoto, else "". For example, an empty
        // ldapPhoto with fphoto "p" gives "p".
        return TextUtils.isEmpty(ldapPhoto) ? getPhoto() : ldapPhoto;
    }

    public List getChildContents() {
        return forumContentAppList;
    }

    public String getName() {
        return TextUtils.isEmpty(fname) ? "" : fname;
    }

    public String getSno() {
        // Unlike the other getters, this has no empty-to-"" guard, so it can return null.
        return sno;
    }

    public String getSubject() {
        return TextUtils.isEmpty(subject) ? "" : subject;
    }

    public int getVisibility(int position) {
        // Only position 0 is VISIBLE; every other position is GONE.
        return position == 0 ? View.VISIBLE : View.GONE;
    }

    public void loadAvatar(ImageView imageView) {
       // For anonymous posts the stored photo URLs are ignored and the bundled head drawable is
       // always shown.
       if (isAnonymous()) {
           imageView.setImageResource(R.drawable.ic_head);
       } else {
           ImageUtil.loadAvatar(imageView, getAvatarUrl());
       }
    }

}
