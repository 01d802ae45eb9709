/*
 * Looks up the type icon and five TextViews of one training class row and stores them on a
 * TrainingClassAdapter.ViewHolder, then nulls them in unbind. No listeners are set here; the
 * holder registers its own row click. A missing id or a view of the wrong type makes the
 * constructor fail. A second unbind throws because target is already cleared.
 */
package com.zalroria.android.ui.training.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalroria.android.cmu.R;

public class TrainingClassAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TrainingClassAdapter.ViewHolder target;

  @UiThread
  public TrainingClassAdapter$ViewHolder_ViewBinding(TrainingClassAdapter.ViewHolder target, View source) {
    this.target = target;

    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.branch = Utils.findRequiredViewAsType(source, R.id.branch, "field 'branch'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    // The time id is taken from androidx.media.R, unlike the other ids, which use
    // com.zalroria.android.cmu.R.
    target.time = Utils.findRequiredViewAsType(source, androidx.media.R.id.time, "field 'time'", TextView.class);
    target.dept = Utils.findRequiredViewAsType(source, R.id.dept, "field 'dept'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrainingClassAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes the null check above catch a repeated unbind.
    this.target = null;

    target.type = null;
    target.name = null;
    target.branch = null;
    target.status = null;
    target.time = null;
    target.dept = null;
  }
}
