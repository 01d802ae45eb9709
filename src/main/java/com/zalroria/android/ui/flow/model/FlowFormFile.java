/*
 * Reads the file JSON of a form field, a shared filepath plus a fileList of entries, and turns
 * each entry into an AttachFile carrying that path. Missing strings and a missing list come back
 * as empty values.
 */
package com.zalroria.android.ui.flow.model;

import android.text.TextUtils;

import com.zalroria.android.ui.attach.model.AttachFile;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class FlowFormFile {

    @SerializedName(value = "filepath")
    private String filePath;

    @SerializedName(value = "fileList")
    private List<FileList> fileList;

    private List<FileList> getFileList() {
        return this.fileList==null?new ArrayList<>():this.fileList;
    }

    public static FlowFormFile parseFormFile(String json) {
        // Gson returns null for a null or empty input, and FlowForm.getFiles checks for that
        // before calling getAttachFiles.
        return new Gson().fromJson(json, FlowFormFile.class);
    }

    public List getAttachFiles() {
        List<AttachFile> files = new ArrayList<>();
        // 將 filepath 加到每個附件中
        for (FileList f : getFileList()) {
            files.add(FileList.toAttachFile(f, getFilePath()));
        }
        return files;
    }

    public String getFilePath() {
        return TextUtils.isEmpty(this.filePath)?"":this.filePath;
    }

    public static class FileList {

        @SerializedName(value = "name")
        private String name;

        @SerializedName(value = "realname")
        private String realName;

        static AttachFile toAttachFile(FileList file, String filePath) {
            // Static entry point used by getAttachFiles; it hands the work to the entry's own
            // builder.
            return file.buildAttachFile(filePath);
        }

        private AttachFile buildAttachFile(String filePath) {
            // The realname field becomes the real name, name becomes the file name, and the path
            // shared by the whole list becomes the real path.
            AttachFile attachFile = new AttachFile();
            attachFile.setRealName(getRealName());
            attachFile.setFileName(getName());
            attachFile.setRealPath(filePath);
            return attachFile;
        }

        public String getName() {
            return TextUtils.isEmpty(this.name)?"":this.name;
        }

        public String getRealName() {
            return TextUtils.isEmpty(this.realName)?"":this.realName;
        }
    }

}
