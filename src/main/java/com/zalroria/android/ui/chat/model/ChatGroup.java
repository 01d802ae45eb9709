/*
 * Room entity and Gson model for one conversation, keyed by groupId. A type code decides its
 * naming, avatar and allowed actions. Static helpers read and write the group table through
 * AppDatabase's DAO. Some save paths copy the member list already stored under the same id onto
 * incoming groups before writing. Instance methods derive display text from members, sorting them
 * by name and dropping the current user. GroupSorter orders groups newest first by last message
 * date.
 */
package com.zalroria.android.ui.chat.model;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.zalroria.android.Setting;
import com.zalroria.android.cmu.R;
import com.zalroria.android.db.AppDatabase;
import com.zalroria.android.ui.chat.ChatUtil;
import com.zalroria.android.utils.DateTime;
import com.zalroria.android.utils.ImageUtil;
import com.zalroria.android.utils.Prefers;
import com.zalroria.android.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Optional;

@Entity
public class ChatGroup {
    @SerializedName("conversationId")
    public  Integer conversationId;
    @SerializedName("from")
    public  ChatUser             from;
    /**
     * Accepts either JSON key. It must be non-null as the primary key, and equals compares only
     * this value.
     */
    @SerializedName(alternate = "grpId", value = "groupId")
    @NonNull
    @PrimaryKey
    public  String groupId;
    @SerializedName(alternate = "grpName", value = "groupName")
    public  String               groupName;
    @SerializedName("groupType")
    public  Integer              groupType;
    @SerializedName("grpImg")
    public  String               grpImg;
    @SerializedName("id")
    public  String               id;
    @SerializedName("imGroupId")
    public  String               imGroupId;
    @SerializedName("lastCon")
    public  String               lastCon;
    @SerializedName("lastConDate")
    public  String               lastConDate;
    @SerializedName("notReadCount")
    public  Integer                 notReadCount;
    /**
     * Member list, also read from the alternate key. getMembers treats null as empty.
     */
    @SerializedName(alternate = "grpMemberList", value = "to")
    public  List<ChatUser> to;
    /**
     * Marked transient, so Gson skips it when serializing and parsing.
     */
    private transient boolean       selected;

    /**
     * For example, 3 members give " (3)". The count includes the current user, unlike
     * getSortedMembersWithoutSelf.
     */
    private String getMemberCountSuffix() {
        return getMembers().isEmpty() ? "" : " (" + getMembers().size() + ")";
    }

    public static ChatGroup fromJson(String json) {
        return new Gson().fromJson(json, ChatGroup.class);
    }

    public static List listFromJson(String json) {
        // Gson builds an ArrayList for a Collection type, so the result can be used as a List.
        return new Gson().fromJson(json, new TypeToken<Collection<ChatGroup>>(){}.getType());
    }

    /**
     * Stamps every group with the type, then replaces each group's members with those stored under
     * its id (empty if none). Only then does the DAO replace the rows of that type. Any members
     * that arrived in the list are overwritten.
     */
    public static void saveGroupsWithType(int type, List groups) {
        for (ChatGroup group : (List<ChatGroup>) groups) {
            group.setGroupType(type);
        }
        for (ChatGroup group : (List<ChatGroup>) groups) {
            group.setMembers(getMembersById(group.getGroupId()));
        }
        AppDatabase.getInstance().getChatGroupDao().replaceByType(type, groups);
    }

    /**
     * Only type 8 groups get their stored members copied in. Other groups are written with
     * whatever members they carry.
     */
    public static void saveGroupList(List groups) {
        for (ChatGroup group : (List<ChatGroup>) groups) {
            if (group.getGroupTypeOrZero() == 8) {
                group.setMembers(getMembersById(group.getGroupId()));
            }
        }
        AppDatabase.getInstance().getChatGroupDao().replaceLineGroups(groups);
    }

    public static void insertGroups(List groups) {
        AppDatabase.getInstance().getChatGroupDao().insertOrUpdateAll(groups);
    }

