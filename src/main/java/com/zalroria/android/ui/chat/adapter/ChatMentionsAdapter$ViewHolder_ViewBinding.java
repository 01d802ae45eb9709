/*
 * Binds the avatar and name views of a ChatMentionsAdapter row into its holder; unbind nulls them,
 * and a missing id makes the constructor throw.
 */
package com.zalroria.android.ui.chat.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalroria.android.cmu.R;

public class ChatMentionsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ChatMentionsAdapter.ViewHolder target;

  @UiThread
  public ChatMentionsAdapter$ViewHolder_ViewBinding(ChatMentionsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.head = Utils.findRequiredViewAsType(source, R.id.head, "field 'head'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying and then nulling target means a second unbind throws instead of repeating.
    ChatMentionsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.head = null;
    target.name = null;
  }
}
