/*
 * Binds ErrorActivity in Butter Knife's generated form. It finds the required view with id action
 * and routes its clicks to onAction through a debouncing listener.
 */
package com.zalroria.android.ui.error;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.base.BaseActivity_ViewBinding;

public class ErrorActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ErrorActivity target;

  private View actionView;

  @UiThread
  public ErrorActivity_ViewBinding(final ErrorActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // If the layout lacks this id, the lookup throws, and the description string names the method
    // in the error message.
    view = Utils.findRequiredView(source, R.id.action, "method 'onAction'");
    actionView = view;
    // The debouncing listener drops rapid repeat taps, so a double tap does not restart twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAction();
      }
    });
  }
}
