/*
 * Connects a MarketAdapter.ViewHolder to the views of one inflated row. The constructor looks up
 * each required view by id in the source view, assigns it to the holder's fields, and sends clicks
 * on the action view to the holder's onAction. unbind reverses this by clearing the holder's
 * fields and that click listener, and it can run only once per binding.
 */
package com.zalroria.android.ui.market.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalroria.android.cmu.R;

public class MarketAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MarketAdapter.ViewHolder target;

  /**
   * Kept separately so unbind can still remove the click listener after the holder's action field
   * has been cleared.
   */
  private View action;

  @UiThread
  public MarketAdapter$ViewHolder_ViewBinding(MarketAdapter.ViewHolder target, View source) {
    this.target = target;

    View view;
    target.badge = Utils.findRequiredView(source, R.id.badge, "field 'badge'");
    target.icon = Utils.findRequiredViewAsType(source, androidx.media.R.id.icon, "field 'icon'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    view = Utils.findRequiredView(source, R.id.action, "field 'action' and method 'onAction'");
    target.action = Utils.castView(view, R.id.action, "field 'action'", TextView.class);
    action = view;
    // The debouncing listener drops clicks that arrive in quick succession, so one tap reaches
    // onAction once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAction();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MarketAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.badge = null;
    target.icon = null;
    target.name = null;
    target.date = null;
    target.action = null;

    action.setOnClickListener(null);
    action = null;
  }
}
