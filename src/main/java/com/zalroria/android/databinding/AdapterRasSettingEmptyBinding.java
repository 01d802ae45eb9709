/*
 * Satisfies ViewBinding with a plain View rootView field that getRoot returns; no children bound.
 */
package com.zalroria.android.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class AdapterRasSettingEmptyBinding implements ViewBinding {
  private View rootView;

  @Override
  public View getRoot() {
    return rootView;
  }
}
