/*
 * Binds the five TextView fields of a FlowHistoryAdapter row holder to the views with the matching
 * ids in the row layout, and nulls them on unbind. The constructor stores the holder as its
 * target. unbind clears that reference first, so calling it a second time throws
 * IllegalStateException rather than clearing twice.
 */
package com.zalroria.android.ui.flow.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalroria.android.cmu.R;

public class FlowHistoryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FlowHistoryAdapter.ViewHolder target;

  @UiThread
  public FlowHistoryAdapter$ViewHolder_ViewBinding(FlowHistoryAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the quoted field if the view is missing or
    // is not a TextView.
    target.action = Utils.findRequiredViewAsType(source, R.id.action, "field 'action'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.step = Utils.findRequiredViewAsType(source, R.id.step, "field 'step'", TextView.class);
    target.auditor = Utils.findRequiredViewAsType(source, R.id.auditor, "field 'auditor'", TextView.class);
    target.opinion = Utils.findRequiredViewAsType(source, R.id.opinion, "field 'opinion'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FlowHistoryAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.action = null;
    target.date = null;
    target.step = null;
    target.auditor = null;
    target.opinion = null;
  }
}
