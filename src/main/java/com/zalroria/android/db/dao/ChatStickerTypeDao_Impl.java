/*
 * Stores and reads chat sticker type rows in a Room database, seven columns per type, with the
 * entity's id held in type_id. Two adapters bind an entity, one for INSERT OR IGNORE and one for
 * an UPDATE keyed on type_id, and their parameter order must match the column lists in their SQL.
 * Queries map each row back field by field, turning NULL text columns into null fields and the
 * hide column into a boolean. Writes run through DBUtil.performBlocking as read-write
 * transactions; queries run read-only without one.
 */
package com.zalroria.android.db.dao;

import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import com.zalroria.android.ui.chat.model.ChatStickerType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ChatStickerTypeDao_Impl extends ChatStickerTypeDao {
  // Database handed in by the constructor and used by every query and write.
  private final RoomDatabase __db;

  // Inserts with INSERT OR IGNORE, so a type that breaks a uniqueness or primary key constraint
  // leaves the stored row unchanged without an error.
  private final EntityInsertAdapter<ChatStickerType> __insertAdapter;

  // Updates the row whose type_id equals the entity's id, rewriting all seven columns.
  private final EntityDeleteOrUpdateAdapter<ChatStickerType> __updateAdapterOfChatStickerType;

  public ChatStickerTypeDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    // Both adapters are created once per DAO instance and shared by the single and list write
    // methods.
    this.__insertAdapter = new EntityInsertAdapter<ChatStickerType>() {
      @Override
      protected void bind(final SQLiteStatement statement,
          final ChatStickerType entity) {
        // The entity's id goes into type_id at index 1; indexes 1 to 7 follow the column list in
        // createQuery, and shifting one without the other stores values in the wrong columns.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getId());
        }
        if (entity.getFullId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getFullId());
        }
        if (entity.getUserName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getUserName());
        }
        if (entity.getTypeName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getTypeName());
        }
        if (entity.getPrimaryImgName() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getPrimaryImgName());
        }
        // hide is stored as 1 or 0; getVisible selects only rows where it is 0.
        final int _tmp = entity.isHide() ? 1 : 0;
        statement.bindLong(6, _tmp);
        statement.bindLong(7, entity.getOrder());
      }

      @Override
      protected String createQuery() {
        // `order` is back-quoted because it is an SQL keyword.
        return "INSERT OR IGNORE INTO `ChatStickerType` (`type_id`,`fullId`,`userName`,`typeName`,`primaryImgName`,`hide`,`order`) VALUES (?,?,?,?,?,?,?)";
      }
    };
    // Binds the same seven values as the insert adapter, then the id again as the WHERE key.
    this.__updateAdapterOfChatStickerType = new EntityDeleteOrUpdateAdapter<ChatStickerType>() {
      @Override
      protected void bind(final SQLiteStatement statement,
          final ChatStickerType entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getId());
        }
        if (entity.getFullId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getFullId());
        }
        if (entity.getUserName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getUserName());
        }
        if (entity.getTypeName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getTypeName());
        }
        if (entity.getPrimaryImgName() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getPrimaryImgName());
        }
        final int _tmp = entity.isHide() ? 1 : 0;
        statement.bindLong(6, _tmp);
        statement.bindLong(7, entity.getOrder());
        // A null id binds NULL here, and type_id = NULL matches no row, so updating a type without
        // an id changes nothing and raises no error.
        if (entity.getId() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.getId());
        }
      }

      @Override
      protected String createQuery() {
        // OR ABORT turns a constraint violation into an exception for the caller.
        return "UPDATE OR ABORT `ChatStickerType` SET `type_id` = ?,`fullId` = ?,`userName` = ?,`typeName` = ?,`primaryImgName` = ?,`hide` = ?,`order` = ? WHERE `type_id` = ?";
      }
    };
  }

  // Inserts one type in a read-write transaction and returns the row id reported by the insert
  // adapter.
  @Override
  public Long insert(final ChatStickerType type) {
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final Long _result = __insertAdapter.insertAndReturnId(_connection, type);
      return _result;
    });
  }

  // Inserts each element of the untyped list in one transaction and returns one id per element, in
  // list order.
  @Override
  public List insertAllReturningIds(final List types) {
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      return __insertAdapter.insertAndReturnIdsList(_connection, types);
    });
  }

  // runs the base implementation inside a write transaction
  @Override
  public void insertOrUpdate(final ChatStickerType type) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      super.insertOrUpdate(type);
      return Unit.INSTANCE;
    });
  }

  // runs the base implementation inside a write transaction
  @Override
  public void insertOrUpdateAll(final List types) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      super.insertOrUpdateAll(types);
      return Unit.INSTANCE;
    });
  }

  // The changed-row count from the adapter is dropped, so an update for a missing type_id gives no
  // sign that nothing changed.
  @Override
  public void update(final ChatStickerType type) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __updateAdapterOfChatStickerType.handle(_connection, type);
      return null;
    });
  }

  // All elements update in one transaction; an exception on any of them rolls back the earlier
  // ones.
  @Override
  public void updateAll(final List types) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __updateAdapterOfChatStickerType.handleMultiple(_connection, types);
      return null;
    });
  }

  // Empties the type table in one write transaction; a single step runs the DELETE.
  @Override
  public void deleteAll() {
    final String _sql = "DELETE FROM chatstickertype";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  // Returns non-hidden types sorted by order ascending, or an empty list; types with equal order
  // come back in no guaranteed sequence.
  @Override
  public List<ChatStickerType> getVisible() {
    final String _sql = "SELECT * FROM chatstickertype WHERE hide = 0 ORDER by `order` ASC";
    // Passes true, false for a read-only call without a transaction.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Column positions are looked up by name before stepping, since SELECT * fixes no order; a
        // missing column throws.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type_id");
        final int _columnIndexOfFullId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fullId");
        final int _columnIndexOfUserName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "userName");
        final int _columnIndexOfTypeName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "typeName");
        final int _columnIndexOfPrimaryImgName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "primaryImgName");
        final int _columnIndexOfHide = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "hide");
        final int _columnIndexOfOrder = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "order");
        final List<ChatStickerType> _result = new ArrayList<ChatStickerType>();
        while (_stmt.step()) {
          final ChatStickerType _item;
          _item = new ChatStickerType();
          if (_stmt.isNull(_columnIndexOfId)) {
            _item.setId(null);
          } else {
            _item.setId(_stmt.getText(_columnIndexOfId));
          }
          if (_stmt.isNull(_columnIndexOfFullId)) {
            _item.setFullId(null);
          } else {
            _item.setFullId(_stmt.getText(_columnIndexOfFullId));
          }
          if (_stmt.isNull(_columnIndexOfUserName)) {
            _item.setUserName(null);
          } else {
            _item.setUserName(_stmt.getText(_columnIndexOfUserName));
          }
          if (_stmt.isNull(_columnIndexOfTypeName)) {
            _item.setTypeName(null);
          } else {
            _item.setTypeName(_stmt.getText(_columnIndexOfTypeName));
          }
          if (_stmt.isNull(_columnIndexOfPrimaryImgName)) {
            _item.setPrimaryImgName(null);
          } else {
            _item.setPrimaryImgName(_stmt.getText(_columnIndexOfPrimaryImgName));
          }
          final int _tmp;
          // Any nonzero hide value reads back as hidden.
          _tmp = (int) (_stmt.getLong(_columnIndexOfHide));
          _item.setHide(_tmp != 0);
          // order is narrowed from long to int by a cast.
          _item.setOrder((int) (_stmt.getLong(_columnIndexOfOrder)));
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Returns the first row whose type_id equals the argument, or null when none does; a null
  // argument always gives null because type_id = NULL never matches.
  @Override
  public ChatStickerType getByTypeId(final String asTypeId) {
    final String _sql = "SELECT * FROM chatstickertype WHERE type_id = ?";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (asTypeId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, asTypeId);
        }
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type_id");
        final int _columnIndexOfFullId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fullId");
        final int _columnIndexOfUserName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "userName");
        final int _columnIndexOfTypeName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "typeName");
        final int _columnIndexOfPrimaryImgName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "primaryImgName");
        final int _columnIndexOfHide = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "hide");
        final int _columnIndexOfOrder = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "order");
        final ChatStickerType _result;
        // Only one step is taken, so if several rows share the type_id the rest are ignored.
        if (_stmt.step()) {
          _result = new ChatStickerType();
          if (_stmt.isNull(_columnIndexOfId)) {
            _result.setId(null);
          } else {
            _result.setId(_stmt.getText(_columnIndexOfId));
          }
          if (_stmt.isNull(_columnIndexOfFullId)) {
            _result.setFullId(null);
          } else {
            _result.setFullId(_stmt.getText(_columnIndexOfFullId));
          }
          if (_stmt.isNull(_columnIndexOfUserName)) {
            _result.setUserName(null);
          } else {
            _result.setUserName(_stmt.getText(_columnIndexOfUserName));
          }
          if (_stmt.isNull(_columnIndexOfTypeName)) {
            _result.setTypeName(null);
          } else {
            _result.setTypeName(_stmt.getText(_columnIndexOfTypeName));
          }
          if (_stmt.isNull(_columnIndexOfPrimaryImgName)) {
            _result.setPrimaryImgName(null);
          } else {
            _result.setPrimaryImgName(_stmt.getText(_columnIndexOfPrimaryImgName));
          }
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfHide));
          _result.setHide(_tmp != 0);
          _result.setOrder((int) (_stmt.getLong(_columnIndexOfOrder)));
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Returns an empty list because every column binds as text or a number, so no type converter is
  // needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
