/*
 * Binds the checkbox, avatar, name and creator views of a member row into
 * ChatMemberAdapter.VerticalHolder, and unbind nulls them so the holder drops its references to
 * the views.
 */
package com.zalroria.android.ui.chat.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalroria.android.cmu.R;

public class ChatMemberAdapter$VerticalHolder_ViewBinding implements Unbinder {
  private ChatMemberAdapter.VerticalHolder target;

  @UiThread
  public ChatMemberAdapter$VerticalHolder_ViewBinding(ChatMemberAdapter.VerticalHolder target,
      View source) {
    this.target = target;

    // Each lookup throws when its id is missing or the view is not the requested class, so all
    // four views must exist in the row layout.
    target.check = Utils.findRequiredViewAsType(source, R.id.check, "field 'check'", CheckBox.class);
    target.head = Utils.findRequiredViewAsType(source, R.id.head, "field 'head'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.creator = Utils.findRequiredViewAsType(source, R.id.creator, "field 'creator'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatMemberAdapter.VerticalHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the holder's fields, so a repeated unbind reaches the check above
    // and throws.
    this.target = null;

    target.check = null;
    target.head = null;
    target.name = null;
    target.creator = null;
  }
}
