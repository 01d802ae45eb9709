/*
 * Holds an announcement response, a list of items and a list of types, as parsed by Gson.
 */
package com.zalroria.android.ui.announce.model;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Announce {
  @SerializedName ("annList")
  private List<AnnounceItem> annList;
  @SerializedName ("annTypeList")
  private List<AnnounceType> annTypeList;

  public static Announce fromJson (String json) {
    // Keys absent from the JSON leave the matching list null.
    return new Gson().fromJson (json, Announce.class);
  }

  public List getAnnList() {
    return annList;
  }

  public List getAnnTypeList() {
    return annTypeList;
  }
}
