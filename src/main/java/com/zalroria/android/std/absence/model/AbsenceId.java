/*
 * Holds the Gson-mapped fields of one absence record. The getters turn the integer time fields
 * into strings, and formatAbsenceDate rewrites the stored date in place with separators.
 */
package com.zalroria.android.std.absence.model;

import com.google.gson.annotations.SerializedName;

public class AbsenceId {

  @SerializedName("absenceTypeName")
  private String absenceTypeName;

  @SerializedName("absenceDate")
  private String absenceDate;

  @SerializedName("absenceWeek")
  private String absenceWeek;

  @SerializedName("cosSmtr")
  private String cosSmtr;

  @SerializedName("courseName")
  private String courseName;

  @SerializedName("fromTime")
  private int fromTime;

  @SerializedName("negativeScore")
  private double negativeScore;

  @SerializedName("stdNo")
  private String stdNo;

  @SerializedName("toTime")
  private int toTime;

  @SerializedName("totalTime")
  private int totalTime;


  // Inserts the date separators and stores the formatted value back into the field
  public String formatAbsenceDate() {
    // For "1234567", inserting at 3 gives "123/4567", and inserting at 6 then gives "123/45/67".
    // The result is stored back, so a second call inserts two more separators. A value shorter
    // than six characters throws StringIndexOutOfBoundsException.
    StringBuilder formatted = new StringBuilder(absenceDate);
    formatted.insert(3, "/");
    formatted.insert(6, "/");
    absenceDate = formatted.toString();
    return absenceDate;
  }

  public String getAbsenceTypeName() {
    return absenceTypeName;
  }

  public String getCourseName() {
    return courseName;
  }

  public String getFromTime() {
    return String.valueOf(fromTime);
  }

  public String getToTime() {
    return String.valueOf(toTime);
  }

  /**
   * With fromTime 3 and toTime 5 the result is "3~5".
   */
  public String getTimeRange() {
    return getFromTime() + "~" + getToTime();
  }
}
