/*
 * Declares the Room queries for mail folders, which are looked up by folderName. replaceAll swaps
 * the table's entire contents for a given list.
 */
package com.zalroria.android.db.dao;

import androidx.room.Dao;
import androidx.room.Query;

import com.zalroria.android.ui.mail.model.MailFolder;

import java.util.List;

@Dao
public abstract class MailFolderDao extends BaseDao<MailFolder> {

    @Query("SELECT * FROM mailfolder WHERE folderName = :folderName")
    public abstract MailFolder getByName(String folderName);

    @Query("SELECT * FROM mailfolder")
    public abstract List<MailFolder> getAll();

    @Query("SELECT * FROM mailfolder WHERE folderName != :excludedFolderName")
    public abstract List<MailFolder> getAllExcluding(String excludedFolderName);

    @Query("DELETE FROM mailfolder")
    public abstract void deleteAll();

    /**
     * Deleting first means the inserts never meet an existing key and so are never skipped;
     * MailFolderDao_Impl runs both calls in one transaction.
     */
    public void replaceAll(List<MailFolder> folders) {
        deleteAll();
        insertAllReturningIds(folders);
    }
}
