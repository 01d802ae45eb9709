/*
 * Binds the views shared by every message layout and wires their handlers, running before each
 * subclass binding handles its own views. The checkbox and time label are required. head, send,
 * name and read are looked up optionally and stay null when absent. The info view gets only a
 * click listener and is not stored on the holder.
 */
package com.zalroria.android.ui.chat.holder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.media.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MessageHolder_ViewBinding extends BaseHolder_ViewBinding {
  private MessageHolder target;

  private View checkView;

  private View headView;

  private View nameView;

  private View sendView;

  private View infoView;

  @UiThread
  public MessageHolder_ViewBinding(final MessageHolder target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, com.zalroria.android.cmu.R.id.check, "field 'check' and method 'onCheckedChanged'");
    // The listener forwards every change to the holder, including changes made by setChecked
    // during binding.
    target.check = Utils.castView(view, com.zalroria.android.cmu.R.id.check, "field 'check'", CheckBox.class);
    checkView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onCheckedChanged(isChecked);
      }
    });
    // findViewById returns null when the layout has no such view, and the cast passes null
    // through. The holder field then stays null and no listener is attached.
    view = source.findViewById(com.zalroria.android.cmu.R.id.head);
    target.head = Utils.castView(view, com.zalroria.android.cmu.R.id.head, "field 'head'", ImageView.class);
    if (view != null) {
      headView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onHead();
        }
      });
    }
    view = source.findViewById(com.zalroria.android.cmu.R.id.send);
    target.send = Utils.castView(view, com.zalroria.android.cmu.R.id.send, "field 'send'", ImageView.class);
    if (view != null) {
      sendView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onSend();
        }
      });
    }
    view = source.findViewById(com.zalroria.android.cmu.R.id.name);
    target.name = Utils.castView(view, com.zalroria.android.cmu.R.id.name, "field 'name'", TextView.class);
    if (view != null) {
      nameView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onName();
        }
      });
    }
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.read = Utils.findOptionalViewAsType(source, com.zalroria.android.cmu.R.id.read, "field 'read'", TextView.class);
    // The info view is optional like head, send and name. It ends in onInfo, which itself returns
    // early when there is no read label.
    view = source.findViewById(R.id.info);
    if (view != null) {
      infoView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onInfo();
        }
      });
    }
  }
}
