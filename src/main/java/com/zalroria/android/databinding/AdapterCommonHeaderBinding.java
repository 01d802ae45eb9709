/*
 * Implements ViewBinding with one FrameLayout field, which getRoot hands back as the top-level
 * view under its narrower FrameLayout type.
 */
package com.zalroria.android.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class AdapterCommonHeaderBinding implements ViewBinding {
  @NonNull
  private FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

}
