/*
 * Binds a recipient row to MailToAdapter.ViewHolder. It assigns the text and drag handle fields,
 * sends handle touches to onTouch, and sends edit and remove taps to onEdit and onRemove. The
 * handle, edit and remove views are kept so unbind can detach their listeners. unbind may run only
 * once.
 */
package com.zalroria.android.ui.mail.adapter;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.media.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MailToAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MailToAdapter.ViewHolder target;

  private View viewHandle;

  private View viewEdit;

  private View viewRemove;

  @SuppressLint("ClickableViewAccessibility")
  @UiThread
  public MailToAdapter$ViewHolder_ViewBinding(final MailToAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    view = Utils.findRequiredView(source, com.zalroria.android.cmu.R.id.handle, "field 'handle' and method 'onTouch'");
    target.handle = Utils.castView(view, com.zalroria.android.cmu.R.id.handle, "field 'handle'", ImageButton.class);
    viewHandle = view;
    // Touches are not debounced: every MotionEvent on the handle reaches onTouch, and its return
    // value decides whether the event is consumed.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onTouch(event);
      }
    });
    // Edit and remove are looked up only for their click handlers and do not set a holder field.
    view = Utils.findRequiredView(source, com.zalroria.android.cmu.R.id.edit, "method 'onEdit'");
    viewEdit = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEdit();
      }
    });
    view = Utils.findRequiredView(source, com.zalroria.android.cmu.R.id.remove, "method 'onRemove'");
    viewRemove = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRemove();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MailToAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text = null;
    target.handle = null;

    // Touch and click listeners are cleared separately, matching how each one was attached.
    viewHandle.setOnTouchListener(null);
    viewHandle = null;
    viewEdit.setOnClickListener(null);
    viewEdit = null;
    viewRemove.setOnClickListener(null);
    viewRemove = null;
  }
}
