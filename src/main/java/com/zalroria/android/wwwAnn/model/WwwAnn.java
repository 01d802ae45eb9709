/*
 * Holds one announcement as parsed from JSON, where all its data sits under an "id" object, and
 * tells the list adapter whether it is a data row or the load-more footer.
 */
package com.zalroria.android.wwwAnn.model;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Collection;
import java.util.List;

public class WwwAnn {
    @SerializedName("id")
    private WwwAnnId id;

    /**
     * Gson reads the JSON array into a collection of WwwAnn through the TypeToken, and the result
     * is returned as a raw List.
     */
    public static List parseList(String json) {
        Type collection = new TypeToken<Collection<WwwAnn>>() {
        }.getType();
        return new Gson().fromJson(json, collection);
    }

    public WwwAnnId getId() {
        return id;
    }

    // Items without an id are the load-more footer
    public int getViewType() {
        return (getId() != null ? 2 : 3);
    }

    @Override
    public boolean equals(Object object) {
        // Two entries are equal when they are the same object, or when both have ids whose serial
        // numbers match. An entry without an id, such as the footer, equals only itself.
        if (this == object) {
            return true;
        } else if (!(object instanceof WwwAnn)) {
            return false;
        }

        WwwAnn element = (WwwAnn) object;
        if (getId() == null || element.getId() == null) {
            return false;
        }
        return getId().getAnnSerialNo().equals(element.getId().getAnnSerialNo());
    }

}
