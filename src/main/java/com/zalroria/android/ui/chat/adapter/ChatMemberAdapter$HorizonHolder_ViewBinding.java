/*
 * Binds the avatar ImageView of an avatar-only member cell into ChatMemberAdapter.HorizonHolder,
 * and unbind releases it.
 */
package com.zalroria.android.ui.chat.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalroria.android.cmu.R;

public class ChatMemberAdapter$HorizonHolder_ViewBinding implements Unbinder {
  private ChatMemberAdapter.HorizonHolder target;

  @UiThread
  public ChatMemberAdapter$HorizonHolder_ViewBinding(ChatMemberAdapter.HorizonHolder target,
      View source) {
    this.target = target;

    // This throws when the inflated layout has no head view, so the cell layout must contain that
    // id.
    target.head = Utils.findRequiredViewAsType(source, R.id.head, "field 'head'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatMemberAdapter.HorizonHolder target = this.target;
    // The first unbind nulls target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.head = null;
  }
}
