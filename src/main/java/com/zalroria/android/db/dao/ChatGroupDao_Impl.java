/*
 * Stores and loads ChatGroup rows in the SQLite table `ChatGroup` through Room's connection API.
 * Two adapters, built once in the constructor, bind an entity's twelve fields to the insert and
 * update statements. The query methods turn each result row back into a new ChatGroup, finding
 * column positions by name. Every method runs its work through DBUtil.performBlocking on the
 * shared database: writes in a writable transaction, reads read-only and outside a transaction.
 * The combined operations (insertOrUpdate, insertOrUpdateAll and the three replace methods) call
 * the parent class's implementations inside one transaction opened here, so their steps commit or
 * roll back together.
 */
package com.zalroria.android.db.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.zalroria.android.db.Converters;
import com.zalroria.android.ui.chat.model.ChatGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ChatGroupDao_Impl extends ChatGroupDao {
  // The database that every method passes to DBUtil.performBlocking. It is the only state the DAO
  // methods share besides the two adapters.
  private final RoomDatabase __db;

  // Binds one ChatGroup to the twelve placeholders of the INSERT OR IGNORE statement. It serves
  // both insert and insertAllReturningIds.
  private final EntityInsertAdapter<ChatGroup> __insertAdapter;

  // Binds one ChatGroup to the thirteen placeholders of the UPDATE statement. It serves both
  // update and updateAll.
  private final EntityDeleteOrUpdateAdapter<ChatGroup> __updateAdapterOfChatGroup;

  // Both adapters are created here once and reused for every call, so their bind order and SQL
  // text are fixed for the life of the DAO.
  public ChatGroupDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapter = new EntityInsertAdapter<ChatGroup>() {
      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final ChatGroup entity) {
        // Placeholder indexes in bind follow the column list in createQuery one to one, from
        // groupId at 1 to id at 12. Reordering either one without the other writes values into the
        // wrong columns. Each nullable field binds SQL NULL rather than being skipped, so a null
        // field stores NULL instead of a default.
        if (entity.groupId == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.groupId);
        }
        if (entity.groupName == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.groupName);
        }
        // The `to` list is stored as a single text value produced by Converters.encodeRecords. The
        // read paths decode it with Converters.chatUsersFromJson, so both must use the same text
        // format. If the encoder returns null, the column gets NULL.
        final String _tmp = Converters.encodeRecords(entity.to);
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, _tmp);
        }
        // The `from` user is stored as one text value produced by Converters.chatUserToJson.
        // Converters.chatUserFromJson reads it back on every query path.
        final String _tmp_1 = Converters.chatUserToJson(entity.from);
        if (_tmp_1 == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, _tmp_1);
        }
        // notReadCount, groupType and conversationId are bound with bindLong, which widens each
        // Integer to long. The query methods narrow them back with an int cast.
        if (entity.notReadCount == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, entity.notReadCount);
        }
        if (entity.groupType == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.groupType);
        }
        if (entity.conversationId == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.conversationId);
        }
        if (entity.lastConDate == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.lastConDate);
        }
        if (entity.lastCon == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, entity.lastCon);
        }
        if (entity.grpImg == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, entity.grpImg);
        }
        if (entity.imGroupId == null) {
          statement.bindNull(11);
        } else {
          statement.bindText(11, entity.imGroupId);
        }
        if (entity.id == null) {
          statement.bindNull(12);
        } else {
          statement.bindText(12, entity.id);
        }
      }

      @Override
      @NonNull
      protected String createQuery() {
        // With INSERT OR IGNORE, a row that breaks a uniqueness or key constraint is skipped
        // without an error, and the existing row is left unchanged. For such a skipped row, Room
        // reports an id of -1 rather than a real row id. `to` and `from` are wrapped in backticks
        // because both words are SQL keywords.
        return "INSERT OR IGNORE INTO `ChatGroup` (`groupId`,`groupName`,`to`,`from`,`notReadCount`,`groupType`,`conversationId`,`lastConDate`,`lastCon`,`grpImg`,`imGroupId`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }
    };
    this.__updateAdapterOfChatGroup = new EntityDeleteOrUpdateAdapter<ChatGroup>() {
      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final ChatGroup entity) {
        // Placeholders 1 to 12 feed the SET list in createQuery in the same order as the insert
        // adapter. Placeholder 13 feeds the WHERE clause.
        if (entity.groupId == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.groupId);
        }
        if (entity.groupName == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.groupName);
        }
        final String _tmp = Converters.encodeRecords(entity.to);
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, _tmp);
        }
        final String _tmp_1 = Converters.chatUserToJson(entity.from);
        if (_tmp_1 == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, _tmp_1);
        }
        if (entity.notReadCount == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, entity.notReadCount);
        }
        if (entity.groupType == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.groupType);
        }
        if (entity.conversationId == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.conversationId);
        }
        if (entity.lastConDate == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.lastConDate);
        }
        if (entity.lastCon == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, entity.lastCon);
        }
        if (entity.grpImg == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, entity.grpImg);
        }
        if (entity.imGroupId == null) {
          statement.bindNull(11);
        } else {
          statement.bindText(11, entity.imGroupId);
        }
        if (entity.id == null) {
          statement.bindNull(12);
        } else {
          statement.bindText(12, entity.id);
        }
        // Primary key for the WHERE clause
        if (entity.groupId == null) {
          // The SET clause also writes groupId from the same entity, so the key is written back
          // unchanged. If groupId is null, `groupId = NULL` matches no row and the update changes
          // nothing.
          statement.bindNull(13);
        } else {
          statement.bindText(13, entity.groupId);
        }
      }

      @Override
      @NonNull
      protected String createQuery() {
        // With OR ABORT, a constraint violation fails the statement and raises an error. Because
        // callers run inside a transaction, performBlocking then rolls back the whole call.
        return "UPDATE OR ABORT `ChatGroup` SET `groupId` = ?,`groupName` = ?,`to` = ?,`from` = ?,`notReadCount` = ?,`groupType` = ?,`conversationId` = ?,`lastConDate` = ?,`lastCon` = ?,`grpImg` = ?,`imGroupId` = ?,`id` = ? WHERE `groupId` = ?";
      }
    };
  }

  // Returns a shared, immutable empty list. Adding to it fails, so a caller that needs to fill a
  // list must make its own.
  public static List<ChatGroup> __emptyList() {
    return Collections.emptyList();
  }

  @Override
  public Long insert(final ChatGroup group) {
    // Here false means writable and true means inside a transaction. The returned Long is the new
    // row id, or -1 when INSERT OR IGNORE skipped the row because of a conflict.
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      return __insertAdapter.insertAndReturnId(_connection, group);
    });
  }

  @Override
  public void insertOrUpdate(final ChatGroup group) {
    // Any reads and writes the parent implementation makes run in the transaction opened here, so
    // one failure undoes all of them. Unit.INSTANCE only fills the block's required return value.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      ChatGroupDao_Impl.super.insertOrUpdate(group);
      return Unit.INSTANCE;
    });
  }

  @Override
  public List<Long> insertAllReturningIds(final List<ChatGroup> groups) {
    // Inserts the groups one by one with the same ignore-on-conflict rule. The ids come back in
    // the order of the input list, with -1 in the slot of each skipped group. For example,
    // inserting [A, B] where B conflicts yields [newId, -1].
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      return __insertAdapter.insertAndReturnIdsList(_connection, groups);
    });
  }

  @Override
  public void insertOrUpdateAll(final List<ChatGroup> groups) {
    // The whole list is processed by the parent implementation inside one transaction, so an error
    // on any element rolls back the changes already made for earlier elements.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      ChatGroupDao_Impl.super.insertOrUpdateAll(groups);
      return Unit.INSTANCE;
    });
  }

  @Override
  public void updateAll(final List<ChatGroup> groups) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // Runs the UPDATE once for each group in the list. All the updates share one transaction, so
      // an abort on a later group also undoes the earlier ones.
      __updateAdapterOfChatGroup.handleMultiple(_connection, groups);
      return null;
    });
  }

  @Override
  public void deleteEverything() {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // Having no WHERE clause, this removes every row. The lower-case table name still matches
      // `ChatGroup` because SQLite compares table names without regard to case.
      final String _sql = "DELETE FROM chatgroup";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // A DELETE yields no result rows, so one step runs it to completion. The return value of
        // step is not needed.
        _stmt.step();
        return null;
      } finally {
        // Closing in finally releases the prepared statement even when step throws. Without it,
        // the statement stays open on the connection.
        _stmt.close();
      }
    });
  }

  @Override
  public void deleteByType(final int type) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // The argument is compared with groupType. Every row of that
      // type is deleted, not a single row.
      final String _sql = "DELETE FROM chatgroup WHERE groupType = ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // The int is widened to long for binding. Because no row is selected by key, the statement
        // removes every row of that type at once, and it does nothing when none match.
        _stmt.bindLong(1, type);
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public void update(final ChatGroup group) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __updateAdapterOfChatGroup.handle(_connection, group);
      return null;
    });
  }

  @Override
  public void deleteLineGroups() {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // Removes exactly the set of rows that findLineGroups() returns, the ones with groupType 7 or 8.
      final String _sql = "DELETE FROM chatgroup WHERE groupType = 7 OR groupType = 8";
      // The type numbers 7 and 8 are fixed in the SQL text itself, so this method and
      // findLineGroups must be changed together to keep selecting the same rows.
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public void deleteRecent() {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // Removes exactly the set of rows that findRecent() returns. Rows whose lastCon is NULL
      // survive.
      final String _sql = "DELETE FROM chatgroup WHERE lastCon not null";
      // This runs inside a transaction like the other writes. Unlike findRecent, it does not
      // depend on the column order of the table.
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public ChatGroup findByGroupId(final String groupId) {
    // Here true means read-only and false means no transaction, as in every query method. The
    // statement is closed in finally whether a row is found or not.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final String _sql = "SELECT * FROM chatgroup WHERE groupId = ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A null groupId binds SQL NULL, and "groupId = NULL" matches no row, so a null argument
        // always yields a null result.
        if (groupId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, groupId);
        }
        // Column positions are looked up once by name before any row is read. If the table lacks
        // one of these twelve columns, getColumnIndexOrThrow raises an error before any stepping.
        final int _columnIndexOfGroupId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "groupId");
        final int _columnIndexOfGroupName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "groupName");
        final int _columnIndexOfTo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "to");
        final int _columnIndexOfFrom = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "from");
        final int _columnIndexOfNotReadCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "notReadCount");
        final int _columnIndexOfGroupType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "groupType");
        final int _columnIndexOfConversationId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "conversationId");
        final int _columnIndexOfLastConDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lastConDate");
        final int _columnIndexOfLastCon = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lastCon");
        final int _columnIndexOfGrpImg = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "grpImg");
        final int _columnIndexOfImGroupId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "imGroupId");
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final ChatGroup _result;
        // Only the first matching row is read. If no row matches, step returns false and the
        // method returns null. A further matching row, if any, is ignored.
        if (_stmt.step()) {
          _result = new ChatGroup();
          if (_stmt.isNull(_columnIndexOfGroupId)) {
            _result.groupId = null;
          } else {
            _result.groupId = _stmt.getText(_columnIndexOfGroupId);
          }
          if (_stmt.isNull(_columnIndexOfGroupName)) {
            _result.groupName = null;
          } else {
            _result.groupName = _stmt.getText(_columnIndexOfGroupName);
          }
          final String _tmp;
          if (_stmt.isNull(_columnIndexOfTo)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_columnIndexOfTo);
          }
          _result.to = Converters.chatUsersFromJson(_tmp);
          final String _tmp_1;
          if (_stmt.isNull(_columnIndexOfFrom)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfFrom);
          }
          _result.from = Converters.chatUserFromJson(_tmp_1);
          if (_stmt.isNull(_columnIndexOfNotReadCount)) {
            _result.notReadCount = null;
          } else {
            // The stored long is narrowed to int, and values outside the int range wrap. For
            // example, a stored 4294967297 (2^32 + 1) becomes 1. The same narrowing applies to
            // groupType and conversationId on every read path.
            _result.notReadCount = (int) (_stmt.getLong(_columnIndexOfNotReadCount));
          }
          if (_stmt.isNull(_columnIndexOfGroupType)) {
            _result.groupType = null;
          } else {
            _result.groupType = (int) (_stmt.getLong(_columnIndexOfGroupType));
          }
          if (_stmt.isNull(_columnIndexOfConversationId)) {
            _result.conversationId = null;
          } else {
            _result.conversationId = (int) (_stmt.getLong(_columnIndexOfConversationId));
          }
          if (_stmt.isNull(_columnIndexOfLastConDate)) {
            _result.lastConDate = null;
          } else {
            _result.lastConDate = _stmt.getText(_columnIndexOfLastConDate);
          }
          if (_stmt.isNull(_columnIndexOfLastCon)) {
            _result.lastCon = null;
          } else {
            _result.lastCon = _stmt.getText(_columnIndexOfLastCon);
          }
          if (_stmt.isNull(_columnIndexOfGrpImg)) {
            _result.grpImg = null;
          } else {
            _result.grpImg = _stmt.getText(_columnIndexOfGrpImg);
          }
          if (_stmt.isNull(_columnIndexOfImGroupId)) {
            _result.imGroupId = null;
          } else {
            _result.imGroupId = _stmt.getText(_columnIndexOfImGroupId);
          }
          if (_stmt.isNull(_columnIndexOfId)) {
            _result.id = null;
          } else {
            _result.id = _stmt.getText(_columnIndexOfId);
          }
        } else {
          // A null return means either no row matched or the argument was null. Callers cannot
          // tell these two cases apart.
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public List<ChatGroup> findByType(final int type) {
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final String _sql = "SELECT * FROM chatgroup WHERE groupType = ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // Rows are compared by groupType only. Rows whose groupType is NULL never match any int
        // argument.
        _stmt.bindLong(_argIndex, type);
        final int _columnIndexOfGroupId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "groupId");
        final int _columnIndexOfGroupName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "groupName");
        final int _columnIndexOfTo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "to");
        final int _columnIndexOfFrom = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "from");
        final int _columnIndexOfNotReadCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "notReadCount");
        final int _columnIndexOfGroupType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "groupType");
        final int _columnIndexOfConversationId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "conversationId");
        final int _columnIndexOfLastConDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lastConDate");
        final int _columnIndexOfLastCon = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lastCon");
        final int _columnIndexOfGrpImg = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "grpImg");
        final int _columnIndexOfImGroupId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "imGroupId");
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        // A fresh list is returned even when no row matches, so the caller gets an empty list
        // rather than null.
        final List<ChatGroup> _result = new ArrayList<ChatGroup>();
        // Each step moves to the next matching row. Because the SQL has no ORDER BY, the order of
        // the list is whatever SQLite returns.
        while (_stmt.step()) {
          final ChatGroup _item;
          _item = new ChatGroup();
          if (_stmt.isNull(_columnIndexOfGroupId)) {
            _item.groupId = null;
          } else {
            _item.groupId = _stmt.getText(_columnIndexOfGroupId);
          }
          if (_stmt.isNull(_columnIndexOfGroupName)) {
            _item.groupName = null;
          } else {
            _item.groupName = _stmt.getText(_columnIndexOfGroupName);
          }
          final String _tmp;
          if (_stmt.isNull(_columnIndexOfTo)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_columnIndexOfTo);
          }
          _item.to = Converters.chatUsersFromJson(_tmp);
          final String _tmp_1;
          if (_stmt.isNull(_columnIndexOfFrom)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfFrom);
          }
          _item.from = Converters.chatUserFromJson(_tmp_1);
          final Integer _tmpNotReadCount;
          if (_stmt.isNull(_columnIndexOfNotReadCount)) {
            _tmpNotReadCount = null;
          } else {
            _tmpNotReadCount = (int) (_stmt.getLong(_columnIndexOfNotReadCount));
          }
          _item.notReadCount = _tmpNotReadCount;
          if (_stmt.isNull(_columnIndexOfGroupType)) {
            _item.groupType = null;
          } else {
            _item.groupType = (int) (_stmt.getLong(_columnIndexOfGroupType));
          }
          if (_stmt.isNull(_columnIndexOfConversationId)) {
            _item.conversationId = null;
          } else {
            _item.conversationId = (int) (_stmt.getLong(_columnIndexOfConversationId));
          }
          if (_stmt.isNull(_columnIndexOfLastConDate)) {
            _item.lastConDate = null;
          } else {
            _item.lastConDate = _stmt.getText(_columnIndexOfLastConDate);
          }
          if (_stmt.isNull(_columnIndexOfLastCon)) {
            _item.lastCon = null;
          } else {
            _item.lastCon = _stmt.getText(_columnIndexOfLastCon);
          }
          if (_stmt.isNull(_columnIndexOfGrpImg)) {
            _item.grpImg = null;
          } else {
            _item.grpImg = _stmt.getText(_columnIndexOfGrpImg);
          }
          if (_stmt.isNull(_columnIndexOfImGroupId)) {
            _item.imGroupId = null;
          } else {
            _item.imGroupId = _stmt.getText(_columnIndexOfImGroupId);
          }
          if (_stmt.isNull(_columnIndexOfId)) {
            _item.id = null;
          } else {
            _item.id = _stmt.getText(_columnIndexOfId);
          }
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public List<ChatGroup> findLineGroups() {
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      // ORDER BY puts every type 7 row before every type 8 row. Within one type, the order of rows
      // is not fixed by the SQL.
      final String _sql = "SELECT * FROM chatgroup WHERE groupType = 7 OR groupType = 8 ORDER BY groupType ASC";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfGroupId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "groupId");
        final int _columnIndexOfGroupName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "groupName");
        final int _columnIndexOfTo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "to");
        final int _columnIndexOfFrom = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "from");
        final int _columnIndexOfNotReadCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "notReadCount");
        final int _columnIndexOfGroupType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "groupType");
        final int _columnIndexOfConversationId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "conversationId");
        final int _columnIndexOfLastConDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lastConDate");
        final int _columnIndexOfLastCon = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lastCon");
        final int _columnIndexOfGrpImg = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "grpImg");
        final int _columnIndexOfImGroupId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "imGroupId");
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final List<ChatGroup> _result = new ArrayList<ChatGroup>();
        // The same twelve columns are copied into a new ChatGroup for each row, exactly as in
        // findByType. A change to the entity's columns must be made in all four read paths.
        while (_stmt.step()) {
          final ChatGroup _item;
          _item = new ChatGroup();
          if (_stmt.isNull(_columnIndexOfGroupId)) {
            _item.groupId = null;
          } else {
            _item.groupId = _stmt.getText(_columnIndexOfGroupId);
          }
          if (_stmt.isNull(_columnIndexOfGroupName)) {
            _item.groupName = null;
          } else {
            _item.groupName = _stmt.getText(_columnIndexOfGroupName);
          }
          final String _tmp;
          if (_stmt.isNull(_columnIndexOfTo)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_columnIndexOfTo);
          }
          _item.to = Converters.chatUsersFromJson(_tmp);
          final String _tmp_1;
          if (_stmt.isNull(_columnIndexOfFrom)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfFrom);
          }
          _item.from = Converters.chatUserFromJson(_tmp_1);
          final Integer _tmpNotReadCount;
          if (_stmt.isNull(_columnIndexOfNotReadCount)) {
            _tmpNotReadCount = null;
          } else {
            _tmpNotReadCount = (int) (_stmt.getLong(_columnIndexOfNotReadCount));
          }
          _item.notReadCount = _tmpNotReadCount;
          if (_stmt.isNull(_columnIndexOfGroupType)) {
            _item.groupType = null;
          } else {
            _item.groupType = (int) (_stmt.getLong(_columnIndexOfGroupType));
          }
          if (_stmt.isNull(_columnIndexOfConversationId)) {
            _item.conversationId = null;
          } else {
            _item.conversationId = (int) (_stmt.getLong(_columnIndexOfConversationId));
          }
          if (_stmt.isNull(_columnIndexOfLastConDate)) {
            _item.lastConDate = null;
          } else {
            _item.lastConDate = _stmt.getText(_columnIndexOfLastConDate);
          }
          if (_stmt.isNull(_columnIndexOfLastCon)) {
            _item.lastCon = null;
          } else {
            _item.lastCon = _stmt.getText(_columnIndexOfLastCon);
          }
          if (_stmt.isNull(_columnIndexOfGrpImg)) {
            _item.grpImg = null;
          } else {
            _item.grpImg = _stmt.getText(_columnIndexOfGrpImg);
          }
          if (_stmt.isNull(_columnIndexOfImGroupId)) {
            _item.imGroupId = null;
          } else {
            _item.imGroupId = _stmt.getText(_columnIndexOfImGroupId);
          }
          if (_stmt.isNull(_columnIndexOfId)) {
            _item.id = null;
          } else {
            _item.id = _stmt.getText(_columnIndexOfId);
          }
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public List<ChatGroup> findRecent() {
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      // No ORDER BY is given, so the order of the returned groups is up to SQLite. Rows whose
      // lastCon is NULL are left out.
      final String _sql = "SELECT * FROM chatgroup WHERE lastCon not null";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfGroupId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "groupId");
        final int _columnIndexOfGroupName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "groupName");
        final int _columnIndexOfTo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "to");
        final int _columnIndexOfFrom = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "from");
        final int _columnIndexOfNotReadCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "notReadCount");
        final int _columnIndexOfGroupType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "groupType");
        final int _columnIndexOfConversationId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "conversationId");
        final int _columnIndexOfLastConDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lastConDate");
        final int _columnIndexOfLastCon = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lastCon");
        final int _columnIndexOfGrpImg = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "grpImg");
        final int _columnIndexOfImGroupId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "imGroupId");
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final List<ChatGroup> _result = new ArrayList<ChatGroup>();
        // Every row here has a non-null lastCon, yet the null check below still runs, because the
        // copy code is the same for all four read paths.
        while (_stmt.step()) {
          final ChatGroup _item;
          _item = new ChatGroup();
          if (_stmt.isNull(_columnIndexOfGroupId)) {
            _item.groupId = null;
          } else {
            _item.groupId = _stmt.getText(_columnIndexOfGroupId);
          }
          if (_stmt.isNull(_columnIndexOfGroupName)) {
            _item.groupName = null;
          } else {
            _item.groupName = _stmt.getText(_columnIndexOfGroupName);
          }
          final String _tmp;
          if (_stmt.isNull(_columnIndexOfTo)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_columnIndexOfTo);
          }
          _item.to = Converters.chatUsersFromJson(_tmp);
          final String _tmp_1;
          if (_stmt.isNull(_columnIndexOfFrom)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfFrom);
          }
          _item.from = Converters.chatUserFromJson(_tmp_1);
          final Integer _tmpNotReadCount;
          if (_stmt.isNull(_columnIndexOfNotReadCount)) {
            _tmpNotReadCount = null;
          } else {
            _tmpNotReadCount = (int) (_stmt.getLong(_columnIndexOfNotReadCount));
          }
          _item.notReadCount = _tmpNotReadCount;
          if (_stmt.isNull(_columnIndexOfGroupType)) {
            _item.groupType = null;
          } else {
            _item.groupType = (int) (_stmt.getLong(_columnIndexOfGroupType));
          }
          if (_stmt.isNull(_columnIndexOfConversationId)) {
            _item.conversationId = null;
          } else {
            _item.conversationId = (int) (_stmt.getLong(_columnIndexOfConversationId));
          }
          if (_stmt.isNull(_columnIndexOfLastConDate)) {
            _item.lastConDate = null;
          } else {
            _item.lastConDate = _stmt.getText(_columnIndexOfLastConDate);
          }
          if (_stmt.isNull(_columnIndexOfLastCon)) {
            _item.lastCon = null;
          } else {
            _item.lastCon = _stmt.getText(_columnIndexOfLastCon);
          }
          if (_stmt.isNull(_columnIndexOfGrpImg)) {
            _item.grpImg = null;
          } else {
            _item.grpImg = _stmt.getText(_columnIndexOfGrpImg);
          }
          if (_stmt.isNull(_columnIndexOfImGroupId)) {
            _item.imGroupId = null;
          } else {
            _item.imGroupId = _stmt.getText(_columnIndexOfImGroupId);
          }
          if (_stmt.isNull(_columnIndexOfId)) {
            _item.id = null;
          } else {
            _item.id = _stmt.getText(_columnIndexOfId);
          }
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public void replaceByType(final int type, final List<ChatGroup> groups) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // The parent's replace runs entirely inside this one transaction. If it deletes and then
      // re-inserts rows, a failure partway through restores the old rows instead of leaving the
      // type half replaced.
      ChatGroupDao_Impl.super.replaceByType(type, groups);
      return Unit.INSTANCE;
    });
  }

  @Override
  public void replaceLineGroups(final List<ChatGroup> groups) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // Like replaceByType, this wraps the parent's work in one writable transaction. Other
      // connections never see the line-group rows in a partly replaced state.
      ChatGroupDao_Impl.super.replaceLineGroups(groups);
      return Unit.INSTANCE;
    });
  }

  @Override
  public void replaceRecent(final List<ChatGroup> groups) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // The parent's replace logic runs in one transaction, so any error thrown inside it rolls
      // back all of its changes together.
      ChatGroupDao_Impl.super.replaceRecent(groups);
      return Unit.INSTANCE;
    });
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // An empty list means this DAO needs no type-converter instance supplied to the database. The
    // conversions above are made through static calls on Converters.
    return Collections.emptyList();
  }
}
