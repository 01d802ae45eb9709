/*
 * Holds only a LinearLayout rootView field, which getRoot returns unchanged to satisfy
 * ViewBinding.
 */
package com.zalroria.android.databinding;

import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class AdapterRasMessageMediaOtherBinding implements ViewBinding {
  private LinearLayout rootView;

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
