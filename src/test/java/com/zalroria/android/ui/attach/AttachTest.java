package com.zalroria.android.ui.attach;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.EditText;


import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.api.services.drive.model.FileList;
import com.tornerix.android.drive.GDriveHelper;
import com.tornerix.android.drive.ui.GDriveActivity;
import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.SignedInTest;
import com.zalroria.android.ui.announce.AnnounceActivity;
import com.zalroria.android.ui.announce.AnnounceEditActivity;
import com.zalroria.android.ui.camera.CameraEditActivity;
import com.zalroria.android.utils.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The attachment screen of an editor: a picked file, a photo edited with a sticker, a Google Drive file. */
public class AttachTest extends SignedInTest {

    private AnnounceEditActivity editor;
    private Intent attachments;

    /** From the home's Announcements tile to a new announcement's attachment screen, the user choosing a source. */
    private AttachActivity addFrom(String source) throws Exception {
        AnnounceActivity list = openTile("Announcements");
        waitUntil(() -> screen(list).contains("Library opening hours during the winter break"));
        list.findViewById(R.id.add).performClick();
        editor = launch(AnnounceEditActivity.class, shadowOf(list).getNextStartedActivity());
        shadowOf(editor).clickMenuItem(R.id.action_attach);
        attachments = shadowOf(editor).getNextStartedActivity();
        AttachActivity attach = launch(AttachActivity.class, attachments);
        // The user allows the camera, which the screen asks for before any source.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Utils.getCameraPermissions());
        attach.findViewById(R.id.add).performClick();
        waitUntil(() -> find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), source) != null);
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), source);
        return attach;
    }

    @Test
    public void aChosenFileIsPostedWithTheAnnouncement() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "agenda.txt");
        Files.writeString(file.toPath(), "twelve bytes");
        AttachActivity attach = addFrom("Choose a file");
        Intent chooser = shadowOf(attach).getNextStartedActivityForResult().intent;
        shadowOf(attach).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        attach.onBackPressed();
        shadowOf(editor).receiveResult(attachments, shadowOf(attach).getResultCode(), shadowOf(attach).getResultIntent());

        ((EditText) editor.findViewById(R.id.subject)).setText("Exam timetable");
        ((EditText) editor.findViewById(androidx.biometric.R.id.content)).setText("See the agenda.");
        shadowOf(editor).clickMenuItem(R.id.action_send);
        waitUntil(() -> !backend.requests("announceItemMdyApp").isEmpty());
        assertEquals(12, backend.requests("announceItemMdyApp").get(0).files.get("agenda.txt").length);
    }

    @Test
    public void aPhotoEditedWithAStickerIsSavedAsTheAttachment() throws Exception {
        AttachActivity attach = addFrom("Take a photo");
        Intent camera = shadowOf(attach).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        shadowOf(attach).receiveResult(camera, Activity.RESULT_OK, null);

        // What the camera app wrote to the output it was given: the picture the editor opens.
        Intent editing = shadowOf(attach).getNextStartedActivityForResult().intent;
        File photo = new File(editing.getStringExtra("path"));
        assertEquals(photo.getName(), ((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getLastPathSegment());
        try (OutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        byte[] taken = Files.readAllBytes(photo.toPath());
        CameraEditActivity edit = launch(CameraEditActivity.class, editing);
        // The text switch, the text, Next to make it a sticker, Next to save (each tap once the last one's debounce ends).
        edit.findViewById(R.id.switcher_input).performClick();
        waitUntil(() -> true);
        ((EditText) edit.findViewById(R.id.input)).setText("Room 204");
        edit.findViewById(R.id.next).performClick();
        waitUntil(() -> true);
        edit.findViewById(R.id.next).performClick();
        waitUntil(edit::isFinishing);
        shadowOf(attach).receiveResult(editing, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());

        waitUntil(() -> screen(attach).contains(photo.getName()));
        assertFalse(Arrays.equals(taken, Files.readAllBytes(photo.toPath())));
    }

    /** Google's sign-in and Drive service are out of reach here: the picker starts past the sign-in (as GDriveActivity's
     * initDrive ends), and its helper hands the fragment what the Drive service answers. */
    private static class SignedInDrive extends GDriveActivity {
        private final GDriveHelper drive = new GDriveHelper(null) {
            @Override
            public Task listFilesAsync(String folder) {
                return Tasks.forResult(new FileList().setFiles(List.of(new com.google.api.services.drive.model.File()
                        .setId("f-1").setName("Budget 2027.xlsx").setMimeType("application/vnd.ms-excel.sheet"))));
            }

            @Override
            public Task downloadFileAsync(String fileId) {
                File download = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Budget 2027.xlsx");
                try {
                    download.getParentFile().mkdirs();
                    Files.writeString(download.toPath(), "cells");
                } catch (java.io.IOException e) {
                    throw new AssertionError(e);
                }
                return Tasks.forResult(download);
            }
        };

        @Override
        public GDriveHelper getHelper() {
            return drive;
        }
    }

    @Test
    public void aGoogleDriveFileTheUserPicksIsAttached() throws Exception {
        AttachActivity attach = addFrom("From Google Drive");
        Intent picker = shadowOf(attach).getNextStartedActivityForResult().intent;
        assertEquals(GDriveActivity.class.getName(), picker.getComponent().getClassName());
        // The library asks for storage where Android still has it; later Android has no such permission to ask for.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SignedInDrive drive = launch(SignedInDrive.class, new Intent(picker).setClass(attach, SignedInDrive.class));
        drive.pushFragment("root");
        waitUntil(() -> row(drive.getWindow().getDecorView(), "Budget 2027.xlsx") != null);
        row(drive.getWindow().getDecorView(), "Budget 2027.xlsx").performClick();
        waitUntil(drive::isFinishing);
        shadowOf(attach).receiveResult(picker, shadowOf(drive).getResultCode(), shadowOf(drive).getResultIntent());
        waitUntil(() -> screen(attach).contains("Budget 2027.xlsx"));
    }
}
