/*
 * Binds AssetCountFragment's progress layout and four text fields and connects clicks: type to
 * onType, name to onName, both date fields to onDate and the download view to onDownload. The
 * type, name, start and end views serve both as fields and as click targets, so each is found once
 * and then cast; the download view only carries a listener. Every view with a listener is also
 * kept here so unbind can remove it.
 */
package com.zalroria.android.ui.asset.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalroria.android.cmu.R;
import com.github.androidprogresslayout.ProgressLayout;

public class AssetCountFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and a null here is what marks the binding as already cleared.
   */
  private AssetCountFragment target;

  private View typeView;

  private View nameView;

  private View startView;

  private View endView;

  private View downloadView;

  @UiThread
  public AssetCountFragment_ViewBinding(final AssetCountFragment target, View source) {
    this.target = target;

    View view;
    // Required lookups throw at bind time if the layout lacks the id, instead of leaving a null
    // field.
    target.mProgressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'mProgressLayout'", ProgressLayout.class);
    view = Utils.findRequiredView(source, R.id.type, "field 'mType' and method 'onType'");
    target.mType = Utils.castView(view, R.id.type, "field 'mType'", TextView.class);
    typeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onType();
      }
    });
    view = Utils.findRequiredView(source, R.id.name, "field 'mName' and method 'onName'");
    target.mName = Utils.castView(view, R.id.name, "field 'mName'", TextView.class);
    nameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onName();
      }
    });
    view = Utils.findRequiredView(source, androidx.legacy.v4.R.id.start, "field 'mStart' and method 'onDate'");
    target.mStart = Utils.castView(view, androidx.legacy.v4.R.id.start, "field 'mStart'", TextView.class);
    startView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both date views share onDate and pass themselves, so one handler serves start and end.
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
    view = Utils.findRequiredView(source, R.id.download, "method 'onDownload'");
    downloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDownload();
      }
    });
  }

  @Override
  public void unbind() {
    AssetCountFragment target = this.target;
    // A second unbind throws here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressLayout = null;
    target.mType = null;
    target.mName = null;
    target.mStart = null;
    target.mEnd = null;

    // Detaching the listeners stops later taps from reaching a fragment whose fields are now null.
    typeView.setOnClickListener(null);
    typeView = null;
    nameView.setOnClickListener(null);
    nameView = null;
    startView.setOnClickListener(null);
    startView = null;
    endView.setOnClickListener(null);
    endView = null;
    downloadView.setOnClickListener(null);
    downloadView = null;
  }
}
