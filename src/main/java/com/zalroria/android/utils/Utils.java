package com.zalroria.android.utils;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.zalroria.android.App;
import com.zalroria.android.Product;
import com.zalroria.android.cmu.R;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Calendar;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Toasts and dialogs on the foreground activity, keyboard and system bar helpers, the value
 * transforms for request parameters (form bodies are sent without URL encoding, so callers encode
 * free text here), the password transforms of login, and alarms.
 */
public class Utils {

    // ---- toasts ----

    /**
     * Toasts run on the main thread; a call from a worker thread is posted there.
     */
    public static void showToast(Context context, CharSequence text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        final Context ctx = context != null ? context.getApplicationContext() : App.getInstance();
        if (android.os.Looper.myLooper() == android.os.Looper.getMainLooper()) {
            Toast.makeText(ctx, text, Toast.LENGTH_SHORT).show();
        } else {
            new android.os.Handler(android.os.Looper.getMainLooper())
                    .post(() -> Toast.makeText(ctx, text, Toast.LENGTH_SHORT).show());
        }
    }

    public static void showToast(Context context, int resId) {
        showToast(context, ResUtil.getString(resId));
    }

    public static void showToast(String text) {
        showToast(App.getInstance(), text);
    }

    public static void showToast(int resId) {
        showToast(App.getInstance(), resId);
    }

    // ---- dialogs ----

    /**
     * Shows the text in a dialog with an OK button on the given activity. Without an activity that
     * can show a window the text falls back to a toast.
     */
    public static void showDialog(Activity activity, CharSequence content) {
        if (TextUtils.isEmpty(content)) {
            return;
        }
        if (activity == null || activity.isFinishing()) {
            showToast(App.getInstance(), content);
            return;
        }
        new MaterialDialog.Builder(activity)
                .content(content)
                .positiveText(R.string.ok)
                .show();
    }

    public static void showDialog(Activity activity, int resId) {
        showDialog(activity, ResUtil.getString(resId));
    }

    public static void showDialog(CharSequence content) {
        showDialog(App.getForegroundActivity(), content);
    }

    public static void showDialog(int resId) {
        showDialog(App.getForegroundActivity(), resId);
    }

    /**
     * Error dialogs carry the error title above the text.
     */
    public static void showErrorMessage(String message) {
        final Activity activity = App.getForegroundActivity();
        if (TextUtils.isEmpty(message)) {
            return;
        }
        if (activity == null || activity.isFinishing()) {
            showToast(message);
            return;
        }
        new MaterialDialog.Builder(activity)
                .title(R.string.error_title)
                .content(message)
                .positiveText(R.string.ok)
                .show();
    }

    // ---- text ----

