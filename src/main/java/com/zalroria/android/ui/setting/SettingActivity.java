/*
 * Hosts the settings fragment in a container and, when any activity launched from this screen
 * returns, copies that result code back as its own result for whoever started it with request code
 * 9002.
 */
package com.zalroria.android.ui.setting;

import android.app.Activity;
import android.content.Intent;

import com.zalroria.android.cmu.R;
import com.zalroria.android.custom.CustomSettingFragment;
import com.zalroria.android.ui.base.BaseActivity;

public class SettingActivity extends BaseActivity {
  public static void start(Activity activity) {
    Intent intent = new Intent(activity, SettingActivity.class);
    activity.startActivityForResult(intent, 9002);
  }

  @Override protected int getLayoutId() {
    return R.layout.activity_setting;
  }

  @Override protected void initViews() {
    getSupportFragmentManager().beginTransaction()
        .replace(org.altbeacon.beacon.R.id.container, new CustomSettingFragment())
        .commit();
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Passing resultCode on unchanged lets the caller of start see the child's outcome.
    setResult(resultCode);
  }
}
