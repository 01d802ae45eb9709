/*
 * Wires a BaseHolder's views. The constructor looks up each required view by id and assigns it to
 * the holder's fields, and puts a debounced click listener on the action view that calls onAction.
 * unbind reverses this and may run only once per binding.
 */
package com.zalroria.android.ui.drive.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalroria.android.cmu.R;

public class BaseHolder_ViewBinding implements Unbinder {
  private BaseHolder target;

  private View actionView;

  @UiThread
  public BaseHolder_ViewBinding(BaseHolder target, View source) {
    this.target = target;

    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", ImageView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    View view;
    // One lookup serves both the action field and its click handler, so the view is kept to detach
    // the listener in unbind.
    view = Utils.findRequiredView(source, R.id.action, "field 'action' and method 'onAction'");
    target.action = Utils.castView(view, R.id.action, "field 'action'", ImageView.class);
    actionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAction();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    BaseHolder target = this.target;
    // A second unbind finds target already null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.type = null;
    target.image = null;
    target.title = null;
    target.action = null;

    actionView.setOnClickListener(null);
    actionView = null;
  }
}
