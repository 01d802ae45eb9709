/*
 * Parses one server reply and turns its messageType and type into a numeric result code. parse
 * registers PayloadTypeAdapter, so the payload field may be a single object or an array.
 * getResponseKey uses the id for text and file messages and the code for everything else, the same
 * way Request.getResponseKey does, so a reply can be matched to the request waiting for it.
 */
package com.zalroria.android.ui.ras.bean;

import android.text.TextUtils;

import com.zalroria.android.ui.chat.model.ChatUser;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class RasResponse {
    @SerializedName("id") private String id;
    @SerializedName("type") private String type;            //text, file, lastcid, lastcid2from, rasTakeOver, rasPending, rasFinish, rasLastCon, groupMessage
    @SerializedName("messageType") private String messageType;    //message, sysInform, error, result, update_error
    @SerializedName("to") private List<ChatUser> to;
    @SerializedName("errorMsg") private String errorMsg;
    @SerializedName("payload") private List<Payload> payload;

    public static RasResponse parse(String value) {
        Type payloadType = new TypeToken<List<Payload>>(){}.getType();
        // The adapter is registered for the exact List<Payload> type, so Gson applies it to the
        // payload field only.
        Gson gson = new GsonBuilder().registerTypeAdapter(payloadType, new PayloadTypeAdapter()).create();
        return gson.fromJson(value, RasResponse.class);
    }

    private String getMessageType() {
        return TextUtils.isEmpty(messageType) ? "" : messageType;
    }

    private String getType() {
        return TextUtils.isEmpty(type) ? "" : type;
    }

    /**
     * Update and query results give 30, 31 and 41 to 46, the same numbers Request.setCode uses.
     * Messages give 50 or 51, sysInform gives 4000, update_error gives 5000, and an unknown
     * messageType gives -1. A result whose type is text falls through to the message switch and
     * returns 50.
     */
    public int getResultCode() {
        switch (getMessageType()) {
            case "result":
                switch (getType()) {
                    case "rasTakeOver":
                        return 41;
                    case "rasPending":
                        return 42;
                    case "rasFinish":
                        return 43;
                    case "lastcid":
                        return 45;
                    case "lastcid2from":
                        return 46;
                    case "rasLastCon":
                        return 30;
                    case "groupMessage":
                        return 31;
                }
                // other result types are handled like messages
            case "message":
                switch (getType()) {
                    case "text":
                        return 50;
                    case "file":
                        return 51;
                }
                // unknown message types fall back to the error code mapping
            case "error":
                // Matches the errorMsg prefix: 100 and 103 give 3001; 101, 104 and 200 to 202 give
                // 3002; 102 gives 3003; any other prefix, including an empty message, gives 5000.
                if (getErrorMsg().startsWith("100")) {
                    return 3001;
                }
                else if (getErrorMsg().startsWith("101")) {
                    return 3002;
                }
                else if (getErrorMsg().startsWith("102")) {
                    return 3003;
                }
                else if (getErrorMsg().startsWith("103")) {
                    return 3001;
                }
                else if (getErrorMsg().startsWith("104")) {
                    return 3002;
                }
                else if (getErrorMsg().startsWith("200")) {
                    return 3002;
                }
                else if (getErrorMsg().startsWith("201")) {
                    return 3002;
                }
                else if (getErrorMsg().startsWith("202")) {
                    return 3002;
                }
                return 5000;
            case "sysInform":
                return 4000;
            case "update_error":
                return 5000;
        }
        return -1;
    }

    public String getErrorMsg() {
        return TextUtils.isEmpty(errorMsg) ? "" : errorMsg;
    }

    public String getId() {
        return TextUtils.isEmpty(id) ? "" : id;
    }

    /**
     * Text and file replies (codes 50 and 51) are keyed by their id and every other reply by its
     * code as text; for example, a rasFinish result gives the key 43.
     */
    public String getResponseKey() {
        if (getResultCode() >= 50 && getResultCode() <= 51) {
            return getId();
        }
        else {
            return String.valueOf(getResultCode());
        }
    }

    /**
     * Requires payload to be present and to hold at least one element.
     */
    public Payload getFirstPayload() {
        return payload.get(0);
    }

    public List getPayload() {
        return payload;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }

    /**
     * Accepts both forms of the payload field: an array gives one Payload per element, a single
     * object gives a one-item list, and any other JSON element throws.
     */
    private static class PayloadTypeAdapter implements JsonDeserializer<List<Payload>> {
        @Override
        public List<Payload> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
            List<Payload> list = new ArrayList<>();
            if (json.isJsonArray()) {               //[{},{},{}]
                JsonArray elements = json.getAsJsonArray();
                for (JsonElement element : elements)
                    list.add(context.deserialize(element, Payload.class));
            }
            else if (json.isJsonObject())           //{}
                list.add(context.deserialize(json, Payload.class));
            else
                throw new RuntimeException("Unexpected JSON type: " + json.getClass());
            return list;
        }
    }
}
