/*
 * Holds one feed entry that Gson parses from the JSON keys title, link, pubDate and author, and
 * turns missing values into display-ready text and visibility. Null or empty strings become "",
 * and an absent or non-positive date hides the date view.
 */
package com.zalroria.android.ui.rss.model;

import android.text.TextUtils;
import android.view.View;

import com.zalroria.android.utils.DateTime;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Collection;
import java.util.List;

public class RssItem {

    @SerializedName("title")
    private String title;
    @SerializedName("link")
    private String link;
    @SerializedName("pubDate")
    private Long pubDate;
    @SerializedName("author")
    private String author;

    public static List<RssItem> parseList(String data) {
        Type collectionType = new TypeToken<Collection<RssItem>>(){}.getType();
        return new Gson().fromJson(data, collectionType);
    }

    private boolean hasPubDate() {
        // A pubDate of null, 0 or below counts as no date; for 0, the date text is "" and the view
        // is GONE.
        return pubDate!=null&&pubDate>0;
    }

    public String getAuthor() {
        return TextUtils.isEmpty(author) ? "" : author;
    }

    public int getAuthorVisibility() {
        return getAuthor().length()>0 ? View.VISIBLE : View.GONE;
    }

    public String getDateText() {
        return hasPubDate() ? DateTime.formatMillis(pubDate, "yyyy/MM/dd") : "";
    }

    public int getDateVisibility() {
        return hasPubDate() ? View.VISIBLE : View.GONE;
    }

    public String getLinkUrl() {
        // Trims both ends, then drops inner line feeds, so "  ab\ncd " becomes "abcd".
        return !TextUtils.isEmpty(link) ? link.trim().replaceAll("\n", "") : "";
    }

    public String getTitle() {
        return TextUtils.isEmpty(title) ? "" : title;
    }

}
