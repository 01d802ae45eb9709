/*
 * Sends one chat request on a background thread after that request's own delay, as text wrapped by
 * Utils.wrapRequest, over the socket given at construction.
 */
package com.zalroria.android.network.websocket;

import android.os.AsyncTask;
import android.os.SystemClock;

import com.zalroria.android.ui.chat.model.ChatRequest;
import com.zalroria.android.utils.Utils;
import com.neovisionaries.ws.client.WebSocket;
import com.orhanobut.logger.Logger;

class WebSocketSender extends AsyncTask<ChatRequest, Void, Void> {

    private final String logTag = WebSocketSender.class.getSimpleName();
    private WebSocket socket;

    WebSocketSender(WebSocket socket) {
        this.socket = socket;
    }

    @Override
    protected Void doInBackground(ChatRequest... chatRequests) {
        // Only the first argument is used. sendPending starts one task per request.
        ChatRequest chatRequest = chatRequests[0];
        // Waits getSendDelayMillis() milliseconds before sending; only this send is delayed.
        SystemClock.sleep(chatRequest.getSendDelayMillis());
        Logger.t(logTag).d("RequestRun: " + chatRequest.toString());
        socket.sendText(Utils.wrapRequest(chatRequest.toString()));
        return null;
    }
}
