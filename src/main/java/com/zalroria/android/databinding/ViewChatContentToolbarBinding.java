/*
 * View binding for a chat toolbar layout whose root is an AppCompat Toolbar from getRoot.
 */
package com.zalroria.android.databinding;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

public final class ViewChatContentToolbarBinding implements ViewBinding {
  private Toolbar root;

  @Override
  public Toolbar getRoot() {
    return root;
  }
}
