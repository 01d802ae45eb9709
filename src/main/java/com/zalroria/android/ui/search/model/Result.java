/*
 * Gson-filled model of one search hit's detail fields. Each string getter turns null or empty into
 * "", and getUid and getMailFolder pull parts out of the comma- and equals-separated id.
 */
package com.zalroria.android.ui.search.model;

import android.text.TextUtils;

import com.zalroria.android.ui.mail.model.MailFolder;
import com.google.gson.annotations.SerializedName;

public class Result {

    @SerializedName("cn")
    private String cn;

    @SerializedName("id")
    private String id;

    @SerializedName("ldapPhoto")
    private String ldapPhoto;

    @SerializedName("svfieldoption")
    private String svfieldoption;

    @SerializedName("serialNo")
    private String serialNo; // Announce

    @SerializedName("forumSbjNo")
    private String forumSbjNo; // Forum

    // Getters

    public String getCn() {
        return TextUtils.isEmpty(cn) ? "" : cn;
    }

    public MailFolder getMailFolder() {
        // Takes the value after "=" in the second comma part of id, e.g. "a=1,b=2" gives folder
        // name "2"; an id without that part or its "=" throws on the array index.
        return MailFolder.findByName(getId().split(",")[1].split("=")[1]);
    }

    public String getForumSbjNo() {
        return TextUtils.isEmpty(forumSbjNo) ? "" : forumSbjNo;
    }

    public String getId() {
        return TextUtils.isEmpty(id) ? "" : id;
    }

    public String getLdapPhoto() {
        return TextUtils.isEmpty(ldapPhoto) ? "" : ldapPhoto;
    }

    public String getSerialNo() {
        return TextUtils.isEmpty(serialNo) ? "" : serialNo;
    }

    public String getSvfieldoption() {
        return TextUtils.isEmpty(svfieldoption) ? "" : svfieldoption;
    }

    public String getUid() {
        // Same parse on the first comma part, so "a=1,b=2" gives uid "1".
        return getId().split(",")[0].split("=")[1];
    }
}
