/*
 * Gson model for a video's details: numeric id, link, title, image URL and an optional secret that
 * guards opening the link.
 */
package com.zalroria.android.wwwVideo.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class WwwVideoId {
    @SerializedName("id")
    private int id;
    @SerializedName("channelId")
    private int channelId;
    @SerializedName("createdAt")
    private long createdAt;
    @SerializedName("guid")
    private String guid;
    @SerializedName("imageUrl")
    private String imageUrl;
    @SerializedName("link")
    private String link;
    @SerializedName("secret")
    private String secret;
    @SerializedName("title")
    private String title;
    @SerializedName("channelName")
    private String channelName;

    public int getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLink() {
        return link;
    }

    public String getSecret() {
        return secret;
    }

    public String getTitle() {
        return title;
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so a missing or empty secret field means the
     * link opens without a password.
     */
    public boolean hasSecret() {
        return !TextUtils.isEmpty(getSecret());
    }
}
