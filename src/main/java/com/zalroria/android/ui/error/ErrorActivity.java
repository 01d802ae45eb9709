/*
 * Crash screen. On setup it logs the crash details carried in its intent through Logger and then
 * starts a log upload. Its action button restarts the app with the crash-handler config read from
 * the same intent.
 */
package com.zalroria.android.ui.error;

import butterknife.OnClick;

import cat.ereza.customactivityoncrash.CustomActivityOnCrash;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.base.BaseActivity;
import com.orhanobut.logger.Logger;

public class ErrorActivity extends BaseActivity {

    private static final String TAG = "ErrorActivity";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_error;
    }

    @Override
    protected void initViews() {
        Logger.t(TAG).e(CustomActivityOnCrash.getAllErrorDetailsFromIntent(this, getIntent()));
        ErrorUtil.uploadErrorLog();
    }

    @OnClick(R.id.action)
    public void onAction() {
        // The config comes from the intent that opened this screen, so the restart uses the
        // settings of the crash handler that launched it.
        CustomActivityOnCrash.restartApplication(this, CustomActivityOnCrash.getConfigFromIntent(getIntent()));
    }

}
