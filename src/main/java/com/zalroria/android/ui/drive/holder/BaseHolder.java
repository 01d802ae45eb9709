/*
 * Shared base for the drive list rows and grid cells. The constructor keeps the adapter, registers
 * the row as its own click and long-click listener, and binds the views. Each bind call stores the
 * item, applies the state common to both layouts, then lets the subclass fill its own views. Taps
 * do not use the stored item: they look up the item at the row's current layout position in the
 * adapter's list and pass it to the adapter's listener.
 */
package com.zalroria.android.ui.drive.holder;

import com.zalroria.android.cmu.R;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalroria.android.ui.drive.adapter.DriveAdapter;
import com.zalroria.android.ui.drive.model.DriveItem;

public abstract class BaseHolder extends RecyclerView.ViewHolder
    implements View.OnClickListener, View.OnLongClickListener {
  @BindView(R.id.type) ImageView type;
  @BindView(R.id.image) ImageView image;
  @BindView(R.id.title) TextView title;
  @BindView(R.id.action) ImageView action;
  private DriveItem currentItem;
  private DriveAdapter adapter;

  public DriveItem getItem() {
    return currentItem;
  }

  private void setAdapter(DriveAdapter adapter) {
    this.adapter = adapter;
  }

  private void setItem(DriveItem currentItem) {
    this.currentItem = currentItem;
  }

  /**
   * Locked items get a marker appended to the name and are ellipsized in the middle, so the marker
   * at the end stays visible; other names are cut at the end.
   */
  private void applyItemState() {
    itemView.setAlpha(currentItem.getAlpha());
    itemView.setSelected(currentItem.isSelected());
    action.setVisibility(currentItem.getActionVisibility());
    title.setText(currentItem.getEfolderDesc()
        .concat(currentItem.isLocked() ? " [唯讀，被鎖定] " : ""));
    title.setEllipsize(currentItem.isLocked() ? TextUtils.TruncateAt.MIDDLE : TextUtils.TruncateAt.END);
  }

  protected abstract void bindContent();

  /**
   * The order matters because bindContent reads getItem(), so the item must be stored before it
   * runs.
   */
  public void bind(DriveItem item) {
    setItem(item);
    applyItemState();
    bindContent();
  }

  BaseHolder(View itemView, DriveAdapter adapter) {
    super(itemView);
    setAdapter(adapter);
    itemView.setOnClickListener(this);
    itemView.setOnLongClickListener(this);
    ButterKnife.bind(this, itemView);
  }

  @OnClick(R.id.action) public void onAction() {
    adapter.getOnItemClickListener().onItemMenu((DriveItem) adapter.getItems().get(getLayoutPosition()));
  }

  @Override public void onClick(View v) {
    DriveItem item = (DriveItem) adapter.getItems().get(getLayoutPosition());
    // Only files, and folders whose efolderOpen flag is "true", react; a closed folder or a
    // special item ignores a plain tap.
    if (item.isFile()) {
      adapter.getOnItemClickListener().onItemOpen(item);
    } else if (item.isEfolderOpen()) {
      adapter.getOnItemClickListener().onFolderOpen(item);
    }
  }

  @Override public boolean onLongClick(View v) {
    DriveItem item = (DriveItem) adapter.getItems().get(getLayoutPosition());
    adapter.getOnItemClickListener().onItemLongPress(item);
    // Returning true consumes the long press, so no plain click follows it.
    return true;
  }
}
