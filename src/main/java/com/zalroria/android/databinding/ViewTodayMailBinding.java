/*
 * View binding for a card layout; getRoot returns the CardView kept in rootView as the layout's
 * top view.
 */
package com.zalroria.android.databinding;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

public final class ViewTodayMailBinding implements ViewBinding {
  private CardView rootView;

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }
}
