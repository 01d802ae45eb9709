/*
 * Gson model for one news item's fields, with getters that build display text: labels with a fixed
 * prefix for the unit and the post date, a date-then-unit line, and the numeric id as a string.
 */
package com.zalroria.android.wwwNews.model;

import com.zalroria.android.utils.DateTime;
import com.google.gson.annotations.SerializedName;

/**
 * Json model class for a news item.
 */
public class WwwNewsId {

    @SerializedName("id")
    private int id;

    @SerializedName("class_")
    private String classX;

    @SerializedName("caption")
    private String caption;

    @SerializedName("unit")
    private String unit;

    @SerializedName("content2")
    private String content2;

    @SerializedName("postdate")
    private long postdate;

    public String getPosterLabel() {
        return "發布者：" + getUnit();
    }

    public String getCaption() {
        return caption;
    }

    public String getClassX() {
        return classX;
    }

    public String getContent2() {
        return content2;
    }

    public String getPostDateLabel() {
        return "發布時間：" + DateTime.formatMillis(postdate, "yyyy-MM-dd");
    }

    public String getDateAndUnit() {
        // Produces the date formatted as yyyy-MM-dd, a space, then the unit; unlike the + in
        // getPosterLabel, concat throws when the unit is null.
        return DateTime.formatMillis(postdate, "yyyy-MM-dd").concat(" ").concat(getUnit());
    }

    public String getIdString() {
        return String.valueOf(id);
    }

    public String getUnit() {
        return unit;
    }
}
