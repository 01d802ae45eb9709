/*
 * Holds one group conversation as read from JSON with Gson, plus the values a list row derives
 * from it: a display date, a status color, icon and text, and a member ordering. parse and
 * parseList build instances from JSON text, and toString writes Gson JSON back out. Getters turn
 * the boxed ids and the unread count into 0 when null, and a null member list into an empty list.
 * The single integer rasStatus drives the status color, icon, text and isFinished together, with 3
 * meaning finished.
 */
package com.zalroria.android.ui.ras.bean;

import android.graphics.Color;
import android.widget.ImageView;

import com.zalroria.android.Product;
import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.chat.model.ChatUser;
import com.zalroria.android.utils.DateTime;
import com.zalroria.android.utils.ImageUtil;
import com.zalroria.android.utils.ResUtil;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;

public class GroupInfo {
    @SerializedName("groupId") private Integer groupId;
    @SerializedName("conversationId") private Integer conversationId;
    /**
     * Members of the group; getSortedTo and getSelfUser read it only through getMembers, which
     * substitutes an empty list for null.
     */
    @SerializedName("to") private List<ChatUser> to;
    @SerializedName("lastCon") private String lastCon;
    @SerializedName("lastConDate") private String lastConDate;
    @SerializedName("notReadCount") private Integer notReadCount;
    @SerializedName("groupName") private String groupName;
    /**
     * Status code in which 3 counts as finished; values outside 1 to 3 get the status-0 color and
     * icon.
     */
    @SerializedName("rasStatus") private int rasStatus;
    /**
     * Epoch milliseconds, read by getDisplayDate.
     */
    @SerializedName("createDate") private long createDate;
    @SerializedName("groupImg") private String groupImg;

    /**
     * The anonymous TypeToken subclass keeps the element type, so Gson builds GroupInfo objects
     * rather than generic maps; the result is returned as a raw List.
     */
    public static List parseList(String values) {
        Type valuesType = new TypeToken<ArrayList<GroupInfo>>(){}.getType();
        return new Gson().fromJson(values, valuesType);
    }

