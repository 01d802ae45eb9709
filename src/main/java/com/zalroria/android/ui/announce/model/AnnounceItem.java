/*
 * Represents one row of the announcement list. Its view-facing helpers turn read state, the top
 * flag and the dates into text, colors and visibilities. markRead changes the item in place.
 */
package com.zalroria.android.ui.announce.model;

import android.view.View;

import com.zalroria.android.Product;
import com.zalroria.android.utils.DateTime;
import com.google.gson.annotations.SerializedName;

public class AnnounceItem {
  @SerializedName ("atitle")
  private String  title;
  @SerializedName ("historyDate")
  private long    historyDate;
  /**
   * A boxed Long lets a missing readDate stay null; isRead treats null, 0 and negative values as
   * unread.
   */
  @SerializedName ("readDate")
  private Long    readDate;
  @SerializedName ("serialNo")
  private int     serialNo;
  @SerializedName ("topSort")
  private boolean topSort;
  @SerializedName ("publishDate")
  private long    publishDate;

  private boolean isHistoryDue() {
    // A historyDate of 0 (missing key) always counts as due, so the expired marker shows.
    return historyDate < System.currentTimeMillis();
  }

  public String getPublishDateText() {
    return DateTime.formatMillis (publishDate, "yyyy/MM/dd");
  }

  public int getTitleColor() {
    // When serial highlighting is on, the title is grey whether or not the item has been read.
    return Product.usesSerialHighlight() || isRead() ? 0xFF757575 : 0xFF212121;
  }

  public int getExpiredVisibility() {
    return isHistoryDue() ? View.VISIBLE : View.GONE;
  }

  public String getSerialNoText() {
    return String.valueOf (serialNo);
  }

  public String getTitle() {
    return title;
  }

  public int getSerialColor() {
    // Read items are grey. Unread items are blue when highlighting is on, otherwise dark.
    return isRead() ? 0xFF757575 : Product.usesSerialHighlight() ? 0xFF1565C0 : 0xFF212121;
  }

  public int getTopVisibility() {
    return isTopSort() ? View.VISIBLE : View.GONE;
  }

  public boolean isRead() {
    return readDate != null && readDate > 0;
  }

  public boolean isTopSort() {
    return topSort;
  }

  public AnnounceItem markRead() {
    // Stamping the current time makes isRead() true from now on. The item is returned for
    // chaining.
    this.readDate = System.currentTimeMillis();
    return this;
  }
}
