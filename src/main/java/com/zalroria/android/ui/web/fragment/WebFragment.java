/*
 * Shows a web page in a WebView with caching off, taking the address from the "url" argument. For
 * addresses other than file ones it adds a client that asks the user about SSL errors. That client
 * also hands telephone, mail and intent links to other apps instead of loading them.
 */
package com.zalroria.android.ui.web.fragment;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zalroria.android.ui.base.BaseWebFragment;
import com.zalroria.android.ui.web.custom.SslErrorDialog;
import com.zalroria.android.utils.IntentUtil;

public class WebFragment extends BaseWebFragment {

    @Override
    protected boolean isCacheEnabled() {
        return false;
    }

    @Override
    protected String getUrl() {
        return getArguments().getString("url");
    }

    @Override
    protected WebViewClient createWebViewClient() {
        // Local files are loaded without a custom client
        return getUrl().startsWith("file://") ? null : new WebViewClient() {

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Makes a new dialog for each error; the load waits until the user answers.
                new SslErrorDialog(getActivity(), handler).show();
            }

            @Override
            @SuppressWarnings("deprecation")
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true keeps the WebView from loading the link itself; the false at the
                // end lets it load as usual.
                if (url.startsWith("tel:") ||
                        url.startsWith("mailto:")) {
                    IntentUtil.openUrlInBrowser(url);
                    return true;
                } else if (url.startsWith("intent://")) {
                    IntentUtil.openIntentUri(url);
                    return true;
                }
                return false;
            }
        };
    }
}
