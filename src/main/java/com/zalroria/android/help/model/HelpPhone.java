package com.zalroria.android.help.model;

import android.location.Location;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

/**
 * A help desk with its phone number and place, as emergencyRescueApiReturnPhoneNo.do lists them.
 */
public class HelpPhone {

    @SerializedName("name")
    private String name;
    @SerializedName("phone")
    private String phone;
    @SerializedName("lat")
    private double lat;
    @SerializedName("lng")
    private double lng;

    /**
     * The phone number of the help desk nearest to the location, or "" when the list is empty.
     */
    public static String findNearestPhone(String json, Location location) {
        HelpPhone nearest = null;
        float nearestDistance = Float.MAX_VALUE;
        float[] distance = new float[1];
        HelpPhone[] phones = new Gson().fromJson(json, HelpPhone[].class);
        if (phones == null) {
            return "";
        }
        for (HelpPhone phone : phones) {
            Location.distanceBetween(location.getLatitude(), location.getLongitude(), phone.lat, phone.lng, distance);
            if (distance[0] < nearestDistance) {
                nearestDistance = distance[0];
                nearest = phone;
            }
        }
        return nearest == null ? "" : nearest.phone;
    }
}
