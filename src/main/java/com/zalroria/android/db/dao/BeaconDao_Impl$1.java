package com.zalroria.android.db.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertAdapter;
import androidx.sqlite.SQLiteStatement;

import com.zalroria.android.ui.beacon.model.Beacon;

/**
 * Binds a Beacon to the INSERT OR IGNORE below. A row whose id already exists is skipped, not
 * replaced, and its insert reports -1.
 */
class BeaconDao_Impl$1 extends EntityInsertAdapter<Beacon> {
      @Override
      protected void bind(@NonNull final SQLiteStatement statement, @NonNull final Beacon entity) {
        // Placeholders are 1-based and must follow the column order in createQuery. A null field
        // binds SQL NULL.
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
        // status is bound directly as a number and has no null branch.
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
        // Changing the column list means renumbering every bind index above to match.
        return "INSERT OR IGNORE INTO `Beacon` (`id`,`name`,`uuid`,`major`,`minor`,`macAddress`,`brand`,`model`,`status`,`resName`,`resDesc`,`realPath`,`devicePhoto`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }
    }
