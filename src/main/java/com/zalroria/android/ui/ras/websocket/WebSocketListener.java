/*
 * Reacts to events on a RAS socket. Each text frame is parsed as a RasResponse. Codes 1 to 5000
 * count as replies, which settle pending requests and lift the connect cooldown. The code then
 * picks what happens: -1 registers the socket, several codes are rebroadcast as app actions or
 * raise notifications, and 3002 and 3003 handle server errors. Connect errors query a
 * session-check URL before reconnecting, and disconnects reconnect.
 */
package com.zalroria.android.ui.ras.websocket;

import com.zalroria.android.App;
import com.zalroria.android.network.AsyncTaskRunnerCallback;
import com.zalroria.android.network.Cloud;
import com.zalroria.android.network.model.CloudInstruction;
import com.zalroria.android.network.model.Response;
import com.zalroria.android.ui.ras.RasActivity;
import com.zalroria.android.ui.ras.RasContentActivity;
import com.zalroria.android.ui.ras.RasUtil;
import com.zalroria.android.ui.ras.bean.Payload;
import com.zalroria.android.ui.ras.bean.RasResponse;
import com.zalroria.android.ui.ras.constant.RasAction;
import com.zalroria.android.ui.ras.constant.RasConstant;
import com.zalroria.android.utils.Json;
import com.zalroria.android.utils.Prefers;
import com.zalroria.android.utils.Utils;
import com.google.gson.Gson;
import com.neovisionaries.ws.client.WebSocket;
import com.neovisionaries.ws.client.WebSocketAdapter;
import com.neovisionaries.ws.client.WebSocketException;
import com.neovisionaries.ws.client.WebSocketFrame;
import com.orhanobut.logger.Logger;

import java.util.Collections;

class WebSocketListener extends WebSocketAdapter {

    private final String logTag = "RAS_" + WebSocketListener.class.getSimpleName();

    private void scheduleReconnect() {
        CloudInstruction instruction = new CloudInstruction();
        instruction.setTimeout(15_000);
        instruction.setCallback(createReconnectCallback());
        Cloud.getInstance().request(RasConstant.sessionCheckAppUrl, instruction);
    }

    /**
     * Both outcomes reconnect. A successful session check also clears the cooldown, so the
     * reconnect starts at once. An error leaves the cooldown in place, so that attempt may be
     * refused.
     */
    private AsyncTaskRunnerCallback createReconnectCallback() {
        return new AsyncTaskRunnerCallback() {
            @Override
            public void onError(String message) {
                WebSocketService.getInstance().reconnect();
            }

            @Override
            public void onResponse(Response response) {
                WebSocketService.getInstance().resetCooldown();
                WebSocketService.getInstance().reconnect();
            }
        };
    }

    private void handleRasMessage(String message) {
        Payload payload = Payload.parse(message);
        // The raw frame is broadcast, not the parsed payload. The payload only decides whether a
        // notification is shown.
        RasAction.broadcast("com.zalroria.android.cmu.ras.action.MESSAGE", message);

        // The message is always broadcast. A notification appears only for other senders, away
        // from the RAS screens, and with notifications enabled.
        if (payload.getFrom().isOtherUser() && shouldNotifyUi() && payload.isNotificationOn()) {
            RasUtil.showNotification(payload);
        }
    }

    private boolean shouldNotifyUi() {
        // Java binds && tighter than ||, so this reads: no activity, or a foreground activity that
        // is neither RAS screen.
        return App.isNoActivity() ||
                !(App.getForegroundActivity() instanceof RasActivity) &&
                        !(App.getForegroundActivity() instanceof RasContentActivity);
    }


    @Override
    public void onConnectError(WebSocket websocket, WebSocketException exception) {
        Logger.t(logTag).e("onConnectError:" + exception.toString());

        // A connect error whose text contains 404 gets no retry, nor does one without a saved
        // password. Otherwise the session is checked before reconnecting.
        if (exception.toString().contains("404")) return;

        if (!Prefers.hasPassword()) return;

        scheduleReconnect();
    }

    @Override
    public void onTextMessage(final WebSocket websocket, String message) {
        Logger.t(logTag).d("onMessage:\n" + message);

        RasResponse response = RasResponse.parse(message);
        int resultCode = response.getResultCode();

        // -1 lies outside this range, so the handshake frame neither acknowledges nor settles a
        // request.
        if (0 < resultCode && resultCode < 5001) {
            RequestManager.getInstance().markAcknowledged();
            RequestManager.getInstance().onResponse(response);
            WebSocketService.getInstance().resetCooldown();
        }

        switch (resultCode) {
            case -1:
                // The socketId is the one checked by isConnectionReady. A socketId
                // of 0 or less leaves the service not ready.
                int socketId = Json.getInt(message, "socketId");

                WebSocketService.getInstance().setSocketId(socketId);
                // addSocket makes this the active socket and resends every pending request on it.
                WebSocketService.getInstance().addSocket(websocket);
                WebSocketService.getInstance().resetCooldown();

                break;
            case 30:
                RasAction.broadcast("com.zalroria.android.cmu.ras.action.RAS_LAST_CON", message);
                break;
            case 31:
                // The payload list is sorted in place with PayloadSorter, then serialised with
                // Gson for the GROUP_MESSAGE broadcast.
                Collections.sort(response.getPayload(), new Payload.PayloadSorter());
                RasAction.broadcast("com.zalroria.android.cmu.ras.action.GROUP_MESSAGE", new Gson().toJson(response.getPayload()));
                break;
            case 41:
                // Each state frame is broadcast twice: first as a plain MESSAGE, with a possible
                // notification, then under its own state action.
                handleRasMessage(message);
                RasAction.broadcast("com.zalroria.android.cmu.ras.action.RAS_TAKE_OVER", message);
                break;
            case 42:
                handleRasMessage(message);
                RasAction.broadcast("com.zalroria.android.cmu.ras.action.RAS_PENDING", message);
                break;
            case 43:
                handleRasMessage(message);
                RasAction.broadcast("com.zalroria.android.cmu.ras.action.RAS_FINISH", message);
                break;
            case 45:
                // 45 and 46 go out as separate actions, though GroupReceiver hands both to
                // onLastCid.
                RasAction.broadcast("com.zalroria.android.cmu.ras.action.LAST_CID", message);
                break;
            case 46:
                RasAction.broadcast("com.zalroria.android.cmu.ras.action.LAST_CID_TO_FROM", message);
                break;
            case 50:
                // Falls through to the same handler
            case 51:
                handleRasMessage(message);
                break;
            case 3002:
                // 3002 also passes through onResponse above, which clears all pending requests.
                Utils.showToast(response.getErrorMsg());
                break;
            case 3003:
                // Pending requests stay queued but are marked unsent. Disconnecting then runs
                // onDisconnected, which reconnects, and the new socket resends them.
                RequestManager.getInstance().markAllUnsent();
                websocket.disconnect();
                break;
        }
    }

    @Override
    public void onDisconnected(final WebSocket websocket, WebSocketFrame serverCloseFrame, WebSocketFrame clientCloseFrame, final boolean closedByServer) {
        Logger.t(logTag).e("onDisconnected:" + (clientCloseFrame != null ? clientCloseFrame.getCloseReason() : null));
        // Sockets closed by the service lose their listeners first, so this runs only for other
        // closes. reconnect does nothing without a saved password and may be held back by the
        // cooldown.
        WebSocketService.getInstance().reconnect();
    }
}
