/*
 * Maps CalendarNotify objects to the five-column CalendarNotify table and back, for the abstract
 * CalendarNotifyDao. Unlike the event mapping, it reads and writes through getters and setters.
 * The constructor builds an insert adapter and an update adapter that bind fields in the same
 * order. Writes run in write transactions through DBUtil.performBlocking, and getAll reads every
 * row on a read-only connection, decoding the alert list with Converters.
 */
package com.zalroria.android.db.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import com.zalroria.android.db.Converters;
import com.zalroria.android.ui.calendar.model.CalendarNotify;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CalendarNotifyDao_Impl extends CalendarNotifyDao {
  // Each method borrows a connection from this database through DBUtil.performBlocking.
  private final RoomDatabase __db;

  // Shared by insert and insertAllReturningIds; it holds no per-call state.
  private final EntityInsertAdapter<CalendarNotify> __insertAdapterOfCalendarNotify;

  // Shared by update and updateAll; it binds six values, the last one being the WHERE key.
  private final EntityDeleteOrUpdateAdapter<CalendarNotify> __updateAdapterOfCalendarNotify;

  public CalendarNotifyDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfCalendarNotify = new EntityInsertAdapter<CalendarNotify>() {
      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final CalendarNotify entity) {
        // The id is bound as an integer with no null check; title and content become NULL when
        // absent.
        statement.bindLong(1, entity.getId());
        if (entity.getTitle() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getTitle());
        }
        if (entity.getContent() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getContent());
        }
        statement.bindLong(4, entity.getTime());
        // The alert list is stored as one text value from Converters.encodeList and decoded in
        // getAll with Converters.alertsFromJson; a null encoding stores NULL.
        final String _tmp = Converters.encodeList(entity.getCalAlertList());
        if (_tmp == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, _tmp);
        }
      }

      @Override
      @NonNull
      protected String createQuery() {
        // OR IGNORE skips a notification that would break a constraint, such as an id already
        // stored, so insert never replaces an existing row.
        return "INSERT OR IGNORE INTO `CalendarNotify` (`id`,`title`,`content`,`time`,`calAlertList`) VALUES (?,?,?,?,?)";
      }
    };
    this.__updateAdapterOfCalendarNotify = new EntityDeleteOrUpdateAdapter<CalendarNotify>() {
      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final CalendarNotify entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getTitle() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getTitle());
        }
        if (entity.getContent() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getContent());
        }
        statement.bindLong(4, entity.getTime());
        final String _tmp = Converters.encodeList(entity.getCalAlertList());
        if (_tmp == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, _tmp);
        }
        // Position 6 repeats the id for the WHERE clause, so the update touches only the row whose
        // id matches this notification.
        statement.bindLong(6, entity.getId());
      }

      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR ABORT `CalendarNotify` SET `id` = ?,`title` = ?,`content` = ?,`time` = ?,`calAlertList` = ? WHERE `id` = ?";
      }
    };
  }

  @Override
  public Long insert(final CalendarNotify data) {
    // Runs in a write transaction and returns the row id the adapter reports for this single
    // insert.
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      return __insertAdapterOfCalendarNotify.insertAndReturnId(_connection, data);
    });
  }

  @Override
  public void update(final CalendarNotify data) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // Changes only the row matching the id; a notification with no stored row is not inserted
      // here.
      __updateAdapterOfCalendarNotify.handle(_connection, data);
      return (Object) null;
    });
  }

  @Override
  public void insertOrUpdate(final CalendarNotify data) {
    // Runs the inherited implementation inside a write transaction.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      CalendarNotifyDao_Impl.super.insertOrUpdate(data);
      // The void method discards this value; it is returned only because the block must yield one.
      return Unit.INSTANCE;
    });
  }

  @Override
  public List<Long> insertAllReturningIds(final List<CalendarNotify> dataList) {
    // All rows are inserted in one transaction, so a failure rolls back the whole batch.
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      return __insertAdapterOfCalendarNotify.insertAndReturnIdsList(_connection, dataList);
    });
  }

  @Override
  public void updateAll(final List<CalendarNotify> dataList) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __updateAdapterOfCalendarNotify.handleMultiple(_connection, dataList);
      return (Object) null;
    });
  }

  @Override
  public void deleteAll() {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final String _sql = "DELETE FROM calendarnotify";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // A single step runs the DELETE and removes every row; the finally block closes the
        // statement even if it throws.
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return (Object) null;
    });
  }

  @Override
  @NonNull
  public List<CalendarNotify> getAll() {
    // The query has no ORDER BY, so SQL does not define the order of the returned list.
    final String _sql = "SELECT * FROM calendarnotify";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
        final int _columnIndexOfContent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "content");
        final int _columnIndexOfTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "time");
        final int _columnIndexOfCalAlertList = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "calAlertList");
        final List<CalendarNotify> _result = new ArrayList<CalendarNotify>();
        while (_stmt.step()) {
          final CalendarNotify _item;
          _item = new CalendarNotify();
          final int _tmpId;
          // The id is read as a 64-bit value and narrowed to int before being passed to setId.
          _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          _item.setId(_tmpId);
          final String _tmpTitle;
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _stmt.getText(_columnIndexOfTitle);
          }
          _item.setTitle(_tmpTitle);
          final String _tmpContent;
          if (_stmt.isNull(_columnIndexOfContent)) {
            _tmpContent = null;
          } else {
            _tmpContent = _stmt.getText(_columnIndexOfContent);
          }
          _item.setContent(_tmpContent);
          final long _tmpTime;
          _tmpTime = _stmt.getLong(_columnIndexOfTime);
          _item.setTime(_tmpTime);
          final String _tmp;
          if (_stmt.isNull(_columnIndexOfCalAlertList)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_columnIndexOfCalAlertList);
          }
          // A NULL column is handed to alertsFromJson as null, so the converter decides what an
          // absent alert list becomes.
          _item.setCalAlertList(Converters.alertsFromJson(_tmp));
          _result.add(_item);
        }
        // Empty when the table has no rows; the list is never null.
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Converters is only called through static methods, so there are no converter instances to
  // supply and the list is empty.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
