/*
 * Room entity for a sticker type, with static helpers to store the server's list, look types up by
 * id and list the visible ones. saveFromJson copies each stored type's hide flag and order onto
 * the freshly parsed types before writing, so local choices survive a refresh from JSON. A pseudo
 * type whose id and fullId are "0" stands for recently used stickers. createRecent builds it,
 * displayIcon shows a bundled drawable for it, and ChatStickerImage.loadByType treats it as the
 * recent list.
 */
package com.zalroria.android.ui.chat.model;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.zalroria.android.cmu.R;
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
public class ChatStickerType {

    /**
     * copyLocalSettings must run before insertOrUpdateAll; otherwise the stored hide and order
     * values would be replaced by the server's values.
     */
    public static List saveFromJson(String json) {
        final Type listType = new TypeToken<Collection<ChatStickerType>>() {
        }.getType();
        List arrayFromData = new Gson().fromJson(json, listType);
        copyLocalSettings(arrayFromData);
        AppDatabase.getInstance().getChatStickerTypeDao().insertOrUpdateAll(arrayFromData);
        return arrayFromData;
    }

    public static ChatStickerType findById(String id) {
        return AppDatabase.getInstance().getChatStickerTypeDao().getByTypeId(id);
    }

    public static List loadAll() {
        return AppDatabase.getInstance().getChatStickerTypeDao().getVisible();
    }

    /**
     * This type lives only in memory and is never written to the database.
     */
    public static ChatStickerType createRecent() {
        ChatStickerType type = new ChatStickerType();
        type.setFullId("0");
        type.setId("0");
        return type;
    }

    /**
     * Each type costs one database lookup by id. Types with no stored row keep the values parsed
     * from JSON.
     */
    public static void copyLocalSettings(List types) {
        for (ChatStickerType newType : (List<ChatStickerType>) types) {
            ChatStickerType oldType = findById(newType.getId());

            if (oldType == null) {
                continue;
            }

            newType.setHide(oldType.isHide());
            newType.setOrder(oldType.getOrder());
        }
    }

    @SerializedName("fullId")
    private String fullId;
    @SerializedName("hide")
    private boolean hide;
    /**
     * Stored in the column type_id, which keeps it apart from ChatStickerImage's own id column
     * when the type is embedded there.
     */
    @SerializedName("id")
    @PrimaryKey
    @ColumnInfo(name = "type_id")
    @NonNull
    private String id;
    @SerializedName("order")
    private int order;
    @SerializedName("primaryImgName")
    private String primaryImgName;
    @SerializedName("typeName")
    private String typeName;
    @SerializedName("userName")
    private String userName;
    /**
     * Shop state only: true until the user downloads the type in the sticker shop.
     */
    @Ignore
    private transient boolean downloadable = true;

    public String getFullId() {
        return fullId;
    }

    public String getId() {
        return id;
    }

    public int getOrder() {
        return order;
    }

    public String getPrimaryImgName() {
        return primaryImgName;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getUserName() {
        return userName;
    }

    public boolean isHide() {
        return hide;
    }

    public boolean isDownloadable() {
        return downloadable;
    }

    public void setDownloadable(boolean downloadable) {
        this.downloadable = downloadable;
    }

    /**
     * fullId "0" marks the recent pseudo type, which has no image URL.
     */
    public void displayIcon(ImageView view) {
        if (getFullId().equals("0")) {
            view.setImageResource(R.drawable.ic_chat_shop_recent);
        } else {
            ImageUtil.loadImage(view, ChatUtil.getStickerUrl(getFullId(), getPrimaryImgName()));
        }
    }

    public void setFullId(String fullId) {
        this.fullId = fullId;
    }

    public void setHide(boolean hide) {
        this.hide = hide;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setPrimaryImgName(String primaryImgName) {
        this.primaryImgName = primaryImgName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Changes the field and at once writes the whole entity through the DAO; updateHide works the
     * same way.
     */
    public void updateOrder(int order) {
        setOrder(order);
        AppDatabase.getInstance().getChatStickerTypeDao().update(this);
    }

    public void updateHide(boolean hide) {
        setHide(hide);
        AppDatabase.getInstance().getChatStickerTypeDao().update(this);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ChatStickerType)) return false;

        ChatStickerType type = (ChatStickerType) o;
        // Equality and hashCode both use only the id, so two instances with the same id but a
        // different order or hide flag count as equal, for example in a set.
        return this.getId().equals(type.getId());
    }

    @Override
    public int hashCode() {
        return getId().hashCode();
    }

    @Override
    public String toString() {
        // Gson skips the transient downloadable field, so this JSON holds only the serialized
        // fields.
        return new Gson().toJson(this);
    }
}
