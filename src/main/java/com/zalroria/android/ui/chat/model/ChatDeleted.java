/*
 * Room entity that records deleted chat messages by integer id. Static helpers turn messages into
 * rows, check whether an id is stored and insert rows in a batch.
 */
package com.zalroria.android.ui.chat.model;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.zalroria.android.db.AppDatabase;

import java.util.ArrayList;
import java.util.List;

@Entity
public class ChatDeleted {
    @PrimaryKey
    @ColumnInfo(name = "id")
    public int messageId;

    /**
     * The row key is the sender's conversation id, so isDeleted must be queried with that same
     * value.
     */
    public static ChatDeleted fromMessage(ChatMessage msg) {
        return new ChatDeleted(msg.getFrom().getConversationId());
    }

    public static boolean isDeleted(int id) {
        return AppDatabase.getInstance().getChatDeletedDao().getById(id) != null;
    }

    /**
     * Converts every message first, then writes them all in one DAO call.
     */
    public static void saveAll(List chatMessages) {
        List result = new ArrayList();
        for (ChatMessage msg : (List<ChatMessage>) chatMessages) {
            result.add(fromMessage(msg));
        }
        AppDatabase.getInstance().getChatDeletedDao().insertAllReturningIds(result);
    }

    public ChatDeleted(int messageId) {
        this.messageId = messageId;
    }
}
