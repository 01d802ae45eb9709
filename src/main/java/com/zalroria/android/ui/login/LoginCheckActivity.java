/*
 * Asks the user to confirm a login check. The text shows the login name and device name passed as
 * intent extras. Confirm sends the token extra to the check-save endpoint, while edit opens the
 * password screen instead.
 */
package com.zalroria.android.ui.login;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalroria.android.cmu.R;
import com.zalroria.android.network.AsyncTaskRunnerCallback;
import com.zalroria.android.network.Cloud;
import com.zalroria.android.network.model.CloudInstruction;
import com.zalroria.android.network.model.Response;
import com.zalroria.android.ui.base.BaseActivity;
import com.zalroria.android.ui.password.PasswordActivity;
import com.zalroria.android.utils.ResUtil;
import com.zalroria.android.utils.Utils;

public class LoginCheckActivity extends BaseActivity {

  @BindView(androidx.media.R.id.info) TextView mInfo;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_login_check;
  }

  @Override
  protected void initViews() {
    mInfo.setText(ResUtil.getString(R.string.login_check_info, getLoginName(), getDeviceName()));
  }

  private String getToken() {
    // The extras t, l and d are read fresh from the launching intent on each call; a missing extra
    // gives null.
    return getIntent().getStringExtra("t");
  }

  private String getLoginName() {
    return getIntent().getStringExtra("l");
  }

  private String getDeviceName() {
    return getIntent().getStringExtra("d");
  }

  @OnClick(com.zalroria.android.cmu.R.id.edit)
  public void onEdit() {
    PasswordActivity.start(LoginCheckActivity.this);
  }

  @OnClick(com.zalroria.android.cmu.R.id.confirm)
  public void onConfirm() {
    CloudInstruction instruction = new CloudInstruction();
    instruction.addParam("t", getToken());
    instruction.configureWithCancel(this);
    instruction.setCallback(createSaveCallback());
    Cloud.getInstance().request("appLoginCheckSave.do", instruction);
  }

  private AsyncTaskRunnerCallback createSaveCallback() {
    return new AsyncTaskRunnerCallback(this) {

      @Override
      public void onResponse(Response response) {
        // The server message is shown as a toast, and the screen closes whatever the message says.
        Utils.showToast(response.getErrorMessage());
        LoginCheckActivity.this.finish();
      }

      @Override
      public void onError(String errorMessage) {
        // On error the screen stays open, and confirm can be pressed again.
        Utils.showDialog(errorMessage);
      }
    };
  }
}
