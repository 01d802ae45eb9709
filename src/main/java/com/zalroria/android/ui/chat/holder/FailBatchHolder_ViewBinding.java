/*
 * Wires a FailBatchHolder to its item view with ButterKnife: the superclass binds the shared
 * message views first, then the required image field is filled and debounced taps on the batch
 * frame are routed to the holder's onClick.
 */
package com.zalroria.android.ui.chat.holder;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.biometric.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FailBatchHolder_ViewBinding extends MessageHolder_ViewBinding {
  private FailBatchHolder target;

  private View batchFrame;

  @UiThread
  public FailBatchHolder_ViewBinding(final FailBatchHolder target, View source) {
    super(target, source);

    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    View view;
    // This lookup is required, so binding fails on any layout used with this holder that has no
    // batch frame.
    view = Utils.findRequiredView(source, com.zalroria.android.cmu.R.id.batch_frame, "method 'onClick'");
    batchFrame = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }
}
