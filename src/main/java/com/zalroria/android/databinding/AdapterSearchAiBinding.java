/*
 * Implements ViewBinding with one ConstraintLayout rootView field, which getRoot returns
 * unchanged; no child views are bound.
 */
package com.zalroria.android.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class AdapterSearchAiBinding implements ViewBinding {
  private ConstraintLayout rootView;

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
