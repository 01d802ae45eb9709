/*
 * Extends the toolbar binding with the scan screen's text and icon views and wires a debounced
 * click on the text to onScanText; unbind clears these fields and the listener before the parent
 * clears the toolbar.
 */
package com.zalroria.android.ui.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalroria.android.cmu.R;

public class BaseScanBeaconActivity_ViewBinding extends BaseActivity_ViewBinding {
  private BaseScanBeaconActivity target;

  private View scanTextView;

  @UiThread
  public BaseScanBeaconActivity_ViewBinding(final BaseScanBeaconActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Required lookups throw when the layout lacks scan_text or scan, unlike the optional toolbar
    // lookup.
    view = Utils.findRequiredView(source, R.id.scan_text, "field 'mScanText' and method 'onScanText'");
    target.mScanText = Utils.castView(view, R.id.scan_text, "field 'mScanText'", TextView.class);
    // Kept so unbind can remove the click listener it sets below.
    scanTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onScanText();
      }
    });
    target.mScan = Utils.findRequiredViewAsType(source, R.id.scan, "field 'mScan'", ImageView.class);
  }

  @Override
  public void unbind() {
    BaseScanBeaconActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target = null;

    target.mScanText = null;
    target.mScan = null;

    this.scanTextView.setOnClickListener(null);
    this.scanTextView = null;

    super.unbind();
  }
}
