/*
 * Gson model for one album entry with an optional nested id record, plus a helper that parses a
 * JSON array of such entries.
 */
package com.zalroria.android.wwwVideo.model;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Collection;
import java.util.List;

public class WwwAlbum {
    @SerializedName("id")
    private WwwAlbumId id;
    @SerializedName("album")
    private String album;
    @SerializedName("imageUrl")
    private String imageUrl;

    /**
     * Reads the JSON text as a collection of WwwAlbum; Gson returns null for null or empty input.
     */
    public static List parseList(String listString) {
        Type listType = new TypeToken<Collection<WwwAlbum>>(){}.getType();
        return new Gson().fromJson(listString, listType);
    }

    public WwwAlbumId getId() {
        return id;
    }

    public String getAlbum() {
        return album;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public boolean hasId() {
        return getId() != null;
    }
}
