/*
 * Presents the same allow-or-deny screen as LoginTwoFactorActivity, but in the new two-factor mode
 * it asks the server for pending approvals through pendingApprovalList.do instead of reading them
 * from intent extras. Permit mode still fetches details from tfaChk.do and answers through
 * tfaPermit.do with the "id" extra, and it is checked before the new mode in initData, onNo and
 * onYes. The pending-list callback fills loginDevice and loginRequest, which approveDeviceLogin
 * later sends to approveDeviceLogin.do, so until that callback has run both fields are null. With
 * neither flag on, the screen stays loading and the buttons do nothing.
 */
package com.zalroria.android.ui.login;

import android.app.Activity;
import android.content.Intent;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginTwoFactorFcmActivity extends BaseActivity {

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
     * Written by the pending-list callback and read by approveDeviceLogin; they are null until a
     * list entry has been parsed.
     */
    public String loginDevice;
    public String loginRequest;

    @Override
    protected int getLayoutId() {
        return Setting.isNewTwoFactor() ? R.layout.activity_login_two_factor_new : R.layout.activity_login_two_factor;
    }

    @Override
    protected void initData() {
        mName.setText(Prefers.getGivenName());
        mProgressLayout.showLoading();
        ImageUtil.loadOwnAvatar(mHead);
        if (Product.usesTfaPermit()) {
            checkTwoFactor();
        } else if (Setting.isNewTwoFactor()) {
            loadPendingApprovals();
        }
    }

    /**
     * The intent carries no extras, so when the screen is opened this way getPermitId returns
     * null.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, LoginTwoFactorFcmActivity.class);
        activity.startActivity(intent);
    }

    private void loadPendingApprovals() {
        // Load pending login approvals from the cloud
        CloudInstruction instruction = new CloudInstruction();
        instruction.setCallback(createPendingListCallback());
        Cloud.getInstance().request("pendingApprovalList.do", instruction);
    }

    /**
     * Expects a JSON array whose entries each hold an "id" object with "loginDevice" and
     * "loginRequest" strings.
     */
    private AsyncTaskRunnerCallback createPendingListCallback() {
        return new AsyncTaskRunnerCallback(this) {
            @Override
            public void onSuccess(String body) {
                try {
                    JSONArray jsonArray = new JSONArray(body);
                    // Each entry overwrites the two fields and the views, so after the loop the
                    // last entry is the one shown and the one a yes approves; an array of three
                    // requests leaves only the third on screen.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject entry = jsonArray.getJSONObject(i);
                        JSONObject idObj = entry.getJSONObject("id");
                        loginDevice = idObj.getString("loginDevice");
                        loginRequest = idObj.getString("loginRequest");
                        mDevice.setText(loginDevice);
                        mTime.setText(DateTime.formatTimestamp(loginRequest, "yyyy/MM/dd HH:mm:ss"));
                        // showContent runs only inside the loop, so an empty array leaves the
                        // loading state up.
                        mProgressLayout.showContent();
                    }
                } catch (JSONException ex) {
                    // A malformed body or missing key is only printed, so the views keep whatever
                    // was last set and the loading state stays if no entry completed.
                    ex.printStackTrace();
                }
            }

            // Only toasts; the loading state is left as it is.
            @Override
            public void onError(String errorMessage) {
                Utils.showToast(errorMessage);
            }

            // Toasts the message and leaves the screen open, whereas the permit and approve
            // callbacks finish it.
            @Override
            public void onResponse(Response response) {
                Utils.showToast(response.getMessage());
            }
        };
    }

    private AsyncTaskRunnerCallback createCheckCallback() {
        return new AsyncTaskRunnerCallback(this) {
            @Override
            public void onSuccess(String json) {
                String deviceName = Json.getString(json, "appName");
                long requestTime = Json.getLong(json, "requestDate");
                if (Setting.isNewTwoFactor()) {
                    mDevice.setText(deviceName);
                    mTime.setText(DateTime.formatMillis(requestTime, "yyyy/MM/dd HH:mm:ss"));
                } else {
                    mInfo.setText(
                            ResUtil.getString(R.string.login_two_factor_info, deviceName, DateTime.formatMillis(requestTime, "yyyy/MM/dd HH:mm:ss")));
                }
                // Reached in both layouts, after either the device and time views or the combined
                // info line have been set.
                mProgressLayout.showContent();
            }

            @Override
            public void onError(String errorMessage) {
                // Content is shown before the toast so a failed check does not leave the buttons
                // hidden.
                mProgressLayout.showContent();
                Utils.showToast(errorMessage);
            }
        };
    }

    private String getPermitId() {
        return getIntent().getStringExtra("id");
    }

    private AsyncTaskRunnerCallback createPermitCallback() {
        return new AsyncTaskRunnerCallback(this) {
            @Override
            public void onError(String errorMessage) {
                Utils.showDialog(errorMessage);
            }

            @Override
            public void onResponse(Response response) {
                Utils.showToast(response.getMessage());
                LoginTwoFactorFcmActivity.this.finish();
            }
        };
    }

    /**
     * Besides onError, it handles onFailureResponse with a dialog and keeps the screen open; only
     * onResponse closes it.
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
                LoginTwoFactorFcmActivity.this.finish();
            }
        };
    }

    private void checkTwoFactor() {
        CloudInstruction instruction = new CloudInstruction();
        instruction.setCallback(createCheckCallback());
        Cloud.getInstance().request("tfaChk.do", instruction);
    }

    private void sendPermit(boolean permit) {
        CloudInstruction instruction = new CloudInstruction();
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
        // A denial sends nothing and just closes the screen.
        if (approve) {
            instruction.setCallback(createApproveCallback());
            Cloud.getInstance().request("approveDeviceLogin.do", instruction);
        } else {
            finish();
        }
    }

    @OnClick(R.id.no)
    public void onNo() {
        // The screen closes straight after the deny is dispatched instead of waiting for the
        // permit callback; in new mode it is already finishing.
        if (Product.usesTfaPermit()) {
            sendPermit(false);
        } else if (Setting.isNewTwoFactor()) {
            approveDeviceLogin(false);
        } else {
            return;
        }
        finish();
    }

    @OnClick(R.id.yes)
    public void onYes() {
        // There is no finish here: the approve and permit callbacks close the screen in
        // onResponse, so failures keep it open.
        if (Product.usesTfaPermit()) {
            sendPermit(true);
        } else if (Setting.isNewTwoFactor()) {
            approveDeviceLogin(true);
        }
    }
}
