/*
 * Binds OrderEditActivity's list, total text and done button from the inflated view and sends done
 * clicks to onDone.
 */
package com.zalroria.android.ui.order;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.base.BaseActivity_ViewBinding;

public class OrderEditActivity_ViewBinding extends BaseActivity_ViewBinding {
  private OrderEditActivity target;

  private View doneView;

  @UiThread
  public OrderEditActivity_ViewBinding(OrderEditActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mTotal = Utils.findRequiredViewAsType(source, R.id.total, "field 'mTotal'", TextView.class);
    // The done view is fetched once, cast into mDone and kept in doneView; a missing id raises an
    // error naming both the field and the method.
    View view = Utils.findRequiredView(source, R.id.done, "field 'mDone' and method 'onDone'");
    target.mDone = Utils.castView(view, R.id.done, "field 'mDone'", Button.class);
    doneView = view;
    // Debouncing keeps a fast double tap from calling onDone twice, which would send the order
    // again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDone();
      }
    });
  }
}
