/*
 * The list-or-grid view setting, stored as JSON. 0 means list and any other value means grid,
 * which uses a two-column GridLayoutManager. toggleMode flips the value and saves it at once
 * through DriveUtil.saveMode.
 */
package com.zalroria.android.ui.drive.model;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.drive.DriveUtil;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class DriveMode {
  @SerializedName("mode") private int mode;

  public static DriveMode createDefault() {
    DriveMode mode = new DriveMode();
    mode.setMode(0);
    return mode;
  }

  public static DriveMode fromJson(String json) {
    return new Gson().fromJson(json, DriveMode.class);
  }

  /**
   * The icon shows the mode a tap would switch to: the grid icon in list mode, the list icon in
   * grid mode.
   */
  public int getIconRes() {
    return isListMode() ? R.drawable.ic_drive_view_grid : R.drawable.ic_drive_view_list;
  }

  public RecyclerView.LayoutManager createLayoutManager(Context context) {
    return isListMode()
        ? new LinearLayoutManager(context)
        : new GridLayoutManager(context, 2);
  }

  public int getMode() {
    return mode;
  }

  public boolean isListMode() {
    return getMode() == 0;
  }

  public void setMode(int mode) {
    this.mode = mode;
  }

  /**
   * Any value other than 0 toggles to 0, so after one toggle the stored mode is always 0 or 1.
   */
  public void toggleMode() {
    setMode(isListMode() ? 1 : 0);
    DriveUtil.saveMode(this);
  }

  @Override
  public String toString() {
    return new Gson().toJson(this);
  }
}
