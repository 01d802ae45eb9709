/*
 * Gson model for one reward or penalty record whose fields sit in a nested id object; parseList
 * maps a JSON array to these objects.
 */
package com.zalroria.android.std.reward.model;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Collection;
import java.util.List;

public class Reward {

    @SerializedName("id")
    private RewardId id;

    public static List parseList(String json) {
        Type listType = new TypeToken<Collection<Reward>>() {}.getType();
        // Gson fills a list for the Collection type, which is why the result can be returned as a
        // List.
        return (List) new Gson().fromJson(json, listType);
    }

    public RewardId getId() {
        return id;
    }
}
