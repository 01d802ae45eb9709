/*
 * Binds a TrainingFoodDeptAdapter.ViewHolder's two TextViews from its row by id, throwing if
 * either one is missing or is not a TextView. unbind clears both fields.
 */
package com.zalroria.android.ui.training.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalroria.android.cmu.R;

public class TrainingFoodDeptAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TrainingFoodDeptAdapter.ViewHolder target;

  @UiThread
  public TrainingFoodDeptAdapter$ViewHolder_ViewBinding(TrainingFoodDeptAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.dept = Utils.findRequiredViewAsType(source, R.id.dept, "field 'dept'", TextView.class);
    target.food = Utils.findRequiredViewAsType(source, R.id.food, "field 'food'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrainingFoodDeptAdapter.ViewHolder target = this.target;
    // The field is cleared before the views, so a repeated unbind fails on this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dept = null;
    target.food = null;
  }
}
