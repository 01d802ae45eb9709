/*
 * Formats and parses dates with SimpleDateFormat in the app locale from LocaleUtil, with most
 * output going through formatMillis and most parsing through parseDate. Failures are not thrown:
 * formatting returns "" and parsing falls back to the current time, so composed helpers such as
 * formatParsed and parseCalendar silently show "now" for input they cannot parse.
 * formatRelativeDate chooses a time, "yesterday", a month-day or a full date depending on how
 * close the moment is to today, and formatTimeAgo builds Chinese "time ago" labels from the
 * elapsed duration.
 */
package com.zalroria.android.utils;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.locale.LocaleUtil;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Provides helper functions for working with dates, times and durations.
 */
public class DateTime {

    /**
     * A new SimpleDateFormat is built on each call, so no instance of that non-thread-safe class
     * is shared between threads; a bad pattern returns "".
     */
    public static String formatMillis(long millis, String format) {
        try {
            return new SimpleDateFormat(format, LocaleUtil.getLocale()).format(new Date(millis));
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * The timestamp must be decimal epoch milliseconds; any text that is not a number returns "".
     */
    public static String formatTimestamp(String timestamp, String format) {
        try {
            return formatMillis(Long.parseLong(timestamp), format);
        } catch (Exception e) {
            return "";
        }
    }


    public static String formatNow(String format) {
        return formatMillis(System.currentTimeMillis(), format);
    }

    public static long parseMillis(String dateString, String pattern) {
        return parseDate(dateString, pattern).getTime();
    }

    /**
     * When parsing fails this returns the current time instead of null, so parseMillis and
     * parseCalendar never dereference null.
     */
    public static Date parseDate(String dateString, String pattern) {
        try {
            return new SimpleDateFormat(pattern, LocaleUtil.getLocale()).parse(dateString);
        } catch (Exception e) {
            return new Date(System.currentTimeMillis());
        }
    }

    /**
     * US symbols keep the output in ASCII digits whatever the app locale; 7 gives "07", and 123
     * gives "123" because the pattern only sets a minimum width.
     */
    public static String formatTwoDigits(int number) {
        return new DecimalFormat("00", DecimalFormatSymbols.getInstance(Locale.US)).format(number);
    }

    public static Calendar parseCalendar(String dateString, String pattern) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(parseMillis(dateString, pattern));
        return calendar;
    }

    public static String formatParsed(String timestamp, String parsePattern, String formatPattern) {
        return formatMillis(parseMillis(timestamp, parsePattern), formatPattern);
    }


    public static String formatCalendar(Calendar calendar, String format) {
        return formatMillis(calendar.getTimeInMillis(), format);
    }

    public static String formatRelativeDate(long millis) {
        final Calendar now = Calendar.getInstance();
        final Calendar date = Calendar.getInstance();
        date.setTimeInMillis(millis);

        final boolean sameYear = (now.get(Calendar.YEAR) == date.get(Calendar.YEAR));
        final boolean sameMonth = (now.get(Calendar.MONTH) == date.get(Calendar.MONTH));

        if (sameYear) {
            // DAY_OF_MONTH and DATE are the same Calendar field, and diffDay is only used together
            // with sameMonth. For example, today March 1 and a date of February 28 are in
            // different months, so the result is "MM/dd" and not "yesterday".
            final int diffDay = now.get(Calendar.DAY_OF_MONTH) - date.get(Calendar.DATE);

            if (sameMonth && diffDay == 0) {
                // A later time on the same day also shows HH:mm, while a later day in the same
                // month gives a negative diffDay and falls through to MM/dd.
                return formatMillis(millis, "HH:mm");

            } else if (sameMonth && diffDay == 1) {
                return ResUtil.getString(R.string.date_yesterday);

            } else {
                return formatMillis(millis, "MM/dd");
            }

        } else {
            return formatMillis(millis, "yyyy/MM/dd");
        }
    }

    public static String formatDateString(String timestamp) {
        // Input must match "yyyy-MM-dd HH:mm:ss"; otherwise parseDate returns the current time,
        // which is then shown as today's HH:mm.
        return formatRelativeDate(parseDate(timestamp, "yyyy-MM-dd HH:mm:ss").getTime());
    }

    public static String formatTimeAgo(long millis) {
        final Calendar now = Calendar.getInstance();
        final Calendar date = Calendar.getInstance();
        date.setTimeInMillis(millis);

        // A future timestamp gives a negative diff, which is below 60 seconds and so takes the
        // "剛剛" (just now) branch.
        long diff = now.getTimeInMillis() - date.getTimeInMillis();
        final boolean sameYear = (now.get(Calendar.YEAR) == date.get(Calendar.YEAR));

        if (diff < TimeUnit.SECONDS.toMillis(60)) {
            return "剛剛";

        } else if (diff < TimeUnit.MINUTES.toMillis(60)) {
            // Integer division rounds down: 90 seconds gives "1 分鐘前" and 59 minutes 59 seconds
            // gives "59 分鐘前".
            return diff / TimeUnit.MINUTES.toMillis(1) + " 分鐘前";

        } else if (diff < TimeUnit.HOURS.toMillis(24)){
            return diff / TimeUnit.HOURS.toMillis(1) + " 小時前";

        } else if (diff < TimeUnit.DAYS.toMillis(7)){
            // 6.9 days gives "6 天前"; from 7 days on the label becomes an absolute date.
            return diff / TimeUnit.DAYS.toMillis(1) + " 天前";

        } else if (sameYear) {
            // The "a" field is the AM/PM marker, rendered in the locale that formatMillis uses.
            return formatMillis(millis, "M月d日 a h:mm");

        } else {
            return formatMillis(millis, "yyyy年M月d日 a h:mm");
        }
    }
}
