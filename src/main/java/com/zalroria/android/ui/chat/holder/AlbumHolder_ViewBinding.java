/*
 * Fills the album holder's text and image fields and wires the album frame's tap to onClick and
 * its long press to onLongClick. unbind removes both listeners and drops the frame reference
 * before the message-level binding clears its own fields.
 */
package com.zalroria.android.ui.chat.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.media.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AlbumHolder_ViewBinding extends MessageHolder_ViewBinding {
  private AlbumHolder target;

  /**
   * Kept so unbind can detach the listeners attached here.
   */
  private View viewAlbumFrame;

  @UiThread
  public AlbumHolder_ViewBinding(final AlbumHolder target, View source) {
    super(target, source);

    this.target = target;

    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, androidx.biometric.R.id.image, "field 'image'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, com.zalroria.android.cmu.R.id.album_frame, "method 'onClick' and method 'onLongClick'");
    viewAlbumFrame = view;
    // The debouncing listener drops taps that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        // The holder's return value decides whether the long press is consumed.
        return target.onLongClick();
      }
    });
  }

  @Override
  public void unbind() {
    AlbumHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A second unbind throws here.
    this.target = null;

    target.text = null;
    target.image = null;

    viewAlbumFrame.setOnClickListener(null);
    viewAlbumFrame.setOnLongClickListener(null);
    viewAlbumFrame = null;

    super.unbind();
  }
}
