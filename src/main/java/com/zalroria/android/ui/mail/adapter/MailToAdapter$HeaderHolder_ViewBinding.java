/*
 * Binds a recipient-section header row by assigning its label TextView and address EditText to
 * MailToAdapter.HeaderHolder. No listeners are attached here, because the holder registers its own
 * editor action. unbind clears both fields and throws if called a second time.
 */
package com.zalroria.android.ui.mail.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.media.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MailToAdapter$HeaderHolder_ViewBinding implements Unbinder {
  private MailToAdapter.HeaderHolder target;

  @UiThread
  public MailToAdapter$HeaderHolder_ViewBinding(MailToAdapter.HeaderHolder target, View source) {
    this.target = target;

    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    target.edit = Utils.findRequiredViewAsType(source, com.zalroria.android.cmu.R.id.edit, "field 'edit'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MailToAdapter.HeaderHolder target = this.target;
    // After the first unbind, target is null, so repeating the call fails instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text = null;
    target.edit = null;

  }
}
