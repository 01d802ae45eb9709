/*
 * View binding for the Ras top layout, whose root TableRow getRoot returns.
 */
package com.zalroria.android.databinding;

import android.widget.TableRow;

import androidx.viewbinding.ViewBinding;

public final class ViewRasTopBinding implements ViewBinding {
  private TableRow root;

  @Override
  public TableRow getRoot() {
    return root;
  }
}
