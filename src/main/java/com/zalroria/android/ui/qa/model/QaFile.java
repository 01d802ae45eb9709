/*
 * Maps one attached file from JSON and converts it with toAttachFile into an AttachFile. The
 * caller's url becomes the real path, name becomes the file name, and realname becomes the real
 * name.
 */
package com.zalroria.android.ui.qa.model;

import com.zalroria.android.ui.attach.model.AttachFile;
import com.google.gson.annotations.SerializedName;

public class QaFile {
    @SerializedName("name")
    private String name;

    @SerializedName("realname")
    private String realName;

    public AttachFile toAttachFile(final String url) {
        AttachFile attachFile = new AttachFile();
        attachFile.setRealPath(url);
        attachFile.setFileName(getName());
        attachFile.setRealName(getRealName());
        return attachFile;
    }

    public String getName() {
        return name;
    }

    public String getRealName() {
        return realName;
    }
}
