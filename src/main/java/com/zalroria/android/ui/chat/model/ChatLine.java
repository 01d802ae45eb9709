/*
 * Gson model for a response that carries bound users and groups. fromJson tries the object form
 * first. If parsing throws, it reads the whole text as a plain user list. refreshGroups and
 * getBindUserGroups adapt each part into the forms the chat lists use.
 */
package com.zalroria.android.ui.chat.model;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

public class ChatLine {
    @SerializedName("bind")
    private List<ChatUser> bind;
    @SerializedName("group")
    private List<ChatGroup> group;

    private List getBindUsers() {
        return Optional.ofNullable(bind).orElseGet(ArrayList::new);
    }

    private List getGroups() {
        return Optional.ofNullable(group).orElseGet(ArrayList::new);
    }

    public static ChatLine fromJson(String json) {
        try {
            return new Gson().fromJson(json, ChatLine.class);
        } catch (Exception e) {
            // This fallback sets only the bound users, so getGroups then returns an empty list.
            return new ChatLine(ChatUser.fromJsonList(json));
        }
    }

    /**
     * The order of steps matters. Members are looked up by the incoming groupId before groupId is
     * replaced by id, and then id is replaced by imGroupId. For example, groupId g1, id 5,
     * imGroupId im9 ends with g1's stored members, groupId 5 and id im9.
     */
    public List refreshGroups() {
        for (ChatGroup group : (List<ChatGroup>) getGroups()) {
            group.setMembers(ChatGroup.getMembersById(group.getGroupId()));
        }
        for (ChatGroup group : (List<ChatGroup>) getGroups()) {
            group.setGroupId(group.getId());
        }
        for (ChatGroup group : (List<ChatGroup>) getGroups()) {
            group.setId(group.getImGroupId());
        }
        return getGroups();
    }

    /**
     * Marks every bound user with member type "line" first. It then passes each user through
     * insert() and prepareGroup() to build the result.
     */
    public List getBindUserGroups() {
        List userGroups = new ArrayList();
        for (ChatUser m : (List<ChatUser>) getBindUsers()) {
            m.setMemberType("line");
        }
        for (ChatUser u : (List<ChatUser>) getBindUsers()) {
            userGroups.add(u.insert().prepareGroup());
        }
        return userGroups;
    }

    public boolean isBindEmpty() {
        return getBindUsers().isEmpty();
    }

    private ChatLine(List bindUsers) {
        bind = bindUsers;
    }
}
