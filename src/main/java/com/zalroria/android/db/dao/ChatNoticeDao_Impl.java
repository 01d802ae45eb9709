/*
 * Backs the ChatNotice DAO with SQL on a table of id, cid, text and from. The constructor builds
 * an insert-or-ignore adapter and an update-by-id adapter once. Each method runs its statement
 * through DBUtil.performBlocking on the shared database. Writes run writable in a transaction, and
 * findById runs read-only. The bind code and findById treat the nullable text and from strings the
 * same way, as SQL NULL.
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

import com.zalroria.android.ui.chat.model.ChatNotice;

import java.util.Collections;
import java.util.List;

import kotlin.Unit;

@SuppressWarnings(value = "UncheckedCast")
public final class ChatNoticeDao_Impl extends ChatNoticeDao {
  private final RoomDatabase __db;

  private final EntityInsertAdapter<ChatNotice> __insertAdapterOfChatNotice;

  private final EntityDeleteOrUpdateAdapter<ChatNotice> __updateAdapterOfChatNotice;

  public ChatNoticeDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfChatNotice = new EntityInsertAdapter<ChatNotice>() {
      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final ChatNotice entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getCid());
        // Text and from may be null, and bindText takes no null, so a null string is bound as SQL
        // NULL.
        if (entity.getText() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getText());
        }
        if (entity.getFrom() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getFrom());
        }
      }

      @Override
      @NonNull
      protected String createQuery() {
        // from is quoted with backticks because FROM is an SQL keyword.
        return "INSERT OR IGNORE INTO `ChatNotice` (`id`,`cid`,`text`,`from`) VALUES (?,?,?,?)";
      }
    };
    // The update binds all four columns, then binds id again to the fifth placeholder for the
    // WHERE clause.
    this.__updateAdapterOfChatNotice = new EntityDeleteOrUpdateAdapter<ChatNotice>() {
      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final ChatNotice entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getCid());
        if (entity.getText() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getText());
        }
        if (entity.getFrom() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getFrom());
        }
        statement.bindLong(5, entity.getId());
      }

      @Override
      @NonNull
      protected String createQuery() {
        // OR ABORT makes a constraint violation fail this statement and roll back only its own
        // changes.
        return "UPDATE OR ABORT `ChatNotice` SET `id` = ?,`cid` = ?,`text` = ?,`from` = ? WHERE `id` = ?";
      }
    };
  }

  @Override
  @NonNull
  public List<Long> insertAllReturningIds(@NonNull final List<ChatNotice> entities) {
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      return __insertAdapterOfChatNotice.insertAndReturnIdsList(_connection, entities);
    });
  }

  @Override
  public void updateAll(@NonNull final List<ChatNotice> entities) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __updateAdapterOfChatNotice.handleMultiple(_connection, entities);
      return null;
    });
  }

  @Override
  public ChatNotice findById(final int id) {
    final String _sql = "SELECT * FROM chatnotice WHERE id = ?";
    // Read-only with no transaction, since only one SELECT runs.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        // All four indexes are looked up by name before stepping, and a missing column throws at
        // once.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfCid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cid");
        final int _columnIndexOfText = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "text");
        final int _columnIndexOfFrom = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "from");
        final ChatNotice _result;
        if (_stmt.step()) {
          _result = new ChatNotice();
          final int _tmpId;
          // Integer columns come back as long and are narrowed to int for the setters.
          _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          _result.setId(_tmpId);
          final int _tmpCid;
          _tmpCid = (int) (_stmt.getLong(_columnIndexOfCid));
          _result.setCid(_tmpCid);
          final String _tmpText;
          // An SQL NULL is kept as a Java null and not read as text.
          if (_stmt.isNull(_columnIndexOfText)) {
            _tmpText = null;
          } else {
            _tmpText = _stmt.getText(_columnIndexOfText);
          }
          _result.setText(_tmpText);
          final String _tmpFrom;
          if (_stmt.isNull(_columnIndexOfFrom)) {
            _tmpFrom = null;
          } else {
            _tmpFrom = _stmt.getText(_columnIndexOfFrom);
          }
          _result.setFrom(_tmpFrom);
        } else {
          // No matching row returns null.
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
  public Long insert(@NonNull final ChatNotice entity) {
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      return __insertAdapterOfChatNotice.insertAndReturnId(_connection, entity);
    });
  }

  @Override
  public void insertOrUpdate(@NonNull final ChatNotice entity) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // The inherited insertOrUpdate runs inside one transaction so its writes commit together;
      // Unit.INSTANCE satisfies the Kotlin-typed block.
      super.insertOrUpdate(entity);
      return Unit.INSTANCE;
    });
  }

  @Override
  public void update(@NonNull final ChatNotice entity) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __updateAdapterOfChatNotice.handle(_connection, entity);
      return null;
    });
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No type converters are needed, since every column is a plain integer or string.
    return Collections.emptyList();
  }
}
