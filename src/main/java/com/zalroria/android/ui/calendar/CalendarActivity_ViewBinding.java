/*
 * Binds CalendarActivity's views from a source view after the superclass binding has run. Each
 * required view is looked up by id and cast into the activity's field. The toolbar and add views
 * get click listeners that call onToolbar and onAdd.
 */
package com.zalroria.android.ui.calendar;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.base.BaseActivity_ViewBinding;
import com.github.androidprogresslayout.ProgressLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

public class CalendarActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CalendarActivity target;

  private View toolbarView;

  private View addButton;

  @UiThread
  public CalendarActivity_ViewBinding(final CalendarActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType fails with the quoted field description when the id is absent or the
    // view has another type, so the layout must contain all five views.
    target.mProgressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'mProgressLayout'", ProgressLayout.class);
    target.mCalendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'mCalendarView'", MaterialCalendarView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mTitle = Utils.findRequiredViewAsType(source, androidx.media.R.id.title, "field 'mTitle'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.toolbar, "method 'onToolbar'");
    toolbarView = view;

    // DebouncingOnClickListener drops a click that follows another too closely, so rapid taps
    // don't toggle the app bar twice or open the editor twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onToolbar();
      }
    });
    view = Utils.findRequiredView(source, androidx.appcompat.R.id.add, "method 'onAdd'");
    addButton = view;

    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onAdd();
      }
    });
  }
}
