/*
 * Implements ViewBinding with one LinearLayout field, which getRoot hands back as the top-level
 * view under its narrower LinearLayout type.
 */
package com.zalroria.android.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class AdapterFlowFormTextBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

}
