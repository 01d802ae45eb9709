/*
 * Gson model for an album response that carries either one album or a list of albums, plus photos,
 * a base path and uploaders. The nested Bean holds per-album fields and turns them into display
 * text: photo count, timestamps formatted through DateTime, and a subtitle that joins time and
 * group name. Most list getters return an empty list when the field is missing. getUploaders
 * instead returns the field exactly as parsed.
 */
package com.zalroria.android.ui.chat.model;

import android.text.TextUtils;

import com.zalroria.android.utils.DateTime;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

public class ChatAlbum {
    @SerializedName("album")
    private Bean   album;
    @SerializedName("albums")
    private List<Bean> albums;
    @SerializedName("photos")
    private List<ChatPhoto> photos;
    @SerializedName("realPath")
    private String realPath;
    @SerializedName("uploaders")
    private List<ChatUser> uploader;

    public static class Bean {
        @SerializedName("albumName")
        private String                  albumName;
        @SerializedName("groupName")
        private String                  groupName;
        @SerializedName("id")
        private String                  id;
        @SerializedName("lastMdyDate")
        private long                    lastMdyDate;
        @SerializedName("photoCount")
        private int                     photoCount;
        @SerializedName("photos")
        private List<ChatPhoto> photos;

        /**
         * Private accessors feed the public text getters. A null or empty group name becomes "",
         * so getSubtitle can test isEmpty instead of checking for null.
         */
        private String getGroupName() {
            return TextUtils.isEmpty(groupName) ? "" : groupName;
        }

        private long getLastModified() {
            return lastMdyDate;
        }

        private int getPhotoCount() {
            return photoCount;
        }

        public String getPhotoCountText() {
            return String.valueOf(getPhotoCount());
        }

        public String getFormattedDate() {
            return DateTime.formatMillis(getLastModified(), "yyyy/MM/dd HH:mm");
        }

        public String getId() {
            return id;
        }

        /**
         * Starts with the HH:mm time text. Only when a group name exists does it append a
         * separator, a fixed label and the name. For example, 14:05 with an empty group name gives
         * just "14:05".
         */
        public String getSubtitle() {
            return getTimeText().concat(getGroupName().isEmpty() ? "" : " · 來自" + getGroupName());
        }

        public String getAlbumName() {
            return TextUtils.isEmpty(albumName) ? "" : albumName;
        }

        public List getPhotos() {
            return photos;
        }

        public String getTimeText() {
            return DateTime.formatMillis(getLastModified(), "HH:mm");
        }

        /**
         * Equality compares ids only, so two beans with the same id but different names or counts
         * are equal. This side's id must be non-null.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof Bean)) return false;

            Bean bean = (Bean) o;

            return getId().equals(bean.getId());
        }

        public void setPhotoCount(int photos) {
            this.photoCount = photos;
        }

        @Override
        public String toString() {
            // Serializes the bean's fields to JSON with a fresh Gson instance.
            return new Gson().toJson(this);
        }
    }

    public static ChatAlbum fromJson(String json) {
        return new Gson().fromJson(json, ChatAlbum.class);
    }


    public List getAlbums() {
        // Returns a new empty list when "albums" was absent, so callers can iterate without null
        // checks. That list is not stored, so anything added to it is lost.
        return Optional.ofNullable(albums).orElseGet(ArrayList::new);
    }

    /**
     * Maps each photo to an attach file resolved against realPath, in photo order. With no photos
     * the result is empty.
     */
    public List getPhotoUrls() {
        List urls = new ArrayList();
        for (ChatPhoto photo : (List<ChatPhoto>) getPhotos()) {
            urls.add(photo.toAttachFile(getRealPath()));
        }
        return urls;
    }

    public Bean getAlbum() {
        return album;
    }

    public List getPhotos() {
        return Optional.ofNullable(photos).orElseGet(ArrayList::new);
    }

    public String getRealPath() {
        return realPath;
    }

    /**
     * Unlike the other list getters, this can return null when "uploaders" was absent.
     */
    public List getUploaders() {
        return uploader;
    }
}
