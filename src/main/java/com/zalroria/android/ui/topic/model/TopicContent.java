/*
 * Models one forum post parsed by Gson, which may carry nested posts of the same type in
 * contentList and a list of attachments. Getters turn null or empty strings into empty strings and
 * null lists into new empty ones, so views can bind without null checks. The view helpers choose
 * an avatar, a like icon and visibilities from the fields. toggleGood flips the like state and its
 * count together in place.
 */
package com.zalroria.android.ui.topic.model;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.attach.model.AttachFile;
import com.zalroria.android.utils.ImageUtil;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class TopicContent {

  @SerializedName("fno") private String fno;
  @SerializedName("sno") private String sno;
  @SerializedName("fwName") private String fwName;
  @SerializedName("fwDn") private String fwDn;
  @SerializedName("fanonymous") private String fanonymous;
  @SerializedName("fname") private String fname;
  @SerializedName("fphoto") private String fphoto;
  @SerializedName("ldapPhoto") private String ldapPhoto;
  /**
   * Gson fills subject from either the subject key or the fsubject key, so both payload shapes
   * land in this field.
   */
  @SerializedName(value = "subject", alternate = "fsubject") private String subject;
  @SerializedName("fdate") private String fdate;
  @SerializedName("fcontent") private String fcontent;
  @SerializedName("good") private boolean good;
  @SerializedName("goodCount") private int goodCount;
  @SerializedName("master") private boolean master;
  @SerializedName("attachList") private List<AttachFile> attachList;
  @SerializedName("forumContentAppList") private List<TopicContent> contentList;

  public static TopicContent fromJson(String json) {
    return new Gson().fromJson(json, TopicContent.class);
  }

  private String getPhoto() {
    return TextUtils.isEmpty(fphoto) ? "" : fphoto;
  }

  public String getAnonymous() {
    return TextUtils.isEmpty(fanonymous) ? "" : fanonymous;
  }

  public List getAttachList() {
    return attachList == null ? new ArrayList() : attachList;
  }

  public String getContent() {
    return TextUtils.isEmpty(fcontent) ? "" : fcontent;
  }

  public List getContentList() {
    return contentList == null ? new ArrayList() : contentList;
  }

  public String getDate() {
    return TextUtils.isEmpty(fdate) ? "" : fdate;
  }

  public String getNo() {
    return fno;
  }

  public String getDn() {
    return TextUtils.isEmpty(fwDn) ? "" : fwDn;
  }

  public String getFwName() {
    return TextUtils.isEmpty(fwName) ? "" : fwName;
  }

  public String getGoodCountText() {
    return String.valueOf(goodCount);
  }

  public int getGoodIconRes() {
    return isGood() ? R.drawable.ic_topic_good_blue : R.drawable.ic_topic_good_grey;
  }

  /**
   * ldapPhoto is preferred; when it is empty fphoto is used, and when both are empty the result is
   * an empty string.
   */
  public String getAvatar() {
    return TextUtils.isEmpty(ldapPhoto) ? getPhoto() : ldapPhoto;
  }

  public int getMasterVisibility() {
    return isMaster() ? View.VISIBLE : View.GONE;
  }

  public String getFname() {
    return TextUtils.isEmpty(fname) ? "" : fname;
  }

  public String getSno() {
    return sno;
  }

  public String getSubject() {
    return TextUtils.isEmpty(subject) ? "" : subject;
  }

  public boolean isGood() {
    return good;
  }

  public boolean isMaster() {
    return master;
  }

  /**
   * Keeps the attachments that are not images, while getImageAttachments keeps the images.
   */
  public List getFileAttachments() {
    // Builds a new list on each call and keeps the order of the attachment list.
    List<AttachFile> fileAttachList = new ArrayList<>();

    List<AttachFile> original = getAttachList();
    for (AttachFile attachFile : original) {
      if (attachFile.isNotImage()) {
        fileAttachList.add(attachFile);
      }
    }

    return fileAttachList;
  }

  public List getImageAttachments() {
    List<AttachFile> imageAttach = new ArrayList<>();

    List<AttachFile> original = getAttachList();
    for (AttachFile file : original) {
      if (file.isImage()) {
        imageAttach.add(file);
      }
    }

    return imageAttach;
  }

  public void loadAvatar(ImageView imageView) {
    // An anonymous post, marked by fanonymous equal to "1", gets the default head drawable and
    // never loads a photo.
    if (isAnonymousPost()) {
      imageView.setImageResource(R.drawable.ic_head);
    } else {
      ImageUtil.loadAvatar(imageView, getAvatar());
    }
  }

  private boolean isAnonymousPost() {
    return getAnonymous().equals("1");
  }

  @Override public String toString() {
    return new Gson().toJson(this);
  }

  @Override public boolean equals(Object obj) {
    if (this == obj) return true;
    if (!(obj instanceof TopicContent)) return false;
    TopicContent target = (TopicContent) obj;

    // Only fno takes part in equality, so two copies of a post with different like states still
    // compare equal.
    return getNo().equals(target.getNo());
  }

  public void setGood(boolean good) {
    this.good = good;
  }

  public void setGoodCount(int goodCount) {
    this.goodCount = goodCount;
  }

  /**
   * The count follows the new flag. For example, good false with count 4 becomes true with 5, and
   * a second call returns to false with 4. Returns this so the call can be chained.
   */
  public TopicContent toggleGood() {
    setGood(!isGood());
    setGoodCount(goodCount + (isGood() ? 1 : -1));
    return this;
  }
}
