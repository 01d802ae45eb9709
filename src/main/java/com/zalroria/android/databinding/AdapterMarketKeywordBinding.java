/*
 * ViewBinding holding a single TextView field that getRoot returns, typed as TextView, as the
 * layout's top-level view.
 */
package com.zalroria.android.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class AdapterMarketKeywordBinding implements ViewBinding {
  @NonNull
  private TextView rootView;

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

}
