/*
 * Models one calendar entry read from JSON by Gson and cached per month in the Room database, and
 * turns its raw fields into display text, colors and flags. Flag fields such as allDay, isHoliday
 * and isPrivate hold "1" or "0" strings, and most string getters map null or empty text to a
 * default, so display code can compare values without null checks. Month caching deletes every
 * stored event in a month's millisecond range before inserting the new list. updateTimeLabels must
 * run after start, end, key and allDay are set, because it fills the derived weekday, day number
 * and time label and may rewrite the title of a multi-day event; copyOf calls it on each copy.
 */
package com.zalroria.android.ui.calendar.model;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.zalroria.android.cmu.R;
import com.zalroria.android.db.AppDatabase;
import com.zalroria.android.ui.calendar.CalendarUtil;
import com.zalroria.android.utils.DateTime;
import com.zalroria.android.utils.Prefers;
import com.zalroria.android.utils.ResUtil;
import com.zalroria.android.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.prolificinteractive.materialcalendarview.CalendarDay;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

@Entity
public class CalendarEvent {
    @SerializedName("calAlertList")
    public List<CalendarAlert> alertList;
    @SerializedName("allDay")
    public String allDay;
    @SerializedName("calColor")
    public String color;
    @SerializedName("calContent")
    public String content;
    @SerializedName("creatorId")
    public String creatorId;
    @SerializedName("creatorName")
    public String creatorName;
    @SerializedName("calEnd")
    public long end;
    @SerializedName("id")
    @NonNull
    @PrimaryKey
    public String id;
    @SerializedName("calInviteeList")
    public List<CalendarInvite> inviteeList;
    @SerializedName("isHoliday")
    public String isHoliday;
    @SerializedName("isPrivate")
    public String isPrivate;
    /**
     * The instant of the day this entry is shown on; the weekday, the day number, the position
     * inside a multi-day event and the sort order all come from it, not from start.
     */
    @SerializedName("calKey")
    public long key;
    @SerializedName("ownerId")
    public String ownerId;
    @SerializedName("ownerName")
    public String ownerName;
    @SerializedName("calPlace")
    public String place;
    @SerializedName("calStart")
    public long start;
    @SerializedName("calTag")
    public String tag;
    @SerializedName("calTitle")
    public String title;
    /**
     * Not persisted by Room, so a cycle lives only as long as this object; getCycle creates an
     * empty one on demand.
     */
    @SerializedName("calCycle")
    @Ignore
    CalendarCycle cycle;
    private String dayOfMonth;
    private String timeLabel;
    private String weekday;

    /**
     * Gson returns null for null or empty text. A non-null result is a list of CalendarEvent.
     */
    public static List<CalendarEvent> parseList(String text) {
        Type listType = new TypeToken<Collection<CalendarEvent>>() {
        }.getType();
        return new Gson().fromJson(text, listType);
    }

    /**
     * Expects time to be a local midnight and places a one-hour event at the next whole hour by
     * the current clock: at 14:20 it runs 15:00 to 16:00 on that day, and after 23:00 it starts at
     * midnight of the following day. The current user becomes the owner.
     */
    public static CalendarEvent newDefault(long time) {
        CalendarEvent event = new CalendarEvent();
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        event.setEnd(TimeUnit.HOURS.toMillis(hour + 2) + time);
        event.setStart(TimeUnit.HOURS.toMillis(hour + 1) + time);
        event.setOwnerName(ResUtil.getString(R.string.calendar_edit_target));
        event.setOwnerId(Prefers.getUserName());
        return event;
    }

    public static CalendarEvent parseEvent(String text) {
        return new Gson().fromJson(text, CalendarEvent.class);
    }

    /**
     * Content, place, alerts and cycle are not assigned, so they keep their defaults on the copy;
     * the copy shares the same invitee list object as the original.
     */
    public static CalendarEvent copyOf(CalendarEvent original) {
        CalendarEvent event = new CalendarEvent();
        event.id = original.id;
        event.start = original.start;
        event.end = original.end;
        event.key = original.key;
        event.allDay = original.allDay;
        event.tag = original.tag;
        event.title = original.title;
        event.color = original.color;
        event.ownerId = original.ownerId;
        event.ownerName = original.ownerName;
        event.creatorId = original.creatorId;
        event.creatorName = original.creatorName;
        event.isPrivate = original.isPrivate;
        event.isHoliday = original.isHoliday;
        event.inviteeList = original.inviteeList;
        event.updateTimeLabels();
        return event;
    }

