package com.zalroria.android.library.model;

import com.google.gson.annotations.SerializedName;

public class LibraryId {

    @SerializedName("stdNo")
    private String stdNo;
    @SerializedName("libTitle")
    private String libTitle;
    @SerializedName("libDelayDay")
    private int libDelayDay;

    public String getLibTitle() {
        return libTitle;
    }

    /**
     * Days past the due date, stringified for template substitution.
     */
    public String getLibDelayDay() {
        return String.valueOf(libDelayDay);
    }
}
