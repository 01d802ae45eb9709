/*
 * Reads the font preferences that FontActivity writes and applies them to the app. getScale turns
 * the stored scale code into a text multiplier. applyFontScale writes that multiplier into an
 * activity's resources unless the device font is selected. restartApp calls
 * LoginUtil.restartActivity with CustomLoginActivity and then ends the current process.
 */
package com.zalroria.android.ui.font;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.zalroria.android.custom.CustomLoginActivity;
import com.zalroria.android.ui.login.LoginUtil;
import com.zalroria.android.utils.Prefers;

public class FontUtil {

  /**
   * Uses the same key and default of true as FontActivity, so both agree on the setting.
   */
  public static boolean isFontDevice() { return Prefers.getBoolean("font_device", true);}

  /**
   * Example: code 1 gives 1.2f and code 2 gives 1.4f.
   */
  public static float getScale() {
    final int fontScale = Prefers.getInt("font_scale");
    switch (fontScale) {
      case -1:
        return 0.9f;    /* Small */
      case 0:
        return 1.0f;    /* Normal */
      case 1:
        return 1.2f;    /* Large */
      case 2:
        return 1.4f;    /* XL */
    }
    // Fallback for any code outside -1..2, which makes text the same size as normal.
    return 1.0f;
  }

  public static void restartApp() {
    LoginUtil.restartActivity(CustomLoginActivity.class);
    // killProcess and System.exit follow the restartActivity call, so nothing after this line
    // runs.
    android.os.Process.killProcess(android.os.Process.myPid());
    System.exit(0);
  }

  public static void applyFontScale(Activity context){
    // When the device font is selected, the configuration is left untouched and the system font
    // scale applies.
    if (isFontDevice()) {
      return;
    }

    final Resources resources = context.getResources();
    final Configuration configuration = resources.getConfiguration();
    configuration.fontScale = getScale();
    // The metrics are refreshed from the default display before scaledDensity is recomputed from
    // them.
    DisplayMetrics metrics = resources.getDisplayMetrics();
    ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
        .getDefaultDisplay()
        .getMetrics(metrics);
    // Example: density 2.0 with the large scale gives 1.2 × 2.0 = 2.4 for sp-sized text.
    metrics.scaledDensity = configuration.fontScale * metrics.density;
    resources.updateConfiguration(configuration, metrics);
  }
}
