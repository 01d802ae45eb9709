/*
 * Declares the ChatUser Room queries on top of BaseDao: single-row lookups by account or groupId,
 * a query for rows below an updateTime cutoff, and clearing the table.
 */
package com.zalroria.android.db.dao;

import androidx.room.Dao;
import androidx.room.Query;

import com.zalroria.android.ui.chat.model.ChatUser;

import java.util.List;

@Dao
public abstract class ChatUserDao extends BaseDao<ChatUser> {

    @Query("SELECT * FROM ChatUser WHERE account = :account"
    )
    public abstract ChatUser getByAccount(String account);

    /**
     * Rows whose updateTime is NULL are returned as well.
     */
    @Query("SELECT * FROM ChatUser WHERE updateTime is null OR updateTime < :updatedBefore"
    )
    public abstract List<ChatUser> getUpdatedBefore(long updatedBefore);

    @Query("SELECT * FROM ChatUser WHERE groupId = :groupId"
    )
    public abstract ChatUser getByGroupId(String groupId);

    @Query("DELETE FROM ChatUser"
    )
    public abstract void deleteAll();

}
