package com.zalroria.android.ui.chat.adapter;

import com.zalroria.android.ui.chat.model.ChatGroup;
import com.zalroria.android.ui.chat.model.ChatLine;

import java.util.List;

/**
 * Rows of the LINE tab: the LINE users bound to the account (direct chats) followed by the LINE
 * groups. Rows, clicks and broadcasts work as in the group list.
 */
public class ChatLineAdapter extends ChatGroupAdapter {

    public ChatLineAdapter(boolean selectMode) {
        super(selectMode);
    }

    public void replaceItems(List groups) {
        items.clear();
        items.addAll(groups);
        notifyDataSetChanged();
        saveUnreadCount();
    }

    /**
     * Shows the server's answer; the rows (types 7 and 8) replace the stored LINE rows, which the
     * next start shows first.
     */
    public void showLine(ChatLine line) {
        List rows = line.getBindUserGroups();
        rows.addAll(line.refreshGroups());
        ChatGroup.saveGroupList(rows);
        replaceItems(rows);
    }

    @Override
    protected String getCountKey() {
        return "chat_line_count";
    }
}
