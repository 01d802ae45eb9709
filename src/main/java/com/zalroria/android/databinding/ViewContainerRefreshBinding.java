/*
 * View binding for a refreshable container layout whose root is a SwipeRefreshLayout, returned by
 * getRoot.
 */
package com.zalroria.android.databinding;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

public final class ViewContainerRefreshBinding implements ViewBinding {
  private SwipeRefreshLayout root;

  @Override
  public SwipeRefreshLayout getRoot() {
    return root;
  }
}
