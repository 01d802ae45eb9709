/*
 * Adds a lookup of a single notice by id to the operations ChatNotice inherits from BaseDao.
 */
package com.zalroria.android.db.dao;

import androidx.room.Dao;
import androidx.room.Query;

import com.zalroria.android.ui.chat.model.ChatNotice;

@Dao
abstract public class ChatNoticeDao extends BaseDao<ChatNotice> {

    @Query("SELECT * FROM chatnotice WHERE id = :id")
    public abstract ChatNotice findById(int id);

}
