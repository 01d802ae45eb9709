/*
 * View binding for a refreshable container with a button, rooted in a CoordinatorLayout from
 * getRoot.
 */
package com.zalroria.android.databinding;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

public final class ViewContainerRefreshFabBinding implements ViewBinding {
  private CoordinatorLayout root;

  @Override
  public CoordinatorLayout getRoot() {
    return root;
  }
}
