/*
 * Butter Knife binding for WwwVideoAdapter.ViewHolder: it finds the required image and title views
 * in a row and stores them in the holder, and unbind clears them so the holder no longer refers to
 * those views.
 */
package com.zalroria.android.wwwVideo.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.biometric.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class WwwVideoAdapter$ViewHolder_ViewBinding implements Unbinder {

  private WwwVideoAdapter.ViewHolder target;

  @UiThread
  public WwwVideoAdapter$ViewHolder_ViewBinding(WwwVideoAdapter.ViewHolder target, View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, androidx.media.R.id.title, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    WwwVideoAdapter.ViewHolder target = this.target;
    // unbind works once; calling it again throws because target is already null.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.image = null;
    target.title = null;
  }
}
