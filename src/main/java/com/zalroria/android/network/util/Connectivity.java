/*
 * Static helpers that ask the system ConnectivityManager, reached through the application
 * instance, whether the active network is connected.
 */
package com.zalroria.android.network.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.zalroria.android.App;

public class Connectivity {

    private static ConnectivityManager getConnectivityManager() {
        return (ConnectivityManager) App.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    private static NetworkInfo getActiveNetworkInfo() {
        return getConnectivityManager().getActiveNetworkInfo();
    }


    public static boolean isDisconnected() {
        return !isConnected();
    }

    public static boolean isConnected() {
        NetworkInfo network = getActiveNetworkInfo();
        // No active network counts as disconnected.
        return network != null && network.isConnected();
    }
}
