package com.zalroria.android.ui.asset.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalroria.android.cmu.R;

/**
 * Fills the two header fields that onBindViewHolder writes; the ids refer to views in
 * adapter_asset_header.
 */
public class AssetAdapter$HeaderHolder_ViewBinding implements Unbinder {
  private AssetAdapter.HeaderHolder target;

  @UiThread
  public AssetAdapter$HeaderHolder_ViewBinding(AssetAdapter.HeaderHolder target, View source) {
    this.target = target;

    target.type = Utils.e(source, R.id.type, "field 'type'", TextView.class);
    target.name = Utils.e(source, R.id.name, "field 'name'", TextView.class);
  }
}
