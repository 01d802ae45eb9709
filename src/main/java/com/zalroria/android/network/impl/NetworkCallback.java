/*
 * Connectivity listener that tells WebSocketService when the network comes back, but not about the
 * first network seen after registration. Lost networks are only logged.
 */
package com.zalroria.android.network.impl;

import android.net.ConnectivityManager;
import android.net.Network;

import com.zalroria.android.network.websocket.WebSocketService;
import com.orhanobut.logger.Logger;

public class NetworkCallback extends ConnectivityManager.NetworkCallback {
    private static final String TAG = "NetworkCallback";
    /**
     * Kept per instance, so a newly registered callback treats its first onAvailable as the
     * initial connection.
     */
    private boolean hasBeenAvailable;

    @Override
    public void onAvailable(Network network) {
        Logger.t(TAG).d("Network available");
        // the first call only marks the initial connection; later ones signal a reconnect
        if (hasBeenAvailable) {
            WebSocketService.getInstance().onConnectionChanged(true);
        } else {
            hasBeenAvailable = true;
        }
    }

    @Override
    public void onLost(Network network) {
        Logger.t(TAG).d("Network lost");
    }
}
