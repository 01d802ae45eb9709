package com.zalroria.android.ui.drive.impl;

import com.zalroria.android.ui.drive.model.DriveItem;

/**
 * Screen actions. The item variants receive the DriveItem the action applies to.
 */
public interface DriveCallback {
  void onSearch();

  void onSort();

  void onBack();

  void onHome();

  void onRefresh();

  void onFolderOpen(DriveItem item);

  void onItemDetail(DriveItem item);

  void onItemDelete(DriveItem item);

  void onItemMove(DriveItem item);

  void onItemShare(DriveItem item);
}
