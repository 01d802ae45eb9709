/*
 * Callbacks for drive actions: choosing, capturing or picking content to add, sorting, refreshing,
 * and per-item unbind, rename, delete, remove and restore.
 */
package com.zalroria.android.ui.drive.impl;

import com.zalroria.android.ui.drive.model.DriveItem;

public interface DriveCallback {
  void onChooseFile();

  void onSort();

  void onCaptureImage();

  void onPickPhotos();

  void onRefresh();

  void onItemUnbind(DriveItem item);

  void onItemRenamed(DriveItem item);

  void onItemDelete(DriveItem item);

  void onItemRemoved(DriveItem item);

  void onItemRestore(DriveItem item);
}
