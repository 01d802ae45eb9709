package com.zalroria.android.db.dao;

import androidx.room.Dao;
import androidx.room.Query;
import androidx.room.Transaction;

import com.zalroria.android.ui.chat.model.ChatGroup;

import java.util.List;

@Dao
abstract public class ChatGroupDao extends BaseDao<ChatGroup> {

    @Query("DELETE FROM ChatGroup")
    public abstract void deleteAllRows();

    /**
     * Row 1 is kept here and in findListById, but findAllGroups (id > 1) leaves it out.
     */
    @Query("DELETE FROM ChatGroup WHERE id != 1")
    public abstract void deleteAllOthers();

    @Query("DELETE FROM ChatGroup WHERE id == :gid")
    public abstract void deleteById(int gid);

    /**
     * The delete and insert share one transaction, so a failed insert also rolls back the delete.
     */
    @Transaction
    public void replaceGroup(int gid, List<ChatGroup> items) {
        deleteById(gid);
        insertOrUpdateAll(items);
    }

    @Transaction
    public void replaceAll(List<ChatGroup> items) {
        deleteAllRows();
        insertOrUpdateAll(items);
    }

    @Transaction
    public void replaceAllOthers(List<ChatGroup> items) {
        deleteAllOthers();
        insertOrUpdateAll(items);
    }

    /**
     * Returns row 1 plus row gid. When gid is 1, only one row comes back.
     */
    @Query("SELECT * FROM ChatGroup where id in (1,:gid)")
    public abstract List<ChatGroup> findListById(int gid);

    @Query("SELECT * FROM ChatGroup WHERE id = :id")
    abstract public ChatGroup findByUid(String id);

    @Query("SELECT * FROM ChatGroup")
    abstract public List<ChatGroup> findAll();

    @Query("SELECT * FROM ChatGroup WHERE id > 1")
    abstract public List<ChatGroup> findAllGroups();

    @Query("DELETE FROM ChatGroup")
    public abstract void deleteEverything();
}
