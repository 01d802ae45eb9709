/*
 * Gson model of a file request: creator name and uid, file name and paths, and the request's name
 * and description. It is read-only after fromJson builds it.
 */
package com.zalroria.android.ui.chat.model;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class ChatFileRequest {
    @SerializedName("creatorName")
    private String creatorName;
    @SerializedName("creatorUid")
    private String creatorUid;
    @SerializedName("fileName")
    private String fileName;
    @SerializedName("filePath")
    private String filePath;
    @SerializedName("realFilePath")
    private String realFilePath;
    @SerializedName("requestDesc")
    private String requestDesc;
    @SerializedName("requestName")
    private String requestName;

    public static ChatFileRequest fromJson(String json) {
        return new Gson().fromJson(json, ChatFileRequest.class);
    }

    public String getCreatorName() {
        return creatorName;
    }

    public String getCreatorUid() {
        return creatorUid;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    /**
     * Joins directory and name with a slash. For example, filePath "docs" and fileName "a.pdf"
     * give "docs/a.pdf". Both fields must be non-null, because concat is called on them.
     */
    public String getFullPath() {
        return getFilePath().concat("/").concat(getFileName());
    }

    public String getRealFilePath() {
        return realFilePath;
    }

    public String getRequestDesc() {
        return requestDesc;
    }

    public String getRequestName() {
        return requestName;
    }
}
