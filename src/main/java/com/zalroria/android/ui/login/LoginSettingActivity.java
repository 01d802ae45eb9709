/*
 * A settings screen for the login method, stored through LoginType and shown as five radio buttons
 * that updateRadioButtons refreshes from the stored value. The fingerprint row is hidden when
 * biometric hardware is missing or unavailable. When Setting requires device integrity and it has
 * not yet passed, a Play Integrity token with a random nonce is requested and sent to
 * deviceIntegrity.do, with a loading view shown until the outcome is stored in Prefers. Choosing
 * fingerprint runs a biometric check whose callbacks store type 2 or 0. The PIN row opens the PIN
 * editor, and an OK result stores type 4.
 */
package com.zalroria.android.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TableRow;

import androidx.annotation.RequiresApi;
import androidx.biometric.BiometricManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalroria.android.Setting;
import com.zalroria.android.cmu.R;
import com.zalroria.android.custom.biometric.BiometricHelper;
import com.zalroria.android.network.AsyncTaskRunnerCallback;
import com.zalroria.android.network.Cloud;
import com.zalroria.android.network.model.CloudInstruction;
import com.zalroria.android.network.model.Response;
import com.zalroria.android.ui.base.BaseActivity;
import com.zalroria.android.utils.Prefers;
import com.zalroria.android.utils.Utils;
import com.github.androidprogresslayout.ProgressLayout;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.integrity.IntegrityManager;
import com.google.android.play.core.integrity.IntegrityManagerFactory;
import com.google.android.play.core.integrity.IntegrityTokenRequest;
import com.google.android.play.core.integrity.IntegrityTokenResponse;

import java.util.UUID;

/**
 * Lint treats this class as usable only on API 29 (Q) and above.
 */
@RequiresApi(api = Build.VERSION_CODES.Q)
public class LoginSettingActivity extends BaseActivity implements BiometricHelper.CheckCallback {
    @BindView(R.id.face_row)
    TableRow mFaceRow;
    @BindView(R.id.pin_row)
    TableRow mPinRow;
    @BindView(R.id.finger_row)
    TableRow mFingerRow;
    @BindView(R.id.none)
    RadioButton mNone;
    @BindView(R.id.account)
    RadioButton mAccount;
    @BindView(R.id.finger)
    RadioButton mFinger;
    @BindView(R.id.face)
    RadioButton mFace;
    @BindView(R.id.pin)
    RadioButton mPin;
    @BindView(R.id.progress_layout)
    ProgressLayout mProgressLayout;

