/*
 * Fills BaseHolder's description view from the item view and clears it again on unbind; each
 * subclass binding calls this constructor first.
 */
package com.zalroria.android.ui.flow.holder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalroria.android.cmu.R;

public class BaseHolder_ViewBinding implements Unbinder {
  private BaseHolder target;

  @UiThread
  public BaseHolder_ViewBinding(BaseHolder target, View source) {
    this.target = target;

    // Throws if no view with this id exists or if it is not a TextView.
    target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", TextView.class);
  }

  @Override
  public void unbind() {
    BaseHolder target = this.target;
    // A second unbind is rejected with an exception rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.desc = null;
  }
}
