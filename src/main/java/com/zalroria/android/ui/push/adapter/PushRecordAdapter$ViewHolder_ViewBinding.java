/*
 * Wires a PushRecordAdapter.ViewHolder to its row: five required views go into the holder's
 * fields, and the yes, no and remove buttons call onYes, onNo and onRemove through Butter Knife's
 * debouncing listener, which drops a repeat click that arrives before the first is handled. The
 * three button views are kept here so unbind can detach their listeners as well as clear the
 * holder's fields.
 */
package com.zalroria.android.ui.push.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.media.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PushRecordAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PushRecordAdapter.ViewHolder target;

  private View yesView;

  private View noView;

  private View removeView;

  @UiThread
  public PushRecordAdapter$ViewHolder_ViewBinding(final PushRecordAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    // The icon and content ids come from library R classes and the rest from the app's R; each
    // must exist in the inflated layout, or binding throws.
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.type = Utils.findRequiredViewAsType(source, com.zalroria.android.cmu.R.id.type, "field 'type'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, com.zalroria.android.cmu.R.id.date, "field 'date'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, androidx.biometric.R.id.content, "field 'content'", TextView.class);
    target.action = Utils.findRequiredViewAsType(source, com.zalroria.android.cmu.R.id.action, "field 'action'", ViewGroup.class);
    view = Utils.findRequiredView(source, com.zalroria.android.cmu.R.id.yes, "method 'onYes'");
    yesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onYes();
      }
    });
    view = Utils.findRequiredView(source, com.zalroria.android.cmu.R.id.no, "method 'onNo'");
    noView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNo();
      }
    });
    // The remove button reaches onRemove, which takes the same dismiss path as a swipe.
    view = Utils.findRequiredView(source, com.zalroria.android.cmu.R.id.remove, "method 'onRemove'");
    removeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRemove();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PushRecordAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.type = null;
    target.date = null;
    target.content = null;
    target.action = null;

    // Detaching the listeners drops the references the anonymous listeners hold to the captured
    // target holder.
    yesView.setOnClickListener(null);
    yesView = null;
    noView.setOnClickListener(null);
    noView = null;
    removeView.setOnClickListener(null);
    removeView = null;
  }
}
