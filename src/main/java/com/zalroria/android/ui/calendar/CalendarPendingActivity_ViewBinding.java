/*
 * Assigns CalendarPendingActivity's progress layout and list fields from its layout. It uses
 * ButterKnife's required lookups, which throw when an id is missing, and binds no click handlers.
 */
package com.zalroria.android.ui.calendar;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.base.BaseActivity_ViewBinding;
import com.github.androidprogresslayout.ProgressLayout;

public class CalendarPendingActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CalendarPendingActivity target;

  @UiThread
  public CalendarPendingActivity_ViewBinding(CalendarPendingActivity target, View source) {
    super(target, source);

    this.target = target;

    // The quoted field description appears only in the error message of a failed lookup.
    target.mProgressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'mProgressLayout'", ProgressLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }
}
