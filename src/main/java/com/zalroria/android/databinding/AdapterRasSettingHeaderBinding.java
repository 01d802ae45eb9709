/*
 * Implements ViewBinding with one FrameLayout rootView field, which getRoot returns unchanged; no
 * children bound.
 */
package com.zalroria.android.databinding;

import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

public final class AdapterRasSettingHeaderBinding implements ViewBinding {
  private FrameLayout rootView;

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }
}
