/*
 * Returns a RelativeLayout root for a view binding through getRoot, binding no child views of its
 * own.
 */
package com.zalroria.android.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityLoginSettingBinding implements ViewBinding {
  @NonNull
  private RelativeLayout root;

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return root;
  }

}
