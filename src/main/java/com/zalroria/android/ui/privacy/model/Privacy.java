/*
 * Holds the title and HTML content of the privacy notice, which Gson fills from the JSON keys
 * "title" and "content".
 */
package com.zalroria.android.ui.privacy.model;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class Privacy {

    @SerializedName("title")
    private String title;
    @SerializedName("content")
    private String content;

    /**
     * A new Gson is built on each call, and keys missing from the JSON leave their fields null.
     */
    public static Privacy parse(String json) {
        return new Gson().fromJson(json, Privacy.class);
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

}
