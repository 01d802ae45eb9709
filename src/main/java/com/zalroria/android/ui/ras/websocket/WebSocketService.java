/*
 * Owns the app's single RAS socket connection. sendRequest queues a request in RequestManager and
 * sends it at once if the newest socket is open, has a server-assigned id and the network is up;
 * otherwise it reconnects. A new socket is only used after the server's -1 frame, when addSocket
 * makes it active and resends the queue. connectWithCooldown limits how often sockets are opened.
 */
package com.zalroria.android.ui.ras.websocket;

import com.zalroria.android.Product;
import com.zalroria.android.network.impl.Cookie;
import com.zalroria.android.network.util.Connectivity;
import com.zalroria.android.ui.ras.bean.Request;
import com.zalroria.android.utils.Prefers;
import com.neovisionaries.ws.client.WebSocket;
import com.neovisionaries.ws.client.WebSocketFactory;
import com.orhanobut.logger.Logger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class WebSocketService {

    private final String logTag = "RAS_" + WebSocketService.class.getSimpleName();
    /**
     * Every "http" in the base URL becomes "ws", so an https base gives wss. The servlet path is
     * appended with no separator, so the base must end with a slash.
     */
    private final String endpointUrl = Product.getRasUrl().replace("http", "ws")
            .concat("chatServlet.do?device=mobile");

    private int connectAttempts;
    private int socketId;
    private List sockets;
    private long lastConnectTime;

    private boolean isConnectionReady() {
        // The size check comes first, so getActiveSocket, which reads index 0, is never called on
        // an empty list.
        return getSocketList().size() > 0 && getActiveSocket().isOpen() && getSocketId() > 0
                && Connectivity.isConnected();
    }

    private void resetConnection() {
        closeAllSockets();
        setSocketId(0);
    }

    public static WebSocketService getInstance() {
        return Loader.instance;
    }

    private static class Loader {
        static volatile WebSocketService instance = new WebSocketService();
    }

    private WebSocket getActiveSocket() {
        return (WebSocket) getSocketList().get(0);
    }

    private int getSocketId() {
        return socketId;
    }

    private List getSocketList() {
        sockets = sockets != null ? sockets : new ArrayList<>();
        return sockets;
    }

    // Connects once, then waits 5 seconds before the next attempt is allowed
    private void connectWithCooldown() {
        // Traced from a zeroed state: the first call connects and sets the count to 1. The next
        // call connects nothing but starts the 5-second wait, and calls during that wait return
        // here. After it, the count is 0 and the next call connects. resetCooldown skips straight
        // to connecting.
        if (System.currentTimeMillis() - lastConnectTime < 5_000) {
            Logger.t(logTag).d("Still In CoolDown");
            return;
        }

        if (connectAttempts > 0) {
            Logger.t(logTag).d("Set CoolDown Time");
            connectAttempts = 0;
            lastConnectTime = System.currentTimeMillis();
            return;
        }

        connectAttempts += 1;

        try {
            WebSocket socket = new WebSocketFactory().setConnectionTimeout(15 * 1_000)
                    .createSocket(endpointUrl, 15 * 1_000);

            // Each cookie string is sent as its own Cookie header, and the user name goes in the
            // protocol header.
            for (String header : (List<String>) Cookie.getInstance().getCookies()) {
                socket.addHeader("Cookie", header);
            }
            socket.addHeader("direk-protocol", Prefers.getUserName());
            socket.addProtocol("direk-protocol");

            socket.addListener(new WebSocketListener());
            socket.connectAsynchronously();

            Logger.t(logTag).d("onConnect");
        } catch (IOException e) {
            e.printStackTrace();
            // A failed socket creation clears the cooldown, so the next reconnect tries again at
            // once.
            resetCooldown();
        }
    }

    private void closeAllSockets() {
        for (Iterator i = getSocketList().iterator(); i.hasNext(); ) {
            WebSocket socket = (WebSocket) i.next();
            // Listeners are removed before disconnecting, so closing these sockets on purpose does
            // not run onDisconnected and start another reconnect.
            socket.clearListeners();
            socket.disconnect();
            i.remove();
        }
    }


    void addSocket(WebSocket socket) {
        getSocketList().add(0, socket);
        RequestManager.getInstance().markAllUnsent();
        RequestManager.getInstance().sendPendingRequests(getActiveSocket());
    }

    public void clearPendingRequests() {
        RequestManager.getInstance().clearRequests();
    }

    public void reconnect() {
        if (!Prefers.hasPassword()) return;

        // Sockets are closed and the socket id is zeroed even when the cooldown then refuses to
        // connect. Until a later -1 message, isConnectionReady stays false.
        resetConnection();
        connectWithCooldown();
    }

    void resetCooldown() {
        connectAttempts = 0;
        lastConnectTime = 0;
    }

    public void sendRequest(Request request) {
        RequestManager.getInstance().addRequest(request);
        if (isConnectionReady()) {
            RequestManager.getInstance().sendPendingRequests(getActiveSocket());
        } else {
            reconnect();
        }
    }

    void setSocketId(int socketId) {
        this.socketId = socketId;
    }


}
