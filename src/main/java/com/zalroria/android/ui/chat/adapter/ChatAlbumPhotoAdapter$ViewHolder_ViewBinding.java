/*
 * Binds the image and check views of one ChatAlbumPhotoAdapter row to its holder's fields and
 * clears them on unbind. Once unbound, the null target makes any further unbind throw.
 */
package com.zalroria.android.ui.chat.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.biometric.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ChatAlbumPhotoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ChatAlbumPhotoAdapter.ViewHolder target;

  @UiThread
  public ChatAlbumPhotoAdapter$ViewHolder_ViewBinding(ChatAlbumPhotoAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The image id comes from the imported biometric R, while check uses the app's R by its full
    // name.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.check = Utils.findRequiredViewAsType(source, com.zalroria.android.cmu.R.id.check, "field 'check'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatAlbumPhotoAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.check = null;
  }
}
