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
    target.mLayout = Utils.e(source, R.id.layout, "field 'mLayout'", ViewGroup.class);
    target.mUsername = Utils.e(source, com.zalroria.android.cmu.R.id.username, "field 'mUsername'", EditText.class);
    target.mPassword = Utils.e(source, com.zalroria.android.cmu.R.id.password, "field 'mPassword'", EditText.class);
    view = Utils.d(source, com.zalroria.android.cmu.R.id.login, "method 'onLogin'");
    loginButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void b(View clickedView) {
        target.onLogin();
      }
    });
  }
}
