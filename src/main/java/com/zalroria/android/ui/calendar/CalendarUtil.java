/*
 * Static helpers for the calendar screens. Dialogs pick tags, targets, types, alerts, attachments,
 * dates and times, and text builders produce repeat-rule messages, month or year headings and
 * invite reply summaries. Each picker takes its entries from a CalendarShare or a resource array
 * and hands the chosen position, and usually its label, to the matching CalendarEditCallback
 * method. Date and time pickers go through dispatchDate, which picks the start or end handler.
 * Most dialogs attach to App.getForegroundActivity(); the attachment picker uses the activity it
 * is given.
 */
package com.zalroria.android.ui.calendar;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TimePicker;

import com.afollestad.materialdialogs.MaterialDialog;
import com.zalroria.android.App;
import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.attach.AttachUtil;
import com.zalroria.android.ui.calendar.impl.CalendarEditCallback;
import com.zalroria.android.ui.calendar.model.CalendarAlert;
import com.zalroria.android.ui.calendar.model.CalendarCycle;
import com.zalroria.android.ui.calendar.model.CalendarInvite;
import com.zalroria.android.ui.calendar.model.CalendarShare;
import com.zalroria.android.ui.calendar.widget.CustomAlertDialog;
import com.zalroria.android.utils.DateTime;
import com.zalroria.android.utils.FileUtil;
import com.zalroria.android.utils.ResUtil;
import com.zalroria.android.utils.Utils;

import java.util.Calendar;
import java.util.HashSet;
import java.util.List;

public class CalendarUtil {

    /**
     * Returns without a dialog when the share has no tags. The entries at share.getIndexes() start
     * out checked, and the boolean from onTagsValidated becomes the callback's return value to the
     * dialog.
     */
    static void showTagPicker(CalendarEditCallback cb, CalendarShare share) {
        if (share.getTagList().isEmpty()) return;
        new MaterialDialog.Builder(App.getForegroundActivity())
                .items(share.getTagNames())
                .positiveText(R.string.dialog_positive)
                .negativeText(R.string.dialog_negative)
                .itemsCallbackMultiChoice(share.getIndexes(), (dialog, which, text) -> {
                    // The indexes of the chosen entries decide the outcome through
                    // onTagsValidated. The texts are ignored.
                    return onTagsChosen(cb, dialog, which, text);
                })
                .show();
    }

    /**
     * Single-choice list of the share's targets; the tapped position and its label go to
     * cb.onTargetSet. Nothing opens when the target list is empty.
     */
    static void showTargetPicker(CalendarEditCallback cb, CalendarShare share) {
        if (share.getTargetList().isEmpty()) return;
        new MaterialDialog.Builder(App.getForegroundActivity())
                .items(share.getTargetNames())
                .itemsCallback((dialog, itemView, which, text) -> {
                    onTargetChosen(cb, dialog, itemView, which, text);
                })
                .show();
    }

    /**
     * Single-choice list of the share's calendar types; the tapped position and label go to
     * cb.onTypeChosen. Nothing opens when there are no types.
     */
    static void showTypePicker(CalendarEditCallback cb, CalendarShare share) {
        if (share.getCalTypes().isEmpty()) return;
        new MaterialDialog.Builder(App.getForegroundActivity())
                .items(share.getCalTypeNames())
                .itemsCallback((dialog, itemView, which, text) -> {
                    onTypeSelected(cb, dialog, itemView, which, text);
                })
                .show();
    }

    /**
     * custom true skips the preset list and opens CustomAlertDialog directly, the same dialog the
     * list's second entry opens.
     */
    static void showAlertPicker(CalendarEditCallback cb, boolean custom) {
        if (custom) {
            new CustomAlertDialog(cb).show();
        } else {
            new MaterialDialog.Builder(App.getForegroundActivity())
                    .items(R.array.select_calendar_alert)
                    .itemsCallback((dialog, itemView, which, text) -> {
                        handleAlertOption(cb, dialog, itemView, which, text);
                    })
                    .show();
        }
    }

    /**
     * The first entry opens a device file chooser, and every other entry opens the drive picker,
     * both with this activity.
     */
    static void showAttachPicker(Activity activity) {
        new MaterialDialog.Builder(activity)
                .items(R.array.select_calendar_attach)
                .itemsCallback((dialog, itemView, which, text) -> {
                    handleAttachOption(activity, dialog, itemView, which, text);
                })
                .show();
    }

