/*
 * Connects a TaskAdapter.ViewHolder to its row layout. The constructor finds the status, subject,
 * priority and date views in the source view and stores them in the holder's fields. It also sends
 * clicks on the status image to the holder's onStatus through a debouncing listener. unbind undoes
 * this: it nulls the holder's fields and removes the click listener, so it only makes sense after
 * the constructor has run.
 */
package com.zalroria.android.ui.task.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalroria.android.cmu.R;

public class TaskAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TaskAdapter.ViewHolder target;

  /**
   * Kept so unbind can remove the click listener from the status view after the holder's own field
   * has been nulled.
   */
  private View statusView;

  @UiThread
  public TaskAdapter$ViewHolder_ViewBinding(final TaskAdapter.ViewHolder target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.status, "field 'status' and method 'onStatus'");
    target.status = Utils.castView(view, R.id.status, "field 'status'", ImageView.class);
    statusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onStatus();
      }
    });
    target.subject = Utils.findRequiredViewAsType(source, R.id.subject, "field 'subject'", TextView.class);
    target.priority = Utils.findRequiredViewAsType(source, R.id.priority, "field 'priority'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so the bindings can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.status = null;
    target.subject = null;
    target.priority = null;
    target.date = null;

    statusView.setOnClickListener(null);
    statusView = null;
  }
}
