/*
 * Turns each text frame from the chat socket into queue updates and app broadcasts. onTextMessage
 * parses the frame into a ChatResponse and reads its result code. Codes from 1 to 3999 first go
 * through RequestManager, where they acknowledge the send and remove the matching queued request.
 * The switch then sends a broadcast or a notification for each known code. Code -1 registers the
 * socket with WebSocketService. Connect errors and disconnects both end in
 * WebSocketService.onConnectionChanged, so a lost socket leads to a new connection attempt.
 */
package com.zalroria.android.network.websocket;

import com.zalroria.android.App;
import com.zalroria.android.cmu.R;
import com.zalroria.android.network.AsyncTaskRunnerCallback;
import com.zalroria.android.network.Cloud;
import com.zalroria.android.network.model.CloudInstruction;
import com.zalroria.android.network.model.Response;
import com.zalroria.android.ui.chat.ChatActivity;
import com.zalroria.android.ui.chat.ChatContentActivity;
import com.zalroria.android.ui.chat.ChatUtil;
import com.zalroria.android.ui.chat.model.ChatGroup;
import com.zalroria.android.ui.chat.model.ChatMessage;
import com.zalroria.android.ui.chat.model.ChatResponse;
import com.zalroria.android.ui.home.HomeBadger;
import com.zalroria.android.utils.FileUtil;
import com.zalroria.android.utils.Json;
import com.zalroria.android.utils.Notify;
import com.zalroria.android.utils.Prefers;
import com.zalroria.android.utils.ResUtil;
import com.zalroria.android.utils.Utils;
import com.google.gson.Gson;
import com.neovisionaries.ws.client.WebSocket;
import com.neovisionaries.ws.client.WebSocketAdapter;
import com.neovisionaries.ws.client.WebSocketException;
import com.neovisionaries.ws.client.WebSocketFrame;
import com.orhanobut.logger.Logger;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

class WebSocketListener extends WebSocketAdapter {

    private final String logTag = WebSocketListener.class.getSimpleName();

    /**
     * Asks the server whether the stored session is still valid, with a 15000 ms timeout. The
     * result only drives reconnection, through createSessionCallback.
     */
    private void sendSessionCheck() {
        CloudInstruction instruction = new CloudInstruction();
        instruction.setTimeout(15000);
        instruction.setCallback(createSessionCallback());

        Cloud.getInstance().request("sessionCheckApp.do", instruction);
    }

    /**
     * Clears the locally stored file for the message's group, keyed by ChatUtil.buildChatKey, but
     * only when the current user sent the message.
     */
    private void deleteMessageFile(String content) {
        ChatMessage msg = ChatMessage.fromJson(content);
        if (msg.getFrom().isSelf()) {
            FileUtil.clearInternalFile(ChatUtil.buildChatKey(msg.getGroupId()));
        }
    }

    /**
     * Both outcomes call onConnectionChanged, which reconnects when chat is enabled. A successful
     * check also resets the cool-down, so connect runs at once instead of waiting out five
     * seconds.
     */
    private AsyncTaskRunnerCallback createSessionCallback() {
        return new AsyncTaskRunnerCallback() {
            @Override
            public void onError(String error) {
                WebSocketService.getInstance().onConnectionChanged(false);
            }

            @Override
            public void onResponse(Response response) {
                WebSocketService.getInstance().onConnectionChanged(true);
            }
        };
    }

    /**
     * Sorts the payload list in place with MessageSorter, then drops delete messages. The JSON
     * array that remains keeps the sorted order.
     */
    private String toSortedJson(ChatResponse response) {
        List<ChatMessage> list = response.getPayload();
        Collections.sort(list, new ChatMessage.MessageSorter());
        Iterator<ChatMessage> it = list.iterator();
        while (it.hasNext()) {
            if (it.next().isDeleteMsg()) {
                it.remove();
            }
        }
        return new Gson().toJson(list);
    }

    /**
     * Only messages from other users notify, and only when shouldNotify allows it. The unread
     * count is queried even when the message has notices turned off.
     */
    private void notifyIncoming(String content) {
        ChatMessage msg = ChatMessage.fromJson(content);
        if (msg.getFrom().isOtherUser() && shouldNotify()) {
            if (msg.isNoticeEnabled()) {
                ChatUtil.showMessageNotification(msg);
            }
            ChatUtil.queryGroupNotReadCount();
        }
    }

    /**
     * && binds tighter than ||, so this is true when no activity is showing, or when the
     * foreground screen is neither ChatActivity nor ChatContentActivity.
     */
    private boolean shouldNotify() {
        return App.isNoActivity() ||
                !(App.getForegroundActivity() instanceof ChatActivity) &&
                        !(App.getForegroundActivity() instanceof ChatContentActivity);
    }

    @Override
    public void onConnectError(WebSocket ws, WebSocketException cause) {
        Logger.t(logTag).e("onConnectError:" + cause.toString());

        // An error whose text contains "404" stops here. No session check is sent, so this error
        // does not start a reconnect.
        if (cause.toString().contains("404")) {
            return;
        }
        if (Prefers.hasPassword()) {
            sendSessionCheck();
        }
    }

