/*
 * Gson model of a two-level contact tree: top-level entries each hold a description and a list of
 * users. getAllMembers flattens the tree into one mixed list, with each section's description
 * followed by its users. Each user is passed through insert() and prepareGroup() before being
 * added.
 */
package com.zalroria.android.ui.chat.model;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

public class ChatFriend {
    @SerializedName("description")
    private String             description;
    @SerializedName("lvFirsts")
    private List<ChatFriend> lvFirsts;
    @SerializedName("lvSeconds")
    private List<ChatUser>   lvSeconds;

    /**
     * Sections with no users are skipped entirely, so no description appears without members. For
     * example, sections A with users u1 and u2, and B with none, yield [A, u1, u2].
     */
    private void collectMembers(List result) {
        for (ChatFriend bean : (List<ChatFriend>) getFirsts()) {
            if (bean.getSeconds().isEmpty()) {
                continue;
            }
            result.add(bean.getDescription());
            for (ChatUser user : (List<ChatUser>) bean.getSeconds()) {
                result.add(user.insert().prepareGroup());
            }
        }
    }

    public static ChatFriend fromJson(String json) {
        return new Gson().fromJson(json, ChatFriend.class);
    }

    public String getDescription() {
        return description;
    }

    public List getAllMembers() {
        List result = new ArrayList();
        collectMembers(result);
        return result;
    }

    public List getFirsts() {
        return Optional.ofNullable(lvFirsts).orElseGet(ArrayList::new);
    }

    public List getSeconds() {
        return Optional.ofNullable(lvSeconds).orElseGet(ArrayList::new);
    }
}
