/*
 * Holds one announcement's details, parsed from JSON by Gson. Every string getter turns null or
 * empty into "", so views can bind the values without null checks. Dates are kept as epoch
 * milliseconds and exposed only as text formatted to the minute.
 */
package com.zalroria.android.ui.announce.model;

import android.text.TextUtils;
import android.view.View;

import com.zalroria.android.Product;
import com.zalroria.android.ui.attach.model.AttachFile;
import com.zalroria.android.utils.DateTime;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AnnounceContent {
  @SerializedName ("acontent")
  private String       content;
  @SerializedName ("attachList")
  private List<AttachFile> attachList;
  @SerializedName ("adept")
  private String       dept;
  @SerializedName ("aname")
  private String       name;
  @SerializedName ("customize1")
  private String       customize1;
  /**
   * Both dates are primitive longs, so a key missing from the JSON leaves 0.
   */
  @SerializedName ("publishDate")
  private long publishDate;
  @SerializedName ("historyDate")
  private long historyDate;
  @SerializedName ("serialNo")
  private String       serialNo;
  @SerializedName ("atitle")
  private String       title;

  private String getDept() {
    return TextUtils.isEmpty (this.dept) ? "" : this.dept;
  }

  private long getHistoryDate() {
    return this.historyDate;
  }

  private String getName() {
    return TextUtils.isEmpty (this.name) ? "" : this.name;
  }

  private long getPublishDate() {
    return this.publishDate;
  }

  public static AnnounceContent fromJson (String json) {
    return new Gson().fromJson (json, AnnounceContent.class);
  }

  public List getAttachList() {
    return attachList;
  }

  public String getContent() {
    return TextUtils.isEmpty (this.content) ? "" : this.content;
  }

  public String getCustomize1() {
    return TextUtils.isEmpty (this.customize1) ? "" : this.customize1;
  }

  /**
   * With name "X" and a null dept the result is "X ", since the space is always added.
   */
  public String getDisplayName() {
    return getName() + " " + getDept();
  }

  public String getHistoryDateText() {
    // The pattern gives, for example, a four-digit year, two-digit month and day, then 24-hour
    // hours and minutes.
    return DateTime.formatMillis (getHistoryDate(), "yyyy/MM/dd HH:mm");
  }

  public String getPublishDateText() {
    return DateTime.formatMillis (getPublishDate(), "yyyy/MM/dd HH:mm");
  }

  public String getSerialNo() {
    return TextUtils.isEmpty (this.serialNo) ? "" : this.serialNo;
  }

  public String getTitle() {
    return TextUtils.isEmpty (this.title) ? "" : this.title;
  }

  public int getCustomizeVisibility() {
    // Both conditions must hold; a null customize1 becomes "" with length 0, so the result is GONE
    // even when the product shows the field.
    return (Product.showsCustomizeField() && getCustomize1().length() > 0) ? View.VISIBLE : View.GONE;
  }
}
