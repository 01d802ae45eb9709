/*
 * Links an OrderEditAdapter row holder to its views: it stores the name, price, count and remark
 * views on the holder, attaches a TextWatcher that passes each remark edit to the holder's
 * onTextChanged, and wires the add and sub buttons to onAdd and onSub. unbind clears the fields
 * and detaches the watcher and both click listeners.
 */
package com.zalroria.android.ui.order.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalroria.android.cmu.R;

public class OrderEditAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OrderEditAdapter.ViewHolder target;

  private View addView;

  private View subView;

  private View remarkView;

  /**
   * Held so the same watcher instance can be removed in unbind; removeTextChangedListener needs
   * the exact object that was added.
   */
  private TextWatcher remarkTextWatcher;

  @UiThread
  public OrderEditAdapter$ViewHolder_ViewBinding(final OrderEditAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
    // The remark view is looked up once as a plain View, then cast to EditText for the field,
    // while the same View is kept for attaching the watcher.
    view = Utils.findRequiredView(source, R.id.remark, "field 'remark' and method 'onTextChanged'");
    target.remark = Utils.castView(view, R.id.remark, "field 'remark'", EditText.class);
    remarkView = view;
    remarkTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChanged(s);
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(remarkTextWatcher);
    view = Utils.findRequiredView(source, androidx.appcompat.R.id.add, "method 'onAdd'");
    addView = view;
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
    OrderEditAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.price = null;
    target.count = null;
    target.remark = null;

    ((TextView) remarkView).removeTextChangedListener(remarkTextWatcher);
    remarkTextWatcher = null;
    remarkView = null;
    addView.setOnClickListener(null);
    addView = null;
    subView.setOnClickListener(null);
    subView = null;
  }
}
