/*
 * Binds a TrainingFoodStudentAdapter.ViewHolder's name and dept TextViews from its row by id,
 * throwing if either is missing or of the wrong type. unbind clears both fields.
 */
package com.zalroria.android.ui.training.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalroria.android.cmu.R;

public class TrainingFoodStudentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TrainingFoodStudentAdapter.ViewHolder target;

  @UiThread
  public TrainingFoodStudentAdapter$ViewHolder_ViewBinding(TrainingFoodStudentAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.dept = Utils.findRequiredViewAsType(source, R.id.dept, "field 'dept'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrainingFoodStudentAdapter.ViewHolder target = this.target;
    // target is nulled first, so calling unbind a second time fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.dept = null;
  }
}
