/*
 * Holds one attachment entry from the calendar JSON, returning empty text for missing fields, and
 * converts it into an AttachFile that is marked as cached.
 */
package com.zalroria.android.ui.calendar.model;

import android.text.TextUtils;

import com.zalroria.android.ui.attach.model.AttachFile;
import com.google.gson.annotations.SerializedName;

public class CalendarFile {
    @SerializedName("dn")
    private String dn;
    @SerializedName("extra")
    private String extra;
    @SerializedName("name")
    private String name;
    @SerializedName("realname")
    private String realName;
    @SerializedName("realPath")
    private String realPath;

    /**
     * The real name is the value of the dn's first comma-separated part: "cn=a.pdf,ou=x" gives
     * "a.pdf". A dn whose first part has no '=' makes the index [1] throw.
     */
    public AttachFile toAttachFile() {
        AttachFile attachFile = new AttachFile();
        attachFile.setRealName(getDn().split(",")[0].split("=")[1]);
        attachFile.setRealPath(getRealPath());
        attachFile.setFileName(getName());
        attachFile.setDownloadKey(getDn());
        attachFile.setCached(true);
        return attachFile;
    }

    public String getDn() {
        return TextUtils.isEmpty(dn) ? "" : dn;
    }

    public String getExtra() {
        return TextUtils.isEmpty(extra) ? "" : extra;
    }

    public String getName() {
        return TextUtils.isEmpty(name) ? "" : name;
    }

    public String getRealPath() {
        return TextUtils.isEmpty(realPath) ? "" : realPath;
    }

    public boolean hasExtra() {
        return getExtra().length() > 0;
    }
}
