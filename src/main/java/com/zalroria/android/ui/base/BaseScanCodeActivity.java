/*
 * Hosts a single-shot barcode scanner that subclasses extend by adding formats and handling the
 * decoded text. initViews builds the CaptureManager and a decoder limited to the chosen formats.
 * onResume starts one decode, and barcodeResult logs the text and hands it to onBarcodeScanned.
 * Scanning then stays idle until something calls decodeSingle again, which the error dialog does
 * when it is dismissed. Lifecycle, key and permission events are forwarded to the CaptureManager,
 * so initViews must have created it before those callbacks run.
 */
package com.zalroria.android.ui.base;

import android.view.KeyEvent;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.zalroria.android.cmu.R;
import com.google.zxing.BarcodeFormat;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.journeyapps.barcodescanner.DefaultDecoderFactory;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseScanCodeActivity extends BaseActivity implements BarcodeCallback {
    private static final String logTag = "BaseScanCodeActivity";

    @BindView(R.id.scanner)
    protected DecoratedBarcodeView mScanner;

    private CaptureManager captureManager;

    /**
     * QR and Code 128 are always included, and the subclass formats are appended as given, so
     * returning QR_CODE again only adds a repeat entry.
     */
    private List getBarcodeFormats() {
        final List<BarcodeFormat> formats = new ArrayList<>();
        formats.add(BarcodeFormat.QR_CODE);
        formats.add(BarcodeFormat.CODE_128);
        formats.addAll(getSupportedFormats());

        return formats;
    }

    /**
     * Its signature matches the dialog's positive-button callback, so acknowledging an error
     * restarts exactly one decode.
     */
    private void resumeScanning(MaterialDialog dialog, DialogAction which) {
        mScanner.decodeSingle(this);
    }

    @Override
    public void barcodeResult(BarcodeResult result) {
        Logger.t(logTag).d(result.getText());
        onBarcodeScanned(result.getText());
    }

    @Override
    public void possibleResultPoints(List list) {

    }

    /**
     * Called once per decode with the raw text; no further scan happens unless the subclass shows
     * the error dialog or decoding is resumed.
     */
    protected abstract void onBarcodeScanned(String data);

    protected void showErrorDialog(final String message) {
        new MaterialDialog.Builder(getActivity())
                .content(message)
                .cancelable(false)
                .positiveText(R.string.dialog_positive)
                .onPositive(this::resumeScanning)
                .show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scan_code;
    }

    @Override
    protected void initViews() {
        captureManager = new CaptureManager(this, mScanner);
        mScanner.getBarcodeView().setDecoderFactory(new DefaultDecoderFactory(getBarcodeFormats()));
    }

    protected abstract List getSupportedFormats();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        captureManager.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The scanner view gets each key first, and only keys it does not consume reach the
        // default handling.
        return mScanner.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        captureManager.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        captureManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        captureManager.onResume();
        // Each resume restarts a single decode, so a scan cut short by pausing begins again.
        mScanner.decodeSingle(this);
    }
}
