/*
 * Binds the five TextView fields of a FlowAdapter row holder to views found by id in the row
 * layout, and clears them again on unbind. The constructor keeps the holder as its target. unbind
 * drops that reference before nulling the fields, so a second call throws instead of clearing
 * twice.
 */
package com.zalroria.android.ui.flow.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalroria.android.cmu.R;

public class FlowAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FlowAdapter.ViewHolder target;

  @UiThread
  public FlowAdapter$ViewHolder_ViewBinding(FlowAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the row or is not a TextView, and
    // the quoted field name goes into that error message.
    target.id = Utils.findRequiredViewAsType(source, R.id.id, "field 'id'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    target.apply = Utils.findRequiredViewAsType(source, R.id.apply, "field 'apply'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FlowAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.id = null;
    target.name = null;
    target.status = null;
    target.apply = null;
    target.date = null;
  }
}
