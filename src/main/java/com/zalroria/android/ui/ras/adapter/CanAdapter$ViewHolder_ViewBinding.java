package com.zalroria.android.ui.ras.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalroria.android.cmu.R;

/**
 * Binds the can text view of a row holder, and clears it again on unbind.
 */
public class CanAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CanAdapter.ViewHolder target;

  @UiThread
  public CanAdapter$ViewHolder_ViewBinding(CanAdapter.ViewHolder target, View source) {
    this.target = target;

    target.can = Utils.findRequiredViewAsType(source, R.id.can, "field 'can'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CanAdapter.ViewHolder target = this.target;
    // A binding can be cleared only once; a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.can = null;
  }
}
