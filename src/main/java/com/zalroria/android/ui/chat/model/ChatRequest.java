/*
 * Describes one chat request or message, read from and written to JSON with Gson. getCommandCode
 * folds the messageType and type pair into a small numeric code, and getDisplayId uses that code
 * to choose between the message id and the code itself. Transient fields hold local sending state:
 * an extra delay, a pending flag and a timeout, none of which is serialized. equals and hashCode
 * compare only id, messageType and type, so two requests that share these three values count as
 * one, for example in a set.
 */
package com.zalroria.android.ui.chat.model;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ChatRequest {

    @SerializedName("from")
    private ChatUser from;
    @SerializedName("groupId")
    private String groupId;
    @SerializedName("groupName")
    private String groupName;
    @SerializedName("groupType")
    private Integer groupType;
    @SerializedName("id")
    private String id;
    @SerializedName("messageType")
    private String messageType;
    @SerializedName("payload")
    private ChatPayload payload;
    @SerializedName("to")
    private List<ChatUser> to;
    @SerializedName("type")
    private String type;
    @SerializedName("version")
    private String version;
    /**
     * These three fields are transient, so toString() leaves them out and fromJson() leaves them
     * at 0 or false.
     */
    private transient int extraDelayMillis;
    private transient boolean pending;
    private transient int timeoutSeconds;

    public static ChatRequest fromJson(String json) {
        return new Gson().fromJson(json, ChatRequest.class);
    }

    /**
     * This method relies on fall-through. An unmatched notify type is tried as a query, then as an
     * update, and finally gives -1. An unmatched add type is tried as a delete, then as a message,
     * and finally gives 8. Examples: notify/lastcid gives 12, add/text gives 1, update with any
     * other type gives -1, and query/groupMessage gives 23 when the id is "last" and 22 otherwise.
     * messageType must be non-null, and so must type once a branch switches on it, or the switch
     * throws NullPointerException.
     */
    public int getCommandCode() {
        switch (getMessageType()) {
            case "notify":
                switch (getType()) {
                    case "voip": return 40;
                    case "cancelVoip": return 41;
                }
                // other notify types are resolved like queries
            case "query":
                switch (getType()) {
                    case "lastCon": return 11;
                    case "groupMessage": return "last".equals(getId()) ? 23 : 22;
                    case "groupMember": return 21;
                    case "groupNotReadCount": return 24;
                }
                // unmatched queries are resolved like updates
            case "update":
                switch (getType()) {
                    case "alert": return 14;
                    case "lastcid2from": return 13;
                    case "lastcid": return 12;
                }
                return -1;
            case "add":
                switch (getType()) {
                    case "joinGroup": return 33;
                    case "group": return 20;
                }
                // other add types are resolved like deletes
            case "delete":
                switch (getType()) {
                    case "delMsg": return 30;
                    case "revokeText": return 31;
                    case "leftGroup": return 32;
                }
                // unmatched deletes are resolved like messages
            case "message":
                switch (getType()) {
                    case "sticker": return 9;
                    case "addNotes": return 6;
                    case "addPhoto": return 4;
                    case "addBatchPhoto": return 5;
                    case "file": return 3;
                    case "text": return 1;
                    case "voip": return 2;
                    case "openWindow": return 7;
                    case "location": return 10;
                }
                return 8;
        }
        return -1;
    }

    /**
     * A fixed 50 ms base is added to any extra delay, so with no extra delay set the result is 50.
     */
    public int getSendDelayMillis() {
        return extraDelayMillis + 50;
    }

    public String getId() {
        return TextUtils.isEmpty(id) ? "" : id;
    }

    /**
     * Codes 0 to 10 are the message kinds and show the id; every other code, including -1, shows
     * the code itself, e.g. query/lastCon shows "11".
     */
    public String getDisplayId() {
        int code = getCommandCode();
        return code > -1 && code < 11 ? getId() : String.valueOf(code);
    }

    public String getMessageType() {
        return messageType;
    }

    /**
     * 0 means no timeout was set and becomes 15 seconds; any other value, including a negative
     * one, is returned as set.
     */
    public int getTimeoutSeconds() {
        return timeoutSeconds == 0 ? 15 : timeoutSeconds;
    }

    public String getType() {
        return type;
    }

    public boolean isPending() {
        return pending;
    }

    public void setExtraDelayMillis(int extraDelayMillis) {
        this.extraDelayMillis = extraDelayMillis;
    }

    public void setFrom(ChatUser from) {
        this.from = from;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setGroupType(Integer groupType) {
        this.groupType = groupType;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public void setPayload(ChatPayload payload) {
        this.payload = payload;
    }

    public void setPending(boolean pending) {
        this.pending = pending;
    }

    public void setTimeoutSeconds(int timeoutSeconds) {
        this.timeoutSeconds = timeoutSeconds;
    }

    public void setTo(List to) {
        this.to = to;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Without this call, version keeps the value read from JSON or stays null, and Gson leaves
     * null fields out by default.
     */
    public void setDefaultVersion() {
        this.version = "1";
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ChatRequest)) {
            return false;
        }
        ChatRequest chatRequest = (ChatRequest) obj;
        // getId() turns null into "", so a missing id and an empty id compare equal; messageType
        // and type are dereferenced directly here, so they must be non-null.
        return getId().equals(chatRequest.getId()) && getMessageType().equals(chatRequest.getMessageType()) && getType().equals(chatRequest.getType());
    }

    @Override
    public int hashCode() {
        // Hashes the same three values that equals compares, counting a null messageType or type
        // as 0 so that an incomplete request can still be hashed.
        int result = getId().hashCode();
        result = 31 * result + (messageType == null ? 0 : messageType.hashCode());
        result = 31 * result + (type == null ? 0 : type.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Each call serializes with a new Gson instance, so transient fields are left out and null
        // fields are omitted.
        return new Gson().toJson(this);
    }
}
