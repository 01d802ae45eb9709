/*
 * Binds a signature row's views to MailSignAdapter.ViewHolder fields and sends taps on the text
 * area, lock icon and remove button to its onClick, onLock and onRemove methods. The three
 * clickable views are kept in fields so unbind can later detach their listeners. unbind clears
 * both the holder's fields and these listeners, and may run only once.
 */
package com.zalroria.android.ui.mail.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalroria.android.cmu.R;

public class MailSignAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MailSignAdapter.ViewHolder target;

  /**
   * Each clickable view is stored here because unbind must remove its click listener and the
   * holder has no field for the remove button.
   */
  private View viewTextLayout;

  private View viewLock;

  private View viewRemove;

  @UiThread
  public MailSignAdapter$ViewHolder_ViewBinding(final MailSignAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.editLayout = Utils.findRequiredViewAsType(source, R.id.edit_layout, "field 'editLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.text_layout, "field 'textLayout' and method 'onClick'");
    target.textLayout = Utils.castView(view, R.id.text_layout, "field 'textLayout'", LinearLayout.class);
    viewTextLayout = view;
    // DebouncingOnClickListener ignores a second tap that arrives immediately after one it has
    // already handled, so one quick double tap triggers a single onClick.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.lock, "field 'lock' and method 'onLock'");
    target.lock = Utils.castView(view, R.id.lock, "field 'lock'", ImageView.class);
    viewLock = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLock();
      }
    });
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.plain = Utils.findRequiredViewAsType(source, R.id.plain, "field 'plain'", TextView.class);
    // The remove button is looked up only to attach onRemove; no holder field receives it.
    view = Utils.findRequiredView(source, R.id.remove, "method 'onRemove'");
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
    MailSignAdapter.ViewHolder target = this.target;
    // A second unbind throws, because target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editLayout = null;
    target.textLayout = null;
    target.lock = null;
    target.name = null;
    target.plain = null;

    // The stored views are still needed here even though the holder's fields were cleared above.
    viewTextLayout.setOnClickListener(null);
    viewTextLayout = null;
    viewLock.setOnClickListener(null);
    viewLock = null;
    viewRemove.setOnClickListener(null);
    viewRemove = null;
  }
}
