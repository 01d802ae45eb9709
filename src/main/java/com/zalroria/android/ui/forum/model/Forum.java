/*
 * Gson model of a forum, which can nest child forums and its subjects. parseList reads a JSON
 * array and parse reads a single object. The fwDn and fwName getters turn null or empty values
 * into "". The name and both lists are returned as parsed and may be null.
 */
package com.zalroria.android.ui.forum.model;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Collection;
import java.util.List;

public class Forum {

    @SerializedName("fwDn")
    private String fwDn;

    @SerializedName("fwName")
    private String fwName;

    @SerializedName("name")
    private String name;

    @SerializedName("today")
    private boolean today;

    @SerializedName("forumWebAppList")
    private List<Forum> forumWebAppList;

    @SerializedName("forumSubjectAppList")
    private List<ForumSubject> forumSubjectAppList;

    /**
     * Returns a raw List of Forum built from a Collection type token. Gson returns null for null
     * or empty text, and this method passes that null on to the caller.
     */
    public static List parseList(String jSonText) {
        Type listType = new TypeToken<Collection<Forum>>(){}.getType();
        return new Gson().fromJson(jSonText, listType);
    }

    public static Forum parse(String jSonText) {
        return new Gson().fromJson(jSonText, Forum.class);
    }

    public String getFwDn() {
        return TextUtils.isEmpty(fwDn) ? "" : fwDn;
    }

    public String getFwName() {
        return TextUtils.isEmpty(fwName) ? "" : fwName;
    }

    public List getForumWebList() {
        return forumWebAppList;
    }

    public String getName() {
        return name;
    }

    public List getForumSubjectList() {
        return forumSubjectAppList;
    }

}
