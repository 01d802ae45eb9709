/*
 * Base login screen; subclasses add view setup and name the main screen. On create it prefills
 * saved credentials and may start biometric, PIN or plain auto-login. doLogin sends the typed
 * credentials to the login URL. The callback then routes to password reset, a mobile-validation
 * page, the OTP screen or the main screen, or empties the password field and shows the form again.
 * Saved-credential preferences decide both what is prefilled and whether auto-login runs.
 */
package com.zalroria.android.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.zalroria.android.Product;
import com.zalroria.android.Setting;
import com.zalroria.android.cmu.R;
import com.zalroria.android.custom.biometric.BiometricHelper;
import com.zalroria.android.network.AsyncTaskRunnerCallback;
import com.zalroria.android.network.Cloud;
import com.zalroria.android.network.impl.Cookie;
import com.zalroria.android.network.model.CloudInstruction;
import com.zalroria.android.network.model.Response;
import com.zalroria.android.ui.login.model.Login;
import com.zalroria.android.ui.password.PasswordActivity;
import com.zalroria.android.ui.privacy.PrivacyActivity;
import com.zalroria.android.ui.web.WebActivity;
import com.zalroria.android.utils.Notify;
import com.zalroria.android.utils.Prefers;
import com.zalroria.android.utils.Utils;

