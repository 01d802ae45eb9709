/*
 * Keeps the app's chat sockets, with the newest at index 0 as the current one. It opens
 * connections under a five-second cool-down. sendRequest queues each request in RequestManager and
 * sends it when canSend allows. Otherwise the request counts as failed and a reconnect starts.
 * WebSocketListener drives the rest: code -1 calls addSocket and setConnectionCount, and replies
 * call resetCoolDown.
 */
package com.zalroria.android.network.websocket;

import com.zalroria.android.Product;
import com.zalroria.android.network.impl.Cookie;
import com.zalroria.android.network.util.Connectivity;
import com.zalroria.android.ui.chat.model.ChatRequest;
import com.zalroria.android.utils.Prefers;
import com.neovisionaries.ws.client.WebSocket;
import com.neovisionaries.ws.client.WebSocketFactory;
import com.orhanobut.logger.Logger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class WebSocketService {

    private final String logTag = WebSocketService.class.getSimpleName();
    private final String url = Product.getAppUrl().replace("http", "ws").concat("chatServlet.do?device=mobile");
    private long lastConnectTime;
    private int connectAttempts;
    private int connectionCount;
    private List<WebSocket> sockets;

    public static WebSocketService getInstance() {
        return Loader.instance;
    }

    private WebSocket getCurrentSocket() {
        return getSockets().get(0);
    }

    private List<WebSocket> getSockets() {
        // The list is created on first use and kept in the field.
        return sockets = sockets != null ? sockets : new ArrayList<WebSocket>();
    }

    private boolean canSend() {
        // The size test comes first, so getCurrentSocket never reads an empty list. The count is
        // above zero only after a -1 frame.
        return getSockets().size() > 0 && getCurrentSocket().isOpen() && getConnectionCount() > 0 && Connectivity.isConnected();
    }

    // Alternates between one connection attempt and a cool-down of five seconds.
    private void connect() {
        // Trace from resetCoolDown, where both values are 0: the first call connects and sets
        // attempts to 1. The next call clears attempts and starts the cool-down. Calls within the
        // next 5000 ms return early, and the first call after that connects again.
        if (System.currentTimeMillis() - lastConnectTime < 5000) {
            Logger.t(logTag).d("Still In CoolDown");
            return;
        }
        if (connectAttempts > 0) {
            connectAttempts = 0;
            lastConnectTime = System.currentTimeMillis();
            Logger.t(logTag).d("Set CoolDown Time");
            return;
        }
        try {
            connectAttempts++;
            WebSocket ws = new WebSocketFactory()
                    .setConnectionTimeout(15000)
                    .createSocket(url, 15000);

            // Every stored cookie goes out as its own Cookie header on the upgrade request.
            for (String header : (List<String>) Cookie.getInstance().getCookies()) {
                ws.addHeader("Cookie", header);
            }
            ws.addHeader("direk-protocol", Prefers.getUserName());
            ws.addProtocol("direk-protocol");
            ws.addListener(new WebSocketListener());
            ws.connectAsynchronously();
            Logger.t(logTag).d("onConnect");
        } catch (IOException ioEx) {
            ioEx.printStackTrace();
        }
    }

    public void disconnect() {
        Iterator<WebSocket> iterator = getSockets().iterator();
        while (iterator.hasNext()) {
            WebSocket webSocket = iterator.next();
            // Removing the listeners first means this socket's onDisconnected cannot call
            // onConnectionChanged again.
            webSocket.clearListeners();
            webSocket.disconnect();
            iterator.remove();
        }
    }

    private void reconnect() {
        disconnect();
        // A zero count keeps canSend false until the next socket reports its id.
        setConnectionCount(0);
    }

    void resetCoolDown() {
        connectAttempts = 0;
        lastConnectTime = 0;
    }

    void addSocket(WebSocket socket) {
        // Putting the socket at index 0 makes it current. markAllUnsent clears the pending flags,
        // because sendPending skips requests that are already pending.
        getSockets().add(0, socket);
        RequestManager.getInstance().markAllUnsent();
        RequestManager.getInstance().sendPending(getCurrentSocket());
    }

    void setConnectionCount(int connectionCount) {
        this.connectionCount = connectionCount;
    }

    public int getConnectionCount() {
        return connectionCount;
    }

    public void sendRequest(ChatRequest request) {
        // With chat disabled, or a null request, nothing is queued.
        if (!Prefers.isImEnabled() || request == null) {
            return;
        }
        RequestManager.getInstance().addRequest(request);
        if (canSend()) {
            RequestManager.getInstance().sendPending(getCurrentSocket());
        } else {
            // Requests with the listed command codes are reported as errors and dropped. The rest
            // stay queued, marked unsent, for the next socket.
            RequestManager.getInstance().removeFailedRequests();
            onConnectionChanged(false);
        }
    }

    public void clearRequests() {
        RequestManager.getInstance().clearRequests();
    }

    public void onConnectionChanged(boolean isConnected) {
        if (isConnected) {
            resetCoolDown();
        }
        // Both true and false lead to a fresh connection. Without chat enabled, a stored password,
        // or with an app URL containing "8080", nothing is reconnected.
        if (Prefers.isImEnabled() && Prefers.hasPassword()
                && !Product.getAppUrl().contains("8080")) {
            reconnect();
            connect();
        }
    }

    private static class Loader {

        static volatile WebSocketService instance = new WebSocketService();
    }
}
