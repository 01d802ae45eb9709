/*
 * ViewBinding holding a single TableRow field that getRoot returns, typed as TableRow, as the
 * layout's top-level view.
 */
package com.zalroria.android.databinding;

import android.widget.TableRow;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class AdapterDriveMoreBinding implements ViewBinding {
  @NonNull
  private TableRow rootView;

  @Override
  @NonNull
  public TableRow getRoot() {
    return rootView;
  }

}
