/*
 * Hosts a WebView page for subclasses that supply the URL, the zoom mode and the WebViewClient.
 * initViews wires download handling, a JavaScript bridge named "app", and a WebChromeClient for
 * file choosing, geolocation, permission requests, progress bars and full-screen views. It then
 * loads the URL with a Referer header, or calls onUrlEmpty. Several flows wait on runtime
 * permissions through PermissionsManager, whose pending actions fire only because
 * onRequestPermissionsResult forwards the results to it. The file chooser keeps the page's
 * callback in fileCallback until onActivityResult or a denial answers it.
 */
package com.zalroria.android.ui.base;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.URLUtil;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.anthonycr.grant.PermissionsManager;
import com.anthonycr.grant.PermissionsResultAction;
import com.zalroria.android.Product;
import com.zalroria.android.cmu.R;
import com.zalroria.android.custom.callback.PermissionsAction;
import com.zalroria.android.custom.file.ImageFile;
import com.zalroria.android.custom.ui.LoadingDialog;
import com.zalroria.android.ui.web.WebUtil;
import com.zalroria.android.utils.FileUtil;
import com.zalroria.android.utils.IntentUtil;
import com.zalroria.android.utils.LocationHelper;
import com.zalroria.android.utils.ResUtil;
import com.zalroria.android.utils.Utils;
import com.github.androidprogresslayout.ProgressLayout;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseWebActivity extends BaseActivity {
    private static final String logTag = "BaseWebActivity";

    @BindView(R.id.progress_layout)
    ProgressLayout mProgressLayout;
    @BindView(R.id.progress1)
    protected ProgressBar mProgressBar1;
    @BindView(R.id.progress2)
    protected ProgressBar mProgressBar2;
    @BindView(R.id.webView)
    protected WebView mWebView;

    /**
     * Pending file-chooser callback from the page. onShowFileChooser sets it, and it is cleared
     * right after it receives a value: files, or null for a cancel or a denial.
     */
    private ValueCallback fileCallback;

    /**
     * On denial the page receives null, which releases its file input; on grant the chooser opens.
     */
    private void requestFileChooserPermission() {
        PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(this,
                Utils.getCameraPermissions(),
                new PermissionsResultAction() {
                    @Override
                    public void onDenied(String deniedPermission) {
                        cancelFileCallback();
                    }

                    @Override
                    public void onGranted() {
                        launchFileChooser();
                    }
                });
    }

    /**
     * If the permissions are denied, the URL opens in a browser instead of being downloaded
     * through DownloadManager.
     */
    private void requestDownloadPermission(String url,
                                           String userAgent,
                                           String contentDisposition,
                                           String mimeType) {
        PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(this,
                Utils.getCameraPermissions(),
                new PermissionsResultAction() {
                    @Override
                    public void onDenied(String deniedPermission) {
                        IntentUtil.openUrlInBrowser(url);
                    }

                    @Override
                    public void onGranted() {
                        downloadFile(url, userAgent, contentDisposition, mimeType);
                    }
                });
    }

    /**
     * Answering with null tells the page no file was chosen; the WebView expects an answer for
     * each onShowFileChooser that returned true.
     */
    private void cancelFileCallback() {
        if (fileCallback != null) {
            fileCallback.onReceiveValue(null);
            fileCallback = null;
        }
    }

    private Intent createContentIntent() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        return intent;
    }

    /**
     * Each chooser gets a fresh image file. Its content Uri goes in EXTRA_OUTPUT so the camera
     * writes the photo there, and grantUriToActivities lets the receiving activities write to that
     * Uri.
     */
    private Intent createCameraIntent() {
        Uri uri = ImageFile.getInstance().createNewFile().getContentUri();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);

        FileUtil.grantUriToActivities(this, intent, uri);
        return intent;
    }

    private void onDownloadStart(String url,
                                 String userAgent,
                                 String contentDisposition,
                                 String mimeType,
                                 long contentLength) {
        requestDownloadPermission(url, userAgent, contentDisposition, mimeType);
    }

    /**
     * Device features go only to pages whose origin matches the loaded URL or the app URL; a null
     * origin is refused.
     */
    private boolean isPageOrigin(Uri origin) {
        return origin != null
                && (isSameOrigin(origin, getUrl()) || isSameOrigin(origin, Product.getAppUrl()));
    }

    /**
     * Compares scheme and host ignoring case, then ports after defaulting. An https origin with no
     * port gives 443 and matches a URL that states port 443. An http origin on port 8080 against a
     * URL with no port gives 8080 against 80, so the check fails. An empty URL never matches.
     */
    private static boolean isSameOrigin(Uri origin, String url) {
        if (TextUtils.isEmpty(url)) return false;
        Uri uri = Uri.parse(url);
        return origin.getScheme() != null
                && origin.getScheme().equalsIgnoreCase(uri.getScheme())
                && origin.getHost() != null
                && origin.getHost().equalsIgnoreCase(uri.getHost())
                && effectivePort(origin) == effectivePort(uri);
    }

    /**
     * -1 means no explicit port and a scheme other than http or https, so two such URIs still
     * compare equal on port.
     */
    private static int effectivePort(Uri uri) {
        if (uri.getPort() != -1) return uri.getPort();
        if ("https".equalsIgnoreCase(uri.getScheme())) return 443;
        if ("http".equalsIgnoreCase(uri.getScheme())) return 80;
        return -1;
    }

    private void loadUrl() {
        Logger.t(logTag).d(getUrl());

        // These headers go only with this request, not with links the page follows later.
        Map<String, String> extraHeaders = new HashMap<>();
        extraHeaders.put("Referer", Product.getAppUrl());
        mWebView.loadUrl(getUrl(), extraHeaders);
    }

    /**
     * A null intent while an image file exists is read as a camera capture, because the camera
     * returns no data when EXTRA_OUTPUT is set. A returned data string is parsed as picked files,
     * and anything else sends null. In every case the callback is then dropped.
     */
    private void deliverFileChooserResult(int resultCode, Intent data) {
        if (data == null && ImageFile.getInstance().getFile() != null) {
            // Captured image was written to the image file
            fileCallback.onReceiveValue(new Uri[]{ImageFile.getInstance().getFileUri()});
        } else if (data != null && data.getDataString() != null) {
            // Selected file is returned in this intent
            fileCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
        } else {
            fileCallback.onReceiveValue(null);
        }

        fileCallback = null;
    }

    private void launchFileChooser() {
        // The camera intent is offered as an initial option inside the system chooser that wraps
        // the content picker, so the user can either take a photo or pick any openable file.
        Intent actionCameraIntent = createCameraIntent();
        Intent actionGetContentIntent = createContentIntent();

        Intent[] intentArray;
        if (actionCameraIntent != null)
            intentArray = new Intent[]{actionCameraIntent};
        else
            intentArray = new Intent[0];

        // Join both intents to create a chooser
        Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
        chooserIntent.putExtra(Intent.EXTRA_INTENT, actionGetContentIntent);
        chooserIntent.putExtra(Intent.EXTRA_TITLE, ResUtil.getString(R.string.file_select));
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray);

        // The result returns through onActivityResult, which passes it to fileCallback whenever
        // one is pending, without checking this request code.
        startActivityForResult(chooserIntent, 1000);
    }

    private void downloadFile(String url,
                              String userAgent,
                              String contentDisposition,
                              String mimeType) {
        // The WebView cookies for the URL and the page's user agent are copied onto the request,
        // so the download runs with the same session the page had.
        String cookie = CookieManager.getInstance().getCookie(url);
        String filename = URLUtil.guessFileName(url, contentDisposition, mimeType);

        DownloadManager downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.allowScanningByMediaScanner();
        request.addRequestHeader("Cookie", cookie);
        request.addRequestHeader("User-Agent", userAgent);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // The file name is guessed from the URL, Content-Disposition and MIME type, and the file
        // is saved in public Downloads. A notification shows the progress and stays after
        // completion.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, filename);
        request.setDescription(ResUtil.getString(R.string.file_download));
        request.setVisibleInDownloadsUi(false);
        request.setMimeType(mimeType);
        downloadManager.enqueue(request);
    }

    /**
     * Hook for subclasses when getUrl is empty; nothing is loaded in that case.
     */
    protected void onUrlEmpty() {

    }

    protected void showContent() {
        mProgressLayout.showContent();
    }

    protected void showLoading() {
        mProgressLayout.showLoading();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_web;
    }

    @Override
    protected void initViews() {
        // The clients, the download listener and the bridge are all set before any load, so the
        // first page already uses them.
        mWebView.setWebViewClient(createWebViewClient());
        mWebView.setDownloadListener((url, userAgent, contentDisposition, mimeType, contentLength) -> {
            onDownloadStart(url, userAgent, contentDisposition, mimeType, contentLength);
        });

        // Page scripts reach the @JavascriptInterface methods of this object under the name app,
        // for example app.getLocation().
        mWebView.addJavascriptInterface(new WebViewInterface(), "app");

        mWebView.setWebChromeClient(new WebChromeClient() {
            View customView = null;

            @Override
            public void onCloseWindow(WebView view) {
                super.onCloseWindow(view);
                finish();
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(final String origin,
                                                           final GeolocationPermissions.Callback callback) {
                // Origins outside the page or app origin are denied without asking the user. The
                // final false in invoke means the answer is not remembered, so the page is
                // prompted again next time.
                if (origin == null || !isPageOrigin(Uri.parse(origin))) {
                    callback.invoke(origin, false, false);
                    return;
                }
                PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(getActivity(),
                        Utils.getLocationPermissions(),
                        new PermissionsResultAction() {
                            @Override
                            public void onDenied(String deniedPermission) {
                                callback.invoke(origin, false, false);
                            }

                            @Override
                            public void onGranted() {
                                callback.invoke(origin, true, false);
                            }
                        });
            }

            @Override
            public void onHideCustomView() {
                // Brings the WebView back after full screen; the custom view is hidden but stays
                // attached until the next onShowCustomView removes it.
                customView.setVisibility(View.GONE);
                mWebView.setVisibility(View.VISIBLE);
            }

            @Override
            public boolean onJsAlert(WebView view,
                                     String url,
                                     String message,
                                     JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }

            @Override
            public void onPermissionRequest(final PermissionRequest request) {
                // Grants every resource the page asked for, such as camera or microphone, when the
                // origin passes isPageOrigin; other origins are denied outright.
                if (isPageOrigin(request.getOrigin()))
                    request.grant(request.getResources());
                else
                    request.deny();
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Both bars are visible while progress is below 100 and hidden at 100; only the
                // first bar shows the numeric progress.
                mProgressBar1.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
                mProgressBar2.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
                mProgressBar1.setProgress(newProgress);
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                // The full-screen view is added over the whole window on the decor view, and the
                // WebView is hidden underneath it.
                mWebView.setVisibility(View.GONE);

                // Remove previous view and store the new
                if (customView != null) {
                    ((FrameLayout) getWindow().getDecorView()).removeView(customView);
                }
                customView = view;

                // Show the new view
                ((FrameLayout) getWindow().getDecorView()).addView(customView,
                        new FrameLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT));

                // Make the view visible and hide the navigation bar
                customView.setVisibility(View.VISIBLE);
                // Immersive mode keeps the navigation bar hidden until the user swipes in from the
                // edge.
                customView.setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_IMMERSIVE);
            }

            @Override
            public boolean onShowFileChooser(WebView webView,
                                             ValueCallback filePathCallback,
                                             FileChooserParams fileChooserParams) {
                // Returning true means this activity owns the callback and must answer it later,
                // through deliverFileChooserResult or cancelFileCallback.
                fileCallback = filePathCallback;
                requestFileChooserPermission();
                return true;
            }
        });

        // isZoomEnabled chooses between the two shared WebView setups.
        if (isZoomEnabled())
            Utils.configureWebView(mWebView);
        else
            Utils.configureWebViewLegacy(mWebView);

        if (TextUtils.isEmpty(getUrl()))
            onUrlEmpty();
        else
            loadUrl();
    }

    protected abstract String getUrl();
    protected abstract boolean isZoomEnabled();
    protected abstract WebViewClient createWebViewClient();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any result other than OK, for any request code, cancels a pending file chooser so the
        // page is not left waiting.
        if (resultCode != Activity.RESULT_OK) {
            cancelFileCallback();
            return;
        }

        if (fileCallback != null)
            deliverFileChooserResult(resultCode, data);

        // The result also goes to WebUtil; any exception it throws is printed and reported with a
        // toast instead of ending the activity.
        try {
            WebUtil.onActivityResult(this, mWebView, requestCode, data);
        } catch (Exception e) {
            e.printStackTrace();
            Utils.showToast(this, R.string.error_fail);
        }
    }

    @Override
    public void onBackPressed() {
        // Back steps through the page history first and leaves the screen only when there is no
        // history left.
        if (mWebView.canGoBack())
            mWebView.goBack();
        else
            super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Lets the page rotate with the device, within the user's rotation setting.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before the base teardown runs.
        mWebView.destroy();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home closes the screen and the search item goes to the base handler. Any other item is
        // passed to onMenuItemSelected and reported as handled.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        else if (item.getItemId() != R.id.action_search)
            onMenuItemSelected(item.getItemId());
        else
            return super.onOptionsItemSelected(item);

        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Every permission flow here depends on this line: PermissionsManager runs the pending
        // onGranted or onDenied actions only after it receives these results.
        PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);
    }

    public class WebViewInterface {
        private void checkSettingsAndStart() {
            // Requests high-accuracy fixes every 5 seconds and no more often than every 2 seconds.
            // setAlwaysShow asks for the settings dialog to appear whenever the settings need
            // changing.
            LocationRequest lr = new LocationRequest.Builder(LocationRequest.PRIORITY_HIGH_ACCURACY, 5_000)
                    .setMinUpdateIntervalMillis(2_000)
                    .build();

            LocationSettingsRequest settingsRequest = new LocationSettingsRequest.Builder()
                    .addLocationRequest(lr)
                    .setAlwaysShow(true)
                    .build();

            LocationServices.getSettingsClient(getActivity()).checkLocationSettings(settingsRequest)
                    .addOnSuccessListener(res -> startLocationUpdate())
                    .addOnFailureListener(e -> {
                        // A resolvable failure opens the system dialog for enabling location, with
                        // request code 9003, and any error from starting it is ignored. Other
                        // failures show a toast.
                        if (e instanceof ResolvableApiException) {
                            try {
                                ((ResolvableApiException) e).startResolutionForResult(getActivity(), 9003);
                            } catch (Exception ignored) {}
                        } else {
                            Utils.showToast("請開啟定位功能");
                        }
                    });
        }

        private void sendLocation(Location loc) {
            // The fix is sent as "latitude,longitude", so 12.5 and 45.25 become "12.5,45.25", and
            // the loading dialog opened by startLocationUpdate is then closed.
            getActivity().runOnUiThread(() -> {
                WebUtil.sendGps(mWebView, loc.getLatitude() + "," + loc.getLongitude());
                LoadingDialog.getInstance().dismiss();
            });
        }

        private void startLocationUpdate() {
            getActivity().runOnUiThread(() -> {
                new LoadingDialog.Builder(getActivity())
                        .setCancelable(false)
                        .setIndeterminate(true)
                        .show();
            });

            // Updates are started so that a last location becomes available; a cached fix, if
            // there is one, is sent at once.
            LocationHelper.startLocationUpdates();

            Location loc = LocationHelper.getLastLocation();
            if (loc != null) {
                sendLocation(loc);
                return;
            }

            // 沒有就 poll
            waitForFirstLocation();
        }

        /**
         * Polls the last location every 300 ms on its own thread for up to 8 seconds, about 27
         * checks, and sends the first fix it finds. If none arrives, it closes the dialog and
         * shows a toast.
         */
        private void waitForFirstLocation() {
            new Thread(() -> {
                long deadline = System.currentTimeMillis() + 8_000; // 8秒
                while (System.currentTimeMillis() < deadline) {
                    Location loc = LocationHelper.getLastLocation();
                    if (loc != null) {
                        sendLocation(loc);
                        return;
                    }
                    try { Thread.sleep(300); } catch (Exception ignored) {}
                }

                getActivity().runOnUiThread(() -> {
                    LoadingDialog.getInstance().dismiss();
                    Utils.showToast("無法取得定位資訊");
                });
            }).start();
        }

        @JavascriptInterface
        public void getLocation() {
            // PermissionsAction wraps checkSettingsAndStart as the result action for the location
            // permission request.
            PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(getActivity(),
                    Utils.getLocationPermissions(),
                    PermissionsAction.create(this::checkSettingsAndStart));
        }
    }
}
