/*
 * Wires one agent row's views to its TrainingAgentAdapter.ViewHolder, routes their clicks back to
 * it, and undoes both in unbind. The constructor finds head, name, other and tech by id and stores
 * them on the holder. It gives other, tech and remove a debouncing click listener that calls
 * onOther, onTech or onRemove. The three clicked views are also kept here so unbind can detach
 * their listeners. unbind works once; a second call finds target null and throws.
 */
package com.zalroria.android.ui.training.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalroria.android.cmu.R;

public class TrainingAgentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TrainingAgentAdapter.ViewHolder target;

  /**
   * Kept only so unbind can detach the click listener; the holder's other field holds the same
   * view cast to TextView.
   */
  private View otherView;

  private View techView;

  private View removeView;

  @UiThread
  public TrainingAgentAdapter$ViewHolder_ViewBinding(final TrainingAgentAdapter.ViewHolder target, View source) {
    this.target = target;

    View view;
    target.head = Utils.findRequiredViewAsType(source, R.id.head, "field 'head'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    // The description string names what needed this view, for the error raised when the id is
    // missing from source.
    view = Utils.findRequiredView(source, R.id.other, "field 'other' and method 'onOther'");
    target.other = Utils.castView(view, R.id.other, "field 'other'", TextView.class);
    otherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOther();
      }
    });
    view = Utils.findRequiredView(source, R.id.tech, "field 'tech' and method 'onTech'");
    target.tech = Utils.castView(view, R.id.tech, "field 'tech'", TextView.class);
    techView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTech();
      }
    });
    // remove has a click handler but no holder field, so it is looked up and kept here only.
    view = Utils.findRequiredView(source, R.id.remove, "method 'onRemove'");
    removeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRemove();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TrainingAgentAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a repeated unbind fail at the null check instead of
    // touching views already released.
    this.target = null;

    target.head = null;
    target.name = null;
    target.other = null;
    target.tech = null;

    // Detaching the listeners drops the anonymous classes, which hold the captured target, from
    // the views.
    otherView.setOnClickListener(null);
    otherView = null;
    techView.setOnClickListener(null);
    techView = null;
    removeView.setOnClickListener(null);
    removeView = null;
  }
}
