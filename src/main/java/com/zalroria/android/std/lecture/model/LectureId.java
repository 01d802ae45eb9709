/*
 * Holds the lecture fields that Gson maps from the nested id object and hands them out as strings
 * for HTML templating.
 */
package com.zalroria.android.std.lecture.model;

import com.google.gson.annotations.SerializedName;

public class LectureId {

    @SerializedName("stdNo")
    private String stdNo;
    @SerializedName("cosSmtr")
    private String cosSmtr;
    @SerializedName("deptName2")
    private String deptName2;
    @SerializedName("lecName")
    private String lecName;
    @SerializedName("lecHours")
    private int lecHours;

    public String getCosSmtr() {
        return cosSmtr;
    }

    public String getDeptName2() {
        return deptName2;
    }

    public String getLecHours() {
        // lecHours is an int, so 3 becomes "3", and a missing field stays at the default and shows
        // as "0".
        return String.valueOf(lecHours);
    }

    public String getLecName() {
        return lecName;
    }
}
