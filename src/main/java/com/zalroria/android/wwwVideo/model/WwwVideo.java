/*
 * Gson model wrapping one video's nested id record, with list parsing, a view type chosen by
 * whether that record is present, and equality by its numeric id.
 */
package com.zalroria.android.wwwVideo.model;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Collection;
import java.util.List;

public class WwwVideo {

    @SerializedName("id")
    private WwwVideoId id;

    public static List parseList(String listString) {
        Type listType = new TypeToken<Collection<WwwVideo>>(){}.getType();
        return new Gson().fromJson(listString, listType);
    }

    public WwwVideoId getId() {
        return id;
    }

    // 2 when the item carries video data, 3 otherwise.
    public int getViewType() {
        return getId() != null ? 2 : 3;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (!(o instanceof WwwVideo)) {
            return false;
        }

        WwwVideo another = (WwwVideo) o;

        // If either side has no record, they are equal only when both lack one; otherwise they are
        // equal when their numeric ids match, e.g. two entries with id 7 but different titles.
        if (getId() == null || another.getId() == null) {
            return getId() == another.getId();
        }

        return getId().getId() == another.getId().getId();
    }
}
