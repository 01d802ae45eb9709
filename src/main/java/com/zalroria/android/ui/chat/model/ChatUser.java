/*
 * Chat participant that is both a Room entity keyed by account and the Gson shape of users in
 * several server payloads. Alternate JSON names map different key sets onto the same fields.
 * Static helpers look users up by account, inserting a bare row when none exists, and build
 * unsaved users for the signed-in user or a contact. For one-to-one chats, prepareGroup and
 * toGroup turn a user into a two-member ChatGroup with the current user, and ask ChatUtil to
 * create the group when no group id is stored. Fields marked @Ignore are filled only from
 * responses and are never persisted.
 */
package com.zalroria.android.ui.chat.model;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.zalroria.android.Setting;
import com.zalroria.android.db.AppDatabase;
import com.zalroria.android.ui.chat.ChatUtil;
import com.zalroria.android.ui.contact.model.ContactPerson;
import com.zalroria.android.utils.ImageUtil;
import com.zalroria.android.utils.Prefers;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

@Entity
public class ChatUser {

    /**
     * findOrCreate inserts a bare row for an unknown account as a side effect. The signed-in user
     * gets their own avatar instead of the stored photo.
     */
    public static void loadAvatar(ImageView view, String account) {
        ChatUser user = findOrCreate(account);
        if (user.isSelf()) {
            ImageUtil.loadOwnAvatar(view);
        } else {
            ImageUtil.loadAvatar(view, user.getLdapPhoto());
        }
    }

    public static List fromJsonList(String json) {
        final Type listType = new TypeToken<Collection<ChatUser>>() {
        }.getType();
        return new Gson().fromJson(json, listType);
    }

    /**
     * The stored row has only the account set; every other column stays empty until a later
     * update.
     */
    public static ChatUser createAccount(String name) {
        ChatUser chatUser = new ChatUser();
        chatUser.setAccount(name);

        return chatUser.insert();
    }

    /**
     * Only the account of the given user is used; its other fields give way to the stored row.
     */
    public static ChatUser resolveUser(ChatUser user) {
        return ChatUser.findOrCreate(user.getAccount());
    }

    public static ChatUser findOrCreate(String account) {
        ChatUser user = AppDatabase.getInstance().getChatUserDao().getByAccount(account);
        if (user == null) {
            user = createAccount(account);
        }
        return user;
    }

    /**
     * Only a two-user list counts as a direct chat, and it returns the first user's stored
     * groupId. For example, [A, B] yields A's stored groupId, while three users yield "".
     */
    public static String getDirectGroupId(List users) {
        if (users.size() == 2) {
            return resolveUser((ChatUser) users.get(0)).getGroupId();
        } else {
            return "";
        }
    }

    /**
     * Unlike findOrCreate, this does not insert anything; an unknown account gives "".
     */
    public static String getDisplayNameByAccount(String account) {
        ChatUser user = AppDatabase.getInstance().getChatUserDao().getByAccount(account);
        return user == null ? "" : user.getName();
    }

    /**
     * Built from saved preferences and never written to the database.
     */
    public static ChatUser currentUser() {
        final ChatUser chatUser = new ChatUser();
        chatUser.setAccount(Prefers.getUserName());
        chatUser.setName(Prefers.getGivenName());
        return chatUser;
    }

    public static ChatUser fromContact(ContactPerson person) {
        final ChatUser chatUser = new ChatUser();
        chatUser.setAccount(person.getCn());
        chatUser.setName(person.getDisplayName());
        chatUser.setSipAddress(person.getSipAddresses());
        return chatUser;
    }

    /**
     * Primary key. getAccount still turns null into "", and equals compares accounts ignoring
     * case.
     */
    @SerializedName(value = "account", alternate = {"lineUserId", "cn"})
    @NonNull
    @PrimaryKey
    private String account;
    @SerializedName("conversationId")
    @Ignore
    private Integer conversationId;
    @SerializedName(value = "name", alternate = {"lineDisplayName", "givenName"})
    private String name;
    @SerializedName("groupId")
    private String groupId;
    @SerializedName(value = "ldapPhoto", alternate = {"linePictureUrl"})
    private String ldapPhoto;
    @SerializedName("memberType")
    @Ignore
    private String memberType;
    @SerializedName("sipAddress")
    private List<String> sipAddress;
    @SerializedName("updateTime")
    private Long updateTime;

    // used for http response but not stored in DB
    @SerializedName("check")
    @Ignore
    private Boolean check;
    @SerializedName("socketId")
    @Ignore
    private Integer socketId;

    @SerializedName("alert")
    @Ignore
    private Integer alert;
    @SerializedName("toCid")
    @Ignore
    private Integer toCid;
    @SerializedName("fromCid")
    @Ignore
    private Integer fromCid;
    @SerializedName("creator")
    @Ignore
    private Boolean creator;
    @SerializedName(value = "count", alternate = {"notReadCount"})
    @Ignore
    private Integer count;

    /**
     * Requires at least one SIP address and the feature enabled through Setting.
     */
    public boolean isSipReady() {
        return getSipAddress().size() > 0 && Setting.hasDirekOnlyFeature();
    }

    public ChatUser insert() {
        AppDatabase.getInstance().getChatUserDao().insert(this);
        return this;
    }

    /**
     * True only when alert is exactly 1. alert must be set, because the Integer is unboxed for the
     * comparison.
     */
    public boolean isAlertOn() {
        return getAlert() == 1;
    }

    /**
     * A missing flag (null) reads as false; isCreator works the same way.
     */
    public Boolean isChecked() {
        return check != null && check;
    }

    public Boolean isCreator() {
        return creator != null && creator;
    }

