/*
 * ViewBinding holding a single RelativeLayout field that getRoot returns, typed as RelativeLayout,
 * as the layout's top-level view.
 */
package com.zalroria.android.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class AdapterCommonIconDetailBinding implements ViewBinding {
  @NonNull
  private RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

}
