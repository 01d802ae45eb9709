/*
 * Wires AttachDialog's layout into its view fields and click handlers through ButterKnife's
 * helpers. The constructor looks up each required view by id, casts it to its field type, and
 * attaches debouncing listeners to the link row, the date row and the remove button. unbind clears
 * the fields and listeners, and can run only once.
 */
package com.zalroria.android.ui.attach.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;
import androidx.media.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AttachDialog_ViewBinding implements Unbinder {
  private AttachDialog target;

  private View viewLink;

  private View viewDate;

  private View viewRemove;

  @UiThread
  public AttachDialog_ViewBinding(AttachDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the view is missing or has the wrong type.
    target.mIcon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mIcon'", ImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, com.zalroria.android.cmu.R.id.name, "field 'mName'", TextView.class);
    target.mSize = Utils.findRequiredViewAsType(source, com.zalroria.android.cmu.R.id.size, "field 'mSize'", TextView.class);
    target.mSwitcher = Utils.findRequiredViewAsType(source, com.zalroria.android.cmu.R.id.switcher, "field 'mSwitcher'", SwitchCompat.class);
    View view;
    // The link row is both a field and a click target, so it is found once, cast separately, and
    // kept in viewLink for unbind.
    view = Utils.findRequiredView(source, com.zalroria.android.cmu.R.id.link, "field 'mLink' and method 'onLink'");
    target.mLink = Utils.castView(view, com.zalroria.android.cmu.R.id.link, "field 'mLink'", TableRow.class);
    viewLink = view;
    // Rapid repeat clicks are dropped, so a double tap does not run the onLink toggle twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLink();
      }
    });
    view = Utils.findRequiredView(source, com.zalroria.android.cmu.R.id.date, "field 'mDate' and method 'onDate'");
    target.mDate = Utils.castView(view, com.zalroria.android.cmu.R.id.date, "field 'mDate'", TableRow.class);
    viewDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDate();
      }
    });
    // The remove button has no field; viewRemove is the only reference kept, so that its listener
    // can be cleared.
    view = Utils.findRequiredView(source, com.zalroria.android.cmu.R.id.remove, "method 'onRemove'");
    viewRemove = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRemove();
      }
    });
  }

  @Override
  public void unbind() {
    AttachDialog target = this.target;
    // Because target is cleared below, a second call to unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIcon = null;
    target.mName = null;
    target.mSize = null;
    target.mSwitcher = null;
    target.mLink = null;
    target.mDate = null;

    // Clearing the listeners drops the anonymous classes' references to the dialog.
    viewLink.setOnClickListener(null);
    viewLink = null;
    viewDate.setOnClickListener(null);
    viewDate = null;
    viewRemove.setOnClickListener(null);
    viewRemove = null;
  }
}
