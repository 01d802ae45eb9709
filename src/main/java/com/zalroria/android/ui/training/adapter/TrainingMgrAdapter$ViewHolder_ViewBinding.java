/*
 * Connects a TrainingMgrAdapter.ViewHolder to its row. Seven TextViews and one TableRow are found
 * by id and stored in the holder, and the action view also gets a debounced click listener that
 * calls onAction. A lookup throws if a view is absent or of the wrong type. unbind clears all
 * eight fields and the action listener, once only.
 */
package com.zalroria.android.ui.training.adapter;

import android.view.View;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalroria.android.cmu.R;

public class TrainingMgrAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TrainingMgrAdapter.ViewHolder target;

  /**
   * Held apart from target.action so its click listener can still be removed in unbind after that
   * field is nulled.
   */
  private View actionView;

  @UiThread
  public TrainingMgrAdapter$ViewHolder_ViewBinding(TrainingMgrAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.branch = Utils.findRequiredViewAsType(source, R.id.branch, "field 'branch'", TextView.class);
    target.room = Utils.findRequiredViewAsType(source, R.id.room, "field 'room'", TextView.class);
    target.start = Utils.findRequiredViewAsType(source, R.id.start, "field 'start'", TextView.class);
    target.end = Utils.findRequiredViewAsType(source, R.id.end, "field 'end'", TextView.class);
    // The same view is both a field and a click source, so one lookup is cast, stored and given
    // the listener.
    view = Utils.findRequiredView(source, R.id.action, "field 'action' and method 'onAction'");
    target.action = Utils.castView(view, R.id.action, "field 'action'", TextView.class);
    actionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAction();
      }
    });
    target.food = Utils.findRequiredViewAsType(source, R.id.food, "field 'food'", TextView.class);
    // food_row is cast to TableRow, so the layout must have a TableRow with that id.
    target.foodRow = Utils.findRequiredViewAsType(source, R.id.food_row, "field 'foodRow'", TableRow.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrainingMgrAdapter.ViewHolder target = this.target;
    // target is nulled before the views, so a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.branch = null;
    target.room = null;
    target.start = null;
    target.end = null;
    target.action = null;
    target.food = null;
    target.foodRow = null;

    actionView.setOnClickListener(null);
    actionView = null;
  }
}
