/*
 * Returns a NestedScrollView root for a view binding through getRoot, binding no child views of
 * its own.
 */
package com.zalroria.android.databinding;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private NestedScrollView root;

  @NonNull
  @Override
  public NestedScrollView getRoot() {
    return root;
  }

}
