/*
 * Shows an about screen with the device's Android release, a fixed app version string and a change
 * log read from the assets. The options menu is supplied only when the product check passes.
 * Choosing a menu item opens a dialog that shows a QR code of the app download address.
 */
package com.zalroria.android.ui.about;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;

import com.zalroria.android.Product;
import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.base.BaseActivity;
import com.zalroria.android.utils.FileUtil;
import com.zalroria.android.utils.ResUtil;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.journeyapps.barcodescanner.BarcodeEncoder;

public class AboutActivity extends BaseActivity {

    @BindView(R.id.release)
    TextView mRelease;
    @BindView(R.id.version)
    TextView mVersion;
    @BindView(R.id.content)
    TextView mContent;

    /**
     * Launcher that starts this screen from any activity with an explicit intent.
     */
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, AboutActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected Integer getMenuId() {
        // Boxed to Integer so that null can stand for no menu when the product check fails.
        return Product.isSwcb() ? Integer.valueOf(R.menu.menu_info) : null;
    }

    @Override
    protected void initViews() {
        mRelease.setText(Build.VERSION.RELEASE);
        mVersion.setText("1.4.1");
        mContent.setText(FileUtil.readAsset("ChangeLog"));
    }

    @Override
    protected void onMenuItemSelected(int itemId) {
        // itemId is not examined, so any selected item leads here.
        try {
            String url = Product.getAppUrl().concat("appDownloadMarket.do");
            // The download address is the product's app URL with the page name appended. It is
            // encoded as a square QR bitmap, 200 dp on each side, converted to pixels.
            Bitmap bitmap = new BarcodeEncoder().encodeBitmap(
                    url, BarcodeFormat.QR_CODE, ResUtil.dpToPx(200), ResUtil.dpToPx(200));

            // Inflated with a null parent because the alert dialog supplies its own container.
            View view = getLayoutInflater().inflate(R.layout.dialog_about_info, null);
            ((ImageView) view.findViewById(R.id.code)).setImageBitmap(bitmap);

            new AlertDialog.Builder(this).setView(view).show();
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }
}
