package com.zalroria.android.network.websocket;

import com.zalroria.android.ui.chat.ChatUtil;
import com.zalroria.android.ui.chat.model.ChatRequest;
import com.zalroria.android.ui.chat.model.ChatResponse;
import com.neovisionaries.ws.client.WebSocket;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Queue of chat requests and their display ids. pendingRequests and pendingIds grow and shrink
 * together, and handleResponse relies on an id's index matching its request's index.
 * The screens (main thread) and the socket (its reading thread) both use it, hence the synchronized methods.
 */
class RequestManager {

    private final String logTag = RequestManager.class.getSimpleName();
    private final ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(1);
    private final ExecutorService sendExecutor = Executors.newCachedThreadPool();
    private final List<ChatRequest> pendingRequests = new ArrayList<>();
    private final List<String> pendingIds = new ArrayList<>();
    private ScheduledFuture<?> retryFuture;
    private boolean acknowledged;

    // Runs after the reply timeout; without an acknowledgement the connection is considered lost.
    private Runnable unsentCheck = new Runnable() {
        @Override
        public void run() {
            if (!acknowledged) {
                removeFailedRequests();
                Logger.t(logTag).d("isUnSent");
                WebSocketService.getInstance().onConnectionChanged(false);
            }
        }
    };

    public static RequestManager getInstance() {
        return Loader.instance;
    }

    /**
     * A single timer is shared, so each send restarts it and only the most recent send's delay
     * counts.
     */
    private void scheduleRetry(int delaySeconds) {
        cancelRetry();
        // Cleared before scheduling so that a reply that came earlier cannot satisfy this
        // deadline.
        acknowledged = false;
        retryFuture = scheduler.schedule(unsentCheck, delaySeconds, TimeUnit.SECONDS);
    }

    private void cancelRetry() {
        if (retryFuture != null) {
            retryFuture.cancel(true);
        }
    }

    synchronized void addRequest(ChatRequest request) {
        // Equal requests are ignored, so neither list gains an entry.
        if (pendingRequests.contains(request)) {
            return;
        }
        pendingRequests.add(request);
        pendingIds.add(request.getDisplayId());
        Logger.t(logTag).d("RequestAdd: " + request.toString());
    }

    // Reports and drops requests that are not resent; all others are marked to be sent again.
    public synchronized void removeFailedRequests() {
        Iterator<ChatRequest> iterator = pendingRequests.iterator();
        while (iterator.hasNext()) {
            ChatRequest request = iterator.next();
            // Codes that reach the removal below are dropped, and 24 and 41 are dropped without
            // any broadcast. Other codes are kept and will be sent again.
            switch (request.getCommandCode()) {
                case 1:
                case 2:
                case 3:
                case 7:
                case 9:
                case 10:

                    ChatUtil.sendBroadcastResult("com.zalroria.android.cmu.action.MESSAGE_ERROR", request.toString());
                    break;

                case 11:
                    ChatUtil.sendBroadcastAction("com.zalroria.android.cmu.action.LAST_CON_ERROR");
                    break;

                case 24:
                case 41:
                    break;

                default:
                    request.setPending(false);
                    continue;
            }
            // Removing by value drops the first equal id string, which keeps both lists aligned
            // only while ids are unique.
            pendingIds.remove(request.getDisplayId());
            iterator.remove();
        }
    }

    synchronized void clearRequests() {
        pendingRequests.clear();
        pendingIds.clear();
    }

    /**
     * Requests already marked pending are skipped. Each is marked before its task starts, so a
     * repeated call does not send it twice.
     */
    synchronized void sendPending(WebSocket webSocket) {
        for (ChatRequest request : pendingRequests) {
            if (request.isPending()) {
                continue;
            }
            request.setPending(true);
            new WebSocketSender(webSocket).executeOnExecutor(sendExecutor, request);
            scheduleRetry(request.getTimeoutSeconds());
        }
    }

    synchronized void handleResponse(ChatResponse response) {
        // Codes above 3000 empty the queue before the lookup, so such a response never matches a
        // request. 3004 keeps the queue: its handler marks every request unsent for the next socket.
        if (response.getResultCode() > 3000 && response.getResultCode() != 3004) {
            clearRequests();
        }
        if (!pendingIds.contains(response.getIdOrResultCode())) {
            return;
        }
        ChatRequest request = pendingRequests.get(pendingIds.indexOf(response.getIdOrResultCode()));
        // Only a request that was actually sent is completed by a reply. An unsent one with the
        // same id stays queued.
        if (request.isPending()) {
            pendingRequests.remove(request);
            pendingIds.remove(response.getIdOrResultCode());
        }
    }

    synchronized void markAllUnsent() {
        for (ChatRequest request : pendingRequests) {
            request.setPending(false);
        }
    }

    void markAcknowledged() {
        acknowledged = true;
    }

    /**
     * Holder class; the instance is created on the first getInstance call, and class
     * initialisation makes that thread-safe.
     */
    private static class Loader {

        static volatile RequestManager instance = new RequestManager();
    }
}
