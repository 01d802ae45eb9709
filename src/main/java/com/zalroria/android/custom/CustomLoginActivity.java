/*
 * LoginActivity variant that names CustomHomeActivity as its main activity class and overrides
 * setupViews with an empty body, so the base version's work is not done. It binds two buttons:
 * forget opens the password form page under the app URL, and previous starts WwwActivity from the
 * foreground activity with TRUE.
 */
package com.zalroria.android.custom;

import butterknife.OnClick;

import com.zalroria.android.App;
import com.zalroria.android.Product;
import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.login.LoginActivity;
import com.zalroria.android.ui.www.WwwActivity;
import com.zalroria.android.utils.IntentUtil;

public class CustomLoginActivity extends LoginActivity {

    @Override
    protected Class getMainActivityClass() {
        return CustomHomeActivity.class;
    }

    @Override
    protected void setupViews() {
    }

    @OnClick(R.id.forget)
    public void onForget() {
        IntentUtil.openUrl(Product.getAppUrl() + "toJsp.do?jsp=passwordForgotForm");
    }

    @OnClick(R.id.previous)
    public void onGuest() {
        WwwActivity.start(App.getForegroundActivity(), Boolean.TRUE);
    }
}
