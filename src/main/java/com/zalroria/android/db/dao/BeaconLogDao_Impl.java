/*
 * Implements the BeaconLog DAO with three adapters built once in the constructor, plus statements
 * prepared per call for the full delete and the full read. A log's three values map onto the table
 * as timestamp into `id`, message into `logDate` and type into `deviceId`, and the read maps them
 * back the same way. Because the timestamp fills `id`, updates and deletes find their row by the
 * log's timestamp. Writes run through DBUtil.performBlocking inside a transaction; getAll runs
 * read-only without one.
 */
package com.zalroria.android.db.dao;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import com.zalroria.android.ui.beacon.model.BeaconLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class BeaconLogDao_Impl extends BeaconLogDao {
  private final RoomDatabase __db;

  // Writes a log's three values through INSERT OR IGNORE; the same adapter serves single and batch
  // inserts.
  private final EntityInsertAdapter<BeaconLog> __insertAdapterOfBeaconLog;

  // Binds the timestamp twice, as the new `id` and as the WHERE key.
  private final EntityDeleteOrUpdateAdapter<BeaconLog> __updateAdapterOfBeaconLog;

  // Binds only the timestamp, the key a delete matches on.
  private final EntityDeleteOrUpdateAdapter<BeaconLog> __deleteAdapterOfBeaconLog;

  public BeaconLogDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfBeaconLog = new EntityInsertAdapter<BeaconLog>() {
      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final BeaconLog entity) {
        // The timestamp is a long bound with no null branch; message and type become NULL when
        // their getters return null.
        statement.bindLong(1, entity.getTimestamp());
        if (entity.getMessage() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getMessage());
        }
        if (entity.getType() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getType());
        }
      }

      @Override
      @NonNull
      protected String createQuery() {
        // nullif(?, 0) stores NULL in `id` when the timestamp is 0; any other timestamp is stored
        // as given.
        return "INSERT OR IGNORE INTO `BeaconLog` (`id`,`logDate`,`deviceId`) VALUES (nullif(?, 0),?,?)";
      }
    };
    this.__updateAdapterOfBeaconLog = new EntityDeleteOrUpdateAdapter<BeaconLog>() {
      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final BeaconLog entity) {
        statement.bindLong(1, entity.getTimestamp());
        if (entity.getMessage() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getMessage());
        }
        if (entity.getType() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getType());
        }
        // Placeholder 4 is the WHERE key; since the SET also writes the timestamp to `id`, the row
        // keeps its key, and a timestamp with no matching row leaves the table unchanged.
        statement.bindLong(4, entity.getTimestamp());
      }

      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR ABORT `BeaconLog` SET `id` = ?,`logDate` = ?,`deviceId` = ? WHERE `id` = ?";
      }
    };
    this.__deleteAdapterOfBeaconLog = new EntityDeleteOrUpdateAdapter<BeaconLog>() {
      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final BeaconLog entity) {
        // A log whose timestamp matches no `id` deletes nothing and raises no error.
        statement.bindLong(1, entity.getTimestamp());
      }

      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `BeaconLog` WHERE `id` = ?";
      }
    };
  }

  @Override
  @Nullable
  public Long insert(@NonNull final BeaconLog entity) {
    // Returns the new row's rowid, or -1 when OR IGNORE skipped the row, the value
    // BaseDao.insertOrUpdate tests.
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      return __insertAdapterOfBeaconLog.insertAndReturnId(_connection, entity);
    });
  }

  @Override
  @NonNull
  public List<Long> insertAllReturningIds(@NonNull final List<BeaconLog> entities) {
    // Ids come back in the order of entities, with -1 for each skipped row.
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      return __insertAdapterOfBeaconLog.insertAndReturnIdsList(_connection, entities);
    });
  }

  @Override
  public void update(@NonNull final BeaconLog entity) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __updateAdapterOfBeaconLog.handle(_connection, entity);
      return null;
    });
  }

  @Override
  public void updateAll(@NonNull final List<BeaconLog> entities) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __updateAdapterOfBeaconLog.handleMultiple(_connection, entities);
      return null;
    });
  }

  @Override
  public void delete(@NonNull final List<BeaconLog> logs) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // Runs the delete once per log inside one transaction; an empty list deletes nothing.
      __deleteAdapterOfBeaconLog.handleMultiple(_connection, logs);
      return null;
    });
  }

  @Override
  public void deleteAll() {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // The statement is prepared on every call and closed in finally, so it is released even when
      // step throws.
      final String _sql = "DELETE FROM beaconlog";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  @Override
  public List<BeaconLog> getAll() {
    final String _sql = "SELECT * FROM beaconlog";
    // The flags true, false run the read as read-only and outside a transaction.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Columns are looked up by name once before the loop, so a missing column throws before
        // any row is read; `id` fills timestamp, `logDate` message and `deviceId` type.
        final int _columnIndexOfTimestamp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfMessage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "logDate");
        final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deviceId");
        final List<BeaconLog> _result = new ArrayList<BeaconLog>();
        while (_stmt.step()) {
          final BeaconLog _item;
          _item = new BeaconLog();
          final long _tmpTimestamp;
          // getLong on a NULL `id` returns 0, so such a row comes back with timestamp 0.
          _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp);
          _item.setTimestamp(_tmpTimestamp);
          final String _tmpMessage;
          // Each text column is checked for NULL first, so a NULL reads back as a null String
          // rather than text.
          if (_stmt.isNull(_columnIndexOfMessage)) {
            _tmpMessage = null;
          } else {
            _tmpMessage = _stmt.getText(_columnIndexOfMessage);
          }
          _item.setMessage(_tmpMessage);
          final String _tmpType;
          if (_stmt.isNull(_columnIndexOfType)) {
            _tmpType = null;
          } else {
            _tmpType = _stmt.getText(_columnIndexOfType);
          }
          _item.setType(_tmpType);
          _result.add(_item);
        }
        // An empty table yields an empty list, never null.
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No type converters are needed; every column is read and written as a long or text.
    return Collections.emptyList();
  }
}
