/*
 * Gson-mapped ranking entry whose smtrYear is split into a three-character year and a
 * one-character term.
 */
package com.zalroria.android.std.grade.model;

import com.google.gson.annotations.SerializedName;

public class GradeOrderId {

  @SerializedName("smtrYear")
  private String smtrYear;

  @SerializedName("stdDegree")
  private String stdDegree;

  @SerializedName("stdNo")
  private String stdNo;

  @SerializedName("stdOrder")
  private int stdOrder;

  @SerializedName("totalStu")
  private String totalStu;


  /**
   * For "1102", getYear returns "110" and getSmtr returns "2"; any characters after the fourth are
   * ignored.
   */
  public String getSmtr() {
    return getSmtrYear().substring(3, 4);
  }

  public String getSmtrYear() {
    return smtrYear;
  }

  public String getStdOrder() {
    return String.valueOf(stdOrder);
  }

  public String getYear() {
    return getSmtrYear().substring(0, 3);
  }
}
