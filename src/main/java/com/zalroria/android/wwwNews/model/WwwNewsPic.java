/*
 * Gson model for a news picture entry whose fields sit under a nested "id" object; parseList turns
 * a JSON array into a list of such entries by way of a Collection type token.
 */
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
public class WwwNewsPic {

    @SerializedName("id")
    private WwwNewsPicId id;

    public static List parseList(String json) {
        Type listType = new TypeToken<Collection<WwwNewsPic>>(){}.getType();
        return new Gson().fromJson(json, listType);
    }

    public WwwNewsPicId getId() {
        return id;
    }
}
