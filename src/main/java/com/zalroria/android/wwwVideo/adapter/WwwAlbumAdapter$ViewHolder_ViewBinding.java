/*
 * Butter Knife binding for WwwAlbumAdapter.ViewHolder: the constructor finds the required image
 * and title views in the row and assigns them to the holder, and unbind clears both and drops its
 * reference to the holder.
 */
package com.zalroria.android.wwwVideo.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.biometric.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class WwwAlbumAdapter$ViewHolder_ViewBinding implements Unbinder {

  private WwwAlbumAdapter.ViewHolder target;

  @UiThread
  public WwwAlbumAdapter$ViewHolder_ViewBinding(WwwAlbumAdapter.ViewHolder target, View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, androidx.media.R.id.title, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    WwwAlbumAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.image = null;
    target.title = null;
  }
}
