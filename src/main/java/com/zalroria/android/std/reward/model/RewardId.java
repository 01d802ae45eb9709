/*
 * Gson model of one reward or penalty record. Only the date, comment, kind and count fields are
 * read by its getters, which format them for display.
 */
package com.zalroria.android.std.reward.model;

import com.google.gson.annotations.SerializedName;

public class RewardId {

    @SerializedName("stdNo")
    private String stdNo;
    @SerializedName("acadmyear")
    private String acadmyear;
    @SerializedName("term")
    private String term;
    @SerializedName("id2")
    private String id2;
    @SerializedName("deptName")
    private String deptName;
    @SerializedName("chiName")
    private String chiName;
    @SerializedName("degree")
    private String degree;
    @SerializedName("dat")
    private String dat;
    @SerializedName("comt")
    private String comt;
    @SerializedName("kd2")
    private String kd2;
    @SerializedName("qty2")
    private int qty2;
    @SerializedName("vhno")
    private String vhno;

    public String getComt() {
        return comt;
    }

    // Inserts slashes after the year and month digits and stores the result back into dat
    public String getFormattedDat() {
        // Example: "1090315" becomes "109/0315" after the first insert, then "109/03/15". The
        // second index counts the slash that was already added.
        return dat = new StringBuilder(dat)
                .insert(3, "/")
                .insert(6, "/")
                .toString();
    }

    public String getKd2() {
        return kd2;
    }

    public String getQty2() {
        // qty2 is an int, so a count that is absent from the JSON shows as "0".
        return String.valueOf(qty2);
    }

    public String getRewardLabel() {
        // Joins kind, count and a fixed suffix, so kd2 "K" with qty2 2 gives "K2" followed by the
        // suffix. A null kd2 makes concat throw.
        return getKd2().concat(getQty2()).concat("次");
    }
}
