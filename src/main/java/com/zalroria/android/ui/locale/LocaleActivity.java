/*
 * Lets the user pick the app language. initViews hides the simplified-Chinese row for
 * mobile-validation products and checks the button for the stored choice. Tapping a row stores its
 * tag through LocaleUtil, re-marks the buttons and restarts the app.
 */
package com.zalroria.android.ui.locale;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TableRow;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalroria.android.Product;
import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.base.BaseActivity;

public class LocaleActivity extends BaseActivity {

  @BindView(R.id.cn_row) TableRow mCnRow;
  @BindView(R.id.device) RadioButton mDevice;
  @BindView(R.id.tw) RadioButton mTw;
  @BindView(R.id.cn) RadioButton mCn;
  @BindView(R.id.en) RadioButton mEn;

  public static void start(Activity activity) {
    activity.startActivity(new Intent(activity, LocaleActivity.class));
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_locale;
  }

  @Override
  protected void initViews() {
    if (Product.isMobileValidationProduct()) {
      mCnRow.setVisibility(View.GONE);
    }
    checkCurrentLocale();
  }

  private void uncheckAllLocales() {
    mDevice.setChecked(false);
    mTw.setChecked(false);
    mCn.setChecked(false);
    mEn.setChecked(false);
  }

  private void checkCurrentLocale() {
    RadioButton rb;
    // Follow-device is tested first because an empty stored value means the device locale; an
    // unmatched locale leaves all buttons unchecked.
    if (LocaleUtil.isFollowingDevice()) {
      rb = mDevice;
    } else if (LocaleUtil.isTraditionalChinese()) {
      rb = mTw;
    } else if (LocaleUtil.isSimplifiedChinese()) {
      rb = mCn;
    } else if (LocaleUtil.isEnglish()) {
      rb = mEn;
    } else {
      return;
    }
    rb.setChecked(true);
  }

  @OnClick({R.id.cn_row, R.id.device_row, R.id.tw_row, R.id.en_row})
  public void onClick(View view) {
    // Queued first, yet the restart runs 500 ms later on this thread, after setLocale and the
    // button refresh below have finished.
    new Handler().postDelayed(LocaleUtil::restartApp, 500);
    LocaleUtil.setLocale(view.getTag().toString());
    uncheckAllLocales();
    checkCurrentLocale();
  }
}
