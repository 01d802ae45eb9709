/*
 * Builds one outgoing request to the server and carries client-side bookkeeping for it. setCode
 * picks the wire messageType and type from a numeric code, and the same code later forms the key
 * matched against RasResponse.getResponseKey. The transient fields (sent flag, extra delay, code
 * and timeout) stay out of the JSON that Gson produces in toString. equals compares id,
 * messageType and type.
 */
package com.zalroria.android.ui.ras.bean;

import android.text.TextUtils;

import com.zalroria.android.ui.chat.model.ChatUser;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Request {
    @SerializedName("id") private String id;
    @SerializedName("messageType") private String messageType;  //message, query, update
    @SerializedName("type") private String type;                //lastcid, lastcid2from, text, file, rasLastCon, groupMessage, rasTakeOver, rasPending, rasFinish
    @SerializedName("from") private ChatUser from;
    @SerializedName("to") private List<ChatUser> to;
    @SerializedName("groupId") private Integer groupId;
    @SerializedName("payload") private Message payload;
    /**
     * Gson skips transient fields, so these values exist only on the client.
     */
    private transient boolean sent;
    private transient int extraDelayMillis;
    private transient int code;
    private transient int timeoutSeconds;

    private String getMessageType() {
        return messageType;
    }

    private String getType() {
        return type;
    }

    public int getCode() {
        return code;
    }

    public int getSendDelayMillis() {
        // The extra delay defaults to 0, giving 50.
        return extraDelayMillis + 50;
    }

    public String getId() {
        return TextUtils.isEmpty(id) ? "" : id;
    }

    /**
     * Codes 50 and 51 use the id as the key, and any other code uses the code as text; for
     * example, code 31 gives 31. This must agree with RasResponse.getResponseKey, or the reply
     * will not match.
     */
    public String getResponseKey() {
        if (getCode() >= 50 && getCode() <= 51) {
            return getId();
        }
        else {
            return String.valueOf(getCode());
        }
    }

    public int getTimeoutSeconds() {
        // An unset timeout (0) reads as 10.
        return timeoutSeconds == 0 ? 10 : timeoutSeconds;
    }

    public boolean isSent() {
        return sent;
    }

    /**
     * Setting 0 brings back the 10-second default.
     */
    public void setTimeoutSeconds(int timeoutSeconds) {
        this.timeoutSeconds = timeoutSeconds;
    }

    /**
     * Sets the wire messageType and type pair for the code. Unlisted codes leave both unchanged.
     * These are the numbers RasResponse.getResultCode returns for the same types.
     */
    public void setCode(int code) {
        this.code = code;
        switch (code) {
            case 45:
                this.messageType = "update";
                this.type = "lastcid";
                break;
            case 46:
                this.messageType = "update";
                this.type = "lastcid2from";
                break;
            case 50:
                this.messageType = "message";
                this.type = "text";
                break;
            case 51:
                this.messageType = "message";
                this.type = "file";
                break;
            case 30:
                this.messageType = "query";
                this.type = "rasLastCon";
                break;
            case 31:
                this.messageType = "query";
                this.type = "groupMessage";
                break;
            case 41:
                this.messageType = "update";
                this.type = "rasTakeOver";
                break;
            case 42:
                this.messageType = "update";
                this.type = "rasPending";
                break;
            case 43:
                this.messageType = "update";
                this.type = "rasFinish";
                break;
        }
    }

    /**
     * Added to the fixed 50 ms base; for example, 200 gives a send delay of 250.
     */
    public void setExtraDelayMillis(int extraDelayMillis) {
        this.extraDelayMillis = extraDelayMillis;
    }

    public void setSent(boolean sent) {
        this.sent = sent;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPayload(Message payload) {
        this.payload = payload;
    }

    public void setTo(List to) {
        this.to = to;
    }

    /**
     * from is the only constructor argument. messageType and type stay unset until setCode
     * receives one of its listed codes.
     */
    public Request(ChatUser from) {
        this.from = from;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Request)) {
            return false;
        }
        // Requests with the same id and wire types are equal; the code and the other transient
        // fields are not compared.
        Request other = (Request) obj;
        return  getId().equals(other.getId()) && getMessageType().equals(other.getMessageType()) && getType().equals(other.getType());
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }

}
