/*
 * Holds a meal type name, either parsed from JSON by Gson or created directly; empty() gives a
 * placeholder whose name is the empty string.
 */
package com.zalroria.android.ui.order.model;

import com.google.gson.annotations.SerializedName;

public class OrderMealType {
    @SerializedName("name")
    private String name;

    //----------------------------------------------------------------------------------------------

    public static OrderMealType empty() {
        return new OrderMealType("");
    }

    public String getName() {
        return name;
    }

    public OrderMealType(String name) {
        this.name = name;
    }
}
