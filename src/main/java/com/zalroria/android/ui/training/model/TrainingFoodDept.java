package com.zalroria.android.ui.training.model;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Gson model for the food statistics of one department of a training: the department (deptOu
 * and its name) and how many of its students chose each food type.
 */
public class TrainingFoodDept {
    @SerializedName("deptOu")
    private String deptOu;

    @SerializedName("deptOuDesc")
    private String deptOuDesc;

    @SerializedName("foodCount")
    private TrainingStudent.FoodCount foodCount;

    public static List<TrainingFoodDept> parseTrainingFoodDeptList(String json) {
        Type type = new TypeToken<ArrayList<TrainingFoodDept>>() {}.getType();
        List<TrainingFoodDept> list = new Gson().fromJson(json, type);
        return list == null ? new ArrayList<>() : list;
    }

    public String getDeptOu() {
        return TextUtils.isEmpty(deptOu) ? "" : deptOu;
    }

    public String getDeptOuDesc() {
        return TextUtils.isEmpty(deptOuDesc) ? "" : deptOuDesc;
    }

    /**
     * For example "葷 12 / 素 3 / 自理 1". No counts give "".
     */
    public String getFoodText() {
        if (foodCount == null) {
            return "";
        }

        return "葷 " + foodCount.getNonVegetarian() + " / 素 " + foodCount.getVegetarian() + " / 自理 " + foodCount.getSelf();
    }
}
