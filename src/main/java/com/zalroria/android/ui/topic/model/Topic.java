/*
 * Holds one forum entry parsed by Gson from JSON, with nested child entries, masters and subjects,
 * and turns its raw fields into view-ready values. Most string getters replace null or empty with
 * an empty string, and the list getters replace null with a new empty list. Callers can therefore
 * iterate without null checks. lastSubjectDate and lastReDate are compared with readDate to pick
 * the status icon, and setReadDate replaces readDate. toString writes the whole object, lists
 * included, back to JSON.
 */
package com.zalroria.android.ui.topic.model;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.zalroria.android.cmu.R;
import com.zalroria.android.utils.DateTime;
import com.zalroria.android.utils.ImageUtil;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class Topic {

  @SerializedName("fwName") private String fwName;
  @SerializedName("name") private String name;
  @SerializedName("iconFileName") private String iconFileName;
  @SerializedName("filePath") private String filePath;
  @SerializedName("master") private boolean master;
  @SerializedName("lastReDate") private long lastReDate;
  @SerializedName("id") private String id;
  @SerializedName("forumWebAppList") private List<Topic> topicList;
  @SerializedName("fwDn") private String fwDn;
  @SerializedName("fwCount") private String fwCount;
  @SerializedName("fwReCount") private String fwReCount;
  @SerializedName("lastSubjectDate") private long lastSubjectDate;
  @SerializedName("fwIntroduction") private String fwIntroduction;
  @SerializedName("readDate") private long readDate;
  @SerializedName("masterList") private List<TopicMaster> masterList;
  @SerializedName("forumSubjectAppList") private List<TopicSubject> subjectList;

  public static Topic fromJson(String json) {
    return new Gson().fromJson(json, Topic.class);
  }

  /**
   * Parses a JSON array into Topic objects; the result comes back as a raw List, so element casts
   * are left to the caller.
   */
  public static List parseList(String list) {
    return new Gson().fromJson(list, new TypeToken<Collection<Topic>>() {
    }.getType());
  }

  public String getFilePath() {
    return TextUtils.isEmpty(filePath) ? "" : filePath;
  }

  public String getLastReplyText() {
    // A zero or negative date gives an empty label.
    if (getLastReDate() <= 0) return "";

    // The pattern keeps only year, month and day, so replies on the same day give the same label.
    return "最後回覆: " + DateTime.formatMillis(getLastReDate(), "yyyy/MM/dd");
  }

  /**
   * Unlike most string getters, this one and getFwReCount return null unchanged when the field is
   * absent.
   */
  public String getFwCount() {
    return fwCount;
  }

  public String getFwDn() {
    return TextUtils.isEmpty(fwDn) ? "" : fwDn;
  }

  public String getFwIntroduction() {
    return TextUtils.isEmpty(fwIntroduction) ? "" : fwIntroduction;
  }

  public String getFwName() {
    return TextUtils.isEmpty(fwName) ? "" : fwName;
  }

  public String getFwReCount() {
    return fwReCount;
  }

  public String getIconFileName() {
    return TextUtils.isEmpty(iconFileName) ? "" : iconFileName;
  }

  public String getId() {
    return id;
  }

  public long getLastReDate() {
    return lastReDate;
  }

  public long getLastSubjectDate() {
    return lastSubjectDate;
  }

  /**
   * The fallback list is new on each call, so adding to it does not change this Topic.
   */
  public List getMasterList() {
    return masterList == null ? new ArrayList() : masterList;
  }

  public String getName() {
    return name;
  }

  public long getReadDate() {
    return readDate;
  }

  public List getSubjectList() {
    return subjectList == null ? new ArrayList() : subjectList;
  }

  public List getTopicList() {
    return topicList == null ? new ArrayList() : topicList;
  }

  public boolean isMaster() {
    return master;
  }

  public void loadHeadImage(ImageView imageView) {
    // Without an icon file name the default head drawable is set directly. Otherwise the same
    // drawable serves as placeholder while the image built from filePath and iconFileName loads.
    if (getIconFileName().isEmpty()) {
      imageView.setImageResource(R.drawable.ic_head_topic);
      return;
    }

    ImageUtil.loadImageWithPlaceholder(
        imageView,
        ImageUtil.buildDownloadUrl(getFilePath(), getIconFileName()),
        R.drawable.ic_head_topic);
  }

  public int getIntroductionVisibility() {
    return getFwIntroduction().isEmpty() ? View.GONE : View.VISIBLE;
  }

  public void setReadDate(long readDate) {
    this.readDate = readDate;
  }

  private int getStatusIconRes() {
    // The subject check runs first, so it wins when both dates are newer than readDate. For
    // example, readDate 100, lastSubjectDate 150 and lastReDate 200 give ic_topic_subject_new.
    if (getLastSubjectDate() > getReadDate()) {
      return R.drawable.ic_topic_subject_new;
    }

    if (getLastReDate() > getReadDate()) {
      return R.drawable.ic_topic_reply_new;
    }

    // Zero means no icon; showStatusIcon hides the view in that case.
    return 0;
  }

  public void showStatusIcon(ImageView imageView) {
    imageView.setImageResource(getStatusIconRes());
    imageView.setVisibility(getStatusIconRes() == 0 ? View.GONE : View.VISIBLE);
  }

  @Override public String toString() {
    return new Gson().toJson(this);
  }
}
