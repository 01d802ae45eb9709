package com.zalroria.android.ui.drive;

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

public class DriveTest extends BackendTest {

    /** Logs in as alice, as the login screen does, and waits for the home to be started. */
    private void login() throws Exception {
        CustomLoginActivity activity = Robolectric.buildActivity(CustomLoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.username)).setText("alice");
        ((EditText) activity.findViewById(R.id.password)).setText("campus-2026");
        activity.findViewById(R.id.login).performClick();
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
    }

    /** Opens the drive as the home grid's efolder tile does, and waits for its first folder. */
    private DriveActivity openDrive() throws Exception {
        login();
        DriveActivity drive = Robolectric.buildActivity(DriveActivity.class).setup().get();
        waitUntil(() -> texts(drive.getWindow().getDecorView()).contains("notes.txt"));
        return drive;
    }

    @Test
    public void theDrivesAndTheFilesOfTheFirstFolderShow() throws Exception {
        DriveActivity drive = openDrive();

        java.util.List<String> seen = texts(drive.getWindow().getDecorView());
        assertTrue(seen.toString(), seen.containsAll(java.util.List.of("My files", "Shared with me", "Recycle bin", "Reports", "timetable.pdf")));
        assertEquals("ou=alice,ou=efolder,dc=cmu", backend.requests("efolderList").stream()
                .filter(r -> r.param("efolderDn") != null).findFirst().get().param("efolderDn"));
    }
}
