/*
 * Gson holder for the single option text of a subject, read through OrderSubject.getOption.
 */
package com.zalroria.android.ui.order.model;

import com.google.gson.annotations.SerializedName;

public class OrderOption {
    @SerializedName("option")
    private String option;

    //----------------------------------------------------------------------------------------------

    public String getOption() {
        return option;
    }
}
