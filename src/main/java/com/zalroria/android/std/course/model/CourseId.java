/*
 * Holds the Gson-mapped fields of one course entry. CourseActivity reads them through plain
 * getters to fill the course_detail.html template, and the template keys match the JSON names,
 * from cosName and cosTchName through cosWeek1 to cosWeek7 and roomName.
 */
package com.zalroria.android.std.course.model;

import com.google.gson.annotations.SerializedName;

public class CourseId {

  /**
   * cosId and stdNo are filled from JSON but have no getters, so nothing here reads them.
   */
  @SerializedName("cosId")
  private String cosId;

  @SerializedName("cosName")
  private String cosName;

  @SerializedName("cosTchName")
  private String cosTchName;

  @SerializedName("cosWeek1")
  private String cosWeek1;

  @SerializedName("cosWeek2")
  private String cosWeek2;

  @SerializedName("cosWeek3")
  private String cosWeek3;

  @SerializedName("cosWeek4")
  private String cosWeek4;

  @SerializedName("cosWeek5")
  private String cosWeek5;

  @SerializedName("cosWeek6")
  private String cosWeek6;

  @SerializedName("cosWeek7")
  private String cosWeek7;

  @SerializedName("roomName")
  private String roomName;

  @SerializedName("stdNo")
  private String stdNo;


  public String getCosName() {
    return cosName;
  }

  public String getCosTchName() {
    return cosTchName;
  }

  public String getCosWeek1() {
    return cosWeek1;
  }

  public String getCosWeek2() {
    return cosWeek2;
  }

  public String getCosWeek3() {
    return cosWeek3;
  }

  public String getCosWeek4() {
    return cosWeek4;
  }

  public String getCosWeek5() {
    return cosWeek5;
  }

  public String getCosWeek6() {
    return cosWeek6;
  }

  public String getCosWeek7() {
    return cosWeek7;
  }

  public String getRoomName() {
    return roomName;
  }
}
