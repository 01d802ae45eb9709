/*
 * Binds TrainingLessonAdapter.DayHolder's single which TextView from the day header layout,
 * failing at bind time if the id is absent or not a TextView. unbind nulls the field.
 */
package com.zalroria.android.ui.training.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalroria.android.cmu.R;

public class TrainingLessonAdapter$DayHolder_ViewBinding implements Unbinder {
  private TrainingLessonAdapter.DayHolder target;

  @UiThread
  public TrainingLessonAdapter$DayHolder_ViewBinding(TrainingLessonAdapter.DayHolder target,
      View source) {
    this.target = target;

    target.which = Utils.findRequiredViewAsType(source, R.id.which, "field 'which'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrainingLessonAdapter.DayHolder target = this.target;
    // Because target is nulled right after this check, only the first unbind call gets past it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.which = null;
  }
}
