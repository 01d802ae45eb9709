/*
 * Screen for changing the user's password: a first-time change, a forced change after expiry, or a
 * plain profile change, chosen by the Intent extras that start sets. On creation it applies length
 * limits and asks the server for an explanatory message and whether keeping the current password
 * is allowed. It then shows either the old-password field or the outside-email field. onDone
 * checks the inputs in a fixed order and sends one of two change requests. Each server callback
 * either clears the form and shows the error or moves on into the login flow, and the keep button
 * sends a separate request that restarts the app.
 */
package com.zalroria.android.ui.password;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.zalroria.android.Product;
import com.zalroria.android.Setting;
import com.zalroria.android.cmu.R;
import com.zalroria.android.network.AsyncTaskRunnerCallback;
import com.zalroria.android.network.Cloud;
import com.zalroria.android.network.model.CloudInstruction;
import com.zalroria.android.network.model.Response;
import com.zalroria.android.ui.base.BaseActivity;
import com.zalroria.android.ui.font.FontUtil;
import com.zalroria.android.ui.login.LoginUtil;
import com.zalroria.android.utils.IntentUtil;
import com.zalroria.android.utils.Json;
import com.zalroria.android.utils.Utils;
import com.rengwuxian.materialedittext.MaterialEditText;

public class PasswordActivity extends BaseActivity {

    @BindView(R.id.confirm)
    MaterialEditText mConfirm;
    @BindView(R.id.keep)
    Button mKeep;
    @BindView(androidx.biometric.R.id.message)
    TextView mMessage;
    @BindView(R.id.old)
    MaterialEditText mOld;
    @BindView(R.id.outside)
    MaterialEditText mOutside;
    @BindView(R.id.password)
    MaterialEditText mPassword;

    /**
     * The server's showRetain flag from the form response; false until that response arrives.
     */
    private boolean retain = false;

    private boolean isExpired() {
        return getIntent().getBooleanExtra("expired", false);
    }

    private boolean isFirst() {
        return getIntent().getBooleanExtra("first", false);
    }

    private boolean isOutsideMode() {
        // Outside mode applies only to a first-time change when the product also requires an
        // outside email. It hides the old-password field and shows the outside-email field
        // instead.
        return isFirst() && Product.requiresOutsideEmail();
    }

    private boolean isStudentUser() {
        // Relies on the userDn extra being present. start(Activity) stores an empty string, which
        // never counts as a student.
        return getIntent().getStringExtra("userDn").contains("ou=students");
    }

    private AsyncTaskRunnerCallback createFormCallback() {
        return new AsyncTaskRunnerCallback(this) {
            @Override
            public void onSuccess(String json) {
                // The message arrives as HTML and is shown as styled text.
                mMessage.setText(Utils.fromHtml(Json.getString(json, "message")));
                retain = Json.getBoolean(json, "showRetain");
                // Keep visibility is recomputed here because retain is known only once the form
                // response arrives.
                updateKeepVisibility();
            }
        };
    }

    /**
     * Clears all four inputs, moves focus back to the old-password field and then shows the
     * message. Clearing the new password fires its text watcher, which rescores the empty text.
     * Used for both local check errors and server errors.
     */
    private void resetForm(String message) {
        mOld.setText("");
        mOld.requestFocus();

        mConfirm.setText("");
        mOutside.setText("");
        mPassword.setText("");

        Utils.showErrorMessage(message);
    }

    private AsyncTaskRunnerCallback createFirstCallback() {
        return new AsyncTaskRunnerCallback(this) {
            @Override
            public void onError(String message) {
                resetForm(message);
            }

            @Override
            public void onResponse(Response response) {
                // After a successful first-time change, student accounts go through
                // LoginUtil.clearPasswordAndRestart. All other accounts open the component named
                // login.LoginApplyActivity.
                if (isStudentUser()) {
                    LoginUtil.clearPasswordAndRestart();
                } else {
                    IntentUtil.openComponent(PasswordActivity.this.getActivity(), "login.LoginApplyActivity");
                }
            }
        };
    }

    private AsyncTaskRunnerCallback createProfileCallback() {
        return new AsyncTaskRunnerCallback(this) {
            @Override
            public void onError(String message) {
                resetForm(message);
            }

            @Override
            public void onResponse(Response response) {
                // Shows the response's error-message field as a dialog even on success, then runs
                // LoginUtil.clearPasswordAndRestart.
                Utils.showDialog(response.getErrorMessage());
                LoginUtil.clearPasswordAndRestart();
            }
        };
    }

    private AsyncTaskRunnerCallback createInsecureCallback() {
        return new AsyncTaskRunnerCallback(this) {
            @Override
            public void onError(String message) {
                resetForm(message);
            }

            @Override
            public void onResponse(Response response) {
                // Once the server accepts, keeping the current password restarts the app through
                // FontUtil.restartApp.
                FontUtil.restartApp();
            }
        };
    }

    private void loadPasswordForm() {
        CloudInstruction instruction = new CloudInstruction();
        instruction.setCallback(createFormCallback());
        Cloud.getInstance().request("passwordMdyForm.do", instruction);
    }

