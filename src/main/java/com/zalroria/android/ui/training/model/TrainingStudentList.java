/*
 * Holds the two lists of training records that a JSON reply splits into signList and noSignList,
 * and compares two objects by both lists.
 */
package com.zalroria.android.ui.training.model;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TrainingStudentList {
    @SerializedName("signList")
    private List<TrainingRecord> signList;

    @SerializedName("noSignList")
    private List<TrainingRecord> noSignList;

    public static TrainingStudentList parse(String json) {
        return new Gson().fromJson(json, TrainingStudentList.class);
    }

    /**
     * Returns the field as is, so it is null when the JSON lacked it.
     */
    public List getNoSignList() {
        return noSignList;
    }

    public List getSignList() {
        return signList;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof TrainingStudentList)) {
            return false;
        }

        TrainingStudentList otherObj = (TrainingStudentList) obj;

        // List equality goes element by element through TrainingRecord.equals. TrainingRecord does
        // not override equals, so records match only by identity.
        if (!signList.equals(otherObj.signList)) {
            return false;
        }

        if (!noSignList.equals(otherObj.noSignList)) {
            return false;
        }

        return true;
    }
}
