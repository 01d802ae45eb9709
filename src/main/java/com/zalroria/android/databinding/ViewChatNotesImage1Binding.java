/*
 * View binding for a chat notes image layout whose root is an ImageView from getRoot.
 */
package com.zalroria.android.databinding;

import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

public final class ViewChatNotesImage1Binding implements ViewBinding {
  private ImageView root;

  @Override
  public ImageView getRoot() {
    return root;
  }
}
