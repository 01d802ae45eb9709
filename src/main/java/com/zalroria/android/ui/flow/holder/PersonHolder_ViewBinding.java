/*
 * Binds PersonHolder's add button, sending debounced clicks to onAdd, and its flow layout of
 * contact chips. Each lookup throws if the view is missing or has the wrong type.
 */
package com.zalroria.android.ui.flow.holder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ismaeltoe.FlowLayout;

public class PersonHolder_ViewBinding extends BaseHolder_ViewBinding {
  private PersonHolder target;

  private View addView;

  @UiThread
  public PersonHolder_ViewBinding(final PersonHolder target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.add, "field 'add' and method 'onAdd'");
    // castView throws if the add view is not a TextView.
    target.add = Utils.castView(view, R.id.add, "field 'add'", TextView.class);
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAdd();
      }
    });
    // The chip container needs no listener; PersonHolder wires the remove buttons itself on each
    // update.
    target.layout = Utils.findRequiredViewAsType(source, org.altbeacon.beacon.R.id.layout, "field 'layout'", FlowLayout.class);
  }
}
