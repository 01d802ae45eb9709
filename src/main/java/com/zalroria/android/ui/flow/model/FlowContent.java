/*
 * Holds the detail of one flow as Gson reads it: audit log entries, the save API value, the
 * auditor, button labels and form fields. The getters replace missing values with empty ones so
 * callers need no null checks.
 */
package com.zalroria.android.ui.flow.model;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class FlowContent {

    @SerializedName(value = "auditLogs")
    private List<FlowHistory> auditLogs;

    @SerializedName(value = "auditSaveApi")
    private String auditSaveApi;

    @SerializedName(value = "auditor")
    private String auditor;

    @SerializedName(value = "buttonList")
    private List<String> buttonList;

    @SerializedName(value = "formData")
    private List<FlowForm> formData;

    public static FlowContent parseContent(String json) {
        return new Gson().fromJson(json, FlowContent.class);
    }

    public List getAuditLogs() {
        // When auditLogs is null, each call returns a new empty list, so items added to it are not
        // kept. The same holds for getButtonList and getFormData.
        return this.auditLogs==null?new ArrayList<>():this.auditLogs;
    }

    public String getAuditSaveApi() {
        // A missing or empty value becomes "" here and in getAuditor.
        return TextUtils.isEmpty(auditSaveApi)?"":auditSaveApi;
    }

    public String getAuditor() {
        return TextUtils.isEmpty(auditor)?"":auditor;
    }

    public List getButtonList() {
        return this.buttonList==null?new ArrayList<>():this.buttonList;
    }

    public List getFormData() {
        return this.formData==null?new ArrayList<>():this.formData;
    }

}
