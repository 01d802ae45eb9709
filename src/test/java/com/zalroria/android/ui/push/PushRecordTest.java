package com.zalroria.android.ui.push;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.SignedInTest;

import java.util.stream.IntStream;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertTrue;

public class PushRecordTest extends SignedInTest {

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theInboxListsTheNotificationsReceived() throws Exception {
        PushRecordActivity inbox = openTile("Notifications");
        waitUntil(() -> screen(inbox).contains("Library opening hours during the winter break"));
        assertTrue(screen(inbox).contains("Department meeting tomorrow at 10:00"));
        // Each record shows its type's icon (real decoding: an empty answer leaves no picture).
        RecyclerView records = inbox.findViewById(R.id.recyclerView);
        waitUntil(() -> IntStream.range(0, records.getChildCount())
                .allMatch(i -> ((ImageView) records.getChildAt(i).findViewById(R.id.icon)).getDrawable() != null));
    }
}
