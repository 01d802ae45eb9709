package com.zalroria.android.ui.calendar;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.zalroria.android.BackendTest;
import com.zalroria.android.cmu.R;
import com.zalroria.android.custom.CustomLoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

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
}
