/*
 * One chat message with a role string and its text; only a role equal to "user", ignoring case,
 * counts as the user's own message, and a null content reads back as "".
 */
package com.zalroria.android.ui.ai.model;

import com.google.gson.annotations.SerializedName;

public class AiMessage {

    @SerializedName("role")
    private String role;

    @SerializedName("content")
    private String content;

    public String getContent() {
        return this.content == null ? "" : this.content;
    }

    public boolean isUser() {
        return "user".equalsIgnoreCase(this.role);
    }

    public void setContent(String content) {
        this.content = content;
    }

    public AiMessage(String role, String content) {
        this.role = role;
        this.content = content;
    }
}
