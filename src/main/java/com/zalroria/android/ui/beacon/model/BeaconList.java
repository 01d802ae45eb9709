/*
 * Maps a list of beacon records from server JSON through Gson and gives them id-based equality and
 * a JSON form. Only id and uuid have getters, each turning a missing value into "". The other
 * fields are kept only for serialization.
 */
package com.zalroria.android.ui.beacon.model;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class BeaconList {
    @SerializedName("apName")
    private String apName;
    @SerializedName("apOu")
    private String apOu;
    @SerializedName("beaconName")
    private String beaconName;
    @SerializedName("createDate")
    private String createDate;
    @SerializedName("id")
    private String id;
    @SerializedName("major")
    private String major;
    @SerializedName("minor")
    private String minor;
    @SerializedName("modifyDate")
    private String modifyDate;
    @SerializedName("param")
    private String param;
    @SerializedName("payload")
    private String payload;
    @SerializedName("uuid")
    private String uuid;

    /**
     * Works like Beacon.parseList: returns an ArrayList of BeaconList elements behind a raw List.
     */
    public static List parseList(String json) {
        Type type = new TypeToken<ArrayList<BeaconList>>() {}.getType();
        return new Gson().fromJson(json, type);
    }

    public String getId() {
        return TextUtils.isEmpty(id) ? "" : id;
    }

    public String getUuid() {
        return TextUtils.isEmpty(uuid) ? "" : uuid;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof BeaconList)) {
            return false;
        }

        BeaconList another = (BeaconList) other;

        // getId never returns null, so two records that both lack an id compare equal as "".
        String id1 = this.getId();
        String id2 = another.getId();

        return id1 != null && id1.equals(id2);
    }

    @Override
    public int hashCode() {
        // Uses the same "" default as equals, so every record without an id hashes to
        // "".hashCode(), which is 0.
        return getId().hashCode();
    }

    @NonNull
    @Override
    public String toString() {
        // Gson writes all fields here, including those that have no getter.
        return new Gson().toJson(this);
    }
}
