/*
 * Gson model for one grade record. parseGrades reads a JSON array into Grade objects that wrap
 * GradeId. getYearTerm gives the key that matches a grade to a semester ranking, and GradeSorter
 * orders the records.
 */
package com.zalroria.android.std.grade.model;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;

public class Grade {

  @SerializedName("id")
  private GradeId id;


  public static List<Grade> parseGrades(String json) {
    Type listType = new TypeToken<Collection<Grade>>() {}.getType();
    return new Gson().fromJson(json, listType);
  }


  public GradeId getId() {
    return id;
  }
  public String getYearTerm() {
    return getId().getScrYear() + getId().getScrSmtr();
  }


  public static class GradeSorter implements Comparator<Grade> {

    @Override
    public int compare(Grade g1, Grade g2) {
      String y1 = g1.getId().getScrYear();
      int r1 = g2.getId().getScrYear().compareTo(y1);
      if (r1 != 0) {
        return r1;
      }
      String s1 = g1.getId().getScrSmtr();
      return g2.getId().getScrSmtr().compareTo(s1);
    }
  }
}
