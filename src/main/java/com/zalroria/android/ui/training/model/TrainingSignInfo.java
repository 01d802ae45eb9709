/*
 * Maps one sign-in entry from JSON and formats its label and attendance color.
 */
package com.zalroria.android.ui.training.model;

import android.graphics.Color;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class TrainingSignInfo {
    @SerializedName("signId")
    private String signId;

    @SerializedName("stuSign")
    private String stuSign;

    public String getSignText(int position) {
        // Turns a zero-based list position into a one-based label: position 0 gives "報到 1".
        return "報到 " + (position + 1);
    }

    public String getStuSign() {
        return TextUtils.isEmpty(stuSign) ? "" : stuSign;
    }

    public int getStuSignColor() {
        String color = getStuSign().equals("出席") ? "#ff9933" : "#999999";
        return Color.parseColor(color);
    }
}
