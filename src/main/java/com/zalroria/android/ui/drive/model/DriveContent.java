/*
 * Details of one drive file parsed from JSON. Every getter turns a missing value into "", and
 * toAttachFile copies the file name, real path and real name into a new AttachFile.
 */
package com.zalroria.android.ui.drive.model;

import android.text.TextUtils;

import com.zalroria.android.ui.attach.model.AttachFile;
import com.zalroria.android.utils.DateTime;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class DriveContent {
  @SerializedName("realName") private String realName;
  @SerializedName("realPath") private String realPath;
  @SerializedName("fileName") private String fileName;
  @SerializedName("summary") private String summary;
  @SerializedName("creator") private String creator;
  @SerializedName("mdyDate") private String mdyDate;
  @SerializedName("fullPath") private String fullPath;
  @SerializedName("fileSize") private String fileSize;

  private String getMdyDate() {
    return TextUtils.isEmpty(mdyDate) ? "" : mdyDate;
  }

  public static DriveContent fromJson(String json) {
    return new Gson().fromJson(json, DriveContent.class);
  }

  /**
   * Unlike DriveItem.toAttachFile, this sets no scan flag and no download key.
   */
  public AttachFile toAttachFile() {
    AttachFile attachFile = new AttachFile();
    attachFile.setFileName(getFileName());
    attachFile.setRealPath(getRealPath());
    attachFile.setRealName(getRealName());
    return attachFile;
  }

  public String getCreator() {
    return TextUtils.isEmpty(creator) ? "" : creator;
  }

  /**
   * Empty values and values containing "/" are returned unchanged. Any other value is parsed as
   * epoch milliseconds and formatted as yyyy/MM/dd HH:mm:ss, so text that is neither throws
   * NumberFormatException.
   */
  public String getFormattedDate() {
    return getMdyDate().isEmpty() || getMdyDate().contains("/") ? getMdyDate()
        : DateTime.formatMillis(Long.parseLong(getMdyDate()), "yyyy/MM/dd HH:mm:ss");
  }

  public String getFileName() {
    return TextUtils.isEmpty(fileName) ? "" : fileName;
  }

  public String getFileSize() {
    return TextUtils.isEmpty(fileSize) ? "" : fileSize;
  }

  public String getFullPath() {
    return TextUtils.isEmpty(fullPath) ? "" : fullPath;
  }

  public String getRealName() {
    return TextUtils.isEmpty(realName) ? "" : realName;
  }

  public String getRealPath() {
    return TextUtils.isEmpty(realPath) ? "" : realPath;
  }

  public String getSummary() {
    return TextUtils.isEmpty(summary) ? "" : summary;
  }
}
