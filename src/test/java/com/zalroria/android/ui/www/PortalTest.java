package com.zalroria.android.ui.www;

import android.content.Intent;

import com.zalroria.android.BackendTest;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class PortalTest extends BackendTest {

    @Test
    public void startsOnThePortalWithTheGridTheServerSent() throws Exception {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(WwwActivity.class.getName(), launcher.getComponent().getClassName());

        WwwActivity activity = Robolectric.buildActivity(WwwActivity.class, launcher).setup().get();
        waitUntil(() -> texts(activity.getWindow().getDecorView()).contains("Campus map"));

        assertTrue(texts(activity.getWindow().getDecorView()).containsAll(List.of("Login", "Announcements")));
        assertEquals(1, backend.requests("appIconIndexPre").size());
    }
}
