/*
 * Connects SearchAiFragment's bound fields to views in its inflated layout and sends clicks on the
 * develop view to onDevelop. The constructor looks up each view by id and fails if a required view
 * is missing or has the wrong type. unbind clears those fields and the click listener again, and
 * it can succeed only once per binding.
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

public class SearchAiFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private SearchAiFragment target;

  /**
   * Kept so unbind can detach the click listener it installed.
   */
  private View developView;

  @UiThread
  public SearchAiFragment_ViewBinding(final SearchAiFragment target, View source) {
    this.target = target;

    target.mProgressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'mProgressLayout'", ProgressLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mAiSummary = Utils.findRequiredViewAsType(source, R.id.ai_summary, "field 'mAiSummary'", TextView.class);
    target.mCountRow = Utils.findRequiredView(source, R.id.count_row, "field 'mCountRow'");
    target.mCount = Utils.findRequiredViewAsType(source, R.id.count, "field 'mCount'", TextView.class);
    target.mMore = Utils.findRequiredViewAsType(source, R.id.more, "field 'mMore'", TextView.class);
    View view;
    // The develop view serves both as a field and as a click target, so it is looked up once and
    // then cast for the field.
    view = Utils.findRequiredView(source, R.id.develop, "field 'mDevelop' and method 'onDevelop'");
    target.mDevelop = Utils.castView(view, R.id.develop, "field 'mDevelop'", TextView.class);
    developView = view;
    // The debouncing listener ignores repeat clicks that arrive in quick succession, so a double
    // tap opens the chat only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDevelop();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchAiFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressLayout = null;
    target.mRecyclerView = null;
    target.mAiSummary = null;
    target.mCountRow = null;
    target.mCount = null;
    target.mMore = null;
    target.mDevelop = null;

    // Detaching the listener drops the anonymous listener's reference to the fragment.
    developView.setOnClickListener(null);
    developView = null;
  }
}
