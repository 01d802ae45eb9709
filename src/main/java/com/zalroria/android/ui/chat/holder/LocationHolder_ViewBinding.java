/*
 * Binds LocationHolder's map and address views as required fields after the superclass binding. It
 * then attaches a debounced click listener and a long-click listener to the location frame, and
 * both forward to the holder's handlers.
 */
package com.zalroria.android.ui.chat.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalroria.android.cmu.R;

public class LocationHolder_ViewBinding extends MessageHolder_ViewBinding {
  private LocationHolder target;

  private View locationFrame;

  @UiThread
  public LocationHolder_ViewBinding(final LocationHolder target, View source) {
    super(target, source);

    this.target = target;

    target.map = Utils.findRequiredViewAsType(source, R.id.map, "field 'map'", ImageView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    View view;
    // This lookup is required, so a layout without the location frame makes binding fail instead
    // of leaving the handlers unattached.
    view = Utils.findRequiredView(source, R.id.location_frame, "method 'onClick' and method 'onLongClick'");
    locationFrame = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        // Returns the holder's flag, so the event is consumed only when the action dialog was
        // shown.
        return target.onLongClick();
      }
    });
  }
}
