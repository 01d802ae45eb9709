/*
 * Implements MailFolder storage on a Room database, mapping five MailFolder properties, through
 * getters and setters, to the columns folderName, folderId, folderShowName, unreadMail and ratio.
 * Inserts skip rows whose key already exists, and updates match rows on folderName. getAll,
 * getAllExcluding and getByName read rows back with the same column-by-column mapping. Every
 * method blocks its caller through DBUtil.performBlocking, with reads on a read-only connection
 * and writes inside a transaction. replaceAll wraps the base class's delete-then-insert so that
 * both steps commit or roll back together.
 */
package com.zalroria.android.db.dao;

import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import com.zalroria.android.ui.mail.model.MailFolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;

public final class MailFolderDao_Impl extends MailFolderDao {
   /**
    * Database that every method reaches through DBUtil.performBlocking; it is assigned once in the
    * constructor.
    */
   private final RoomDatabase __db;
   /**
    * Shared by insert and insertAllReturningIds; it binds five parameters per folder.
    */
   private final EntityInsertAdapter __insertAdapterOfMailFolder;
   /**
    * Shared by update and updateAll; it binds six parameters, the sixth being the folderName key.
    */
   private final EntityDeleteOrUpdateAdapter __deleteOrUpdateAdapterOfMailFolder;

   public MailFolderDao_Impl(RoomDatabase __db) {
      this.__db = __db;
      this.__insertAdapterOfMailFolder = new EntityInsertAdapter<MailFolder>() {
         @Override
         protected String createQuery() {
            // Conflicting inserts are skipped silently, and placeholders 1 to 5 follow the order
            // of the column list.
            return "INSERT OR IGNORE INTO `MailFolder` (`folderName`,`folderId`,`folderShowName`,`unreadMail`,`ratio`) VALUES (?,?,?,?,?)";
         }

         @Override
         protected void bind(SQLiteStatement statement, MailFolder entity) {
            if (entity.getFolderName() == null) {
               statement.bindNull(1);
            } else {
               statement.bindText(1, entity.getFolderName());
            }

            if (entity.getFolderId() == null) {
               statement.bindNull(2);
            } else {
               statement.bindText(2, entity.getFolderId());
            }

            if (entity.getFolderShowName() == null) {
               statement.bindNull(3);
            } else {
               statement.bindText(3, entity.getFolderShowName());
            }

            // unreadMail has no NULL branch: its getter's value goes straight into bindLong, while
            // the four text columns may be bound as NULL.
            statement.bindLong(4, entity.getUnreadMail());
            if (entity.getRatio() == null) {
               statement.bindNull(5);
            } else {
               statement.bindText(5, entity.getRatio());
            }

         }
      };
      this.__deleteOrUpdateAdapterOfMailFolder = new EntityDeleteOrUpdateAdapter<MailFolder>() {
         @Override
         protected String createQuery() {
            // folderName is written back to itself and matched at parameter 6, so update cannot
            // rename a folder. A null folderName matches no row, because folderName = NULL is
            // never true in SQL.
            return "UPDATE OR ABORT `MailFolder` SET `folderName` = ?,`folderId` = ?,`folderShowName` = ?,`unreadMail` = ?,`ratio` = ? WHERE `folderName` = ?";
         }

         @Override
         protected void bind(SQLiteStatement statement, MailFolder entity) {
            if (entity.getFolderName() == null) {
               statement.bindNull(1);
            } else {
               statement.bindText(1, entity.getFolderName());
            }

            if (entity.getFolderId() == null) {
               statement.bindNull(2);
            } else {
               statement.bindText(2, entity.getFolderId());
            }

            if (entity.getFolderShowName() == null) {
               statement.bindNull(3);
            } else {
               statement.bindText(3, entity.getFolderShowName());
            }

            statement.bindLong(4, entity.getUnreadMail());
            if (entity.getRatio() == null) {
               statement.bindNull(5);
            } else {
               statement.bindText(5, entity.getRatio());
            }

            // Primary key for the WHERE clause
            if (entity.getFolderName() == null) {
               statement.bindNull(6);
            } else {
               statement.bindText(6, entity.getFolderName());
            }

         }
      };
   }

   @Override
   public void update(MailFolder folder) {
      // Runs on a writable connection in a transaction; a folder with no stored match is left
      // unapplied without error.
      DBUtil.performBlocking(this.__db, false, true, (_connection) -> {
         this.__deleteOrUpdateAdapterOfMailFolder.handle(_connection, folder);
         return null;
      });
   }

