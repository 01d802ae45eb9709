/*
 * Connects CalendarInviteActivity's list and add-button fields to the views in its layout and
 * routes add-button taps to onAdd. Both views use ButterKnife's required lookups, which throw when
 * an id is missing. The quoted descriptions only feed that error message.
 */
package com.zalroria.android.ui.calendar;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.base.BaseActivity_ViewBinding;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class CalendarInviteActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CalendarInviteActivity target;

  /**
   * Holds the add button after its click listener has been attached.
   */
  private View addView;

  @UiThread
  public CalendarInviteActivity_ViewBinding(final CalendarInviteActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    View view;
    // The add button's id comes from the androidx.appcompat resources rather than the app's R,
    // matching the id the activity binds.
    view = Utils.findRequiredView(source, androidx.appcompat.R.id.add, "field 'mAdd' and method 'onAdd'");
    target.mAdd = Utils.castView(view, androidx.appcompat.R.id.add, "field 'mAdd'", FloatingActionButton.class);
    this.addView = view;
    // DebouncingOnClickListener drops taps that come too quickly after one another, so a double
    // tap opens the contact picker only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onAdd();
      }
    });
  }
}
