/*
 * Collects a 4-digit PIN across four fields and works in two modes, chosen by the "edit" extra. In
 * check mode the entry is compared with LoginUtil.getPinCode(): a match returns RESULT_OK, and the
 * third wrong entry returns RESULT_CANCELED. In edit mode the PIN is entered twice and saved under
 * "pin_code" in Prefers only when both entries match. Every change in any field calls
 * onTextChanged, which moves focus until all four are filled, and dispatchKeyEvent records whether
 * the last key was delete so that focus can move backward.
 */
package com.zalroria.android.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnTextChanged;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.base.BaseActivity;
import com.zalroria.android.utils.Prefers;
import com.zalroria.android.utils.ResUtil;
import com.zalroria.android.utils.Utils;

public class LoginPinCodeActivity extends BaseActivity {
    @BindView(R.id.hint)
    TextView mHint;
    @BindView(R.id.num1)
    EditText mNum1;
    @BindView(R.id.num2)
    EditText mNum2;
    @BindView(R.id.num3)
    EditText mNum3;
    @BindView(R.id.num4)
    EditText mNum4;

    /**
     * Overwritten on every key event, and true only when that key was delete. getNextEmptyField
     * reads it.
     */
    private boolean backspacePressed;
    private boolean awaitingConfirm;   // 設定新密碼時：已輸入第一次，等待確認
    private String firstPin;           // 設定新密碼時：暫存第一次輸入
    /**
     * This count is never reset while the instance lives, so the misses add up across retries.
     */
    private int errorCount;            // 輸入密碼時：連續錯誤次數

    public static void startCheckPin(Activity activity) {
        Intent intent = new Intent(activity, LoginPinCodeActivity.class);
        intent.putExtra("edit", false);
        // The caller gets request code 1000 back in onActivityResult.
        activity.startActivityForResult(intent, 1000);
    }

    public static void startEditPin(Activity activity) {
        Intent intent = new Intent(activity, LoginPinCodeActivity.class);
        intent.putExtra("edit", true);
        // LoginSettingActivity maps request code 1002 with RESULT_OK to login type 4.
        activity.startActivityForResult(intent, 1002);
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        ResUtil.setTranslucentStatusBar(this);
        // With a translucent status bar the content would start under it, so the root is padded
        // down by the bar's height.
        getRootView().setPadding(0, ResUtil.getStatusBarHeight(this), 0, 0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_pin_code;
    }

    @Override
    protected void initData() {
        Utils.focusAndShowKeyboard(mNum1);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The flag is set before the key is passed on, so the text change caused by this key
        // already sees it.
        backspacePressed = event.getKeyCode() == KeyEvent.KEYCODE_DEL;
        return super.dispatchKeyEvent(event);
    }

    @OnTextChanged({R.id.num1, R.id.num2, R.id.num3, R.id.num4})
    public void onTextChanged() {
        // Fewer than four characters in total means a field is still empty, so only the focus
        // moves.
        if (getEnteredPin().length() < 4) {
            getNextEmptyField().requestFocus();
            return;
        }

        // 4碼已完成
        if (isEditMode()) {
            // 設定模式
            new Handler().postDelayed(this::handleSetupPin, 200);
        } else {
            // 登入模式：直接比對 PIN
            String storedPin = LoginUtil.getPinCode();
            // A null stored PIN never equals the entry, so that case counts as a wrong PIN.
            if (getEnteredPin().equals(storedPin)) {
                setResult(RESULT_OK);
                finish();
            } else {
                new Handler().postDelayed(this::handleWrongPin, 200);
            }
        }
    }

    private void handleSetupPin() {
        // Clearing the fields fires onTextChanged for each one, but the total is then under four,
        // so it only refocuses and cannot re-enter this method.
        if (!awaitingConfirm) {
            // 第一次輸入：存下來，要求再次確認
            awaitingConfirm = true;
            firstPin = getEnteredPin();
            mHint.setText("請再次輸入密碼");
            clearPinFields();
        } else {
            // 第二次輸入：比對是否一致
            if (firstPin.equals(getEnteredPin())) {
                Prefers.put("pin_code", getEnteredPin());
                setResult(RESULT_OK);
                finish();
            } else {
                // 不一致，重置重來
                mHint.setText("兩次密碼設定不同，請重新輸入");
                // Both entries are dropped, so the next four digits count as a new first entry.
                awaitingConfirm = false;
                firstPin = null;
                clearPinFields();
            }
        }
    }

    private void handleWrongPin() {
        errorCount++;
        // Example: the first two misses set errorCount to 1 and 2 and show it in the hint; the
        // third makes it 3, which is over 2, so the activity closes as cancelled.
        if (errorCount > 2) {
            setResult(RESULT_CANCELED);
            finish();
        } else {
            clearPinFields();
            mHint.setText(ResUtil.getString(R.string.login_pin_error, errorCount));
        }
    }

    private boolean isEditMode() {
        return getIntent().getBooleanExtra("edit", false);
    }

    /**
     * The fields are concatenated in order 1 to 4, so the first field's digit comes first.
     */
    private String getEnteredPin() {
        return mNum1.getText().toString()
                .concat(mNum2.getText().toString())
                .concat(mNum3.getText().toString())
                .concat(mNum4.getText().toString());
    }

    /**
     * Example: with "5" only in field 1, typing moves focus to field 2; deleting field 2's digit
     * empties it with the flag set, so focus goes back to field 1.
     */
    private View getNextEmptyField() {
        if (mNum1.getText().length() == 0) return mNum1;
        if (mNum2.getText().length() == 0) return backspacePressed ? mNum1 : mNum2;
        if (mNum3.getText().length() == 0) return backspacePressed ? mNum2 : mNum3;
        if (mNum4.getText().length() == 0) return backspacePressed ? mNum3 : mNum4;
        // Reached only when every field has text, so the current focus stays where it is.
        return getCurrentFocus();
    }

    private void clearPinFields() {
        mNum1.setText("");
        mNum2.setText("");
        mNum3.setText("");
        mNum4.setText("");
        // Each setText above re-enters onTextChanged, and the last focus call leaves the cursor on
        // field 1.
        mNum1.requestFocus();
    }
}
