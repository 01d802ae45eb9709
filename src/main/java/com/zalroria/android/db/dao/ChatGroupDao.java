/*
 * Stores chat groups in a table where row id 1 is special: findByType always returns it alongside
 * the requested id, and deleteRecent spares it. Each replace method deletes and then reinserts
 * inside one transaction, so readers never see the table half-replaced.
 */
package com.zalroria.android.db.dao;

import androidx.room.Dao;
import androidx.room.Query;
import androidx.room.Transaction;

import com.zalroria.android.ui.chat.model.ChatGroup;

import java.util.List;

@Dao
abstract public class ChatGroupDao extends BaseDao<ChatGroup> {

    @Query("DELETE FROM ChatGroup")
    public abstract void deleteLineGroups();

    /**
     * Row 1 is kept here and in findByType, but findRecent (id > 1) leaves it out.
     */
    @Query("DELETE FROM ChatGroup WHERE id != 1")
    public abstract void deleteRecent();

    @Query("DELETE FROM ChatGroup WHERE id == :gid")
    public abstract void deleteByType(int gid);

    @Transaction
    public void replaceByType(int gid, List<ChatGroup> items) {
        // Delete comes first so stale rows with that id are gone before the new list is written;
        // for example, replaceByType(3, items) clears row 3, then inserts items.
        deleteByType(gid);
        insertOrUpdateAll(items);
    }

    @Transaction
    public void replaceLineGroups(List<ChatGroup> items) {
        deleteLineGroups();
        insertOrUpdateAll(items);
    }

    @Transaction
    public void replaceRecent(List<ChatGroup> items) {
        deleteRecent();
        insertOrUpdateAll(items);
    }

    /**
     * For gid 3 this returns rows 1 and 3; for gid 1 only row 1.
     */
    @Query("SELECT * FROM ChatGroup where id in (1,:gid)")
    public abstract List<ChatGroup> findByType(int gid);

    @Query("SELECT * FROM ChatGroup WHERE id = :id")
    abstract public ChatGroup findByGroupId(String id);

    @Query("SELECT * FROM ChatGroup")
    abstract public List<ChatGroup> findLineGroups();

    @Query("SELECT * FROM ChatGroup WHERE id > 1")
    abstract public List<ChatGroup> findRecent();

    @Query("DELETE FROM ChatGroup")
    public abstract void deleteEverything();
}
