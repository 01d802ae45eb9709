/*
 * Shows a pending sign-in from another device and lets the user allow or deny it, in one of two
 * modes picked at startup. When Product.usesTfaPermit() is true, initData fetches the request
 * details from tfaChk.do and the buttons answer through tfaPermit.do using the "id" intent extra.
 * Otherwise, when Setting.isNewTwoFactor() is true, the details come from the "loginDevice" and
 * "loginRequest" extras and a yes goes to approveDeviceLogin.do. Permit mode is checked first
 * everywhere, so it wins when both flags are on, and with neither flag on the screen stays loading
 * and both buttons do nothing.
 */
package com.zalroria.android.ui.login;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalroria.android.Product;
import com.zalroria.android.Setting;
import com.zalroria.android.cmu.R;
import com.zalroria.android.network.AsyncTaskRunnerCallback;
import com.zalroria.android.network.Cloud;
import com.zalroria.android.network.model.CloudInstruction;
import com.zalroria.android.network.model.Response;
import com.zalroria.android.ui.base.BaseActivity;
import com.zalroria.android.utils.DateTime;
import com.zalroria.android.utils.ImageUtil;
import com.zalroria.android.utils.Json;
import com.zalroria.android.utils.Prefers;
import com.zalroria.android.utils.ResUtil;
import com.zalroria.android.utils.Utils;
import com.github.androidprogresslayout.ProgressLayout;

public class LoginTwoFactorActivity extends BaseActivity {

    @BindView(R.id.device)
    TextView mDevice;
    @BindView(androidx.media.R.id.info)
    TextView mInfo;
    @BindView(R.id.name)
    TextView mName;
    @BindView(R.id.head)
    ImageView mHead;
    @BindView(androidx.media.R.id.time)
    TextView mTime;
    @BindView(R.id.progress_layout)
    ProgressLayout mProgressLayout;

    /**
     * Set only by loadFromIntent and read by approveDeviceLogin, which sends them back unchanged;
     * they stay null in permit mode.
     */
    public String loginDevice;
    public String loginRequest;

    @Override
    protected int getLayoutId() {
        // The new layout has separate device and time views and the old one has a single info
        // line; the info callback checks the same flag to decide which of them to fill.
        return Setting.isNewTwoFactor() ? R.layout.activity_login_two_factor_new : R.layout.activity_login_two_factor;
    }

    @Override
    protected void initData() {
        mName.setText(Prefers.getGivenName());
        // The loading state stays up until a callback or loadFromIntent calls showContent.
        mProgressLayout.showLoading();
        ImageUtil.loadOwnAvatar(mHead);
        if (Product.usesTfaPermit()) {
            checkTwoFactor();
        } else if (Setting.isNewTwoFactor()) {
            loadFromIntent();
        }
    }

    private AsyncTaskRunnerCallback createInfoCallback() {
        return new AsyncTaskRunnerCallback(this) {
            @Override
            public void onSuccess(String json) {
                // requestDate is read as a number here. The intent path formats a text value with
                // formatTimestamp instead.
                String deviceName = Json.getString(json, "appName");
                long requestTime = Json.getLong(json, "requestDate");
                if (Setting.isNewTwoFactor()) {
                    mDevice.setText(deviceName);
                    mTime.setText(DateTime.formatMillis(requestTime, "yyyy/MM/dd HH:mm:ss"));
                } else {
                    mInfo.setText(
                            ResUtil.getString(R.string.login_two_factor_info, deviceName, DateTime.formatMillis(requestTime, "yyyy/MM/dd HH:mm:ss")));
                }
                mProgressLayout.showContent();
            }

            @Override
            public void onError(String errorMessage) {
                mProgressLayout.showContent();
                Utils.showToast(errorMessage);
            }
        };
    }

    private String getPermitId() {
        return getIntent().getStringExtra("id");
    }

    /**
     * A reply from tfaPermit.do closes the screen after a toast, while an error opens a dialog and
     * leaves the screen as it is.
     */
    private AsyncTaskRunnerCallback createPermitCallback() {
        return new AsyncTaskRunnerCallback(this) {
            @Override
            public void onError(String errorMessage) {
                Utils.showDialog(errorMessage);
            }

            @Override
            public void onResponse(Response response) {
                Utils.showToast(response.getMessage());
                LoginTwoFactorActivity.this.finish();
            }
        };
    }

    /**
     * Unlike the permit callback, this one also handles onFailureResponse by showing the server's
     * message in a dialog instead of closing; only onResponse finishes the screen.
     */
    private AsyncTaskRunnerCallback createApproveCallback() {
        return new AsyncTaskRunnerCallback(this) {
            @Override
            public void onFailureResponse(Response response) {
                Utils.showDialog(response.getMessage());
            }

            @Override
            public void onError(String errorMessage) {
                Utils.showDialog(errorMessage);
            }

            @Override
            public void onResponse(Response response) {
                Utils.showToast(response.getMessage());
                LoginTwoFactorActivity.this.finish();
            }
        };
    }

    private void checkTwoFactor() {
        CloudInstruction instruction = new CloudInstruction();
        instruction.setCallback(createInfoCallback());
        Cloud.getInstance().request("tfaChk.do", instruction);
    }

    private void loadFromIntent() {
        loginDevice = getIntent().getStringExtra("loginDevice");
        loginRequest = getIntent().getStringExtra("loginRequest");
        mDevice.setText(loginDevice);
        mTime.setText(DateTime.formatTimestamp(loginRequest, "yyyy/MM/dd HH:mm:ss"));
        // No network call is made on this path, so content is shown straight away.
        mProgressLayout.showContent();
    }

    private void sendPermit(boolean permit) {
        CloudInstruction instruction = new CloudInstruction();
        // getPermitId reads the "id" extra and is null when the launching intent did not supply
        // one.
        instruction.addParam("permitId", getPermitId());
        instruction.addBooleanParam("permit", permit);
        instruction.configureWithCancel(this);
        instruction.setCallback(createPermitCallback());
        Cloud.getInstance().request("tfaPermit.do", instruction);
    }

    private void approveDeviceLogin(boolean approve) {
        CloudInstruction instruction = new CloudInstruction();
        instruction.addParam("loginDevice", loginDevice);
        instruction.addParam("loginRequest", loginRequest);
        instruction.addIntParam("loginApprove", 1);
        instruction.configureWithCancel(this);
        // A denial makes no request and just closes the screen.
        if (approve) {
            instruction.setCallback(createApproveCallback());
            Cloud.getInstance().request("approveDeviceLogin.do", instruction);
        } else {
            finish();
        }
    }

    @OnClick(R.id.no)
    public void onNo() {
        // The screen closes right after the request is dispatched rather than waiting for the
        // permit callback; in new mode approveDeviceLogin(false) has already called finish.
        if (Product.usesTfaPermit()) {
            sendPermit(false);
        } else if (Setting.isNewTwoFactor()) {
            approveDeviceLogin(false);
        } else {
            // With neither mode active, the early return keeps the screen open.
            return;
        }
        finish();
    }

    /**
     * Yes does not close the screen here; closing is left to the callback's onResponse, so a
     * failed request keeps the user on this screen.
     */
    @OnClick(R.id.yes)
    public void onYes() {
        if (Product.usesTfaPermit()) {
            sendPermit(true);
        } else if (Setting.isNewTwoFactor()) {
            approveDeviceLogin(true);
        }
    }
}
