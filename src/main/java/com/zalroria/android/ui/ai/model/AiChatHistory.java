/*
 * Gson model for a chat history entry, also usable as a wrapper whose "titles" array holds the
 * entries. parseHistories first reads the JSON as a wrapper and falls back to reading it as a bare
 * array when that yields no titles. Parse failures give an empty list or an empty object instead
 * of an exception, and the getters turn missing strings into "".
 */
package com.zalroria.android.ui.ai.model;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class AiChatHistory {

    @SerializedName("id")
    private String id;

    @SerializedName("ownerId")
    private String ownerId;

    @SerializedName("threadId")
    private String threadId;

    @SerializedName("title")
    private String title;

    @SerializedName("titles")
    private List<AiChatHistory> titles;

    private static List parseHistoryList(String json) {
        try {
            Type type = new TypeToken<ArrayList<AiChatHistory>>() { }
                    .getType();
            List list = new Gson().fromJson(json, type);
            // Gson returns null for null input, so an empty list is returned in its place.
            return list == null ? new ArrayList() : list;
        } catch (Exception e) {
            return new ArrayList();
        }
    }

    // Accepts either a wrapper object with "titles" or a bare JSON array
    public static List parseHistories(String json) {
        // For a bare array, the object parse throws and parseHistory returns an empty instance
        // with no titles, so the array parse below runs; history is null only when Gson itself
        // returns null.
        AiChatHistory history = parseHistory(json);
        List titles = history == null ? new ArrayList() : history.getTitles();
        return titles.isEmpty() ? parseHistoryList(json) : titles;
    }

    public static AiChatHistory parseHistory(String json) {
        try {
            return new Gson().fromJson(json, AiChatHistory.class);
        } catch (Exception e) {
            return new AiChatHistory();
        }
    }

    public String getId() {
        return TextUtils.isEmpty(this.id) ? "" : this.id;
    }

    public String getTitle() {
        return TextUtils.isEmpty(this.title) ? "" : this.title;
    }

    public List getTitles() {
        return this.titles == null ? new ArrayList() : this.titles;
    }
}
