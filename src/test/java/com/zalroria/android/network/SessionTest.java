package com.zalroria.android.network;

import com.zalroria.android.BackendTest;
import com.zalroria.android.network.model.CloudInstruction;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class SessionTest extends BackendTest {

    @Test
    public void anExpiredSessionIsRenewedSilentlyAndTheFirstRequestStillGetsItsResult() throws Exception {
        logIn("alice", "campus-2026");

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
