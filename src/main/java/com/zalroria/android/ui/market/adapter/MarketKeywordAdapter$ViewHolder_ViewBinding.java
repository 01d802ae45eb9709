/*
 * Looks up the required text view by id in the keyword row and assigns it to
 * MarketKeywordAdapter.ViewHolder, failing when the row lacks it. unbind clears that field and
 * nulls the target first, so a second call throws instead of clearing again.
 */
package com.zalroria.android.ui.market.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.media.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MarketKeywordAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MarketKeywordAdapter.ViewHolder target;

  @UiThread
  public MarketKeywordAdapter$ViewHolder_ViewBinding(MarketKeywordAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MarketKeywordAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text = null;
  }
}
