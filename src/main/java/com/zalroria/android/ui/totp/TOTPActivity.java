/*
 * Shows a rolling one-time code with a seconds-left badge, and warns when the device clock
 * disagrees with the server. initData starts a countdown that ticks once a second. On each tick it
 * regenerates the code from the stored key and period and recolours the badge. When a countdown
 * ends it starts a new one, so the loop runs until onDestroy cancels it. Meanwhile a server time
 * request compares the server clock with the local clock, and past ten seconds of drift it shows a
 * dialog that can open the system settings screen.
 */
package com.zalroria.android.ui.totp;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.widget.TextView;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.zalroria.android.cmu.R;
import com.zalroria.android.network.AsyncTaskRunnerCallback;
import com.zalroria.android.network.Cloud;
import com.zalroria.android.network.model.CloudInstruction;
import com.zalroria.android.ui.base.BaseActivity;
import com.zalroria.android.utils.Json;
import com.zalroria.android.utils.Prefers;
import com.zalroria.android.utils.ResUtil;
import com.zalroria.android.utils.Utils;

import java.util.Locale;

public class TOTPActivity extends BaseActivity {

    @BindView(R.id.duration)
    TextView mDuration;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.code)
    TextView mCode;

    /**
     * Replaced on every cycle by startCountdown; only the latest instance is the one cancelled in
     * onDestroy.
     */
    private CountDownTimer countDownTimer;
    private MaterialDialog confirmDialog;
    /**
     * Both time fields are set together in the server time callback, with the local time taken
     * right after the response is parsed.
     */
    private Long syncLocalTime;
    private Long serverTime;

    /**
     * <p>
     * 校驗系統時間與server時間
     */
    private void requestServerTime() {
        CloudInstruction instruction = new CloudInstruction();
        instruction.setTimeout(10 * 1000);
        instruction.setCallback(createServerTimeCallback());
        Cloud.getInstance().request("serverRefreshTime.do", instruction);
    }

    /**
     * <p>
     * 停止計時
     */
    private void cancelCountdown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    private AsyncTaskRunnerCallback createServerTimeCallback() {
        return new AsyncTaskRunnerCallback(this) {
            @Override
            public void onError(String message) {
                Utils.showToast(message);
            }

            @Override
            public void onSuccess(String jsonString) {
                serverTime = Json.getLong(jsonString, "time");
                syncLocalTime = System.currentTimeMillis();

                // Both values are compared as milliseconds, and the absolute value counts drift in
                // either direction. A server time 12,000 ms away from the local clock exceeds the
                // 10,000 ms limit and shows the dialog; 9,000 ms does not.
                if (Math.abs(syncLocalTime - serverTime) > 10 * 1000) {
                    showNotifyDialog();
                }
            }
        };
    }

    /**
     * <p>
     * 取得Prefers內的key值
     *
     * @return Prefers內的Key值
     */
    private String readTotpKey() {
        return Prefers.getString("totpKey");
    }

    /**
     * <p>
     * 取得Prefers內的keySeconds
     * <p>
     * 此值為秒數
     *
     * @return Prefers內的KeySeconds
     */
    private int readTotpPeriod() {
        // Falls back to "30" when no period is stored; the value divides the clock in
        // startCountdown, so it has to parse as a positive integer.
        return Integer.parseInt(Prefers.getString("totpKeySecond", "30"));
    }

    /**
     * <p>
     * 若系統時間與Server時間差異超過10秒,開啟設定頁面
     *
     * @param dialog 對話框
     */
    private void openSettings(MaterialDialog dialog, DialogAction which) {
        Intent intent = new Intent(Settings.ACTION_SETTINGS);
        getActivity().startActivity(intent);
    }

    /**
     * <p>
     * 手動關閉對話框
     *
     * @param dialog 對話框
     */
    private static void dismissDialog(MaterialDialog dialog, DialogAction which) {
        dialog.dismiss();
    }

    /**
     * <p>
     * 開始計時,依據設定的秒數做為計時時間
     */
    private void startCountdown() {
        // The timer lasts one full period and ticks each second. The text shown comes from the
        // wall clock, not from millisUntilFinished, so the badge follows period boundaries even
        // though the timer starts partway into a period.
        countDownTimer = new CountDownTimer(1000L * readTotpPeriod(), 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

                // Seconds left in the current period, from 1 up to the period. With a 30 second
                // period and the clock 25 seconds into it, |25 - 30| = 5. Exactly on a boundary
                // the remainder is 0 and the result is 30.
                long difference = Math.abs(System.currentTimeMillis() / 1000 % readTotpPeriod() - readTotpPeriod());

                // The code is regenerated on every tick, so it changes as soon as the clock
                // crosses into a new period.
                mCode.setText(TOTPUtil.generateTotp(readTotpKey(), readTotpPeriod()));
                mDuration.setText(String.format(Locale.getDefault(), "00:%02d", difference));

                // The badge turns orange for the last five seconds (difference below 6) and is
                // green otherwise.
                mDuration.getBackground().setColorFilter(Color.parseColor(difference < 6 ? "#FF9933" : "#66BB6A"), PorterDuff.Mode.SRC_IN);
            }

            @Override
            public void onFinish() {
                // Chains a new timer so the display keeps running; the period is read again, so a
                // changed setting takes effect on the next cycle.
                startCountdown();
            }
        };

        countDownTimer.start();
    }

    /**
     * <p>
     * 顯示對話框,若系統與server時間差異10秒,顯示對話框
     */
    private void showNotifyDialog() {

        // Not cancelable, so the user must pick a button: the positive one opens system settings
        // and the negative one only dismisses.
        confirmDialog = new MaterialDialog.Builder(getActivity())
                .content(R.string.totp_setting_notify)
                .positiveText(R.string.dialog_positive)
                .negativeText(R.string.dialog_negative)
                .cancelable(false)
                .onPositive(
                        (dialog, which) -> openSettings(dialog, which))
                .onNegative(
                        (dialog, which) -> dismissDialog(dialog, which))
                .show();
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        // The translucent status bar lets content run underneath it, so the root view is padded by
        // the status bar height to start below it.
        ResUtil.setTranslucentStatusBar(this);
        getRootView().setPadding(0, ResUtil.getStatusBarHeight(this), 0, 0);
        // Clears the toolbar title; the title extra is shown in mTitle instead.
        setTitle("");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_totp;
    }

    @Override
    protected void initData() {
        mTitle.setText(getTitleExtra());
        // The countdown starts before the time check returns, so a code is shown even if that
        // request fails.
        startCountdown();
        requestServerTime();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping the timer keeps ticks from writing into views of a destroyed activity, and
        // dismissing a showing dialog avoids leaking its window.
        cancelCountdown();
        if (confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.dismiss();
        }
    }
}
