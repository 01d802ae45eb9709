/*
 * Shows a web page in a WebView and turns special URLs from the page into native actions: camera
 * and album pickers, maps, code scanners, questionnaires, phone and mail links, and intents. The
 * type extra on the launching intent decides how the url extra becomes the loaded address. Photos
 * chosen through PhotoPick go to WebUtil, which encodes them and calls back into the page's
 * JavaScript.
 */
package com.zalroria.android.ui.web;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zalroria.android.Product;
import com.zalroria.android.cmu.R;
import com.zalroria.android.network.impl.Cookie;
import com.zalroria.android.ui.base.BaseWebActivity;
import com.zalroria.android.ui.question.QuestionUtil;
import com.zalroria.android.ui.web.custom.SslErrorDialog;
import com.zalroria.android.utils.IntentUtil;
import com.zalroria.android.utils.PhotoPick;
import com.zalroria.android.utils.Utils;

import java.util.List;

public class WebActivity extends BaseWebActivity {
    private PhotoPick photoPick;

    @Override
    protected void initViews() {
        // PhotoPick is created first because the camera and scanner handlers are given it as soon
        // as a page URL triggers them.
        photoPick = new PhotoPick(this, pictureUris -> handlePhotos(pictureUris));
        Cookie.getInstance().syncCookies(this);
        // The base sets up the WebView and loads the page, after the cookies are in place.
        super.initViews();
    }

    private void handlePhotos(List<Uri> pictureUris) {
        try {
            // Any exception while starting the upload becomes a failure toast instead of ending
            // the screen.
            WebUtil.uploadImages(this, mWebView, pictureUris);
        } catch (Exception e) {
            Utils.showToast(this, R.string.error_fail);
        }
    }

    @Override
    protected boolean isZoomEnabled() {
        // Zoom follows the "wide" extra. start always sets it to true, and it defaults to false
        // otherwise.
        return getIntent().getBooleanExtra("wide", false);
    }

    @Override
    protected WebViewClient createWebViewClient() {
        return new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // The handler is passed to SslErrorDialog, and WebView keeps the load waiting
                // until proceed or cancel is called on it.
                new SslErrorDialog(getActivity(), handler).show();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("capture://")) {
                    WebUtil.openCustomCamera(getActivity(), photoPick, url, false);
                    return true;
                }

                if (url.startsWith("messagephoto://")) {
                    WebUtil.openCustomCamera(getActivity(), photoPick, url, true);
                    return true;
                }

                if (url.startsWith("location://")) {
                    WebUtil.openMap(getActivity(), url);
                    return true;
                }

                if (url.startsWith("scan://")) {
                    WebUtil.openScanner(getActivity(), photoPick, true);
                    return true;
                }

                if (url.startsWith("scan-camera://")) {
                    WebUtil.openScanner(getActivity(), photoPick, false);
                    return true;
                }

                // Matched by substring, so any URL that carries this page name, in any scheme,
                // goes to the native questionnaire.
                if (url.contains("questionaryLoginForm.do")) {
                    QuestionUtil.startFromUri(getActivity(), Uri.parse(url));
                    return true;
                }

                if (url.startsWith("tel:") || url.startsWith("mailto:")) {
                    IntentUtil.openUrlInBrowser(url);
                    return true;
                }

                if (url.startsWith("intent://")) {
                    IntentUtil.openIntentUri(url);
                    return true;
                }

                // Returning false lets the WebView load ordinary links in place.
                return false;
            }
        };
    }

    @Override
    protected String getUrl() {
        switch (getIntentType()) {
            case "1":
            case "2":
                return Product.getAppUrl() + getIntentUrl();
            case "3":
                return "file:///android_asset/" + getIntentUrl();
            default:
                return getIntentUrl();
        }
    }

    public static void start(Activity activity, String title, String url, String type) {
        Intent intent = new Intent(activity, WebActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("type", type);
        intent.putExtra("wide", true);
        intent.putExtra("url", url);
        activity.startActivity(intent);
    }

    public static void startDefault(Activity activity, String title, String url) {
        // Type "1" makes url a path relative to Product.getAppUrl().
        start(activity, title, url, "1");
    }

    private String getIntentUrl() {
        return getIntent().getStringExtra("url");
    }

    private String getIntentType() {
        return getIntent().getStringExtra("type");
    }
}
