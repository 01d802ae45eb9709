package com.zalroria.android.ui.ras.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.media.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds the header text view. The lookup is required, so a header layout without it fails while
 * the holder is built.
 */
public class EventAdapter$HeaderHolder_ViewBinding implements Unbinder {
  private EventAdapter.HeaderHolder target;

  @UiThread
  public EventAdapter$HeaderHolder_ViewBinding(EventAdapter.HeaderHolder target, View source) {
    this.target = target;

    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EventAdapter.HeaderHolder target = this.target;
    // A binding can be cleared only once; a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text = null;
  }
}