    /**
     * Passes getEventsBetween the span from local midnight on the 1st to one millisecond before
     * the next month's 1st; add(MONTH, 1) rolls December over into January of the next year.
     */
    public static List loadMonthEvents(CalendarDay day) {
        Calendar calendar = Calendar.getInstance();
        // Clearing first resets the hour, minute, second and millisecond before the date is set, so
        // monthStart is local midnight on the 1st.
        calendar.clear();
        calendar.set(day.getYear(), day.getMonth(), 1);
        long monthStart = calendar.getTimeInMillis();
        calendar.add(Calendar.MONTH, 1);
        long monthEnd = calendar.getTimeInMillis() - 1;
        return AppDatabase.getInstance().getCalendarEventDao().getEventsBetween(monthStart, monthEnd);
    }

    public static CalendarEvent createWithTitle(String text) {
        // Formatting now as yyyy/MM/dd and parsing it back drops the time of day, so newDefault
        // receives today's local midnight.
        CalendarEvent event = newDefault(DateTime.parseMillis(DateTime.formatNow("yyyy/MM/dd"), "yyyy/MM/dd"));
        event.setTitle(text);
        return event;
    }

    /**
     * Uses the same month bounds as loadMonthEvents, deletes that range first and then writes the
     * list, so events the new list no longer contains disappear from the cache. Each element is
     * cast to CalendarEvent.
     */
    public static void saveMonthEvents(CalendarDay day, List list) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(day.getYear(), day.getMonth(), 1);
        long monthStart = calendar.getTimeInMillis();
        calendar.add(Calendar.MONTH, 1);
        long monthEnd = calendar.getTimeInMillis() - 1;
        AppDatabase.getInstance().getCalendarEventDao().deleteEventsBetween(monthStart, monthEnd);
        for (Iterator iterator = list.iterator(); iterator.hasNext(); ) {
            CalendarEvent event = (CalendarEvent) iterator.next();
            // getId also maps null to empty, so both cases get an id from the title's hash, and
            // two such events with the same title get the same id.
            if (event.getId().isEmpty()) {
                event.setId(String.valueOf(event.getTitle().hashCode()));
            }
        }
        AppDatabase.getInstance().getCalendarEventDao().insertOrUpdateAll(list);
    }

    public List<CalendarInvite> getInviteeList() {
        // The empty list returned for null is not stored, so adding to it leaves the event
        // unchanged.
        return inviteeList == null ? new ArrayList() : inviteeList;
    }

    public String getHoliday() {
        return TextUtils.isEmpty(isHoliday) ? "" : isHoliday;
    }

    public String getIsPrivate() {
        return TextUtils.isEmpty(isPrivate) ? "" : isPrivate;
    }

    public long getKey() {
        return key;
    }

    public String getOwnerId() {
        return TextUtils.isEmpty(ownerId) ? "" : ownerId;
    }

    public String getOwnerDisplayName() {
        // The owner sees the fixed calendar_edit_target label instead of the stored owner name.
        return isOwner() ? ResUtil.getString(R.string.calendar_edit_target) : TextUtils.isEmpty(ownerName) ? "" : ownerName;
    }

    public String getCreatedByText() {
        // The "by" line appears only for a non-private event that has a creator name and is not
        // owned by the current user.
        return !isPrivateEvent() && !getCreatorName().isEmpty() && isNotOwner() ? "by " + getCreatorName() : "";
    }

    public String getInviteText() {
        return getCreatorName().concat(" 邀請你參加「").concat(getTitle()).concat("」");
    }

    public String getPlace() {
        return TextUtils.isEmpty(place) ? "" : place;
    }

    public long getStart() {
        return start;
    }

    public String getDateText() {
        return DateTime.formatMillis(getStart(), "yyyy年M月d日 EEE");
    }

    public String getStartTimeText() {
        return DateTime.formatMillis(getStart(), "a h:mm");
    }

    public String getTag() {
        // A missing tag reads as "-1".
        return TextUtils.isEmpty(tag) ? "-1" : tag;
    }

    // The color string holds "background;text".
    public int getTextColor() {
        try {
            // Holiday events always get the fixed red text, whatever color holds.
            if (isHolidayEvent()) {
                return 0xFFF44336;
            }
            // Example: "#FFFFFF;#1E88E5" gives text color #1E88E5, and empty gives black. A string
            // without ';' or with an unparsable color throws inside the try and falls back to
            // #333333.
            return getColorString().isEmpty() ? Color.BLACK : Color.parseColor(getColorString().split(";")[1]);
        } catch (Exception ex) {
            return Color.parseColor("#333333");
        }
    }

    /**
     * Example on one day: not all-day gives the date, a newline and "startTime 至 endTime", while
     * all-day gives only the date. Across days, all-day gives "startDate – endDate", and otherwise
     * each date is followed by its time, with the line broken after the dash.
     */
    public String getRangeText() {
        String startDate = DateTime.formatMillis(getStart(), "M月d日 EEEE");
        String startTime = DateTime.formatMillis(getStart(), "a h:mm");
        String endDate = DateTime.formatMillis(getEnd(), "M月d日 EEEE");
        String endTime = DateTime.formatMillis(getEnd(), "a h:mm");
        if (startDate.equals(endDate)) {
            return !isAllDay() ?
                    startDate + "\n"
                            + startTime + " 至 " + endTime
                    :
                    startDate;
        }
        return isAllDay() ?
                startDate + " – " + endDate
                :
                startDate + " " + startTime + " –\n"
                        + endDate + " " + endTime;
    }

    public String getTitle() {
        return TextUtils.isEmpty(title) ? "" : title;
    }

    public String getDisplayTitle() {
        // Hides the real title behind the creator's "private schedule" text only when
        // isPrivateOfOther holds.
        return isPrivateOfOther() ? getCreatorName().concat("的私人行程") : getTitle();
    }

    public String getWeekday() {
        return weekday;
    }

    public boolean hasCycle() {
        // getCycle never returns null, so this is safe on events without a cycle.
        return getCycle().getCycleMsg().length() > 0;
    }

    /**
     * Only the current user's own invite entry decides the result. Any reply except "00" counts as
     * accepted, including an empty reply, because getInviteeReply turns it into "3". No self entry
     * gives false.
     */
    public boolean isInviteAccepted() {
        for (CalendarInvite invite : (List<CalendarInvite>) getInviteeList()) {
            if (invite.isSelf()) {
                return !invite.getInviteeReply().equals("00");
            }
        }
        return false;
    }

    public boolean isAllDay() {
        return getAllDay().equals("1");
    }

    public boolean isHolidayEvent() {
        return getHoliday().equals("1");
    }

    /**
     * Compares case-insensitively with the logged-in user name from Prefers; isNotOwner is its
     * exact negation.
     */
    public boolean isOwner() {
        return getOwnerId().equalsIgnoreCase(Prefers.getUserName());
    }

    public boolean isNotOwner() {
        return !getOwnerId().equalsIgnoreCase(Prefers.getUserName());
    }

    public boolean isPrivateEvent() {
        return getIsPrivate().equals("1");
    }

    /**
     * A private event stays hidden from the current user unless they own it or have answered their
     * invite with anything other than "00".
     */
    public boolean isPrivateOfOther() {
        return isPrivateEvent() && isNotOwner() && !isInviteAccepted();
    }

    /**
     * Checks for "0" only, so an empty or unknown isHoliday value is neither a holiday nor a
     * non-holiday.
     */
    public boolean isNotHoliday() {
        return getHoliday().equals("0");
    }

    public List getAlertList() {
        return alertList == null ? new ArrayList() : alertList;
    }

    public void setAlertList(List list) {
        alertList = list;
    }

    /**
     * Stores the result of AlertSorter.sort back on the event, then appends a newline after each
     * alert's display text before passing the whole string to Utils.removeLastChar.
     */
    public String getAlertText() {
        StringBuilder sb = new StringBuilder();
        List<CalendarAlert> list = getAlertList();
        setAlertList(CalendarAlert.AlertSorter.sort(list));
        for (CalendarAlert alert : list) {
            sb.append(alert.getDisplayText()).append("\n");
        }
        return Utils.removeLastChar(sb.toString());
    }

    public void setAllDay(boolean allDay) {
        this.allDay = allDay ? "1" : "0";
    }

    public String getAllDay() {
        return TextUtils.isEmpty(allDay) ? "" : allDay;
    }

    public void setCycle(CalendarCycle value) {
        cycle = value;
    }

    /**
     * Reads the background half of the "background;text" pair, for example #FFFFFF from
     * "#FFFFFF;#1E88E5". Holidays get a fixed pale red, empty gives light grey, and a parse
     * failure gives #DDDDDD.
     */
    public int getColor() {
        try {
            if (isHolidayEvent()) {
                return 0xFFFFEBEE;
            }
            return getColorString().isEmpty() ? 0xFFE0E0E0 : Color.parseColor(getColorString().split(";")[0]);
        } catch (Exception ex) {
            return Color.parseColor("#DDDDDD");
        }
    }

    public void setDayOfMonth(String text) {
        dayOfMonth = text;
    }

    public String getColorString() {
        return TextUtils.isEmpty(color) ? "" : color;
    }

    public void setEnd(long time) {
        end = time;
    }

    public String getContent() {
        return TextUtils.isEmpty(content) ? "" : content;
    }

    public void setId(String value) {
        id = value;
    }

    public String getCreatorId() {
        return TextUtils.isEmpty(creatorId) ? "" : creatorId;
    }

    public void setTimeLabel(String text) {
        timeLabel = text;
    }

    public String getCreatorName() {
        return TextUtils.isEmpty(creatorName) ? "" : creatorName;
    }

    public void setInviteeList(List list) {
        inviteeList = list;
    }

    /**
     * Creates and keeps an empty cycle on first access, so later calls return the same instance.
     */
    public CalendarCycle getCycle() {
        if (cycle == null) {
            cycle = new CalendarCycle();
        }
        return cycle;
    }

    public void setKey(long value) {
        key = value;
    }

    public String getDayOfMonth() {
        return dayOfMonth;
    }

    public void setOwnerId(String value) {
        ownerId = value;
    }

    /**
     * SRC_IN keeps the shape's outline and replaces its pixels with getColor, so the calendar
     * shape takes the event's background color.
     */
    public Drawable getBackgroundDrawable() {
        Drawable d = ResUtil.getDrawable(R.drawable.shape_calendar);
        d.setColorFilter(getColor(), PorterDuff.Mode.SRC_IN);
        return d;
    }

    public void setOwnerName(String value) {
        ownerName = value;
    }

    public long getEnd() {
        return end;
    }

    public void setPrivate(boolean value) {
        isPrivate = value ? "1" : "0";
    }

    public String getEndDateText() {
        return DateTime.formatMillis(getEnd(), "yyyy年M月d日 EEE");
    }

    public void setStart(long time) {
        start = time;
    }

    public String getEndTimeText() {
        return DateTime.formatMillis(getEnd(), "a h:mm");
    }

    /**
     * The local start and end here are HH:mm strings that shadow the fields. For a multi-day
     * event, each call wraps the current title again, so the result depends on how many times it
     * runs on one instance.
     */
    public void updateTimeLabels() {
        String start = DateTime.formatMillis(getStart(), "HH:mm");
        String end = DateTime.formatMillis(getEnd(), "HH:mm");
        setTimeLabel(isAllDay() ? ResUtil.getString(R.string.calendar_format_all_day) : start + "~" + end);
        setWeekday(DateTime.formatMillis(getKey(), "EEE"));
        setDayOfMonth(DateTime.formatMillis(getKey(), "d"));

        // Events longer than a day get a "day x of n" title and a label for the shown day.
        long diff = Math.abs(TimeUnit.HOURS.convert(getStart() - getEnd(), TimeUnit.MILLISECONDS));
        // The limit is strictly more than 24 hours, so an event lasting exactly one day keeps the
        // plain label.
        if (diff > 24) {
            long days = Math.round(diff / 24D);
            // The number of whole days from key to the end, truncated. When key lies past the
            // event's span, the method returns before the title is changed, but the weekday and
            // labels set above remain.
            long current = Math.abs(TimeUnit.DAYS.convert(getEnd() - getKey(), TimeUnit.MILLISECONDS));
            if (current > days) {
                return;
            }

            // Worked example: a timed event from day 1 10:00 to day 3 12:00 has diff 50 and days
            // round(2.08) = 2. A key at day 1 midnight gives current 2 and then 1, day 2 gives
            // then 2, and day 3 gives then 3.
            long then = days - current + 1;

            // A timed event touches one more calendar day than its rounded length, so with the
            // example above the total becomes 3 and the titles read 1, 2 and 3 of 3.
            if (isAllDay() == false) {
                days += 1;
            }

            setTitle(ResUtil.getString(R.string.calendar_format_cross, getTitle(), then, days));
            // On the first day a timed event shows its start time, on the last day the "until end"
            // text, and every middle day, like every all-day event, shows the all-day label.
            if (isAllDay() == false && then == 1) {
                setTimeLabel(start);
            } else if (isAllDay() == false && then == days) {
                setTimeLabel(ResUtil.getString(R.string.calendar_format_until, end));
            } else {
                setTimeLabel(ResUtil.getString(R.string.calendar_format_all_day));
            }
        }
    }

    public String getId() {
        return TextUtils.isEmpty(id) ? "" : id;
    }

    public void setTitle(String value) {
        title = value;
    }

    /**
     * VISIBLE only when isHoliday is neither "0" nor "1", for example empty or any other value.
     */
    public int getVisibility() {
        return !isNotHoliday() && isHolidayEvent() == false ? View.VISIBLE : View.GONE;
    }

    public void setWeekday(String text) {
        weekday = text;
    }

    public String getTimeLabel() {
        return timeLabel;
    }

    /**
     * Returns the time-ago text of the current user's own invite, or empty when there is none.
     */
    public String getSelfInviteDateText() {
        String text = "";
        for (CalendarInvite invite : (List<CalendarInvite>) getInviteeList()) {
            if (invite.isSelf()) {
                text = DateTime.formatTimeAgo(invite.getInviteDate());
                break;
            }
        }
        return text;
    }

    public String getSelfInviteId() {
        String text = "";
        for (CalendarInvite invite : (List<CalendarInvite>) getInviteeList()) {
            if (invite.isSelf()) {
                text = invite.getId();
                break;
            }
        }
        return text;
    }

    /**
     * Joins the names of invites with no action or the "ADD" action using ", ", and then asks
     * removeLastChar to drop two characters, the width of the trailing separator.
     */
    public String getPendingInviteeNames() {
        StringBuilder sb = new StringBuilder();
        for (CalendarInvite invite : (List<CalendarInvite>) getInviteeList()) {
            if (invite.isNewInvite()) {
                sb.append(invite.getInviteeName()).append(", ");
            }
        }
        return Utils.removeLastChar(sb.toString(), 2);
    }

    public String getSelfReply() {
        String text = "";
        for (CalendarInvite invite : (List<CalendarInvite>) getInviteeList()) {
            if (invite.isSelf()) {
                text = invite.getInviteeReply();
                break;
            }
        }
        return text;
    }

    public String getInviteeSummary() {
        return CalendarUtil.buildInviteSummary(getInviteeList());
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CalendarEvent)) {
            return false;
        }
        CalendarEvent event = (CalendarEvent) obj;
        return this.getId().equals(event.getId());
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }

    /**
     * Orders events by key in ascending order, which is the order of the days they are shown on.
     */
    public static class CalendarSorter implements Comparator<CalendarEvent> {
        public static void sort(List list) {
            Collections.sort(list, new CalendarSorter());
        }

        @Override
        public int compare(CalendarEvent o1, CalendarEvent o2) {
            return Long.compare(o1.getKey(), o2.getKey());
        }
    }
}
