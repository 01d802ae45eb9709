/*
 * Binds LoginCheckActivity's info text and attaches debounced click listeners that forward the
 * edit and confirm buttons to onEdit and onConfirm. Each clicked view is kept in a field.
 */
package com.zalroria.android.ui.login;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.media.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalroria.android.ui.base.BaseActivity_ViewBinding;

public class LoginCheckActivity_ViewBinding extends BaseActivity_ViewBinding {
  private LoginCheckActivity target;

  private View editView;
  private View confirmView;

  @UiThread
  public LoginCheckActivity_ViewBinding(LoginCheckActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The info id comes from the androidx media R class imported here, while the buttons use the
    // app's own ids.
    target.mInfo = Utils.findRequiredViewAsType(source, R.id.info, "field 'mInfo'", TextView.class);
    view = Utils.findRequiredView(source, com.zalroria.android.cmu.R.id.edit, "method 'onEdit'");
    editView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onEdit();
      }
    });
    view = Utils.findRequiredView(source, com.zalroria.android.cmu.R.id.confirm, "method 'onConfirm'");
    confirmView = view;
    // A tap is ignored while the previous one is still being debounced, so one quick press sends
    // at most one save request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onConfirm();
      }
    });
  }
}
