/*
 * Holds one training record as Gson reads it from JSON and turns its raw strings into display text
 * and status colors. Each raw field getter swaps null or empty for "", so the combined getters and
 * the color checks can call string methods without null checks.
 */
package com.zalroria.android.ui.training.model;

import android.graphics.Color;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class TrainingRecord {
    @SerializedName("dept")
    private String dept;

    @SerializedName("title")
    private String title;

    @SerializedName("from")
    private String from;

    @SerializedName("name")
    private String name;

    @SerializedName("status")
    private String status;

    /**
     * A TypeToken is used because a plain class literal cannot carry the element type. Gson then
     * builds an ArrayList of TrainingRecord, which is returned as a raw List.
     */
    public static List parseList(String json) {
        Type type = new TypeToken<ArrayList<TrainingRecord>>() {}.getType();
        return new Gson().fromJson(json, type);
    }

    public String getDept() {
        return TextUtils.isEmpty(dept) ? "" : dept;
    }

    public String getDeptTitle() {
        // Joins only the parts that are present: dept "A" and title "B" give "A B", an empty dept
        // gives just the title, and an empty title gives just the dept.
        return getDept().isEmpty() ? getTitle() : (getTitle().isEmpty() ? getDept() : (getDept() + " " + getTitle()));
    }

    public String getFrom() {
        return TextUtils.isEmpty(from) ? "" : from;
    }

    public String getName() {
        return TextUtils.isEmpty(name) ? "" : name;
    }

    public String getStatus() {
        return TextUtils.isEmpty(status) ? "" : status;
    }

    public String getTitleName() {
        // Puts two spaces between title and name, and an empty title yields the name alone.
        return getTitle().isEmpty() ? getName() : getTitle() + "  " + getName();
    }

    public int getStatusTextColor() {
        String color;

        // A status containing the first marker wins over the second, and anything else, including
        // "", gets the fallback color. The background getter checks in the same order, so text and
        // background always stay a matching pair.
        if (getStatus().contains("正取")) {
            color = "#66BB6A";
        } else if (getStatus().contains("備取")) {
            color = "#F2AC20";
        } else {
            color = "#818181";
        }

        return Color.parseColor(color);
    }

    public int getStatusBackgroundColor() {
        String color;

        if (getStatus().contains("正取")) {
            color = "#E4F8DE";
        } else if (getStatus().contains("備取")) {
            color = "#F6F4E1";
        } else {
            color = "#EEEEEE";
        }

        return Color.parseColor(color);
    }

    public String getTitle() {
        return TextUtils.isEmpty(title) ? "" : title;
    }
}
