/*
 * Models one subject row for the topic list, parsed by Gson, and prepares its date label, counts,
 * avatar and status icon for TopicSubjectAdapter. Read state is not kept on the object. markRead
 * and getLastReadDate store and read a time in Prefers under the fwDn key, so every subject
 * sharing one fwDn shares one read time.
 */
package com.zalroria.android.ui.topic.model;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.zalroria.android.cmu.R;
import com.zalroria.android.utils.DateTime;
import com.zalroria.android.utils.ImageUtil;
import com.zalroria.android.utils.Prefers;
import com.google.gson.annotations.SerializedName;

public class TopicSubject {

  @SerializedName("subject") private String subject;
  @SerializedName("creatorName") private String creatorName;
  @SerializedName("fwDn") private String fwDn;
  @SerializedName("sno") private String sno;
  @SerializedName("sdate") private long sdate;
  @SerializedName("sredate") private long sredate;
  @SerializedName("replyNo") private int replyNo;
  @SerializedName("goodCount") private int goodCount;
  @SerializedName("ldapPhoto") private String ldapPhoto;

  public String getCreatorName() {
    return TextUtils.isEmpty(creatorName) ? "" : creatorName;
  }

  public String getDateText() {
    // With replies, the last-reply time sredate is shown; otherwise the post time sdate is shown.
    // For example, replyNo 0 uses sdate and replyNo 3 uses sredate, both formatted to the minute.
    String label = getReplyNo() > 0 ? "最後回覆: " : "發表時間: ";
    long time = getReplyNo() > 0 ? getSredate() : getSdate();
    return label + DateTime.formatMillis(time, "yyyy/MM/dd HH:mm");
  }

  public String getFwDn() {
    return TextUtils.isEmpty(fwDn) ? "" : fwDn;
  }

  public String getGoodCountText() {
    return String.valueOf(getGoodCount());
  }

  public int getGoodCount() {
    return goodCount;
  }

  public String getLdapPhoto() {
    return TextUtils.isEmpty(ldapPhoto) ? "" : ldapPhoto;
  }

  public String getReplyNoText() {
    return String.valueOf(getReplyNo());
  }

  public int getReplyNo() {
    return replyNo;
  }

  public long getSdate() {
    return sdate;
  }

  public long getSredate() {
    return sredate;
  }

  public String getSno() {
    return TextUtils.isEmpty(sno) ? "" : sno;
  }

  public String getSubject() {
    return TextUtils.isEmpty(subject) ? "" : subject;
  }

  public void loadHeadImage(ImageView imageView) {
    ImageUtil.loadAvatar(imageView, getLdapPhoto());
  }

  private long getLastReadDate() {
    return Prefers.getLong(getFwDn());
  }

  public void markRead(long time) {
    Prefers.put(getFwDn(), time);
  }

  private int getStatusIconRes() {
    // Compares against the stored read time. With a stored 100, sdate 150 gives the new-subject
    // icon, and sdate 50 with sredate 150 gives the new-reply icon. Both at or below 100 give 0.
    if (getSdate() > getLastReadDate()) {
      return R.drawable.ic_topic_subject_new;
    }

    if (getSredate() > getLastReadDate()) {
      return R.drawable.ic_topic_reply_new;
    }

    return 0;
  }

  public void showStatusIcon(ImageView imageView) {
    // A result of 0 hides the view rather than leaving an empty icon slot in the row.
    imageView.setImageResource(getStatusIconRes());
    imageView.setVisibility(getStatusIconRes() == 0 ? View.GONE : View.VISIBLE);
  }

  @Override public boolean equals(Object obj) {
    if (this == obj) return true;
    if (!(obj instanceof TopicSubject)) return false;
    TopicSubject target = (TopicSubject) obj;

    return getSno().equals(target.getSno());
  }
}
