/*
 * Manages two cookie jars. One is the java.net CookieManager used by URL connections, backed by a
 * PersistentCookieStore and installed as the default CookieHandler. The other is the WebView
 * cookie manager. The java.net side is created lazily on first use. syncCookies copies its cookies
 * into the WebView jar, while clear and commit act on the WebView jar only.
 */
package com.zalroria.android.network.impl;

import android.content.Context;
import android.webkit.CookieSyncManager;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.HttpCookie;
import java.util.ArrayList;
import java.util.List;

public class Cookie {
    private CookieManager manager;
    private PersistentCookieStore store;

    public static Cookie getInstance() {
        return Loader.instance;
    }

    private List getCookieList() {
        if (manager == null) {
            initCookieManager();
        }

        return manager.getCookieStore().getCookies();
    }

    public List<String> getCookies() {
        final List<String> list = new ArrayList<>();

        for (HttpCookie cookie : (List<HttpCookie>) getCookieList()) {
            list.add(cookie.toString());
        }

        return list;
    }

    /**
     * Connections only use this manager after CookieHandler.setDefault, so this has to run before
     * requests whose cookies should be kept. Calling it again reuses the existing store and
     * manager.
     */
    public void initCookieManager() {
        if (store == null) {
            store = new PersistentCookieStore();
        }

        if (manager == null) {
            manager = new CookieManager(store, CookiePolicy.ACCEPT_ALL);
        }

        CookieHandler.setDefault(manager);
    }

    /**
     * Empties the persistent store, both in memory and in preferences. The WebView jar is not
     * touched.
     */
    public void clearStore() {
        if (store == null) {
            initCookieManager();
        }
        store.removeAll();
    }

    @SuppressWarnings("deprecation")
    public void clear() {
        android.webkit.CookieManager cookieManager = android.webkit.CookieManager.getInstance();
        cookieManager.removeAllCookie();
        cookieManager.removeSessionCookie();
        cookieManager.removeExpiredCookie();
    }

    @SuppressWarnings("deprecation")
    public void syncCookies(Context context) {
        CookieSyncManager.createInstance(context);
        android.webkit.CookieManager cookieManager = android.webkit.CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);

        for (HttpCookie cookie : (List<HttpCookie>) getCookieList()) {
            // Each cookie is set under its own domain attribute rather than under a request URL.
            cookieManager.setCookie(cookie.getDomain(), cookie.toString());
        }
        CookieSyncManager.getInstance().sync();
    }

    /**
     * Writes the web view's cookie changes (such as clear()) to storage now.
     */
    public void commit() {
        android.webkit.CookieManager.getInstance().flush();
    }

    private static class Loader {
        static volatile Cookie instance = new Cookie();
    }
}
