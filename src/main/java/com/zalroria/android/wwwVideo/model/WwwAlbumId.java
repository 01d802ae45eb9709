/*
 * Gson model for the nested record of an album entry; only file name, image URL, link and title
 * have getters, while id, createdAt, albumId and album are filled by Gson but not read here.
 */
package com.zalroria.android.wwwVideo.model;

import com.google.gson.annotations.SerializedName;

public class WwwAlbumId {
    @SerializedName("id")
    private int id;
    @SerializedName("createdAt")
    private long createdAt;
    @SerializedName("albumId")
    private int albumId;
    @SerializedName("fileName")
    private String fileName;
    @SerializedName("imageUrl")
    private String imageUrl;
    @SerializedName("link")
    private String link;
    @SerializedName("album")
    private String album;
    @SerializedName("title")
    private String title;

    public String getFileName() {
        return fileName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLink() {
        return link;
    }

    public String getTitle() {
        return title;
    }
}
