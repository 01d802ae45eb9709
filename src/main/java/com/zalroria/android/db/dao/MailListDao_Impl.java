/*
 * Stores MailList rows, each a folder name plus a bean list kept as text, through Room. Every
 * method runs its SQL inside DBUtil.performBlocking on the held database. Writes use a read-write
 * transaction, while getByName uses a read-only connection with no transaction. Two adapters,
 * built once in the constructor, hold the insert and update SQL and bind an entity's fields to it.
 * Converters encodes bean lists on the way in and decodes them on the way out.
 */
package com.zalroria.android.db.dao;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.zalroria.android.db.Converters;
import com.zalroria.android.ui.mail.model.MailList;

import java.util.Collections;
import java.util.List;

import kotlin.Unit;

@SuppressWarnings("unchecked")
public final class MailListDao_Impl extends MailListDao {
    private final RoomDatabase database;

    private final EntityInsertAdapter<MailList> insertAdapter;

    private final EntityDeleteOrUpdateAdapter<MailList> updateAdapter;

    /**
     * Both adapters must exist before any write method runs, since those methods pass their
     * connection straight to one of them.
     */
    public MailListDao_Impl(@NonNull final RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertAdapter<MailList>() {
            @Override
            protected void bind(@NonNull SQLiteStatement statement, @NonNull MailList entity) {
                // A null folder name is bound as SQL NULL rather than as text; the same null check
                // repeats for every parameter below.
                if (entity.getFolderName() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindText(1, entity.getFolderName());
                }
                final String _tmp = Converters.encodeListOrEmpty(entity.getBeans());
                if (_tmp == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, _tmp);
                }
            }

            @Override
            @NonNull
            protected String createQuery() {
                // OR IGNORE skips a row that breaks a table constraint instead of raising an
                // error.
                return "INSERT OR IGNORE INTO `MailList` (`thisFolderName`,`beanList`) VALUES (?,?)";
            }
        };
        this.updateAdapter = new EntityDeleteOrUpdateAdapter<MailList>() {
            @Override
            protected void bind(@NonNull SQLiteStatement statement, @NonNull MailList entity) {
                if (entity.getFolderName() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindText(1, entity.getFolderName());
                }
                final String _tmp = Converters.encodeListOrEmpty(entity.getBeans());
                if (_tmp == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, _tmp);
                }
                // Parameter 3 feeds the WHERE clause with the same name as parameter 1, so the key
                // never changes and only beanList is rewritten; for example, folder "Inbox"
                // updates the row whose thisFolderName is "Inbox".
                if (entity.getFolderName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, entity.getFolderName());
                }
            }

            @Override
            @NonNull
            protected String createQuery() {
                return "UPDATE OR ABORT `MailList` SET `thisFolderName` = ?,`beanList` = ? WHERE `thisFolderName` = ?";
            }
        };
    }

    @Override
    public void update(@NonNull final MailList item) {
        // The arguments are read-only false and in-transaction true, so the update commits or
        // rolls back as one unit.
        DBUtil.performBlocking(this.database, false, true, (_connection) -> {
            updateAdapter.handle(_connection, item);
            return null;
        });
    }

    @Override
    @NonNull
    public List<Long> insertAllReturningIds(@NonNull final List<MailList> items) {
        return DBUtil.performBlocking(this.database, false, true, (_connection) -> insertAdapter.insertAndReturnIdsList(_connection, items));
    }

    @Override
    public void updateAll(@NonNull final List<MailList> items) {
        DBUtil.performBlocking(this.database, false, true, (_connection) -> {
            // Every item is updated inside the one transaction opened here.
            updateAdapter.handleMultiple(_connection, items);
            return null;
        });
    }

    @Override
    public void deleteAll() {
        DBUtil.performBlocking(this.database, false, true, (_connection) -> {
            // SQLite matches table names case-insensitively, so "maillist" here and "mailList" in
            // getByName both name the MailList table.
            final String _sql = "DELETE FROM maillist";
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                // One step runs the DELETE, and the finally block closes the statement even if the
                // step throws.
                _stmt.step();
            } finally {
                _stmt.close();
            }
            return null;
        });
    }

    @Override
    @Nullable
    public MailList getByName(@NonNull final String name) {
        // Read-only true and in-transaction false, because a plain lookup needs no write
        // transaction.
        return DBUtil.performBlocking(this.database, true, false, (_connection) -> {
            final String _sql = "SELECT * FROM mailList WHERE thisFolderName == ?";
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                if (name == null) {
                    _stmt.bindNull(1);
                } else {
                    _stmt.bindText(1, name);
                }
                // Columns are looked up by name, so the read does not depend on column order in
                // SELECT *; a missing column throws.
                final int _columnIndexOfThisFolderName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "thisFolderName");
                final int _columnIndexOfBeans = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "beanList");
                final MailList _result;
                // step returns false when no row matches, which gives a null result; only the
                // first matching row is read.
                if (_stmt.step()) {
                    _result = new MailList();
                    final String _tmpThisFolderName;
                    if (_stmt.isNull(_columnIndexOfThisFolderName)) {
                        _tmpThisFolderName = null;
                    } else {
                        _tmpThisFolderName = _stmt.getText(_columnIndexOfThisFolderName);
                    }
                    _result.setThisFolderName(_tmpThisFolderName);
                    final String _tmp;
                    if (_stmt.isNull(_columnIndexOfBeans)) {
                        _tmp = null;
                    } else {
                        _tmp = _stmt.getText(_columnIndexOfBeans);
                    }
                    _result.setBeans(Converters.mailBeansFromJsonSafe(_tmp));
                } else {
                    _result = null;
                }
                return _result;
            } finally {
                _stmt.close();
            }
        });
    }

    @Override
    @Nullable
    public Long insert(@NonNull final MailList item) {
        return DBUtil.performBlocking(this.database, false, true, (_connection) -> insertAdapter.insertAndReturnId(_connection, item));
    }

    @Override
    public void insertOrUpdate(@NonNull final MailList item) {
        DBUtil.performBlocking(this.database, false, true, (_connection) -> {
            // The parent's insertOrUpdate runs on this thread inside the write transaction opened
            // here.
            super.insertOrUpdate(item);
            return Unit.INSTANCE;
        });
    }

    // This DAO needs no type converter classes.
    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        // Collections.emptyList returns an immutable list, so callers cannot add to it.
        return Collections.emptyList();
    }
}
