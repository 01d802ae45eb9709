/*
 * Looks up the name and status TextViews of one sign row and stores them on a
 * TrainingApplySignAdapter.ViewHolder. unbind nulls them and throws if called a second time.
 */
package com.zalroria.android.ui.training.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalroria.android.cmu.R;

public class TrainingApplySignAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TrainingApplySignAdapter.ViewHolder target;

  @UiThread
  public TrainingApplySignAdapter$ViewHolder_ViewBinding(TrainingApplySignAdapter.ViewHolder target, View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrainingApplySignAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a later unbind throw.
    this.target = null;

    target.name = null;
    target.status = null;
  }
}
