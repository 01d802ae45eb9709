/*
 * Gson model of one holiday entry. isHoliday is true only when the flag text is exactly "1"; a
 * missing flag reads as "" and gives false.
 */
package com.zalroria.android.ui.asset.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class AssetHoliday {
    @SerializedName("calDate")
    private long calDate;
    @SerializedName("id")
    private int id;

    @SerializedName("isHoliday")
    private String isHoliday;

    private String getIsHoliday() {
        return TextUtils.isEmpty(isHoliday) ? "" : isHoliday;
    }

    boolean isHoliday() {
        return getIsHoliday().equals("1");
    }
}
