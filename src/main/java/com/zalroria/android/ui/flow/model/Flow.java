/*
 * Maps one entry of a JSON flow list onto fields through Gson and turns those fields into display
 * text. parseFlows builds the list. describe picks between the current stage and the applicant.
 * getFlowStatusDesc gives an empty string for a missing status, and formatApplyDate renders the
 * numeric apply date.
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

public class Flow {

    /**
     * A primitive long, so it reads 0 when the JSON has no applyDate, and formatApplyDate then
     * formats that 0.
     */
    @SerializedName(value = "applyDate")
    private long applyDate;

    @SerializedName(value = "applyName")
    private String applyName;

    @SerializedName(value = "applyOrg")
    private String applyOrg;

    @SerializedName(value = "applyUid")
    private String applyUid;

    @SerializedName(value = "eipId")
    private String eipId;

    @SerializedName(value = "flowName")
    private String flowName;

    @SerializedName(value = "flowStatusDesc")
    private String flowStatusDesc;

    @SerializedName(value = "id")
    private String id;

    @SerializedName(value = "nextAuditorName")
    private String nextAuditorName;

    @SerializedName(value = "sysId")
    private String sysId;

    public static List parseFlows(String json) {
        // The anonymous TypeToken subclass keeps the element type that erasure would drop, so Gson
        // builds Flow objects instead of maps. The result comes back as a raw List, and a null
        // input gives null.
        Type listType = new TypeToken<Collection<Flow>>(){}.getType();
        return new Gson().fromJson(json, listType);
    }

    private String getApplyName() {
        return applyName;
    }

    private String getApplyOrg() {
        return applyOrg;
    }

    private String getNextAuditorName() {
        return TextUtils.isEmpty(nextAuditorName)?"":nextAuditorName;
    }

    /**
     * The user's own applications show the current stage; the others show the applicant's org and
     * name, separated by two spaces. The stage part never shows "null" because getNextAuditorName
     * falls back to "".
     */
    public String describe(boolean mine) {
        return mine?"目前關卡："+getNextAuditorName():getApplyOrg()+"  "+getApplyName();
    }

    public long getApplyDate() {
        return applyDate;
    }

    public String formatApplyDate() {
        // Uses the same minute-level pattern as FlowHistory.formatAuditDate, so list and history
        // dates look alike.
        return DateTime.formatMillis(getApplyDate(), "yyyy/MM/dd HH:mm");
    }

    public String getEipId() {
        return eipId;
    }

    public String getFlowName() {
        return flowName;
    }

    public String getFlowStatusDesc() {
        return TextUtils.isEmpty(this.flowStatusDesc)?"":this.flowStatusDesc;
    }

    public String getId() {
        return id;
    }

    public String getSysId() {
        return sysId;
    }
}
