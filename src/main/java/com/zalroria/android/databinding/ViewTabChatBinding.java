/*
 * View binding for the chat tab layout, exposing its RelativeLayout root through getRoot.
 */
package com.zalroria.android.databinding;

import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

public final class ViewTabChatBinding implements ViewBinding {
  private RelativeLayout root;

  @Override
  public RelativeLayout getRoot() {
    return root;
  }
}
