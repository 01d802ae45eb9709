/*
 * Binds a GridHolder: the parent constructor first wires the shared views and the action click,
 * then the two grid-only views are looked up, and each must exist in the layout.
 */
package com.zalroria.android.ui.drive.holder;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.zalroria.android.cmu.R;

public class GridHolder_ViewBinding extends BaseHolder_ViewBinding {
  private GridHolder target;

  @UiThread
  public GridHolder_ViewBinding(GridHolder target, View source) {
    super(target, source);

    this.target = target;

    target.folder = Utils.findRequiredViewAsType(source, R.id.folder, "field 'folder'", ImageView.class);
    target.file = Utils.findRequiredViewAsType(source, R.id.file, "field 'file'", ImageView.class);
  }
}