    /**
     * The signed-in user and the group's creator stay in the member selection: they can be
     * neither picked nor unpicked.
     */
    public boolean isLocked() {
        return isSelf() || isCreator();
    }

    public boolean isCheckable() {
        return !isLocked();
    }

    /**
     * The creator mark shows for the group's creator only.
     */
    public int getCreatorVisibility() {
        return isCreator() ? View.VISIBLE : View.GONE;
    }

    public boolean isOtherUser() {
        // Compares the account with the stored user name ignoring case; isSelf returns exactly the
        // opposite.
        return !this.getAccount().equalsIgnoreCase(Prefers.getUserName());
    }

    public boolean isSelf() {
        return this.getAccount().equalsIgnoreCase(Prefers.getUserName());
    }

    public void displayAvatar(ImageView view) {
        ChatUser.loadAvatar(view, this.getAccount());
    }

    public ChatUser update() {
        AppDatabase.getInstance().getChatUserDao().update(this);
        return this;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setAlert(Integer alert) {
        this.alert = alert;
    }

    public void setCheck(Boolean check) {
        this.check = check;
    }

    public void setConversationId(Integer conversationId) {
        this.conversationId = conversationId;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public void setFromCid(Integer fromCid) {
        this.fromCid = fromCid;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setLdapPhoto(String ldapPhoto) {
        this.ldapPhoto = ldapPhoto;
    }

    public void setMemberType(String memberType) {
        this.memberType = memberType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSipAddress(List sipAddress) {
        this.sipAddress = sipAddress;
    }

    public void setToCid(Integer toCid) {
        this.toCid = toCid;
    }

    public void setUpdateTime(Long updateTime) {
        this.updateTime = updateTime;
    }

    public void markUpdated() {
        // The time is set before update, so the written row carries it.
        this.setUpdateTime(System.currentTimeMillis());
        this.update();
    }

    public void ensureGroupCreated() {
        // Only an empty group id triggers a create request, and the group built by toGroup carries
        // no group id.
        if (this.getGroupId().isEmpty()) {
            ChatUtil.addGroup(this.toGroup());
        }
    }

    public ChatGroup toGroup() {
        // The first member is this user and the second is the current user. The group type is 7
        // when memberType is "line" and 2 otherwise; an unset count gives a notReadCount of 0.
        final List<ChatUser> members = new ArrayList<>();
        final ChatGroup chatGroup = new ChatGroup();
        members.add(this);
        members.add(ChatUser.currentUser());
        chatGroup.setMembers(members);
        chatGroup.setGroupType(this.getGroupType());
        chatGroup.setNotReadCount(this.getCount());
        return chatGroup;
    }

    public String getAccount() {
        return TextUtils.isEmpty(account) ? "" : account;
    }

    public Integer getAlert() {
        return alert;
    }

    public String getConversationIdText() {
        return String.valueOf(this.getConversationId());
    }

    public Integer getConversationId() {
        return conversationId == null ? 0 : conversationId;
    }

    public Integer getCount() {
        return count == null ? 0 : count;
    }

    public ChatGroup prepareGroup() {
        // The stored group id must be copied onto this user first, because both the returned group
        // and ensureGroupCreated read it. When no id is stored, the returned group has the id ""
        // and a create request is sent.
        ChatUser storedChatUser = ChatUser.resolveUser(this);
        this.setGroupId(storedChatUser.getGroupId());
        ChatGroup chatGroup = this.toGroup();
        chatGroup.setGroupId(this.getGroupId());
        this.ensureGroupCreated();
        return chatGroup;
    }

    public String getGroupId() {
        return TextUtils.isEmpty(groupId) ? "" : groupId;
    }

    public int getGroupType() {
        return this.getMemberType().equals("line") ? 7 : 2;
    }

    public String getLdapPhoto() {
        return TextUtils.isEmpty(ldapPhoto) ? "" : ldapPhoto;
    }

    public String getMemberType() {
        return TextUtils.isEmpty(memberType) ? "" : memberType;
    }

    public String getName() {
        return TextUtils.isEmpty(name) ? "" : name;
    }

    public List getSipAddress() {
        // When the field is unset, a fresh empty list is returned without being kept in the field,
        // so adding to it does not change this user.
        return sipAddress == null ? new ArrayList<>() : sipAddress;
    }

    public String getFirstSipAddress() {
        return this.getSipAddress().isEmpty() ? "" : (String) this.getSipAddress().get(0);
    }

    public Integer getSocketId() {
        return socketId;
    }

    public Long getUpdateTime() {
        return updateTime == null ? 0L : updateTime;
    }

    public int getRoleOrder() {
        // Returns 0 for the creator and 8 for everyone else, so an ascending sort puts the creator
        // first.
        return this.isCreator() ? 0 : 8;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ChatUser)) return false;

        ChatUser user = (ChatUser) o;

        return this.getAccount().equalsIgnoreCase(user.getAccount());
    }

    @Override
    public int hashCode() {
        // Matches equalsIgnoreCase: each character is folded to upper case and then to lower case
        // before the base-31 sum. So "Ab" and "aB" both hash to 31*97+98 = 3105.
        final String key = this.getAccount();
        int h = 0;
        for (int i = 0; i < key.length(); i++) {
            h = 31 * h + Character.toLowerCase(Character.toUpperCase(key.charAt(i)));
        }
        return h;
    }

    /**
     * Orders users by display name ignoring case; users without a name read as "" and come first.
     */
    public static class Sorter implements Comparator<ChatUser> {

        public static void sortByName(List list) {
            Collections.sort(list, new Sorter());
        }

        @Override
        public int compare(ChatUser o1, ChatUser o2) {
            return o1.getName().compareToIgnoreCase(o2.getName());
        }
    }
}
