/*
 * Holds the Gson-mapped fields of one grade record. GradeActivity reads the course name, credit,
 * score, year and term through these getters, and the credit and the modification time are
 * converted into display strings.
 */
package com.zalroria.android.std.grade.model;

import com.zalroria.android.utils.DateTime;
import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

public class GradeId {

  @SerializedName("category")
  private String category;

  @SerializedName("cosCredit")
  private double cosCredit;

  @SerializedName("cosName")
  private String cosName;

  @SerializedName("cosShowId")
  private String cosShowId;

  @SerializedName("cosTypeName")
  private String cosTypeName;

  @SerializedName("course")
  private String course;

  @SerializedName("modifiedTime")
  private long modifiedTime;

  @SerializedName("name")
  private String name;

  @SerializedName("score")
  private String score;

  @SerializedName("scrSmtr")
  private String scrSmtr;

  @SerializedName("scrYear")
  private String scrYear;

  @SerializedName("user")
  private int user;


  public String getCosCredit() {
    // stripTrailingZeros turns 3.0 into "3" and 2.5 stays "2.5". For 10.0 it yields 1E+1, which
    // toPlainString prints as "10".
    return BigDecimal.valueOf(cosCredit).stripTrailingZeros().toPlainString();
  }

  public String getCosName() {
    return cosName;
  }

  public String getCourse() {
    return course;
  }

  public String getModifiedDate() {
    return DateTime.formatMillis(modifiedTime, "yyyy/MM/dd HH:mm:ss");
  }

  public String getName() {
    return name;
  }

  public String getScore() {
    return score;
  }

  public String getScrSmtr() {
    return scrSmtr;
  }

  public String getScrYear() {
    return scrYear;
  }
}
