package com.zalroria.android.ui.mail;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.drawerlayout.widget.DrawerLayout;

import backend.Backend;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.zalroria.android.cmu.R;
import com.zalroria.android.custom.CustomHomeActivity;
import com.zalroria.android.ui.attach.AttachActivity;
import com.zalroria.android.ui.drive.DriveSelectActivity;
import com.zalroria.android.ui.SignedInTest;
import com.zalroria.android.utils.Utils;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MailTest extends SignedInTest {

    /** The home screen that the login (SignedInTest) opened. */
    private Activity login() throws Exception {
        return Robolectric.buildActivity(CustomHomeActivity.class, home).setup().get();
    }

    /** Taps the home grid's Mail icon; returns the mail screen it opens. */
    private MailActivity openMail() throws Exception {
        MailActivity mail = openTile("Mail");
        waitUntil(() -> texts(mail.getWindow().getDecorView()).contains("Library opening hours"));
        return mail;
    }

    /** Opens the editor from the mail list's add button and fills it in. */
    private MailWriteActivity write(String to) throws Exception {
        MailActivity mail = openMail();
        mail.findViewById(R.id.add).performClick();
        MailWriteActivity write = Robolectric.buildActivity(MailWriteActivity.class, shadowOf(mail).getNextStartedActivity()).setup().get();
        waitUntil(() -> !backend.requests("mail2SetupSign").isEmpty());
        ((EditText) write.findViewById(R.id.to)).setText(to);
        ((EditText) write.findViewById(R.id.subject)).setText("Study group");
        ((EditText) write.findViewById(R.id.plain)).setText("Room 204 at five?");
        return write;
    }

    /** The root view of the dialog on top. */
    private static View dialogRoot() throws Exception {
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** The text of the dialog on top, once one shows. */
    private static List<String> dialogTexts() throws Exception {
        return texts(dialogRoot());
    }

    @Test
    public void theMailIconShowsTheFoldersAndTheInbox() throws Exception {
        MailActivity mail = openMail();

        List<String> seen = texts(mail.getWindow().getDecorView());
        assertTrue(seen.containsAll(List.of("Timetable for the spring term", "Registry Office", "Library")));
        ((DrawerLayout) mail.findViewById(R.id.drawer)).openDrawer(Gravity.START, false);
        waitUntil(() -> texts(mail.getWindow().getDecorView()).containsAll(List.of("Sent", "Drafts", "Trash")));
        Map<String, List<String>> fetch = backend.requests("mail2FetchMail").get(0).params;
        assertEquals(List.of("INBOX"), fetch.get("folderName"));
        assertEquals(List.of("-1"), fetch.get("fromUid"));
    }

    @Test
    public void tappingAMailReadsItAndMarksItRead() throws Exception {
        MailActivity mail = openMail();
        row(mail.getWindow().getDecorView(), "Timetable for the spring term").performClick();
        Intent intent = shadowOf(mail).getNextStartedActivity();
        assertEquals(MailContentActivity.class.getName(), intent.getComponent().getClassName());

        MailContentActivity content = Robolectric.buildActivity(MailContentActivity.class, intent).setup().get();
        waitUntil(() -> !backend.requests("mail2MessageRead").isEmpty());
        List<String> seen = texts(content.getWindow().getDecorView());
        assertTrue(seen.toString(), seen.containsAll(List.of("Timetable for the spring term", "Registry Office")));
        assertTrue(shadowOf((WebView) content.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data
                .contains("the timetable for the spring term is now online."));
        Backend.Request read = backend.requests("mail2MessageRead").get(0);
        assertEquals(List.of("INBOX", "1002", "true"), List.of(read.param("fullName"), read.param("uid"), read.param("read")));
    }

    @Test
    public void aTappedAttachmentOffersItsActionsAndSavesToTheDriveFolderPicked() throws Exception {
        MailActivity mail = openMail();
        row(mail.getWindow().getDecorView(), "Timetable for the spring term").performClick();
        MailContentActivity content = Robolectric.buildActivity(MailContentActivity.class, shadowOf(mail).getNextStartedActivity()).setup().get();
        waitUntil(() -> row(content.getWindow().getDecorView(), "spring-timetable.txt") != null);
        row(content.getWindow().getDecorView(), "spring-timetable.txt").performClick();

        List<String> menu = dialogTexts();
        assertTrue(menu.toString(), menu.containsAll(List.of("Open", "Share", "Save", "Save to gallery")));
        row(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Save").performClick();
        assertTrue(dialogTexts().contains("Drive"));
        row(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Drive").performClick();
        DriveSelectActivity drive = Robolectric.buildActivity(DriveSelectActivity.class,
                shadowOf(content).getNextStartedActivityForResult().intent).setup().get();
        waitUntil(() -> row(drive.getWindow().getDecorView(), "Reports") != null);
        row(drive.getWindow().getDecorView(), "Reports").performClick();
        DriveSelectActivity folder = Robolectric.buildActivity(DriveSelectActivity.class,
                shadowOf(drive).getNextStartedActivityForResult().intent).setup().get();
        waitUntil(() -> folder.findViewById(R.id.action).getVisibility() == View.VISIBLE);
        folder.findViewById(R.id.action).performClick();

        waitUntil(() -> !backend.requests("mail2Attach2WebDisk").isEmpty());
        Backend.Request save = backend.requests("mail2Attach2WebDisk").get(0);
        assertEquals(List.of("1002-2", "spring-timetable.txt", "ou=reports,ou=alice,ou=efolder,dc=cmu"),
                List.of(save.param("id"), save.param("fileName"), save.param("dn")));
    }

    @Test
    public void writingAMailSendsItsFields() throws Exception {
        MailWriteActivity write = write("student2@cmu.example");
        shadowOf(write).clickMenuItem(R.id.action_send);
        waitUntil(write::isFinishing);

        Backend.Request sent = backend.requests("mail2SendMultipart").get(0);
        assertEquals(List.of("student2@cmu.example", "Study group"), List.of(sent.param("to"), sent.param("subject")));
        assertTrue(sent.param("html"), sent.param("html").startsWith("Room 204 at five?"));
    }

    @Test
    public void aForwardWithALinkedFileAsksTheLinksPasswordWhenThePageHandsItsBodyBack() throws Exception {
        MailActivity mail = openMail();
        row(mail.getWindow().getDecorView(), "Timetable for the spring term").performClick();
        MailContentActivity content = launch(MailContentActivity.class, shadowOf(mail).getNextStartedActivity());
        waitUntil(() -> !backend.requests("mail2MessageRead").isEmpty());
        content.findViewById(R.id.forward).performClick();
        MailWriteActivity write = launch(MailWriteActivity.class, shadowOf(content).getNextStartedActivity());
        waitUntil(() -> !backend.requests("mail2SetupSign").isEmpty());
        ((EditText) write.findViewById(R.id.to)).setText("student2@cmu.example");

        // A file picked on the attachment screen, sent as a link.
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "agenda.txt");
        Files.writeString(file.toPath(), "twelve bytes");
        shadowOf(write).clickMenuItem(R.id.action_attach);
        Intent attachments = shadowOf(write).getNextStartedActivityForResult().intent;
        AttachActivity attach = launch(AttachActivity.class, attachments);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Utils.getCameraPermissions());
        attach.findViewById(R.id.add).performClick();
        tap(dialogRoot(), "Choose a file");
        shadowOf(attach).receiveResult(shadowOf(attach).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(file)));
        waitUntil(() -> screen(attach).contains("agenda.txt"));
        tap(attach, "agenda.txt");
        waitUntil(() -> attach.getSupportFragmentManager().getFragments().size() > 0);
        attach.getSupportFragmentManager().getFragments().get(0).requireView().findViewById(R.id.link).performClick();
        attach.onBackPressed();
        shadowOf(write).receiveResult(attachments, shadowOf(attach).getResultCode(), shadowOf(attach).getResultIntent());
        shadowOf(write).clickMenuItem(R.id.action_send);

        // The page hands its body back on the WebView's own thread, as a WebView calls its bridge.
        MailWriteActivity.WebViewInterface page = (MailWriteActivity.WebViewInterface)
                shadowOf((WebView) write.findViewById(R.id.content)).getJavascriptInterface("Android");
        AtomicReference<Throwable> failure = new AtomicReference<>();
        Thread bridge = new Thread(() -> page.setHtml(false, "<p>the forwarded timetable</p>"));
        bridge.setUncaughtExceptionHandler((thread, e) -> failure.set(e));
        bridge.start();
        bridge.join();
        assertNull(failure.get());
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog && ShadowDialog.getLatestDialog().isShowing());
        MaterialDialog pass = (MaterialDialog) ShadowDialog.getLatestDialog();
        pass.getInputEditText().setText("2468");
        pass.getActionButton(DialogAction.POSITIVE).performClick();
        waitUntil(() -> !backend.requests("mail2SendMultipart").isEmpty());
        Backend.Request sent = backend.requests("mail2SendMultipart").get(0);
        assertEquals(List.of("2468", "true"), List.of(sent.param("linkPass"), sent.param("isLink")));
        assertTrue(sent.param("html"), sent.param("html").endsWith("<p>the forwarded timetable</p>"));
    }

    @Test
    public void sharedTextBecomesTheMailsContent() throws Exception {
        login();
        Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "See the new timetable");
        share.setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The share sheet offers the mail editor (its manifest filter).
        assertTrue(RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(share, 0).stream()
                .anyMatch(r -> r.activityInfo.name.equals(MailWriteActivity.class.getName())));

        MailWriteActivity write = Robolectric.buildActivity(MailWriteActivity.class, share).setup().get();
        waitUntil(() -> !backend.requests("mail2SetupSign").isEmpty());
        // The text comes first, the default signature after it.
        assertTrue(((EditText) write.findViewById(R.id.plain)).getText().toString().startsWith("See the new timetable\n"));
    }

    @Test
    public void aMailWithoutRecipientIsNotSent() throws Exception {
        MailWriteActivity write = write("");
        shadowOf(write).clickMenuItem(R.id.action_send);

        assertTrue(dialogTexts().contains("Add a recipient first"));
        assertTrue(backend.requests("mail2SendMultipart").isEmpty());
        assertFalse(write.isFinishing());
    }

    @Test
    public void aSendThatFailsShowsWhyAndKeepsTheMail() throws Exception {
        MailWriteActivity write = write("student2@cmu.example");
        backend.stop();
        try {
            shadowOf(write).clickMenuItem(R.id.action_send);
            // The sending dialog shows first; the failure's dialog follows once the request has failed.
            waitUntil(() -> ShadowDialog.getLatestDialog() != null && texts(ShadowDialog.getLatestDialog().getWindow()
                    .getDecorView()).contains("The server cannot be reached right now."));
            assertFalse(write.isFinishing());
            assertEquals("Study group", ((EditText) write.findViewById(R.id.subject)).getText().toString());
        } finally {
            backend = Backend.start(Uri.parse(write.getString(R.string.app_url)).getPort());
        }
    }
}
