package com.zalroria.android.db.dao;

import androidx.room.Dao;

import com.zalroria.android.ui.mail.model.MailFolder;

import java.util.List;

/**
 * Access for MailFolder rows, which are keyed by folderName.
 */
@Dao
public abstract class MailFolderDao extends BaseDao<MailFolder> {

    public abstract MailFolder getByName(String folderName);

    public abstract List<MailFolder> getAll();

    public abstract List<MailFolder> getAllExcluding(String excludedFolderName);

    public abstract void deleteAll();

    /**
     * Deleting first keeps the OR IGNORE inserts from skipping folders that are already stored.
     */
    public void replaceAll(List<MailFolder> folders) {
        deleteAll();
        insertAllReturningIds(folders);
    }
}