    /**
     * The status is read once, when the instance is built, before initData runs; it is not
     * refreshed later.
     */
    int biometricStatus = BiometricHelper.getAuthStatus();
    /**
     * Becomes false only when the hardware is missing or unavailable, and then the integrity
     * request is skipped as well.
     */
    boolean fingerprintEnabled = true;


    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, LoginSettingActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_setting;
    }

    @Override
    protected void initData() {
        // 1: 硬體暫時無法使用；12: 無生物辨識硬體
        if (biometricStatus == BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE || biometricStatus == BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE) {
            mFingerRow.setVisibility(View.GONE);
            fingerprintEnabled = false;
        }

        if (Setting.requiresDeviceIntegrity() && !Prefers.isDeviceIntegrityPassed() && fingerprintEnabled) {
            // The loading view stays until one of the integrity callbacks or the token failure
            // listener calls showContent.
            mProgressLayout.showLoading();
            requestIntegrityToken();
        }

        mFaceRow.setVisibility(Setting.hasFaceAndPinLogin() ? View.VISIBLE : View.GONE);
        mPinRow.setVisibility(Setting.hasFaceAndPinLogin() ? View.VISIBLE : View.GONE);

        // This runs before the radio update, so a stored fingerprint choice that can no longer be
        // used shows as none.
        resetIfFingerUnavailable();
        updateRadioButtons();
    }

    @OnClick(R.id.none_row)
    public void onNone() {
        setLoginType(0);
    }

    @OnClick(R.id.account_row)
    public void onAccount() {
        setLoginType(1);
    }

    @OnClick(R.id.finger_row)
    public void onFinger() {
        // While a token request is still pending, the stored flag is still false, so the toast
        // appears here as well.
        if (Setting.requiresDeviceIntegrity() && !Prefers.isDeviceIntegrityPassed()) {
            Utils.showToast(R.string.setting_finger_integrity_failed);
        } else {
            // The outcome arrives through onCheckSucceeded or onCheckFailed, because this activity
            // implements CheckCallback.
            BiometricHelper.authenticateForCheck(this);
        }
    }

    @OnClick(R.id.pin_row)
    public void onPin() {
        LoginPinCodeActivity.startEditPin(this);
    }

    @Override
    public void onCheckSucceeded() {
        setLoginType(2);
    }

    @Override
    public void onCheckFailed() {
        // A failed check falls back to none rather than keeping the earlier choice.
        setLoginType(0);
    }

    // 登入方式：0 無、1 帳號、2 指紋、3 臉部、4 PIN
    private void updateRadioButtons() {
        // A stored value outside 0 to 4 leaves every button unchecked.
        int type = LoginType.getLoginType();
        mNone.setChecked(type == 0);
        mAccount.setChecked(type == 1);
        mFinger.setChecked(type == 2);
        mFace.setChecked(type == 3);
        mPin.setChecked(type == 4);
    }

    private void clearRadioButtons() {
        mNone.setChecked(false);
        mAccount.setChecked(false);
        mFinger.setChecked(false);
        mFace.setChecked(false);
        mPin.setChecked(false);
    }

    private void setLoginType(int type) {
        // The type is saved first, so the update that follows reads the new value.
        LoginType.setLoginType(type);
        clearRadioButtons();
        updateRadioButtons();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The check runs again each time the screen returns, since fingerprint availability may
        // have changed while it was away.
        resetIfFingerUnavailable();
    }

    private void resetIfFingerUnavailable() {
        if (LoginType.getLoginType() == 2 && !BiometricHelper.checkAvailability()) {
            setLoginType(0);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than OK, such as backing out of the PIN editor, keeps the current login
        // type.
        if (resultCode != RESULT_OK) return;

        switch (requestCode) {
            case 1001:
                setLoginType(3);  // 設定完臉辨，選臉辨登入
                break;
            case 1002:
                setLoginType(4);   // 修改完密碼，改選密碼登入按鈕
                break;
        }
    }

    private void sendIntegrityToken(String token) {
        CloudInstruction instruction = new CloudInstruction();
        instruction.addParam("token", token);
        instruction.setCallback(createIntegrityCallback());
        Cloud.getInstance().request("deviceIntegrity.do", instruction);
    }

    private void requestIntegrityToken() {
        // 先創建integrityManager
        IntegrityManager integrityManager = IntegrityManagerFactory.create(getApplicationContext());

        // 獲取隨機 nonce
        String nonce = UUID.randomUUID().toString();

        // 使用 nonce 請求特定的integrity token
        Task<IntegrityTokenResponse> integrityTokenTask = integrityManager.requestIntegrityToken(
                IntegrityTokenRequest.builder().setNonce(nonce).build());

        // tokenReceivedListener 判斷任務完成後的運作
        OnSuccessListener<IntegrityTokenResponse> tokenReceivedListener = this::onIntegrityTokenReceived;

        // tokenFailedListener 判斷任務失敗
        OnFailureListener tokenFailedListener = e -> {
            // Only the log and the loading view are touched, so the Prefers flag stays unset and
            // the next creation of this screen requests a token again.
            logTokenError(e);
            mProgressLayout.showContent();
        };

        // 如果任務成功就將token丟到tokenReceivedListener；如果任務失敗就印出錯誤訊息
        integrityTokenTask.addOnSuccessListener(tokenReceivedListener)
                .addOnFailureListener(tokenFailedListener);
    }

    private AsyncTaskRunnerCallback createIntegrityCallback() {
        // Every outcome removes the loading view; only onResponse records a pass.
        return new AsyncTaskRunnerCallback() {
            @Override
            public void onResponse(Response response) {
                mProgressLayout.showContent();
                Prefers.setDeviceIntegrityPassed(true);
            }

            @Override
            public void onFailureResponse(Response response) {
                mProgressLayout.showContent();
                Prefers.setDeviceIntegrityPassed(false);
            }

            @Override
            public void onError(String message) {
                mProgressLayout.showContent();
                Prefers.setDeviceIntegrityPassed(false);
            }
        };
    }

    private void onIntegrityTokenReceived(IntegrityTokenResponse response) {
        // 獲取IntegrityToken，再向cloud進行驗證
        sendIntegrityToken(response.token());
    }

    private static void logTokenError(Exception e) {
        Log.e("requestTokenError", "暫時無法驗證裝置，請稍後再試");
    }
}