    public static ChatGroup newWithId(String groupId) {
        ChatGroup group;
        group = new ChatGroup();
        group.setGroupId(groupId);
        return group;
    }

    /**
     * Prefers the stored row. Otherwise it builds a group from the message's id, name and type,
     * which is not saved here.
     */
    public static ChatGroup fromMessage(ChatMessage msg) {
        ChatGroup group = findById(msg.getGroupId());
        if (group != null) {
            return group;
        } else {
            group = ChatGroup.newWithId(msg.getGroupId());
            group.setGroupName(msg.getGroupName());
            group.setGroupType(msg.getGroupTypeOrZero());
            return group;
        }
    }

    public static ChatGroup findById(String groupId) {
        return AppDatabase.getInstance().getChatGroupDao().findByGroupId(groupId);
    }

    /**
     * Returns "" when the group is unknown, which lets loadAvatar test isEmpty.
     */
    public static String getGroupImageById(String groupId) {
        ChatGroup group = findById(groupId);
        return group == null ? "" : group.getGrpImg();
    }

    public static List getMembersById(String groupId) {
        ChatGroup group = findById(groupId);
        return group == null ? new ArrayList() : group.getMembers();
    }

    public static String getGroupNameForMessage(ChatMessage msg) {
        ChatGroup group = findById(msg.getGroupId());
        return group == null ? msg.getGroupName() : group.getGroupName();
    }

    /**
     * With no stored group, the id is looked up as a user account instead.
     */
    public static String getDisplayNameById(String groupId) {
        ChatGroup group = findById(groupId);
        return group == null ? ChatUser.getDisplayNameByAccount(groupId) : group.getDefaultName();
    }

    /**
     * A value starting with "/" is split at the last slash into a directory and a file name for
     * buildDownloadUrl. For example, "/img/a/x.png" gives "/img/a/" and "x.png". Any other value
     * is used as-is.
     */
    private String getImageUrl() {
        if (!getGrpImg().startsWith("/")) {
            return getGrpImg();
        }
        int lastIndexOf = getGrpImg().lastIndexOf("/");
        return ImageUtil.buildDownloadUrl(getGrpImg().substring(0, lastIndexOf + 1), getGrpImg().substring(lastIndexOf + 1, getGrpImg().toLowerCase().length()));
    }

    public String getImGroupId() {
        return imGroupId;
    }

    public String getLastConText() {
        return TextUtils.isEmpty(lastCon) ? "" : lastCon;
    }

    public String getLastConDateText() {
        return TextUtils.isEmpty(lastConDate) ? "" : lastConDate;
    }

    /**
     * Types 2, 6 and 7 show the bare default name. Other types append the member count, for
     * example "Team (4)".
     */
    public String getDisplayName() {
        switch (getGroupTypeOrZero()) {
            case 2:
            case 6:
            case 7:
                return getDefaultName();
            default:
                return getDefaultName() + getMemberCountSuffix();
        }
    }

    /**
     * Type 2 yields an empty list. Other types list every member's name, including the current
     * user.
     */
    public List getMemberNames() {
        List memberNames = new ArrayList();
        if (getGroupTypeOrZero() == 2) {
            return memberNames;
        }
        for (ChatUser user : (List<ChatUser>) getMembers()) {
            memberNames.add(user.getName());
        }
        return memberNames;
    }

    public int getNotReadCount() {
        return notReadCount == null ? 0 : notReadCount;
    }

    /**
     * Returns the list's own instance equal to the current user, or currentUser() itself when it
     * is not a member.
     */
    public ChatUser getSelfMember() {
        ChatUser user = ChatUser.currentUser();
        int indexOf = getMembers().indexOf(user);
        if (indexOf != -1) {
            return (ChatUser) getMembers().get(indexOf);
        }
        return user;
    }

    public List getMembers() {
        return Optional.ofNullable(to).orElseGet(ArrayList::new);
    }

