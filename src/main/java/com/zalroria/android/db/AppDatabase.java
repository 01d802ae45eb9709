/*
 * Room database for the app's local tables, reached through one lazily built shared instance. The
 * @Database annotation lists thirteen entity classes, and Converters turns their list and ChatUser
 * fields into JSON text columns. getInstance builds the database on first use from the App
 * context, and clearAll goes through that same instance for each DAO it calls. clearAll calls a
 * delete method on nine DAOs; no DAO call is made there for Beacon, BeaconLog, ChatNotice or
 * ChatDeleted.
 */
package com.zalroria.android.db;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import com.zalroria.android.App;
import com.zalroria.android.db.dao.BeaconLogDao;
import com.zalroria.android.db.dao.CalendarEventDao;
import com.zalroria.android.db.dao.CalendarNotifyDao;
import com.zalroria.android.db.dao.ChatDeletedDao;
import com.zalroria.android.db.dao.ChatGroupDao;
import com.zalroria.android.db.dao.ChatNoticeDao;
import com.zalroria.android.db.dao.ChatStickerImageDao;
import com.zalroria.android.db.dao.ChatStickerTypeDao;
import com.zalroria.android.db.dao.ChatUserDao;
import com.zalroria.android.db.dao.HomeItemDao;
import com.zalroria.android.db.dao.MailFolderDao;
import com.zalroria.android.db.dao.MailListDao;
import com.zalroria.android.ui.beacon.model.Beacon;
import com.zalroria.android.ui.beacon.model.BeaconLog;
import com.zalroria.android.ui.calendar.model.CalendarEvent;
import com.zalroria.android.ui.calendar.model.CalendarNotify;
import com.zalroria.android.ui.chat.model.ChatDeleted;
import com.zalroria.android.ui.chat.model.ChatGroup;
import com.zalroria.android.ui.chat.model.ChatNotice;
import com.zalroria.android.ui.chat.model.ChatStickerImage;
import com.zalroria.android.ui.chat.model.ChatStickerType;
import com.zalroria.android.ui.chat.model.ChatUser;
import com.zalroria.android.ui.home.model.HomeItem;
import com.zalroria.android.ui.mail.model.MailFolder;
import com.zalroria.android.ui.mail.model.MailList;

/**
 * The schema version is 8 with no schema export; since no migrations are registered, raising this
 * number makes Room drop and recreate the tables through the destructive fallback, so stored rows
 * are lost on upgrade.
 */
@Database(entities = {Beacon.class, BeaconLog.class,
        CalendarEvent.class, CalendarNotify.class,
        ChatUser.class, ChatGroup.class, ChatNotice.class, ChatDeleted.class, ChatStickerType.class, ChatStickerImage.class,
        HomeItem.class, MailList.class, MailFolder.class},
        version = 8, exportSchema = false)
@TypeConverters({Converters.class})
public abstract class AppDatabase extends RoomDatabase {
    // Shared instance, null until the first getInstance call; it is read and written inside the
    // synchronized getInstance, so every caller of that method gets the same object.
    private static volatile AppDatabase instance = null;

    // Runs each delete on the calling thread, one after another and not inside a single
    // transaction, so an exception partway through leaves the earlier tables already cleared.
    // Calling it before any other use builds the database first.
    public static void clearAll() {
        getInstance().getChatUserDao().deleteAll();
        getInstance().getHomeItemDao().deleteAll();
        getInstance().getChatGroupDao().deleteEverything();

        getInstance().getMailListDao().deleteAll();
        getInstance().getMailFolderDao().deleteAll();
        getInstance().getCalendarEventDao().deleteAll();
        getInstance().getCalendarNotifyDao().deleteAll();
        getInstance().getChatStickerTypeDao().deleteAll();
        getInstance().getChatStickerImageDao().deleteAll();

    }

    // Builds the database file named "cmu". allowMainThreadQueries stops Room from throwing when a
    // DAO method runs on the main thread.
    private static AppDatabase buildDatabase(Context context) {
        return Room.databaseBuilder(context, AppDatabase.class, "cmu")
            .allowMainThreadQueries()
            .fallbackToDestructiveMigration()
            .build();
    }

    // Synchronized so two threads cannot both see null and build two databases. Precondition:
    // App.getInstance() must already return a usable context when this first runs.
    public static synchronized AppDatabase getInstance() {
        if (instance == null) {
            instance = buildDatabase(App.getInstance());
        }
        return instance;
    }

    public abstract BeaconLogDao getBeaconLogDao();

    public abstract ChatUserDao getChatUserDao();

    public abstract ChatGroupDao getChatGroupDao();

    public abstract ChatNoticeDao getChatNoticeDao();

    public abstract ChatDeletedDao getChatDeletedDao();

    public abstract ChatStickerTypeDao getChatStickerTypeDao();

    public abstract ChatStickerImageDao getChatStickerImageDao();

    public abstract HomeItemDao getHomeItemDao();

    public abstract MailListDao getMailListDao();

    public abstract MailFolderDao getMailFolderDao();

    public abstract CalendarEventDao getCalendarEventDao();

    public abstract CalendarNotifyDao getCalendarNotifyDao();


}
