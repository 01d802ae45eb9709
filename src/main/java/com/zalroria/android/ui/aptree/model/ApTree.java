/*
 * Models one entry of the application tree as parsed by Gson. An entry can hold child entries in
 * apList, and several JSON keys can fill the same field. parseTree first reads the JSON as one
 * object with an apList; when that list comes out empty, it reads the JSON as a bare array
 * instead. Both paths give an empty list rather than null on failure. Getters turn null or empty
 * strings into "", and the type predicates test the type string's whole value or its last
 * character.
 */
package com.zalroria.android.ui.aptree.model;

import android.text.TextUtils;
import android.widget.ImageView;

import com.zalroria.android.Product;
import com.zalroria.android.cmu.R;
import com.zalroria.android.utils.ImageUtil;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ApTree {

    @SerializedName("apList")
    private List<ApTree> apList;

    @SerializedName("displayName")
    private String displayname;

    @SerializedName(value = "icon", alternate = "direkApCubeIcon")
    private String icon;

    @SerializedName("description")
    private String name;

    @SerializedName(value = "urlLink", alternate = "urllink")
    private String url;

    @SerializedName(value = "type", alternate = "urlType")
    private String type;

    @SerializedName("apDn")
    private String apDn;

    /**
     * Parses a plain JSON array of entries; returns an empty list on failure.
     */
    private static List parseList(String json) {
        List list;

        try {
            Type listType = new TypeToken<ArrayList<ApTree>>() {
            }.getType();
            list = new Gson().fromJson(json, listType);
        } catch (Exception e) {
            list = new ArrayList<>();
        }

        return list == null ? new ArrayList<>() : list;
    }

    /**
     * For an object such as {"apList":[...]}, its list is returned. For a top-level array,
     * fromJson cannot parse an object, falls back to a blank ApTree with an empty list, and
     * parseList then reads the array.
     */
    public static List parseTree(String json) {
        List list = ApTree.fromJson(json).getApList();

        return list.isEmpty() ? parseList(json) : list;
    }

    public static ApTree fromJson(String json) {
        ApTree object;
        try {
            object = new Gson().fromJson(json, ApTree.class);
        } catch (Exception e) {
            object = new ApTree();
        }

        return object == null ? new ApTree() : object;
    }

    public String getApDn() {
        return TextUtils.isEmpty(apDn) ? "" : apDn;
    }

    public List getApList() {
        return apList == null ? new ArrayList<>() : apList;
    }

    public String getIcon() {
        return TextUtils.isEmpty(icon) ? "" : icon;
    }

    /**
     * A null displayName falls back to description. A present but empty displayName gives "", not
     * the description.
     */
    public String getDisplayName() {

        if (Objects.isNull(displayname)) {
            return !TextUtils.isEmpty(name) ? name : "";
        } else {
            return !TextUtils.isEmpty(displayname) ? displayname : "";
        }
    }

    public String getUrl() {
        return TextUtils.isEmpty(url) ? "" : url;
    }

    private String getTypeValue() {
        return TextUtils.isEmpty(type) ? "" : type;
    }

    /**
     * Only the last character is tested, so "2" and "12" both match.
     */
    public boolean isTypeTwo() {
        return getTypeValue().endsWith("2");
    }

    /**
     * Matches "folder" or any type ending in 0, such as "10".
     */
    public boolean isFolder() {
        return getTypeValue().equals("folder") || getTypeValue().endsWith("0");
    }

    public boolean isTypeFour() {
        return getTypeValue().equals("4");
    }

    /**
     * An ssoIndex.do URL makes this true whatever the type is.
     */
    public boolean isSsoLink() {
        return getUrl().contains("ssoIndex.do") || getTypeValue().endsWith("3");
    }

    /**
     * Without an icon path, a local drawable is chosen by isFolder. Otherwise the path is appended
     * to the app URL and loaded with ic_aptree as the fallback drawable, through the authenticated
     * loader when Product requires it.
     */
    public void loadIcon(ImageView icon) {
        if (TextUtils.isEmpty(getIcon())) {
            icon.setImageResource(isFolder() ? R.drawable.ic_file_type_folder : R.drawable.ic_aptree);
        } else {
            if (Product.needsImageAuth()) {
                ImageUtil.loadAuthenticatedImage(icon, Product.getAppUrl() + getIcon(), R.drawable.ic_aptree);
            } else {
                ImageUtil.loadImageWithPlaceholder(icon, Product.getAppUrl() + getIcon(), R.drawable.ic_aptree);
            }
        }
    }
}
