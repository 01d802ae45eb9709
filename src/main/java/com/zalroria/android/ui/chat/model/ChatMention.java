/*
 * Mention token for the mentions editor: the id and display name come from a user, and the start
 * and end offsets are set through the Mentionable methods.
 */
package com.zalroria.android.ui.chat.model;

import com.zalroria.android.custom.ui.mentions.Mentionable;

public class ChatMention implements Mentionable {

    private String id;
    private String name;
    private int start;
    private int end;

    /**
     * Uses the account as the id. Offsets stay 0 until setStart and setEnd are called.
     */
    public static ChatMention fromUser(ChatUser user) {
        ChatMention mention = new ChatMention();
        mention.setId(user.getAccount());
        mention.setName(user.getName());
        return mention;
    }

    @Override
    public void setStart(int start) {
        this.start = start;
    }

    @Override
    public int getEnd() {
        return end;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public void setEnd(int end) {
        this.end = end;
    }

    @Override
    public int getStart() {
        return start;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }
}
