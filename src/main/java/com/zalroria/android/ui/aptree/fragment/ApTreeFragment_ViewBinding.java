/*
 * Connects ApTreeFragment's swipe-refresh layout, progress layout and recycler view fields to
 * views found by id in the given root, and sets them back to null on unbind.
 */
package com.zalroria.android.ui.aptree.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalroria.android.cmu.R;
import com.github.androidprogresslayout.ProgressLayout;

public class ApTreeFragment_ViewBinding implements Unbinder {
  private ApTreeFragment target;

  @UiThread
  public ApTreeFragment_ViewBinding(ApTreeFragment target, View source) {
    this.target = target;

    // Each required lookup fails if the id is absent or the view has another type, and the quoted
    // field name goes into the error message.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field \'mSwipeRefreshLayout\'", SwipeRefreshLayout.class);
    target.mProgressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field \'mProgressLayout\'", ProgressLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field \'mRecyclerView\'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ApTreeFragment target = this.target;
    // A second unbind throws, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mProgressLayout = null;
    target.mRecyclerView = null;
  }
}
