/*
 * Binds LoginActivity's layout, two text fields and login button into the activity, and undoes
 * this in unbind. The constructor looks up each required view by id, and the login button's
 * debounced listener calls onLogin.
 */
package com.zalroria.android.ui.login;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.altbeacon.beacon.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View loginButtonView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {

    this.target = target;

    View view;
    // Each lookup throws if the view is absent or of another type, naming the field in the
    // message.
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'mLayout'", ViewGroup.class);
    target.mUsername = Utils.findRequiredViewAsType(source, com.zalroria.android.cmu.R.id.username, "field 'mUsername'", EditText.class);
    target.mPassword = Utils.findRequiredViewAsType(source, com.zalroria.android.cmu.R.id.password, "field 'mPassword'", EditText.class);
    view = Utils.findRequiredView(source, com.zalroria.android.cmu.R.id.login, "method 'onLogin'");
    loginButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onLogin();
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws, because the first one has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayout = null;
    target.mUsername = null;
    target.mPassword = null;

    // The listener captures the activity, so removing it drops the button's reference to the
    // activity.
    loginButtonView.setOnClickListener(null);
    loginButtonView = null;
  }
}
