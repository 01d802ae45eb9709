/*
 * Decodes one chat socket message from JSON and sorts it into a numeric result code that callers
 * branch on. parse builds a Gson instance with a custom payload deserializer, so the payload
 * always ends up as a list. getResultCode switches on messageType and then on type. Several of its
 * cases fall through to the next, so one message can be tested against the notify, result, error
 * and update rules in turn. The getters replace null or empty strings with defaults, so the
 * switches and prefix checks never see null.
 */
package com.zalroria.android.ui.chat.model;

import android.text.TextUtils;

import com.zalroria.android.network.websocket.WebSocketService;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ChatResponse {

    @SerializedName("errorMsg")
    private String errorMsg;
    @SerializedName("from")
    private ChatUser from;
    @SerializedName("id")
    private String id;
    @SerializedName("messageType")
    private String messageType;
    @SerializedName("payload")
    private List<ChatMessage> payload;
    @SerializedName("to")
    private List<ChatUser> to;
    @SerializedName("type")
    private String type;

    /**
     * A switch on a null String throws NullPointerException, so a missing messageType becomes "".
     * That value reaches the default case and yields -1.
     */
    private String getMessageTypeOrEmpty() {
        return TextUtils.isEmpty(messageType) ? "" : messageType;
    }

    public static ChatResponse parse(String json) {

        // The adapter is registered for this exact generic type, so it handles the payload field
        // declared as List<ChatMessage>.
        final Type payloadType = new TypeToken<List<ChatMessage>>() {
        }.getType();

        Gson gson = new GsonBuilder()
                .registerTypeAdapter(payloadType, new ChatPayloadTypeAdapter())
                .create();
        return gson.fromJson(json, ChatResponse.class);
    }

    private static class ChatPayloadTypeAdapter implements JsonDeserializer<List<ChatMessage>> {
        @Override
        public List deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {

            // An array gives one entry per element and a lone object gives a one-element list.
            // Anything else, such as a string or a number, throws.
            final List<ChatMessage> messages = new ArrayList<>();

            if (json.isJsonArray()) {
                for (JsonElement e : json.getAsJsonArray()) {
                    messages.add(context.deserialize(e, ChatMessage.class));
                }
            } else if (json.isJsonObject()) {
                messages.add(context.deserialize(json, ChatMessage.class));
            } else {
                throw new RuntimeException("Unexpected JSON type: " + json.getClass());
            }

            return messages;
        }
    }

    public int getResultCode() {
        switch (getMessageTypeOrEmpty()) {

            case "notify":
                // Only voip and cancelVoip have notify-specific codes; any other notify type drops
                // into the result checks below.
                switch (getType()) {
                    case "voip":
                        return 40;
                    case "cancelVoip":
                        return 41;
                }
                // other notify types are handled like results

            case "result":
                switch (getType()) {
                    case "delMsg":
                        return 30;
                    case "revokeText":
                        return 31;
                    case "joinGroup":
                        return 33;
                    case "leftGroup":
                        return 32;
                    // A result lastCon gives 11, while the error branch maps the same type to
                    // 3003, so messageType decides which applies.
                    case "lastCon":
                        return 11;
                    case "lastcid":
                        return 12;
                    case "lastcid2from":
                        return 13;
                    case "groupNotReadCount":
                        return 24;
                    case "alert":
                        return 14;
                    case "group":
                        return 20;
                    case "groupMember":
                        return 21;
                    case "groupMessage":
                        // getId returns "1" when the id is missing, so a groupMessage without an
                        // id yields 22.
                        switch (getId()) {
                            case "last":
                                return 23;
                            default:
                                return 22;
                        }
                }
                // unmatched result types are checked like errors

            case "error":
                switch (getType()) {
                    case "lastCon":
                        return 3003;
                }
                // The checks match by prefix, in this order: an errorMsg of "1005 ..." starts with
                // "100" and gives 3001. An empty errorMsg matches none and falls through.
                if (getErrorMsg().startsWith("100"))
                    return 3001;
                if (getErrorMsg().startsWith("101"))
                    return 3002;
                if (getErrorMsg().startsWith("102"))
                    return 3004;
                if (getErrorMsg().startsWith("103"))
                    return 3001;
                if (getErrorMsg().startsWith("104"))
                    return 3002;
                if (getErrorMsg().startsWith("105"))
                    return 3001;
                if (getErrorMsg().startsWith("106"))
                    return 3002;
                if (getErrorMsg().startsWith("200"))
                    return 3002;
                if (getErrorMsg().startsWith("201"))
                    return 3002;
                if (getErrorMsg().startsWith("202"))
                    return 3002;
                // no known error code: handled like an update

            case "update":
                // Worked fall-through: messageType notify with type text matches no notify, result
                // or error case. With an empty errorMsg, control reaches this line and returns
                // 3005.
                return getType().equals("groupType") ? 34 : 3005;

            case "update_error":
                return 3005;

            // Chat content messages map to codes 1 to 10, with 8 for any unlisted type;
            // getIdOrResultCode depends on this range.
            case "message":
                switch (getType()) {
                    case "openWindow":
                        return 7;
                    case "text":
                        return 1;
                    case "file":
                        return 3;
                    case "addPhoto":
                        return 4;
                    case "addNotes":
                        return 6;
                    case "addBatchPhoto":
                        return 5;
                    case "voip":
                        return 2;
                    case "sticker":
                        return 9;
                    case "location":
                        return 10;
                    default:
                        return 8;
                }

            case "sysInform":
                return 4000;

            default:
                // Reached for an unknown or missing messageType.
                return -1;
        }
    }

    public String getErrorMsg() {
        return TextUtils.isEmpty(errorMsg) ? "" : errorMsg;
    }

    public ChatUser getFrom() {
        return from;
    }

    public String getId() {
        // A missing id reads as "1", which never matches "last" in the groupMessage check.
        return TextUtils.isEmpty(id) ? "1" : id;
    }

    /**
     * Codes 0 to 10 come only from the message case. Every other code is returned as its decimal
     * text; for example, delMsg gives "30".
     */
    public String getIdOrResultCode() {
        int code = getResultCode();
        // message codes are identified by the message id
        if (code > -1 && code < 11) {
            return getId();
        }
        return String.valueOf(getResultCode());
    }

    /**
     * Adds up notReadCount over the groupInfo list of the first payload entry. The payload must be
     * non-empty, because getFirstPayload reads index 0.
     */
    public int getUnreadCount() {
        int sum = 0;
        for (ChatGroup data : (List<ChatGroup>) getFirstPayload().getGroupInfo()) {
            sum += data.getNotReadCount();
        }
        return sum;
    }

    public ChatMessage getFirstPayload() {
        return payload.get(0);
    }

    public List getPayload() {
        return payload;
    }

    public List<ChatUser> getTo() {
        return to;
    }

    public String getType() {
        return TextUtils.isEmpty(type) ? "" : type;
    }

    /**
     * A message counts as the user's own when the sender's socketId equals the connection count
     * reported by the WebSocketService singleton. A from user must be present.
     */
    public boolean isSelfMessage() {
        return WebSocketService.getInstance().getConnectionCount() == getFrom().getSocketId();
    }
}
