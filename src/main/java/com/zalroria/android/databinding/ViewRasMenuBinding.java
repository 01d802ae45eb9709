/*
 * View binding for the Ras menu layout, whose root is a CardView from getRoot.
 */
package com.zalroria.android.databinding;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

public final class ViewRasMenuBinding implements ViewBinding {
  private CardView root;

  @Override
  public CardView getRoot() {
    return root;
  }
}
