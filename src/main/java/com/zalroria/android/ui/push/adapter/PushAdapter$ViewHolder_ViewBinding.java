/*
 * Binds the label and switch of a PushAdapter.ViewHolder row and clears them on unbind; unlike the
 * OtherHolder binding there is no time view, as push-option rows show only a name and a switch.
 */
package com.zalroria.android.ui.push.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalroria.android.cmu.R;

public class PushAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PushAdapter.ViewHolder target;

  @UiThread
  public PushAdapter$ViewHolder_ViewBinding(PushAdapter.ViewHolder target, View source) {
    this.target = target;

    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
    target.switcher = Utils.findRequiredViewAsType(source, R.id.switcher, "field 'switcher'", SwitchCompat.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PushAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the stored target first makes any later unbind throw instead of clearing twice.
    this.target = null;

    target.type = null;
    target.switcher = null;
  }
}
