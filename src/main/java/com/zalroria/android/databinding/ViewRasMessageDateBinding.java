/*
 * View binding for the Ras message date layout, whose root TextView getRoot returns.
 */
package com.zalroria.android.databinding;

import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class ViewRasMessageDateBinding implements ViewBinding {
  private TextView root;

  @Override
  public TextView getRoot() {
    return root;
  }
}
