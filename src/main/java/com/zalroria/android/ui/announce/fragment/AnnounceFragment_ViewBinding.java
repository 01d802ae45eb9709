/*
 * Connects AnnounceFragment's annotated view fields to the inflated layout and routes add-button
 * clicks to onAdd. The constructor runs once per inflated view. unbind reverses every assignment
 * and may run only once per binding.
 */
package com.zalroria.android.ui.announce.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalroria.android.cmu.R;
import com.github.androidprogresslayout.ProgressLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class AnnounceFragment_ViewBinding implements Unbinder {
  private AnnounceFragment target;
  private View addView;

  @UiThread
  public AnnounceFragment_ViewBinding (final AnnounceFragment target, View source) {
    this.target = target;
    // Each lookup fails with an exception naming the field if the id is missing from the layout or
    // has the wrong type.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType (source, R.id.refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mProgressLayout = Utils.findRequiredViewAsType (source, R.id.progress_layout, "field 'mProgressLayout'", ProgressLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType (source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // The add view is kept in a field so that unbind can remove its click listener.
    addView = Utils.findRequiredView (source, R.id.add, "field 'mAdd' and method 'onAdd'");
    target.mAdd = Utils.castView (addView, R.id.add, "field 'mAdd'", FloatingActionButton.class);
    // Butter Knife's debouncing listener drops repeated clicks that arrive in quick succession, so
    // one tap does not open the edit screen twice.
    addView.setOnClickListener (new DebouncingOnClickListener() {
      @Override
      public void doClick (View v) {
        target.onAdd();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AnnounceFragment target = this.target;
    // A second call to unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException ("Bindings already cleared.");
    this.target = null;
    target.mSwipeRefreshLayout = null;
    target.mProgressLayout = null;
    target.mRecyclerView = null;
    target.mAdd = null;
    addView.setOnClickListener (null);
    addView = null;
  }
}
