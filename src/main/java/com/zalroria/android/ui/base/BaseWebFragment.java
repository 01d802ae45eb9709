/*
 * Base fragment that hosts one WebView. Subclasses supply the page client, the URL and whether
 * caching is on, and initViews wires these up and loads the page with a Referer header. The Chrome
 * client turns the page's location and camera requests into runtime permission prompts and answers
 * the page with the outcome. Downloads the page starts first go through a permission request, then
 * to the system DownloadManager, or to IntentUtil.openUrl when refused. The ProgressLayout helpers
 * let subclasses switch between loading, content and error states.
 */
package com.zalroria.android.ui.base;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.GeolocationPermissions;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.anthonycr.grant.PermissionsManager;
import com.anthonycr.grant.PermissionsResultAction;
import com.zalroria.android.Product;
import com.zalroria.android.cmu.R;
import com.zalroria.android.utils.IntentUtil;
import com.zalroria.android.utils.ResUtil;
import com.zalroria.android.utils.Utils;
import com.github.androidprogresslayout.ProgressLayout;
import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseWebFragment extends BaseFragment {

    private static final String TAG = "BaseWebFragment";

    @BindView(R.id.webView)
    protected WebView mWebView;

    @BindView(R.id.progress_layout)
    ProgressLayout mProgressLayout;

    protected abstract WebViewClient createWebViewClient();

    /**
     * Read up to three times in initViews, so it should return the same value on each call. Null
     * or empty leads to onNoUrl instead of a page load.
     */
    protected abstract String getUrl();

    /**
     * Chooses whether Utils.initWebViewWithCache or initWebViewWithoutCache configures the
     * WebView.
     */
    protected abstract boolean isCacheEnabled();

    @Override
    protected int getLayoutId() {
        return R.layout.view_container_web;
    }

    @Override
    protected void initViews() {
        mWebView.setWebViewClient(createWebViewClient());
        mWebView.setDownloadListener((url, userAgent, contentDisposition, mimeType, contentLength) ->
                onDownloadRequested(url, userAgent, contentDisposition, mimeType, contentLength));

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                // The page's prompt is answered only once the runtime request finishes. The last
                // argument false means the decision is not retained, so the page may ask again.
                PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(getActivity(),
                        Utils.getLocationPermissions(),
                        new PermissionsResultAction() {
                            @Override
                            public void onDenied(String permission) {
                                callback.invoke(origin, false, false);
                            }

                            @Override
                            public void onGranted() {
                                callback.invoke(origin, true, false);
                            }
                        });
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }

            @Override
            public void onPermissionRequest(final PermissionRequest permissionRequest) {
                // Any resource request from the page is gated on CAMERA alone. On grant, every
                // resource the page asked for is granted together, and a denial refuses the whole
                // request.
                PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(getActivity(),
                        new String[]{Manifest.permission.CAMERA},
                        new PermissionsResultAction() {
                            @Override
                            public void onDenied(String permission) {
                                permissionRequest.deny();
                            }

                            @Override
                            public void onGranted() {
                                permissionRequest.grant(permissionRequest.getResources());
                            }
                        });
            }
        });

        // Settings are applied before the load below, so the first request already uses them.
        if (isCacheEnabled()) {
            Utils.initWebViewWithCache(mWebView);
        } else {
            Utils.initWebViewWithoutCache(mWebView);
        }

        if (TextUtils.isEmpty(getUrl())) {
            onNoUrl();
        } else {
            Logger.t(TAG).d(getUrl());

            // These headers apply only to this loadUrl call. Links the page follows later are
            // loaded without the Referer.
            Map<String, String> headers = new HashMap();
            headers.put("Referer", Product.getReferer());
            mWebView.loadUrl(getUrl(), headers);
        }
    }

    /**
     * Receives downloads from the WebView's DownloadListener. contentLength is dropped here and
     * the rest is passed on to the permission request.
     */
    private void onDownloadRequested(String url, String userAgent, String contentDisposition,
                                     String mimetype, long contentLength) {
        requestDownloadPermission(url, userAgent, contentDisposition, mimetype);
    }

    private void requestDownloadPermission(String url, String userAgent, String contentDisposition, String mimetype) {
        // Permissions are requested against this fragment. A denial sends the URL to
        // IntentUtil.openUrl instead of downloading it.
        PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(this, Utils.getDownloadPermissions(),
                new PermissionsResultAction() {
                    @Override
                    public void onDenied(String permission) {
                        IntentUtil.openUrl(url);
                    }

                    @Override
                    public void onGranted() {
                        startDownload(BaseWebFragment.this, url, userAgent, contentDisposition, mimetype);
                    }
                });
    }

    /**
     * Forwards to enqueueDownload on the given fragment; the grant callback passes
     * BaseWebFragment.this.
     */
    static void startDownload(BaseWebFragment fragment, String url, String userAgent, String contentDisposition,
                              String mimetype) {
        fragment.enqueueDownload(url, userAgent, contentDisposition, mimetype);
    }

    private void enqueueDownload(String url, String userAgent, String contentDisposition, String mimetype) {
        // The WebView's cookies for this URL are copied onto the download request, so the
        // DownloadManager fetches the file with the page's session.
        String cookies = CookieManager.getInstance().getCookie(url);
        // Takes the name from Content-Disposition, else from the URL path, adding an extension
        // from the MIME type. Example: a URL ending in /files/report with application/pdf gives
        // report.pdf.
        String fileName = URLUtil.guessFileName(url, contentDisposition, mimetype);

        // The system service is taken from getActivity, so the fragment must be attached when the
        // download starts.
        DownloadManager downloadManager = (DownloadManager) getActivity().getSystemService(Context.DOWNLOAD_SERVICE);

        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));

        request.allowScanningByMediaScanner();
        request.addRequestHeader("Cookie", cookies);
        request.addRequestHeader("User-Agent", userAgent);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // Saves into the shared public Downloads directory under the guessed name.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
        request.setDescription(ResUtil.getString(R.string.file_download));
        // The file is left out of the system Downloads list, while the completion notification set
        // above still shows.
        request.setVisibleInDownloadsUi(false);
        request.setMimeType(mimetype);

        // Only queues the request; progress and completion are reported by the system, not back to
        // this fragment.
        downloadManager.enqueue(request);
    }

    /**
     * Hook called when getUrl is empty. The default does nothing, so the WebView stays blank.
     */
    protected void onNoUrl() {

    }

    @Override
    public void onDestroyView() {
        // Releases the WebView before the base teardown runs; the view cannot be used again after
        // this.
        mWebView.destroy();
        super.onDestroyView();
    }

    /**
     * These three helpers only forward to the ProgressLayout, so subclasses can switch the
     * container between content, error and loading.
     */
    protected void showContent() {
        mProgressLayout.showContent();
    }

    protected void showError() {
        mProgressLayout.showError();
    }

    protected void showLoading() {
        mProgressLayout.showLoading();
    }
}
