/*
 * Base preferences screen for subclasses that supply the XML resource and handle extra keys.
 * onCreatePreferences inflates that resource and syncs the mail-collapse switch with Prefers;
 * onPreferenceTreeClick maps known keys to activities, dialogs or account actions and hands any
 * other key to onOtherPreferenceClick. The Google item either signs in asking for email and Drive
 * access or, when an account is already signed in, asks to revoke it and then signs in again. The
 * sign-in outcome comes back through onActivityResult and is shown as a toast.
 */
package com.zalroria.android.ui.setting.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.SwitchPreference;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.zalroria.android.Product;
import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.about.AboutActivity;
import com.zalroria.android.ui.error.ErrorUtil;
import com.zalroria.android.ui.font.FontActivity;
import com.zalroria.android.ui.locale.LocaleActivity;
import com.zalroria.android.ui.login.LoginSettingActivity;
import com.zalroria.android.ui.login.LoginUtil;
import com.zalroria.android.ui.password.PasswordActivity;
import com.zalroria.android.ui.profile.ProfileActivity;
import com.zalroria.android.ui.push.PushActivity;
import com.zalroria.android.ui.today.TodayActivity;
import com.zalroria.android.ui.www.WwwActivity;
import com.zalroria.android.utils.Prefers;
import com.zalroria.android.utils.ResUtil;
import com.zalroria.android.utils.Utils;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.tasks.Task;

public abstract class SettingFragment extends PreferenceFragmentCompat {
  /**
   * Runs when the delete-device confirmation is accepted and leaves the follow-up to
   * LoginUtil.handleDeviceDeleted.
   */
  private static void onDeleteDeviceConfirm(MaterialDialog dialog, DialogAction which) {
    LoginUtil.handleDeviceDeleted();
  }

  private static void onDeleteDeviceCancel(MaterialDialog dialog, DialogAction which) {
    dialog.dismiss();
  }

  /**
   * Starts a fresh sign-in once the revoke finishes, whether or not the revoke task succeeded,
   * since the task is not inspected.
   */
  private void onRevokeComplete(Task task) {
    signInGoogle();
  }

  /**
   * Change listener for the mail-collapse switch: stores the new value under the same key it is
   * read from, and returning true lets the switch take the new state.
   */
  private static boolean saveMailCollapse(Preference preference, Object newValue) {
    Prefers.putValue("setting_mail_collapse", newValue);
    return true;
  }

  private void onRevokeConfirm(MaterialDialog dialog, DialogAction which) {
    revokeGoogleAccess();
  }

  /**
   * With a cached signed-in account, asks before revoking it; with none, goes straight to sign-in.
   */
  private void onGoogleClick() {
    GoogleSignInAccount signedInAccount = GoogleSignIn.getLastSignedInAccount(getActivity());
    if (signedInAccount != null) {
      showGoogleRevokeDialog(signedInAccount.getEmail());
    } else {
      signInGoogle();
    }
  }

  private void signInGoogle() {
    GoogleSignInOptions signInOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
        .requestEmail()
        .requestScopes(new Scope("https://www.googleapis.com/auth/drive"))
        .build();
    // The result arrives in onActivityResult under request code 1000.
    startActivityForResult(GoogleSignIn.getClient(getActivity(), signInOptions).getSignInIntent(), 1000);
  }

  // Drops the current Google account, then starts a new sign-in once that completes.
  private void revokeGoogleAccess() {
    GoogleSignInOptions signInOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
        .requestEmail()
        .requestScopes(new Scope("https://www.googleapis.com/auth/drive"))
        .build();
    GoogleSignIn.getClient(getActivity(), signInOptions).revokeAccess().addOnCompleteListener(this::onRevokeComplete);
  }

  private void initMailCollapsePref() {
    SwitchPreference preference = findPreference("setting_mail_collapse");
    // Returns quietly when the subclass's preference XML has no mail-collapse switch.
    if (preference == null) {
      return;
    }

    preference.setChecked(Prefers.getBoolean("setting_mail_collapse"));
    preference.setOnPreferenceChangeListener(SettingFragment::saveMailCollapse);
  }

  /**
   * Only the positive button has a handler, so declining leaves the account signed in.
   */
  private void showGoogleRevokeDialog(String email) {
    new MaterialDialog.Builder(getActivity())
        .positiveText(R.string.dialog_positive)
        .negativeText(R.string.dialog_negative)
        .content(ResUtil.getString(R.string.ask_setting_google, email))
        .onPositive(this::onRevokeConfirm)
        .show();
  }

  /**
   * Subclasses supply the preference XML inflated in onCreatePreferences.
   */
  protected abstract int getPreferencesResId();

  /**
   * Fallback for keys not matched in onPreferenceTreeClick; its return value becomes that method's
   * result.
   */
  protected abstract boolean onOtherPreferenceClick(Preference preference);

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // The request code is not checked, so every returned result is read as a Google sign-in; any
    // result whose data holds no signed-in account ends with the empty-error toast.
    Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
    if (task.isSuccessful()) {
      String email = task.getResult().getEmail();
      Utils.showToast(getActivity(), ResUtil.getString(R.string.setting_google_connected, email));
    } else {
      Utils.showToast(R.string.error_empty);
    }
  }

  @Override public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
    setPreferencesFromResource(getPreferencesResId(), rootKey);
    // Runs after inflation so findPreference can locate the switch.
    initMailCollapsePref();
  }

  @Override public boolean onPreferenceTreeClick(Preference preference) {
    switch (preference.getKey()) {
      case "setting_device_locale":
        LocaleActivity.start(getActivity());
        return true;
      case "setting_device_font":
        FontActivity.start(getActivity());
        return true;
      case "setting_device_delete":
        new MaterialDialog.Builder(getActivity()).title(R.string.setting_device_delete_confirm)
            .positiveText(R.string.dialog_positive)
            .negativeText(R.string.dialog_negative)
            .onPositive(SettingFragment::onDeleteDeviceConfirm)
            .onNegative(SettingFragment::onDeleteDeviceCancel)
            .show();
        return true;
      case "setting_device_log":
        ErrorUtil.uploadErrorLog();
        return true;
      case "setting_device_about":
        AboutActivity.start(getActivity());
        return true;

      case "setting_personal_today":
        TodayActivity.start(getActivity());
        return true;
      case "setting_personal_profile":
        ProfileActivity.start(getActivity());
        return true;
      case "setting_personal_edit":
        PasswordActivity.start(getActivity());
        return true;
      case "setting_personal_login":
        LoginSettingActivity.launch(getActivity());
        return true;
      // When Product.isCmu() holds, marks home to be shown and restarts into the intent
      // WwwActivity.start returns; otherwise logout goes through LoginUtil.logoutRemote.
      case "setting_personal_logout":
        if (Product.isCmu()) {
          Prefers.setShowHome(true);
          Intent homeIntent = WwwActivity.start(getActivity(), Boolean.TRUE);
          LoginUtil.restartWithIntent(homeIntent);
        } else {
          LoginUtil.logoutRemote();
        }
        return true;
      case "setting_personal_push":
        PushActivity.launch(getActivity());
        return true;
      case "setting_personal_google":
        onGoogleClick();
        return true;
      // Consumed with no action because the switch's change listener already saves its value.
      case "setting_mail_collapse":
        return true;
      default:
        return onOtherPreferenceClick(preference);
    }
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // A null divider removes the separators between preference rows.
    setDivider(null);
  }
}
