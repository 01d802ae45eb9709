/*
 * Fills OrderOtherActivity's four text fields from the inflated view after the base binding runs.
 */
package com.zalroria.android.ui.order;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.base.BaseActivity_ViewBinding;

public class OrderOtherActivity_ViewBinding extends BaseActivity_ViewBinding {
  private OrderOtherActivity target;

  @UiThread
  public OrderOtherActivity_ViewBinding(OrderOtherActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each required lookup throws an error naming the field if its id is missing or is not a
    // TextView, so the layout must declare all four.
    target.mDeadline = Utils.findRequiredViewAsType(source, R.id.deadline, "field 'mDeadline'", TextView.class);
    target.mDesc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'mDesc'", TextView.class);
    target.mFrom = Utils.findRequiredViewAsType(source, R.id.from, "field 'mFrom'", TextView.class);
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'mPhone'", TextView.class);
  }
}
