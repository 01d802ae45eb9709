/*
 * Maps one Q&A participant parsed as a list from JSON. memberIdentity of 2 or more marks a
 * lecturer and selects the small lecturer icon. The name and uid getters return "" instead of null
 * for missing or empty values.
 */
package com.zalroria.android.ui.qa.model;

import android.text.TextUtils;

import androidx.annotation.DrawableRes;

import com.zalroria.android.cmu.R;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class QaMember {
    /**
     * The TypeToken keeps ArrayList<QaMember> at runtime, so each element is a QaMember and not a
     * map.
     */
    public static List parseList(String json) {
        Type type = new TypeToken<ArrayList<QaMember>>() {
        }.getType();
        return new Gson().fromJson(json, type);
    }

    @DrawableRes
    public int getIconRes() {
        return isLecturer() ? R.drawable.ic_qa_lecturer_small : R.drawable.ic_qa_member_small;
    }

    @SerializedName("memberIdentity")
    private int memberIdentity;

    public int getIdentity() {
        return memberIdentity;
    }

    @SerializedName("memberName")
    private String memberName;

    public String getName() {
        return TextUtils.isEmpty(memberName) ? "" : memberName;
    }

    @SerializedName("memberUid")
    private String memberUid;

    public String getUid() {
        return TextUtils.isEmpty(memberUid) ? "" : memberUid;
    }

    /**
     * The same rule as in QaQuestion and QaAnswer: identity 0 or 1 is a member, and 2 or more is a
     * lecturer.
     */
    public boolean isLecturer() {
        return getIdentity() >= 2;
    }
}
