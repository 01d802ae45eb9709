/*
 * Wires a SortDialog to its inflated layout: fills the two label fields and routes clicks on both
 * rows to SortDialog.onClick, passing the clicked row so the dialog can switch on its id. unbind
 * reverses this once, nulling the fields and detaching the listeners.
 */
package com.zalroria.android.ui.search.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalroria.android.cmu.R;

public class SortDialog_ViewBinding implements Unbinder {
  private SortDialog target;

  /**
   * Row views are kept here so unbind can still detach their listeners after the target reference
   * is cleared.
   */
  private View exactRowView;

  private View timeRowView;

  @UiThread
  public SortDialog_ViewBinding(final SortDialog target, View source) {
    this.target = target;

    View view;
    target.mExact = Utils.findRequiredViewAsType(source, R.id.exact, "field 'mExact'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, androidx.media.R.id.time, "field 'mTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.exact_row, "method 'onClick'");
    exactRowView = view;
    // The debouncing listener drops further clicks until it resets, so a quick double tap reports
    // one selection.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.time_row, "method 'onClick'");
    timeRowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SortDialog target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mExact = null;
    target.mTime = null;

    exactRowView.setOnClickListener(null);
    exactRowView = null;
    timeRowView.setOnClickListener(null);
    timeRowView = null;
  }
}
