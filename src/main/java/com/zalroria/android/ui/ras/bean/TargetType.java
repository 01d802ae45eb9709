/*
 * Groups targets under a device type name, decoded by Gson from a JSON array. Reading the target
 * list has a side effect: each call to getTargetList writes every target's push flag to
 * preferences before returning the same list.
 */
package com.zalroria.android.ui.ras.bean;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class TargetType {
    @SerializedName("targetList")
    private List<Target> targetList;
    @SerializedName("typeName")
    private String typeName;//設備類別名稱

    public static List parseList(String json) {
        Type listType = new TypeToken<ArrayList<TargetType>>() {
        }.getType();
        Gson gson = new Gson();

        return gson.fromJson(json, listType);
    }

    private List initTargets(List<Target> list) {

        for (Target target : list) {
            target.savePushState();
        }

        return list;
    }

    public List getTargetList() {
        // A missing list returns a fresh empty one and writes nothing to preferences.
        return targetList == null ? new ArrayList() : initTargets(targetList);
    }

    public String getTypeName() {
        return typeName;
    }

}