    /**
     * The Calendar is seeded from time, so the picker opens on that day. onDateSet changes only
     * year, month and day, which keeps the hour, minute and seconds of time.
     */
    static void showDatePicker(CalendarEditCallback cb, boolean boundStart, long time) {
        final Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        new DatePickerDialog(App.getForegroundActivity(), (view, year, month, day) -> {
            onDateSet(c, cb, boundStart, view, year, month, day);
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
    }

    /**
     * Opens on time's hour and minute in 12-hour mode (the false argument). onTimeSet changes only
     * those two fields, so the date, seconds and milliseconds of time carry over.
     */
    static void showTimePicker(CalendarEditCallback cb, boolean boundStart, long time) {
        final Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        new TimePickerDialog(App.getForegroundActivity(), (view, hourOfDay, minute) -> {
            onTimeSet(c, cb, boundStart, view, hourOfDay, minute);
        }, c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), false).show();
    }

    private static void onTimeSet(Calendar c, CalendarEditCallback cb, boolean boundStart, TimePicker view, int hourOfDay, int minute) {
        c.set(Calendar.HOUR_OF_DAY, hourOfDay);
        c.set(Calendar.MINUTE, minute);
        dispatchDate(cb, boundStart, c.getTimeInMillis());
    }

    /**
     * DatePicker months are zero-based like Calendar.MONTH, so month is passed through unchanged.
     */
    private static void onDateSet(Calendar c, CalendarEditCallback cb, boolean boundStart, DatePicker view, int year, int month, int day) {
        c.set(year, month, day);
        dispatchDate(cb, boundStart, c.getTimeInMillis());
    }

    private static void dispatchDate(CalendarEditCallback cb, boolean boundStart, long time) {
        if (boundStart) {
            cb.onStartChanged(time);
        } else {
            cb.onEndChanged(time);
        }
    }

    private static boolean onTagsChosen(CalendarEditCallback cb, MaterialDialog dialog, Integer[] which, CharSequence[] text) {
        return cb.onTagsValidated(which);
    }

    private static void onTargetChosen(CalendarEditCallback cb, MaterialDialog dialog, View itemView, int which, CharSequence text) {
        cb.onTargetSet(which, text.toString());
    }

    private static void onTypeSelected(CalendarEditCallback cb, MaterialDialog dialog, View itemView, int which, CharSequence text) {
        cb.onTypeChosen(which, text.toString());
    }

    private static void handleAlertOption(CalendarEditCallback cb, MaterialDialog dialog, View itemView, int which, CharSequence text) {
        handleAlertSelection(cb, which);
    }

    private static void handleAttachOption(Activity activity, MaterialDialog dialog, View itemView, int which, CharSequence text) {
        switch (which) {
            case 0:
                FileUtil.chooseAnyFile(activity);
                break;
            default:
                AttachUtil.openDrivePicker(activity);
                break;
        }
    }

    /**
     * Position 0 adds a preset alert through cb.onAlertAdded, position 1 opens CustomAlertDialog,
     * and any later position does nothing.
     */
    private static void handleAlertSelection(CalendarEditCallback cb, int which) {
        switch (which) {
            case 0:
                cb.onAlertAdded(CalendarAlert.create(30, "m", "1"));
                break;
            case 1:
                // custom alert
                new CustomAlertDialog(cb).show();
                break;
            default:
                break;
        }
    }

    /*CalendarCycle**********************************************************************/

    public static void formatCycleDescription(CalendarCycle c) {
        // Fills the cycle's mode and option fields from its type, then builds the message from
        // those fields. Type 0 clears them all, and types 1 to 5 set them as below. Any other type
        // leaves the existing fields unchanged, and the message is built from them.
        String desc = "";

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(c.getCycleStart());

        // DAY_OF_WEEK runs from 1 (Sunday) to 7, so subtracting 1 gives 0 to 6 for the weekday
        // array index, and a Wednesday start gives "3". MONTH is zero-based, so adding 1 gives 1
        // to 12.
        String day = String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));
        String week = String.valueOf(calendar.get(Calendar.DAY_OF_WEEK) - 1);
        String month = String.valueOf(calendar.get(Calendar.MONTH) + 1);
        // End-date suffix in yyyy/MM/dd form; it is appended only when the mode switch produces a
        // description.
        String date = "，於" + DateTime.formatMillis(c.getCycleEnd(), "yyyy/MM/dd") + "結束";

