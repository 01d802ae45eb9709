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

  @BindView TableRow mCnRow;
  @BindView RadioButton mDevice;
  @BindView RadioButton mTw;
  @BindView RadioButton mCn;
  @BindView RadioButton mEn;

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

  @OnClick
  public void onClick(View view) {
    new Handler().postDelayed(LocaleUtil::restartApp, 500);
    LocaleUtil.setLocale(view.getTag().toString());
    uncheckAllLocales();
    checkCurrentLocale();
  }
}
