/*
 * View binding for the Ras content menu layout, whose root ScrollView getRoot returns.
 */
package com.zalroria.android.databinding;

import android.widget.ScrollView;

import androidx.viewbinding.ViewBinding;

public final class ViewRasContentMenuBinding implements ViewBinding {
  private ScrollView root;

  @Override
  public ScrollView getRoot() {
    return root;
  }
}
