/*
 * Keeps the chosen app locale as Gson JSON under the preference key locale, where an empty value
 * means follow the device. The language checks read it back through getLocale. setLocale updates
 * Lingver and then the preference, applyLocale passes getLocale's result to Lingver.init, and
 * restartApp relaunches at the login screen and ends the process.
 */
package com.zalroria.android.ui.locale;

import android.os.Process;
import android.text.TextUtils;

import com.zalroria.android.App;
import com.zalroria.android.custom.CustomLoginActivity;
import com.zalroria.android.ui.login.LoginUtil;
import com.zalroria.android.utils.Prefers;
import com.google.gson.Gson;
import com.yariksoffice.lingver.Lingver;

import java.util.Locale;

public class LocaleUtil {

  public static String getLocaleTag() {
    if (isTraditionalChinese()) {
      return "zh_TW";
    } else if (isSimplifiedChinese()) {
      return "zh_CN";
    } else if (isEnglish()) {
      return "en";
    }
    // Unmatched locales fall back to zh_TW; for example, following a device set to de_DE matches
    // none of the checks above.
    return "zh_TW";
  }

  public static Locale getLocale() {
    if (Prefers.getString("locale").isEmpty()) {
      return Locale.getDefault();
    } else {
      return new Gson().fromJson(Prefers.getString("locale"), Locale.class);
    }
  }

  public static String selectByLocale(final String defaultValue,
                                      final String simplifiedChineseValue,
                                      final String englishValue) {
    if (isTraditionalChinese()) {
      return defaultValue;
    } else if (isSimplifiedChinese()) {
      // An empty or null alternative falls back to the default; for example, English with no
      // englishValue returns defaultValue.
      return TextUtils.isEmpty(simplifiedChineseValue) ? defaultValue : simplifiedChineseValue;
    } else if (isEnglish()) {
      return TextUtils.isEmpty(englishValue) ? defaultValue : englishValue;
    }
    return defaultValue;
  }

  public static void applyLocale() {
    Lingver.init(App.getInstance(), getLocale());
  }

  public static boolean isSimplifiedChinese() {
    return getLocale().toString().equalsIgnoreCase(Locale.SIMPLIFIED_CHINESE.toString());
  }

  public static boolean isFollowingDevice() {
    return Prefers.getString("locale").isEmpty();
  }

  public static boolean isEnglish() {
    // This is a prefix match, so en_US and en_GB also count as English, while the Chinese checks
    // need the exact zh_CN or zh_TW text, ignoring case.
    return getLocale().toString().startsWith(Locale.ENGLISH.toString());
  }

  public static boolean isTraditionalChinese() {
    return getLocale().toString().equalsIgnoreCase(Locale.TRADITIONAL_CHINESE.toString());
  }

  public static void restartApp() {
    LoginUtil.restartActivity(CustomLoginActivity.class);
    Process.killProcess(Process.myPid());
    System.exit(0);
  }

  static void setLocale(String tag) {
    String json = "";
    switch (tag) {
      case "tw":
        Lingver.getInstance().setLocale(App.getInstance(), Locale.TRADITIONAL_CHINESE);
        json = new Gson().toJson(Locale.TRADITIONAL_CHINESE);
        break;
      case "cn":
        Lingver.getInstance().setLocale(App.getInstance(), Locale.SIMPLIFIED_CHINESE);
        json = new Gson().toJson(Locale.SIMPLIFIED_CHINESE);
        break;
      case "en":
        Lingver.getInstance().setLocale(App.getInstance(), Locale.ENGLISH);
        json = new Gson().toJson(Locale.ENGLISH);
        break;
      // The default case leaves json empty, so the stored value is cleared and isFollowingDevice
      // becomes true.
      default:
        Lingver.getInstance().setFollowSystemLocale(App.getInstance());
        break;
    }
    Prefers.put("locale", json);
  }
}
