/*
 * ViewBinding holding a single FrameLayout field that getRoot returns, typed as FrameLayout, as
 * the layout's top-level view.
 */
package com.zalroria.android.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class AdapterForumContentBinding implements ViewBinding {
  @NonNull
  private FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

}
