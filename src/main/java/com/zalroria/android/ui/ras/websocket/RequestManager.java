/*
 * Queues outgoing RAS requests until the server answers them, and resends them when no answer
 * comes. pendingRequests and pendingRequestIds are parallel lists: each request's response key
 * sits at the same index, so a response is matched by key and its request is then fetched by
 * position. sendPendingRequests sends each request once per socket. A single retry timer marks
 * everything unsent and reconnects if no reply of any kind arrives first.
 */
package com.zalroria.android.ui.ras.websocket;

import com.zalroria.android.ui.ras.bean.RasResponse;
import com.zalroria.android.ui.ras.bean.Request;
import com.neovisionaries.ws.client.WebSocket;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

class RequestManager {

    private final String logTag = "RAS_" + RequestManager.class.getSimpleName();

    private final ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(1);
    /**
     * Sends run on a cached pool, so several requests can wait out their send delays at the same
     * time.
     */
    private final ExecutorService senderExecutor = Executors.newCachedThreadPool();
    private final List pendingRequests = new ArrayList<>();
    private final List pendingRequestIds = new ArrayList<>();

    // Reconnects and resends if no response arrived before the scheduled time
    private Runnable retryTask = new Runnable() {
        @Override
        public void run() {
            // Any server frame with a result code from 1 to 5000 sets this flag, so a single reply
            // to any request cancels the retry.
            if (acknowledged) return;

            markAllUnsent();
            Logger.t(logTag).d("isUnSent");
            WebSocketService.getInstance().reconnect();
        }
    };

    private ScheduledFuture pendingRetry;
    private boolean acknowledged;


    private void cancelPendingRetry() {
        if (pendingRetry != null) pendingRetry.cancel(true);
    }

    /**
     * The Loader class is initialised the first time this runs, which is when the single instance
     * is built.
     */
    public static RequestManager getInstance() {
        return Loader.instance;
    }

    private static class Loader {
        static volatile RequestManager instance = new RequestManager();
    }

    /**
     * Only one retry timer exists. Each call cancels the previous one, so the last request's
     * timeout, in seconds, sets the delay.
     */
    private void scheduleRetry(int retryInSeconds) {
        cancelPendingRetry();
        acknowledged = false;
        pendingRetry = scheduler.schedule(retryTask, retryInSeconds, TimeUnit.SECONDS);
    }


    synchronized void addRequest(Request request) {
        // Relies on Request.equals: a request already queued is neither added nor logged again.
        if (pendingRequests.contains(request)) return;

        pendingRequests.add(request);
        pendingRequestIds.add(request.getResponseKey());

        Logger.t(logTag).d("RequestAdd: " + request.toString());
    }

    synchronized void clearRequests() {
        pendingRequests.clear();
        pendingRequestIds.clear();
    }

    synchronized void sendPendingRequests(WebSocket socket) {
        for (Object requestObject : pendingRequests) {
            Request request = (Request) requestObject;
            // Requests already sent on this socket are skipped. markAllUnsent clears the flags
            // when a new socket needs them all again.
            if (request.isSent()) continue;

            request.setSent(true);

            new WebSocketSender(socket).executeOnExecutor(
                    senderExecutor, request);
            scheduleRetry(request.getTimeoutSeconds());
        }
    }

    synchronized void onResponse(RasResponse response) {
        // Any error code above 3000 but 3003 drops every pending request. The lookup below then
        // finds nothing. 3003 keeps them: its handler marks them unsent for the next socket.
        if (response.getResultCode() > 3000 && response.getResultCode() != 3003) clearRequests();
        if (!pendingRequestIds.contains(response.getResponseKey())) return;

        Request request = (Request) pendingRequests.get(
                pendingRequestIds.indexOf(response.getResponseKey()));

        // A response for a request not yet sent leaves it queued. If two queued requests share a
        // key, only the first is matched and removed.
        if (request.isSent()) {
            pendingRequests.remove(request);
            pendingRequestIds.remove(response.getResponseKey());
        }
    }

    synchronized void markAllUnsent() {
        for (Object requestObject : pendingRequests) {
            Request request = (Request) requestObject;
            request.setSent(false);
        }
    }

    /**
     * The next scheduleRetry clears this flag again.
     */
    void markAcknowledged() {
        acknowledged = true;
    }
}
