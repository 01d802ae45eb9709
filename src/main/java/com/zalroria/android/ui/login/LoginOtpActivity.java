/*
 * Runs a one-time-password step. The user types a code, can mark the device as trusted, and sends
 * both to the cloud endpoint otpAuthChk.do; if the check succeeds, CustomHomeActivity opens and
 * this screen closes. An SMS button, shown only when Product.hasSmsOtp() is true, asks
 * otpAuthSms.do to send the code. The send button is enabled only while the code field has text, a
 * state kept by onTextChanged through the view binding. Leaving by back, or after a failed SMS
 * request, logs out to the custom login screen.
 */
package com.zalroria.android.ui.login;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.zalroria.android.Product;
import com.zalroria.android.cmu.R;
import com.zalroria.android.custom.CustomHomeActivity;
import com.zalroria.android.network.AsyncTaskRunnerCallback;
import com.zalroria.android.network.Cloud;
import com.zalroria.android.network.model.CloudInstruction;
import com.zalroria.android.network.model.Response;
import com.zalroria.android.ui.base.BaseActivity;
import com.zalroria.android.utils.Utils;

public class LoginOtpActivity extends BaseActivity {
    @BindView(R.id.switcher)
    SwitchCompat mSwitcher;
    @BindView(R.id.code)
    EditText mCode;
    @BindView(R.id.send)
    Button mSend;
    @BindView(R.id.sms)
    Button mSms;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_otp;
    }

    @Override
    protected void initData() {
        // GONE also removes the button from the layout space, not just from view.
        mSms.setVisibility(Product.hasSmsOtp() ? View.VISIBLE : View.GONE);
    }

    @OnTextChanged(R.id.code)
    public void onTextChanged(CharSequence sequence) {
        // Any non-empty text enables send; the failed-check path below clears the field, which
        // disables send again.
        mSend.setEnabled(sequence.length() > 0);
    }

    @OnClick(R.id.send)
    public void onSend() {
        CloudInstruction cmd = new CloudInstruction();
        // The switch state is sent as the string "1" or "0", not as a boolean.
        cmd.addParam("isTrust", mSwitcher.isChecked() ? "1" : "0");
        cmd.addParam("otpAuthPwd", mCode.getText().toString());
        cmd.setCallback(createOtpCheckCallback());

        Cloud.getInstance().request("otpAuthChk.do", cmd);
    }

    @OnClick(R.id.sms)
    public void onSms() {
        // Disabled before the request so repeated taps cannot queue more SMS sends; nothing in
        // this class enables it again.
        mSms.setEnabled(false);

        CloudInstruction cmd = new CloudInstruction();
        cmd.setCallback(createOtpSmsCallback());

        Cloud.getInstance().request("otpAuthSms.do", cmd);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // The logout runs after the base back handling, so every exit through back, including the
        // SMS error path below, also logs out.
        LoginUtil.logoutToCustomLogin(this);
    }

    private AsyncTaskRunnerCallback createOtpCheckCallback() {
        return new AsyncTaskRunnerCallback(this) {
            @Override
            public void onResponse(Response response) {
                LoginOtpActivity.this.startActivity(new Intent(LoginOtpActivity.this.getActivity(), CustomHomeActivity.class));
                // Finishing takes this screen off the back stack, so back from home does not
                // return here.
                LoginOtpActivity.this.finish();
            }

            @Override
            public void onError(String message) {
                Utils.showDialog(message);
                // Clearing the code also disables send through onTextChanged.
                LoginOtpActivity.this.mCode.setText("");
            }
        };
    }

    private AsyncTaskRunnerCallback createOtpSmsCallback() {
        return new AsyncTaskRunnerCallback(this) {
            @Override
            public void onResponse(Response response) {
                // Even on success, the text shown is the server message from getErrorMessage().
                Utils.showToast(response.getErrorMessage());
            }

            @Override
            public void onError(String message) {
                Utils.showToast(message);

                LoginOtpActivity.this.onBackPressed();
            }
        };
    }
}
