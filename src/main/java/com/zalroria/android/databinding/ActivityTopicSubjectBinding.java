/*
 * Returns a CoordinatorLayout root for a view binding through getRoot, binding no child views of
 * its own.
 */
package com.zalroria.android.databinding;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

public final class ActivityTopicSubjectBinding implements ViewBinding {
  @NonNull
  private CoordinatorLayout root;

  @NonNull
  @Override
  public CoordinatorLayout getRoot() {
    return root;
  }

}
