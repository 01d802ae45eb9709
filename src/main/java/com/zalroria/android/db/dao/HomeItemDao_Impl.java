/*
 * Implements the HomeItem data access on top of a Room database. Two statement adapters turn
 * HomeItem fields into bound parameters: one for an insert that skips conflicting rows, one for an
 * update keyed on ou. getAll walks a query result and builds HomeItem objects column by column.
 * Every method runs its work through DBUtil.performBlocking, which blocks the caller: reads use a
 * read-only connection with no transaction, and writes run inside a transaction. Both adapters
 * bind the same thirteen columns in one fixed order, which must match the column lists in their
 * SQL text.
 */
package com.zalroria.android.db.dao;

import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import com.zalroria.android.ui.home.model.HomeItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;

public final class HomeItemDao_Impl extends HomeItemDao {
   /**
    * Database whose connections every method borrows through DBUtil.performBlocking; it is set
    * once in the constructor and never replaced.
    */
   private final RoomDatabase __db;
   /**
    * Shared by insert and insertAllReturningIds; it supplies the INSERT OR IGNORE text and binds a
    * HomeItem's fields to its thirteen placeholders.
    */
   private final EntityInsertAdapter __insertAdapterOfHomeItem;
   /**
    * Shared by update and updateAll; it binds fourteen parameters, the last of which is the WHERE
    * key.
    */
   private final EntityDeleteOrUpdateAdapter __deleteOrUpdateAdapterOfHomeItem;

   public HomeItemDao_Impl(RoomDatabase __db) {
      this.__db = __db;
      this.__insertAdapterOfHomeItem = new EntityInsertAdapter<HomeItem>() {
         @Override
         protected String createQuery() {
            // OR IGNORE makes a row whose key already exists get skipped without error, and the
            // stored row keeps its old values. The thirteen placeholders map in order to bind
            // indexes 1 through 13 below.
            return "INSERT OR IGNORE INTO `HomeItem` (`ou`,`dn`,`iconImg`,`iconShow`,`iconType`,`iconKind`,`appUrl`,`packageName`,`urlLink`,`description`,`descriptionCn`,`descriptionEn`,`searchGuide`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
         }

         @Override
         protected void bind(SQLiteStatement statement, HomeItem entity) {
            // Each nullable field binds SQL NULL explicitly, so no null value ever reaches
            // bindText.
            if (entity.ou == null) {
               statement.bindNull(1);
            } else {
               statement.bindText(1, entity.ou);
            }

            if (entity.dn == null) {
               statement.bindNull(2);
            } else {
               statement.bindText(2, entity.dn);
            }

            if (entity.iconImg == null) {
               statement.bindNull(3);
            } else {
               statement.bindText(3, entity.iconImg);
            }

            if (entity.iconShow == null) {
               statement.bindNull(4);
            } else {
               statement.bindText(4, entity.iconShow);
            }

            if (entity.iconType == null) {
               statement.bindNull(5);
            } else {
               statement.bindText(5, entity.iconType);
            }

            if (entity.iconKind == null) {
               statement.bindNull(6);
            } else {
               statement.bindText(6, entity.iconKind);
            }

            if (entity.appUrl == null) {
               statement.bindNull(7);
            } else {
               statement.bindText(7, entity.appUrl);
            }

            if (entity.packageName == null) {
               statement.bindNull(8);
            } else {
               statement.bindText(8, entity.packageName);
            }

            if (entity.urlLink == null) {
               statement.bindNull(9);
            } else {
               statement.bindText(9, entity.urlLink);
            }

            if (entity.description == null) {
               statement.bindNull(10);
            } else {
               statement.bindText(10, entity.description);
            }

            if (entity.descriptionCn == null) {
               statement.bindNull(11);
            } else {
               statement.bindText(11, entity.descriptionCn);
            }

            if (entity.descriptionEn == null) {
               statement.bindNull(12);
            } else {
               statement.bindText(12, entity.descriptionEn);
            }

            if (entity.searchGuide == null) {
               statement.bindNull(13);
            } else {
               // searchGuide is an Integer, widened to long for binding; getAll narrows it back
               // with an int cast.
               statement.bindLong(13, entity.searchGuide);
            }

         }
      };
      this.__deleteOrUpdateAdapterOfHomeItem = new EntityDeleteOrUpdateAdapter<HomeItem>() {
         @Override
         protected String createQuery() {
            // ou is both written at parameter 1 and matched at parameter 14 with the same value,
            // so an update can never change an item's ou. A HomeItem with a null ou binds NULL at
            // 14, and ou = NULL matches no row in SQL, so that update changes nothing. OR ABORT
            // makes a constraint failure stop the statement and raise an error.
            return "UPDATE OR ABORT `HomeItem` SET `ou` = ?,`dn` = ?,`iconImg` = ?,`iconShow` = ?,`iconType` = ?,`iconKind` = ?,`appUrl` = ?,`packageName` = ?,`urlLink` = ?,`description` = ?,`descriptionCn` = ?,`descriptionEn` = ?,`searchGuide` = ? WHERE `ou` = ?";
         }

         @Override
         protected void bind(SQLiteStatement statement, HomeItem entity) {
            if (entity.ou == null) {
               statement.bindNull(1);
            } else {
               statement.bindText(1, entity.ou);
            }

            if (entity.dn == null) {
               statement.bindNull(2);
            } else {
               statement.bindText(2, entity.dn);
            }

            if (entity.iconImg == null) {
               statement.bindNull(3);
            } else {
               statement.bindText(3, entity.iconImg);
            }

            if (entity.iconShow == null) {
               statement.bindNull(4);
            } else {
               statement.bindText(4, entity.iconShow);
            }

            if (entity.iconType == null) {
               statement.bindNull(5);
            } else {
               statement.bindText(5, entity.iconType);
            }

            if (entity.iconKind == null) {
               statement.bindNull(6);
            } else {
               statement.bindText(6, entity.iconKind);
            }

            if (entity.appUrl == null) {
               statement.bindNull(7);
            } else {
               statement.bindText(7, entity.appUrl);
            }

            if (entity.packageName == null) {
               statement.bindNull(8);
            } else {
               statement.bindText(8, entity.packageName);
            }

            if (entity.urlLink == null) {
               statement.bindNull(9);
            } else {
               statement.bindText(9, entity.urlLink);
            }

            if (entity.description == null) {
               statement.bindNull(10);
            } else {
               statement.bindText(10, entity.description);
            }

            if (entity.descriptionCn == null) {
               statement.bindNull(11);
            } else {
               statement.bindText(11, entity.descriptionCn);
            }

            if (entity.descriptionEn == null) {
               statement.bindNull(12);
            } else {
               statement.bindText(12, entity.descriptionEn);
            }

            if (entity.searchGuide == null) {
               statement.bindNull(13);
            } else {
               statement.bindLong(13, entity.searchGuide);
            }

            // Primary key for the WHERE clause
            if (entity.ou == null) {
               statement.bindNull(14);
            } else {
               statement.bindText(14, entity.ou);
            }

         }
      };
   }

