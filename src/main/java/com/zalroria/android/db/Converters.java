/*
 * Room type converters that store lists and ChatUser objects as Gson JSON strings and read them
 * back. Each method makes a new Gson, and every reader passes a TypeToken type so element classes
 * survive parsing; the two mail-list methods catch any Throwable and fall back to an empty value
 * instead of failing the query.
 */
package com.zalroria.android.db;

import androidx.room.TypeConverter;

import com.zalroria.android.ui.calendar.model.CalendarAlert;
import com.zalroria.android.ui.calendar.model.CalendarInvite;
import com.zalroria.android.ui.chat.model.ChatUser;
import com.zalroria.android.ui.mail.model.MailBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class Converters {
    @TypeConverter
    public static List stringListFromJson(String value) {
        Type type = new TypeToken<List<String>>() {}.getType();
        return new Gson().fromJson(value, type);
    }
    @TypeConverter
    public static String encodeEntries(List list) {
        return new Gson().toJson(list);
    }
    /**
     * A parse failure of any kind, such as malformed text like "[{", gives an empty ArrayList
     * instead of an exception.
     */
    @TypeConverter
    public static List mailBeansFromJsonSafe(String value) {
        try {
            // The anonymous TypeToken subclass keeps the List<MailBean> element type, so Gson
            // builds MailBean objects rather than generic maps.
            Type type = new TypeToken<List<MailBean>>() {}.getType();
            return new Gson().fromJson(value, type);
        } catch (Throwable e) {
            return new ArrayList();
        }
    }
    /**
     * Returns an empty string if Gson throws while encoding.
     */
    @TypeConverter
    public static String encodeListOrEmpty(List list) {
        try {
            return new Gson().toJson(list);
        } catch (Throwable e) {
            return "";
        }
    }
    @TypeConverter
    public static List invitesFromJson(String value) {
        Type type = new TypeToken<List<CalendarInvite>>() {}.getType();
        return new Gson().fromJson(value, type);
    }

    @TypeConverter
    public static List alertsFromJson(String value) {
        Type type = new TypeToken<List<CalendarAlert>>() {}.getType();
        return new Gson().fromJson(value, type);
    }

    @TypeConverter
    public static String encodeRecords(List list) {
        return new Gson().toJson(list);
    }

    @TypeConverter
    public static String encodeList(List list) {
        return new Gson().toJson(list);
    }

    @TypeConverter
    public static String chatUserToJson(ChatUser user) {
        return new Gson().toJson(user);
    }
    /**
     * Inverse of chatUserToJson; JSON field names must match ChatUser's fields for their values to
     * be restored.
     */
    @TypeConverter
    public static ChatUser chatUserFromJson(String value) {
        return new Gson().fromJson(value, ChatUser.class);
    }

    @TypeConverter
    public static List chatUsersFromJson(String value) {
        Type type = new TypeToken<List<ChatUser>>() {}.getType();
        return new Gson().fromJson(value, type);
    }

    @TypeConverter
    public static String encodeItems(List list) {
        return new Gson().toJson(list);
    }
}
