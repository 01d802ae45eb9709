/*
 * One entry of a flow's audit log as Gson reads it, with getters that turn missing text into
 * display-ready values. parseHistories reads a JSON array of entries, and formatAuditDate renders
 * the numeric audit date.
 */
package com.zalroria.android.ui.flow.model;

import android.text.TextUtils;

import com.zalroria.android.utils.DateTime;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Collection;
import java.util.List;

public class FlowHistory {

    /**
     * Reads 0 when the JSON has no auditDate, since it is a primitive long.
     */
    @SerializedName(value = "auditDate")
    private long auditDate;

    @SerializedName(value = "auditOpinion")
    private String auditOpinion;

    @SerializedName(value = "auditResult")
    private String auditResult;

    @SerializedName(value = "auditorName")
    private String auditorName;

    @SerializedName(value = "id")
    private int id;

    @SerializedName(value = "stepName")
    private String stepName;

    public static List parseHistories(String json) {
        Type listType = new TypeToken<Collection<FlowHistory>>(){}.getType();
        // The TypeToken keeps the element type so Gson builds FlowHistory objects; a null input
        // gives null.
        return new Gson().fromJson(json, listType);
    }

    private long getAuditDate() {
        return this.auditDate;
    }

    public String getAuditOpinion() {
        // An empty opinion shows two en dashes instead of blank text, unlike the other getters
        // here, which fall back to "".
        return TextUtils.isEmpty(this.auditOpinion)?"\u2013\u2013":this.auditOpinion;
    }

    public String getAuditResult() {
        return TextUtils.isEmpty(this.auditResult)?"":this.auditResult;
    }

    public String getAuditorName() {
        return TextUtils.isEmpty(this.auditorName)?"":this.auditorName;
    }

    public String formatAuditDate() {
        return DateTime.formatMillis(this.getAuditDate(), "yyyy/MM/dd HH:mm");
    }

    public String getStepName() {
        return TextUtils.isEmpty(this.stepName)?"":this.stepName;
    }
}