    public static Spanned fromHtml(String html) {
        final String source = html == null ? "" : html;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(source, Html.FROM_HTML_MODE_LEGACY);
        }
        return Html.fromHtml(source);
    }

    /**
     * Plain text as HTML (entities escaped, line breaks as br), encoded for the form body.
     */
    public static String toHtml(String plain) {
        final String html = TextUtils.htmlEncode(plain == null ? "" : plain).replace("\n", "<br>");
        return urlEncode(html);
    }

    /**
     * Drops the trailing separator of a joined list; an empty string stays empty.
     */
    public static String removeLastChar(String text) {
        return removeLastChar(text, 1);
    }

    public static String removeLastChar(String text, int count) {
        if (text == null || text.length() < count) {
            return "";
        }
        return text.substring(0, text.length() - count);
    }

    // ---- request parameter values ----

    /**
     * Percent-encodes a value as UTF-8 so that '&', '=' and '%' in free text survive the
     * unencoded form body.
     */
    public static String urlEncode(String value) {
        if (value == null) {
            return "";
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    public static String unescape(String value) {
        if (value == null) {
            return "";
        }
        try {
            return URLDecoder.decode(value, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return value;
        }
    }

    /**
     * Trims the value and encodes it for the form body.
     */
    public static String sanitize(String value) {
        return urlEncode(value == null ? "" : value.trim());
    }

    /**
     * URL-safe Base64 of the UTF-8 bytes, used for the password fields of the password screen.
     */
    public static String encode(String value) {
        return Base64.encodeToString((value == null ? "" : value).getBytes(StandardCharsets.UTF_8),
                Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }

    // ---- password transforms ----

    /**
     * AES/ECB/PKCS5 of the text under the first 16 bytes of SHA-256(key), as URL-safe Base64. The
     * server decrypts it with the same key (the lower-cased user name for login).
     */
    public static String encryptUrl(String text, String key) {
        try {
            final byte[] digest = MessageDigest.getInstance("SHA-256")
                    .digest((key == null ? "" : key).getBytes(StandardCharsets.UTF_8));
            final SecretKeySpec spec = new SecretKeySpec(digest, 0, 16, "AES");
            final Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, spec);
            final byte[] out = cipher.doFinal((text == null ? "" : text).getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(out, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
        } catch (GeneralSecurityException e) {
            return "";
        }
    }

    /**
     * Keyed with the product name, for values that are not tied to a user.
     */
    public static String encryptUrl(String text) {
        return encryptUrl(text, Product.name);
    }

    /**
     * Re-login sends the password as the login screen does: keyed with the lower-cased user name.
     */
    public static String encryptPassword(String password, String userName) {
        return encryptUrl(password, userName == null ? "" : userName.toLowerCase());
    }

    /**
     * SHA-256 of the password as lower-case hex, for the mail and RAS logins.
     */
    public static String hashPassword(String password) {
        try {
            final byte[] digest = MessageDigest.getInstance("SHA-256")
                    .digest((password == null ? "" : password).getBytes(StandardCharsets.UTF_8));
            final StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (GeneralSecurityException e) {
            return "";
        }
    }

    /**
     * Chat frames travel as the request's JSON text, one request per frame.
     */
    public static String wrapRequest(String json) {
        return json == null ? "" : json.trim();
    }

    // ---- keyboard and views ----

    public static void hideKeyboard(View view) {
        if (view == null) {
            return;
        }
        final InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void showKeyboard(EditText editText) {
        if (editText == null) {
            return;
        }
        final InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * Focuses the field, moves the cursor to its end and opens the keyboard once it is laid out.
     */
    public static void focusAndShowKeyboard(EditText editText) {
        if (editText == null) {
            return;
        }
        editText.requestFocus();
        editText.setSelection(editText.getText().length());
        editText.post(() -> showKeyboard(editText));
    }

    public static void makeInvisible(ViewGroup layout) {
        layout.setVisibility(View.INVISIBLE);
    }

    public static void slideIn(View view) {
        // Callers tell a shown view by its alpha (0 = hidden), so sliding in also makes it opaque.
        view.setAlpha(1f);
        view.setVisibility(View.VISIBLE);
        view.startAnimation(AnimationUtils.loadAnimation(view.getContext(), android.R.anim.slide_in_left));
    }

    public static void slideOut(View view) {
        view.startAnimation(AnimationUtils.loadAnimation(view.getContext(), android.R.anim.slide_out_right));
        view.setVisibility(View.GONE);
        view.setAlpha(0f);
    }

    @SuppressWarnings("deprecation")
    public static void hideSystemUi(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    @SuppressWarnings("deprecation")
    public static void showSystemUi(Activity activity) {
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
    }

    // ---- web views ----

    public static void configureWebView(WebView webView) {
        final WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
    }

    /**
     * The same without wide view port, for pages written for small screens.
     */
    public static void configureWebViewLegacy(WebView webView) {
        configureWebView(webView);
        webView.getSettings().setUseWideViewPort(false);
    }

    public static void initWebViewWithCache(WebView webView) {
        configureWebView(webView);
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
    }

    public static void initWebViewWithoutCache(WebView webView) {
        configureWebView(webView);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.clearCache(true);
    }

    // ---- device and permissions ----

    public static String getDeviceName() {
        final String model = Build.MODEL == null ? "" : Build.MODEL;
        final String manufacturer = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER;
        return model.toLowerCase().startsWith(manufacturer.toLowerCase()) ? model : manufacturer + " " + model;
    }

    /**
     * The referrer handed to apps the portal launches: android-app://<package>.
     */
    public static Uri getAppUri() {
        return Uri.parse("android-app://" + App.getInstance().getPackageName());
    }

    public static String[] getCameraPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return new String[]{Manifest.permission.CAMERA};
        }
        return new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    }

    public static String[] getDownloadPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return new String[]{};
        }
        return new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
    }

    public static String[] getLocationPermissions() {
        return new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    }

    /**
     * Beacon scanning needs location, and from Android 12 the Bluetooth scan permission too.
     */
    public static String[] getRequiredPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.BLUETOOTH_SCAN,
                    Manifest.permission.BLUETOOTH_CONNECT};
        }
        return getLocationPermissions();
    }

    // ---- alarms ----

    public static int getPendingIntentFlags() {
        return PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
    }

    public static void scheduleAlarm(Context context, Calendar calendar, PendingIntent pendingIntent) {
        final AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager != null) {
            alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
        }
    }

    /**
     * Repeats every interval from the given time, e.g. once a day.
     */
    public static void scheduleAlarmWithOffset(Context context, Calendar calendar, PendingIntent pendingIntent, long interval) {
        final AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager != null) {
            alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), interval, pendingIntent);
        }
    }

    public static void cancelAlarm(Context context, PendingIntent pendingIntent) {
        final AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager != null) {
            alarmManager.cancel(pendingIntent);
        }
    }
}
