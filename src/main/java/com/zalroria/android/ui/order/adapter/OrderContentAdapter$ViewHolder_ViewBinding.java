/*
 * Links an OrderContentAdapter row holder to its views: it stores the name, price, count, image
 * and counter views on the holder and wires the add and sub buttons to the holder's onAdd and
 * onSub. unbind reverses this, clearing the fields and detaching both click listeners.
 */
package com.zalroria.android.ui.order.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalroria.android.cmu.R;

public class OrderContentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OrderContentAdapter.ViewHolder target;

  /**
   * addView and subView are kept only so unbind can detach their click listeners.
   */
  private View addView;

  private View subView;

  @UiThread
  public OrderContentAdapter$ViewHolder_ViewBinding(final OrderContentAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, androidx.biometric.R.id.image, "field 'image'", ImageView.class);
    target.counter = Utils.findRequiredViewAsType(source, R.id.counter, "field 'counter'", ViewGroup.class);
    // The description string names the target in the exception thrown when a required view is
    // missing from the row layout.
    view = Utils.findRequiredView(source, androidx.appcompat.R.id.add, "method 'onAdd'");
    addView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has run once after a
    // handled click, so taps landing together call onAdd only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAdd();
      }
    });
    view = Utils.findRequiredView(source, R.id.sub, "method 'onSub'");
    subView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSub();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderContentAdapter.ViewHolder target = this.target;
    // Calling unbind twice fails here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.price = null;
    target.count = null;
    target.image = null;
    target.counter = null;

    addView.setOnClickListener(null);
    addView = null;
    subView.setOnClickListener(null);
    subView = null;
  }
}
