/*
 * Implements ViewBinding with one RelativeLayout field, which getRoot hands back as the top-level
 * view under its narrower RelativeLayout type.
 */
package com.zalroria.android.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class AdapterMarketBinding implements ViewBinding {
  @NonNull
  private RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

}
