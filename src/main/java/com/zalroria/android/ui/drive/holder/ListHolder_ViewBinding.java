/*
 * Binds a ListHolder: the parent constructor first wires the shared views and the action click,
 * then the date and update labels are looked up, and each is required in the layout.
 */
package com.zalroria.android.ui.drive.holder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.zalroria.android.cmu.R;

public class ListHolder_ViewBinding extends BaseHolder_ViewBinding {
  private ListHolder target;

  @UiThread
  public ListHolder_ViewBinding(ListHolder target, View source) {
    super(target, source);

    this.target = target;

    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.update = Utils.findRequiredViewAsType(source, R.id.update, "field 'update'", TextView.class);
  }
}
