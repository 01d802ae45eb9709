/*
 * Gson model of one part-time posting's fields. getApplyTime merges the two application-period
 * fields into one display string.
 */
package com.zalroria.android.std.parttime.model;

import com.google.gson.annotations.SerializedName;

public class PartTimeId {

    @SerializedName("dept")
    private String dept;
    @SerializedName("workDesc")
    private String workDesc;
    @SerializedName("workTime")
    private String workTime;
    @SerializedName("applyTimeStart")
    private String applyTimeStart;
    @SerializedName("applyTimeEnd")
    private String applyTimeEnd;
    @SerializedName("requestNum")
    private String requestNum;

    public String getApplyTime() {
        // Joins start, "~" and end, so "0301" and "0315" give "0301~0315". Both fields must be
        // non-null, because String.concat throws on a null argument.
        return applyTimeStart.concat("~").concat(applyTimeEnd);
    }

    public String getDept() {
        return dept;
    }

    public String getRequestNum() {
        return requestNum;
    }

    public String getWorkDesc() {
        return workDesc;
    }

    public String getWorkTime() {
        return workTime;
    }
}
