package com.zalroria.android.utils;

import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.text.format.DateUtils;

import androidx.core.content.ContextCompat;
import androidx.preference.PreferenceManager;

import com.zalroria.android.App;

/**
 * The app's default SharedPreferences: the login profile that Login.saveToPrefs() writes, the saved
 * account and password, the settings screen's keys and the small flags of the screens.
 */
public class Prefers {

    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(App.getInstance());
    }

    // ---- generic access ----

    public static void put(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public static void put(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public static void put(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public static void put(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    /**
     * Stores a value of any of the preference types by its runtime type (a preference's
     * newValue, for example).
     */
    public static void putValue(String key, Object value) {
        if (value instanceof Boolean) {
            put(key, (boolean) (Boolean) value);
        } else if (value instanceof Integer) {
            put(key, (int) (Integer) value);
        } else if (value instanceof Long) {
            put(key, (long) (Long) value);
        } else {
            put(key, value == null ? null : value.toString());
        }
    }

    public static String getString(String key) {
        return getString(key, "");
    }

    public static String getString(String key, String defValue) {
        final String value = prefs().getString(key, defValue);
        return value == null ? defValue : value;
    }

    public static boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public static int getInt(String key) {
        return getInt(key, 0);
    }

    public static int getInt(String key, int defValue) {
        return prefs().getInt(key, defValue);
    }

    public static long getLong(String key) {
        return prefs().getLong(key, 0L);
    }

    public static void clear() {
        prefs().edit().clear().apply();
    }

    // ---- account ----

    public static String getUserName() {
        return getString("userName");
    }

    public static boolean hasUserName() {
        return !TextUtils.isEmpty(getUserName());
    }

    public static String getPassword() {
        return getString("password");
    }

    public static boolean hasPassword() {
        return !TextUtils.isEmpty(getPassword());
    }

    public static String getSessionId() {
        return getString("sessionId");
    }

    /**
     * A login stores a session id (Login.saveToPrefs); logging out drops it.
     */
    public static boolean isLoggedIn() {
        return !TextUtils.isEmpty(getSessionId());
    }

    public static void setLoggedOut(boolean loggedOut) {
        put("loggedOut", loggedOut);
        if (loggedOut) {
            prefs().edit().remove("sessionId").apply();
        }
    }

    public static void setFirstLogin(boolean firstLogin) {
        put("firstLogin", firstLogin);
    }

    public static boolean isRememberAccount() {
        return getBoolean("rememberAccount", true);
    }

    public static boolean isRememberPassword() {
        return getBoolean("rememberPassword", true);
    }

    public static boolean isAutoLogin() {
        return getBoolean("autoLogin", true);
    }

    public static boolean isSaveAllowed() {
        return getBoolean("saveAllowed", true);
    }

    public static boolean isShowHome() {
        return getBoolean("showHome");
    }

    public static void setShowHome(boolean showHome) {
        put("showHome", showHome);
    }

    public static boolean isDeviceIntegrityPassed() {
        return getBoolean("deviceIntegrityPassed");
    }

    public static void setDeviceIntegrityPassed(boolean passed) {
        put("deviceIntegrityPassed", passed);
    }

    public static String getDeviceToken() {
        return getString("deviceToken");
    }

    // ---- profile from login ----

    public static String getGivenName() {
        return getString("givenName");
    }

    public static String getUserDn() {
        return getString("userDn");
    }

    public static String getUserMail() {
        return getString("userMail");
    }

    public static String getUserPhoto() {
        return getString("userPhoto");
    }

    public static boolean isSuperUser() {
        return getBoolean("superUser");
    }

    // ---- limits from login ----

    public static long getSendingSizeLimit() {
        return getLong("sendingSizeLimit");
    }

    public static long getAttachLinkLimit() {
        return getLong("attachLinkLimit");
    }

    /**
     * A link made now expires after attachLinkDays days.
     */
    public static long getAttachLinkExpiry() {
        return System.currentTimeMillis() + getInt("attachLinkDays") * DateUtils.DAY_IN_MILLIS;
    }

    public static int getImGroupLimit() {
        return getInt("imGroupLimit");
    }

    public static long getImFileLimit() {
        return getLong("imFileLimit");
    }

    public static String getImFileBlackTypes() {
        return getString("imFileBlackTypes");
    }

    public static int getImFileUploadCount() {
        return getInt("imFileUploadCount");
    }

    // ---- features ----

    /**
     * The login reply leaves searchEngine out when it is on.
     */
    public static boolean isSearchEngineEnabled() {
        return getBoolean("searchEngine", true);
    }

    public static boolean isFileDownloadEnabled() {
        return getBoolean("fileDownload", true);
    }

    public static boolean isEfolderAntiVirusEnabled() {
        return getBoolean("efolderAntiVirus");
    }

    public static boolean isImEnabled() {
        return getBoolean("imEnabled", true);
    }

    public static boolean isMailEnabled() {
        return getBoolean("mailEnabled", true);
    }

    public static boolean isEfolderEnabled() {
        return getBoolean("efolderEnabled", true);
    }

    public static boolean isSipEnabled() {
        return getBoolean("sipEnabled");
    }

    // ---- permissions ----

    public static boolean isPermissionGranted(String permission) {
        return ContextCompat.checkSelfPermission(App.getInstance(), permission) == PackageManager.PERMISSION_GRANTED;
    }
}