   @Override
   public void updateAll(List<MailFolder> folders) {
      DBUtil.performBlocking(this.__db, false, true, (_connection) -> {
         // Each folder is applied in list order with the same UPDATE, and an exception rolls back
         // every folder in the call.
         this.__deleteOrUpdateAdapterOfMailFolder.handleMultiple(_connection, folders);
         return null;
      });
   }

   @Override
   public List<MailFolder> getAll() {
      return DBUtil.performBlocking(this.__db, true, false, (_connection) -> {
         // The query has no ORDER BY, so rows come back in whatever order SQLite returns them.
         String _sql = "SELECT * FROM mailfolder";
         SQLiteStatement _stmt = _connection.prepare(_sql);

         List<MailFolder> _result;
         try {
            int _columnIndexOfFolderName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "folderName");
            int _columnIndexOfFolderId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "folderId");
            int _columnIndexOfFolderShowName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "folderShowName");
            int _columnIndexOfUnreadMail = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "unreadMail");
            int _columnIndexOfRatio = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ratio");
            _result = new ArrayList<>();

            while (_stmt.step()) {
               // Each row gets a new MailFolder from the no-argument constructor, filled through
               // its setters one column at a time.
               MailFolder _item = new MailFolder();
               String tmpFolderName;
               if (_stmt.isNull(_columnIndexOfFolderName)) {
                  tmpFolderName = null;
               } else {
                  tmpFolderName = _stmt.getText(_columnIndexOfFolderName);
               }

               _item.setFolderName(tmpFolderName);
               String tmpFolderId;
               if (_stmt.isNull(_columnIndexOfFolderId)) {
                  tmpFolderId = null;
               } else {
                  tmpFolderId = _stmt.getText(_columnIndexOfFolderId);
               }

               _item.setFolderId(tmpFolderId);
               String tmpFolderShowName;
               if (_stmt.isNull(_columnIndexOfFolderShowName)) {
                  tmpFolderShowName = null;
               } else {
                  tmpFolderShowName = _stmt.getText(_columnIndexOfFolderShowName);
               }

               _item.setFolderShowName(tmpFolderShowName);
               // unreadMail has no NULL check; SQLite returns 0 when a NULL column is read as an
               // integer, so a NULL count becomes 0.
               _item.setUnreadMail((int)_stmt.getLong(_columnIndexOfUnreadMail));
               String tmpRatio;
               if (_stmt.isNull(_columnIndexOfRatio)) {
                  tmpRatio = null;
               } else {
                  tmpRatio = _stmt.getText(_columnIndexOfRatio);
               }

               _item.setRatio(tmpRatio);
               _result.add(_item);
            }
         } finally {
            // finally releases the statement even if a column lookup or a read throws.
            _stmt.close();
         }

         return _result;
      });
   }

   @Override
   public void deleteAll() {
      DBUtil.performBlocking(this.__db, false, true, (__connection) -> {
         String _sql = "DELETE FROM mailfolder";
         SQLiteStatement _stmt = __connection.prepare(_sql);

         try {
            _stmt.step();
         } finally {
            _stmt.close();
         }

         return null;
      });
   }

   @Override
   public List<MailFolder> getAllExcluding(String excludedFolderName) {
      return DBUtil.performBlocking(this.__db, true, false, (_connection) -> {
         // Rows whose folderName is NULL never pass the != test, because a comparison with NULL is
         // not true. Passing a null excludedFolderName therefore returns an empty list.
         String _sql = "SELECT * FROM mailfolder WHERE folderName != ?";
         SQLiteStatement _stmt = _connection.prepare(_sql);

         List<MailFolder> _result;
         try {
            // The query's only placeholder is index 1, and it is bound before the columns are
            // looked up and the rows stepped.
            int _argIndex = 1;
            if (excludedFolderName == null) {
               _stmt.bindNull(_argIndex);
            } else {
               _stmt.bindText(_argIndex, excludedFolderName);
            }

            int _columnIndexOfFolderName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "folderName");
            int _columnIndexOfFolderId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "folderId");
            int _columnIndexOfFolderShowName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "folderShowName");
            int _columnIndexOfUnreadMail = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "unreadMail");
            int _columnIndexOfRatio = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ratio");
            _result = new ArrayList<>();

            while (_stmt.step()) {
               MailFolder _item = new MailFolder();
               String tmpFolderName;
               if (_stmt.isNull(_columnIndexOfFolderName)) {
                  tmpFolderName = null;
               } else {
                  tmpFolderName = _stmt.getText(_columnIndexOfFolderName);
               }

               _item.setFolderName(tmpFolderName);
               String tmpFolderId;
               if (_stmt.isNull(_columnIndexOfFolderId)) {
                  tmpFolderId = null;
               } else {
                  tmpFolderId = _stmt.getText(_columnIndexOfFolderId);
               }

               _item.setFolderId(tmpFolderId);
               String tmpFolderShowName;
               if (_stmt.isNull(_columnIndexOfFolderShowName)) {
                  tmpFolderShowName = null;
               } else {
                  tmpFolderShowName = _stmt.getText(_columnIndexOfFolderShowName);
               }

               _item.setFolderShowName(tmpFolderShowName);
               _item.setUnreadMail((int)_stmt.getLong(_columnIndexOfUnreadMail));
               String tmpRatio;
               if (_stmt.isNull(_columnIndexOfRatio)) {
                  tmpRatio = null;
               } else {
                  tmpRatio = _stmt.getText(_columnIndexOfRatio);
               }

               _item.setRatio(tmpRatio);
               _result.add(_item);
            }
         } finally {
            _stmt.close();
         }

         return _result;
      });
   }

   @Override
   public MailFolder getByName(String folderName) {
      return DBUtil.performBlocking(this.__db, true, false, (_connection) -> {
         String _sql = "SELECT * FROM mailfolder WHERE folderName = ?";
         SQLiteStatement _stmt = _connection.prepare(_sql);

         MailFolder _result;
         try {
            int _argIndex = 1;
            if (folderName == null) {
               _stmt.bindNull(_argIndex);
            } else {
               _stmt.bindText(_argIndex, folderName);
            }

            int _columnIndexOfFolderName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "folderName");
            int _columnIndexOfFolderId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "folderId");
            int _columnIndexOfFolderShowName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "folderShowName");
            int _columnIndexOfUnreadMail = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "unreadMail");
            int _columnIndexOfRatio = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ratio");
            // Starts as null, so a name with no matching row makes the method return null rather
            // than throw.
            _result = null;
            // step is called only once, so only the first matching row is read and any later
            // matches are ignored.
            if (_stmt.step()) {
               MailFolder _item = new MailFolder();
               String tmpFolderName;
               if (_stmt.isNull(_columnIndexOfFolderName)) {
                  tmpFolderName = null;
               } else {
                  tmpFolderName = _stmt.getText(_columnIndexOfFolderName);
               }

               _item.setFolderName(tmpFolderName);
               String tmpFolderId;
               if (_stmt.isNull(_columnIndexOfFolderId)) {
                  tmpFolderId = null;
               } else {
                  tmpFolderId = _stmt.getText(_columnIndexOfFolderId);
               }

               _item.setFolderId(tmpFolderId);
               String tmpFolderShowName;
               if (_stmt.isNull(_columnIndexOfFolderShowName)) {
                  tmpFolderShowName = null;
               } else {
                  tmpFolderShowName = _stmt.getText(_columnIndexOfFolderShowName);
               }

               _item.setFolderShowName(tmpFolderShowName);
               _item.setUnreadMail((int)_stmt.getLong(_columnIndexOfUnreadMail));
               String tmpRatio;
               if (_stmt.isNull(_columnIndexOfRatio)) {
                  tmpRatio = null;
               } else {
                  tmpRatio = _stmt.getText(_columnIndexOfRatio);
               }

               _item.setRatio(tmpRatio);
               _result = _item;
            }
         } finally {
            _stmt.close();
         }

         return _result;
      });
   }

   // Runs the base implementation inside a single write transaction.
   @Override
   public void replaceAll(List<MailFolder> folders) {
      DBUtil.performBlocking(this.__db, false, true, (_connection) -> {
         // MailFolderDao's replaceAll calls deleteAll and then insertAllReturningIds. Each opens
         // its own performBlocking call, which joins this outer transaction, so a failed insert
         // also restores the deleted folders.
         super.replaceAll(folders);
         return Unit.INSTANCE;
      });
   }

   @Override
   public Long insert(MailFolder folder) {
      return DBUtil.performBlocking(this.__db, false, true, (_connection) -> {
         // Returns the new row id, or -1 when OR IGNORE skipped the folder because its folderName
         // already exists.
         Long id = this.__insertAdapterOfMailFolder.insertAndReturnId(_connection, folder);
         return id;
      });
   }

   @Override
   public List<Long> insertAllReturningIds(List<MailFolder> folders) {
      return DBUtil.performBlocking(this.__db, false, true, (_connection) -> {
         // Returns one id per folder, in input order, with -1 wherever an insert was skipped.
         List ids = this.__insertAdapterOfMailFolder.insertAndReturnIdsList(_connection, folders);
         return ids;
      });
   }

   // This DAO needs no type converters.
   public static List getRequiredConverters() {
      return Collections.emptyList();
   }
}
