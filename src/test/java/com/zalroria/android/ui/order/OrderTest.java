package com.zalroria.android.ui.order;

import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.SignedInTest;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class OrderTest extends SignedInTest {



    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void orderingAMealFromTheListSendsTheCounts() throws Exception {
        OrderActivity list = openTile("Meals");
        waitUntil(() -> texts(list.getWindow().getDecorView()).contains("Lunch order, Wednesday"));
        assertTrue(texts(list.getWindow().getDecorView()).contains("Workshop lunch boxes"));

        tapClickable(list.getWindow().getDecorView(), "Lunch order, Wednesday");
        OrderContentActivity content = Robolectric.buildActivity(OrderContentActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        // The pages get their meals 250 ms after the form arrives: the clock moves on while waiting.
        waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return find(content.getWindow().getDecorView(), "Chicken rice") != null;
        });
        assertEquals(List.of("m2001"), backend.requests("orderMealInputForm").get(0).params.get("questionaryDn"));
        // The meal's row shows its picture (real decoding: an empty answer leaves no picture).
        waitUntil(() -> ((ImageView) row(content.getWindow().getDecorView(), "Chicken rice").findViewById(R.id.image))
                .getDrawable() != null);
        tapClickable(content.getWindow().getDecorView(), "Chicken rice");
        tapClickable(content.getWindow().getDecorView(), "+");
        assertTrue(texts(content.getWindow().getDecorView()).contains("Selected (1)"));
        content.findViewById(R.id.select).performClick();

        OrderEditActivity edit = Robolectric.buildActivity(OrderEditActivity.class, shadowOf(content).getNextStartedActivity()).setup().get();
        waitUntil(() -> texts(edit.getWindow().getDecorView()).contains("Total: 180"));
        edit.findViewById(R.id.done).performClick();

        waitUntil(() -> !backend.requests("orderMealInput").isEmpty());
        Map<String, List<String>> sent = backend.requests("orderMealInput").get(0).params;
        assertEquals(List.of("m2001"), sent.get("questionaryDn"));
        // The count, with the (empty) remark after ~~OTHER, percent-encoded as the app sends it.
        assertEquals(List.of("2%7E%7EOTHER"), sent.get("ans01"));
        assertEquals(List.of("0"), sent.get("ans02"));
        assertEquals(List.of("0"), sent.get("ans03"));
    }

    @Test
    public void removingTheLastMealOnTheEditScreenClearsTheSelection() throws Exception {
        OrderActivity list = openTile("Meals");
        waitUntil(() -> texts(list.getWindow().getDecorView()).contains("Lunch order, Wednesday"));
        tapClickable(list.getWindow().getDecorView(), "Lunch order, Wednesday");
        OrderContentActivity content = Robolectric.buildActivity(OrderContentActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        // The pages get their meals 250 ms after the form arrives: the clock moves on while waiting.
        waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return find(content.getWindow().getDecorView(), "Chicken rice") != null;
        });
        tapClickable(content.getWindow().getDecorView(), "Chicken rice");
        assertTrue(texts(content.getWindow().getDecorView()).contains("Selected (1)"));
        content.findViewById(R.id.select).performClick();

        Intent opened = shadowOf(content).getNextStartedActivity();
        OrderEditActivity edit = Robolectric.buildActivity(OrderEditActivity.class, opened).setup().get();
        waitUntil(() -> edit.findViewById(R.id.sub) != null);
        edit.findViewById(R.id.sub).performClick();
        // The edit screen leaves with its content, as back does; the list screen gets it as its result.
        assertTrue(edit.isFinishing());
        shadowOf(content).receiveResult(opened, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));

        assertTrue(texts(content.getWindow().getDecorView()).contains("Selected (0)"));
        assertFalse(content.findViewById(R.id.select).isEnabled());
    }
}
