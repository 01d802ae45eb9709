package com.zalroria.android.ui.push;

import com.zalroria.android.ui.SignedInTest;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

public class PushRecordTest extends SignedInTest {

    @Test
    public void theInboxListsTheNotificationsReceived() throws Exception {
        PushRecordActivity inbox = openTile("Notifications");
        waitUntil(() -> screen(inbox).contains("Library opening hours during the winter break"));
        assertTrue(screen(inbox).contains("Department meeting tomorrow at 10:00"));
    }
}
