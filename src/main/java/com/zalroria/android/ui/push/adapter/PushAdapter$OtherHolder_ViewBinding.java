/*
 * Looks up the label, time text and switch in an inflated row and stores them in a
 * PushAdapter.OtherHolder's fields, then clears those fields on unbind. Each lookup is required,
 * so a layout missing any of the three ids fails at bind time rather than leaving a null field.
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

public class PushAdapter$OtherHolder_ViewBinding implements Unbinder {
  private PushAdapter.OtherHolder target;

  @UiThread
  public PushAdapter$OtherHolder_ViewBinding(PushAdapter.OtherHolder target, View source) {
    this.target = target;

    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, androidx.media.R.id.time, "field 'time'", TextView.class);
    target.switcher = Utils.findRequiredViewAsType(source, R.id.switcher, "field 'switcher'", SwitchCompat.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PushAdapter.OtherHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the stored target before the fields makes a second unbind hit the check above and
    // throw.
    this.target = null;

    target.type = null;
    target.time = null;
    target.switcher = null;
  }
}
