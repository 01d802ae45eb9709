/*
 * Gson model for one course entry: parseCourses reads a JSON array into Course objects, and each
 * one wraps a CourseId that holds the entry's fields.
 */
package com.zalroria.android.std.course.model;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Collection;
import java.util.List;

public class Course {

  @SerializedName("id")
  private CourseId id;


  public static List<Course> parseCourses(String json) {
    Type listType = new TypeToken<Collection<Course>>() {}.getType();
    return new Gson().fromJson(json, listType);
  }


  public CourseId getId() {
    return id;
  }
}
