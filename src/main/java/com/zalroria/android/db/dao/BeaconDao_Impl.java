package com.zalroria.android.db.dao;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;

import com.zalroria.android.ui.beacon.model.Beacon;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class BeaconDao_Impl extends BeaconDao {
  private RoomDatabase __db;

  private EntityInsertAdapter<Beacon> __insertAdapterOfBeacon;

  private EntityDeleteOrUpdateAdapter<Beacon> __updateAdapterOfBeacon;

  public BeaconDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfBeacon = new BeaconDao_Impl$1();
    this.__updateAdapterOfBeacon = new BeaconDao_Impl$2();
  }

  @Override
  @Nullable
  public Long insert(@NonNull final Beacon m) {
    // Each call runs as one blocking write transaction: read-only false, in-transaction true.
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      return __insertAdapterOfBeacon.insertAndReturnId(_connection, m);
    });
  }

  @Override
  @NonNull
  public List<Long> insertAllReturningIds(@NonNull final List<Beacon> m) {
    // Ids follow the order of m, with -1 for each row the insert ignored.
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      return __insertAdapterOfBeacon.insertAndReturnIdsList(_connection, m);
    });
  }

  @Override
  public void update(@NonNull final Beacon m) {
    // Runs the UPDATE adapter keyed on id, not an insert. BaseDao relies on this to refresh rows
    // whose insert was ignored.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __updateAdapterOfBeacon.handle(_connection, m);
      return null;
    });
  }

  @Override
  public void insertAllRows(@NonNull final List<Beacon> m) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __updateAdapterOfBeacon.handleMultiple(_connection, m);
      return null;
    });
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
