/*
 * Holds the server's canResponse list of strings, parsed from JSON with Gson; the getter returns
 * it as it is.
 */
package com.zalroria.android.ui.ras.bean;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RasCan {
    @SerializedName("canResponse") private List<String> canResponse;

    public static RasCan parse(String value) {
        return new Gson().fromJson(value, RasCan.class);
    }

    public List getCanResponse() {
        return canResponse;
    }

}
