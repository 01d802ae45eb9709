/*
 * Holds one attached file's name, dn, real name and real path, read by Gson from JSON.
 * fromDriveItem fills a new instance from a drive entry's folder dn, description, real path and
 * real name. toAttachFile maps the same four values onto an AttachFile: dn becomes the download
 * key and name becomes the file name.
 */
package com.zalroria.android.ui.task.model;

import com.zalroria.android.ui.attach.model.AttachFile;
import com.zalroria.android.ui.drive.model.DriveItem;
import com.google.gson.annotations.SerializedName;

public class TaskFile {

    @SerializedName("name")
    private String name;

    @SerializedName("dn")
    private String dn;

    @SerializedName("realname") private String realName;
    @SerializedName("realpath") private String realPath;

    public static TaskFile fromDriveItem(DriveItem item) {
        TaskFile file = new TaskFile();
        file.setDn(item.getEfolderDn());
        file.setName(item.getEfolderDesc());
        file.setRealPath(item.getRealPath());
        file.setRealName(item.getRealName());
        return file;
    }

    /**
     * Package-private so that TaskItem.getAttachFiles can convert each entry; every call builds a
     * new AttachFile.
     */
    AttachFile toAttachFile() {
        AttachFile file = new AttachFile();
        file.setDownloadKey(getDn());
        file.setFileName(getName());
        file.setRealName(getRealName());
        file.setRealPath(getRealPath());
        return file;
    }

    public String getName() {
        return name;
    }

    public String getDn() {
        return dn;
    }

    public String getRealName() {
        return realName;
    }

    public String getRealPath() {
        return realPath;
    }

    public void setDn(String dn) {
        this.dn = dn;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setRealPath(String realPath) {
        this.realPath = realPath;
    }
}
