/*
 * Binds the image view and check box of a batch-photo row to its view holder's fields, failing if
 * either view is missing, and clears those references again on unbind.
 */
package com.zalroria.android.ui.chat.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.biometric.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ChatBatchPhotoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ChatBatchPhotoAdapter.ViewHolder target;

  @UiThread
  public ChatBatchPhotoAdapter$ViewHolder_ViewBinding(ChatBatchPhotoAdapter.ViewHolder target, View view) {
    this.target = target;
    target.image = Utils.findRequiredViewAsType(view, R.id.image, "field 'image'", ImageView.class);
    target.check = Utils.findRequiredViewAsType(view, com.zalroria.android.cmu.R.id.check, "field 'check'", CheckBox.class);
  }

  @Override
  public void unbind() {
    // A second unbind call returns early, because the first one sets target to null.
    if (target == null) {
      return;
    }
    target.image = null;
    target.check = null;
    target = null;
  }
}
