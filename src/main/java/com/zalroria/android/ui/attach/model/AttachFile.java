/*
 * Holds one attachment's metadata and derives from it the names, URLs and display text that the
 * attach UI needs. Gson reads and writes it as JSON: some fields also accept alternate keys, and
 * the unannotated fields keep their own names. Name getters fall back to empty strings, and
 * getEffectiveName prefers realName over fileName; that name drives image detection, equality and
 * the download URLs. Both URL builders check in the same order: an explicit url first, then a
 * pending upload fetched by id, then a path built from realPath and the effective name.
 */
package com.zalroria.android.ui.attach.model;

import android.text.TextUtils;

import com.zalroria.android.Setting;
import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.mail.MailContract;
import com.zalroria.android.utils.DateTime;
import com.zalroria.android.utils.FileUtil;
import com.zalroria.android.utils.ImageUtil;
import com.zalroria.android.utils.Prefers;
import com.zalroria.android.utils.ResUtil;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.apache.commons.io.FilenameUtils;

public class AttachFile {
    /**
     * Gson reads either "fileName" or "name" into this field, and always writes it as "fileName".
     */
    @SerializedName(alternate = {"name"}, value = "fileName")
    private String fileName;
    @SerializedName("realName")
    private String realName;
    @SerializedName("ext")
    private String ext;
    @SerializedName(alternate = {"size"}, value = "fileSize")
    private long fileSize;
    @SerializedName("realPath")
    private String realPath;
    @SerializedName("fileDate")
    private long fileDate;
    @SerializedName("id")
    private String id;
    @SerializedName("width")
    private int width;
    @SerializedName("height")
    private int height;
    @SerializedName("index")
    private int index;
    @SerializedName("from")
    private String from;
    private String url;
    private String localPath;
    private boolean uploaded;
    private String downloadKey;
    /**
     * Set only by setScanFlag, as "1" or "0"; while it is null, getDownloadUrl leaves out the
     * fileScan parameter.
     */
    private String scanFlag;
    private boolean cached;
    private boolean downloaded;
    /**
     * The server id of a file already held by chat (a message's conversation, a note's
     * attachment), set by the chat models; such a file is sent by this id instead of uploaded.
     */
    @SerializedName("tid")
    private String tid;
    private boolean fromChat;

    public static AttachFile fromJson(String json) {
        return new Gson().fromJson(json, AttachFile.class);
    }

    /**
     * Gson can return null here (for a null input, for example), so that case becomes an empty
     * list and callers can iterate without a check.
     */
    public static List parseList(String json) {
        Type listType = new TypeToken<Collection<AttachFile>>(){}.getType();
        List attachFiles = new Gson().fromJson(json, listType);
        return attachFiles == null ? new ArrayList<>() : attachFiles;
    }

    // Builds "<fileName without extension>_<suffix>.<extension>", where suffix is the part after "temp" if present
    private String buildCacheName(String tempName) {
        // Only the part between the first and second "temp" is kept, e.g. "atempbtempc" gives "b".
        // With tempName "abctemp123", fileName "report.pdf" and extension "pdf", the result is
        // "report_123.pdf".
        String suffix = tempName.contains("temp") ?
                tempName.split("temp", -1)[1] :
                tempName;
        String extension = FileUtil.getFileExtension(getFileName());
        return FilenameUtils.removeExtension(getFileName())
                .concat("_")
                .concat(suffix)
                .concat(TextUtils.isEmpty(extension) ? "" : ".".concat(extension));
    }

    private String getScanFlag() {
        return scanFlag;
    }

    public boolean hasId() {
        return !TextUtils.isEmpty(id);
    }

    public boolean isCached() {
        return cached;
    }

    public boolean isUploaded() {
        return uploaded;
    }

    public boolean hasDownloadKey() {
        // Only null counts as missing, so an empty key still reports true.
        return downloadKey != null;
    }

    public boolean isNotImage() {
        return !isImage();
    }

    public boolean isImage() {
        // A file counts as an image if FileUtil accepts either its stored file name or its
        // effective name.
        return FileUtil.isImage(getFileName()) || FileUtil.isImage(getEffectiveName());
    }

    public boolean isDownloaded() {
        return downloaded;
    }

    public boolean hasLocalPath() {
        return localPath != null;
    }

    public boolean isPendingUpload() {
        // An id without a confirmed upload makes both URL builders fetch the file by id from the
        // mail attachment endpoint.
        return hasId() && !isUploaded();
    }

    public boolean hasUrl() {
        return url != null;
    }

    public void setCached(boolean cached) {
        this.cached = cached;
    }

    public void setUploaded(boolean uploaded) {
        this.uploaded = uploaded;
    }

    public void setFileDate(long fileDate) {
        this.fileDate = fileDate;
    }

