/*
 * Wires a TrainingDigitalEditAdapter.ViewHolder to its row layout. The constructor finds the four
 * date and time TextViews by id, stores them in the holder's fields and gives each one a click
 * listener that calls the matching holder method. unbind undoes this by clearing the holder's
 * fields and then the listeners, and it may run only once per binding.
 */
package com.zalroria.android.ui.training.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalroria.android.cmu.R;

public class TrainingDigitalEditAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TrainingDigitalEditAdapter.ViewHolder target;

  /**
   * These views are kept apart from the holder's fields so unbind can still remove their click
   * listeners after the holder's references are set to null.
   */
  private View startDateView;

  private View startTimeView;

  private View endDateView;

  private View endTimeView;

  @UiThread
  public TrainingDigitalEditAdapter$ViewHolder_ViewBinding(TrainingDigitalEditAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout has no view with this id, and castView throws if that
    // view is not a TextView, so a mismatched layout fails here at bind time rather than on a
    // later tap.
    view = Utils.findRequiredView(source, R.id.start_date, "field 'startDate' and method 'onStartDate'");
    target.startDate = Utils.castView(view, R.id.start_date, "field 'startDate'", TextView.class);
    startDateView = view;
    // DebouncingOnClickListener ignores a click that comes while an earlier one is still being
    // debounced, so a quick double tap calls onStartDate once and opens one picker, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStartDate();
      }
    });
    view = Utils.findRequiredView(source, R.id.start_time, "field 'startTime' and method 'onStartTime'");
    target.startTime = Utils.castView(view, R.id.start_time, "field 'startTime'", TextView.class);
    startTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStartTime();
      }
    });
    view = Utils.findRequiredView(source, R.id.end_date, "field 'endDate' and method 'onEndDate'");
    target.endDate = Utils.castView(view, R.id.end_date, "field 'endDate'", TextView.class);
    endDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEndDate();
      }
    });
    view = Utils.findRequiredView(source, R.id.end_time, "field 'endTime' and method 'onEndTime'");
    target.endTime = Utils.castView(view, R.id.end_time, "field 'endTime'", TextView.class);
    endTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEndTime();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TrainingDigitalEditAdapter.ViewHolder target = this.target;
    // target is copied to a local and the field is nulled before anything else, so a second unbind
    // call fails on this check instead of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.startDate = null;
    target.startTime = null;
    target.endDate = null;
    target.endTime = null;

    startDateView.setOnClickListener(null);
    startDateView = null;
    startTimeView.setOnClickListener(null);
    startTimeView = null;
    endDateView.setOnClickListener(null);
    endDateView = null;
    endTimeView.setOnClickListener(null);
    endTimeView = null;
  }
}
