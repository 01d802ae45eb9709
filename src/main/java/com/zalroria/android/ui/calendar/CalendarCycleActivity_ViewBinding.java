/*
 * Binds the radio group and the end date label into CalendarCycleActivity, and sends debounced
 * clicks on the cycle row to onCycle().
 */
package com.zalroria.android.ui.calendar;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.base.BaseActivity_ViewBinding;

public class CalendarCycleActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CalendarCycleActivity activity;

  private View cycleView;

  @UiThread
  public CalendarCycleActivity_ViewBinding(CalendarCycleActivity target, View source) {
    super(target, source);

    this.activity = target;

    target.mGroup = Utils.findRequiredViewAsType(source, R.id.group, "field 'mGroup'", RadioGroup.class);
    target.mEndDate = Utils.findRequiredViewAsType(source, R.id.endDate, "field 'mEndDate'", TextView.class);
    // The cycle row is kept only so it can hold its listener, because the activity has no field
    // for it. A layout without this id throws when bound.
    cycleView = Utils.findRequiredView(source, R.id.cycle, "method 'onCycle'");
    cycleView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCycle();
      }
    });
  }
}
