/*
 * Gson model for one ranking entry: parseGradeOrders reads a JSON array into GradeOrder objects
 * wrapping GradeOrderId, and GradeOrderSorter puts them newest first by year, then term.
 */
package com.zalroria.android.std.grade.model;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class GradeOrder {

  @SerializedName("id")
  private GradeOrderId id;


  public static List<GradeOrder> parseGradeOrders(String json) {
    Type listType = new TypeToken<ArrayList<GradeOrder>>() {}.getType();
    return new Gson().fromJson(json, listType);
  }


  public GradeOrderId getId() {
    return id;
  }


public static class GradeOrderSorter implements Comparator<GradeOrder> {

  @Override
  public int compare(GradeOrder g1, GradeOrder g2) {
    String y1 = g1.getId().getYear();
    int r1 = g2.getId().getYear().compareTo(y1);
    if (r1 != 0) {
      return r1;
    }
    String s1 = g1.getId().getSmtr();
    return g2.getId().getSmtr().compareTo(s1);
  }
}
}
