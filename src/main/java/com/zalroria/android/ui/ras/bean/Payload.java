/*
 * Represents one chat event in a group as sent over JSON: its sender, recipients, send date,
 * message body and, for some types, group details. The type string decides how the event is
 * summarized and which view code getMessageCode returns, and file events are split further by
 * Message.isMedia and isFile. Read counts compare the sender's conversation id with each other
 * member's id. equals and PayloadSorter both use the sender's conversation id, so lists can be
 * ordered and matched by it.
 */
package com.zalroria.android.ui.ras.bean;

import android.text.TextUtils;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.chat.model.ChatUser;
import com.zalroria.android.ui.ras.constant.RasConstant;
import com.zalroria.android.utils.DateTime;
import com.zalroria.android.utils.Prefers;
import com.zalroria.android.utils.ResUtil;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class Payload {
    @SerializedName("id") private String id;
    @SerializedName("groupId") private Integer groupId;
    @SerializedName("type") private String type; //text, file, rasTakeOver, rasPending, rasFinish
    @SerializedName("targetId") private String targetId;
    @SerializedName("from") private ChatUser from;
    @SerializedName("to") private List<ChatUser> to;
    @SerializedName("sendDate") private String sendDate;
    @SerializedName("payload") private Message message;
    @SerializedName("groupName") private String groupName;
    @SerializedName("groupImg") private String groupImg;
    /**
     * Group details carried by some payload types; the getter returns the field as it is, so it
     * may be null.
     */
    @SerializedName("groupInfo") private List<GroupInfo> groupInfo;

    public static List parseList(String values) {
        Type valuesType = new TypeToken<ArrayList<Payload>>(){}.getType();
        return new Gson().fromJson(values, valuesType);
    }

    private boolean isFileType() {
        return getType().equals("file");
    }

    public static Payload parse(String value) {
        return new Gson().fromJson(value, Payload.class);
    }

    public void setFrom(ChatUser from) {
        this.from = from;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMessage(Message message) {
        this.message = message;
    }

    public void setSendDate(String sendDate) {
        this.sendDate = sendDate;
    }

    public void setTo(List to) {
        this.to = to;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Reads a preference for each target, keyed by RasConstant.getPushKey(targetId); when nothing
     * is stored, notifications count as on.
     */
    public boolean isNotificationOn() {
        return Prefers.getBoolean(RasConstant.getPushKey(getTargetId()), true);
    }

    public String getSendDateDay() {
        return getSendDate().isEmpty() ? "" : DateTime.formatParsed(getSendDate(), "yyyy-MM-dd HH:mm:ss", "yyyy/M/d");
    }

    /**
     * An empty send date gives a fixed placeholder label instead of a time; otherwise the pattern
     * a h:mm gives the AM/PM marker followed by the hour without a leading zero.
     */
    public String getSendTimeText() {
        return getSendDate().isEmpty() ? "傳送中" : DateTime.formatParsed(getSendDate(), "yyyy-MM-dd HH:mm:ss", "a h:mm");
    }

    public ChatUser getFrom() {
        return from;
    }

    public int getGroupId() {
        return groupId;
    }

    public String getGroupImg() {
        return groupImg;
    }

    public List getGroupInfo() {
        return groupInfo;
    }

    public String getGroupName() {
        return TextUtils.isEmpty(groupName) ? "" : groupName;
    }

    public String getId() {
        return TextUtils.isEmpty(id) ? "" : id;
    }

    /**
     * File events give the sender name plus a label, checked as image, then video, then file.
     * Status events give the message text alone. Other events put the sender name and a colon in
     * front of the text only when showUser is true.
     */
    public String getSummary(boolean showUser) {
        if (isFileType()) {
            if (getMessage().isImage()) {
                return getFrom().getName() + " " + ResUtil.getString(R.string.chat_message_type_image);
            }
            else if (getMessage().isVideo()) {
                return getFrom().getName() + " " + ResUtil.getString(R.string.chat_message_type_video);
            }
            else {
                return getFrom().getName() + " " + ResUtil.getString(R.string.chat_message_type_file);
            }
        }
        else if (isRasStatusMessage()) {
            return getMessage().getChatMessage();
        }
        else if (showUser) {
            return getFrom().getName() + " : " + getMessage().getChatMessage();
        }
        else {
            return getMessage().getChatMessage();
        }
    }

    public Message getMessage() {
        return message;
    }

    /**
     * Counts the members other than self whose conversation id is at least the sender's. With a
     * sender id of 12 and other members at 10, 12 and 15, the count is 2.
     */
    public String getReadCount(List members) {
        int readCount = 0;
        for (ChatUser user : (List<ChatUser>) members) {
            if (!user.isSelf()) {
                if (getFrom().getConversationId() <= user.getConversationId()) {
                    readCount++;
                }
            }
        }
        // Returns no label for an event whose send date is empty, or when no member qualifies.
        if (getSendDate().isEmpty() || readCount == 0) {
            return "";
        }
        else {
            return ResUtil.getString(R.string.chat_message_read) + " " + readCount;
        }
    }

    /**
     * Uses the same filter as getReadCount, but returns the qualifying users as a JSON array.
     */
    public String getReadersJson(List members) {
        List readers = new ArrayList();
        for (ChatUser user : (List<ChatUser>) members) {
            if (!user.isSelf()) {
                if (getFrom().getConversationId() <= user.getConversationId()) {
                    readers.add(user);
                }
            }
        }
        return new Gson().toJson(readers);
    }

    public String getSendDate() {
        return TextUtils.isEmpty(sendDate) ? "" : sendDate;
    }

    public String getTargetId() {
        return TextUtils.isEmpty(targetId) ? "" : targetId;
    }

    public List getTo() {
        return to == null ? new ArrayList<>() : to;
    }

    public String getType() {
        return type;
    }

    /**
     * Maps the event to a view code. Text gives 20 when sent by self and 30 otherwise, media 21 or
     * 31, other files 22 or 32, status events 11, and anything else 10. isMedia is checked before
     * isFile, so a media file never gets a file code.
     */
    public int getMessageCode() {
        if (isTextMessage()) {
            return getFrom().isSelf() ? 20 : 30;
        }
        else if (isFileType() && getMessage().isMedia()) {
            return getFrom().isSelf() ? 21 : 31;
        }
        else if (isFileType() && getMessage().isFile()) {
            return getFrom().isSelf() ? 22 : 32;
        }
        else if (isRasStatusMessage()) {
            return 11;
        }
        return 10;
    }

    public boolean isGroupIdDifferent(int groupId) {
        return getGroupId() != groupId;
    }

    public boolean isDifferentGroup(GroupInfo groupInfo) {
        return isGroupIdDifferent(groupInfo.getGroupId());
    }

    public boolean isRasStatusMessage() {
        return getType().equals("rasTakeOver") || getType().equals("rasPending") || getType().equals("rasFinish");
    }

    public boolean isTextMessage() {
        return getType().equals("text");
    }

    public boolean isGroupIdEqual(int groupId) {
        return getGroupId() == groupId;
    }

    public boolean isSameGroup(GroupInfo groupInfo) {
        return isGroupIdEqual(groupInfo.getGroupId());
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Payload)) {
            return false;
        }
        Payload other = (Payload) obj;
        // Events are equal when the sender's conversation id is nonzero and the same; an event
        // whose id is 0 equals only itself.
        return getFrom().getConversationId() != 0 && getFrom().getConversationId().equals(other.getFrom().getConversationId());
    }

    /**
     * Orders events by ascending sender conversation id; equal ids compare as 0.
     */
    public static class PayloadSorter implements Comparator<Payload> {
        @Override
        public int compare(final Payload object1, final Payload object2) {
            int cid1 = object1.getFrom().getConversationId();
            int cid2 = object2.getFrom().getConversationId();
            // Comparing rather than subtracting keeps the sign correct even for ids far apart,
            // where a difference could overflow.
            if (cid1 > cid2) {
                return 1;
            } else if (cid1 < cid2) {
                return -1;
            } else {
                return 0;
            }
        }
    }

}
