package com.zalroria.android.db.dao;

import androidx.room.Dao;

import com.zalroria.android.ui.mail.model.MailList;

/**
 * Access for MailList rows. Inserts and updates are inherited from BaseDao.
 */
@Dao
public abstract class MailListDao extends BaseDao<MailList> {

    public abstract MailList getByName(String name);

    public abstract void deleteAll();
}
