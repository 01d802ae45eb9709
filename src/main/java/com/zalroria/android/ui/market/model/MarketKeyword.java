/*
 * Holds the data for one keyword entry. Gson fills keyword and text from JSON, while createAll
 * builds an entry that has only display text and starts selected. MarketKeywordAdapter changes the
 * selected flag, and that flag decides the text color.
 */
package com.zalroria.android.ui.market.model;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Collection;
import java.util.List;

public class MarketKeyword {
    @SerializedName("keyword")
    private String keyword;
    @SerializedName("text")
    private String text;
    private boolean selected;

    public static List<MarketKeyword> parseList(String json) {
        Type type = new TypeToken<Collection<MarketKeyword>>() {
        }.getType();
        Gson gson = new Gson();
        return gson.fromJson(json, type);
    }

    public static MarketKeyword createAll() {
        return new MarketKeyword("全部");
    }

    private MarketKeyword(String text) {
        this.text = text;
        selected = true;
    }

    public int getTextColor() {
        // Returns one fixed color for the selected entry and another for all the rest.
        return isSelected() ? 0xFF212121 : 0xFF757575;
    }

    public String getKeyword() {
        return TextUtils.isEmpty(keyword) ? "" : keyword;
    }

    /**
     * Display text falls back to the keyword, and to empty text when both are missing.
     */
    public String getText() {
        return TextUtils.isEmpty(text) ? getKeyword() : text;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
