/*
 * The result of a drive operation parsed from JSON: the target folder, a message, the move
 * destination, a list of files to cover and a list of moved documents.
 */
package com.zalroria.android.ui.drive.model;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DriveAction {
  @SerializedName("efolderDn") private String efolderDn;
  @SerializedName("returnMsg") private String returnMsg;
  @SerializedName("entryMoveTo") private String entryMoveTo;
  @SerializedName("entryMoveDn") private String entryMoveDn;
  @SerializedName("coverList") private List<CoverListBean> coverList;
  @SerializedName("moveDocs") private List<MoveDocsBean> moveDocs;

  private List getMoveDocs() {
    return moveDocs;
  }

  public static DriveAction fromJson(String json) {
    return new Gson().fromJson(json, DriveAction.class);
  }

  /**
   * Throws when the cover list is missing or empty, so check hasCover first.
   */
  public CoverListBean getFirstCover() {
    return coverList.get(0);
  }

  public String getEfolderDn() {
    return efolderDn;
  }

  /**
   * getFirstEntryDn, hasSingleMoveDoc and removeFirstMoveDoc all need moveDocs present in the
   * JSON. getFirstEntryDn and removeFirstMoveDoc also need it non-empty. Together they let a
   * caller take entries from the front one at a time.
   */
  public String getFirstEntryDn() {
    return ((MoveDocsBean) getMoveDocs().get(0)).getEntryDn();
  }

  public String getEntryMoveDn() {
    return entryMoveDn;
  }

  public String getEntryMoveTo() {
    return entryMoveTo;
  }

  public String getReturnMsg() {
    return returnMsg;
  }

  public boolean hasSingleMoveDoc() {
    return getMoveDocs().size() == 1;
  }

  public void removeFirstMoveDoc() {
    getMoveDocs().remove(0);
  }

  public boolean hasCover() {
    return coverList != null && coverList.size() > 0;
  }

  public static class MoveDocsBean {
    @SerializedName("entryDn") private String entryDn;

    String getEntryDn() {
      return entryDn;
    }
  }

  public static class CoverListBean {
    @SerializedName("sFilename") private String fileName;
    @SerializedName("tempFilename") private String tempName;
    /**
     * Read as an int, unlike the string sizes in the other drive models.
     */
    @SerializedName("filesize") private int fileSize;

    public String getFileName() {
      return TextUtils.isEmpty(fileName) ? "" : fileName;
    }

    public int getFileSize() {
      return fileSize;
    }

    public String getTempName() {
      return TextUtils.isEmpty(tempName) ? "" : tempName;
    }
  }
}
