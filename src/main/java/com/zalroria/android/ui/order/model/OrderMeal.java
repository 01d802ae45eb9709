/*
 * Gson model of a meal entry with a title, a description and a questionary key; parseList reads
 * many of them at once from a JSON array.
 */
package com.zalroria.android.ui.order.model;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class OrderMeal {
    @SerializedName("desc")
    private String desc;
    @SerializedName("questionaryDn")
    private String questionaryDn;
    @SerializedName("title")
    private String title;

    //----------------------------------------------------------------------------------------------

    public static List parseList(String json) {
        // The anonymous TypeToken subclass keeps the generic element type at runtime, so Gson
        // builds OrderMeal objects rather than generic maps. The result is returned as a raw List.
        Type type = new TypeToken<ArrayList<OrderMeal>>() {
        }.getType();
        return new Gson().fromJson(json, type);
    }

    public String getDesc() {
        return desc;
    }

    public String getQuestionaryDn() {
        return questionaryDn;
    }

    public String getTitle() {
        return title;
    }
}
