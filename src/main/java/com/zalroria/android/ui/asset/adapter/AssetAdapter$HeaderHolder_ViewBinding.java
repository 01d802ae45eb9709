/*
 * Binds the type and name text views of an asset header row into AssetAdapter.HeaderHolder and
 * clears them again; unbind works once per binding and throws on a second call.
 */
package com.zalroria.android.ui.asset.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalroria.android.cmu.R;

public class AssetAdapter$HeaderHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and a null here is what marks the binding as already cleared.
   */
  private AssetAdapter.HeaderHolder target;

  @UiThread
  public AssetAdapter$HeaderHolder_ViewBinding(AssetAdapter.HeaderHolder target, View source) {
    this.target = target;

    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
  }

  @Override
  public void unbind() {
    AssetAdapter.HeaderHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.type = null;
    target.name = null;
  }
}
