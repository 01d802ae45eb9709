/*
 * Binds the single image view of a shared-image row into ChatSharedAdapter.ImageHolder and
 * releases it in unbind, which throws if the binding was already cleared.
 */
package com.zalroria.android.ui.chat.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.biometric.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ChatSharedAdapter$ImageHolder_ViewBinding implements Unbinder {
  private ChatSharedAdapter.ImageHolder target;

  @UiThread
  public ChatSharedAdapter$ImageHolder_ViewBinding(ChatSharedAdapter.ImageHolder target,
      View source) {
    this.target = target;

    // R is the imported androidx.biometric.R, matching the id in the holder's @BindView.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatSharedAdapter.ImageHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
  }
}
