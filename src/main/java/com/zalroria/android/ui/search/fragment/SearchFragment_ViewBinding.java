/*
 * Connects SearchFragment's bound fields to views in its layout and sends clicks on the sort view
 * to onSort. Each view is looked up by id and must exist with the expected type. unbind clears the
 * fields and the click listener, and it may run only once.
 */
package com.zalroria.android.ui.search.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalroria.android.cmu.R;
import com.github.androidprogresslayout.ProgressLayout;

public class SearchFragment_ViewBinding implements Unbinder {
  private SearchFragment target;

  /**
   * Kept so unbind can remove the click listener it installed.
   */
  private View sortView;

  @UiThread
  public SearchFragment_ViewBinding(final SearchFragment target, View source) {
    this.target = target;

    target.mProgressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'mProgressLayout'", ProgressLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mCount = Utils.findRequiredViewAsType(source, R.id.count, "field 'mCount'", TextView.class);
    View view;
    // The sort view is both a field and a click target, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.sort, "field 'mSort' and method 'onSort'");
    target.mSort = Utils.castView(view, R.id.sort, "field 'mSort'", TextView.class);
    sortView = view;
    // Repeat clicks in quick succession are ignored, so one tap opens one dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSort();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchFragment target = this.target;
    // Calling unbind again after the fields are cleared throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressLayout = null;
    target.mRecyclerView = null;
    target.mCount = null;
    target.mSort = null;

    // Removing the listener drops its reference to the fragment.
    sortView.setOnClickListener(null);
    sortView = null;
  }
}
