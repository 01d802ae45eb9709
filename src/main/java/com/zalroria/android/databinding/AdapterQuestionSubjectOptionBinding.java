/*
 * Implements ViewBinding with one RelativeLayout rootView field, which getRoot returns unchanged;
 * no child views are bound.
 */
package com.zalroria.android.databinding;

import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

public final class AdapterQuestionSubjectOptionBinding implements ViewBinding {
  private RelativeLayout rootView;

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }
}
