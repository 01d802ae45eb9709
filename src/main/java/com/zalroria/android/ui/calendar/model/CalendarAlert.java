/*
 * Models an event reminder as a count, a unit code and a type code, kept in a nested Id object
 * that Gson maps under the "id" key. The unit turns the count into milliseconds for sorting. The
 * display text built from all three drives equality and hashing. ListToken gives Gson the
 * Collection<CalendarAlert> type for reading lists.
 */
package com.zalroria.android.ui.calendar.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class CalendarAlert {

    @SerializedName("id")
    private Id id = new Id();

    static long getMillisOf(CalendarAlert calendarAlert) {
        return calendarAlert.computeMillis();
    }

    public static CalendarAlert create(int count, String unit, String type) {
        CalendarAlert calendarAlert = new CalendarAlert();
        calendarAlert.setLong(count);
        calendarAlert.setUnit(unit);
        calendarAlert.setType(type);
        return calendarAlert;
    }

    /**
     * Units m, h and d scale the count by one minute, hour or day; for example, 15 with m gives
     * 900000. Any other unit, empty included, gives 0.
     */
    private long computeMillis() {
        switch (getUnit()) {

            case "m":
                return TimeUnit.MINUTES.toMillis(1) * getLong();

            case "h":
                return TimeUnit.HOURS.toMillis(1) * getLong();

            case "d":
                return TimeUnit.DAYS.toMillis(1) * getLong();
        }
        return 0L;
    }

    private String getAlertTypeText() {
        return isEmail() ? "以電子郵件提醒" : "";
    }

    private String getUnitLabel() {
        // Any unit other than m or h, empty included, gets the day label.
        return getUnit().equals("m") ? "分鐘" : (getUnit().equals("h") ? "小時" : "天");
    }

    private void setLong(int count) {
        this.id.setAlertLong(count);
    }

    public int getLong() {
        return id.getAlertLong();
    }

    public String getDisplayText() {
        // A zero count shows one fixed text whatever the unit and type. Otherwise the text is the
        // count, the unit label and a suffix, plus the email text when the type is 2.
        return (getLong() == 0) ? "行程開始時" : getLong() + " " + getUnitLabel() + "前" + getAlertTypeText();
    }

    public String getType() {
        return id.getAlertType();
    }

    public String getUnit() {
        return id.getAlertUnit();
    }

    public boolean isEmail() {
        return getType().equals("2");
    }

    public CalendarAlert setLongText(String text) {
        // Empty text stores 0, and non-numeric text makes parseInt throw NumberFormatException.
        id.setAlertLong(text.isEmpty() ? 0 : Integer.parseInt(text));
        return this;
    }

    public void setType(String type) {
        id.setAlertType(type);
    }

    public void setUnit(String unit) {
        id.setAlertUnit(unit);
    }

    public static class Id {
        @SerializedName("alertLong")
        private int alertLong;
        @SerializedName("alertType")
        private String alertType;
        @SerializedName("alertUnit")
        private String alertUnit;

        int getAlertLong() {
            return alertLong;
        }

        void setAlertLong(int alertLong) {
            this.alertLong = alertLong;
        }

        String getAlertType() {
            // Null and empty values both read back as "", so callers can compare without null
            // checks.
            return TextUtils.isEmpty(alertType) ? "" : alertType;
        }

        void setAlertType(String alertType) {
            this.alertType = alertType;
        }

        String getAlertUnit() {
            return TextUtils.isEmpty(alertUnit) ? "" : alertUnit;
        }

        void setAlertUnit(String alertUnit) {
            this.alertUnit = alertUnit;
        }

    }

    public static class AlertSorter implements Comparator<CalendarAlert> {

        public static List<CalendarAlert> sort(List<CalendarAlert> list) {
            // Sorts the caller's list in place and returns that same list.
            Collections.sort(list, new AlertSorter());
            return list;
        }

        @Override
        public int compare(CalendarAlert left, CalendarAlert right) {
            // Sorts ascending by reminder length. Alerts with an unknown unit tie with zero-length
            // ones at 0.
            return Long.compare(CalendarAlert.getMillisOf(left), CalendarAlert.getMillisOf(right));
        }

    }

    static class ListToken extends TypeToken<Collection<CalendarAlert>> {

    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CalendarAlert)) {
            return false;
        }
        // Equal display text means equal alerts. So all zero-count alerts match each other, and so
        // do d and unknown units with the same count and type.
        return getDisplayText().equals(((CalendarAlert) obj).getDisplayText());
    }

    @Override
    public int hashCode() {
        return getDisplayText().hashCode();
    }

    private CalendarAlert() {

    }
}
