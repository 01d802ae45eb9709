package com.zalroria.android.db.dao;

import androidx.room.Dao;

import java.util.ArrayList;
import java.util.List;

@Dao
public abstract class BaseDao<T> {

    public abstract Long insert(T m);

    public abstract List<Long> insertAllReturningIds(List<T> m);

    public abstract void update(T m);

    public abstract void insertAllRows(List<T> m);

    // Inserts the row; when the insert was ignored (-1), the existing row is updated instead.
    public void insertIfAbsent(T m) {
        Long id = insert(m);
        if (id == -1) {
            update(m);
        }
    }

    // Inserts all rows; those whose insert was ignored (-1) are updated instead.
    public void insertAllIfAbsent(List<T> m) {
        // The x-th id belongs to m.get(x), so this loop depends on the ids coming back in the same
        // order as the input list.
        List<Long> ids = insertAllReturningIds(m);
        List<T> rows = new ArrayList<>();
        for (int x = 0; x < ids.size(); x++) {
            if (ids.get(x) == -1) {
                rows.add(m.get(x));
            }
        }
        // Skips the update call when every row was newly inserted or when the list is empty.
        if (rows.size() > 0) {
            insertAllRows(rows);
        }
    }
}
