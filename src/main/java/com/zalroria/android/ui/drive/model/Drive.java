/*
 * A drive category read from JSON, with its own type, last folder, folder list and public list.
 * Each kind check tests whether the type id contains a fixed marker. Because the type id falls
 * back to "", none of these checks throws on a missing id. toBundle packs the navigation arguments
 * and picks the search key and next-level JSON by kind. getAllItems flattens the own type and the
 * public list into folder items, and equals and hashCode compare type ids only.
 */
package com.zalroria.android.ui.drive.model;

import android.os.Bundle;
import android.text.TextUtils;

import com.zalroria.android.Product;
import com.zalroria.android.cmu.R;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class Drive {
  @SerializedName("efolderTypeId") private String typeId;
  @SerializedName("efolderTypeDesc") private String typeDesc;
  @SerializedName("efolderTypeDn") private String typeDn;
  @SerializedName("searchKey") private String searchKey;
  @SerializedName("lastEfolder") private DriveItem lastFolder;
  @SerializedName("efolderAppList") private List<DriveItem> folderList;
  @SerializedName("myType") private DriveItem myType;
  @SerializedName("publicList") private List<DriveItem> publicList;

  private void setSearchKey(String searchKey) {
    this.searchKey = searchKey;
  }

  private void setTypeDesc(String typeDesc) {
    this.typeDesc = typeDesc;
  }

  private void setTypeId(String typeId) {
    this.typeId = typeId;
  }

  /**
   * Returns a raw list of Drive objects parsed from a JSON array.
   */
  public static List parseList(String json) {
    Type type = new TypeToken<Collection<Drive>>() {}.getType();
    return new Gson().fromJson(json, type);
  }

  public static Drive ofSearchKey(String searchKey) {
    Drive drive = new Drive();
    drive.setSearchKey(searchKey);
    return drive;
  }

  /**
   * Gives a non-null "" only for swcbFema types; every other type puts null in the bundle.
   */
  private String getFilePath() {
    return isSwcbFema() ? "" : null;
  }

  /**
   * A "more" entry built locally; its type id makes isMore true.
   */
  public static Drive createMore() {
    Drive drive = new Drive();
    drive.setTypeId("more");
    drive.setTypeDesc("更多");
    return drive;
  }

  private DriveItem getMyType() {
    return myType;
  }

  private String getNextLevel() {
    // && binds tighter than ||. Friend roots always send their folder list as JSON, public roots
    // only when Product.hasPublicFolderTree() is true, and all others send null.
    if (isFriendRoot() || isPublicRoot() && Product.hasPublicFolderTree()) {
      return new Gson().toJson(getFolderList());
    }
    return null;
  }

  private List getPublicList() {
    return publicList == null ? new ArrayList<>() : publicList;
  }

  /**
   * Root kinds map to fixed bracketed keys and ignore the stored searchKey. Only other drives,
   * such as one from ofSearchKey with no type id, return the stored value.
   */
  private String getSearchKey() {
    if (isHomepage()) {
      return "[efolderBox]";
    } else if (isBindRoot()) {
      return "[efolderBind]";
    } else if (isSharedWithMe()) {
      return "[efolderShare]";
    } else if (isRecycleRoot()) {
      return "[efolderRecycle]";
    }
    return searchKey;
  }

  private String getTypeDn() {
    return TextUtils.isEmpty(typeDn) ? "" : typeDn;
  }

  private boolean isBindRoot() {
    return getTypeId().contains("bindRoot");
  }

  private boolean isFriendRoot() {
    return getTypeId().contains("friendRoot");
  }

  private boolean isSharedWithMe() {
    return getTypeId().contains("sharedWithMe");
  }

  public static Drive fromJson(String json) {
    return new Gson().fromJson(json, Drive.class);
  }

  public boolean canAddToLastFolder() {
    return getLastFolder() != null && getLastFolder().isAddable();
  }

  public Bundle toBundle() {
    Bundle bundle = new Bundle();
    bundle.putString("efolderDn", getTypeDn());
    bundle.putString("efolderName", getTypeDesc());
    bundle.putString("searchKey", getSearchKey());
    bundle.putString("nextLevel", getNextLevel());
    bundle.putString("filePath", getFilePath());
    return bundle;
  }

  public List getFolderList() {
    return folderList == null ? new ArrayList<>() : folderList;
  }

  /**
   * Checks run in order and the first match wins, so an id containing both "HomepagePost" and
   * "more" gets the home icon; an id matching none of them gets the mine icon.
   */
  public int getNavIcon() {
    if (isHomepage()) {
      return R.drawable.ic_drive_nav_home;
    } else if (isMore()) {
      return R.drawable.ic_drive_nav_more;
    } else if (isBindRoot()) {
      return R.drawable.ic_drive_nav_bind;
    } else if (isSharedWithMe()) {
      return R.drawable.ic_drive_nav_share;
    } else if (isRecycleRoot()) {
      return R.drawable.ic_drive_nav_trash;
    } else if (isPublicRoot()) {
      return R.drawable.ic_drive_nav_public;
    } else if (isSwcbFema()) {
    }
    return R.drawable.ic_drive_nav_mine;
  }

  public DriveItem getLastFolder() {
    return lastFolder;
  }

  /**
   * asFolder changes each item's type to "1" in place, so the items kept in this Drive change too.
   * myType comes first, then the public items in list order.
   */
  public List getAllItems() {
    List items = new ArrayList<>();
    if (getMyType() != null) {
      items.add(getMyType().asFolder());
    }
    for (Object folder : getPublicList()) {
      items.add(((DriveItem) folder).asFolder());
    }
    return items;
  }

  public String getTypeDesc() {
    return TextUtils.isEmpty(typeDesc) ? "" : typeDesc;
  }

  public String getTypeId() {
    return TextUtils.isEmpty(typeId) ? "" : typeId;
  }

  public boolean isHomepage() {
    return getTypeId().contains("HomepagePost");
  }

  public boolean isMore() {
    return getTypeId().contains("more");
  }

  public boolean isPublicRoot() {
    return getTypeId().contains("publicRoot");
  }

  public boolean isSwcbFema() {
    return getTypeId().contains("swcbFema");
  }

  public boolean isRecycleRoot() {
    return getTypeId().contains("recycleRoot");
  }

  /**
   * Two drives with no type id both read "" and count as equal.
   */
  @Override public boolean equals(Object object) {
    if (this == object) return true;
    if (!(object instanceof Drive)) return false;
    Drive drive = (Drive) object;
    return getTypeId().equals(drive.getTypeId());
  }

  @Override public int hashCode() {
    return getTypeId().hashCode();
  }
}
