/*
 * View binding for a web container layout whose root is a ProgressLayout, returned by getRoot.
 */
package com.zalroria.android.databinding;

import androidx.viewbinding.ViewBinding;

import com.github.androidprogresslayout.ProgressLayout;

public final class ViewContainerWebBinding implements ViewBinding {
  private ProgressLayout root;

  @Override
  public ProgressLayout getRoot() {
    return root;
  }
}
