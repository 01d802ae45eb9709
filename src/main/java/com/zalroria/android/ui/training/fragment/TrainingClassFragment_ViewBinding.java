/*
 * Connects TrainingClassFragment to its layout by looking up its six bound views by id, and fails
 * at bind time if any of them is missing. Clicks on the start and end date fields are routed to
 * onDate. The binding keeps its own references to those two clickable views so unbind can detach
 * their listeners as well as set the fragment's fields to null.
 */
package com.zalroria.android.ui.training.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalroria.android.cmu.R;
import com.github.androidprogresslayout.ProgressLayout;

public class TrainingClassFragment_ViewBinding implements Unbinder {
  private TrainingClassFragment target;

  private View startDateView;

  private View endDateView;

  @UiThread
  public TrainingClassFragment_ViewBinding(final TrainingClassFragment target, View source) {
    this.target = target;

    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mProgressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'mProgressLayout'", ProgressLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSearchLayout = Utils.findRequiredViewAsType(source, R.id.search_layout, "field 'mSearchLayout'", ViewGroup.class);
    View view = Utils.findRequiredView(source, R.id.start, "field 'mStart' and method 'onDate'");
    target.mStart = Utils.castView(view, R.id.start, "field 'mStart'", TextView.class);
    startDateView = view;
    // The debouncing listener drops a click that follows another too closely, so a double tap
    // opens only one date picker. The clicked view is cast to TextView and passed to onDate, which
    // is how onDate knows which field to read and later update.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDate(Utils.castParam(p0, "doClick", 0, "onDate", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.end, "field 'mEnd' and method 'onDate'");
    target.mEnd = Utils.castView(view, R.id.end, "field 'mEnd'", TextView.class);
    endDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDate(Utils.castParam(p0, "doClick", 0, "onDate", 0, TextView.class));
      }
    });
  }

  @Override
  public void unbind() {
    TrainingClassFragment target = this.target;
    // target is set to null on the first call, so unbinding a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mProgressLayout = null;
    target.mRecyclerView = null;
    target.mSearchLayout = null;
    target.mStart = null;
    target.mEnd = null;

    // Clearing the listeners releases the anonymous click handlers, which still hold the fragment
    // as target.
    startDateView.setOnClickListener(null);
    startDateView = null;
    endDateView.setOnClickListener(null);
    endDateView = null;
  }
}
