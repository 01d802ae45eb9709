/*
 * Connects a WebView page to native camera, album, scanner, NFC and map features, and returns
 * results by running JavaScript functions in the page. openCustomCamera stores a camera builder in
 * a static field. Later result handling, compression and the sender argument of image callbacks
 * all read that field, so openCustomCamera has to run before any image is sent. onActivityResult
 * routes request codes to the matching sender. Album uploads go one image at a time: processImages
 * copies and compresses the first URI, and the batch callback encodes it, drops it and recurses.
 * When the list is empty, all encodings are sent in one call.
 */
package com.zalroria.android.ui.web;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Base64;
import android.view.View;
import android.webkit.WebView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.zalroria.android.cmu.R;
import com.zalroria.android.custom.file.FileChooser;
import com.zalroria.android.custom.file.ImageFile;
import com.zalroria.android.custom.ui.LoadingDialog;
import com.zalroria.android.ui.camera.CameraCompress;
import com.zalroria.android.ui.camera.CameraCompressCallback;
import com.zalroria.android.ui.camera.CustomCameraIntent;
import com.zalroria.android.utils.FileUtil;
import com.zalroria.android.utils.IntentUtil;
import com.zalroria.android.utils.PhotoPick;
import com.zalroria.android.utils.Utils;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class WebUtil {
    /**
     * Shared across calls and activities; replaced on each openCustomCamera and read later when
     * results arrive.
     */
    private static CustomCameraIntent.Builder cameraIntentBuilder;

    static String encodeFile(File imageFile) {
        return encodeBase64(imageFile);
    }

    static void continueImages(
            final Activity activity,
            final WebView webView,
            final List<Uri> uris,
            final List<String> base64s
    ) {
        processImages(activity, webView, uris, base64s);
    }

    static void sendCapturedImage(WebView webView, File imageFile) {
        sendImageData(webView, imageFile);
    }

    private static CameraCompressCallback createCompressCallback(final Activity activity, final WebView webView) {
        return new CameraCompressCallback() {
            @Override
            public void onStart() {
                // Shows the blocking loading dialog, with progress, while one captured image is
                // compressed.
                new LoadingDialog.Builder(activity).setCancelable(false).setShowProgress(true).show();
            }

            @Override
            public void onSaved(File file) {
                // Starts the camera again from the stored builder, then closes the dialog.
                cameraIntentBuilder.build().start(activity);
                LoadingDialog.getInstance().dismiss();
            }

            @Override
            public void onSuccess(File file) {
                sendCapturedImage(webView, file);
                LoadingDialog.getInstance().dismiss();
            }

            @Override
            public void onFailure() {
                LoadingDialog.getInstance().dismiss();
                Utils.showToast(activity, R.string.error_fail);
            }
        };
    }

    private static CameraCompressCallback createBatchCallback(
            final Activity activity,
            final WebView webView,
            final List<Uri> uris,
            final List<String> base64s
    ) {
        return new CameraCompressCallback() {
            // No dialog is shown here because uploadImages already showed one for the whole batch,
            // and processImages closes it after the last image.
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(File file) {
                // Drops the finished URI before recursing; without this, the same first URI would
                // be copied and compressed again without end. The caller's list is consumed in
                // place.
                uris.remove(0);
                base64s.add(encodeFile(file));
                continueImages(activity, webView, uris, base64s);
            }

            @Override
            public void onSaved(File file) {

            }

            @Override
            public void onFailure() {
                // A failed image ends the whole batch: the dialog closes and nothing is sent to
                // the page.
                LoadingDialog.getInstance().dismiss();
                Utils.showToast(activity, R.string.error_fail);
            }
        };
    }

    private static String encodeBase64(File imageFile) {
        // Reads the whole file into memory in 8 KB chunks before encoding.
        try (InputStream input = new FileInputStream(imageFile.getPath())) {
            byte[] buffer = new byte[8192];
            int bytesRead;
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            byte[] data;

            while ((bytesRead = input.read(buffer)) != -1) {
                output.write(buffer, 0, bytesRead);
            }

            data = output.toByteArray();

            // NO_WRAP leaves out line breaks, which would otherwise break the single-quoted
            // JavaScript string the result is placed in.
            return android.util.Base64.encodeToString(data, Base64.NO_WRAP);
        } catch (Exception e) {
            // Any read failure yields "", so the page receives '' in place of that image instead
            // of an error.
            return "";
        }
    }

    private static String decodeQrFromImage(Activity activity, Intent data) throws NotFoundException {
        File imageFile = FileChooser.getFile(activity, data.getData());
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Decodes the picked image at full size. Its ARGB pixels are then copied into one array of
        // width times height ints, for example 5,000 for a 100 by 50 image.
        Bitmap bitmap = BitmapFactory.decodeFile(imageFile.getAbsolutePath(), options);
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        RGBLuminanceSource source = new RGBLuminanceSource(width, height, pixels);
        BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(source));
        MultiFormatReader reader = new MultiFormatReader();

        // MultiFormatReader tries its supported barcode formats. When none is found,
        // NotFoundException propagates out of onActivityResult.
        return reader.decode(binaryBitmap).getText();
    }

    private static void onCameraOptionSelected(
            final Activity activity,
            final PhotoPick photoPick,
            MaterialDialog dialog,
            View view,
            int which,
            CharSequence text
    ) {
        // Item 0 opens the camera scanner, whose result comes back under 1801. Item 1 calls
        // launchPicker with 9 when a PhotoPick exists. Other indexes do nothing.
        switch (which) {
            case 0:
                activity.startActivityForResult(IntentUtil.createComponentIntent(activity, "scan.ScanActivity"), 1801);
                break;
            case 1:
                if (photoPick != null) {
                    photoPick.launchPicker(9);
                }
                break;
        }
    }

    public static void onActivityResult(
            Activity activity,
            WebView webView,
            int requestCode,
            Intent data
    ) throws NotFoundException {
        // 1800 and 1801 read a string extra and pass it to the page. 9104 decodes a code from the
        // picked image and sends it like a scan result. Request codes not listed are ignored.
        switch (requestCode) {
            case 1800:
                sendNfc(webView, data.getStringExtra("nfc"));
                return;
            case 1801:
                sendCode(webView, data.getStringExtra("code"));
                return;
            case 9000:
                // 9000 compresses the shared ImageFile, and the callback sends the result on
                // success or reopens the camera when onSaved fires.
                CameraCompress.start(
                        createCompressCallback(activity, webView),
                        cameraIntentBuilder,
                        ImageFile.getInstance().getFile()
                );
                return;
            case 9003:
                // 9003 sends the shared file as is, with no compression.
                sendImageData(webView, ImageFile.getInstance().getFile());
                return;
            case 9104:
                sendCode(webView, decodeQrFromImage(activity, data));
                return;
        }
    }

    public static void uploadImages(final Activity activity, final WebView webView, List<Uri> uris) {
        // A null or empty list returns before any dialog is shown. So processImages starts with at
        // least one URI, and each completed batch sends at least one entry.
        if (uris == null || uris.isEmpty()) {
            return;
        }

        new LoadingDialog.Builder(activity).setCancelable(false).setShowProgress(true).show();
        processImages(activity, webView, uris, new ArrayList<>());
    }

    private static void processImages(
            final Activity activity,
            final WebView webView,
            final List<Uri> uris,
            final List<String> base64s
    ) {
        // Base case, once every URI is handled: two URIs give two compress rounds and then one
        // didReceiveImages call with two strings.
        if (uris.isEmpty()) {
            sendImages(webView, base64s);
            LoadingDialog.getInstance().dismiss();
            return;
        }

        try {
            // Copies the head URI into the shared ImageFile, which compression then reads; the URI
            // is removed only in onSuccess.
            FileUtil.copyUriToImage(activity, uris.get(0));

            CameraCompress.start(
                    createBatchCallback(activity, webView, uris, base64s),
                    cameraIntentBuilder,
                    ImageFile.getInstance().getFile()
            );
        } catch (Exception e) {
            // A copy or start failure ends the batch the same way a compress failure does.
            LoadingDialog.getInstance().dismiss();
            Utils.showToast(activity, R.string.error_fail);
        }
    }

    static void openCustomCamera(
            Activity activity,
            PhotoPick photoPick,
            String url,
            boolean multiple
    ) {
        // The builder is stored only after chooseSource runs, and stays in the static field for
        // results that arrive later.
        CustomCameraIntent.Builder builder = new CustomCameraIntent.Builder(Uri.parse(url));
        builder.setEnabled(multiple);
        builder.build().chooseSource(activity, photoPick);
        cameraIntentBuilder = builder;
    }

    static void openMap(Activity activity, String url) {
        Uri uri = Uri.parse(url);
        // q is everything after the first "?"; with no "?", indexOf gives -1 and q becomes the
        // whole URL.
        String q = url.substring(url.indexOf("?") + 1);
        String zoom = uri.getQueryParameter("zoom") == null ? "" : uri.getQueryParameter("zoom");
        String center = uri.getQueryParameter("center") == null ? "" : uri.getQueryParameter("center");
        String googleStreetUrl = "http://maps.google.com/maps?" + q;
        String googleStreetSearchUrl = "https://www.google.com.tw/maps/@" + center + "," + zoom + "z";
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(
                q.contains("zoom") || q.contains("center") ? googleStreetSearchUrl : googleStreetUrl
        ));
        // Targets the Google Maps app activity directly rather than letting the system choose a
        // handler.
        intent.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
        activity.startActivity(intent);
    }

    static void openScanner(
            final Activity activity,
            final PhotoPick photoPick,
            boolean batch
    ) {
        // Non-batch mode skips the choice dialog and opens the camera scanner under 1801.
        if (!batch) {
            activity.startActivityForResult(IntentUtil.createComponentIntent(activity, "scan.ScanActivity"), 1801);
            return;
        }

        new MaterialDialog.Builder(activity)
                .items("相機掃碼", "從相簿選擇")
                .itemsCallback((dialog, view, which, text) -> onCameraOptionSelected(
                        activity, photoPick, dialog, view, which, text
                ))
                .show();
    }

    // Escapes a value for use inside a single-quoted JavaScript string literal.
    private static String escapeJs(String value) {
        if (value == null) {
            return null;
        }
        // Backslashes are doubled first, so the backslashes added for quotes and line breaks are
        // not doubled again: it's becomes it\'s. A null value stays null and is concatenated as
        // the text null.
        return value.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
    }

    private static void sendCode(WebView webView, String code) {
        // The page's didReceiveCode gets the code and an empty second argument.
        webView.loadUrl("javascript:didReceiveCode('" + escapeJs(code) + "', '');");
    }

    public static void sendGps(WebView webView, String gps) {
        webView.loadUrl("javascript:didReceiveGps('" + escapeJs(gps) + "');");
    }

    private static void sendNfc(WebView webView, String nfc) {
        webView.loadUrl("javascript:didReceiveNfc('" + escapeJs(nfc) + "');");
    }

    private static void sendImageData(WebView webView, File imageFile) {
        // Base64 output is not escaped, since none of its characters can end a quoted JavaScript
        // string; only the sender from the stored builder is escaped.
        webView.loadUrl(
                "javascript:didReceiveImage('" + encodeBase64(imageFile) + "', '" + escapeJs(cameraIntentBuilder.getSender()) + "');"
        );
    }

    private static void sendImages(WebView webView, List<String> base64s) {
        StringBuilder base64Str = new StringBuilder();

        for (String base64 : base64s) {
            // Each encoding is quoted and followed by a comma, so two images build 'a','b', before
            // Utils.removeLastChar is applied and the result goes between the brackets.
            base64Str.append("'").append(base64).append("'").append(",");
        }

        webView.loadUrl(
                "javascript:didReceiveImages([" +
                        Utils.removeLastChar(base64Str.toString()) +
                        "], '" +
                        escapeJs(cameraIntentBuilder.getSender()) +
                        "');"
        );
    }

    /**
     * Lets other classes in the package read the shared builder.
     */
    static CustomCameraIntent.Builder getCameraIntentBuilder() {
        return cameraIntentBuilder;
    }
}
