/*
 * java.net CookieStore that keeps cookies in a map from URI to a set of HttpCookie and mirrors
 * each cookie in the "cookieStore" SharedPreferences file, so cookies persist between app runs.
 * The constructor rebuilds the map from preferences, add writes through, and lookups drop expired
 * cookies from both places. Each public method is synchronized, and the private helpers are called
 * only from those methods or the constructor.
 */
package com.zalroria.android.network.impl;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.zalroria.android.App;

import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

class PersistentCookieStore implements CookieStore {
    private final static String TAG = "PersistentCookieStore";
    /**
     * Keys are the normalized URIs built by add. The values are HashSets, so an equal cookie
     * replaces the old one rather than adding a duplicate.
     */
    private Map cookies;
    private SharedPreferences prefs;

    /**
     * Suffix match on a dot boundary: domain "example.com" matches host "example.com" and
     * "a.example.com" but not "badexample.com".
     */
    private boolean domainMatches(String domain, String host) {
        return host.equals(domain) || host.endsWith("." + domain);
    }

    /**
     * Prefix match on a slash boundary: path "/app" matches "/app" and "/app/x" but not "/apple",
     * and path "/app/" matches "/app/x".
     */
    private boolean pathMatches(String path, String url) {
        return url.equals(path)
                || url.startsWith(path) && path.charAt(path.length() - 1) == '/'
                || url.startsWith(path) && url.substring(path.length()).charAt(0) == '/';
    }

    private static URI uriWithCookieDomain(URI uri, HttpCookie httpCookie) {
        if (httpCookie.getDomain() != null) {
            String domain = httpCookie.getDomain();
            if (domain.charAt(0) == '.') {
                domain = domain.substring(1);
            }
            try {
                uri = new URI(uri.getScheme() == null ? "http" : uri.getScheme(), domain,
                        httpCookie.getPath() == null ? "/" : httpCookie.getPath(), null);
            } catch (URISyntaxException e) {
                Log.w(TAG, e);
            }
        }
        return uri;
    }

    private List getValidCookies(URI uri) {
        final List validCookies = new ArrayList<HttpCookie>();
        for (URI storedUri : (Set<URI>) cookies.keySet()) {
            // collect cookies whose domain and path match
            if (domainMatches(storedUri.getHost(), uri.getHost()) && pathMatches(storedUri.getPath(), uri.getPath())) {
                final Set<HttpCookie> stored = (Set<HttpCookie>) cookies.get(storedUri);
                final Iterator<HttpCookie> storedIt = stored.iterator();
                while (storedIt.hasNext()) {
                    final HttpCookie storedCookie = storedIt.next();
                    // Expired cookies are purged from the stored set and from preferences during
                    // the scan, so only live cookies are added to the result.
                    if (storedCookie.hasExpired()) {
                        storedIt.remove();
                        removePref(storedUri, storedCookie);
                    }
                }
                validCookies.addAll(stored);
            }
        }
        if (!validCookies.isEmpty()) {
            // remove expired cookies
            final List expiredCookies = new ArrayList<HttpCookie>();
            HttpCookie httpCookie;
            final Iterator it = validCookies.iterator();
            while (it.hasNext()) {
                httpCookie = (HttpCookie) it.next();
                if (httpCookie.hasExpired()) {
                    expiredCookies.add(httpCookie);
                    it.remove();
                }
            }
            if (!expiredCookies.isEmpty()) {
                removePrefs(uri, expiredCookies);
            }
        }
        return validCookies;
    }

    private void loadCookies() {
        cookies = new HashMap<URI, Set<HttpCookie>>();
        for (Map.Entry entry : prefs.getAll().entrySet()) {
            // keys are stored as "<uri>|<cookie name>"
            String[] vals = ((String) entry.getKey()).split("\\|", 2);
            try {
                URI uri = new URI(vals[0]);
                String value = (String) entry.getValue();
                HttpCookie cookie = new SerializableHttpCookie().decode(value);
                Set<HttpCookie> uriCookies = (Set) cookies.get(uri);

                if (uriCookies == null) {
                    uriCookies = new HashSet<HttpCookie>();
                    cookies.put(uri, uriCookies);
                }
                uriCookies.add(cookie);
            } catch (URISyntaxException e) {
                Log.w(TAG, e);
            }
        }
    }

    private void clearPrefs() {
        prefs.edit().clear().apply();
    }

    private void removePref(URI uri, HttpCookie httpCookie) {
        final SharedPreferences.Editor editor = prefs.edit();
        // The key format must match savePref and loadCookies: the URI string, "|", then the cookie
        // name.
        editor.remove(uri.toString() + "|" + httpCookie.getName());
        editor.apply();
    }

    private void removePrefs(URI uri, List<HttpCookie> expiredCookies) {
        final SharedPreferences.Editor editor = prefs.edit();
        for (HttpCookie httpCookie : expiredCookies) {
            editor.remove(uri.toString() + "|" + httpCookie.getName());
        }
        editor.apply();
    }

    private void savePref(URI uri, HttpCookie httpCookie) {
        String serializedCookie = new SerializableHttpCookie().encode(httpCookie);
        final SharedPreferences.Editor editor = prefs.edit();
        editor.putString(uri.toString() + "|" + httpCookie.getName(), serializedCookie);
        editor.apply();
    }

    PersistentCookieStore() {
        prefs = App.getInstance().getSharedPreferences("cookieStore", Context.MODE_PRIVATE);
        loadCookies();
    }

    @Override
    public synchronized void add(URI uri, HttpCookie httpCookie) {
        uri = uriWithCookieDomain(uri, httpCookie);
        Set uriCookies = (Set) cookies.get(uri);

        if (uriCookies == null) {
            uriCookies = new HashSet<HttpCookie>();
            cookies.put(uri, uriCookies);
        }
        // add alone would not replace a cookie already in the HashSet that equals this one by
        // name, domain and path. Removing it first makes the new value and expiry take effect.
        uriCookies.remove(httpCookie);
        uriCookies.add(httpCookie);
        // Overwrites the preference under the same key, so memory and storage stay in step.
        savePref(uri, httpCookie);
    }

    @Override
    public synchronized List get(URI uri) {
        return getValidCookies(uri);
    }

    @Override
    public synchronized List getCookies() {
        List validCookies = new ArrayList<HttpCookie>();
        for (URI storedUri : (Set<URI>) cookies.keySet())
            for (HttpCookie httpCookie : (Set<HttpCookie>) cookies.get(storedUri))
                if (!httpCookie.hasExpired()) validCookies.add(httpCookie);
        return validCookies;
    }

    @Override
    public synchronized List getURIs() {
        // Returns a new list of the keys, so changing the list does not change the map.
        return new ArrayList<URI>(cookies.keySet());
    }

    @Override
    public synchronized boolean remove(URI uri, HttpCookie httpCookie) {
        boolean removed = false;
        // Looks up the exact URI key, so cookies filed under a normalized URI by add are only
        // found with that same URI.
        Set uriCookies = (Set) cookies.get(uri);
        if (uriCookies != null && uriCookies.remove(httpCookie)) removed = true;
        // Preferences are only changed when a cookie was actually removed from memory.
        if (removed) removePref(uri, httpCookie);
        return removed;
    }

    @Override
    public synchronized boolean removeAll() {
        cookies.clear();
        // The in-memory map is cleared immediately, while apply writes the cleared preferences in
        // the background.
        clearPrefs();
        return true;
    }
}