        switch (c.getCycleType()) {
            case 0: //null cycle
                c.setCycleMode("");
                c.setCycleOption1("");
                c.setCycleOption2("");
                c.setCycleOption3("");
                c.setCycleOption4("");

                break;
            case 1: //daily cycle
                c.setCycleMode("0");
                c.setCycleOption1("0");
                c.setCycleOption2("1");
                break;
            // Types 2 and 3 differ only in option1, the week interval of 1 or 2; option2 holds the
            // start weekday in both.
            case 2: //weekly cycle x week
                c.setCycleMode("1");
                c.setCycleOption1("1");
                c.setCycleOption2(week);

                break;
            case 3: //every two weeks
                c.setCycleMode("1");
                c.setCycleOption1("2");
                c.setCycleOption2(week);
                break;
            case 4: //monthly cycle x day
                c.setCycleMode("2");
                c.setCycleOption1("0");
                c.setCycleOption2("1");
                c.setCycleOption3(day);
                break;
            case 5: //yearly cycle
                c.setCycleMode("3");
                c.setCycleOption1("0");
                c.setCycleOption2("1");
                c.setCycleOption3(month);
                c.setCycleOption4(day);
                break;
        }

        // Reads back the mode set above. In weekly mode option2 indexes custom_weekdays, so it
        // must be 0 to 6; a type 3 cycle starting on a Wednesday uses interval "2" and entry 3.
        switch (c.getCycleMode()) {
            case "0": // daily cycle
                desc = "每" + c.getOption2() + "天";
                break;
            case "1": // weekly cycle
                desc = "每" + c.getOption1() + "週的週" + ResUtil.getTextArray(R.array.custom_weekdays)[Integer.parseInt(c.getOption2())].toString();
                break;
            case "2": // monthly cycle
                desc = "每" + c.getOption2() + "月的" + c.getOption3() + "日";
                break;
            case "3": // yearly cycle x month x day
                desc = "每" + c.getOption2() + "年的" + c.getOption3() + "月" + c.getOption4() + "日";
                break;
            // An empty mode from type 0, or any unrecognised mode, clears the message and returns
            // before the end-date suffix is added.
            default:
                c.setCycleMsg("");
                return;
        }
        c.setCycleMsg(desc + date);
    }

    /**
     * Compares only the four-digit year with the current one. The same year selects
     * calendar_format_month and any other year calendar_format_year, and the chosen pattern then
     * formats timeInMS.
     */
    public static String formatMonthOrYear(long timeInMS) {
        String formatString;
        if (DateTime.formatMillis(timeInMS, "yyyy").equals(DateTime.formatNow("yyyy"))) {
            formatString = ResUtil.getString(R.string.calendar_format_month);

        } else {
            formatString = ResUtil.getString(R.string.calendar_format_year);
        }
        return DateTime.formatMillis(timeInMS, formatString);
    }

    /**
     * Groups invitees by reply after passing the list to InviteSorter.sort. The first invite with
     * a new reply writes a line with its reply text in brackets, then a line of every name that
     * shares that reply. Replies A, B, A for names x, y, z give "[A]\nx, z\n[B]\ny\n", and the
     * trailing newline goes to Utils.removeLastChar.
     */
    public static String buildInviteSummary(List<CalendarInvite> invites) {
        StringBuilder builder = new StringBuilder();
        HashSet<String> stati = new HashSet<>();

        CalendarInvite.InviteSorter.sort(invites);

        for (CalendarInvite invite : invites) {
            String reply = invite.getInviteeReply();

            if (stati.contains(reply)) continue;
            stati.add(reply);

            builder.append("[")
                    .append(invite.getReplyText())
                    .append("]").append("\n");

            builder.append(joinInviteNames(invites, reply)).append("\n");
        }

        return Utils.removeLastChar(builder.toString());
    }

    /**
     * Scans the whole list for each reply, so n invites with k distinct replies take about n times
     * k comparisons. Names are joined with a comma and a space, and the builder is passed to
     * Utils.removeLastChar with 2, the length of that separator.
     */
    private static String joinInviteNames(List<CalendarInvite> invites, String reply) {
        StringBuilder builder = new StringBuilder();
        for (CalendarInvite invite : invites) {
            if (invite.getInviteeReply().equals(reply)) {
                builder.append(invite.getInviteeName());
                builder.append(", ");
            }
        }
        return Utils.removeLastChar(builder.toString(), 2);
    }

}
