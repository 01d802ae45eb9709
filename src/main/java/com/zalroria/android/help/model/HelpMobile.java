package com.zalroria.android.help.model;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

/**
 * A mobile number of the user, as emergencyRescueApiReturnUserPhone.do lists them.
 */
public class HelpMobile {

    @SerializedName("mobile")
    private String mobile;

    /**
     * The first of the user's mobile numbers, or "" when there is none.
     */
    public static String parseFirstMobile(String json) {
        HelpMobile[] mobiles = new Gson().fromJson(json, HelpMobile[].class);
        return mobiles == null || mobiles.length == 0 ? "" : mobiles[0].mobile;
    }
}
