/*
 * View binding for a progress layout whose root is a ProgressBar, returned by getRoot.
 */
package com.zalroria.android.databinding;

import android.widget.ProgressBar;

import androidx.viewbinding.ViewBinding;

public final class ViewProgressBinding implements ViewBinding {
  private ProgressBar root;

  @Override
  public ProgressBar getRoot() {
    return root;
  }
}
