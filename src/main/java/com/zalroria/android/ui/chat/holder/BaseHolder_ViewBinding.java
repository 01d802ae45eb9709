/*
 * Binds the date text view shared by every chat row and clears it on unbind.
 * ActionHolder_ViewBinding calls this constructor first and this unbind last.
 */
package com.zalroria.android.ui.chat.holder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalroria.android.cmu.R;

public class BaseHolder_ViewBinding implements Unbinder {
  private BaseHolder target;

  @UiThread
  public BaseHolder_ViewBinding(BaseHolder target, View source) {
    this.target = target;

    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    BaseHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target makes a repeat unbind throw.
    this.target = null;

    target.date = null;
  }
}
