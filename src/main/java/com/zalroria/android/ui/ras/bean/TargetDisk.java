/*
 * Describes one disk of a target as decoded by Gson. It adds display helpers: one of two fixed
 * labels for the monitor flag, and the notify threshold with a percent sign.
 */
package com.zalroria.android.ui.ras.bean;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class TargetDisk {

    @SerializedName("monitor")
    private boolean monitor;//是否監視
    @SerializedName("mount")
    private String mount;
    @SerializedName("name")
    private String name;//硬碟名稱
    @SerializedName("notifyPercent")
    private String notifyPercent;//通知用量時%

    public static List parseList(String disks) {
        // The anonymous TypeToken subclass keeps the element type, so Gson builds TargetDisk
        // objects instead of generic maps.
        Type listType = new TypeToken<ArrayList<TargetDisk>>() {
        }.getType();
        Gson gson = new Gson();

        return gson.fromJson(disks, listType);
    }

    private String getNotifyPercent() {
        return notifyPercent;
    }

    public String getMonitorText() {
        return monitor ? "\u662f" : "\u5426";
    }

    public String getMount() {
        return mount;
    }

    public String getName() {
        return name;
    }

    /**
     * E.g. "90" gives "90%"; notifyPercent must be present, since concat is called on it directly.
     */
    public String getNotifyPercentText() {
        return getNotifyPercent().concat("%");
    }

}
