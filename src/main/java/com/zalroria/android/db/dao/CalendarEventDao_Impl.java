/*
 * Maps CalendarEvent objects to rows of the CalendarEvent table and back, for the abstract
 * CalendarEventDao. The constructor builds one insert adapter and one update adapter, which bind
 * the same eighteen fields in the same column order. The insert, update and list methods pass
 * entities to those adapters. Every write runs through DBUtil.performBlocking inside a write
 * transaction, while getEventsBetween uses a read-only connection and rebuilds each event column
 * by column. The invitee and alert lists are stored as text produced by Converters and are decoded
 * again on read.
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
import com.zalroria.android.ui.calendar.model.CalendarEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CalendarEventDao_Impl extends CalendarEventDao {
  // The database that every method borrows a connection from through DBUtil.performBlocking; each
  // call opens its own scope on it, so no connection or statement outlives a method call.
  private final RoomDatabase __db;

  // Built once in the constructor and reused for every insert call; it holds no per-call state, so
  // sharing it across calls is fine.
  private final EntityInsertAdapter<CalendarEvent> __insertAdapterOfCalendarEvent;

  // Built once in the constructor and shared by update and updateAll; it binds nineteen values,
  // one more than the insert adapter.
  private final EntityDeleteOrUpdateAdapter<CalendarEvent> __updateAdapterOfCalendarEvent;

  // Only stores the database and creates the two adapters; nothing touches the database until a
  // DAO method runs.
  public CalendarEventDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfCalendarEvent = new EntityInsertAdapter<CalendarEvent>() {
      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final CalendarEvent entity) {
        // Positions 1 to 18 follow the column list in createQuery; moving a bind without also
        // moving its column would write values into the wrong columns. A null text field is stored
        // as SQL NULL rather than skipped, so every placeholder is always bound.
        if (entity.id == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.id);
        }
        // start, end and key are bound as integers with no null check, unlike the text fields
        // around them.
        statement.bindLong(2, entity.start);
        statement.bindLong(3, entity.end);
        statement.bindLong(4, entity.key);
        if (entity.allDay == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.allDay);
        }
        if (entity.tag == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.tag);
        }
        if (entity.title == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.title);
        }
        if (entity.color == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.color);
        }
        if (entity.place == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, entity.place);
        }
        if (entity.content == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, entity.content);
        }
        if (entity.ownerId == null) {
          statement.bindNull(11);
        } else {
          statement.bindText(11, entity.ownerId);
        }
        if (entity.ownerName == null) {
          statement.bindNull(12);
        } else {
          statement.bindText(12, entity.ownerName);
        }
        if (entity.creatorId == null) {
          statement.bindNull(13);
        } else {
          statement.bindText(13, entity.creatorId);
        }
        if (entity.creatorName == null) {
          statement.bindNull(14);
        } else {
          statement.bindText(14, entity.creatorName);
        }
        if (entity.isPrivate == null) {
          statement.bindNull(15);
        } else {
          statement.bindText(15, entity.isPrivate);
        }
        if (entity.isHoliday == null) {
          statement.bindNull(16);
        } else {
          statement.bindText(16, entity.isHoliday);
        }
        // The invitee list is stored as one text value from Converters.encodeItems; a null result
        // stores NULL, and getEventsBetween decodes the column with Converters.invitesFromJson.
        final String _tmp = Converters.encodeItems(entity.inviteeList);
        if (_tmp == null) {
          statement.bindNull(17);
        } else {
          statement.bindText(17, _tmp);
        }
        // The alert list is encoded with Converters.encodeList and decoded on read with
        // Converters.alertsFromJson; a null encoding stores NULL.
        final String _tmp_1 = Converters.encodeList(entity.alertList);
        if (_tmp_1 == null) {
          statement.bindNull(18);
        } else {
          statement.bindText(18, _tmp_1);
        }
      }

      @Override
      @NonNull
      protected String createQuery() {
        // OR IGNORE makes SQLite skip an entity whose row would break a constraint, such as a
        // duplicate key, instead of failing or replacing it, so insert never overwrites a stored
        // event.
        return "INSERT OR IGNORE INTO `CalendarEvent` (`id`,`start`,`end`,`key`,`allDay`,`tag`,`title`,`color`,`place`,`content`,`ownerId`,`ownerName`,`creatorId`,`creatorName`,`isPrivate`,`isHoliday`,`inviteeList`,`alertList`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }
    };
    this.__updateAdapterOfCalendarEvent = new EntityDeleteOrUpdateAdapter<CalendarEvent>() {
      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final CalendarEvent entity) {
        // Positions 1 to 18 are the SET values, in the same order as the insert adapter, so a
        // column added to one adapter must be added to the other at the same position.
        if (entity.id == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.id);
        }
        statement.bindLong(2, entity.start);
        statement.bindLong(3, entity.end);
        statement.bindLong(4, entity.key);
        if (entity.allDay == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.allDay);
        }
        if (entity.tag == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.tag);
        }
        if (entity.title == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.title);
        }
        if (entity.color == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.color);
        }
        if (entity.place == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, entity.place);
        }
        if (entity.content == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, entity.content);
        }
        if (entity.ownerId == null) {
          statement.bindNull(11);
        } else {
          statement.bindText(11, entity.ownerId);
        }
        if (entity.ownerName == null) {
          statement.bindNull(12);
        } else {
          statement.bindText(12, entity.ownerName);
        }
        if (entity.creatorId == null) {
          statement.bindNull(13);
        } else {
          statement.bindText(13, entity.creatorId);
        }
        if (entity.creatorName == null) {
          statement.bindNull(14);
        } else {
          statement.bindText(14, entity.creatorName);
        }
        if (entity.isPrivate == null) {
          statement.bindNull(15);
        } else {
          statement.bindText(15, entity.isPrivate);
        }
        if (entity.isHoliday == null) {
          statement.bindNull(16);
        } else {
          statement.bindText(16, entity.isHoliday);
        }
        final String _tmp = Converters.encodeItems(entity.inviteeList);
        if (_tmp == null) {
          statement.bindNull(17);
        } else {
          statement.bindText(17, _tmp);
        }
        final String _tmp_1 = Converters.encodeList(entity.alertList);
        if (_tmp_1 == null) {
          statement.bindNull(18);
        } else {
          statement.bindText(18, _tmp_1);
        }
        // Position 19 is the WHERE key, the entity's own id. A null id binds NULL, and because id
        // = NULL is never true in SQL, that update changes no row.
        if (entity.id == null) {
          statement.bindNull(19);
        } else {
          statement.bindText(19, entity.id);
        }
      }

      @Override
      @NonNull
      protected String createQuery() {
        // OR ABORT turns a constraint violation into an error that leaves update or updateAll by
        // an exception, instead of silently skipping the row as the insert does.
        return "UPDATE OR ABORT `CalendarEvent` SET `id` = ?,`start` = ?,`end` = ?,`key` = ?,`allDay` = ?,`tag` = ?,`title` = ?,`color` = ?,`place` = ?,`content` = ?,`ownerId` = ?,`ownerName` = ?,`creatorId` = ?,`creatorName` = ?,`isPrivate` = ?,`isHoliday` = ?,`inviteeList` = ?,`alertList` = ? WHERE `id` = ?";
      }
    };
  }

  // Runs in a write transaction (read-only false, transaction true) and returns the row id that
  // the insert adapter reports for this one entity.
  @Override
  public Long insert(final CalendarEvent data) {
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      return __insertAdapterOfCalendarEvent.insertAndReturnId(_connection, data);
    });
  }

  // Matches the stored row by id only; an event whose id has no row is not stored, because this
  // path never inserts.
  @Override
  public void update(final CalendarEvent data) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __updateAdapterOfCalendarEvent.handle(_connection, data);
      return (Object) null;
    });
  }

  // The whole list is inserted inside one transaction, so a failure part way through rolls back
  // the earlier rows as well; ids come back in the order of dataList.
  @Override
  public List<Long> insertAllReturningIds(final List<CalendarEvent> dataList) {
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      return __insertAdapterOfCalendarEvent.insertAndReturnIdsList(_connection, dataList);
    });
  }

  @Override
  public void insertOrUpdateAll(final List<CalendarEvent> dataList) {
    // Runs the inherited implementation inside a write transaction.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      CalendarEventDao_Impl.super.insertOrUpdateAll(dataList);
      // The void method discards this value; it is returned only because the block must yield one.
      return Unit.INSTANCE;
    });
  }

  @Override
  public void updateAll(final List<CalendarEvent> dataList) {
    // Each entity in the list is updated by id inside the same transaction, so the batch commits
    // or fails as a whole.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __updateAdapterOfCalendarEvent.handleMultiple(_connection, dataList);
      return (Object) null;
    });
  }

  @Override
  public void deleteAll() {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // The table name is written in lower case; SQLite matches table names without regard to
      // case, so this targets the CalendarEvent table.
      final String _sql = "DELETE FROM calendarevent";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // One step runs the DELETE; it returns no rows, so its result is ignored.
        _stmt.step();
      } finally {
        // Closing in finally releases the prepared statement even when step throws.
        _stmt.close();
      }
      return (Object) null;
    });
  }

  @Override
  @NonNull
  public List<CalendarEvent> getEventsBetween(final long startTime, final long endTime) {
    // BETWEEN includes both bounds and tests only the start column. With startTime 100 and endTime
    // 200, events starting at 100 and at 200 are returned, while one starting at 99 and ending at
    // 150 is not. With bounds reversed, for example 200 and 100, no row matches.
    final String _sql = "SELECT * FROM calendarevent WHERE start BETWEEN ? AND ?";
    // A read-only connection with no transaction (read-only true, transaction false), since the
    // query changes nothing.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, startTime);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, endTime);
        // Column positions are looked up by name once, before the row loop; getColumnIndexOrThrow
        // throws if the table lacks one of these columns.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfStart = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "start");
        final int _columnIndexOfEnd = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "end");
        final int _columnIndexOfKey = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "key");
        final int _columnIndexOfAllDay = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "allDay");
        final int _columnIndexOfTag = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "tag");
        final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
        final int _columnIndexOfColor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "color");
        final int _columnIndexOfPlace = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "place");
        final int _columnIndexOfContent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "content");
        final int _columnIndexOfOwnerId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ownerId");
        final int _columnIndexOfOwnerName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ownerName");
        final int _columnIndexOfCreatorId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "creatorId");
        final int _columnIndexOfCreatorName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "creatorName");
        final int _columnIndexOfIsPrivate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isPrivate");
        final int _columnIndexOfIsHoliday = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isHoliday");
        final int _columnIndexOfInviteeList = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "inviteeList");
        final int _columnIndexOfAlertList = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "alertList");
        // Starts empty and is returned as is when no row matches, so callers get an empty list,
        // never null.
        final List<CalendarEvent> _result = new ArrayList<CalendarEvent>();
        // step advances one row per call and returns false after the last row, which ends the
        // loop.
        while (_stmt.step()) {
          final CalendarEvent _item;
          _item = new CalendarEvent();
          if (_stmt.isNull(_columnIndexOfId)) {
            _item.id = null;
          } else {
            _item.id = _stmt.getText(_columnIndexOfId);
          }
          _item.start = _stmt.getLong(_columnIndexOfStart);
          _item.end = _stmt.getLong(_columnIndexOfEnd);
          _item.key = _stmt.getLong(_columnIndexOfKey);
          if (_stmt.isNull(_columnIndexOfAllDay)) {
            _item.allDay = null;
          } else {
            _item.allDay = _stmt.getText(_columnIndexOfAllDay);
          }
          if (_stmt.isNull(_columnIndexOfTag)) {
            _item.tag = null;
          } else {
            _item.tag = _stmt.getText(_columnIndexOfTag);
          }
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _item.title = null;
          } else {
            _item.title = _stmt.getText(_columnIndexOfTitle);
          }
          if (_stmt.isNull(_columnIndexOfColor)) {
            _item.color = null;
          } else {
            _item.color = _stmt.getText(_columnIndexOfColor);
          }
          if (_stmt.isNull(_columnIndexOfPlace)) {
            _item.place = null;
          } else {
            _item.place = _stmt.getText(_columnIndexOfPlace);
          }
          if (_stmt.isNull(_columnIndexOfContent)) {
            _item.content = null;
          } else {
            _item.content = _stmt.getText(_columnIndexOfContent);
          }
          if (_stmt.isNull(_columnIndexOfOwnerId)) {
            _item.ownerId = null;
          } else {
            _item.ownerId = _stmt.getText(_columnIndexOfOwnerId);
          }
          if (_stmt.isNull(_columnIndexOfOwnerName)) {
            _item.ownerName = null;
          } else {
            _item.ownerName = _stmt.getText(_columnIndexOfOwnerName);
          }
          if (_stmt.isNull(_columnIndexOfCreatorId)) {
            _item.creatorId = null;
          } else {
            _item.creatorId = _stmt.getText(_columnIndexOfCreatorId);
          }
          if (_stmt.isNull(_columnIndexOfCreatorName)) {
            _item.creatorName = null;
          } else {
            _item.creatorName = _stmt.getText(_columnIndexOfCreatorName);
          }
          if (_stmt.isNull(_columnIndexOfIsPrivate)) {
            _item.isPrivate = null;
          } else {
            _item.isPrivate = _stmt.getText(_columnIndexOfIsPrivate);
          }
          if (_stmt.isNull(_columnIndexOfIsHoliday)) {
            _item.isHoliday = null;
          } else {
            _item.isHoliday = _stmt.getText(_columnIndexOfIsHoliday);
          }
          // A NULL column is handed to the converter as null rather than skipped, so
          // invitesFromJson decides what a missing list becomes.
          final String _tmp;
          if (_stmt.isNull(_columnIndexOfInviteeList)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_columnIndexOfInviteeList);
          }
          _item.inviteeList = Converters.invitesFromJson(_tmp);
          final String _tmp_1;
          if (_stmt.isNull(_columnIndexOfAlertList)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfAlertList);
          }
          _item.alertList = Converters.alertsFromJson(_tmp_1);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public void deleteEventsBetween(final long startTime, final long endTime) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // Uses the same inclusive start-only range as getEventsBetween, so after deleting a range,
      // querying the same bounds returns an empty list.
      final String _sql = "DELETE FROM calendarevent WHERE start BETWEEN ? AND ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, startTime);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, endTime);
        // The bounds are bound before step; executing first would run the DELETE with unbound
        // placeholders.
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return (Object) null;
    });
  }

  // Converters is only ever called through static methods here, so there are no converter
  // instances to supply and the list is empty.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
