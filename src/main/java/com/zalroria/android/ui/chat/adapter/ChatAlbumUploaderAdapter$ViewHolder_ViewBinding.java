/*
 * Binds the head image view of a ChatAlbumUploaderAdapter row to its holder and clears it on
 * unbind. unbind may run once, and a second call throws because the stored holder is already null.
 */
package com.zalroria.android.ui.chat.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalroria.android.cmu.R;

public class ChatAlbumUploaderAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ChatAlbumUploaderAdapter.ViewHolder target;

  @UiThread
  public ChatAlbumUploaderAdapter$ViewHolder_ViewBinding(ChatAlbumUploaderAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws if the row has no view with this id or that view is not an ImageView.
    target.head = Utils.findRequiredViewAsType(source, R.id.head, "field 'head'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatAlbumUploaderAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.head = null;
  }
}
