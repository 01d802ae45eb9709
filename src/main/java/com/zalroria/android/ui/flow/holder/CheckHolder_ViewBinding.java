/*
 * Binds CheckHolder's option container after the base binding has filled the description; the
 * lookup throws if the view is missing or is not a ViewGroup.
 */
package com.zalroria.android.ui.flow.holder;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import org.altbeacon.beacon.R;

public class CheckHolder_ViewBinding extends BaseHolder_ViewBinding {
  private CheckHolder target;

  @UiThread
  public CheckHolder_ViewBinding(CheckHolder target, View source) {
    super(target, source);

    this.target = target;

    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", ViewGroup.class);
  }
}
