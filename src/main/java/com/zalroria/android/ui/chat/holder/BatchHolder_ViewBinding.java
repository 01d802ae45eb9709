/*
 * Fills the batch holder's image field and routes taps and long presses on the batch frame to the
 * holder. unbind detaches both listeners and clears the fields before the message-level binding
 * clears its own.
 */
package com.zalroria.android.ui.chat.holder;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.biometric.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class BatchHolder_ViewBinding extends MessageHolder_ViewBinding {
  private BatchHolder target;

  /**
   * Kept so unbind can remove the listeners.
   */
  private View viewBatchFrame;

  @UiThread
  public BatchHolder_ViewBinding(final BatchHolder target, View source) {
    super(target, source);

    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, com.zalroria.android.cmu.R.id.batch_frame, "method 'onClick' and method 'onLongClick'");
    viewBatchFrame = view;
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
    BatchHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this, a second unbind throws.
    this.target = null;

    target.image = null;

    viewBatchFrame.setOnClickListener(null);
    viewBatchFrame.setOnLongClickListener(null);
    viewBatchFrame = null;

    super.unbind();
  }
}
