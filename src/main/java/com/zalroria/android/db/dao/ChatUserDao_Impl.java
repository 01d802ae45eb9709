/*
 * Implements the ChatUser queries and writes against a RoomDatabase by handing a lambda to
 * DBUtil.performBlocking, which supplies a connection. The three lookups run read-only, while the
 * inserts, updates and deleteAll run inside a transaction. Two adapters built once in the
 * constructor bind a ChatUser's six columns, one for INSERT OR IGNORE and one for an UPDATE keyed
 * by account. Each read prepares a statement, binds its argument and resolves column positions by
 * name. It then maps rows into new ChatUser objects, keeping NULL columns as null, and closes the
 * statement in finally.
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
import com.zalroria.android.ui.chat.model.ChatUser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;

@SuppressWarnings("unchecked")
public final class ChatUserDao_Impl extends ChatUserDao {
  /**
   * Database that each query and write method runs against through DBUtil.performBlocking.
   */
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and reused by insert and insertAllReturningIds; it holds the
   * six-column INSERT OR IGNORE statement.
   */
  private final EntityInsertAdapter __insertAdapterOfChatUser;

  /**
   * Serves update and updateAll; it binds the six columns plus the account a second time as the
   * WHERE key.
   */
  private final EntityDeleteOrUpdateAdapter __updateAdapterOfChatUser;

  public ChatUserDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // The order of binds must match the column list in createQuery: account, name, ldapPhoto,
    // groupId, sipAddress and updateTime are parameters one to six.
    this.__insertAdapterOfChatUser = new EntityInsertAdapter<ChatUser>() {
      @Override
      protected void bind(@NonNull final SQLiteStatement statement, @NonNull final ChatUser entity) {
        if (entity.getAccount() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getAccount());
        }
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getName());
        }
        if (entity.getLdapPhoto() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getLdapPhoto());
        }
        if (entity.getGroupId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getGroupId());
        }
        // sipAddress is stored as the text produced by Converters.encodeEntries, and a null result
        // is stored as SQL NULL.
        final String _tmp = Converters.encodeEntries(entity.getSipAddress());
        if (_tmp == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, _tmp);
        }
        // The null check must come before bindLong, because getUpdateTime returns a boxed Long and
        // unboxing null would throw.
        if (entity.getUpdateTime() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getUpdateTime());
        }
      }

      @Override
      @NonNull
      protected String createQuery() {
        // With OR IGNORE, a row that hits a UNIQUE, PRIMARY KEY or NOT NULL conflict is skipped
        // without an error, and any existing row stays untouched.
        return "INSERT OR IGNORE INTO `ChatUser` (`account`,`name`,`ldapPhoto`,`groupId`,`sipAddress`,`updateTime`) VALUES (?,?,?,?,?,?)";
      }
    };
    this.__updateAdapterOfChatUser = new EntityDeleteOrUpdateAdapter<ChatUser>() {
      @Override
      protected void bind(@NonNull final SQLiteStatement statement, @NonNull final ChatUser entity) {
        if (entity.getAccount() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getAccount());
        }
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getName());
        }
        if (entity.getLdapPhoto() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getLdapPhoto());
        }
        if (entity.getGroupId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getGroupId());
        }
        final String _tmp = Converters.encodeEntries(entity.getSipAddress());
        if (_tmp == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, _tmp);
        }
        if (entity.getUpdateTime() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getUpdateTime());
        }
        // Parameter seven repeats the current account for the WHERE clause, so the row is found by
        // its account. A null account matches nothing, because account = NULL is never true, and
        // the update then changes no rows.
        if (entity.getAccount() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getAccount());
        }
      }

      @Override
      @NonNull
      protected String createQuery() {
        // With OR ABORT, a constraint conflict throws and undoes this statement's changes.
        return "UPDATE OR ABORT `ChatUser` SET `account` = ?,`name` = ?,`ldapPhoto` = ?,`groupId` = ?,`sipAddress` = ?,`updateTime` = ? WHERE `account` = ?";
      }
    };
  }

  @Override
  public Long insert(final ChatUser user) {
    // The arguments false, true mean not read-only and run inside a transaction.
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      return __insertAdapterOfChatUser.insertAndReturnId(_connection, user);
    });
  }

  @Override
  public List insertAllReturningIds(final List users) {
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // Inserts the whole list within one transaction and returns the ids reported for its
      // elements.
      return __insertAdapterOfChatUser.insertAndReturnIdsList(_connection, users);
    });
  }

  // Runs the base implementation inside a write transaction.
  @Override
  public void insertOrUpdate(final ChatUser user) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // The qualified super call is required, because a plain insertOrUpdate(user) would re-enter
      // this override and recurse without end.
      ChatUserDao_Impl.super.insertOrUpdate(user);
      // The block must return a value, so Unit.INSTANCE is returned because there is no result.
      return Unit.INSTANCE;
    });
  }

  @Override
  public void update(final ChatUser user) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // Runs the UPDATE for this one entity; a user whose account has no row changes nothing and
      // raises no error.
      __updateAdapterOfChatUser.handle(_connection, user);
      return null;
    });
  }

  @Override
  public void updateAll(final List users) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // All users are updated in the same transaction, so an abort on one of them rolls back the
      // others as well.
      __updateAdapterOfChatUser.handleMultiple(_connection, users);
      return null;
    });
  }

  @Override
  public List getUpdatedBefore(final long updatedBefore) {
    // The explicit is null test is needed because NULL < ? evaluates to NULL, so rows never given
    // an updateTime would otherwise be left out. With updatedBefore = 1000, rows holding 999 or
    // NULL come back, and a row holding 1000 does not.
    final String _sql = "SELECT * FROM ChatUser WHERE updateTime is null OR updateTime < ?";
    // The arguments true, false mean read-only with no transaction, since only a SELECT runs.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, updatedBefore);
        // Column positions are looked up by name once, before stepping; a missing column throws
        // instead of reading the wrong field.
        final int _columnIndexOfAccount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "account");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _columnIndexOfLdapPhoto = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ldapPhoto");
        final int _columnIndexOfGroupId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "groupId");
        final int _columnIndexOfSipAddress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sipAddress");
        final int _columnIndexOfUpdateTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updateTime");
        final List _result = new ArrayList();
        // Each step advances to the next row; an empty result gives an empty list rather than
        // null.
        while (_stmt.step()) {
          final ChatUser _item;
          _item = new ChatUser();
          final String _tmp;
          if (_stmt.isNull(_columnIndexOfAccount)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_columnIndexOfAccount);
          }
          _item.setAccount(_tmp);
          final String _tmp_1;
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfName);
          }
          _item.setName(_tmp_1);
          final String _tmp_2;
          if (_stmt.isNull(_columnIndexOfLdapPhoto)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfLdapPhoto);
          }
          _item.setLdapPhoto(_tmp_2);
          final String _tmp_3;
          if (_stmt.isNull(_columnIndexOfGroupId)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _stmt.getText(_columnIndexOfGroupId);
          }
          _item.setGroupId(_tmp_3);
          final String _tmp_4;
          if (_stmt.isNull(_columnIndexOfSipAddress)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _stmt.getText(_columnIndexOfSipAddress);
          }
          // Converters.stringListFromJson turns the stored text back into the list, and a NULL
          // column reaches the converter as null.
          _item.setSipAddress(Converters.stringListFromJson(_tmp_4));
          final Long _tmpUpdateTime;
          if (_stmt.isNull(_columnIndexOfUpdateTime)) {
            _tmpUpdateTime = null;
          } else {
            _tmpUpdateTime = _stmt.getLong(_columnIndexOfUpdateTime);
          }
          _item.setUpdateTime(_tmpUpdateTime);
          _result.add(_item);
        }
        return _result;
      } finally {
        // Closing in finally releases the statement even when binding, a column lookup or a
        // converter throws.
        _stmt.close();
      }
    });
  }

  @Override
  public ChatUser getByGroupId(final String groupId) {
    final String _sql = "SELECT * FROM ChatUser WHERE groupId = ?";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A null groupId is bound as NULL, and groupId = NULL is never true, so the lookup then
        // returns null.
        if (groupId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, groupId);
        }
        final int _columnIndexOfAccount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "account");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _columnIndexOfLdapPhoto = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ldapPhoto");
        final int _columnIndexOfGroupId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "groupId");
        final int _columnIndexOfSipAddress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sipAddress");
        final int _columnIndexOfUpdateTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updateTime");
        final ChatUser _result;
        // Only the first matching row is read; further rows with the same groupId are ignored, and
        // no match yields null.
        if (_stmt.step()) {
          _result = new ChatUser();
          final String _tmpAccount;
          if (_stmt.isNull(_columnIndexOfAccount)) {
            _tmpAccount = null;
          } else {
            _tmpAccount = _stmt.getText(_columnIndexOfAccount);
          }
          _result.setAccount(_tmpAccount);
          final String _tmpName;
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName);
          }
          _result.setName(_tmpName);
          final String _tmpLdapPhoto;
          if (_stmt.isNull(_columnIndexOfLdapPhoto)) {
            _tmpLdapPhoto = null;
          } else {
            _tmpLdapPhoto = _stmt.getText(_columnIndexOfLdapPhoto);
          }
          _result.setLdapPhoto(_tmpLdapPhoto);
          final String _tmpGroupId;
          if (_stmt.isNull(_columnIndexOfGroupId)) {
            _tmpGroupId = null;
          } else {
            _tmpGroupId = _stmt.getText(_columnIndexOfGroupId);
          }
          _result.setGroupId(_tmpGroupId);
          final String _tmp;
          if (_stmt.isNull(_columnIndexOfSipAddress)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_columnIndexOfSipAddress);
          }
          _result.setSipAddress(Converters.stringListFromJson(_tmp));
          final Long _tmpUpdateTime;
          if (_stmt.isNull(_columnIndexOfUpdateTime)) {
            _tmpUpdateTime = null;
          } else {
            _tmpUpdateTime = _stmt.getLong(_columnIndexOfUpdateTime);
          }
          _result.setUpdateTime(_tmpUpdateTime);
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
  public ChatUser getByAccount(final String account) {
    final String _sql = "SELECT * FROM ChatUser WHERE account = ?";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // Null is handled as in getByGroupId: a null account matches no row.
        if (account == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, account);
        }
        final int _columnIndexOfAccount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "account");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _columnIndexOfLdapPhoto = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ldapPhoto");
        final int _columnIndexOfGroupId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "groupId");
        final int _columnIndexOfSipAddress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sipAddress");
        final int _columnIndexOfUpdateTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updateTime");
        final ChatUser _result;
        // At most one row is mapped; with no match the method returns null, so callers must check
        // for it.
        if (_stmt.step()) {
          _result = new ChatUser();
          final String _tmpAccount;
          if (_stmt.isNull(_columnIndexOfAccount)) {
            _tmpAccount = null;
          } else {
            _tmpAccount = _stmt.getText(_columnIndexOfAccount);
          }
          _result.setAccount(_tmpAccount);
          final String _tmpName;
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName);
          }
          _result.setName(_tmpName);
          final String _tmpLdapPhoto;
          if (_stmt.isNull(_columnIndexOfLdapPhoto)) {
            _tmpLdapPhoto = null;
          } else {
            _tmpLdapPhoto = _stmt.getText(_columnIndexOfLdapPhoto);
          }
          _result.setLdapPhoto(_tmpLdapPhoto);
          final String _tmpGroupId;
          if (_stmt.isNull(_columnIndexOfGroupId)) {
            _tmpGroupId = null;
          } else {
            _tmpGroupId = _stmt.getText(_columnIndexOfGroupId);
          }
          _result.setGroupId(_tmpGroupId);
          final String _tmp;
          if (_stmt.isNull(_columnIndexOfSipAddress)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_columnIndexOfSipAddress);
          }
          _result.setSipAddress(Converters.stringListFromJson(_tmp));
          final Long _tmpUpdateTime;
          if (_stmt.isNull(_columnIndexOfUpdateTime)) {
            _tmpUpdateTime = null;
          } else {
            _tmpUpdateTime = _stmt.getLong(_columnIndexOfUpdateTime);
          }
          _result.setUpdateTime(_tmpUpdateTime);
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
  public void deleteAll() {
    final String _sql = "DELETE FROM ChatUser";
    // Runs as a write inside a transaction; a single step executes the DELETE, which produces no
    // rows to read.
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

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // The list is empty because the converter methods used above are called statically, so no
    // converter instance has to be supplied.
    return Collections.emptyList();
  }
}
