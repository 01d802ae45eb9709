package com.zalroria.android.ui.ras.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalroria.android.cmu.R;

/**
 * Binds the four row views. Each lookup is required, so a row layout without one of them fails
 * while the holder is built.
 */
public class DiskAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DiskAdapter.ViewHolder target;

  @UiThread
  public DiskAdapter$ViewHolder_ViewBinding(DiskAdapter.ViewHolder target, View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.mount = Utils.findRequiredViewAsType(source, R.id.mount, "field 'mount'", TextView.class);
    target.monitor = Utils.findRequiredViewAsType(source, R.id.monitor, "field 'monitor'", TextView.class);
    target.percent = Utils.findRequiredViewAsType(source, org.altbeacon.beacon.R.id.percent, "field 'percent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiskAdapter.ViewHolder target = this.target;
    // A binding can be cleared only once. Unbind nulls every field so the holder keeps no views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.mount = null;
    target.monitor = null;
    target.percent = null;
  }
}
