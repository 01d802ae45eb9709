/*
 * View binding whose root is a plain View, handed to callers by getRoot.
 */
package com.zalroria.android.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class ViewChatContentOtherInfoBinding implements ViewBinding {
  private View root;

  @Override
  public View getRoot() {
    return root;
  }
}