   @Override
   public void update(HomeItem item) {
      // The arguments false, true request a writable connection inside a transaction. handle runs
      // the UPDATE once for this item; an item whose ou matches no stored row is left unapplied
      // without any error.
      DBUtil.performBlocking(this.__db, false, true, (_connection) -> {
         this.__deleteOrUpdateAdapterOfHomeItem.handle(_connection, item);
         return null;
      });
   }

   @Override
   public void updateAll(List<HomeItem> items) {
      DBUtil.performBlocking(this.__db, false, true, (_connection) -> {
         // handleMultiple runs the same UPDATE for each item in list order, all within this one
         // transaction, so an exception on any item rolls back the items already applied.
         this.__deleteOrUpdateAdapterOfHomeItem.handleMultiple(_connection, items);
         return null;
      });
   }

   @Override
   public List<HomeItem> getAll() {
      // The arguments true, false give a read-only connection with no transaction, which is enough
      // for a single SELECT.
      return DBUtil.performBlocking(this.__db, true, false, (_connection) -> {
         // Ascending order puts rows with a NULL searchGuide first, because SQLite sorts NULL
         // below every number. For example, stored values 3, NULL, 1 come back as NULL, 1, 3.
         String _sql = "SELECT * FROM homeitem ORDER BY searchGuide ASC";
         SQLiteStatement _stmt = _connection.prepare(_sql);

         List<HomeItem> _result;
         try {
            // Column positions are looked up by name once, before the loop; a missing column
            // throws here rather than partway through reading rows.
            int _columnIndexOfOu = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ou");
            int _columnIndexOfDn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dn");
            int _columnIndexOfIconImg = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "iconImg");
            int _columnIndexOfIconShow = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "iconShow");
            int _columnIndexOfIconType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "iconType");
            int _columnIndexOfIconKind = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "iconKind");
            int _columnIndexOfAppUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "appUrl");
            int _columnIndexOfPackageName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "packageName");
            int _columnIndexOfUrlLink = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "urlLink");
            int _columnIndexOfDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "description");
            int _columnIndexOfDescriptionCn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "descriptionCn");
            int _columnIndexOfDescriptionEn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "descriptionEn");
            int _columnIndexOfSearchGuide = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "searchGuide");
            _result = new ArrayList<>();

            // step returns false when no rows remain, so an empty table yields an empty list,
            // never null.
            while (_stmt.step()) {
               String tmpOu;
               if (_stmt.isNull(_columnIndexOfOu)) {
                  tmpOu = null;
               } else {
                  tmpOu = _stmt.getText(_columnIndexOfOu);
               }

               // ou is passed through the constructor, while the other twelve columns are assigned
               // directly to fields after construction.
               HomeItem _item = new HomeItem(tmpOu);
               if (_stmt.isNull(_columnIndexOfDn)) {
                  _item.dn = null;
               } else {
                  _item.dn = _stmt.getText(_columnIndexOfDn);
               }

               if (_stmt.isNull(_columnIndexOfIconImg)) {
                  _item.iconImg = null;
               } else {
                  _item.iconImg = _stmt.getText(_columnIndexOfIconImg);
               }

               if (_stmt.isNull(_columnIndexOfIconShow)) {
                  _item.iconShow = null;
               } else {
                  _item.iconShow = _stmt.getText(_columnIndexOfIconShow);
               }

               if (_stmt.isNull(_columnIndexOfIconType)) {
                  _item.iconType = null;
               } else {
                  _item.iconType = _stmt.getText(_columnIndexOfIconType);
               }

               if (_stmt.isNull(_columnIndexOfIconKind)) {
                  _item.iconKind = null;
               } else {
                  _item.iconKind = _stmt.getText(_columnIndexOfIconKind);
               }

               if (_stmt.isNull(_columnIndexOfAppUrl)) {
                  _item.appUrl = null;
               } else {
                  _item.appUrl = _stmt.getText(_columnIndexOfAppUrl);
               }

               if (_stmt.isNull(_columnIndexOfPackageName)) {
                  _item.packageName = null;
               } else {
                  _item.packageName = _stmt.getText(_columnIndexOfPackageName);
               }

               if (_stmt.isNull(_columnIndexOfUrlLink)) {
                  _item.urlLink = null;
               } else {
                  _item.urlLink = _stmt.getText(_columnIndexOfUrlLink);
               }

               if (_stmt.isNull(_columnIndexOfDescription)) {
                  _item.description = null;
               } else {
                  _item.description = _stmt.getText(_columnIndexOfDescription);
               }

               if (_stmt.isNull(_columnIndexOfDescriptionCn)) {
                  _item.descriptionCn = null;
               } else {
                  _item.descriptionCn = _stmt.getText(_columnIndexOfDescriptionCn);
               }

               if (_stmt.isNull(_columnIndexOfDescriptionEn)) {
                  _item.descriptionEn = null;
               } else {
                  _item.descriptionEn = _stmt.getText(_columnIndexOfDescriptionEn);
               }

               if (_stmt.isNull(_columnIndexOfSearchGuide)) {
                  _item.searchGuide = null;
               } else {
                  // The cast keeps only the low 32 bits of the stored value; for example,
                  // 4294967297 is read as 1.
                  _item.searchGuide = (int)_stmt.getLong(_columnIndexOfSearchGuide);
               }

               _result.add(_item);
            }
         } finally {
            // Closing in finally releases the prepared statement even when a column lookup or a
            // read throws.
            _stmt.close();
         }

         return _result;
      });
   }

   @Override
   public void deleteAll() {
      // The single step call executes the DELETE; no row count is read back, so deleting from an
      // empty table behaves the same as any other call.
      DBUtil.performBlocking(this.__db, false, true, (__connection) -> {
         String _sql = "DELETE FROM homeitem";
         SQLiteStatement _stmt = __connection.prepare(_sql);

         try {
            _stmt.step();
         } finally {
            _stmt.close();
         }

         return null;
      });
   }

   // Runs the base implementation inside a single write transaction.
   @Override
   public void replaceAll(List<HomeItem> items) {
      DBUtil.performBlocking(this.__db, false, true, (_connection) -> {
         // Statements issued by the inherited replaceAll join this outer transaction, so if any of
         // them throws, none of its changes are kept.
         super.replaceAll(items);
         return Unit.INSTANCE;
      });
   }

   @Override
   public Long insert(HomeItem item) {
      return DBUtil.performBlocking(this.__db, false, true, (_connection) -> {
         // Returns the new row id; Room reports -1 for a row that OR IGNORE skipped because its ou
         // already exists.
         Long id = this.__insertAdapterOfHomeItem.insertAndReturnId(_connection, item);
         return id;
      });
   }

   @Override
   public List<Long> insertAllReturningIds(List<HomeItem> items) {
      return DBUtil.performBlocking(this.__db, false, true, (_connection) -> {
         // Ids come back in the same order as the items, with -1 where an insert was ignored;
         // every insert shares this one transaction.
         List ids = this.__insertAdapterOfHomeItem.insertAndReturnIdsList(_connection, items);
         return ids;
      });
   }

   // This DAO needs no type converters.
   public static List getRequiredConverters() {
      return Collections.emptyList();
   }
}
