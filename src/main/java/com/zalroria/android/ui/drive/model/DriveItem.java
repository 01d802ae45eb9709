/*
 * One file, folder or special entry from drive JSON, accepting either the efolderDesc or
 * description key and either the efolderDn or dn key. The type string "1", "2" or "3" decides
 * folder, file or special. The lock, access and efolderOpen flags set the alpha, action button and
 * title state that the holders read. The selection flag is transient, so Gson neither reads nor
 * writes it. Identity is the dn alone, so two entries with no dn are equal. The bundle and
 * AttachFile builders choose paths by whether the dn contains "swcbesf".
 */
package com.zalroria.android.ui.drive.model;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.attach.model.AttachFile;
import com.zalroria.android.utils.DateTime;
import com.zalroria.android.utils.FileUtil;
import com.zalroria.android.utils.ImageUtil;
import com.zalroria.android.utils.Prefers;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class DriveItem {
  @SerializedName(value = "efolderDesc", alternate = "description") private String efolderDesc;
  @SerializedName(value = "efolderDn", alternate = "dn") private String efolderDn;
  @SerializedName("modifyDate") private String modifyDate;
  @SerializedName("efolderOpen") private String efolderOpen;
  @SerializedName("fileSize") private String fileSize;
  @SerializedName("fullPath") private String fullPath;
  @SerializedName("realPath") private String realPath;
  @SerializedName("realName") private String realName;
  @SerializedName("access") private Boolean access;
  @SerializedName("nextLevelList") private List<DriveItem> nextLevelList;
  @SerializedName("today") private boolean today;
  @SerializedName("thisWeek") private boolean thisWeek;
  @SerializedName("addFolder") private boolean addFolder;
  @SerializedName("addFile") private boolean addFile;
  @SerializedName("lock") private boolean lock;
  @SerializedName("type") private String type;
  private transient boolean selected;

  private boolean isThisWeek() {
    return thisWeek;
  }

  private boolean isToday() {
    return today;
  }

  public static DriveItem fromJson(String json) {
    return new Gson().fromJson(json, DriveItem.class);
  }

  public static List parseList(String json) {
    Type type = new TypeToken<Collection<DriveItem>>() {}.getType();
    return new Gson().fromJson(json, type);
  }

  private boolean isAddFile() {
    return addFile;
  }

  private boolean isAddFolder() {
    return addFolder;
  }

  private String getModifyDate() {
    return TextUtils.isEmpty(modifyDate) ? "" : modifyDate;
  }

  /**
   * Returns null rather than "[]" when there is no next level, so the bundle carries no empty
   * list.
   */
  private String getNextLevelJson() {
    return getNextLevelList().isEmpty() ? null : new Gson().toJson(getNextLevelList());
  }

  private List getNextLevelList() {
    return nextLevelList == null ? new ArrayList<>() : nextLevelList;
  }

  /**
   * Used for swcbesf items: the dn serves as the path, and the name serves as both file name and
   * real name.
   */
  private AttachFile buildAttachFile() {
    AttachFile attachFile = new AttachFile();
    attachFile.setFileName(getEfolderDesc());
    attachFile.setRealName(getEfolderDesc());
    attachFile.setRealPath(getEfolderDn());
    return attachFile;
  }

  public boolean isEfolderOpen() {
    // Only the exact string "true" counts; "TRUE" or a missing value means closed.
    return !TextUtils.isEmpty(efolderOpen) && efolderOpen.equals("true");
  }

  public boolean isFile() {
    return getType().equals("2");
  }

  public boolean isFolder() {
    return getType().equals("1");
  }

  public boolean isLocked() {
    return lock;
  }

  public boolean isSpecial() {
    return getType().equals("3");
  }

  public boolean isSelected() {
    return selected;
  }

  public boolean isSwcbesf() {
    return getEfolderDn().contains("swcbesf");
  }

  /**
   * Selection wins over the thumbnail: a selected image shows the select icon in type and hides
   * image. An unselected image shows image, lets ImageUtil use type as the preview, and returns
   * before any icon is set. Anything else gets getIconRes.
   */
  public void bindIcon(ImageView type, ImageView image) {
    boolean isImage = FileUtil.isImage(getEfolderDesc());
    boolean showImage = isImage && !isSelected();
    type.setVisibility(showImage ? View.GONE : View.VISIBLE);
    image.setVisibility(showImage ? View.VISIBLE : View.GONE);
    int res;
    if (isSelected()) {
      res = R.drawable.ic_drive_select;
    } else if (showImage) {
      ImageUtil.loadImageWithPreview(type, image, getThumbnailUrl());
      return;
    } else {
      res = getIconRes();
    }
    type.setImageResource(res);
  }

  public void setEfolderDesc(String efolderDesc) {
    this.efolderDesc = efolderDesc;
  }

  public void setEfolderDn(String efolderDn) {
    this.efolderDn = efolderDn;
  }

  /**
   * Mutates this item: it sets the item's own type to "1" and returns the same object.
   */
  DriveItem asFolder() {
    setType("1");
    return this;
  }

  public void setRealName(String realName) {
    this.realName = realName;
  }

  public void setRealPath(String realPath) {
    this.realPath = realPath;
  }

  public void setSelected(boolean selected) {
    this.selected = selected;
  }

  public void setType(String type) {
    this.type = type;
  }

  /**
   * Today wins over this week for text, color and background. The text is set even when neither
   * flag is on, but the label is then hidden.
   */
  public void bindUpdateLabel(TextView update) {
    update.setText(isToday() ? "本日更新" : "本週更新");
    update.setTextColor(isToday() ? 0xFFFF9800 : 0xFF66BB6A);
    update.setVisibility(isToday() || isThisWeek() ? View.VISIBLE : View.GONE);
    update.setBackgroundResource(isToday() ? R.drawable.shape_update_today : R.drawable.shape_update_week);
  }

  public boolean isAccessible() {
    // A missing access field counts as accessible; only an explicit false denies access.
    return access == null || access;
  }

  /**
   * A file the user may not access is not downloaded; tapping it opens the file request form.
   */
  public boolean canDownload() {
    return isAccessible();
  }

  public boolean isAddable() {
    return isAddFolder() || isAddFile();
  }

  public int getActionVisibility() {
    // Open folders always show the action; anything else shows it only when accessible. Example: a
    // file with access false gets GONE here and alpha 0.5 below.
    return !isFolder() || !isEfolderOpen() ? isAccessible() ? View.VISIBLE : View.GONE : View.VISIBLE;
  }

  /**
   * Uses the same test as getActionVisibility: only an inaccessible item that is not an open
   * folder is dimmed.
   */
  public float getAlpha() {
    return !isFolder() || !isEfolderOpen() ? isAccessible() ? 1.0f : 0.5f : 1.0f;
  }

  /**
   * Non-swcbesf items carry the real path and name, the dn as download key, and the scan flag from
   * the anti-virus preference.
   */
  public AttachFile toAttachFile() {
    if (isSwcbesf()) {
      return buildAttachFile();
    }
    AttachFile attachFile = new AttachFile();
    attachFile.setScanFlag(Prefers.isEfolderAntiVirusEnabled());
    attachFile.setFileName(getEfolderDesc());
    attachFile.setRealName(getRealName());
    attachFile.setRealPath(getRealPath());
    attachFile.setDownloadKey(getEfolderDn());
    return attachFile;
  }

  public Bundle toBundle() {
    Bundle bundle = new Bundle();
    bundle.putString("efolderDn", getEfolderDn());
    bundle.putString("efolderName", getEfolderDesc());
    bundle.putString("nextLevel", getNextLevelJson());
    bundle.putString("filePath", isSwcbesf() ? getEfolderDn() + "/" + getEfolderDesc() : null);
    return bundle;
  }

  public String getDateText() {
    // Hands modifyDate to DateTime.formatParsed with the full pattern and the date-only pattern.
    // getDateVisibility hides the date when modifyDate is missing.
    return DateTime.formatParsed(getModifyDate(), "yyyy/MM/dd HH:mm:ss", "yyyy/MM/dd");
  }

  public int getDateVisibility() {
    return getModifyDate().isEmpty() ? View.GONE : View.VISIBLE;
  }

  public String getEfolderDesc() {
    return TextUtils.isEmpty(efolderDesc) ? "" : efolderDesc;
  }

  public String getEfolderDn() {
    return TextUtils.isEmpty(efolderDn) ? "" : efolderDn;
  }

  public long getFileSizeBytes() {
    // fileSize is read as kilobytes: "12" gives 12 * 1024 = 12288 bytes. A non-numeric value
    // throws NumberFormatException.
    return TextUtils.isEmpty(fileSize) ? 0 : Long.parseLong(fileSize) * 1024;
  }

  public String getFullPath() {
    return TextUtils.isEmpty(fullPath) ? "" : fullPath;
  }

  public String getThumbnailUrl() {
    // Non-swcbesf items use realPath and realName, which have no "" fallback and may be null.
    return isSwcbesf() ? ImageUtil.buildDownloadUrl(getEfolderDn(),
        getEfolderDesc()) : ImageUtil.buildDownloadUrl(getRealPath(), getRealName());
  }

  public long getModifyTimeMillis() {
    return DateTime.parseMillis(getModifyDate(), "yyyy/MM/dd HH:mm:ss");
  }

  public String getRealName() {
    return realName;
  }

  public String getRealPath() {
    return realPath;
  }

  public Bundle toShareBundle() {
    Bundle bundle = new Bundle();
    bundle.putString("searchKey", "[myShareFiles]");
    bundle.putString("efolderDn", getEfolderDn());
    bundle.putString("efolderName", getEfolderDesc());
    return bundle;
  }

  public String getType() {
    return TextUtils.isEmpty(type) ? "" : type;
  }

  public int getIconRes() {
    return isFile() ? ImageUtil.getFileTypeIcon(efolderDesc) : R.drawable.ic_file_type_folder;
  }

  @Override public boolean equals(Object object) {
    if (this == object) return true;
    if (!(object instanceof DriveItem)) return false;
    DriveItem driveItem = (DriveItem) object;
    return getEfolderDn().equals(driveItem.getEfolderDn());
  }

  @Override public int hashCode() {
    return getEfolderDn().hashCode();
  }

  @Override public String toString() {
    return new Gson().toJson(this);
  }
}
