/*
 * Gson-mapped entry in a list of received notifications, read through parseList. Every text getter
 * turns null or empty into an empty string, so views can bind it directly. selected is not part of
 * the JSON and is set by the UI. Together with the product flavor check, selected decides through
 * getVisibility whether the row's marker is shown.
 */
package com.zalroria.android.ui.push.model;

import android.text.TextUtils;
import android.view.View;

import com.zalroria.android.Product;
import com.zalroria.android.utils.DateTime;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Collection;
import java.util.List;

public class PushRecord {

    public static List parseList(String json) {
        Type type = new TypeToken<Collection<PushRecord>>() {
        }.getType();
        return new Gson().fromJson(json, type);
    }

    @SerializedName("typeDesc")
    private String typeDesc;
    @SerializedName("iconImg")
    private String iconImg;
    /**
     * Passed as-is to DateTime.formatRelativeDate, and stays 0 when absent from the JSON.
     */
    @SerializedName("createDate")
    private long createDate;
    @SerializedName("other")
    private String other;
    @SerializedName("content")
    private String content;
    @SerializedName("id")
    private String id;
    @SerializedName("type")
    private String type;
    private boolean selected;

    public String getContent() {
        return TextUtils.isEmpty(content) ? "" : content;
    }

    public String getFormattedCreateDate() {
        return DateTime.formatRelativeDate(createDate);
    }

    public String getIconImg() {
        return TextUtils.isEmpty(iconImg) ? "" : iconImg;
    }

    public String getId() {
        return TextUtils.isEmpty(id) ? "" : id;
    }

    public String getOther() {
        return TextUtils.isEmpty(other) ? "" : other;
    }

    public String getTypeDesc() {
        return TextUtils.isEmpty(typeDesc) ? "" : typeDesc;
    }

    /**
     * VISIBLE only when Product.isFlavorEnabled() is true and the record is selected, GONE
     * otherwise, so the value can feed setVisibility directly.
     */
    public int getVisibility() {
        return Product.isFlavorEnabled() && isSelected() ? View.VISIBLE : View.GONE;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

}
