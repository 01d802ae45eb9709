/*
 * Room database implementation that builds, checks and hands out access to thirteen SQLite tables
 * for beacons, calendar, chat, home items and mail. When Room opens the file, createOpenDelegate
 * supplies the callbacks it calls to create the tables on a fresh file, drop them, run hooks
 * around migration, and compare the live schema with the expected one. createInvalidationTracker
 * and clearAllTables list the same table names, so the three places must change together when a
 * table is added or renamed. The DAO getters lazily build one DAO per type with double-checked
 * locking and pass this database to it.
 */
package com.zalroria.android.db;

import androidx.annotation.NonNull;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import com.zalroria.android.db.dao.BeaconDao;
import com.zalroria.android.db.dao.BeaconDao_Impl;
import com.zalroria.android.db.dao.BeaconLogDao;
import com.zalroria.android.db.dao.BeaconLogDao_Impl;
import com.zalroria.android.db.dao.CalendarEventDao;
import com.zalroria.android.db.dao.CalendarEventDao_Impl;
import com.zalroria.android.db.dao.CalendarNotifyDao;
import com.zalroria.android.db.dao.CalendarNotifyDao_Impl;
import com.zalroria.android.db.dao.ChatDeletedDao;
import com.zalroria.android.db.dao.ChatDeletedDao_Impl;
import com.zalroria.android.db.dao.ChatGroupDao;
import com.zalroria.android.db.dao.ChatGroupDao_Impl;
import com.zalroria.android.db.dao.ChatNoticeDao;
import com.zalroria.android.db.dao.ChatNoticeDao_Impl;
import com.zalroria.android.db.dao.ChatStickerImageDao;
import com.zalroria.android.db.dao.ChatStickerImageDao_Impl;
import com.zalroria.android.db.dao.ChatStickerTypeDao;
import com.zalroria.android.db.dao.ChatStickerTypeDao_Impl;
import com.zalroria.android.db.dao.ChatUserDao;
import com.zalroria.android.db.dao.ChatUserDao_Impl;
import com.zalroria.android.db.dao.HomeItemDao;
import com.zalroria.android.db.dao.HomeItemDao_Impl;
import com.zalroria.android.db.dao.MailFolderDao;
import com.zalroria.android.db.dao.MailFolderDao_Impl;
import com.zalroria.android.db.dao.MailListDao;
import com.zalroria.android.db.dao.MailListDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Concrete AppDatabase that Room instantiates. Every schema string, column description and
 * table-name list below must stay consistent with the entity classes and with each other; a
 * mismatch shows up as a validation failure when the database is opened. The warnings suppressed
 * here cover the raw generic maps and deprecated Room calls used throughout.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {

    // Each of these volatile fields caches one DAO instance and stays null until its getter first
    // runs. volatile lets a reference written inside a synchronized block be read safely by
    // threads that take the unlocked fast path.
    private volatile BeaconLogDao beaconLogDao;
    private volatile HomeItemDao homeItemDao;
    private volatile MailListDao mailListDao;
    private volatile MailFolderDao mailFolderDao;
    private volatile CalendarEventDao calendarEventDao;
    private volatile CalendarNotifyDao calendarNotifyDao;
    private volatile ChatUserDao chatUserDao;
    private volatile ChatGroupDao chatGroupDao;
    private volatile ChatNoticeDao chatNoticeDao;
    private volatile ChatDeletedDao chatDeletedDao;
    private volatile ChatStickerTypeDao chatStickerTypeDao;
    private volatile ChatStickerImageDao chatStickerImageDao;

    // Builds the delegate Room uses to open the file: schema version, identity strings, and
    // callbacks for create, drop, migrate and validate. Room calls it once while setting up;
    // nothing in this class calls it directly.
    @NonNull
    @Override
    protected RoomOpenDelegate createOpenDelegate() {

        // Version 8 is the schema version Room compares with the version stored in the file. For
        // example, a file stamped 7 goes through the migration hooks below before validation,
        // while a new file goes through createAllTables. The first string is the identity value
        // written into room_master_table in createAllTables. The second is the legacy form Room
        // also accepts when it checks that value.
        final RoomOpenDelegate _openDelegate = new RoomOpenDelegate(8, "ee07accd01948ac0cf4af68ff3263a28", "28622d0b30ccef14b57ffaaee0d3217f") {
            // Runs on a brand-new database. Each statement uses IF NOT EXISTS, so running it
            // against a file that already holds some of these tables does not fail on them.
            @Override
            public void createAllTables(@NonNull final SQLiteConnection _connection) {
                // Beacon is keyed by a TEXT id, so callers must supply the key. status is the only
                // NOT NULL column besides the key, which matches the notNull flags checked at
                // validation.
                SQLite.execSQL(_connection, "CREATE TABLE IF NOT EXISTS `Beacon` (`id` TEXT NOT NULL, `name` TEXT, `uuid` TEXT, `major` TEXT, `minor` TEXT, `macAddress` TEXT, `brand` TEXT, `model` TEXT, `status` INTEGER NOT NULL, `resName` TEXT, `resDesc` TEXT, `realPath` TEXT, `devicePhoto` TEXT, PRIMARY KEY(`id`))");
                // AUTOINCREMENT makes SQLite assign each new row an id larger than any it has used
                // before, so ids of deleted log rows are not handed out again.
                SQLite.execSQL(_connection, "CREATE TABLE IF NOT EXISTS `BeaconLog` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `logDate` TEXT, `deviceId` TEXT)");

                // Backticks allow names that are SQL keywords, such as `end` and `key`, to be used
                // as column names. start, end and key are NOT NULL INTEGERs. Flags such as allDay
                // and isPrivate are stored as TEXT, not as integers.
                SQLite.execSQL(_connection, "CREATE TABLE IF NOT EXISTS `CalendarEvent` (`id` TEXT NOT NULL, `start` INTEGER NOT NULL, `end` INTEGER NOT NULL, `key` INTEGER NOT NULL, `allDay` TEXT, `tag` TEXT, `title` TEXT, `color` TEXT, `place` TEXT, `content` TEXT, `ownerId` TEXT, `ownerName` TEXT, `creatorId` TEXT, `creatorName` TEXT, `isPrivate` TEXT, `isHoliday` TEXT, `inviteeList` TEXT, `alertList` TEXT, PRIMARY KEY(`id`))");
                // CalendarNotify has an INTEGER primary key with no AUTOINCREMENT, and time is NOT
                // NULL. Every other column may hold null.
                SQLite.execSQL(_connection, "CREATE TABLE IF NOT EXISTS `CalendarNotify` (`id` INTEGER NOT NULL, `title` TEXT, `content` TEXT, `time` INTEGER NOT NULL, `calAlertList` TEXT, PRIMARY KEY(`id`))");

                // ChatUser rows are unique per account string. updateTime is a nullable INTEGER
                // here, while ChatStickerImage declares its updateTime NOT NULL.
                SQLite.execSQL(_connection, "CREATE TABLE IF NOT EXISTS `ChatUser` (`account` TEXT NOT NULL, `name` TEXT, `ldapPhoto` TEXT, `groupId` TEXT, `sipAddress` TEXT, `updateTime` INTEGER, PRIMARY KEY(`account`))");
                // `to` and `from` need quoting because FROM is a keyword. The primary key is
                // groupId; the separate id column is an ordinary nullable TEXT and may repeat
                // across rows.
                SQLite.execSQL(_connection, "CREATE TABLE IF NOT EXISTS `ChatGroup` (`groupId` TEXT NOT NULL, `groupName` TEXT, `to` TEXT, `from` TEXT, `notReadCount` INTEGER, `groupType` INTEGER, `conversationId` INTEGER, `lastConDate` TEXT, `lastCon` TEXT, `grpImg` TEXT, `imGroupId` TEXT, `id` TEXT, PRIMARY KEY(`groupId`))");
                // ChatNotice needs both id and cid to be non-null. Only id is the primary key, so
                // two rows may share a cid.
                SQLite.execSQL(_connection, "CREATE TABLE IF NOT EXISTS `ChatNotice` (`id` INTEGER NOT NULL, `cid` INTEGER NOT NULL, `text` TEXT, `from` TEXT, PRIMARY KEY(`id`))");
                // ChatDeleted holds only an id, so whether a row exists is the only fact it
                // records for that id.
                SQLite.execSQL(_connection, "CREATE TABLE IF NOT EXISTS `ChatDeleted` (`id` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // Keyed by type_id. hide and order are NOT NULL here; `order` needs backticks
                // because ORDER is a keyword.
                SQLite.execSQL(_connection, "CREATE TABLE IF NOT EXISTS `ChatStickerType` (`type_id` TEXT NOT NULL, `fullId` TEXT, `userName` TEXT, `typeName` TEXT, `primaryImgName` TEXT, `hide` INTEGER NOT NULL, `order` INTEGER NOT NULL, PRIMARY KEY(`type_id`))");
                // Holds the same type columns as ChatStickerType, but here hide and order are
                // nullable. Validation at columns hide and order below expects exactly this
                // difference.
                SQLite.execSQL(_connection, "CREATE TABLE IF NOT EXISTS `ChatStickerImage` (`id` INTEGER NOT NULL, `imgName` TEXT, `recent` INTEGER NOT NULL, `updateTime` INTEGER NOT NULL, `type_id` TEXT, `fullId` TEXT, `userName` TEXT, `typeName` TEXT, `primaryImgName` TEXT, `hide` INTEGER, `order` INTEGER, PRIMARY KEY(`id`))");

                // HomeItem uses the TEXT column ou as its key. searchGuide is its only INTEGER
                // column and may be null.
                SQLite.execSQL(_connection, "CREATE TABLE IF NOT EXISTS `HomeItem` (`ou` TEXT NOT NULL, `dn` TEXT, `iconImg` TEXT, `iconShow` TEXT, `iconType` TEXT, `iconKind` TEXT, `appUrl` TEXT, `packageName` TEXT, `urlLink` TEXT, `description` TEXT, `descriptionCn` TEXT, `descriptionEn` TEXT, `searchGuide` INTEGER, PRIMARY KEY(`ou`))");
                // MailList holds at most one row per thisFolderName. The whole beanList is stored
                // as a single TEXT value.
                SQLite.execSQL(_connection, "CREATE TABLE IF NOT EXISTS `MailList` (`thisFolderName` TEXT NOT NULL, `beanList` TEXT, PRIMARY KEY(`thisFolderName`))");
                // MailFolder is keyed by folderName. unreadMail is NOT NULL, so an insert must
                // supply a count, zero included.
                SQLite.execSQL(_connection, "CREATE TABLE IF NOT EXISTS `MailFolder` (`folderName` TEXT NOT NULL, `folderId` TEXT, `folderShowName` TEXT, `unreadMail` INTEGER NOT NULL, `ratio` TEXT, PRIMARY KEY(`folderName`))");
                // Room's own bookkeeping table. It is absent from dropAllTables,
                // createInvalidationTracker and clearAllTables, so the identity row outlives those
                // operations.
                SQLite.execSQL(_connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE with the fixed id 42 keeps exactly one identity row, even if
                // creation runs again. The string is the same as the first identity argument to
                // the delegate, so the two must be edited together.
                SQLite.execSQL(_connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ee07accd01948ac0cf4af68ff3263a28')");
            }

            // Drops each entity table named in createAllTables, 13 in all. IF EXISTS keeps a
            // missing table from aborting the sequence.
            @Override
            public void dropAllTables(@NonNull final SQLiteConnection _connection) {
                SQLite.execSQL(_connection, "DROP TABLE IF EXISTS `Beacon`");
                SQLite.execSQL(_connection, "DROP TABLE IF EXISTS `BeaconLog`");
                SQLite.execSQL(_connection, "DROP TABLE IF EXISTS `CalendarEvent`");
                SQLite.execSQL(_connection, "DROP TABLE IF EXISTS `CalendarNotify`");
                SQLite.execSQL(_connection, "DROP TABLE IF EXISTS `ChatUser`");
                SQLite.execSQL(_connection, "DROP TABLE IF EXISTS `ChatGroup`");
                SQLite.execSQL(_connection, "DROP TABLE IF EXISTS `ChatNotice`");
                SQLite.execSQL(_connection, "DROP TABLE IF EXISTS `ChatDeleted`");
                SQLite.execSQL(_connection, "DROP TABLE IF EXISTS `ChatStickerType`");
                SQLite.execSQL(_connection, "DROP TABLE IF EXISTS `ChatStickerImage`");
                SQLite.execSQL(_connection, "DROP TABLE IF EXISTS `HomeItem`");
                SQLite.execSQL(_connection, "DROP TABLE IF EXISTS `MailList`");
                SQLite.execSQL(_connection, "DROP TABLE IF EXISTS `MailFolder`");
            }

            // Left empty, so nothing extra runs after the tables are first created.
            @Override
            public void onCreate(@NonNull final SQLiteConnection _connection) {
            }

            // Hooks the invalidation tracker onto each opened connection, so writes to the tables
            // in createInvalidationTracker can notify observers. Removing this call would leave
            // observers without change notifications.
            @Override
            public void onOpen(@NonNull final SQLiteConnection _connection) {
                internalInitInvalidationTracker(_connection);
            }

            // Runs before any migration step, removing triggers Room uses to keep full-text-search
            // tables in sync so that migrations can alter tables freely.
            @Override
            public void onPreMigrate(@NonNull final SQLiteConnection _connection) {
                DBUtil.dropFtsSyncTriggers(_connection);
            }

            // Left empty, so nothing runs after migrations beyond Room's own validation.
            @Override
            public void onPostMigrate(@NonNull final SQLiteConnection _connection) {
            }

            // Compares the live schema with the expected one, table by table in a fixed order, and
            // returns at the first mismatch. A file with two broken tables therefore reports only
            // the earlier one, Beacon before MailFolder. A success result is returned only after
            // all thirteen tables match.
            @Override
            @NonNull
            public RoomOpenDelegate.ValidationResult onValidateSchema(
                    @NonNull final SQLiteConnection _connection) {
                // The map capacity equals the column count, 13 here. Each later table repeats this
                // sizing with its own count.
                final Map<String, TableInfo.Column> _columnsBeacon = new HashMap<String, TableInfo.Column>(13);
                // TableInfo.Column takes name, affinity, notNull, position in the primary key,
                // default value and source. Position 1 marks id as the first and only key column;
                // 0 on the other columns means they are not part of the key.
                _columnsBeacon.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBeacon.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBeacon.put("uuid", new TableInfo.Column("uuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBeacon.put("major", new TableInfo.Column("major", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBeacon.put("minor", new TableInfo.Column("minor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBeacon.put("macAddress", new TableInfo.Column("macAddress", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBeacon.put("brand", new TableInfo.Column("brand", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBeacon.put("model", new TableInfo.Column("model", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // notNull is true here, matching the NOT NULL on status in createAllTables.
                // Changing one without the other makes validation fail for Beacon.
                _columnsBeacon.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBeacon.put("resName", new TableInfo.Column("resName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBeacon.put("resDesc", new TableInfo.Column("resDesc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBeacon.put("realPath", new TableInfo.Column("realPath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBeacon.put("devicePhoto", new TableInfo.Column("devicePhoto", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // Empty sets declare that Beacon expects no foreign keys and no indices. Each
                // table below uses the same empty sets.
                final Set<TableInfo.ForeignKey> _foreignKeysBeacon = new HashSet<TableInfo.ForeignKey>(0);
                final Set<TableInfo.Index> _indicesBeacon = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoBeacon = new TableInfo("Beacon", _columnsBeacon, _foreignKeysBeacon, _indicesBeacon);
                // Reads the table's actual columns, keys and indices from the open connection, so
                // the comparison reflects the file as it is on disk.
                final TableInfo _existingBeacon = TableInfo.read(_connection, "Beacon");
                if (!_infoBeacon.equals(_existingBeacon)) {
                    // The message names the table and its entity class, then prints the expected
                    // and found descriptions one after the other, so the differing column can be
                    // read off.
                    return new RoomOpenDelegate.ValidationResult(false, "Beacon(com.zalroria.android.ui.beacon.model.Beacon).\n"
                            + " Expected:\n" + _infoBeacon + "\n"
                            + " Found:\n" + _existingBeacon);
                }
                // BeaconLog has three columns. The expected description has no AUTOINCREMENT flag;
                // only name, affinity, nullability and key position are compared.
                final Map<String, TableInfo.Column> _columnsBeaconLog = new HashMap<String, TableInfo.Column>(3);
                _columnsBeaconLog.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBeaconLog.put("logDate", new TableInfo.Column("logDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBeaconLog.put("deviceId", new TableInfo.Column("deviceId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final Set<TableInfo.ForeignKey> _foreignKeysBeaconLog = new HashSet<TableInfo.ForeignKey>(0);
                final Set<TableInfo.Index> _indicesBeaconLog = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoBeaconLog = new TableInfo("BeaconLog", _columnsBeaconLog, _foreignKeysBeaconLog, _indicesBeaconLog);
                final TableInfo _existingBeaconLog = TableInfo.read(_connection, "BeaconLog");
                if (!_infoBeaconLog.equals(_existingBeaconLog)) {
                    return new RoomOpenDelegate.ValidationResult(false, "BeaconLog(com.zalroria.android.ui.beacon.model.BeaconLog).\n"
                            + " Expected:\n" + _infoBeaconLog + "\n"
                            + " Found:\n" + _existingBeaconLog);
                }
                // CalendarEvent is the widest table, with 18 columns, and all 18 must match.
                final Map<String, TableInfo.Column> _columnsCalendarEvent = new HashMap<String, TableInfo.Column>(18);
                _columnsCalendarEvent.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                // start, end and key all carry notNull true, mirroring the NOT NULL clauses in the
                // CREATE statement.
                _columnsCalendarEvent.put("start", new TableInfo.Column("start", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCalendarEvent.put("end", new TableInfo.Column("end", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCalendarEvent.put("key", new TableInfo.Column("key", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCalendarEvent.put("allDay", new TableInfo.Column("allDay", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCalendarEvent.put("tag", new TableInfo.Column("tag", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCalendarEvent.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCalendarEvent.put("color", new TableInfo.Column("color", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCalendarEvent.put("place", new TableInfo.Column("place", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCalendarEvent.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCalendarEvent.put("ownerId", new TableInfo.Column("ownerId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCalendarEvent.put("ownerName", new TableInfo.Column("ownerName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCalendarEvent.put("creatorId", new TableInfo.Column("creatorId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCalendarEvent.put("creatorName", new TableInfo.Column("creatorName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCalendarEvent.put("isPrivate", new TableInfo.Column("isPrivate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCalendarEvent.put("isHoliday", new TableInfo.Column("isHoliday", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCalendarEvent.put("inviteeList", new TableInfo.Column("inviteeList", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCalendarEvent.put("alertList", new TableInfo.Column("alertList", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final Set<TableInfo.ForeignKey> _foreignKeysCalendarEvent = new HashSet<TableInfo.ForeignKey>(0);
                final Set<TableInfo.Index> _indicesCalendarEvent = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoCalendarEvent = new TableInfo("CalendarEvent", _columnsCalendarEvent, _foreignKeysCalendarEvent, _indicesCalendarEvent);
                final TableInfo _existingCalendarEvent = TableInfo.read(_connection, "CalendarEvent");
                if (!_infoCalendarEvent.equals(_existingCalendarEvent)) {
                    return new RoomOpenDelegate.ValidationResult(false, "CalendarEvent(com.zalroria.android.ui.calendar.model.CalendarEvent).\n"
                            + " Expected:\n" + _infoCalendarEvent + "\n"
                            + " Found:\n" + _existingCalendarEvent);
                }
                // CalendarNotify expects 5 columns, two of them NOT NULL: id and time.
                final Map<String, TableInfo.Column> _columnsCalendarNotify = new HashMap<String, TableInfo.Column>(5);
                _columnsCalendarNotify.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCalendarNotify.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCalendarNotify.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // time is an INTEGER with notNull true. Storing it as TEXT, or making it nullable,
                // would fail here.
                _columnsCalendarNotify.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCalendarNotify.put("calAlertList", new TableInfo.Column("calAlertList", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final Set<TableInfo.ForeignKey> _foreignKeysCalendarNotify = new HashSet<TableInfo.ForeignKey>(0);
                final Set<TableInfo.Index> _indicesCalendarNotify = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoCalendarNotify = new TableInfo("CalendarNotify", _columnsCalendarNotify, _foreignKeysCalendarNotify, _indicesCalendarNotify);
                final TableInfo _existingCalendarNotify = TableInfo.read(_connection, "CalendarNotify");
                if (!_infoCalendarNotify.equals(_existingCalendarNotify)) {
                    return new RoomOpenDelegate.ValidationResult(false, "CalendarNotify(com.zalroria.android.ui.calendar.model.CalendarNotify).\n"
                            + " Expected:\n" + _infoCalendarNotify + "\n"
                            + " Found:\n" + _existingCalendarNotify);
                }
                // ChatUser expects 6 columns. Only account is the key and only account is NOT
                // NULL.
                final Map<String, TableInfo.Column> _columnsChatUser = new HashMap<String, TableInfo.Column>(6);
                _columnsChatUser.put("account", new TableInfo.Column("account", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChatUser.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChatUser.put("ldapPhoto", new TableInfo.Column("ldapPhoto", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChatUser.put("groupId", new TableInfo.Column("groupId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChatUser.put("sipAddress", new TableInfo.Column("sipAddress", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // updateTime is nullable here, unlike the NOT NULL updateTime expected for
                // ChatStickerImage.
                _columnsChatUser.put("updateTime", new TableInfo.Column("updateTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final Set<TableInfo.ForeignKey> _foreignKeysChatUser = new HashSet<TableInfo.ForeignKey>(0);
                final Set<TableInfo.Index> _indicesChatUser = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoChatUser = new TableInfo("ChatUser", _columnsChatUser, _foreignKeysChatUser, _indicesChatUser);
                final TableInfo _existingChatUser = TableInfo.read(_connection, "ChatUser");
                if (!_infoChatUser.equals(_existingChatUser)) {
                    return new RoomOpenDelegate.ValidationResult(false, "ChatUser(com.zalroria.android.ui.chat.model.ChatUser).\n"
                            + " Expected:\n" + _infoChatUser + "\n"
                            + " Found:\n" + _existingChatUser);
                }
                // ChatGroup expects 12 columns, with groupId as key position 1.
                final Map<String, TableInfo.Column> _columnsChatGroup = new HashMap<String, TableInfo.Column>(12);
                _columnsChatGroup.put("groupId", new TableInfo.Column("groupId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChatGroup.put("groupName", new TableInfo.Column("groupName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChatGroup.put("to", new TableInfo.Column("to", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChatGroup.put("from", new TableInfo.Column("from", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChatGroup.put("notReadCount", new TableInfo.Column("notReadCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChatGroup.put("groupType", new TableInfo.Column("groupType", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChatGroup.put("conversationId", new TableInfo.Column("conversationId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChatGroup.put("lastConDate", new TableInfo.Column("lastConDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChatGroup.put("lastCon", new TableInfo.Column("lastCon", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChatGroup.put("grpImg", new TableInfo.Column("grpImg", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChatGroup.put("imGroupId", new TableInfo.Column("imGroupId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // The id column has key position 0 and notNull false: it is data, not the table's
                // key.
                _columnsChatGroup.put("id", new TableInfo.Column("id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final Set<TableInfo.ForeignKey> _foreignKeysChatGroup = new HashSet<TableInfo.ForeignKey>(0);
                final Set<TableInfo.Index> _indicesChatGroup = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoChatGroup = new TableInfo("ChatGroup", _columnsChatGroup, _foreignKeysChatGroup, _indicesChatGroup);
                final TableInfo _existingChatGroup = TableInfo.read(_connection, "ChatGroup");
                if (!_infoChatGroup.equals(_existingChatGroup)) {
                    return new RoomOpenDelegate.ValidationResult(false, "ChatGroup(com.zalroria.android.ui.chat.model.ChatGroup).\n"
                            + " Expected:\n" + _infoChatGroup + "\n"
                            + " Found:\n" + _existingChatGroup);
                }
                // ChatNotice expects 4 columns.
                final Map<String, TableInfo.Column> _columnsChatNotice = new HashMap<String, TableInfo.Column>(4);
                _columnsChatNotice.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                // cid is NOT NULL but has key position 0, so it is required yet need not be
                // unique.
                _columnsChatNotice.put("cid", new TableInfo.Column("cid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChatNotice.put("text", new TableInfo.Column("text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChatNotice.put("from", new TableInfo.Column("from", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final Set<TableInfo.ForeignKey> _foreignKeysChatNotice = new HashSet<TableInfo.ForeignKey>(0);
                final Set<TableInfo.Index> _indicesChatNotice = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoChatNotice = new TableInfo("ChatNotice", _columnsChatNotice, _foreignKeysChatNotice, _indicesChatNotice);
                final TableInfo _existingChatNotice = TableInfo.read(_connection, "ChatNotice");
                if (!_infoChatNotice.equals(_existingChatNotice)) {
                    return new RoomOpenDelegate.ValidationResult(false, "ChatNotice(com.zalroria.android.ui.chat.model.ChatNotice).\n"
                            + " Expected:\n" + _infoChatNotice + "\n"
                            + " Found:\n" + _existingChatNotice);
                }
                // ChatDeleted has a single column, the INTEGER key id.
                final Map<String, TableInfo.Column> _columnsChatDeleted = new HashMap<String, TableInfo.Column>(1);
                _columnsChatDeleted.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                final Set<TableInfo.ForeignKey> _foreignKeysChatDeleted = new HashSet<TableInfo.ForeignKey>(0);
                final Set<TableInfo.Index> _indicesChatDeleted = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoChatDeleted = new TableInfo("ChatDeleted", _columnsChatDeleted, _foreignKeysChatDeleted, _indicesChatDeleted);
                final TableInfo _existingChatDeleted = TableInfo.read(_connection, "ChatDeleted");
                if (!_infoChatDeleted.equals(_existingChatDeleted)) {
                    return new RoomOpenDelegate.ValidationResult(false, "ChatDeleted(com.zalroria.android.ui.chat.model.ChatDeleted).\n"
                            + " Expected:\n" + _infoChatDeleted + "\n"
                            + " Found:\n" + _existingChatDeleted);
                }
                // ChatStickerType expects 7 columns, with type_id as the TEXT key.
                final Map<String, TableInfo.Column> _columnsChatStickerType = new HashMap<String, TableInfo.Column>(7);
                _columnsChatStickerType.put("type_id", new TableInfo.Column("type_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChatStickerType.put("fullId", new TableInfo.Column("fullId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChatStickerType.put("userName", new TableInfo.Column("userName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChatStickerType.put("typeName", new TableInfo.Column("typeName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChatStickerType.put("primaryImgName", new TableInfo.Column("primaryImgName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // hide is notNull true here, unlike the nullable hide in ChatStickerImage.
                _columnsChatStickerType.put("hide", new TableInfo.Column("hide", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChatStickerType.put("order", new TableInfo.Column("order", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final Set<TableInfo.ForeignKey> _foreignKeysChatStickerType = new HashSet<TableInfo.ForeignKey>(0);
                final Set<TableInfo.Index> _indicesChatStickerType = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoChatStickerType = new TableInfo("ChatStickerType", _columnsChatStickerType, _foreignKeysChatStickerType, _indicesChatStickerType);
                final TableInfo _existingChatStickerType = TableInfo.read(_connection, "ChatStickerType");
                if (!_infoChatStickerType.equals(_existingChatStickerType)) {
                    return new RoomOpenDelegate.ValidationResult(false, "ChatStickerType(com.zalroria.android.ui.chat.model.ChatStickerType).\n"
                            + " Expected:\n" + _infoChatStickerType + "\n"
                            + " Found:\n" + _existingChatStickerType);
                }
                // ChatStickerImage expects 11 columns, including copies of the sticker type
                // fields.
                final Map<String, TableInfo.Column> _columnsChatStickerImage = new HashMap<String, TableInfo.Column>(11);
                _columnsChatStickerImage.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChatStickerImage.put("imgName", new TableInfo.Column("imgName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChatStickerImage.put("recent", new TableInfo.Column("recent", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChatStickerImage.put("updateTime", new TableInfo.Column("updateTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChatStickerImage.put("type_id", new TableInfo.Column("type_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChatStickerImage.put("fullId", new TableInfo.Column("fullId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChatStickerImage.put("userName", new TableInfo.Column("userName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChatStickerImage.put("typeName", new TableInfo.Column("typeName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChatStickerImage.put("primaryImgName", new TableInfo.Column("primaryImgName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // hide and order are expected nullable here, matching their CREATE clauses without
                // NOT NULL.
                _columnsChatStickerImage.put("hide", new TableInfo.Column("hide", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChatStickerImage.put("order", new TableInfo.Column("order", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final Set<TableInfo.ForeignKey> _foreignKeysChatStickerImage = new HashSet<TableInfo.ForeignKey>(0);
                final Set<TableInfo.Index> _indicesChatStickerImage = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoChatStickerImage = new TableInfo("ChatStickerImage", _columnsChatStickerImage, _foreignKeysChatStickerImage, _indicesChatStickerImage);
                final TableInfo _existingChatStickerImage = TableInfo.read(_connection, "ChatStickerImage");
                if (!_infoChatStickerImage.equals(_existingChatStickerImage)) {
                    return new RoomOpenDelegate.ValidationResult(false, "ChatStickerImage(com.zalroria.android.ui.chat.model.ChatStickerImage).\n"
                            + " Expected:\n" + _infoChatStickerImage + "\n"
                            + " Found:\n" + _existingChatStickerImage);
                }
                // HomeItem expects 13 columns, with ou as the TEXT key.
                final Map<String, TableInfo.Column> _columnsHomeItem = new HashMap<String, TableInfo.Column>(13);
                _columnsHomeItem.put("ou", new TableInfo.Column("ou", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHomeItem.put("dn", new TableInfo.Column("dn", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHomeItem.put("iconImg", new TableInfo.Column("iconImg", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHomeItem.put("iconShow", new TableInfo.Column("iconShow", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHomeItem.put("iconType", new TableInfo.Column("iconType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHomeItem.put("iconKind", new TableInfo.Column("iconKind", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHomeItem.put("appUrl", new TableInfo.Column("appUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHomeItem.put("packageName", new TableInfo.Column("packageName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHomeItem.put("urlLink", new TableInfo.Column("urlLink", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHomeItem.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHomeItem.put("descriptionCn", new TableInfo.Column("descriptionCn", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHomeItem.put("descriptionEn", new TableInfo.Column("descriptionEn", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHomeItem.put("searchGuide", new TableInfo.Column("searchGuide", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final Set<TableInfo.ForeignKey> _foreignKeysHomeItem = new HashSet<TableInfo.ForeignKey>(0);
                final Set<TableInfo.Index> _indicesHomeItem = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoHomeItem = new TableInfo("HomeItem", _columnsHomeItem, _foreignKeysHomeItem, _indicesHomeItem);
                final TableInfo _existingHomeItem = TableInfo.read(_connection, "HomeItem");
                if (!_infoHomeItem.equals(_existingHomeItem)) {
                    return new RoomOpenDelegate.ValidationResult(false, "HomeItem(com.zalroria.android.ui.home.model.HomeItem).\n"
                            + " Expected:\n" + _infoHomeItem + "\n"
                            + " Found:\n" + _existingHomeItem);
                }
                // MailList has exactly two columns: the key thisFolderName and the nullable
                // beanList.
                final Map<String, TableInfo.Column> _columnsMailList = new HashMap<String, TableInfo.Column>(2);
                _columnsMailList.put("thisFolderName", new TableInfo.Column("thisFolderName", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMailList.put("beanList", new TableInfo.Column("beanList", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final Set<TableInfo.ForeignKey> _foreignKeysMailList = new HashSet<TableInfo.ForeignKey>(0);
                final Set<TableInfo.Index> _indicesMailList = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoMailList = new TableInfo("MailList", _columnsMailList, _foreignKeysMailList, _indicesMailList);
                final TableInfo _existingMailList = TableInfo.read(_connection, "MailList");
                if (!_infoMailList.equals(_existingMailList)) {
                    return new RoomOpenDelegate.ValidationResult(false, "MailList(com.zalroria.android.ui.mail.model.MailList).\n"
                            + " Expected:\n" + _infoMailList + "\n"
                            + " Found:\n" + _existingMailList);
                }
                // MailFolder expects 5 columns.
                final Map<String, TableInfo.Column> _columnsMailFolder = new HashMap<String, TableInfo.Column>(5);
                _columnsMailFolder.put("folderName", new TableInfo.Column("folderName", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMailFolder.put("folderId", new TableInfo.Column("folderId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMailFolder.put("folderShowName", new TableInfo.Column("folderShowName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // unreadMail must be a NOT NULL INTEGER, as in its CREATE statement.
                _columnsMailFolder.put("unreadMail", new TableInfo.Column("unreadMail", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMailFolder.put("ratio", new TableInfo.Column("ratio", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final Set<TableInfo.ForeignKey> _foreignKeysMailFolder = new HashSet<TableInfo.ForeignKey>(0);
                final Set<TableInfo.Index> _indicesMailFolder = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoMailFolder = new TableInfo("MailFolder", _columnsMailFolder, _foreignKeysMailFolder, _indicesMailFolder);
                final TableInfo _existingMailFolder = TableInfo.read(_connection, "MailFolder");
                if (!_infoMailFolder.equals(_existingMailFolder)) {
                    return new RoomOpenDelegate.ValidationResult(false, "MailFolder(com.zalroria.android.ui.mail.model.MailFolder).\n"
                            + " Expected:\n" + _infoMailFolder + "\n"
                            + " Found:\n" + _existingMailFolder);
                }
                // Reached only when all thirteen tables matched. The null message goes with the
                // success result.
                return new RoomOpenDelegate.ValidationResult(true, null);
            }
        };
        // The delegate is returned without being kept in a field, and Room holds it from here on.
        return _openDelegate;
    }

    // The tracker watches the tables named here. Observers can watch only these names, so a new
    // table must be added to this list.
    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // No full-text-search shadow tables exist, so the map of shadow table to content table is
        // empty.
        final Map<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        // No database views are declared, so no view has to be mapped to its underlying tables.
        final Map<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // The table names must match the names in createAllTables exactly, including case.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Beacon",
                "BeaconLog",
                "CalendarEvent",
                "CalendarNotify",
                "ChatUser",
                "ChatGroup",
                "ChatNotice",
                "ChatDeleted",
                "ChatStickerType",
                "ChatStickerImage",
                "HomeItem",
                "MailList",
                "MailFolder");
    }

    // Deletes the rows of every listed table while keeping the tables themselves.
    // room_master_table is not in the list, so the identity row remains.
    @Override
    public void clearAllTables() {
        // false tells performClear that no foreign keys are involved, which matches the empty
        // foreign-key sets checked during validation.
        super.performClear(false, "Beacon", "BeaconLog", "CalendarEvent", "CalendarNotify", "ChatUser", "ChatGroup", "ChatNotice", "ChatDeleted", "ChatStickerType", "ChatStickerImage", "HomeItem", "MailList", "MailFolder");
    }

    // Returns a new empty list, so no automatic migration steps come from this class.
    @Override
    @NonNull
    public List<Migration> getAutoMigrations(
            @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // The argument map is not read, because there are no automatic migrations to configure.
        return new ArrayList<Migration>();
    }

    // Returns a new empty set, so Room does not require any auto-migration spec to be supplied.
    @Override
    @NonNull
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<Class<? extends AutoMigrationSpec>>();
    }

    // Maps each DAO interface to the converter classes its implementation reports needing. Room
    // uses the map to check that those converters were supplied.
    @Override
    @NonNull
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // The map is filled once per call with no default capacity. Keys are DAO interfaces and
        // values come from each implementation's static getRequiredConverters.
        final Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // BeaconDao is listed here alongside the twelve DAOs that have cached fields, so its
        // converter needs are checked too.
        _typeConvertersMap.put(BeaconDao.class, BeaconDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(BeaconLogDao.class, BeaconLogDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(HomeItemDao.class, HomeItemDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(MailListDao.class, MailListDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(MailFolderDao.class, MailFolderDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(CalendarEventDao.class, CalendarEventDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(CalendarNotifyDao.class, CalendarNotifyDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(ChatUserDao.class, ChatUserDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(ChatGroupDao.class, ChatGroupDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(ChatNoticeDao.class, ChatNoticeDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(ChatDeletedDao.class, ChatDeletedDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(ChatStickerTypeDao.class, ChatStickerTypeDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(ChatStickerImageDao.class, ChatStickerImageDao_Impl.getRequiredConverters());
        // The map holds 13 entries, one per DAO interface.
        return _typeConvertersMap;
    }

    // Double-checked locking: a non-null cached value is returned without locking, which is the
    // common case after the first call.
    @Override
    public BeaconLogDao getBeaconLogDao() {
        if (beaconLogDao != null) {
            return beaconLogDao;
        } else {
            // Locking on the database itself means every DAO getter shares one monitor, so
            // first-time creation of different DAOs is serialized.
            synchronized(this) {
                // Checks again under the lock. If two threads both saw null above, the second to
                // enter finds the first one's instance and does not build another.
                if(beaconLogDao == null) {
                    beaconLogDao = new BeaconLogDao_Impl(this);
                }
                return beaconLogDao;
            }
        }
    }

    // Same pattern as getBeaconLogDao: one CalendarEventDao_Impl per database instance, built on
    // first use.
    @Override
    public CalendarEventDao getCalendarEventDao() {
        if (calendarEventDao != null) {
            return calendarEventDao;
        } else {
            synchronized(this) {
                if(calendarEventDao == null) {
                    // The implementation is handed this database, so its queries run against the
                    // connections and tracker set up above.
                    calendarEventDao = new CalendarEventDao_Impl(this);
                }
                return calendarEventDao;
            }
        }
    }

    // Returns the cached CalendarNotifyDao, building it under the lock only when the field is
    // still null.
    @Override
    public CalendarNotifyDao getCalendarNotifyDao() {
        if (calendarNotifyDao != null) {
            return calendarNotifyDao;
        } else {
            synchronized(this) {
                if(calendarNotifyDao == null) {
                    calendarNotifyDao = new CalendarNotifyDao_Impl(this);
                }
                // The return sits inside the lock, so the caller always receives the value that
                // the null check just confirmed or assigned.
                return calendarNotifyDao;
            }
        }
    }

    // Lazily builds the ChatDeletedDao. Later calls skip the lock because the volatile field is
    // already set.
    @Override
    public ChatDeletedDao getChatDeletedDao() {
        if (chatDeletedDao != null) {
            return chatDeletedDao;
        } else {
            synchronized(this) {
                if(chatDeletedDao == null) {
                    chatDeletedDao = new ChatDeletedDao_Impl(this);
                }
                return chatDeletedDao;
            }
        }
    }

    // Same lazy creation for ChatGroupDao. Repeated calls from any thread get the same instance.
    @Override
    public ChatGroupDao getChatGroupDao() {
        if (chatGroupDao != null) {
            return chatGroupDao;
        } else {
            synchronized(this) {
                if(chatGroupDao == null) {
                    // Assignment happens only after the constructor has finished. Because the
                    // field is volatile, readers outside the lock see a fully built object.
                    chatGroupDao = new ChatGroupDao_Impl(this);
                }
                return chatGroupDao;
            }
        }
    }

    // Lazily creates the ChatNoticeDao under the shared monitor when the field is null.
    @Override
    public ChatNoticeDao getChatNoticeDao() {
        if (chatNoticeDao != null) {
            return chatNoticeDao;
        } else {
            synchronized(this) {
                if(chatNoticeDao == null) {
                    chatNoticeDao = new ChatNoticeDao_Impl(this);
                }
                return chatNoticeDao;
            }
        }
    }

    // Returns the single ChatStickerImageDao, creating it once on first request.
    @Override
    public ChatStickerImageDao getChatStickerImageDao() {
        if (chatStickerImageDao != null) {
            return chatStickerImageDao;
        } else {
            synchronized(this) {
                if(chatStickerImageDao == null) {
                    chatStickerImageDao = new ChatStickerImageDao_Impl(this);
                }
                return chatStickerImageDao;
            }
        }
    }

    // Returns the single ChatStickerTypeDao. The first call pays for the lock and later calls read
    // the field directly.
    @Override
    public ChatStickerTypeDao getChatStickerTypeDao() {
        if (chatStickerTypeDao != null) {
            return chatStickerTypeDao;
        } else {
            synchronized(this) {
                if(chatStickerTypeDao == null) {
                    chatStickerTypeDao = new ChatStickerTypeDao_Impl(this);
                }
                return chatStickerTypeDao;
            }
        }
    }

    // Lazily builds the ChatUserDao with the same unlocked check followed by a locked re-check.
    @Override
    public ChatUserDao getChatUserDao() {
        if (chatUserDao != null) {
            return chatUserDao;
        } else {
            synchronized(this) {
                if(chatUserDao == null) {
                    chatUserDao = new ChatUserDao_Impl(this);
                }
                return chatUserDao;
            }
        }
    }

    // Returns the cached HomeItemDao or creates it under the lock. Its lifetime matches this
    // database object.
    @Override
    public HomeItemDao getHomeItemDao() {
        if (homeItemDao != null) {
            return homeItemDao;
        } else {
            synchronized(this) {
                if(homeItemDao == null) {
                    homeItemDao = new HomeItemDao_Impl(this);
                }
                return homeItemDao;
            }
        }
    }

    // Lazily creates the MailFolderDao. Concurrent first calls still produce one instance.
    @Override
    public MailFolderDao getMailFolderDao() {
        if (mailFolderDao != null) {
            return mailFolderDao;
        } else {
            synchronized(this) {
                if(mailFolderDao == null) {
                    mailFolderDao = new MailFolderDao_Impl(this);
                }
                return mailFolderDao;
            }
        }
    }

    // Lazily creates the MailListDao. Like the other getters, it never returns null once
    // construction succeeds.
    @Override
    public MailListDao getMailListDao() {
        if (mailListDao != null) {
            return mailListDao;
        } else {
            synchronized(this) {
                if(mailListDao == null) {
                    mailListDao = new MailListDao_Impl(this);
                }
                return mailListDao;
            }
        }
    }
}
