/*
 * Describes an announcement category: its display name, dn and master flag. createLatest builds a
 * local entry with an empty dn. toString serializes the object to JSON.
 */
package com.zalroria.android.ui.announce.model;

import com.zalroria.android.cmu.R;
import com.zalroria.android.utils.ResUtil;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class AnnounceType {
  @SerializedName ("name")
  private String  name;
  @SerializedName ("dn")
  private String  dn;
  @SerializedName ("master")
  private boolean master;

  public static AnnounceType createLatest() {
    // master is left false, so AnnounceFragment hides its add button for this entry.
    final AnnounceType annType = new AnnounceType();
    annType.setNameFromRes (R.string.announce_latest);
    annType.setDn ("");
    return annType;
  }

  public String getDn() {
    return dn;
  }

  public String getName() {
    return name;
  }

  public boolean isMaster() {
    return master;
  }

  public void setDn (String dn) {
    this.dn = dn;
  }

  public void setNameFromRes (int resId) {
    // The string is resolved when this is called, in the locale current at that moment.
    name = ResUtil.getString (resId);
  }

  @Override
  public String toString() {
    return new Gson().toJson (this);
  }
}
