/*
 * Implements the Beacon DAO on a Room database with two statement adapters built once in the
 * constructor: one writes all thirteen columns with INSERT OR IGNORE, the other rewrites all
 * thirteen on the row matched by the text id. Each public method hands a lambda to
 * DBUtil.performBlocking, which runs it as a write inside a transaction and returns its value.
 * insert and insertAllReturningIds report -1 for rows the insert skipped, and the inherited
 * insertOrUpdate methods test for that value before calling update or updateAll. Both adapters
 * read the same getters, so a new column must be added to both binds and both queries.
 */
package com.zalroria.android.db.dao;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.sqlite.SQLiteStatement;

import com.zalroria.android.ui.beacon.model.Beacon;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class BeaconDao_Impl extends BeaconDao {
  // Database every call runs against; set once by the constructor and shared by all four
  // operations.
  private RoomDatabase __db;

  // Binds a Beacon into the INSERT OR IGNORE statement; the same adapter serves single and batch
  // inserts.
  private EntityInsertAdapter<Beacon> __insertAdapterOfBeacon;

  // Binds a Beacon into the UPDATE statement, with the id bound twice: once as a SET value and
  // once as the WHERE key.
  private EntityDeleteOrUpdateAdapter<Beacon> __updateAdapterOfBeacon;

  public BeaconDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfBeacon = new EntityInsertAdapter<Beacon>() {
      @Override
      protected void bind(@NonNull final SQLiteStatement statement, @NonNull final Beacon entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getId());
        }
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getName());
        }
        if (entity.getUuid() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getUuid());
        }
        if (entity.getMajor() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getMajor());
        }
        if (entity.getMinor() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getMinor());
        }
        if (entity.getMacAddress() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getMacAddress());
        }
        if (entity.getBrand() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getBrand());
        }
        if (entity.getModel() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.getModel());
        }
        // status is the only column bound without a null branch, always as an integer.
        statement.bindLong(9, entity.getStatus());
        if (entity.getResName() == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, entity.getResName());
        }
        if (entity.getResDesc() == null) {
          statement.bindNull(11);
        } else {
          statement.bindText(11, entity.getResDesc());
        }
        if (entity.getRealPath() == null) {
          statement.bindNull(12);
        } else {
          statement.bindText(12, entity.getRealPath());
        }
        if (entity.getDevicePhoto() == null) {
          statement.bindNull(13);
        } else {
          statement.bindText(13, entity.getDevicePhoto());
        }
      }

      @Override
      @NonNull
      protected String createQuery() {
        // OR IGNORE makes SQLite skip a row that breaks a constraint, such as an id already
        // present, instead of failing, and the adapter then reports -1 for that row.
        return "INSERT OR IGNORE INTO `Beacon` (`id`,`name`,`uuid`,`major`,`minor`,`macAddress`,`brand`,`model`,`status`,`resName`,`resDesc`,`realPath`,`devicePhoto`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }
    };
    this.__updateAdapterOfBeacon = new EntityDeleteOrUpdateAdapter<Beacon>() {
      @Override
      protected void bind(@NonNull final SQLiteStatement statement, @NonNull final Beacon entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getId());
        }
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getName());
        }
        if (entity.getUuid() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getUuid());
        }
        if (entity.getMajor() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getMajor());
        }
        if (entity.getMinor() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getMinor());
        }
        if (entity.getMacAddress() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getMacAddress());
        }
        if (entity.getBrand() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getBrand());
        }
        if (entity.getModel() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.getModel());
        }
        statement.bindLong(9, entity.getStatus());
        if (entity.getResName() == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, entity.getResName());
        }
        if (entity.getResDesc() == null) {
          statement.bindNull(11);
        } else {
          statement.bindText(11, entity.getResDesc());
        }
        if (entity.getRealPath() == null) {
          statement.bindNull(12);
        } else {
          statement.bindText(12, entity.getRealPath());
        }
        if (entity.getDevicePhoto() == null) {
          statement.bindNull(13);
        } else {
          statement.bindText(13, entity.getDevicePhoto());
        }
        // Placeholder 14 is the WHERE key; a Beacon with a null id binds NULL here, and `id` =
        // NULL matches no row, so nothing is updated.
        if (entity.getId() == null) {
          statement.bindNull(14);
        } else {
          statement.bindText(14, entity.getId());
        }
      }

      @Override
      @NonNull
      protected String createQuery() {
        // UPDATE OR ABORT throws on a constraint failure and undoes this statement; a WHERE that
        // matches no row changes nothing and raises no error.
        return "UPDATE OR ABORT `Beacon` SET `id` = ?,`name` = ?,`uuid` = ?,`major` = ?,`minor` = ?,`macAddress` = ?,`brand` = ?,`model` = ?,`status` = ?,`resName` = ?,`resDesc` = ?,`realPath` = ?,`devicePhoto` = ? WHERE `id` = ?";
      }
    };
  }

  @Override
  @Nullable
  public Long insert(@NonNull final Beacon entity) {
    // The flags false, true run the lambda as a write inside a transaction; the result is the new
    // row's rowid, or -1 when the insert was ignored.
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      return __insertAdapterOfBeacon.insertAndReturnId(_connection, entity);
    });
  }

  @Override
  @NonNull
  public List<Long> insertAllReturningIds(@NonNull final List<Beacon> entities) {
    // Ids follow the order of entities, with -1 for each row the insert ignored.
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      return __insertAdapterOfBeacon.insertAndReturnIdsList(_connection, entities);
    });
  }

  @Override
  public void update(@NonNull final Beacon entity) {
    // A Beacon whose id is absent from the table leaves the table unchanged.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __updateAdapterOfBeacon.handle(_connection, entity);
      return null;
    });
  }

  @Override
  public void updateAll(@NonNull final List<Beacon> entities) {
    // handleMultiple runs the update once per entity inside this one transaction, so an exception
    // from any row propagates out of the whole batch.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __updateAdapterOfBeacon.handleMultiple(_connection, entities);
      return null;
    });
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No type converters are needed, since every column is bound as plain text or an integer.
    return Collections.emptyList();
  }
}
