/*
 * ViewBinding holding a single CardView field that getRoot returns, typed as CardView, as the
 * layout's top-level view.
 */
package com.zalroria.android.databinding;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

public final class AdapterMailSignBinding implements ViewBinding {
  @NonNull
  private CardView rootView;

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

}
