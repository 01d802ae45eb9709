package com.zalroria.android.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Update;

import java.util.ArrayList;
import java.util.List;

@Dao
public abstract class BaseDao<T> {

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    public abstract Long insert(T entity);

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    public abstract List<Long> insertAllReturningIds(List<T> entities);

    @Update
    public abstract void update(T entity);

    @Update
    public abstract void updateAll(List<T> entities);

    // Inserts the row; when the insert was ignored (-1), the existing row is updated instead.
    public void insertOrUpdate(T entity) {
        Long id = insert(entity);
        if (id == -1) {
            update(entity);
        }
    }

    // Inserts all rows; those whose insert was ignored (-1) are updated instead.
    public void insertOrUpdateAll(List<T> entities) {
        // The x-th id belongs to entities.get(x), so this loop depends on the ids coming back in the same
        // order as the input list.
        List<Long> ids = insertAllReturningIds(entities);
        List<T> rows = new ArrayList<>();
        for (int x = 0; x < ids.size(); x++) {
            if (ids.get(x) == -1) {
                rows.add(entities.get(x));
            }
        }
        // Skips the update call when every row was newly inserted or when the list is empty.
        if (rows.size() > 0) {
            updateAll(rows);
        }
    }
}
