package com.zalroria.android.ui.asset;

import android.widget.EditText;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.SignedInTest;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AssetTest extends SignedInTest {



    /** Opens the booking screen as the home grid's asset tile does, and searches the day it shows. */
    private AssetContentActivity search() throws Exception {
        AssetActivity asset = openTile("Booking");
        waitUntil(() -> texts(asset.getWindow().getDecorView()).contains("All"));
        asset.findViewById(R.id.query).performClick();
        AssetContentActivity list = Robolectric.buildActivity(AssetContentActivity.class, shadowOf(asset).getNextStartedActivity()).setup().get();
        waitUntil(() -> texts(list.getWindow().getDecorView()).contains("Room 101"));
        return list;
    }

    @Test
    public void searchingListsTheAssetsOfTheDayWithTheirBookings() throws Exception {
        AssetContentActivity list = search();

        assertTrue(texts(list.getWindow().getDecorView()).containsAll(List.of("Meeting rooms", "10:00 ~ 12:00", "Project review")));
        Map<String, List<String>> sent = backend.requests("assetBookingQueryApp").get(0).params;
        String today = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
        assertEquals(List.of(today), sent.get("sDate"));
        assertEquals(List.of(today), sent.get("eDate"));
        assertEquals(List.of("0"), sent.get("asset"));
        assertEquals(List.of("false"), sent.get("isAdmin"));
    }

    @Test
    public void bookingAFreeTimeSendsTheBooking() throws Exception {
        AssetContentActivity list = search();
        tapClickable(list.getWindow().getDecorView(), "Book");
        AssetEditActivity edit = Robolectric.buildActivity(AssetEditActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        waitUntil(() -> texts(edit.getWindow().getDecorView()).contains("02-1234-5678"));
        assertEquals(List.of("101"), backend.requests("assetBookingFormApp").get(0).params.get("aid"));
        ((EditText) edit.findViewById(R.id.cause)).setText("Study group");
        edit.findViewById(R.id.save).performClick();

        waitUntil(() -> !backend.requests("assetBookingMdy").isEmpty());
        Map<String, List<String>> sent = backend.requests("assetBookingMdy").get(0).params;
        assertEquals(List.of("Study group"), sent.get("bookingCause"));
        assertEquals(List.of("02-1234-5678"), sent.get("userPhone"));
        assertEquals(List.of("12:00"), sent.get("sTime"));
        assertEquals(List.of("18:00"), sent.get("eTime"));
        assertEquals("101", sent.get("assetId").get(0));
        assertEquals(List.of(new SimpleDateFormat("yyyy/MM/dd", Locale.US).format(new Date())), sent.get("bookingDate"));
        waitUntil(edit::isFinishing);
    }

    @Test
    public void savingOwnBookingWithoutPaperlessChoiceSendsIt() throws Exception {
        AssetContentActivity list = search();
        tapClickable(list.getWindow().getDecorView(), "Project review");
        AssetEditActivity edit = Robolectric.buildActivity(AssetEditActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        waitUntil(() -> texts(edit.getWindow().getDecorView()).contains("Alice Chen"));
        assertEquals(List.of("b501"), backend.requests("assetBookingFormApp").get(0).params.get("id"));
        ((EditText) edit.findViewById(R.id.cause)).setText("Project review, part 2");
        edit.findViewById(R.id.save).performClick();

        waitUntil(() -> !backend.requests("assetBookingMdy").isEmpty());
        Map<String, List<String>> sent = backend.requests("assetBookingMdy").get(0).params;
        assertEquals(List.of("b501"), sent.get("id"));
        assertEquals(List.of("Project review, part 2"), sent.get("bookingCause"));
        assertFalse(sent.containsKey("isPaperless"));
        waitUntil(edit::isFinishing);
    }

    @Test
    public void theFreeTimesOfADayRunFromOpeningToClosingAroundTheBookings() throws Exception {
        AssetContentActivity list = search();

        assertEquals(List.of("08:00 ~ 10:00", "10:00 ~ 12:00", "12:00 ~ 18:00"),
                texts(list.getWindow().getDecorView()).stream().filter(text -> text.contains(" ~ ")).collect(Collectors.toList()));
    }
}
