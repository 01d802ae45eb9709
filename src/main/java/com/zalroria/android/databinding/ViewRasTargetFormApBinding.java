/*
 * View binding for the Ras target Ap form, exposing its LinearLayout root via getRoot.
 */
package com.zalroria.android.databinding;

import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class ViewRasTargetFormApBinding implements ViewBinding {
  private LinearLayout root;

  @Override
  public LinearLayout getRoot() {
    return root;
  }
}
