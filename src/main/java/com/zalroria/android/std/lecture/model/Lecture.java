/*
 * Gson model for one lecture entry whose data sits in a nested id object; parseList turns a JSON
 * array into these objects.
 */
package com.zalroria.android.std.lecture.model;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Collection;
import java.util.List;

public class Lecture {

    @SerializedName("id")
    private LectureId id;

    public static List parseList(String json) {
        Type listType = new TypeToken<Collection<Lecture>>() {
        }.getType();
        // Gson fills a list for a Collection type, which is why the result can be returned as a
        // List.
        return (List) new Gson().fromJson(json, listType);
    }

    public LectureId getId() {
        return id;
    }
}
