/*
 * Lets the user choose between the device's font size and one of four app-level scales, and stores
 * each choice in Prefers the moment it is made. initData copies both stored values into fontDevice
 * and fontScale before the user changes anything. onDestroy compares those copies with the stored
 * values and calls FontUtil.restartApp only when they differ. The switch handler enables the scale
 * buttons and rows only while the device font is off, and the row handler stores the clicked row's
 * tag as the new scale and then redraws the radio buttons.
 */
package com.zalroria.android.ui.font;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TableRow;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.base.BaseActivity;
import com.zalroria.android.utils.Prefers;

public class FontActivity extends BaseActivity {

  @BindView(R.id.switcher) SwitchCompat mSwitcher;
  @BindView(R.id.small_row) TableRow mSmallRow;
  @BindView(R.id.normal_row) TableRow mNormalRow;
  @BindView(R.id.large_row) TableRow mLargeRow;
  @BindView(R.id.xlarge_row) TableRow mXlargeRow;
  @BindView(R.id.small) RadioButton mSmall;
  @BindView(R.id.normal) RadioButton mNormal;
  @BindView(R.id.large) RadioButton mLarge;
  @BindView(R.id.xlarge) RadioButton mXlarge;

  /**
   * Values as they were when the screen opened, set once in initData; isFontChanged compares them
   * with the current preferences.
   */
  private boolean fontDevice;
  private int fontScale;
  public static void start(Activity activity) {
    activity.startActivity(new Intent(activity, FontActivity.class));
  }

  /**
   * Scale code: -1 small, 0 normal, 1 large, 2 extra large, the same mapping checkScaleButton and
   * FontUtil.getScale use.
   */
  private int getFontScale() { return Prefers.getInt("font_scale");}
  /**
   * Defaults to true, so the device font applies until the user turns the switch off.
   */
  private boolean isFontDevice() { return Prefers.getBoolean("font_device", true); }
  /**
   * Only the net change counts: turning the switch off and back on leaves both values equal to the
   * copies, so no restart happens.
   */
  private boolean isFontChanged() {
    boolean deviceChanged = fontDevice != isFontDevice();
    boolean scaleChanged = fontScale != getFontScale();
    return deviceChanged || scaleChanged;
  }

  @Override protected int getLayoutId() {
    return R.layout.activity_font;
  }

  @Override protected void initData() {
    fontDevice = isFontDevice();
    fontScale = getFontScale();
    // CompoundButton calls its listener only when the checked state actually changes, so
    // onCheckedChanged runs here only if the stored value differs from the switch's initial state.
    mSwitcher.setChecked(fontDevice);
    checkScaleButton();
  }

  @OnCheckedChanged(R.id.switcher) public void onCheckedChanged() {
    // Saved at once rather than on exit, so onDestroy sees the new value through isFontDevice.
    Prefers.put("font_device", mSwitcher.isChecked());
    mSmall.setEnabled(!mSwitcher.isChecked());
    mNormal.setEnabled(!mSwitcher.isChecked());
    mLarge.setEnabled(!mSwitcher.isChecked());
    mXlarge.setEnabled(!mSwitcher.isChecked());
    mSmallRow.setEnabled(!mSwitcher.isChecked());
    mNormalRow.setEnabled(!mSwitcher.isChecked());
    mLargeRow.setEnabled(!mSwitcher.isChecked());
    mXlargeRow.setEnabled(!mSwitcher.isChecked());
  }

  @OnClick({R.id.small_row, R.id.normal_row, R.id.large_row, R.id.xlarge_row}) public void onClick(View v) {
    // The row's tag must hold an integer string, or parseInt throws; a value outside -1..2 is
    // stored but leaves every button unchecked.
    Prefers.put("font_scale", Integer.parseInt(v.getTag().toString()));
    // All four buttons are cleared first, so only the button for the stored scale ends up checked.
    clearScaleChecks();
    checkScaleButton();
  }

  private void checkScaleButton() {
    // Reads the stored value rather than the field, so the buttons follow the latest choice; an
    // unknown code checks no button.
    if (getFontScale() == -1) mSmall.setChecked(true);
    else if (getFontScale() == 0) mNormal.setChecked(true);
    else if (getFontScale() == 1) mLarge.setChecked(true);
    else if (getFontScale() == 2) mXlarge.setChecked(true);
  }

  private void clearScaleChecks() {
    mSmall.setChecked(false);
    mNormal.setChecked(false);
    mLarge.setChecked(false);
    mXlarge.setChecked(false);
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    // Runs after super.onDestroy; restartApp ends the process, so nothing can follow it.
    if (isFontChanged()) {
      FontUtil.restartApp();
    }
  }
}
