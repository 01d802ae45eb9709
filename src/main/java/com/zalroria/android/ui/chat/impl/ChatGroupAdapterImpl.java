/*
 * Callbacks a chat group list screen implements: showing group info, applying incoming message
 * events, removing a group, saving unread counts and refreshing.
 */
package com.zalroria.android.ui.chat.impl;

import com.zalroria.android.ui.chat.model.ChatGroup;
import com.zalroria.android.ui.chat.model.ChatMessage;

public interface ChatGroupAdapterImpl {
    void showGroupInfo(ChatGroup group);
    void onGroupTransferred(ChatMessage m);
    void updateMessage(ChatMessage m);
    void onMemberLeft(ChatMessage m);
    void removeGroup(String groupId, boolean remove);
    void saveUnreadCount();
    void onMembersChanged(ChatMessage m);
    void onNewMessage(ChatMessage m);
    void onRefresh();
}
