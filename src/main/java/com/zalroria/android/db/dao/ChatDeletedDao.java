package com.zalroria.android.db.dao;

import androidx.room.Dao;
import androidx.room.Query;

import com.zalroria.android.ui.chat.model.ChatDeleted;

/**
 * DAO for ChatDeleted rows. It adds an id lookup to the inherited writes.
 */
@Dao
public abstract class ChatDeletedDao extends BaseDao<ChatDeleted> {

    /**
     * Looks up a row by id; returns null when there is none.
     */
    @Query("select * from chatdeleted where id = :id")
    public abstract ChatDeleted getById(int id);

}
