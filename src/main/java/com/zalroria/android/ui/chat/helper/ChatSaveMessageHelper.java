/*
 * Cleans one chat's message list and writes it to an internal file as JSON, and is meant to run as
 * a Runnable at background priority. run removes the first "unread" marker, then duplicate ids,
 * then messages of other groups. It then sorts what is left with MessageSorter and writes it under
 * the key built from chatId. The list is the caller's own object: every step edits it in place,
 * and it is cleared after the write. Any exception is printed and the save is dropped.
 */
package com.zalroria.android.ui.chat.helper;

import com.zalroria.android.ui.chat.ChatUtil;
import com.zalroria.android.ui.chat.model.ChatMessage;
import com.zalroria.android.utils.FileUtil;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * 保存聊天记录到本地
 */
public class ChatSaveMessageHelper implements Runnable {
    private static final String LOG_TAG = ChatSaveMessageHelper.class.getSimpleName();

    private final String chatId;
    /**
     * Not copied; the helper edits and finally empties this same list.
     */
    private final List<ChatMessage> messages;

    public static ChatSaveMessageHelper create(String chatId, List<ChatMessage> messages) {
        return new ChatSaveMessageHelper(chatId, messages);
    }

    private void removeDuplicates(List<ChatMessage> messages) {
        Set<String> idSet = new HashSet<>();
        Iterator<ChatMessage> iterator = messages.iterator();
        while (iterator.hasNext()) {
            ChatMessage message = iterator.next();
            String id = message.getId();
            // HashSet.add returns false for an id already seen, so the first occurrence stays.
            // Example: ids a, b, a, c become a, b, c.
            if (!idSet.add(id)) {
                iterator.remove();
            }
        }
    }

    private void removeOtherGroups(List<ChatMessage> messages) {
        Iterator<ChatMessage> iterator = messages.iterator();
        while (iterator.hasNext()) {
            ChatMessage message = iterator.next();
            if (message.isOtherGroupId(chatId)) {
                iterator.remove();
            }
        }
    }

    private void removeFirstUnread(List<ChatMessage> messages) {
        Iterator<ChatMessage> iterator = messages.iterator();
        while (iterator.hasNext()) {
            ChatMessage message = iterator.next();
            if (message.getType().equals("unread")) {
                iterator.remove();
                // Only the first unread entry is dropped; any later ones are kept.
                break;
            }
        }
    }

    private void saveToFile(List<ChatMessage> messages) {
        Collections.sort(messages, new ChatMessage.MessageSorter());
        String key = ChatUtil.buildChatKey(chatId);
        FileUtil.writeInternalFile(key, new Gson().toJson(messages));
        // After the write the caller's list is left empty once run finishes.
        messages.clear();
    }

    private ChatSaveMessageHelper(String chatId, List<ChatMessage> messages) {
        this.chatId = chatId;
        this.messages = messages;
    }

    @Override
    public void run() {
        Logger.t(LOG_TAG).d("Saving Message..." + chatId);
            // Lowers the priority of whichever thread runs this, not of the thread that created
            // the helper.
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
            try {
                removeFirstUnread(messages);
                removeDuplicates(messages);
                removeOtherGroups(messages);
                saveToFile(messages);
            } catch (Exception e) {
                e.printStackTrace();
            }
    }
}
