/*
 * Binds the scanner view into the activity after the base binding runs. findRequiredViewAsType
 * fails at bind time if the layout has no R.id.scanner or that view is not a DecoratedBarcodeView.
 */
package com.zalroria.android.ui.base;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.zalroria.android.cmu.R;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

public class BaseScanCodeActivity_ViewBinding extends BaseActivity_ViewBinding {
  private BaseScanCodeActivity target;

  @UiThread
  public BaseScanCodeActivity_ViewBinding(BaseScanCodeActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mScanner = Utils.findRequiredViewAsType(source, R.id.scanner, "field 'mScanner'", DecoratedBarcodeView.class);
  }
}
