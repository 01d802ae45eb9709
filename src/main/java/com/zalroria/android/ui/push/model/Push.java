/*
 * Gson-mapped notification setting that can nest further settings in pushOptionList. parse and
 * parseList build instances from JSON text. The getters put fixed default strings in place of an
 * empty start or end, so isAllDay and other callers never see null there. userPush is the only
 * field with a setter, so it is the one value meant to change after parsing.
 */
package com.zalroria.android.ui.push.model;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class Push {
    /**
     * Returns a raw List whose elements are Push, because the TypeToken names ArrayList<Push>.
     * Gson returns null for null or empty input.
     */
    public static List parseList(String json) {
        Type type = new TypeToken<ArrayList<Push>>() {
        }.getType();
        return new Gson().fromJson(json, type);
    }

    public static Push parse(String json) {
        return new Gson().fromJson(json, Push.class);
    }

    @SerializedName("notifyEnd")
    private String notifyEnd;
    @SerializedName("notifyStart")
    private String notifyStart;
    @SerializedName("name")
    private String name;
    @SerializedName("pushOptionList")
    private List<Push> pushOptionList;
    @SerializedName("typeId")
    private String typeId;
    @SerializedName("userPush")
    private boolean userPush;

    public List getPushOptionList() {
        return pushOptionList;
    }

    public String getName() {
        return name;
    }

    public String getNotifyEnd() {
        return TextUtils.isEmpty(notifyEnd) ? "190000" : notifyEnd;
    }

    public String getNotifyStart() {
        return TextUtils.isEmpty(notifyStart) ? "070000" : notifyStart;
    }

    public String getTypeId() {
        return typeId;
    }

    /**
     * True only when the effective start is 000000 and the effective end is 235959. When both
     * fields are empty, the defaults 070000 and 190000 apply, so the result is false.
     */
    public boolean isAllDay() {
        return getNotifyStart().equals("000000") && getNotifyEnd().equals("235959");
    }

    public boolean isUserPush() {
        return userPush;
    }

    public void setUserPush(boolean userPush) {
        this.userPush = userPush;
    }

    public Push(String notifyStart, String notifyEnd) {
        this.notifyStart = notifyStart;
        this.notifyEnd = notifyEnd;
    }
}