    @Override
    public void onTextMessage(WebSocket ws, String text) {
        Logger.t(logTag).d("onMessage:\n" + text);

        ChatResponse response = ChatResponse.parse(text);

        int code = response.getResultCode();

        // Only codes 1 to 3999 count as replies to queued requests. Setting the flag keeps the
        // scheduled unsent check from dropping requests, and handleResponse removes the matching
        // one. -1 and 4000 skip this step.
        if (code > 0 && code < 4000) {
            RequestManager.getInstance().markAcknowledged();
            RequestManager.getInstance().handleResponse(response);
            WebSocketService.getInstance().resetCoolDown();
        }

        switch (code) {

            // The first message of a new connection carries its socket id.
            case -1:

                // socketId is stored as the connection count, and canSend needs it above zero.
                // addSocket then makes ws the current socket and resends every queued request.
                int count = Json.getInt(text, "socketId");
                WebSocketService.getInstance().setConnectionCount(count);
                WebSocketService.getInstance().addSocket(ws);
                WebSocketService.getInstance().resetCoolDown();
                break;

            case 4000:

                // 4000 is a logout only when it concerns this user. For any other user the frame
                // is ignored.
                if (!response.isSelfMessage()) {
                    break;
                }
                ChatUtil.sendBroadcastResult("com.zalroria.android.cmu.action.FORCE_LOGOUT",
                        ResUtil.getString(R.string.error_force_logout));
                break;

            // handleResponse has already emptied the request queue for this code.
            case 3001:

                ChatUtil.sendBroadcastResult("com.zalroria.android.cmu.action.FORCE_LOGOUT",
                        ResUtil.getString(R.string.error_server));
                break;

            case 1:
            case 2:
            case 3:
            case 4:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:

                // The system notification is decided before the broadcast for any open chat
                // screen.
                notifyIncoming(text);
                ChatUtil.sendBroadcastResult("com.zalroria.android.cmu.action.MESSAGE", text);
                break;

            case 5:
            case 23:

                // Both codes carry a message list, so the payload is sorted and filtered before
                // the broadcast.
                ChatUtil.sendBroadcastResult("com.zalroria.android.cmu.action.GROUP_MESSAGE_LAST", toSortedJson(response));
                break;

            case 11:

                ChatUtil.sendBroadcastResult("com.zalroria.android.cmu.action.LAST_CON", text);
                break;

            case 12:

                ChatUtil.sendBroadcastResult("com.zalroria.android.cmu.action.LAST_CID", text);
                break;

            case 13:

                ChatUtil.sendBroadcastResult("com.zalroria.android.cmu.action.LAST_CID_TO_FROM", text);
                break;

            case 20:

                ChatGroup.fromJson(text);
                ChatUtil.sendBroadcastResult("com.zalroria.android.cmu.action.GROUP", text);
                break;

            case 21:

                ChatUtil.sendBroadcastResult("com.zalroria.android.cmu.action.GROUP_MEMBER", text);
                break;

            case 22:

                ChatUtil.sendBroadcastResult("com.zalroria.android.cmu.action.GROUP_MESSAGE", toSortedJson(response));
                break;

            case 24:

                HomeBadger.setImCount(response.getUnreadCount());
                break;

            case 30:

                // The group's local file is cleared before screens learn of the deletion.
                deleteMessageFile(text);
                ChatUtil.sendBroadcastResult("com.zalroria.android.cmu.action.DELETE_MSG", text);
                break;

            case 31:

                ChatUtil.sendBroadcastResult("com.zalroria.android.cmu.action.REVOKE_TEXT", text);
                break;

            case 32:

                deleteMessageFile(text);
                ChatUtil.sendBroadcastResult("com.zalroria.android.cmu.action.LEFT_GROUP", text);
                break;

            case 33:

                ChatUtil.sendBroadcastResult("com.zalroria.android.cmu.action.JOIN_GROUP", text);
                break;

            case 34:

                ChatUtil.sendBroadcastResult("com.zalroria.android.cmu.action.TRANSFER_GROUP", text);
                break;

            case 40:

                ChatUtil.sendBroadcastResult("com.zalroria.android.cmu.action.VoIP", text);
                break;

            case 41:

                // Removes the notification tagged "VoIP" before telling screens the call was
                // cancelled.
                Notify.getInstance().cancelNotification("VoIP");
                ChatUtil.sendBroadcastResult("com.zalroria.android.cmu.action.CANCEL_VoIP", text);
                break;

            case 3002:

                Utils.showToast(response.getErrorMsg());
                break;

            case 3003:

                ChatUtil.sendBroadcastAction("com.zalroria.android.cmu.action.LAST_CON_ERROR");
                break;

            case 3004:

                // handleResponse kept the queue for 3004. Marking every request unsent lets
                // addSocket resend them. The disconnect reaches onDisconnected on this listener,
                // which starts a reconnect.
                RequestManager.getInstance().markAllUnsent();
                ws.disconnect();
                break;

            default:
                break;
        }
    }

    @Override
    public void onDisconnected(WebSocket ws, WebSocketFrame serverCloseFrame, WebSocketFrame clientCloseFrame, boolean byServer) {
        // The reason is null when the frame has no client close frame. Any disconnect is reported
        // as a lost connection.
        Logger.t(logTag).e("onDisconnected:" + (clientCloseFrame != null ? clientCloseFrame.getCloseReason() : null));
        WebSocketService.getInstance().onConnectionChanged(false);
    }
}