    public static GroupInfo parse(String value) {
        return new Gson().fromJson(value, GroupInfo.class);
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setLastCon(String lastCon) {
        this.lastCon = lastCon;
    }

    public void setLastConDate(String lastConDate) {
        this.lastConDate = lastConDate;
    }

    public void setNotReadCount(Integer notReadCount) {
        this.notReadCount = notReadCount;
    }

    public void setRasStatus(int rasStatus) {
        this.rasStatus = rasStatus;
    }

    public void setTo(List to) {
        this.to = to;
    }

    public int getConversationId() {
        return conversationId == null ? 0 : conversationId;
    }

    public long getCreateDate() {
        return createDate;
    }

    /**
     * Picks a pattern by how near createDate is to now: the same calendar day gives HH:mm, another
     * day in the same year gives MM/dd, and any other year gives yyyy/MM/dd. For example, a group
     * created at 09:05 today shows 09:05.
     */
    public String getDisplayDate() {
        Calendar currentCalendar = Calendar.getInstance();
        Calendar createdCalendar = Calendar.getInstance();
        createdCalendar.setTimeInMillis(getCreateDate());
        // Both calendars use the default time zone, and year, month and day are compared
        // separately, because the same day number in another month is not the same day.
        boolean sameYear = Objects.equals(currentCalendar.get(Calendar.YEAR), createdCalendar.get(Calendar.YEAR));
        boolean sameMonth = Objects.equals(currentCalendar.get(Calendar.MONTH), createdCalendar.get(Calendar.MONTH));
        boolean sameDay = Objects.equals(currentCalendar.get(Calendar.DAY_OF_MONTH), createdCalendar.get(Calendar.DAY_OF_MONTH));
        long createdDate = createdCalendar.getTimeInMillis();
        if (sameYear) {
            if (sameMonth && sameDay) {
                return DateTime.formatMillis(createdDate, "HH:mm");
            }
            else {
                return DateTime.formatMillis(createdDate, "MM/dd");
            }
        }
        else {
            return DateTime.formatMillis(createdDate, "yyyy/MM/dd");
        }
    }

    /**
     * Parses lastConDate as yyyy-MM-dd HH:mm:ss and keeps only the date part; getLastConTime below
     * keeps only the time.
     */
    public String getLastConDateDay() {
        return DateTime.formatParsed(getLastConDate(), "yyyy-MM-dd HH:mm:ss", "yyyy/MM/dd");
    }

    public String getLastConTime() {
        return DateTime.formatParsed(getLastConDate(), "yyyy-MM-dd HH:mm:ss", "HH:mm");
    }

    public int getGroupId() {
        return groupId == null ? 0 : groupId;
    }

    public String getGroupImg() {
        return groupImg;
    }

    public String getGroupName() {
        return groupName;
    }

    /**
     * Sorts a copy, so the stored member list keeps its order. After the name sort, the first
     * member whose isSelf is true is taken out and reinserted at index 0, while the others keep
     * their sorted order.
     */
    public List getSortedTo() {
        List sortedList = new ArrayList(getMembers());
        ChatUser.Sorter.sortByName(sortedList);
        for (int i = 0; i < sortedList.size(); i++) {
            ChatUser sender = ((ChatUser) sortedList.get(i));
            if (sender.isSelf()) {
                // The loop must stop right after the move, because removing and reinserting shifts
                // the indexes of the following elements.
                sortedList.remove(i);
                sortedList.add(0, sender);
                break;
            }
        }
        return sortedList;
    }

    public String getLastCon() {
        return lastCon;
    }

    public String getLastConDate() {
        return lastConDate;
    }

    public int getNotReadCount() {
        return notReadCount == null ? 0 : notReadCount;
    }

    public int getRasStatus() {
        return rasStatus;
    }

    /**
     * Returns the first member marked as self; when the list has none, falls back to
     * ChatUser.currentUser().
     */
    public ChatUser getSelfUser() {
        for (ChatUser member : (List<ChatUser>) getMembers()) {
            if (member.isSelf()) {
                return member;
            }
        }
        return ChatUser.currentUser();
    }

    /**
     * Each status has its own fixed color, and any unlisted value shares the status-0 color
     * through the default label.
     */
    public int getStatusColor() {
        switch (getRasStatus()) {
            case 0:
            default:
                return Color.parseColor("#ec7541");
            case 1:
                return Color.parseColor("#FFB74D");
            case 2:
                return Color.parseColor("#59ABAA");
            case 3:
                return Color.parseColor("#BCBBB8");
        }
    }

    public int getStatusIcon() {
        switch (getRasStatus()) {
            case 3:
                return R.drawable.ic_ras_status_finish;
            case 2:
                return R.drawable.ic_ras_status_pending;
            case 1:
                return R.drawable.ic_ras_status_take_over;
            case 0:
            default:
                return R.drawable.ic_ras_status;
        }
    }

    /**
     * The status code is used directly as an index into the ras_group_status string array, so the
     * order of that array must match the codes.
     */
    public String getStatusText() {
        return ResUtil.getStringArray(R.array.ras_group_status)[getRasStatus()].toString();
    }

    /**
     * When a list is stored, the same list object is returned, so callers that change it change
     * this group; when none is stored, each call returns a new empty list.
     */
    public List getMembers() {
        return to == null ? new ArrayList<>() : to;
    }

    public boolean isFinished() {
        return getRasStatus() == 3;
    }

    public boolean isNotFinished() {
        return !isFinished();
    }

    /**
     * The image URL is the product's RAS base URL with groupImg appended directly.
     */
    public void loadGroupImage(ImageView imageView) {
        ImageUtil.loadImageNoPlaceholder(imageView, Product.getRasUrl() + getGroupImg());
    }

    public void setConversationId(Integer conversationId) {
        this.conversationId = conversationId;
    }

    public void setGroupId(Integer groupId) {
        this.groupId = groupId;
    }

    public void setGroupImg(String groupImg) {
        this.groupImg = groupImg;
    }

    /**
     * Writes every non-transient field with Gson, giving the same JSON shape that parse reads.
     */
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }

}