    public boolean canInvite() {
        return Setting.hasGeneralFeature() && groupType != 5 && groupType != 6;
    }

    public boolean isTypeSupported() {
        return ChatUtil.isSpecialGroupType(groupType);
    }

    public boolean isMultiMember() {
        return groupType == 1 || groupType == 2 || groupType == 5 || groupType == 8;
    }

    public boolean isOwnerGroup() {
        return groupType == 1 || groupType == 5 || groupType == 8;
    }

    public boolean canExit() {
        return Setting.hasExtendedFeature() && groupType != 5 && groupType != 6;
    }

    public boolean isPrivileged() {
        return Setting.hasGeneralFeature() && groupType == 5;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * Types 2 and 7 use the avatar of the first other member by name, or the logged-in user when
     * there is none. Types 3, 1 and 8 use the group image; when that image is empty it is loaded
     * from the stored row and cached on this object. Only type 3 routes it through getImageUrl.
     * Type 6 and any other type show a fixed drawable.
     */
    public void loadAvatar(ImageView v) {
        switch (getGroupTypeOrZero()) {
            case 2:
            case 7:
                ChatUser.loadAvatar(v, getSortedMembersWithoutSelf().isEmpty() ? Prefers.getUserName() : ((ChatUser) getSortedMembersWithoutSelf().get(0)).getAccount());
                return;
            case 3:
                if (getGrpImg().isEmpty()) {
                    setGrpImg(getGroupImageById(getGroupId()));
                }
                ImageUtil.loadImageWithPlaceholder(v, getImageUrl(), R.drawable.ic_head_chat_group);
                return;
            case 6:
                ImageUtil.loadImageWithPlaceholder(v, "", R.drawable.ic_head_chat_system);
                return;
            case 1:
            case 8:
                if (getGrpImg().isEmpty()) {
                    setGrpImg(getGroupImageById(getGroupId()));
                }
                ImageUtil.loadImageWithPlaceholder(v, getGrpImg(), R.drawable.ic_head_chat_group);
                return;
            default:
                ImageUtil.loadImageWithPlaceholder(v, "", R.drawable.ic_head_chat_group);
        }
    }

    public void save() {
        AppDatabase.getInstance().getChatGroupDao().insertOrUpdate(this);
    }

    /**
     * Acts only on types 2 and 7 with exactly one other member. It resolves that user, stamps this
     * group's id on it and updates it.
     */
    public void syncSingleMember() {
        if (getGroupTypeOrZero() == 2 || getGroupTypeOrZero() == 7) {
            List members = getSortedMembersWithoutSelf();
            if (members.size() != 1) {
                return;
            }
            ChatUser u = ChatUser.resolveUser((ChatUser) members.get(0));
            u.setGroupId(getGroupId());
            u.update();
        }
    }

    /**
     * Case-insensitive substring match on member names that skips the current user. An empty
     * keyword returns an empty list, not all members.
     */
    public List searchMembers(String keyword) {
        List result = new ArrayList();
        if (TextUtils.isEmpty(keyword)) {
            return result;
        }
        for (ChatUser user : (List<ChatUser>) getMembers()) {
            if (user.isSelf()) {
                continue;
            } else if (user.getName().toLowerCase().contains(keyword.toLowerCase())) {
                result.add(user);
            }
        }
        return result;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setConversationId(int id) {
        conversationId = id;
    }

    public void setFrom(ChatUser user) {
        from = user;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setGroupType(int type) {
        groupType = type;
    }

    public boolean isSingleChat() {
        return groupType == 2;
    }

    public void setGrpImg(String img) {
        grpImg = img;
    }

    public boolean hasMembers() {
        return getMembers().size() > 0;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isGroupChat() {
        return groupType == 1 || groupType == 8;
    }

    public void setLastCon(String lastCon) {
        this.lastCon = lastCon;
    }

    public boolean isDirect() {
        return groupType == 2 || groupType == 7;
    }

    public void setLastConDate(String lastConDate) {
        this.lastConDate = lastConDate;
    }

    public boolean isSystem() {
        return groupType == 6;
    }

    public void setNotReadCount(int count) {
        notReadCount = count;
    }

    public boolean canShowMembers() {
        return groupType != 2 && groupType != 6 && groupType != 7;
    }

    public void setMembers(List members) {
        to = members;
    }

    public boolean isNotSystem() {
        return groupType != 6;
    }

    /**
     * Copies conversation ids from matching existing members onto incoming users whose id is 0 or
     * less. This changes the passed users, not this group's list. For example, an incoming user
     * with id 0 matched to a stored member with 42 ends with 42.
     */
    public void mergeMembers(List list) {
        for (ChatUser user : (List<ChatUser>) list) {
            int indexOf = getMembers().indexOf(user);
            if (indexOf != -1) {
                if (user.getConversationId() <= 0) {
                    user.setConversationId(((ChatUser) getMembers().get(indexOf)).getConversationId());
                }
            }
        }
    }

    /**
     * Types 2, 5, 6 and 7 build the name from the other members sorted by name, joined with
     * commas, with the trailing comma removed, for example "Amy,Ben". With no other members the
     * result is a fixed placeholder text. Other types return groupName.
     */
    public String getDefaultName() {
        switch (getGroupTypeOrZero()) {
            case 2:
            case 5:
            case 6:
            case 7:
                StringBuilder stringBuilder = new StringBuilder();
                for (ChatUser user : (List<ChatUser>) getSortedMembersWithoutSelf()) {
                    stringBuilder.append(user.getName());
                    stringBuilder.append(",");
                }
                return stringBuilder.toString().isEmpty() ? "沒有成員" : Utils.removeLastChar(stringBuilder.toString());
            default:
                return getGroupName();
        }
    }

    /**
     * Returns -1 when no conversation id is set.
     */
    public int getConversationIdOrDefault() {
        return conversationId == null ? -1 : conversationId;
    }

    public String getLastConDateFormatted() {
        return DateTime.formatDateString(lastConDate);
    }

    /**
     * Sorts a copy, so the stored member order is unchanged. Only the first entry equal to the
     * current user is removed.
     */
    public List getSortedMembersWithoutSelf() {
        List list = new ArrayList(getMembers());
        ChatUser.Sorter.sortByName(list);
        int indexOf = list.indexOf(ChatUser.currentUser());
        if (indexOf != -1) {
            list.remove(indexOf);
        }
        return list;
    }

    /**
     * This getter and the ones below return "" for a null field.
     */
    public String getGroupId() {
        return Optional.ofNullable(groupId).orElseGet(String::new);
    }

    public String getGroupName() {
        return Optional.ofNullable(groupName).orElseGet(String::new);
    }

    public int getGroupTypeOrZero() {
        return groupType == null ? 0 : groupType;
    }

    public String getGrpImg() {
        return Optional.ofNullable(grpImg).orElseGet(String::new);
    }

    public String getId() {
        return Optional.ofNullable(id).orElseGet(String::new);
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ChatGroup)) return false;

        ChatGroup group = (ChatGroup) o;

        return getGroupId().equals(group.getGroupId());
    }

    public static class GroupSorter implements Comparator<ChatGroup> {
        public static void sortByDate(List list) {
            Collections.sort(list, new GroupSorter());
        }

        @Override
        public int compare(ChatGroup o1, ChatGroup o2) {
            // Both dates are parsed from "yyyy-MM-dd HH:mm:ss" text. The later date compares as
            // smaller, so sortByDate puts the newest conversation first.
            Date t1 = DateTime.parseDate(o1.getLastConDateText(), "yyyy-MM-dd HH:mm:ss");
            Date t2 = DateTime.parseDate(o2.getLastConDateText(), "yyyy-MM-dd HH:mm:ss");
            if (t1.after(t2)) {
                return -1;
            } else if (t1.before(t2)) {
                return 1;
            } else {
                return 0;
            }
        }
    }
}