    public void setDownloadKey(String downloadKey) {
        this.downloadKey = downloadKey;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public void setScanFlag(boolean scan) {
        scanFlag = scan ? "1" : "0";
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setDownloaded(boolean downloaded) {
        this.downloaded = downloaded;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setRealPath(String realPath) {
        // Adds a trailing slash so a file name can be appended directly: "docs" becomes "docs/". A
        // null or empty value is stored unchanged.
        this.realPath = !TextUtils.isEmpty(realPath) && !realPath.endsWith("/") ?
                realPath.concat("/") :
                realPath;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public void setFromChat(boolean fromChat) {
        this.fromChat = fromChat;
    }

    /**
     * The chat id set by setTid; empty for files that are not held by chat.
     */
    public String getCid() {
        // Returns "" rather than null, so callers can use the result without a null check.
        return TextUtils.isEmpty(tid) ? "" : tid;
    }

    public boolean isCloudFile() {
        return !TextUtils.isEmpty(tid);
    }

    public boolean canSync() {
        // Both global switches must allow syncing, and the file must either be waiting for upload
        // or have its path and names set.
        return Setting.isAttachSyncSupported() &&
                Prefers.isEfolderEnabled() &&
                (isPendingUpload() || isComplete());
    }

    public String getDisplayName() {
        // The extension always comes from fileName, not from realName. Example: realName
        // "photo.jpg" is stripped to "photo", which contains no "temp" and so becomes the whole
        // suffix; with fileName "img.png" this gives "img_photo.png".
        return TextUtils.isEmpty(realName) ?
                getFileName() :
                buildCacheName(FilenameUtils.removeExtension(realName));
    }

    public String getExt() {
        return TextUtils.isEmpty(ext) ? "" : ext;
    }

    public File getLocalFile() {
        // Check hasLocalPath first, because new File(null) throws NullPointerException.
        return new File(localPath);
    }

    public long getFileDate() {
        return fileDate;
    }

    public String getExpireText() {
        return ResUtil.getString(
                R.string.attach_info_expire,
                DateTime.formatMillis(getFileDate(), "yyyy/MM/dd"));
    }

    public String getDownloadKey() {
        return downloadKey;
    }

    public String getFileName() {
        return TextUtils.isEmpty(fileName) ? "" : fileName;
    }

    public String getLocalPath() {
        return localPath;
    }

    public long getFileSize() {
        return fileSize;
    }

    public String getSizeText() {
        return FileUtil.formatFileSize(getFileSize());
    }

    public String getDownloadUrl() {
        if (hasUrl()) {
            return getUrl();
        } else if (isPendingUpload()) {
            return MailContract.attachDownloadUrl + "?id=" + getId();
        } else {
            // The optional parameters are collected first, each with a leading "&", and appended
            // after the fixed query parameters.
            StringBuilder builder = new StringBuilder();
            if (getDownloadKey() != null) {
                builder.append("&fileDn=").append(getDownloadKey());
            }
            if (getScanFlag() != null) {
                builder.append("&fileScan=").append(getScanFlag());
            }
            return new StringBuilder().append("fileDownload/").append(getEffectiveName())
                    .append("?downloadPath=")
                    .append(isCached() ? getRealPath() : FileUtil.normalizeDirPath(getRealPath()))
                    .append("&downloadName=").append(getEffectiveName())
                    .append("&realname=").append(getEffectiveName())
                    .append(builder).toString();
        }
    }

    public String getFrom() {
        return from;
    }

    public int getHeight() {
        return height;
    }

    public String getId() {
        return TextUtils.isEmpty(id) ? "" : id;
    }

    public String getThumbnailUrl() {
        if (hasUrl()) {
            return getUrl();
        } else if (isPendingUpload()) {
            return MailContract.attachDownloadUrl + "?id=" + getId();
        } else {
            return ImageUtil.buildDownloadUrl(getRealPath(), getEffectiveName());
        }
    }

    public String getDimensionText() {
        // Empty only when both sides are zero; a single zero side still prints, as in "0 X 480".
        return getWidth() == 0 && getHeight() == 0 ? "" : getWidth() + " X " + getHeight();
    }

    public String getEffectiveName() {
        return TextUtils.isEmpty(realName) ? getFileName() : realName;
    }

    public String getRealPath() {
        return TextUtils.isEmpty(realPath) ? "" : realPath;
    }

    public int getIconResId() {
        return ImageUtil.getFileTypeIcon(getFileName());
    }

    public String getUrl() {
        return url;
    }

    public int getWidth() {
        return width;
    }

    public boolean isComplete() {
        // The effective name falls back to fileName, so this holds exactly when both realPath and
        // fileName are non-empty.
        return !getRealPath().isEmpty() &&
                !getEffectiveName().isEmpty() &&
                !getFileName().isEmpty();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof AttachFile)) return false;
        AttachFile attachFile = (AttachFile) obj;
        // Only the effective name is compared, so files with different ids or paths but the same
        // name are equal. indexOf lookups, such as the image list in AttachView, match on this
        // name.
        return getEffectiveName().equals(attachFile.getEffectiveName());
    }

    @Override
    public String toString() {
        // The JSON uses the same field names that fromJson reads, so the output can be parsed
        // back.
        return new Gson().toJson(this);
    }
}
