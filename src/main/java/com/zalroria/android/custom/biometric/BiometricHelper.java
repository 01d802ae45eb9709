package com.zalroria.android.custom.biometric;

import androidx.annotation.NonNull;
import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.zalroria.android.App;
import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.login.LoginType;
import com.zalroria.android.utils.ResUtil;
import com.zalroria.android.utils.Utils;

import java.util.concurrent.Executor;

/**
 * Wraps androidx biometric prompts and accepts strong biometrics only.
 */
public class BiometricHelper {

    public interface Callback {
        void onSuccess();

        void onFailure();
    }

    public interface CheckCallback {
        void onCheckSucceeded();

        void onCheckFailed();
    }

    /**
     * Returns a BiometricManager status code; only BIOMETRIC_SUCCESS means a prompt can be shown.
     */
    public static int getAuthStatus() {
        return getManager()
                .canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG);
    }

    /**
     * Same check as isAvailable(), but it toasts why biometrics cannot be used: not enrolled, or
     * any other status.
     */
    public static boolean checkAvailability() {
        int status = getAuthStatus();
        switch (status) {
            case BiometricManager.BIOMETRIC_SUCCESS:
                return true;
            case BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED:
                Utils.showToast(R.string.setting_finger_disabled);
                break;
            case BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE:
            case BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE:
            case BiometricManager.BIOMETRIC_ERROR_SECURITY_UPDATE_REQUIRED:
            case BiometricManager.BIOMETRIC_ERROR_UNSUPPORTED:
            case BiometricManager.BIOMETRIC_STATUS_UNKNOWN:
            default:
                Utils.showToast(R.string.setting_finger_unavailable);
                break;
        }
        return false;
    }

    public static boolean isAvailable() {
        return getAuthStatus() == BiometricManager.BIOMETRIC_SUCCESS;
    }

    private static BiometricManager getManager() {
        return BiometricManager.from(App.getInstance());
    }

    /**
     * Prompts only when LoginType.isAccountLogin() is true; otherwise nothing happens.
     */
    public static void authenticateIfEnabled(FragmentActivity activity) {
        if (LoginType.isAccountLogin()) {
            authenticateForLogin(activity);
        }
    }

    /**
     * The activity must implement Callback, or the cast in each result throws ClassCastException.
     * Results run on the main thread.
     */
    public static void authenticateForLogin(FragmentActivity activity) {
        Executor executor = ContextCompat.getMainExecutor(activity);
        BiometricPrompt biometricPrompt = new BiometricPrompt(activity, executor, new BiometricPrompt.AuthenticationCallback() {
            @Override
            public void onAuthenticationError(int errorCode, @NonNull CharSequence errString) {
                // Every error, including cancel through the negative button, ends in onFailure;
                // lockout errors also show a toast first.
                if (errorCode == BiometricPrompt.ERROR_LOCKOUT || errorCode == BiometricPrompt.ERROR_LOCKOUT_PERMANENT) {
                    Utils.showToast("嘗試錯誤太多次，請輸入你的密碼");
                }
                ((Callback) activity).onFailure();
            }

            @Override
            public void onAuthenticationSucceeded(@NonNull BiometricPrompt.AuthenticationResult result) {
                ((Callback) activity).onSuccess();
            }
        });
        // A negative button text is required for a strong-biometric prompt without device
        // credential, or build() throws.
        BiometricPrompt.PromptInfo promptInfo = new BiometricPrompt.PromptInfo.Builder()
                .setTitle(ResUtil.getString(R.string.login_biometric))
                .setNegativeButtonText(ResUtil.getString(R.string.dialog_negative))
                .build();
        biometricPrompt.authenticate(promptInfo);
    }

    /**
     * Same flow as authenticateForLogin, but the activity must implement CheckCallback, and the
     * lockout toast text differs.
     */
    public static void authenticateForCheck(FragmentActivity activity) {
        Executor executor = ContextCompat.getMainExecutor(activity);
        BiometricPrompt biometricPrompt = new BiometricPrompt(activity, executor, new BiometricPrompt.AuthenticationCallback() {
            @Override
            public void onAuthenticationError(int errorCode, @NonNull CharSequence errString) {
                if (errorCode == BiometricPrompt.ERROR_LOCKOUT || errorCode == BiometricPrompt.ERROR_LOCKOUT_PERMANENT) {
                    Utils.showToast("嘗試錯誤太多次，請稍後再試");
                }
                ((CheckCallback) activity).onCheckFailed();
            }

            @Override
            public void onAuthenticationSucceeded(@NonNull BiometricPrompt.AuthenticationResult result) {
                ((CheckCallback) activity).onCheckSucceeded();
            }
        });
        BiometricPrompt.PromptInfo promptInfo = new BiometricPrompt.PromptInfo.Builder()
                .setTitle(ResUtil.getString(R.string.login_biometric))
                .setNegativeButtonText(ResUtil.getString(R.string.dialog_negative))
                .build();
        biometricPrompt.authenticate(promptInfo);
    }

}
