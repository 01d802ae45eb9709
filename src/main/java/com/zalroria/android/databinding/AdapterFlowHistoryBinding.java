/*
 * ViewBinding holding a single LinearLayout field that getRoot returns, typed as LinearLayout, as
 * the layout's top-level view.
 */
package com.zalroria.android.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class AdapterFlowHistoryBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

}
