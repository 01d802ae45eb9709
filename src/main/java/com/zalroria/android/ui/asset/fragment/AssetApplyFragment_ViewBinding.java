/*
 * Wires AssetApplyFragment to its layout: it fills the name, start and end fields, routes clicks
 * on both date fields to onDate and on the query view to onQuery. Views carrying a listener are
 * also kept in their own fields so unbind can detach those listeners as well as clearing the
 * fragment's fields. Clicks go through DebouncingOnClickListener, which filters rapid repeat taps.
 */
package com.zalroria.android.ui.asset.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalroria.android.cmu.R;

public class AssetApplyFragment_ViewBinding implements Unbinder {
  private AssetApplyFragment target;

  private View startView;

  private View endView;

  private View queryView;

  @UiThread
  public AssetApplyFragment_ViewBinding(final AssetApplyFragment target, View source) {
    this.target = target;

    View view;
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", EditText.class);
    // The start view is both a bound field and a click target, so it is found once and then cast
    // rather than looked up twice.
    view = Utils.findRequiredView(source, androidx.legacy.v4.R.id.start, "field 'mStart' and method 'onDate'");
    target.mStart = Utils.castView(view, androidx.legacy.v4.R.id.start, "field 'mStart'", TextView.class);
    startView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on as a TextView, so onDate writes the picked date back to
        // whichever field was tapped.
        target.onDate(Utils.castParam(p0, "doClick", 0, "onDate", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, androidx.legacy.v4.R.id.end, "field 'mEnd' and method 'onDate'");
    target.mEnd = Utils.castView(view, androidx.legacy.v4.R.id.end, "field 'mEnd'", TextView.class);
    endView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDate(Utils.castParam(p0, "doClick", 0, "onDate", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.query, "method 'onQuery'");
    queryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onQuery();
      }
    });
  }

  @Override
  public void unbind() {
    AssetApplyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mName = null;
    target.mStart = null;
    target.mEnd = null;

    // Removing the listeners keeps later taps from calling into a fragment whose fields are now
    // null.
    startView.setOnClickListener(null);
    startView = null;
    endView.setOnClickListener(null);
    endView = null;
    queryView.setOnClickListener(null);
    queryView = null;
  }
}
