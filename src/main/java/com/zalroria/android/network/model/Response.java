/*
 * Maps a JSON reply with Gson and keeps the raw text alongside the parsed fields. The error
 * message falls back in order through errorMsg, returnMsg and msg, then an empty string.
 */
package com.zalroria.android.network.model;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class Response {
    @SerializedName("errorMsg")
    private String errorMsg;
    @SerializedName("isMgr")
    private boolean isMgr;
    @SerializedName("msg")
    private String msg;
    @SerializedName("returnMsg")
    private String returnMsg;
    /**
     * Boxed, so it stays null when the JSON omits success.
     */
    @SerializedName("success")
    private Boolean success;


    private String rawBody;

    public String getMessage() {
        return TextUtils.isEmpty(msg) ? "" : msg;
    }

    private String getReturnMsg() {
        return TextUtils.isEmpty(returnMsg) ? getMessage() : returnMsg;
    }


    /**
     * Stores the input text so that getRawBody returns the body exactly as received.
     */
    public static Response fromJson(String json) {
        Response response = new Gson().fromJson(json, Response.class);
        response.setRawBody(json);
        return response;
    }


    /**
     * E.g. empty errorMsg, null returnMsg and msg "ok" give "ok"; when all three are empty the
     * result is "".
     */
    public String getErrorMessage() {
        return TextUtils.isEmpty(errorMsg) ? getReturnMsg() : errorMsg;
    }


    public Boolean isMgr() {
        return isMgr;
    }

    public String getRawBody() {
        return TextUtils.isEmpty(rawBody) ? "" : rawBody;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setRawBody(String rawBody) {
        this.rawBody = rawBody;
    }
}
