/*
 * Wraps an HTML fragment in the bundled default.html template and loads it into a WebView,
 * optionally adding inline styles so images and tables stay within the view width. Set options
 * with the chained setters before calling load, which reads them.
 */
package com.zalroria.android.utils;

import android.webkit.WebView;

import com.zalroria.android.Product;

public class HtmlFormat {
    private WebView webView;
    private String baseUrl;
    private boolean scaleImages;
    private boolean fitTables;

    public static HtmlFormat create(WebView webView) {
        return new HtmlFormat(webView);
    }

    public HtmlFormat makeResponsive() {
        this.scaleImages = true;
        this.fitTables = true;
        return this;
    }

    public HtmlFormat setBaseUrl(String url) {
        this.baseUrl = url;
        return this;
    }

    /**
     * The fragment is inserted first, so the img and table rewrites also reach tags inside it, not
     * just the template's own. String.replace is literal and changes every occurrence.
     */
    public void load(String html) {
        String result = FileUtil.readAsset("default.html");
        result = result.replace("dataContent", html);
        if (scaleImages) {
            result = result.replace("<img", "<img style='max-width:100%; height:auto;'");
        }

        if (fitTables) {
            result = result.replace("<table", "<table width='auto' style='max-width:100%;'");
        }
        // Relative links in the content resolve against baseUrl, which the constructor sets to the
        // app URL unless setBaseUrl changed it.
        this.webView.loadDataWithBaseURL(baseUrl, result, "text/html", "UTF-8", null);
    }

    private HtmlFormat(WebView webView) {
        this.webView = webView;
        this.baseUrl = Product.getAppUrl();
    }
}
