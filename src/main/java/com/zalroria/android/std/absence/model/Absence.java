/*
 * Gson model for one absence record: parseAbsences reads a JSON array into Absence objects, and
 * each one wraps an AbsenceId that holds the record's fields.
 */
package com.zalroria.android.std.absence.model;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Collection;
import java.util.List;

public class Absence {

  @SerializedName("id")
  private AbsenceId id;


  public static List<Absence> parseAbsences(String json) {
    Type listType = new TypeToken<Collection<Absence>>() {}.getType();
    return new Gson().fromJson(json, listType);
  }


  public AbsenceId getId() {
    return id;
  }
}
