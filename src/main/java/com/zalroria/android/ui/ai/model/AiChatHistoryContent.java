/*
 * Gson model for one exchange of a saved chat, holding the user's message and the AI reply, also
 * usable as a wrapper whose "contentList" holds the exchanges. parseContents reads the JSON as a
 * wrapper first and falls back to a bare array when the wrapper has no entries. parseContent never
 * returns null, which lets parseContents chain getContentList without a check; the getters turn
 * missing strings into "".
 */
package com.zalroria.android.ui.ai.model;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class AiChatHistoryContent {

    @SerializedName("id")
    private String id;

    @SerializedName("userMsg")
    private String userMsg;

    @SerializedName("aiMsgApp")
    private String aiMsgApp;

    @SerializedName("contentList")
    private List<AiChatHistoryContent> contentList;

    private static List parseContentList(String json) {
        try {
            Type type = new TypeToken<ArrayList<AiChatHistoryContent>>() { }
                    .getType();
            return new Gson().fromJson(json, type);
        } catch (Exception e) {
            return new ArrayList();
        }
    }

    // Accepts either a wrapper object with "contentList" or a bare JSON array
    public static List parseContents(String json) {
        // For a bare array, the object parse throws, parseContent returns an empty instance, its
        // list is empty and the array parse runs.
        List contentList = parseContent(json).getContentList();
        return contentList.isEmpty() ? parseContentList(json) : contentList;
    }

    public static AiChatHistoryContent parseContent(String json) {
        try {
            AiChatHistoryContent content = new Gson().fromJson(json, AiChatHistoryContent.class);
            // A null from Gson, for example on null input, becomes an empty instance so that
            // callers can chain getters.
            return content == null ? new AiChatHistoryContent() : content;
        } catch (Exception e) {
            return new AiChatHistoryContent();
        }
    }

    public String getAiMsgApp() {
        return TextUtils.isEmpty(this.aiMsgApp) ? "" : this.aiMsgApp;
    }

    public List getContentList() {
        return this.contentList == null ? new ArrayList() : this.contentList;
    }

    public String getId() {
        return TextUtils.isEmpty(this.id) ? "" : this.id;
    }

    public String getUserMsg() {
        return TextUtils.isEmpty(this.userMsg) ? "" : this.userMsg;
    }
}
