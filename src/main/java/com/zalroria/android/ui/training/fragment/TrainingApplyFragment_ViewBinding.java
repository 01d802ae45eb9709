/*
 * Binds the three views of TrainingApplyFragment by id to its fields and clears them again on
 * unbind. Each lookup is required, so a layout that lacks one of these ids fails when binding
 * instead of leaving a null field for later.
 */
package com.zalroria.android.ui.training.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalroria.android.cmu.R;
import com.github.androidprogresslayout.ProgressLayout;

public class TrainingApplyFragment_ViewBinding implements Unbinder {
  private TrainingApplyFragment target;

  @UiThread
  public TrainingApplyFragment_ViewBinding(TrainingApplyFragment target, View source) {
    this.target = target;

    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mProgressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'mProgressLayout'", ProgressLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TrainingApplyFragment target = this.target;
    // target is set to null on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mProgressLayout = null;
    target.mRecyclerView = null;
  }
}
