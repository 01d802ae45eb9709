package com.zalroria.android.ui.calendar;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zalroria.android.BackendTest;
import com.zalroria.android.cmu.R;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import static com.zalroria.android.ui.SignedInTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CalendarTest extends BackendTest {

    /** Logs in and opens the month view from the home grid's Calendar tile. */
    private static Activity openCalendar() throws Exception {
        return Robolectric.buildActivity(CalendarActivity.class, tapTile(logIn("alice", "campus-2026"), "Calendar"))
                .setup().get();
    }

    /** Opens the month view and moves it to December 2026, the month of the stand-in's events. */
    private Activity openDecember2026() throws Exception {
        Activity calendar = openCalendar();
        ((MaterialCalendarView) calendar.findViewById(R.id.calendarView)).setCurrentDate(CalendarDay.from(2026, 11, 1));
        return calendar;
    }

    /**
     * Whether the month's list shows the text, as the user scrolls it down from its top (it opens at today, and
     * shows only a part of the month).
     */
    private static boolean listShows(Activity calendar, String text) {
        RecyclerView list = calendar.findViewById(R.id.recyclerView);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            if (texts(list).contains(text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void theMonthViewListsTheMonthsEvents() throws Exception {
        Activity calendar = openDecember2026();
        waitUntil(() -> listShows(calendar, "Faculty meeting"));

        assertTrue(listShows(calendar, "Library closed for inventory"));
        // The months around the shown one load at once, in no fixed order.
        assertTrue(backend.requests("calModeApp").stream()
                .anyMatch(request -> new SimpleDateFormat("yyyy/MM/01").format(new Date()).equals(request.param("startDate"))));
    }

    @Test
    public void anEventOpenedFromTheListShowsItsTitlePlaceAndInvitees() throws Exception {
        Activity calendar = openDecember2026();
        waitUntil(() -> listShows(calendar, "Project review"));
        tap(calendar.getWindow().getDecorView(), "Project review");
        Intent next = shadowOf(calendar).getNextStartedActivity();

        Activity content = Robolectric.buildActivity(CalendarContentActivity.class, next).setup().get();
        waitUntil(() -> texts(content.getWindow().getDecorView()).contains("Project review"));
        List<String> seen = texts(content.getWindow().getDecorView());
        assertTrue(seen.toString(), seen.contains("Meeting room B"));
        assertTrue(seen.toString(), seen.stream().anyMatch(t -> t.contains("Alice Chen")));
        assertEquals(List.of("103"), backend.requests("calShow").get(0).params.get("id"));
    }

    /**
     * Opens a new event from the month view, types its title, sets its start to 10:00 (the default slot
     * starts at the next full hour, and from 22:00 on ends on the next day) and picks its start day.
     */
    private Activity newEvent(String title, int year, int month, int day) throws Exception {
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        Activity calendar = openCalendar();
        calendar.findViewById(androidx.appcompat.R.id.add).performClick();
        Activity edit = Robolectric.buildActivity(CalendarEditActivity.class,
                shadowOf(calendar).getNextStartedActivity()).setup().get();
        waitUntil(() -> !backend.requests("calEdit").isEmpty());

        ((EditText) edit.findViewById(R.id.title)).setText(title);
        edit.findViewById(R.id.startTime).performClick();
        TimePickerDialog clock = (TimePickerDialog) ShadowDialog.getLatestDialog();
        clock.updateTime(10, 0);
        clock.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> !clock.isShowing());
        edit.findViewById(R.id.startDate).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> !picker.isShowing());
        return edit;
    }

    @Test
    public void aNewEventWithATitleAndDatesReachesTheServerOnSave() throws Exception {
        Activity edit = newEvent("Thesis defence", 2029, 0, 17);
        shadowOf(edit).clickMenuItem(R.id.action_save);
        waitUntil(() -> !backend.requests("calSave").isEmpty());

        Map<String, List<String>> saved = backend.requests("calSave").get(0).params;
        assertEquals(List.of("Thesis defence"), saved.get("calTitle"));
        assertEquals(List.of("2029/01/17"), saved.get("calDateStart"));
        assertEquals(List.of("2029/01/17"), saved.get("calDateEnd"));
    }

    @Test
    public void aWeeklyRepeatIsSentOnTheStartsWeekdayEndingThirtyDaysLaterByDefault() throws Exception {
        Activity edit = newEvent("Seminar", 2029, 0, 17); // a Wednesday
        edit.findViewById(R.id.cycle).performClick();
        Activity cycle = Robolectric.buildActivity(CalendarCycleActivity.class,
                shadowOf(edit).getNextStartedActivity()).setup().get();
        ((RadioGroup) cycle.findViewById(R.id.group)).check(R.id.week);
        cycle.onBackPressed();
        shadowOf(edit).receiveResult(new Intent(edit, CalendarCycleActivity.class), shadowOf(cycle).getResultCode(),
                shadowOf(cycle).getResultIntent());
        shadowOf(edit).clickMenuItem(R.id.action_save);
        waitUntil(() -> texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains("Change all events of the series"));
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Change all events of the series");
        waitUntil(() -> !backend.requests("calSave").isEmpty());

        Map<String, List<String>> saved = backend.requests("calSave").get(0).params;
        assertEquals(List.of("3"), saved.get("chk"));
        assertEquals(List.of("1"), saved.get("calCycleMode"));
        assertEquals(List.of("1"), saved.get("calCycleOption1"));
        assertEquals(List.of("3"), saved.get("calCycleOption2"));
        assertEquals(List.of("2029/02/16"), saved.get("calCycleEndDate"));
    }

    @Test
    public void anAllDayEventIsListedOnItsOwnDayOnlyAndAHolidayOpensNothing() throws Exception {
        Activity calendar = openDecember2026();
        waitUntil(() -> listShows(calendar, "Library closed for inventory"));

        assertEquals(1, texts(calendar.getWindow().getDecorView()).stream()
                .filter("Library closed for inventory"::equals).count());
        assertTrue(listShows(calendar, "Christmas Day"));
        tap(calendar.getWindow().getDecorView(), "Christmas Day");
        assertEquals(null, shadowOf(calendar).getNextStartedActivity());
    }
}
