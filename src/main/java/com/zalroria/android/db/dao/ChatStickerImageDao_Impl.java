/*
 * Stores and reads chat sticker image rows in a Room database, flattening each image's optional
 * sticker type into seven extra columns of the same row. Writes bind the entity through one of two
 * adapters, and each adapter's parameter order must match the column list in its SQL. Reads map
 * rows back and rebuild the sticker type only when at least one of its columns holds a value.
 * Every query and write runs through DBUtil.performBlocking on the shared database: writes as
 * read-write transactions, queries as read-only calls without a transaction.
 */
package com.zalroria.android.db.dao;

import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import com.zalroria.android.ui.chat.model.ChatStickerImage;
import com.zalroria.android.ui.chat.model.ChatStickerType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ChatStickerImageDao_Impl extends ChatStickerImageDao {
  // Database handed in by the constructor; every query and write below runs against it through
  // DBUtil.performBlocking.
  private final RoomDatabase __db;

  // Inserts with INSERT OR IGNORE, so a row that breaks a uniqueness or primary key constraint is
  // skipped and the stored row stays as it was, instead of raising an error.
  private final EntityInsertAdapter<ChatStickerImage> __insertAdapter;

  // Updates the row whose id equals the entity's id, rewriting all eleven columns.
  private final EntityDeleteOrUpdateAdapter<ChatStickerImage> __updateAdapterOfChatStickerImage;

  public ChatStickerImageDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    // Both adapters are built once per DAO instance and shared by the single and list write
    // methods.
    this.__insertAdapter = new EntityInsertAdapter<ChatStickerImage>() {
      @Override
      protected void bind(final SQLiteStatement statement,
          final ChatStickerImage entity) {
        // Parameter indexes follow the column list in createQuery: 1 id, 2 imgName, 3 recent, 4
        // updateTime, then 5 to 11 for the sticker type; reordering one side without the other
        // writes values into the wrong columns.
        statement.bindLong(1, entity.getId());
        if (entity.getImgName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getImgName());
        }
        // The dirty flag is stored in the recent column as 1 for true and 0 for false, which is
        // the value findRecent filters on.
        final int _tmp = entity.isDirty() ? 1 : 0;
        statement.bindLong(3, _tmp);
        statement.bindLong(4, entity.getUpdateTime());
        // A null sticker type writes NULL into all seven type columns, which the read path turns
        // back into a null type; a non-null type always writes numbers for hide and order, so it
        // reads back as an object even when all its strings are null.
        final ChatStickerType _tmpImStickerType = entity.getImStickerType();
        if (_tmpImStickerType != null) {
          if (_tmpImStickerType.getId() == null) {
            statement.bindNull(5);
          } else {
            statement.bindText(5, _tmpImStickerType.getId());
          }
          if (_tmpImStickerType.getFullId() == null) {
            statement.bindNull(6);
          } else {
            statement.bindText(6, _tmpImStickerType.getFullId());
          }
          if (_tmpImStickerType.getUserName() == null) {
            statement.bindNull(7);
          } else {
            statement.bindText(7, _tmpImStickerType.getUserName());
          }
          if (_tmpImStickerType.getTypeName() == null) {
            statement.bindNull(8);
          } else {
            statement.bindText(8, _tmpImStickerType.getTypeName());
          }
          if (_tmpImStickerType.getPrimaryImgName() == null) {
            statement.bindNull(9);
          } else {
            statement.bindText(9, _tmpImStickerType.getPrimaryImgName());
          }
          final int _tmp_1 = _tmpImStickerType.isHide() ? 1 : 0;
          statement.bindLong(10, _tmp_1);
          statement.bindLong(11, _tmpImStickerType.getOrder());
        } else {
          statement.bindNull(5);
          statement.bindNull(6);
          statement.bindNull(7);
          statement.bindNull(8);
          statement.bindNull(9);
          statement.bindNull(10);
          statement.bindNull(11);
        }
      }

      @Override
      protected String createQuery() {
        // `order` is back-quoted because it is an SQL keyword.
        return "INSERT OR IGNORE INTO `ChatStickerImage` (`id`,`imgName`,`recent`,`updateTime`,`type_id`,`fullId`,`userName`,`typeName`,`primaryImgName`,`hide`,`order`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }
    };
    // Binds the same eleven SET values as the insert adapter in the same order, plus a twelfth for
    // the WHERE clause.
    this.__updateAdapterOfChatStickerImage = new EntityDeleteOrUpdateAdapter<ChatStickerImage>() {
      @Override
      protected void bind(final SQLiteStatement statement,
          final ChatStickerImage entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getImgName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getImgName());
        }
        final int _tmp = entity.isDirty() ? 1 : 0;
        statement.bindLong(3, _tmp);
        statement.bindLong(4, entity.getUpdateTime());
        final ChatStickerType _tmpImStickerType = entity.getImStickerType();
        if (_tmpImStickerType != null) {
          if (_tmpImStickerType.getId() == null) {
            statement.bindNull(5);
          } else {
            statement.bindText(5, _tmpImStickerType.getId());
          }
          if (_tmpImStickerType.getFullId() == null) {
            statement.bindNull(6);
          } else {
            statement.bindText(6, _tmpImStickerType.getFullId());
          }
          if (_tmpImStickerType.getUserName() == null) {
            statement.bindNull(7);
          } else {
            statement.bindText(7, _tmpImStickerType.getUserName());
          }
          if (_tmpImStickerType.getTypeName() == null) {
            statement.bindNull(8);
          } else {
            statement.bindText(8, _tmpImStickerType.getTypeName());
          }
          if (_tmpImStickerType.getPrimaryImgName() == null) {
            statement.bindNull(9);
          } else {
            statement.bindText(9, _tmpImStickerType.getPrimaryImgName());
          }
          final int _tmp_1 = _tmpImStickerType.isHide() ? 1 : 0;
          statement.bindLong(10, _tmp_1);
          statement.bindLong(11, _tmpImStickerType.getOrder());
        } else {
          statement.bindNull(5);
          statement.bindNull(6);
          statement.bindNull(7);
          statement.bindNull(8);
          statement.bindNull(9);
          statement.bindNull(10);
          statement.bindNull(11);
        }
        // The WHERE key is the entity's own id, and the SET clause writes the same id back, so the
        // update never moves a row to a new id; if no row has that id, nothing changes.
        statement.bindLong(12, entity.getId());
      }

      @Override
      protected String createQuery() {
        // OR ABORT makes a constraint violation fail the statement with an exception rather than
        // skipping it.
        return "UPDATE OR ABORT `ChatStickerImage` SET `id` = ?,`imgName` = ?,`recent` = ?,`updateTime` = ?,`type_id` = ?,`fullId` = ?,`userName` = ?,`typeName` = ?,`primaryImgName` = ?,`hide` = ?,`order` = ? WHERE `id` = ?";
      }
    };
  }

  // Runs the insert in a read-write transaction and returns the row id reported by the insert
  // adapter.
  @Override
  public Long insert(final ChatStickerImage image) {
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final Long _result = __insertAdapter.insertAndReturnId(_connection, image);
      return _result;
    });
  }

  // Inserts every element of the untyped list in one transaction and returns one id per element,
  // in list order; an ignored conflict does not stop the remaining elements.
  @Override
  public List insertAllReturningIds(final List images) {
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      return __insertAdapter.insertAndReturnIdsList(_connection, images);
    });
  }

  // runs the base implementation inside a write transaction
  @Override
  public void insertOrUpdate(final ChatStickerImage image) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      super.insertOrUpdate(image);
      return Unit.INSTANCE;
    });
  }

  // runs the base implementation inside a write transaction
  @Override
  public void insertOrUpdateAll(final List images) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      super.insertOrUpdateAll(images);
      return Unit.INSTANCE;
    });
  }

  // The adapter's count of changed rows is discarded, so callers cannot tell whether a row with
  // that id existed.
  @Override
  public void update(final ChatStickerImage image) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __updateAdapterOfChatStickerImage.handle(_connection, image);
      return null;
    });
  }

  // All updates share one transaction, so an exception on one element rolls back those applied
  // before it.
  @Override
  public void updateAll(final List images) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __updateAdapterOfChatStickerImage.handleMultiple(_connection, images);
      return null;
    });
  }

  // Returns rows whose dirty flag was stored as true, newest updateTime first, or an empty list
  // when nothing matches.
  @Override
  public List<ChatStickerImage> findRecent() {
    final String _sql = "SELECT * FROM chatstickerimage WHERE recent = 1 ORDER BY updateTime DESC";
    // The arguments true, false ask for a read-only connection with no transaction, unlike the
    // writes, which pass false, true.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      // The prepared statement is closed in the finally block even when a column lookup or read
      // throws.
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Column positions are resolved by name once before stepping, because SELECT * gives no
        // fixed order; a missing column throws instead of reading the wrong field.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfImgName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "imgName");
        // The recent column feeds the entity's dirty flag, mirroring how the adapters write it.
        final int _columnIndexOfIsDirty = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "recent");
        final int _columnIndexOfUpdateTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updateTime");
        final int _columnIndexOfImStickerTypeId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type_id");
        final int _columnIndexOfImStickerTypeFullId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fullId");
        final int _columnIndexOfImStickerTypeUserName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "userName");
        final int _columnIndexOfImStickerTypeTypeName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "typeName");
        final int _columnIndexOfImStickerTypePrimaryImgName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "primaryImgName");
        final int _columnIndexOfImStickerTypeHide = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "hide");
        final int _columnIndexOfImStickerTypeOrder = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "order");
        final List<ChatStickerImage> _result = new ArrayList<ChatStickerImage>();
        // Each step advances to the next matching row; the loop ends when step returns false, so a
        // query with no matches leaves the list empty.
        while (_stmt.step()) {
          final ChatStickerImage _item;
          final ChatStickerType _tmpImStickerType;
          // the embedded sticker type is null when all of its columns are null
          if (_stmt.isNull(_columnIndexOfImStickerTypeId) && _stmt.isNull(_columnIndexOfImStickerTypeFullId) && _stmt.isNull(_columnIndexOfImStickerTypeUserName) && _stmt.isNull(_columnIndexOfImStickerTypeTypeName) && _stmt.isNull(_columnIndexOfImStickerTypePrimaryImgName) && _stmt.isNull(_columnIndexOfImStickerTypeHide) && _stmt.isNull(_columnIndexOfImStickerTypeOrder)) {
            _tmpImStickerType = null;
          } else {
            // Once any type column is non-null a type object is built; hide and order are read
            // with getLong, which gives 0 for NULL, so a row with type_id 'a' and every other type
            // column NULL yields id 'a', hide false and order 0.
            _tmpImStickerType = new ChatStickerType();
            if (_stmt.isNull(_columnIndexOfImStickerTypeId)) {
              _tmpImStickerType.setId(null);
            } else {
              _tmpImStickerType.setId(_stmt.getText(_columnIndexOfImStickerTypeId));
            }
            if (_stmt.isNull(_columnIndexOfImStickerTypeFullId)) {
              _tmpImStickerType.setFullId(null);
            } else {
              _tmpImStickerType.setFullId(_stmt.getText(_columnIndexOfImStickerTypeFullId));
            }
            if (_stmt.isNull(_columnIndexOfImStickerTypeUserName)) {
              _tmpImStickerType.setUserName(null);
            } else {
              _tmpImStickerType.setUserName(_stmt.getText(_columnIndexOfImStickerTypeUserName));
            }
            if (_stmt.isNull(_columnIndexOfImStickerTypeTypeName)) {
              _tmpImStickerType.setTypeName(null);
            } else {
              _tmpImStickerType.setTypeName(_stmt.getText(_columnIndexOfImStickerTypeTypeName));
            }
            if (_stmt.isNull(_columnIndexOfImStickerTypePrimaryImgName)) {
              _tmpImStickerType.setPrimaryImgName(null);
            } else {
              _tmpImStickerType.setPrimaryImgName(_stmt.getText(_columnIndexOfImStickerTypePrimaryImgName));
            }
            final int _tmp;
            // Any nonzero stored value counts as hidden, not only 1.
            _tmp = (int) (_stmt.getLong(_columnIndexOfImStickerTypeHide));
            _tmpImStickerType.setHide(_tmp != 0);
            _tmpImStickerType.setOrder((int) (_stmt.getLong(_columnIndexOfImStickerTypeOrder)));
          }
          _item = new ChatStickerImage();
          // The stored id is narrowed to int by a cast, so a value outside the int range wraps
          // instead of failing.
          _item.setId((int) (_stmt.getLong(_columnIndexOfId)));
          if (_stmt.isNull(_columnIndexOfImgName)) {
            _item.setImgName(null);
          } else {
            _item.setImgName(_stmt.getText(_columnIndexOfImgName));
          }
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_columnIndexOfIsDirty));
          _item.setDirty(_tmp_1 != 0);
          // updateTime is kept as a full long, so no narrowing happens here.
          _item.setUpdateTime(_stmt.getLong(_columnIndexOfUpdateTime));
          _item.setImStickerType(_tmpImStickerType);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Removes every image row in one write transaction; stepping once is enough because DELETE
  // returns no rows.
  @Override
  public void deleteAll() {
    final String _sql = "DELETE FROM chatstickerimage";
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

  // Returns every image whose type_id equals the argument, in no guaranteed order, since the query
  // has no ORDER BY.
  @Override
  public List<ChatStickerImage> findByTypeId(final String asTypeId) {
    final String _sql = "SELECT * FROM chatstickerimage WHERE type_id = ?";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A null argument is bound as SQL NULL, and type_id = NULL is never true, so null yields
        // an empty list rather than the rows without a type.
        if (asTypeId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, asTypeId);
        }
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfImgName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "imgName");
        final int _columnIndexOfIsDirty = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "recent");
        final int _columnIndexOfUpdateTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updateTime");
        final int _columnIndexOfImStickerTypeId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type_id");
        final int _columnIndexOfImStickerTypeFullId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fullId");
        final int _columnIndexOfImStickerTypeUserName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "userName");
        final int _columnIndexOfImStickerTypeTypeName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "typeName");
        final int _columnIndexOfImStickerTypePrimaryImgName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "primaryImgName");
        final int _columnIndexOfImStickerTypeHide = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "hide");
        final int _columnIndexOfImStickerTypeOrder = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "order");
        // Each row is mapped exactly as in findRecent, including the rule that an all-NULL set of
        // type columns gives a null type.
        final List<ChatStickerImage> _result = new ArrayList<ChatStickerImage>();
        while (_stmt.step()) {
          final ChatStickerImage _item;
          final ChatStickerType _tmpImStickerType;
          // the embedded sticker type is null when all of its columns are null
          if (_stmt.isNull(_columnIndexOfImStickerTypeId) && _stmt.isNull(_columnIndexOfImStickerTypeFullId) && _stmt.isNull(_columnIndexOfImStickerTypeUserName) && _stmt.isNull(_columnIndexOfImStickerTypeTypeName) && _stmt.isNull(_columnIndexOfImStickerTypePrimaryImgName) && _stmt.isNull(_columnIndexOfImStickerTypeHide) && _stmt.isNull(_columnIndexOfImStickerTypeOrder)) {
            _tmpImStickerType = null;
          } else {
            _tmpImStickerType = new ChatStickerType();
            if (_stmt.isNull(_columnIndexOfImStickerTypeId)) {
              _tmpImStickerType.setId(null);
            } else {
              _tmpImStickerType.setId(_stmt.getText(_columnIndexOfImStickerTypeId));
            }
            if (_stmt.isNull(_columnIndexOfImStickerTypeFullId)) {
              _tmpImStickerType.setFullId(null);
            } else {
              _tmpImStickerType.setFullId(_stmt.getText(_columnIndexOfImStickerTypeFullId));
            }
            if (_stmt.isNull(_columnIndexOfImStickerTypeUserName)) {
              _tmpImStickerType.setUserName(null);
            } else {
              _tmpImStickerType.setUserName(_stmt.getText(_columnIndexOfImStickerTypeUserName));
            }
            if (_stmt.isNull(_columnIndexOfImStickerTypeTypeName)) {
              _tmpImStickerType.setTypeName(null);
            } else {
              _tmpImStickerType.setTypeName(_stmt.getText(_columnIndexOfImStickerTypeTypeName));
            }
            if (_stmt.isNull(_columnIndexOfImStickerTypePrimaryImgName)) {
              _tmpImStickerType.setPrimaryImgName(null);
            } else {
              _tmpImStickerType.setPrimaryImgName(_stmt.getText(_columnIndexOfImStickerTypePrimaryImgName));
            }
            final int _tmp;
            _tmp = (int) (_stmt.getLong(_columnIndexOfImStickerTypeHide));
            _tmpImStickerType.setHide(_tmp != 0);
            _tmpImStickerType.setOrder((int) (_stmt.getLong(_columnIndexOfImStickerTypeOrder)));
          }
          _item = new ChatStickerImage();
          _item.setId((int) (_stmt.getLong(_columnIndexOfId)));
          if (_stmt.isNull(_columnIndexOfImgName)) {
            _item.setImgName(null);
          } else {
            _item.setImgName(_stmt.getText(_columnIndexOfImgName));
          }
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_columnIndexOfIsDirty));
          _item.setDirty(_tmp_1 != 0);
          _item.setUpdateTime(_stmt.getLong(_columnIndexOfUpdateTime));
          _item.setImStickerType(_tmpImStickerType);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Returns an empty list because no column here needs a type converter: every field binds as
  // text, a long or a 1/0 flag.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
