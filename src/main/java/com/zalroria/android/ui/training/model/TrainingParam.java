package com.zalroria.android.ui.training.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one tech certification subject of a training: the name shown and the value
 * sent as techCertifySubject. Only active subjects can be picked.
 */
public class TrainingParam {
    @SerializedName("paramName")
    private String paramName;

    @SerializedName("paramValue")
    private String paramValue;

    @SerializedName("active")
    private boolean active;

    public String getParamName() {
        return TextUtils.isEmpty(paramName) ? "" : paramName;
    }

    public String getParamValue() {
        return TextUtils.isEmpty(paramValue) ? "" : paramValue;
    }

    public boolean isActive() {
        return active;
    }
}
