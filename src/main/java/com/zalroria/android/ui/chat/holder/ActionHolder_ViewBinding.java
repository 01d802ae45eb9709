/*
 * Binds the action holder's text view after the base binding has set the date view. On unbind it
 * clears the text field before the base clears the date.
 */
package com.zalroria.android.ui.chat.holder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.media.R;

import butterknife.internal.Utils;

public class ActionHolder_ViewBinding extends BaseHolder_ViewBinding {
  private ActionHolder target;

  @UiThread
  public ActionHolder_ViewBinding(ActionHolder target, View source) {
    super(target, source);

    this.target = target;

    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
  }

  @Override
  public void unbind() {
    ActionHolder target = this.target;
    // Throws if unbind runs a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text = null;

    super.unbind();
  }
}