public abstract class LoginActivity extends AppCompatActivity
    implements BiometricHelper.Callback {

  @BindView(org.altbeacon.beacon.R.id.layout) ViewGroup mLayout;
  @BindView(com.zalroria.android.cmu.R.id.username) EditText mUsername;
  @BindView(com.zalroria.android.cmu.R.id.password) EditText mPassword;

  protected abstract void setupViews();

  protected abstract Class getMainActivityClass();

  @Override
  protected void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_login);
    ButterKnife.bind(this);
    setupViews();
    prepareLoginScreen();
    setupEditorActions();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
    super.onActivityResult(requestCode, resultCode, intent);
    // Any non-OK result, whatever the request code, resets the login type to 0 and clears the
    // form. An OK result logs in with any credentials carried back in the intent extras.
    if (resultCode == RESULT_OK) {
      loadCredentialsFromIntent(intent);
    } else {
      resetLoginState();
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    Notify.getInstance().cancelAllNotifications();
  }

  private void prepareLoginScreen() {
    fillSavedCredentials();
    tryAutoLogin();
  }

  private void setupEditorActions() {
    mPassword.setOnEditorActionListener((v, actionId, event)
        -> onEditorAction(v, actionId, event));
  }

  private boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
    if (id == EditorInfo.IME_ACTION_DONE) {
      onLogin();
    }
    // Returning false leaves the done action unconsumed, so the editor still applies its default
    // handling after the login attempt.
    return false;
  }

  @OnClick(com.zalroria.android.cmu.R.id.login)
  public void onLogin() {
    if(LoginType.isPinCode()){
      LoginPinCodeActivity.startCheckPin(LoginActivity.this);
    }else{
      // For account-bound products, a username that differs from the saved one, compared ignoring
      // case, clears app data first; saved alice and typed Alice keeps the data.
      if (Product.isAccountBoundProduct() &&
              !mUsername.getText().toString().equalsIgnoreCase(Prefers.getUserName())) {
        LoginUtil.clearAppData();
      }
      doLogin();
    }
  }

  private void tryAutoLogin() {
    // Biometric and PIN auto-login both need auto-login enabled. Biometric mode with
    // BiometricHelper unavailable falls back to an emptied password field.
    if (LoginType.isBiometric() && isAutoLoginEnabled()) {
      if (BiometricHelper.isAvailable()) {
        BiometricHelper.authenticateForLogin(this);
      } else {
        resetLoginForm();
      }
    } else if (LoginType.isPinCode() && isAutoLoginEnabled()) {
      LoginPinCodeActivity.startCheckPin(this);
    } else if (isAutoLoginEnabled()) {
      doLogin();
    } else {
      focusEmptyField();
    }
  }

  private void fillSavedCredentials() {
    // The account-login type prefills nothing. Otherwise remember-password fills both fields, and
    // remember-account alone fills only the username.
    if (LoginType.isAccountLogin()) {
      focusEmptyField();
    } else if (Prefers.isRememberPassword()) {
      mUsername.setText(Prefers.getUserName());
      mPassword.setText(Prefers.getPassword());
    } else if (Prefers.isRememberAccount()) {
      mUsername.setText(Prefers.getUserName());
    }
  }

  private void resetLoginState() {
    LoginType.setLoginType(0);
    resetLoginForm();
  }

  private void doLogin() {
    // Returns silently when either field is empty, so an auto-login attempt with nothing saved
    // leaves the form as it is.
    if (isInputEmpty()) return;
    Utils.makeInvisible(mLayout);
    Utils.hideKeyboard(mPassword);
    // Cookies are cleared before the request so it does not carry a session from an earlier login.
    Cookie.getInstance().clear();
    CloudInstruction instruction = new CloudInstruction();
    if (isAutoLoginEnabled()) {
      instruction.addParam("autoLogin", "true");
    }
    instruction.addParam("forceMobile", "app");
    instruction.addParam("deviceId", LoginUtil.getDeviceId());
    instruction.addParam("deviceType", "android");
    instruction.addParam("deviceToken", Prefers.getDeviceToken());
    instruction.addParam("muid", mUsername.getText().toString());
    // The password is encrypted with the lower-cased username as the second argument; username
    // Alice passes alice.
    instruction.addParam("mpassword",
    Utils.encryptUrl(mPassword.getText().toString(), mUsername.getText().toString().toLowerCase()));
    instruction.setRetryOnFailure(true);
    instruction.configureWithCancel(this);
    instruction.setCallback(createLoginCallback());
    Cloud.getInstance().request(Cloud.LOGIN_URL, instruction);
  }

  private void loadCredentialsFromIntent(Intent intent) {
    if (intent != null && intent.hasExtra("mpassword")) {
      mPassword.setText(intent.getStringExtra("mpassword"));
    }
    if (intent != null && intent.hasExtra("muid")) {
      mUsername.setText(intent.getStringExtra("muid"));
    }
    doLogin();
  }

  private AsyncTaskRunnerCallback createLoginCallback() {
    // Silent responses go to handleLoginResponse and normal ones to handleAuthResult; errors show
    // the message and reopen the form.
    return new AsyncTaskRunnerCallback(this) {
      @Override
      public void onSilentResponse(Response response) {
        handleLoginResponse(response);
      }

      @Override
      public void onResponse(Response response) {
        handleAuthResult(response);
      }

      @Override
      public void onError(String errorMessage) {
        boolean accountBound = Product.isAccountBoundProduct();
        Utils.showDialog(errorMessage);
        // Account-bound products keep the stored password; others also blank it through
        // resetLoginForm.
        if (accountBound) {
          showLoginForm();
        } else {
          resetLoginForm();
        }
      }
    };
  }

  private boolean isInputEmpty() {
    return TextUtils.isEmpty(mUsername.getText()) || TextUtils.isEmpty(mPassword.getText());
  }

  private void handleLoginResponse(Response response) {
    Login loginInfo = Login.fromJson(response.getRawBody());
    // A mobile-validation product whose login is not yet validated and that has a validation URL
    // opens it in WebActivity with request code 1000. Its result comes back through
    // onActivityResult.
    if (Product.isMobileValidationProduct() && !loginInfo.isMobileValid() &&
        !TextUtils.isEmpty(loginInfo.getMobileValidURL())) {
      Intent intent = new Intent(this, WebActivity.class);
      intent.putExtra("url", loginInfo.getMobileValidURL());
      intent.putExtra("type", "4");
      startActivityForResult(intent, 1000);
    } else {
      // Moving on needs auto-login enabled and a message containing none of the five listed
      // phrases. Otherwise the message is shown and the form cleared, so without auto-login this
      // path always stops at the form.
      if (isAutoLoginEnabled() &&
          !response.getErrorMessage().contains("密碼錯誤") &&
          !response.getErrorMessage().contains("錯誤次數") &&
          !response.getErrorMessage().contains("已被停用") &&
          !response.getErrorMessage().contains("密碼已過期") &&
          !response.getErrorMessage().contains("此裝置已強制登出")) {
        navigateNext();
      } else {
        Utils.showDialog(response.getErrorMessage());
        resetLoginForm();
      }
    }
  }

  private void handleAuthResult(Response response) {
    // Login data is saved to preferences before any branch, so it is stored whichever branch
    // follows.
    Login loginInfo = Login.fromJson(response.getRawBody()).saveToPrefs();
    if (loginInfo.isResetPwd()) {
      showPasswordReset(loginInfo, response.getErrorMessage());
    } else if (Product.isMobileValidationProduct() && loginInfo.isMobileValid()) {
      navigateNext();
    } else if (response.getErrorMessage().length() > 0) {
      showErrorDialog(response.getErrorMessage());
    } else {
      if (Product.isAccountBoundProduct()) {
        Prefers.setFirstLogin(false);
      }
      navigateNext();
    }
  }

  private void navigateNext() {
    // The username is stored lower-cased and the password as typed; Alice is saved as alice.
    Prefers.put("userName", mUsername.getText().toString().toLowerCase());
    Prefers.put("password", mPassword.getText().toString());
    startActivity(new Intent(this, getNextActivityClass()));
    // Started after the next screen, so the privacy screen opens on top of it; finish then removes
    // the login screen.
    if (Prefers.getBoolean("alertForPrivacy")) {
      startActivity(new Intent(this, PrivacyActivity.class));
    }
    finish();
  }

  private Class getNextActivityClass() {
    // The OTP screen comes first only when OTP is enabled and the device is not trusted; otherwise
    // the subclass main screen opens.
    return Setting.isOtpEnabled() && !Prefers.getBoolean("trustDevice")
        ? LoginOtpActivity.class : getMainActivityClass();
  }

  private void showLoginForm() {
    mPassword.setText("");
    mPassword.requestFocus();
    mLayout.setVisibility(View.VISIBLE);
  }

  private void showErrorDialog(String message) {
    new MaterialDialog.Builder(this)
        .content(message)
        .cancelable(false)
        .positiveText(R.string.dialog_positive)
        .onPositive((dialog, which) -> onErrorDialogConfirmed(dialog, which))
        .show();
  }

  private void onErrorDialogConfirmed(MaterialDialog dialog, DialogAction which) {
    navigateNext();
  }

  private void resetLoginForm() {
    // Unlike showLoginForm and showEmptyForm, this also blanks the stored password.
    mPassword.setText("");
    mPassword.requestFocus();
    mLayout.setVisibility(View.VISIBLE);
    Prefers.put("password", "");
  }

  private void focusEmptyField() {
    if (TextUtils.isEmpty(mUsername.getText())) {
      Utils.focusAndShowKeyboard(mUsername);
    } else if (TextUtils.isEmpty(mPassword.getText())) {
      Utils.focusAndShowKeyboard(mPassword);
    }
  }

  private void showPasswordReset(Login loginInfo, String errorMessage) {
    // An empty message opens the password screen at once; otherwise the message is shown first and
    // its confirm button opens the same screen.
    if(TextUtils.isEmpty(errorMessage)){
      PasswordActivity.start(LoginActivity.this,
              loginInfo.isFirst(),
              loginInfo.getUserDn(),
              loginInfo.isExpired());
    }else{
      showPasswordDialog(loginInfo, errorMessage);
    }
  }

  private void showPasswordDialog(Login loginInfo, String errorMessage) {
    new MaterialDialog.Builder(this)
        .content(errorMessage)
        .cancelable(false)
        .positiveText(R.string.dialog_positive)
        .onPositive((dialog, which) -> onPasswordDialogConfirmed(loginInfo, dialog, which))
        .show();

  }

  private void onPasswordDialogConfirmed(Login loginInfo, MaterialDialog dialog, DialogAction which) {
    PasswordActivity.start(LoginActivity.this,
        loginInfo.isFirst(),
        loginInfo.getUserDn(),
        loginInfo.isExpired());
  }

  private void showEmptyForm() {
    mPassword.setText("");
    mPassword.requestFocus();
    mLayout.setVisibility(View.VISIBLE);
  }

  private boolean isAutoLoginEnabled() {
    // All three flags must be set; any one of them off disables auto-login and the autoLogin
    // request parameter.
    return Prefers.isRememberAccount() && Prefers.isAutoLogin() && Prefers.isRememberPassword();
  }

  @Override
  public void onFailure() {
    // A failed biometric check empties the password field but leaves the stored password.
    showEmptyForm();
  }

  @Override
  public void onSuccess() {
    // A passed biometric check logs in with whatever the fields currently hold.
    doLogin();
  }
}
