/*
 * Room entity for a single sticker image, with static helpers that read the images of a sticker
 * type and store a server JSON array as rows. Each image embeds its ChatStickerType, whose fullId
 * is combined with imgName to build the image URL in displayImage. saveWithTimestamp marks the row
 * dirty with the current time and writes it back.
 */
package com.zalroria.android.ui.chat.model;

import android.widget.ImageView;

import androidx.room.Embedded;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.zalroria.android.db.AppDatabase;
import com.zalroria.android.ui.chat.ChatUtil;
import com.zalroria.android.utils.ImageUtil;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Collection;
import java.util.List;

@Entity
public class ChatStickerImage {

    /**
     * Type id "0" is the pseudo type built by ChatStickerType.createRecent, so it selects the
     * DAO's recent query instead of a filter by type.
     */
    public static List loadByType(String id) {
        if (id.equals("0")) {
            return AppDatabase.getInstance().getChatStickerImageDao().findRecent();
        } else {
            return AppDatabase.getInstance().getChatStickerImageDao().findByTypeId(id);
        }
    }

    /**
     * Parses a JSON array of images and inserts them all. It returns the parsed list, not the ids
     * that the insert call produces.
     */
    public static List saveFromJson(String json) {
        final Type listType = new TypeToken<Collection<ChatStickerImage>>() {
        }.getType();
        List arrayFromData = new Gson().fromJson(json, listType);

        AppDatabase.getInstance().getChatStickerImageDao().insertAllReturningIds(arrayFromData);
        return arrayFromData;
    }

    @SerializedName("id")
    @PrimaryKey
    private int id;
    @SerializedName("imStickerType")
    @Embedded
    private ChatStickerType imStickerType;
    @SerializedName("imgName")
    private String imgName;

    /**
     * Set only through saveWithTimestamp or the setters; JSON without these keys leaves them at 0
     * and false.
     */
    private long updateTime;
    private boolean dirty;

    public int getId() {
        return id;
    }

    public ChatStickerType getImStickerType() {
        return imStickerType;
    }

    public String getImgName() {
        return imgName;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public boolean isDirty() {
        return dirty;
    }

    /**
     * Both branches load the same URL, built from the type's fullId and imgName; the offline
     * branch loads without a placeholder image.
     */
    public void displayImage(ImageView iv, boolean online) {
        if (online) {
            ImageUtil.loadImage(iv, ChatUtil.getStickerUrl(getImStickerType().getFullId(), getImgName()));
        } else {
            ImageUtil.loadImageNoPlaceholder(iv, ChatUtil.getStickerUrl(getImStickerType().getFullId(), getImgName()));
        }
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImStickerType(ChatStickerType imStickerType) {
        this.imStickerType = imStickerType;
    }

    public void setImgName(String imgName) {
        this.imgName = imgName;
    }

    /**
     * Both fields are set before the update, so the written row carries dirty=true and the new
     * time.
     */
    public void saveWithTimestamp() {
        setDirty(true);
        setUpdateTime(System.currentTimeMillis());
        AppDatabase.getInstance().getChatStickerImageDao().update(this);
    }

    public void setDirty(boolean dirty) {
        this.dirty = dirty;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ChatStickerImage)) return false;

        ChatStickerImage sticker = (ChatStickerImage) o;

        // Two images are equal only when both id and imgName match; imgName must not be null on
        // this side.
        return (this.getId() == sticker.getId()) && this.getImgName().equals(sticker.getImgName());
    }
}
