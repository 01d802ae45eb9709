/*
 * Declares the Room queries for mail lists: looking up one list by thisFolderName, and deleting
 * every stored list.
 */
package com.zalroria.android.db.dao;

import androidx.room.Dao;
import androidx.room.Query;

import com.zalroria.android.ui.mail.model.MailList;

@Dao
public abstract class MailListDao extends BaseDao<MailList> {

    @Query("SELECT * FROM mailList WHERE thisFolderName == :name")
    public abstract MailList getByName(String name);

    @Query("DELETE FROM maillist")
    public abstract void deleteAll();
}
