package com.zalroria.android.ui.calendar;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.zalroria.android.BackendTest;
import com.zalroria.android.cmu.R;
import com.zalroria.android.custom.CustomLoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CalendarTest extends BackendTest {

    /** Logs in as alice, as the login screen does. */
    private void login() throws Exception {
        CustomLoginActivity login = Robolectric.buildActivity(CustomLoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.username)).setText("alice");
        ((EditText) login.findViewById(R.id.password)).setText("campus-2026");
        login.findViewById(R.id.login).performClick();
        waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        shadowOf(login).getNextStartedActivity();
    }

    @Test
    public void theMonthViewListsTheMonthsEvents() throws Exception {
        login();
        Activity calendar = Robolectric.buildActivity(CalendarActivity.class).setup().get();
        waitUntil(() -> texts(calendar.getWindow().getDecorView()).contains("Faculty meeting"));

        assertTrue(texts(calendar.getWindow().getDecorView()).contains("Library closed for inventory"));
        assertEquals(new java.text.SimpleDateFormat("yyyy/MM/01").format(new java.util.Date()),
                backend.requests("calModeApp").get(0).params.get("startDate").get(0));
    }

    /** Taps the event box that shows the text. */
    private static void tapRow(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            View row = view;
            while (row.getId() != R.id.event) {
                row = (View) row.getParent();
            }
            row.performClick();
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                tapRow(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }

    @Test
    public void anEventOpenedFromTheListShowsItsTitlePlaceAndInvitees() throws Exception {
        login();
        Activity calendar = Robolectric.buildActivity(CalendarActivity.class).setup().get();
        waitUntil(() -> texts(calendar.getWindow().getDecorView()).contains("Faculty meeting"));
        tapRow(calendar.getWindow().getDecorView(), "Faculty meeting");
        Intent next = shadowOf(calendar).getNextStartedActivity();

        Activity content = Robolectric.buildActivity(CalendarContentActivity.class, next).setup().get();
        waitUntil(() -> texts(content.getWindow().getDecorView()).contains("Faculty meeting"));
        java.util.List<String> seen = texts(content.getWindow().getDecorView());
        assertTrue(seen.toString(), seen.contains("Room 301, Administration Building"));
        assertTrue(seen.toString(), seen.stream().anyMatch(t -> t.contains("Bob Lin")));
        assertEquals(java.util.List.of("101"), backend.requests("calShow").get(0).params.get("id"));
    }

    @Test
    public void aNewEventWithATitleAndDatesReachesTheServerOnSave() throws Exception {
        login();
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        Activity calendar = Robolectric.buildActivity(CalendarActivity.class).setup().get();
        calendar.findViewById(androidx.appcompat.R.id.add).performClick();
        Activity edit = Robolectric.buildActivity(CalendarEditActivity.class,
                shadowOf(calendar).getNextStartedActivity()).setup().get();
        waitUntil(() -> !backend.requests("calEdit").isEmpty());

        ((EditText) edit.findViewById(R.id.title)).setText("Thesis defence");
        edit.findViewById(R.id.startDate).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(2027, 0, 20);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> !picker.isShowing());
        shadowOf(edit).clickMenuItem(R.id.action_save);
        waitUntil(() -> !backend.requests("calSave").isEmpty());

        java.util.Map<String, java.util.List<String>> saved = backend.requests("calSave").get(0).params;
        assertEquals(java.util.List.of("Thesis defence"), saved.get("calTitle"));
        assertEquals(java.util.List.of("2027/01/20"), saved.get("calDateStart"));
        assertEquals(java.util.List.of("2027/01/20"), saved.get("calDateEnd"));
    }
}
