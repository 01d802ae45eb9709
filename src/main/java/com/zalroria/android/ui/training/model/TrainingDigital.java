package com.zalroria.android.ui.training.model;

import android.text.TextUtils;

import com.zalroria.android.utils.DateTime;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Gson model for one digital sign session of a training: its id, name and sign window in
 * milliseconds. The manager edits the window in TrainingDigitalEditActivity.
 */
public class TrainingDigital {
    @SerializedName("id")
    private int id;

    @SerializedName("name")
    private String name;

    @SerializedName("startTime")
    private long startTime;

    @SerializedName("endTime")
    private long endTime;

    public static List<TrainingDigital> parseTrainingDigitalList(String json) {
        Type type = new TypeToken<ArrayList<TrainingDigital>>() {}.getType();
        List<TrainingDigital> list = new Gson().fromJson(json, type);
        return list == null ? new ArrayList<>() : list;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return TextUtils.isEmpty(name) ? "" : name;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public String formatStartTime(String format) {
        return DateTime.formatMillis(startTime, format);
    }

    public String formatEndTime(String format) {
        return DateTime.formatMillis(endTime, format);
    }

    /**
     * True once the sign window has opened.
     */
    public boolean isStarted() {
        return startTime <= System.currentTimeMillis();
    }
}
