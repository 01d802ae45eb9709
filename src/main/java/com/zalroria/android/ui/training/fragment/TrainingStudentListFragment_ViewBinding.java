/*
 * Finds the refresh layout, progress layout and recycler view of a TrainingStudentListFragment in
 * a given view and stores them in its fields; unbind empties those fields once.
 */
package com.zalroria.android.ui.training.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalroria.android.cmu.R;
import com.github.androidprogresslayout.ProgressLayout;

public class TrainingStudentListFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled on unbind, so a null value marks bindings already released.
   */
  private TrainingStudentListFragment target;

  @UiThread
  public TrainingStudentListFragment_ViewBinding(TrainingStudentListFragment target, View source) {
    this.target = target;

    // Fails with the quoted field name if no view with this id exists or it has the wrong type.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mProgressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'mProgressLayout'", ProgressLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    TrainingStudentListFragment target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mProgressLayout = null;
    target.mRecyclerView = null;
  }
}
