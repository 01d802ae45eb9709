/*
 * Keeps HomeItem rows through BaseDao; replaceAll clears the table and inserts the new list in one
 * transaction, so a failed insert leaves the old rows in place.
 */
package com.zalroria.android.db.dao;

import androidx.room.Dao;
import androidx.room.Query;
import androidx.room.Transaction;

import com.zalroria.android.ui.home.model.HomeItem;

import java.util.List;

@Dao
public abstract class HomeItemDao extends BaseDao<HomeItem> {

    @Transaction
    public void replaceAll(List<HomeItem> homeItems) {
        deleteAll();
        insertAllReturningIds(homeItems);
    }

    @Query("SELECT * FROM HomeItem")
    public abstract List<HomeItem> getAll();

    @Query("DELETE FROM HomeItem")
    public abstract void deleteAll();

}
