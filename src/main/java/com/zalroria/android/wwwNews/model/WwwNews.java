package com.zalroria.android.wwwNews.model;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Collection;
import java.util.List;

/**
 * Json model class for Adapter.
 */
public class WwwNews {

    @SerializedName("id")
    private WwwNewsId id;

    /**
     * Parses a JSON array whose objects each hold an "id" object; the raw List contains WwwNews
     * entries.
     */
    public static List parseList(String json) {
        Type listType = new TypeToken<Collection<WwwNews>>(){}.getType();
        return new Gson().fromJson(json, listType);
    }

    public WwwNewsId getId() {
        return id;
    }

    public int getViewType() {
        // an entry without id is the loading footer
        return getId() != null ? 2 : 3;
    }

    /**
     * Two entries are equal when their ids give the same string; an entry without id equals only itself.
     */
    @Override
    public boolean equals(Object obj) {
        if ( this == obj ) {
            return true;
        } else if ( !(obj instanceof WwwNews) ) {
            return false;
        } else {
            WwwNews news = (WwwNews) obj;
            if ( getId() == null || news.getId() == null ) {
                return false;
            }
            return getId().getIdString().equals(news.getId().getIdString());
        }
    }
}
