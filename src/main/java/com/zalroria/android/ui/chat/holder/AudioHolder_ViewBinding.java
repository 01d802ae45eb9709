/*
 * Fills the audio holder's icon and duration fields and wires the audio frame's tap and long press
 * to the holder. On unbind it clears the fields and detaches both listeners before the
 * message-level binding clears its own.
 */
package com.zalroria.android.ui.chat.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalroria.android.cmu.R;

public class AudioHolder_ViewBinding extends MessageHolder_ViewBinding {
  private AudioHolder target;

  /**
   * Held only so unbind can remove the listeners set on it.
   */
  private View viewAudioFrame;

  @UiThread
  public AudioHolder_ViewBinding(final AudioHolder target, View source) {
    super(target, source);

    this.target = target;

    target.action = Utils.findRequiredViewAsType(source, R.id.action, "field 'action'", ImageView.class);
    target.duration = Utils.findRequiredViewAsType(source, R.id.duration, "field 'duration'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.audio_frame, "method 'onClick' and method 'onLongClick'");
    viewAudioFrame = view;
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
        return target.onLongClick();
      }
    });
  }

  @Override
  public void unbind() {
    AudioHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind throw at the check above.
    this.target = null;

    target.action = null;
    target.duration = null;

    viewAudioFrame.setOnClickListener(null);
    viewAudioFrame.setOnLongClickListener(null);
    viewAudioFrame = null;

    super.unbind();
  }
}
