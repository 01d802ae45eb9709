/*
 * Gson model of the QR service reply, which is a JSON array of objects with Result and RedirectUrl
 * keys, reduced to the first object's redirect URL.
 */
package com.zalroria.android.scan.model;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class Result {

    @SerializedName("RedirectUrl")
    private String redirectUrl;
    @SerializedName("Result")
    private String result;

    public static List parseList(String data) {
        Type type = new TypeToken<ArrayList<Result>>(){}.getType();
        return new Gson().fromJson(data, type);
    }

    public static String extractRedirectUrl(String data) {
        List<Result> results = Result.parseList(data);
        // Only the first element counts. For example, [{"Result":"OK","RedirectUrl":"u"}] gives
        // "u", while "ok" or an empty array gives an empty string.
        if (results.size() > 0 && results.get(0).isOk()) {
            return results.get(0).getRedirectUrl();
        } else {
            return "";
        }
    }

    private boolean isOk() {
        return getResult().equals("OK");
    }

    public String getRedirectUrl() {
        return TextUtils.isEmpty(redirectUrl) ? "" : redirectUrl;
    }

    /**
     * Null or empty fields read as an empty string, so isOk can call equals without a null check.
     */
    public String getResult() {
        return TextUtils.isEmpty(result) ? "" : result;
    }
}
