package com.zalroria.android.library.model;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Collection;
import java.util.List;

/**
 * One library loan of the user, as libraryDueList.do lists them.
 */
public class Library {

    @SerializedName("id")
    private LibraryId id;

    public static List parseList(String json) {
        // Gson builds an ArrayList for a Collection type, so the cast to List holds.
        Type listType = new TypeToken<Collection<Library>>() {
        }.getType();
        return (List) new Gson().fromJson(json, listType);
    }

    public LibraryId getId() {
        return id;
    }
}
