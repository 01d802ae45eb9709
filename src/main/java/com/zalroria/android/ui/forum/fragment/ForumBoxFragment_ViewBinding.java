/*
 * Wires ForumBoxFragment's progress layout, swipe-refresh layout and RecyclerView from the
 * inflated view by id, and clears those fields again on unbind.
 */
package com.zalroria.android.ui.forum.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalroria.android.cmu.R;
import com.github.androidprogresslayout.ProgressLayout;

public class ForumBoxFragment_ViewBinding implements Unbinder {
  private ForumBoxFragment target;

  @UiThread
  public ForumBoxFragment_ViewBinding(ForumBoxFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails rather than returning null if an id is missing or the view has
    // another type. The quoted field name only appears in that failure message.
    target.mProgressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'mProgressLayout'", ProgressLayout.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForumBoxFragment target = this.target;
    // unbind may run only once; the target is nulled first, so a second call reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressLayout = null;
    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
