/*
 * Sends one queued request over a given socket on a background thread, after that request's own
 * delay. The request's string form is the frame text.
 */
package com.zalroria.android.ui.ras.websocket;

import android.os.AsyncTask;
import android.os.SystemClock;

import com.zalroria.android.ui.ras.bean.Request;
import com.neovisionaries.ws.client.WebSocket;
import com.orhanobut.logger.Logger;

class WebSocketSender extends AsyncTask<Request, Void, Void> {

    private final String logTag = "RAS_" + WebSocketSender.class.getSimpleName();

    private WebSocket socket;

    @Override
    protected Void doInBackground(Request... params) {
        // Only the first argument is used. RequestManager passes exactly one request per task.
        final Request request = params[0];

        // Waits getSendDelayMillis() milliseconds on the background thread, so the caller is not
        // blocked.
        SystemClock.sleep(request.getSendDelayMillis());
        Logger.t(logTag).d("RequestRun: " + request.toString());
        socket.sendText(request.toString());

        return null;
    }

    WebSocketSender(WebSocket socket) {
        this.socket = socket;
    }
}
