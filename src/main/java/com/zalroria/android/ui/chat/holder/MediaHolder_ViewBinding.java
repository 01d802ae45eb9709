/*
 * Binds MediaHolder's play badge, thumbnail and progress bar as required views on top of the
 * shared message bindings. Debounced clicks and long clicks on the media frame are routed to the
 * holder.
 */
package com.zalroria.android.ui.chat.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalroria.android.cmu.R;

public class MediaHolder_ViewBinding extends MessageHolder_ViewBinding {
  private MediaHolder target;

  private View mediaFrame;

  @UiThread
  public MediaHolder_ViewBinding(final MediaHolder target, View source) {
    super(target, source);

    this.target = target;

    target.play = Utils.findRequiredViewAsType(source, R.id.play, "field 'play'", ImageView.class);
    target.media = Utils.findRequiredViewAsType(source, R.id.media, "field 'media'", ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    View view;
    // This lookup is required, so binding fails when the layout has no media frame, since both
    // handlers need it.
    view = Utils.findRequiredView(source, R.id.media_frame, "method 'onClick' and method 'onLongClick'");
    mediaFrame = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        // The holder's boolean decides whether the long press is consumed.
        return target.onLongClick();
      }
    });
  }
}
