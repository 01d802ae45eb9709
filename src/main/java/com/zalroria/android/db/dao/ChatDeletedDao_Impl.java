/*
 * Backs the ChatDeleted DAO with SQL on a one-column table, where each row's integer id comes from
 * the entity's messageId. The constructor builds an insert adapter and an update adapter once, and
 * every method hands its work to DBUtil.performBlocking on the shared database. Writes run
 * writable inside a transaction, while getById runs read-only without one.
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

import com.zalroria.android.ui.chat.model.ChatDeleted;

import java.util.Collections;
import java.util.List;

import kotlin.Unit;

@SuppressWarnings(value = "UncheckedCast")
public final class ChatDeletedDao_Impl extends ChatDeletedDao {
  private final RoomDatabase __db;

  private final EntityInsertAdapter<ChatDeleted> __insertAdapterOfChatDeleted;

  private final EntityDeleteOrUpdateAdapter<ChatDeleted> __updateAdapterOfChatDeleted;

  public ChatDeletedDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // OR IGNORE makes SQLite skip a row that would break a constraint instead of aborting, so a
    // rejected row raises no error.
    this.__insertAdapterOfChatDeleted = new EntityInsertAdapter<ChatDeleted>() {
      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final ChatDeleted entity) {
        statement.bindLong(1, entity.messageId);
      }

      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR IGNORE INTO `ChatDeleted` (`id`) VALUES (?)";
      }
    };
    // Both placeholders get the same messageId, so WHERE finds the row by id and SET writes that
    // same id back; with id the only column, the stored value is unchanged.
    this.__updateAdapterOfChatDeleted = new EntityDeleteOrUpdateAdapter<ChatDeleted>() {
      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final ChatDeleted entity) {
        statement.bindLong(1, entity.messageId);
        statement.bindLong(2, entity.messageId);
      }

      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR ABORT `ChatDeleted` SET `id` = ? WHERE `id` = ?";
      }
    };
  }

  @Override
  @NonNull
  public List<Long> insertAllReturningIds(@NonNull final List<ChatDeleted> entities) {
    // One transaction covers the whole list, so the inserts commit together and the result holds
    // one id per entity.
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      return __insertAdapterOfChatDeleted.insertAndReturnIdsList(_connection, entities);
    });
  }

  @Override
  public void insertOrUpdateAll(@NonNull final List<ChatDeleted> entities) {
    // The inherited insertOrUpdateAll runs inside one transaction, so all its writes commit or
    // roll back together; Unit.INSTANCE satisfies the Kotlin-typed block.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      super.insertOrUpdateAll(entities);
      return Unit.INSTANCE;
    });
  }

  @Override
  public void updateAll(@NonNull final List<ChatDeleted> entities) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __updateAdapterOfChatDeleted.handleMultiple(_connection, entities);
      return null;
    });
  }

  @Override
  @Nullable
  public ChatDeleted getById(final int messageId) {
    // SQLite matches table names without regard to case, so chatdeleted is the ChatDeleted table.
    final String _sql = "SELECT * FROM chatdeleted WHERE id = ?";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, messageId);
        // The index is looked up by name before stepping, and it throws if the result has no id
        // column.
        final int _columnIndexOfMessageId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final ChatDeleted _result;
        if (_stmt.step()) {
          final int _tmpMessageId;
          // The stored long is narrowed to int for the ChatDeleted constructor.
          _tmpMessageId = (int) (_stmt.getLong(_columnIndexOfMessageId));
          _result = new ChatDeleted(_tmpMessageId);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        // The finally block releases the statement even when binding or reading throws.
        _stmt.close();
      }
    });
  }

  @Override
  @Nullable
  public Long insert(@NonNull final ChatDeleted entity) {
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      return __insertAdapterOfChatDeleted.insertAndReturnId(_connection, entity);
    });
  }

  @Override
  public void update(@NonNull final ChatDeleted entity) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __updateAdapterOfChatDeleted.handle(_connection, entity);
      return null;
    });
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
