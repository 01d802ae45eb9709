/*
 * Fills a grid cell from its item: a thumbnail for image files, a generic file view for other
 * files, and a folder view for folders and special items.
 */
package com.zalroria.android.ui.drive.holder;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.drive.adapter.DriveAdapter;
import com.zalroria.android.utils.FileUtil;
import com.zalroria.android.utils.ImageUtil;

public class GridHolder extends BaseHolder {
  @BindView(R.id.folder) ImageView folder;
  @BindView(R.id.file) ImageView file;

  @Override protected void bindContent() {
    // The image test looks only at the item's name. Example: a file whose name FileUtil.isImage
    // accepts shows image and type and hides file and folder.
    boolean isImage = FileUtil.isImage(getItem().getEfolderDesc());
    image.setVisibility(getItem().isFile() && isImage ? View.VISIBLE : View.GONE);
    file.setVisibility(getItem().isFile() && !isImage ? View.VISIBLE : View.GONE);
    // INVISIBLE, unlike GONE, keeps the type icon's space in the layout for folders and special
    // items.
    type.setVisibility(getItem().isFolder() || getItem().isSpecial() ? View.INVISIBLE : View.VISIBLE);
    folder.setVisibility(getItem().isFolder() || getItem().isSpecial() ? View.VISIBLE : View.GONE);
    type.setImageResource(getItem().isSelected() ? R.drawable.ic_drive_select : getItem().getIconRes());
    if (isImage) ImageUtil.loadImageNoPlaceholder(image, getItem().getThumbnailUrl());
  }

  public GridHolder(View itemView, DriveAdapter adapter) {
    super(itemView, adapter);
    ButterKnife.bind(this, itemView);
  }
}
