/*
 * Looks up the seven views of one application row by id and stores them on a
 * TrainingApplyAdapter.ViewHolder, then clears them in unbind. No click listeners are attached
 * here; the holder sets its own row click. A lookup fails if an id is absent from source or the
 * view is not the named type. unbind works once; a second call throws because target is already
 * null.
 */
package com.zalroria.android.ui.training.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.media.R;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class TrainingApplyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TrainingApplyAdapter.ViewHolder target;

  @UiThread
  public TrainingApplyAdapter$ViewHolder_ViewBinding(TrainingApplyAdapter.ViewHolder target, View source) {
    this.target = target;

    // The time id is taken from androidx.media.R. Every other id uses com.zalroria.android.cmu.R by
    // full name.
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, com.zalroria.android.cmu.R.id.name, "field 'name'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, com.zalroria.android.cmu.R.id.status, "field 'status'", TextView.class);
    target.room = Utils.findRequiredViewAsType(source, com.zalroria.android.cmu.R.id.room, "field 'room'", TextView.class);
    target.student = Utils.findRequiredViewAsType(source, com.zalroria.android.cmu.R.id.student, "field 'student'", TextView.class);
    target.apply = Utils.findRequiredViewAsType(source, com.zalroria.android.cmu.R.id.apply, "field 'apply'", TextView.class);
    // recycler is the nested list that TrainingApplyAdapter fills with sign entries.
    target.recycler = Utils.findRequiredViewAsType(source, com.zalroria.android.cmu.R.id.recycler, "field 'recycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrainingApplyAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a repeated unbind hit the null check instead of
    // running again.
    this.target = null;

    target.time = null;
    target.name = null;
    target.status = null;
    target.room = null;
    target.student = null;
    target.apply = null;
    target.recycler = null;
  }
}
