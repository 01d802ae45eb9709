package com.zalroria.android.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zalroria.android.App;
import com.zalroria.android.cmu.R;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Resources of the application context: strings, plurals, arrays, colours, sizes, and the small
 * contact chips and letter avatars built from them.
 */
public class ResUtil {

    private static Resources res() {
        return App.getInstance().getResources();
    }

    // ---- strings ----

    public static String getString(int resId, Object... args) {
        return args.length == 0 ? res().getString(resId) : res().getString(resId, args);
    }

    public static String getQuantityString(int resId, int quantity) {
        return res().getQuantityString(resId, quantity, quantity);
    }

    public static String[] getStringArray(int resId) {
        return res().getStringArray(resId);
    }

    public static CharSequence[] getTextArray(int resId) {
        return res().getTextArray(resId);
    }

    /**
     * MD5 of the text as lower-case hex; used to pick a stable background for a name.
     */
    public static String hash(String text) {
        try {
            final byte[] digest = MessageDigest.getInstance("MD5")
                    .digest((text == null ? "" : text).getBytes(StandardCharsets.UTF_8));
            final StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            return "0";
        }
    }

    // ---- colours, drawables, uris ----

    public static int getColor(int resId) {
        return ContextCompat.getColor(App.getInstance(), resId);
    }

    public static Drawable getDrawable(int resId) {
        return ContextCompat.getDrawable(App.getInstance(), resId);
    }

    /**
     * The drawable scaled to a square of the given size in dp.
     */
    public static Drawable getDrawable(int resId, int sizeDp) {
        final Drawable drawable = getDrawable(resId);
        final int size = dpToPx(sizeDp);
        if (drawable != null) {
            drawable.setBounds(0, 0, size, size);
        }
        return drawable;
    }

    /**
     * A round avatar of the given size in dp showing the first letter of the name.
     */
    public static Drawable createTextDrawable(String name, int sizeDp) {
        final int size = dpToPx(sizeDp);
        final Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(bitmap);
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(getColor(R.color.accent));
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
        final String letter = name == null || name.trim().isEmpty() ? "?" : name.trim().substring(0, 1).toUpperCase();
        paint.setColor(Color.WHITE);
        paint.setTextSize(size / 2f);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(letter, size / 2f, size / 2f - (paint.descent() + paint.ascent()) / 2f, paint);
        final BitmapDrawable drawable = new BitmapDrawable(res(), bitmap);
        drawable.setBounds(0, 0, size, size);
        return drawable;
    }

    public static Uri getResourceUri(int resId) {
        return new Uri.Builder()
                .scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
                .authority(App.getInstance().getPackageName())
                .appendPath(res().getResourceTypeName(resId))
                .appendPath(res().getResourceEntryName(resId))
                .build();
    }

    // ---- sizes ----

    public static int dpToPx(float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, res().getDisplayMetrics()));
    }

    public static float pxToDp(float px) {
        return px / res().getDisplayMetrics().density;
    }

    public static int getScreenWidth() {
        return res().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return res().getDisplayMetrics().heightPixels;
    }

    public static int getStatusBarHeight(Activity activity) {
        final int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }

    // ---- status bar ----

    /**
     * Draws the activity under a transparent status bar; callers then pad their toolbar by
     * getStatusBarHeight.
     */
    @SuppressWarnings("deprecation")
    public static void setTranslucentStatusBar(Activity activity) {
        final Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    // ---- contact chips ----

    /**
     * Inflates the chip layout into the parent and shows the name in its name view.
     */
    public static View inflateContactView(String name, ViewGroup parent, int layoutRes) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
        final TextView text = view.findViewById(R.id.name);
        if (text != null) {
            text.setText(name);
        }
        parent.addView(view);
        return view;
    }

    public static View addContactHead(String name, ViewGroup parent) {
        return inflateContactView(name, parent, R.layout.view_contact_head);
    }
}
