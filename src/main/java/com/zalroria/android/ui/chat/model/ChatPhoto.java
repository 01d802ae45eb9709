/*
 * Gson model of one photo in a chat's photo list, with a selected flag and a conversion into an
 * AttachFile. toAttachFile and getThumbPath take the folder path from the caller and ignore the
 * filePath field.
 */
package com.zalroria.android.ui.chat.model;

import com.zalroria.android.ui.attach.model.AttachFile;
import com.zalroria.android.utils.ImageUtil;
import com.google.gson.annotations.SerializedName;

public class ChatPhoto {

    /**
     * Primitive fields stay 0 when the JSON leaves them out, and string fields stay null; these
     * getters pass null through unchanged.
     */
    @SerializedName("aid")
    private int aid;
    @SerializedName("fileDate")
    private long fileDate;
    @SerializedName("filePath")
    private String filePath;
    @SerializedName("fileSize")
    private long fileSize;
    @SerializedName("fromName")
    private String fromName;
    @SerializedName("fromUid")
    private String fromUid;
    @SerializedName("height")
    private int height;
    @SerializedName("id")
    private int id;
    @SerializedName("oriFileName")
    private String oriFileName;
    @SerializedName("realFileName")
    private String realFileName;
    @SerializedName("width")
    private int width;

    /**
     * This field is neither transient nor annotated, so Gson still reads and writes it under its
     * field name.
     */
    private boolean selected;

    /**
     * Copies the original and stored names, date, size, sender name and dimensions into the
     * attachment, with the folder that realPath gives. It always marks the result as uploaded.
     */
    public AttachFile toAttachFile(String realPath) {
        AttachFile file = new AttachFile();
        file.setRealPath(realPath);
        file.setFileName(getOriFileName());
        file.setRealName(getRealFileName());
        file.setFileDate(getFileDate());
        file.setFileSize(getFileSize());
        file.setFrom(getFromName());
        file.setWidth(getWidth());
        file.setHeight(getHeight());
        file.setUploaded(true);
        return file;
    }

    private String getRealFileName() {
        return realFileName;
    }


    public long getFileDate() {
        return fileDate;
    }

    public String getFilePath() {
        return filePath;
    }

    public long getFileSize() {
        return fileSize;
    }

    public String getFromName() {
        return fromName;
    }

    public int getHeight() {
        return height;
    }

    public int getId() {
        return id;
    }

    /**
     * Builds the download URL from the given folder and the stored file name; the photo's own
     * filePath is not used here.
     */
    public String getThumbPath(String realPath) {
        return ImageUtil.buildDownloadUrl(realPath, getRealFileName());
    }


    public String getOriFileName() {
        return oriFileName;
    }


    public int getWidth() {
        return width;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setOriFileName(String oriFileName) {
        this.oriFileName = oriFileName;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
