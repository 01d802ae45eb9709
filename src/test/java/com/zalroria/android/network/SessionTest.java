package com.zalroria.android.network;

import android.widget.EditText;

import com.zalroria.android.BackendTest;
import com.zalroria.android.cmu.R;
import com.zalroria.android.custom.CustomLoginActivity;
import com.zalroria.android.network.model.CloudInstruction;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SessionTest extends BackendTest {

    @Test
    public void anExpiredSessionIsRenewedSilentlyAndTheFirstRequestStillGetsItsResult() throws Exception {
        CustomLoginActivity login = Robolectric.buildActivity(CustomLoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.username)).setText("alice");
        ((EditText) login.findViewById(R.id.password)).setText("campus-2026");
        login.findViewById(R.id.login).performClick();
        waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);

        backend.forgetSessions();
        AtomicReference<String> today = new AtomicReference<>();
        CloudInstruction instruction = new CloudInstruction();
        instruction.setCallback(new AsyncTaskRunnerCallback() {
            @Override
            public void onSuccess(String body) {
                today.set(body);
            }
        });
        Cloud.getInstance().request("appToday.do", instruction);
        waitUntil(() -> today.get() != null);

        assertTrue(today.get().contains("Network maintenance on Saturday night"));
        List<String> endpoints = backend.requests().stream().map(r -> r.endpoint).toList();
        assertEquals(List.of("login", "appToday", "login", "appToday"),
                endpoints.subList(endpoints.indexOf("login"), endpoints.size()).stream()
                        .filter(e -> e.equals("login") || e.equals("appToday")).toList());
    }
}
