/*
 * Carries the content of one chat message: either text, or an attached file with its names, size,
 * storage path, due date and, for images, pixel size. The static factories build outgoing messages
 * from text or a local File, while incoming ones are filled by Gson through the SerializedName
 * fields. Getters turn null or empty strings into "" and null numbers into 0. The type checks
 * combine the declared subType with what FileUtil reports for realFileName.
 */
package com.zalroria.android.ui.ras.bean;

import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.zalroria.android.ui.attach.model.AttachFile;
import com.zalroria.android.utils.DateTime;
import com.zalroria.android.utils.FileUtil;
import com.zalroria.android.utils.ImageUtil;
import com.google.gson.annotations.SerializedName;

import java.io.File;

public class Message {
    @SerializedName("chatMessage") private String chatMessage;
    @SerializedName("oriFileName") private String oriFileName;
    @SerializedName("realFileName") private String realFileName;
    @SerializedName("filePath") private String filePath;
    @SerializedName("fileSize") private Long fileSize;
    @SerializedName("fileDueDate") private String fileDueDate;
    @SerializedName("subType") private String subType;
    @SerializedName("width") private Integer width;
    @SerializedName("height") private Integer height;
    @SerializedName("mark") private boolean mark;
    /**
     * Marked transient, so Gson neither writes nor reads it; only the factory methods set it, for
     * a message built from a local file.
     */
    private transient File file;

    /**
     * Fills only the client-side fields; realFileName and filePath stay empty until a server reply
     * supplies them.
     */
    public static Message createFileMessage(File file, String subType) {
        Message message = new Message();
        message.setOriFileName(file.getName());
        message.setFileSize(file.length());
        message.setSubType(subType);
        message.setFile(file);
        return message;
    }

    public static Message createImageMessage(File file) {
        // The outWidth and outHeight of the returned options become the pixel size stored on the
        // message.
        BitmapFactory.Options options = ImageUtil.readImageBounds(file);
        Message message = new Message();
        message.setOriFileName(file.getName());
        message.setFileSize(file.length());
        message.setSubType("image");
        message.setFile(file);
        message.setWidth(options.outWidth);
        message.setHeight(options.outHeight);
        return message;
    }

    public static Message createTextMessage(String chatMessage) {
        Message message = new Message();
        message.setChatMessage(chatMessage);
        return message;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }

    public void setWidth(Integer width) {
        this.width = width;
    }

    /**
     * Copies the server-side names, path and size into an AttachFile and marks it as already
     * uploaded.
     */
    public AttachFile toAttachFile() {
        AttachFile attach = new AttachFile();
        attach.setFileName(getOriFileName());
        attach.setRealName(getRealFileName());
        attach.setRealPath(getFilePath());
        attach.setFileSize(getFileSize());
        attach.setUploaded(true);
        return attach;
    }

    public String getChatMessage() {
        return TextUtils.isEmpty(chatMessage) ? "" : chatMessage;
    }

    public File getFile() {
        return file;
    }

    public String getFileDueDateText() {
        return TextUtils.isEmpty(fileDueDate) ? "" : DateTime.formatParsed(fileDueDate, "yyyy-MM-dd HH:mm:ss", "MM/dd HH:mm");
    }

    public String getFilePath() {
        return TextUtils.isEmpty(filePath) ? "" : filePath;
    }

    public Long getFileSize() {
        return fileSize == null ? 0L : fileSize;
    }

    public Integer getHeight() {
        return height == null ? 0 : height;
    }

    public String getOriFileName() {
        return TextUtils.isEmpty(oriFileName) ? "" : oriFileName;
    }

    public String getRealFileName() {
        return TextUtils.isEmpty(realFileName) ? "" : realFileName;
    }

    /**
     * Inserts -shrink before the extension of realFileName: photo.jpg becomes photo-shrink.jpg,
     * and a name without a dot gets -shrink appended at its end. The URL is then built from
     * filePath and that name.
     */
    public String getShrinkImageUrl() {
        int dot = getRealFileName().lastIndexOf(".");
        String extension = dot < 0 ? "" : getRealFileName().substring(dot);
        String filename = dot < 0 ? getRealFileName() + "-shrink" : getRealFileName().replace(extension,"-shrink" + extension);
        return ImageUtil.buildDownloadUrl(getFilePath(), filename);
    }

    public String getSubType() {
        return TextUtils.isEmpty(subType) ? "" : subType;
    }

    public Integer getWidth() {
        return width == null ? 0 : width;
    }

    /**
     * True when subType is file, or whenever neither isImage nor isVideo holds, so every non-media
     * message counts as a file.
     */
    public boolean isFile() {
        return getSubType().equals("file") || !isMedia();
    }

    /**
     * Either the declared subType or the realFileName check in FileUtil is enough; isVideo follows
     * the same pattern.
     */
    public boolean isImage() {
        return getSubType().equals("image") || FileUtil.isImage(getRealFileName());
    }

    public boolean isMarked() {
        return mark;
    }

    public boolean isMedia() {
        return isImage() || isVideo();
    }

    public boolean isVideo() {
        return getSubType().equals("video") || FileUtil.isVideo(getRealFileName());
    }

    public void setChatMessage(String chatMessage) {
        this.chatMessage = chatMessage;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public void setFileSize(Long fileSize) {
        this.fileSize = fileSize;
    }

    public void setHeight(Integer height) {
        this.height = height;
    }

    public void setMark(boolean mark) {
        this.mark = mark;
    }

    public void setOriFileName(String oriFileName) {
        this.oriFileName = oriFileName;
    }

}
