/*
 * Routes chat broadcasts to the open ChatContentActivity. onReceive reads the intent action and
 * the JSON string in the result extra, then calls the activity method that matches the action.
 * Most actions pass the raw JSON on unchanged, while a few are first parsed here into a
 * ChatRequest, ChatGroup or ChatMessage. Actions that the switch does not list are ignored.
 */
package com.zalroria.android.ui.chat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zalroria.android.cmu.R;
import com.zalroria.android.network.util.Connectivity;
import com.zalroria.android.ui.chat.model.ChatGroup;
import com.zalroria.android.ui.chat.model.ChatMessage;
import com.zalroria.android.ui.chat.model.ChatRequest;
import com.zalroria.android.utils.Utils;

class ChatBroadcastReceiver extends BroadcastReceiver {

    /**
     * The activity that every action is forwarded to. The receiver keeps it for as long as it
     * stays registered, and the activity unregisters it in onDestroy.
     */
    private ChatContentActivity chatActivity;

    public ChatBroadcastReceiver(ChatContentActivity chatActivity) {
        this.chatActivity = chatActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        final String action = intent.getAction();
        final String json = intent.getStringExtra("result");
        switch (action) {
            case "com.zalroria.android.cmu.action.MESSAGE":
                chatActivity.onMessagePushed(json);
                break;
            case "com.zalroria.android.cmu.action.JOIN_GROUP":
                chatActivity.onMessageReceived(json);
                break;
            case "com.zalroria.android.cmu.action.MESSAGE_ERROR":
                // A failed send marks its row in the adapter as failed. The toast then checks
                // connectivity at that moment: it shows the busy message while a connection
                // exists, and the network error otherwise.
                chatActivity.contentAdapter.markMessageFailed(ChatRequest.fromJson(json));
                Utils.showToast(Connectivity.isConnected() ? R.string.error_busy : R.string.error_network);
                break;
            case "com.zalroria.android.cmu.action.LEFT_GROUP":
                chatActivity.onMemberLeft(json);
                break;
            case "com.zalroria.android.cmu.action.DELETE_MSG":
                // A DELETE_MSG broadcast closes the whole chat screen rather than removing a
                // single row.
                chatActivity.finish();
                break;
            case "com.zalroria.android.cmu.action.EDIT_GROUP":
                chatActivity.applyGroup(ChatGroup.fromJson(json));
                break;
            case "com.zalroria.android.cmu.action.GROUP_MEMBER":
                chatActivity.appendMessage(ChatMessage.fromJson(json));
                break;
            case "com.zalroria.android.cmu.action.GROUP":
                chatActivity.onGroupFetched(json);
                break;
            case "com.zalroria.android.cmu.action.TRANSFER_GROUP":
                chatActivity.onGroupUpdated(json);
                break;
            case "com.zalroria.android.cmu.action.GROUP_MESSAGE":
                // Clears the paging flag before the page is handed over, so the scroll listener
                // can request another page once this one has been merged.
                chatActivity.loadingMore = false;
                chatActivity.onMessagesLoaded(json);
                break;
            case "com.zalroria.android.cmu.action.REVOKE_TEXT":
                chatActivity.onTextRevoked(json);
                break;
            case "com.zalroria.android.cmu.action.GROUP_MESSAGE_LAST":
                chatActivity.onOlderMessages(json);
                break;
            case "com.zalroria.android.cmu.action.LAST_CID_TO_FROM":
                // 300 and 0 are passed to refreshUsers unchanged as the delay.
                chatActivity.onMessageUpdated(json, 300);
                break;
            case "com.zalroria.android.cmu.action.LAST_CID":
                chatActivity.onMessageUpdated(json, 0);
                break;
        }
    }
}