    private void keepInsecure() {
        CloudInstruction instruction = new CloudInstruction();
        instruction.setCallback(createInsecureCallback());
        Cloud.getInstance().request("insecureButConvenient.do", instruction);
    }

    private void submitFirstPassword() {
        CloudInstruction instruction = new CloudInstruction();

        // The first-time change sends the new password and the outside email, both passed through
        // Utils.encode, and no old password.
        instruction.addParam("pwdForceMdy", "first");
        instruction.addParam("userPassword", Utils.encode(mPassword.getText().toString()));
        instruction.addParam("outsideEMA", Utils.encode(mOutside.getText().toString()));

        instruction.configureWithCancel(this);
        instruction.setCancelable(false);

        instruction.setCallback(createFirstCallback());
        Cloud.getInstance().request("passwordFirstMdy.do", instruction);
    }

    private void submitProfilePassword() {
        CloudInstruction instruction = new CloudInstruction();

        // The profile change sends the new and old passwords, both encoded, to a different
        // endpoint than the first-time change.
        instruction.addParam("pwdForceMdy", "profile");
        instruction.addParam("userPassword", Utils.encode(mPassword.getText().toString()));
        instruction.addParam("oldPassword", Utils.encode(mOld.getText().toString()));

        instruction.configureWithCancel(this);
        instruction.setCancelable(false);

        instruction.setCallback(createProfileCallback());
        Cloud.getInstance().request("passwordMdy.do", instruction);
    }

    public static void start(Activity activity) {
        // Defaults to a plain profile change: not first-time, empty userDn, not expired.
        start(activity, false, "", false);
    }

    /**
     * first is the first flag, userDn the userDn, expired the expired flag.
     */
    public static void start(Activity activity, boolean first, String userDn, boolean expired) {
        Intent intent = new Intent(activity, PasswordActivity.class);
        intent.putExtra("userDn", userDn);
        intent.putExtra("first", first);
        intent.putExtra("expired", expired);
        activity.startActivity(intent);
    }

    private void setPasswordLimits() {
        // Both new-password fields get the same bounds from PasswordUtil, and those bounds depend
        // on the product's password policy.
        mPassword.setMinCharacters(PasswordUtil.getMinCharacters());
        mConfirm.setMinCharacters(PasswordUtil.getMinCharacters());

        mPassword.setMaxCharacters(PasswordUtil.getMaxCharacters());
        mConfirm.setMaxCharacters(PasswordUtil.getMaxCharacters());
    }

    private void updateKeepVisibility() {
        // The keep button shows only when the password has expired and the server allowed keeping
        // it.
        mKeep.setVisibility(isExpired() && retain ? View.VISIBLE : View.GONE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_password;
    }

    @Override
    protected void initViews() {
        setPasswordLimits();
        loadPasswordForm();

        // Scores the empty password once. When scoring is enabled, this puts a number in the
        // password field's tag before onDone parses it, and the helper text shows from the start.
        onTextChanged("", 0, 0, 0);

        // In outside mode the old password is neither shown nor required, because onDone checks
        // its visibility.
        mOld.setVisibility(isOutsideMode() ? View.GONE : View.VISIBLE);
        mOutside.setVisibility(isOutsideMode() ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.done)
    public void onDone() {
        int res;

        // Checks run in this order and only the first failure is reported: missing outside email,
        // missing old password, score below 60, length outside the field limits, then a
        // confirmation mismatch. For example, a blank outside email together with a mismatched
        // confirmation reports only the outside-email error. Any failure clears the whole form.
        if (isOutsideMode() && mOutside.getText().toString().isEmpty()) {
            res = R.string.error_password_outside;
        } else if (mOld.getVisibility() == View.VISIBLE && mOld.getText().toString().isEmpty()) {
            res = R.string.error_password_old;
        } else if (Setting.isPasswordScoreEnabled() && Integer.parseInt(mPassword.getTag().toString()) < 60) {
            res = R.string.error_password_score;
        } else if (!mPassword.isCharactersCountValid()) {
            res = R.string.error_password_length;
        } else if (!mPassword.getText().toString().equals(mConfirm.getText().toString())) {
            res = R.string.error_password;
        } else {
            // When first is set but no outside email is required, the profile request is used, so
            // the old password is needed as usual.
            if (isOutsideMode()) {
                submitFirstPassword();
            } else {
                submitProfilePassword();
            }
            return;
        }

        resetForm(getString(res));
    }

    @OnClick(R.id.keep)
    public void onKeep() {
        keepInsecure();
    }

    @OnTextChanged(R.id.password)
    public void onTextChanged(CharSequence text, int start, int before, int count) {
        // With scoring enabled, every edit recomputes the score. It stores the score as the
        // field's tag for onDone and updates the helper text and its colour.
        if (Setting.isPasswordScoreEnabled()) {
            int score = PasswordUtil.score(text.toString());
            mPassword.setTag(score);
            mPassword.setHelperText(PasswordUtil.scoreText(score));
            mPassword.setHelperTextColor(PasswordUtil.scoreColor(score));
        }
    }
}
