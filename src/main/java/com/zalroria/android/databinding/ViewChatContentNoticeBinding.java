/*
 * View binding for a chat notice layout, exposing its FrameLayout root through getRoot.
 */
package com.zalroria.android.databinding;

import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

public final class ViewChatContentNoticeBinding implements ViewBinding {
  private FrameLayout root;

  @Override
  public FrameLayout getRoot() {
    return root;
  }
}
