package com.zalroria.android.ui.drive;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import backend.Backend;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.zalroria.android.cmu.R;
import com.zalroria.android.network.Cloud;
import com.zalroria.android.ui.SignedInTest;
import com.zalroria.android.utils.FileUtil;
import com.zalroria.android.utils.Utils;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DriveTest extends SignedInTest {

    private static final String MY_FILES = "ou=alice,ou=efolder,dc=cmu";
    private static final String REPORTS = "ou=reports,ou=alice,ou=efolder,dc=cmu";

    /** Opens the drive from the home grid's tile, and waits for its first folder. */
    private DriveActivity openDrive() throws Exception {
        DriveActivity drive = openTile("Drive");
        waitUntil(() -> texts(drive.getWindow().getDecorView()).contains("notes.txt"));
        return drive;
    }

    /** Taps the list row that shows the text. */
    private static void tapRow(View root, String text) throws Exception {
        row(root, text).performClick();
        waitUntil(() -> true);
    }

    /** A file of the device the user picks or shares. */
    private static File deviceFile(String name, String content) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        Files.writeString(file.toPath(), content);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Utils.getCameraPermissions());
        return file;
    }

    /** Taps the add button and one action of its sheet. */
    private static void tapAdd(DriveActivity drive, int action) throws Exception {
        drive.findViewById(androidx.appcompat.R.id.add).performClick();
        waitUntil(() -> true);
        ShadowDialog.getLatestDialog().findViewById(action).performClick();
        waitUntil(() -> true);
    }

    /** Taps the add button's "file" action and picks the file in the chooser the app starts. */
    private static void pickFile(DriveActivity drive, File file) throws Exception {
        tapAdd(drive, R.id.file);
        Intent chooser = shadowOf(drive).getNextStartedActivityForResult().intent;
        shadowOf(drive).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    @Test
    public void theDrivesAndTheFilesOfTheFirstFolderShow() throws Exception {
        DriveActivity drive = openDrive();

        List<String> seen = texts(drive.getWindow().getDecorView());
        assertTrue(seen.toString(), seen.containsAll(List.of("My files", "Shared with me", "Recycle bin", "Reports", "timetable.pdf")));
        assertTrue(backend.requests("efolderList").stream().anyMatch(r -> MY_FILES.equals(r.param("efolderDn"))));
    }

    @Test
    public void aNewFolderIsCreatedInTheOpenFolder() throws Exception {
        DriveActivity drive = openDrive();
        tapAdd(drive, R.id.folder);
        MaterialDialog input = (MaterialDialog) ShadowDialog.getLatestDialog();
        input.getInputEditText().setText("Lectures");
        input.getActionButton(DialogAction.POSITIVE).performClick();
        waitUntil(() -> !backend.requests("efolderSave").isEmpty());

        Backend.Request save = backend.requests("efolderSave").get(0);
        assertEquals("Lectures", save.param("efolderName"));
        assertEquals(MY_FILES, save.param("parentDn"));
    }

    @Test
    public void aPickedFileIsUploadedIntoTheOpenFolder() throws Exception {
        DriveActivity drive = openDrive();
        File file = deviceFile("essay.txt", "twelve bytes");
        pickFile(drive, file);
        waitUntil(() -> !backend.requests("efolderFileUpload").isEmpty());

        Backend.Request upload = backend.requests("efolderFileUpload").get(0);
        assertEquals(MY_FILES, upload.param("param"));
        assertEquals(12, upload.files.get("essay.txt").length);
    }

    @Test
    public void aNameClashOffersToOverwriteAndConfirmingSendsTheCover() throws Exception {
        DriveActivity drive = openDrive();
        backend.reply("efolderFileUpload", "{\"success\":false,"
                + "\"returnMsg\":\"notes.txt is already in this folder. Overwrite it?\","
                + "\"efolderDn\":\"" + MY_FILES + "\","
                + "\"coverList\":[{\"sFilename\":\"notes.txt\",\"tempFilename\":\"upload-7f3a.tmp\",\"filesize\":36}]}");
        File file = deviceFile("notes.txt", "newer notes");
        pickFile(drive, file);
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("notes.txt is already in this folder. Overwrite it?"));
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        waitUntil(() -> !backend.requests("efolderCover").isEmpty());

        Backend.Request cover = backend.requests("efolderCover").get(0);
        assertEquals("notes.txt", cover.param("sFilename"));
        assertEquals("upload-7f3a.tmp", cover.param("tempFilename"));
        assertEquals("36", cover.param("filesize"));
        assertEquals(MY_FILES, cover.param("efolderDn"));
    }

    @Test
    public void anUploadAfterTheSessionExpiredIsSentAgainWholeAfterTheSilentLogin() throws Exception {
        DriveActivity drive = openDrive();
        File file = deviceFile("essay.txt", "twelve bytes");
        backend.forgetSessions();
        pickFile(drive, file);
        waitUntil(() -> backend.requests("efolderFileUpload").size() == 2);
        // The silent login paused the app's requests; the upload's end takes the pause off.
        waitUntil(() -> !Cloud.getInstance().isPaused());

        List<String> endpoints = backend.requests().stream().map(r -> r.endpoint).toList();
        assertTrue(endpoints.subList(endpoints.indexOf("efolderFileUpload"), endpoints.lastIndexOf("efolderFileUpload")).contains("login"));
        assertEquals(12, backend.requests("efolderFileUpload").get(1).files.get("essay.txt").length);
    }

    @Test
    public void aSharedFileIsUploadedIntoTheFolderTheUserPicks() throws Exception {
        File file = deviceFile("minutes.txt", "shared minutes");
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file))
                .setClass(RuntimeEnvironment.getApplication(), DriveSelectActivity.class);
        DriveSelectActivity top = Robolectric.buildActivity(DriveSelectActivity.class, send).setup().get();
        waitUntil(() -> texts(top.getWindow().getDecorView()).contains("Reports"));
        tapRow(top.getWindow().getDecorView(), "Reports");

        DriveSelectActivity folder = Robolectric.buildActivity(DriveSelectActivity.class,
                shadowOf(top).getNextStartedActivityForResult().intent).setup().get();
        waitUntil(() -> folder.findViewById(R.id.action).getVisibility() == View.VISIBLE);
        folder.findViewById(R.id.action).performClick();
        waitUntil(() -> !backend.requests("efolderFileUpload").isEmpty());

        Backend.Request upload = backend.requests("efolderFileUpload").get(0);
        assertEquals(REPORTS, upload.param("param"));
        assertEquals(14, upload.files.get("minutes.txt").length);
    }

    @Test
    public void aTappedFileIsDownloadedAndOpenedWithTheServedBytes() throws Exception {
        DriveActivity drive = openDrive();
        tapRow(drive.getWindow().getDecorView(), "notes.txt");
        // The app opens the downloaded file half a second later: the clock moves on while waiting.
        waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return shadowOf(drive).peekNextStartedActivity() != null;
        });

        Intent viewer = shadowOf(drive).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        File opened = FileUtil.getCacheFile(viewer.getData().getLastPathSegment());
        assertArrayEquals(Files.readAllBytes(Path.of("stubs/backend/data/files/notes.txt")), Files.readAllBytes(opened.toPath()));
        assertEquals("cn=notes.txt,ou=alice,ou=efolder,dc=cmu", backend.requests("fileDownload/notes.txt").get(0).param("fileDn"));
    }

    @Test
    public void aTappedFolderStaysOpen() throws Exception {
        DriveActivity drive = openDrive();
        tapRow(drive.getWindow().getDecorView(), "Reports");
        waitUntil(() -> backend.requests("efolderList").stream().anyMatch(r -> REPORTS.equals(r.param("efolderDn"))));

        List<Backend.Request> lists = backend.requests("efolderList");
        assertEquals(REPORTS, lists.get(lists.size() - 1).param("efolderDn"));
        assertEquals("Reports", drive.getTitle().toString());
        waitUntil(() -> texts(drive.getWindow().getDecorView()).contains("annual-report-2025.pdf"));
        tapRow(drive.getWindow().getDecorView(), "2026");
        waitUntil(() -> texts(drive.getWindow().getDecorView()).contains("q4-budget.xlsx"));
    }
}
