package com.zalroria.android.ui.chat;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import backend.Backend;

import com.neovisionaries.ws.client.WebSocket;
import com.neovisionaries.ws.client.WebSocketFactory;
import com.zalroria.android.Product;
import com.zalroria.android.cmu.R;
import com.zalroria.android.custom.CustomHomeActivity;
import com.zalroria.android.network.impl.Cookie;
import com.zalroria.android.network.websocket.WebSocketService;
import com.zalroria.android.ui.SignedInTest;
import com.zalroria.android.ui.chat.fragment.ChatRecentFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.List;

import static com.zalroria.android.ui.SignedInTest.tap;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ChatTest extends SignedInTest {

    /** Alice is signed in (SignedInTest); her chat socket connects. */
    @Before
    public void connect() throws Exception {
        // As when the network comes back (the app's NetworkCallback): the socket connects before the chat screens ask
        // (a screen's first request otherwise only starts it, and a lastCon asked before its first frame is dropped).
        WebSocketService.getInstance().onConnectionChanged(true);
        waitUntil(() -> WebSocketService.getInstance().getConnectionCount() > 0);
    }

    /** The chat home, from the home grid's tile, once it asked the socket for the recent chats (lastCon) and shows them. */
    private FragmentActivity openChatHome() throws Exception {
        FragmentActivity chat = openTile("Chat");
        // "Thanks!" may show first from the recent chats that an earlier test stored (the app's database outlives a test).
        waitUntil(() -> texts(chat.getWindow().getDecorView()).contains("Thanks!")
                && backend.requests("chatServlet").stream().anyMatch(r -> "lastCon".equals(r.param("type"))));
        return chat;
    }

    @Test
    public void theChatHomeListsRecentChatsOverTheSocketAndGroups() throws Exception {
        Activity chat = openChatHome();
        assertTrue(backend.requests("chatServlet").stream().anyMatch(r -> r.param("type").equals("lastCon")));

        ((ViewPager) chat.findViewById(R.id.pager)).setCurrentItem(1);
        // The recent chats also list "Lab 3": the groups are there once their list has come.
        waitUntil(() -> !backend.requests("imGroupList").isEmpty() && texts(chat.getWindow().getDecorView()).contains("Lab 3"));
        assertEquals(1, backend.requests("imGroupList").size());
    }

    @Test
    public void tappingARecentChatOpensItsMessages() throws Exception {
        Activity chatContent = openCourseTeam();
        waitUntil(() -> texts(chatContent.getWindow().getDecorView()).contains("Shall we meet tomorrow?"));
        assertTrue(backend.requests("chatServlet").stream().anyMatch(r -> r.param("type").equals("groupMessage")
                && r.param("json").contains("g-100")));
    }

    @Test
    public void aSentTextReachesTheServerAndItsEchoShows() throws Exception {
        Activity chatContent = openCourseTeam();
        waitUntil(() -> texts(chatContent.getWindow().getDecorView()).contains("See you at ten"));
        EditText message = chatContent.findViewById(androidx.biometric.R.id.message);
        message.setText("Room 204 is free");
        // The input bar's Send (the rows have send-state icons of the same id).
        ((View) message.getParent()).findViewById(R.id.send).performClick();

        // The local copy says "sending" (傳送中) until the server's echo replaces it.
        waitUntil(() -> texts(chatContent.getWindow().getDecorView()).contains("Room 204 is free")
                && !texts(chatContent.getWindow().getDecorView()).contains("傳送中"));
        List<String> sent = backend.requests("chatServlet").stream()
                .filter(r -> r.param("messageType").equals("message") && r.param("type").equals("text"))
                .map(r -> r.param("json")).toList();
        assertEquals(sent.toString(), 1, sent.size());
        assertTrue(sent.get(0), sent.get(0).contains("Room 204 is free"));
    }

    @Test
    public void aTextSentWhileTheSocketIsDownIsNotSentAndIsMarkedForResend() throws Exception {
        Activity chatContent = openCourseTeam();
        waitUntil(() -> texts(chatContent.getWindow().getDecorView()).contains("See you at ten"));
        WebSocketService.getInstance().disconnect();
        EditText message = chatContent.findViewById(androidx.biometric.R.id.message);
        message.setText("Room 204 is free");
        ((View) message.getParent()).findViewById(R.id.send).performClick();

        // With no open socket a text is not queued: its row says "resend" (重新傳送) and the user hears the server is
        // busy; the socket reconnects (its first frame brings socketId 2, and sends what is queued) without it.
        waitUntil(() -> texts(chatContent.getWindow().getDecorView()).contains("重新傳送"));
        assertEquals("The server is busy. Please try again later.", ShadowToast.getTextOfLatestToast());
        waitUntil(() -> WebSocketService.getInstance().getConnectionCount() == 2);
        assertTrue(backend.requests("chatServlet").stream().noneMatch(r -> r.param("messageType").equals("message")));
    }

    @Test
    public void signingInOnAnotherDeviceLogsThisOneOut() throws Exception {
        openChatHome();
        // The other device: the same account's session on a second socket.
        WebSocket other = new WebSocketFactory().createSocket(Product.getAppUrl().replace("http", "ws") + "chatServlet.do?device=mobile")
                .addHeader("Cookie", String.join("; ", Cookie.getInstance().getCookies()))
                .addHeader("direk-protocol", "alice").addProtocol("direk-protocol").connect();
        try {
            waitUntil(() -> !backend.requests("logout").isEmpty());
            assertEquals("You were signed out because your account signed in on another device.", ShadowToast.getTextOfLatestToast());
        } finally {
            other.disconnect();
        }
    }

    @Test
    public void aMentionSendsTheMentionedUsersId() throws Exception {
        Activity chatContent = openCourseTeam();
        waitUntil(() -> texts(chatContent.getWindow().getDecorView()).contains("See you at ten"));
        // The mention button, then Bob in the list of members it opens; again, then Carol.
        for (String member : List.of("Bob Lin", "Carol Wu")) {
            chatContent.findViewById(R.id.mention).performClick();
            waitUntil(() -> row(chatContent.findViewById(R.id.mention_view), member) != null);
            row(chatContent.findViewById(R.id.mention_view), member).performClick();
        }
        EditText message = chatContent.findViewById(androidx.biometric.R.id.message);
        message.append("room 204?");
        ((View) message.getParent()).findViewById(R.id.send).performClick();

        waitUntil(() -> backend.requests("chatServlet").stream().anyMatch(r -> r.param("messageType").equals("message")));
        String sent = backend.requests("chatServlet").stream().filter(r -> r.param("messageType").equals("message"))
                .findFirst().get().param("json");
        assertTrue(sent, sent.contains("@Bob Lin @Carol Wu room 204?") && sent.contains("\"mention\":[\"bob\",\"carol\"]"));
    }

    @Test
    public void theReadLabelListsWhoHasReadTheMessage() throws Exception {
        Activity chatContent = openCourseTeam();
        // Bob's conversation id (data/socket/lastcid.json) has reached "See you at ten".
        waitUntil(() -> texts(chatContent.getWindow().getDecorView()).contains("Read 1"));
        tap(chatContent, "Read 1");

        ChatReadActivity read = Robolectric.buildActivity(ChatReadActivity.class, shadowOf(chatContent).getNextStartedActivity()).setup().get();
        waitUntil(() -> true);
        // Each tab the user taps shows its own list: Bob has read the message, Carol (conversation id 11) has not. The
        // pager's adapter tags the page of a tab "android:switcher:<pager id>:<tab>".
        ViewPager pager = read.findViewById(R.id.pager);
        for (List<String> tab : List.of(List.of("Read (1)", "Bob Lin"), List.of("Unread (1)", "Carol Wu"))) {
            tap(read, tab.get(0));
            waitUntil(() -> true);
            View page = read.getSupportFragmentManager()
                    .findFragmentByTag("android:switcher:" + R.id.pager + ":" + pager.getCurrentItem()).getView();
            assertEquals(tab.get(0), tab.subList(1, 2), texts(page));
        }
    }

    @Test
    public void aMessageSavedToNotesOpensTheNotesWhoseReplySheetShowsTheReplies() throws Exception {
        Activity chatContent = openCourseTeam();
        waitUntil(() -> texts(chatContent.getWindow().getDecorView()).contains("See you at ten"));
        find(chatContent.getWindow().getDecorView(), "See you at ten").performLongClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        View actions = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The user scrolls the actions down to the last ones.
        find(actions, RecyclerView.class).scrollToPosition(7);
        waitUntil(() -> row(actions, "Save to notes") != null);
        row(actions, "Save to notes").performClick();
        waitUntil(() -> chatContent.findViewById(R.id.action_button).isEnabled());
        chatContent.findViewById(R.id.action_button).performClick();
        Intent edit = shadowOf(chatContent).getNextStartedActivity();
        Activity editor = Robolectric.buildActivity(ChatNotesEditActivity.class, edit).setup().get();
        shadowOf(editor).clickMenuItem(R.id.action_send);
        waitUntil(editor::isFinishing);
        // The posted note comes back to the conversation, which opens the group's notes.
        shadowOf(chatContent).receiveResult(edit, shadowOf(editor).getResultCode(), null);

        Activity notes = Robolectric.buildActivity(ChatNotesActivity.class, shadowOf(chatContent).getNextStartedActivity()).setup().get();
        waitUntil(() -> texts(notes.getWindow().getDecorView()).contains("Write a reply"));
        tap(notes, "Write a reply");
        waitUntil(() -> ShadowDialog.getLatestDialog() != null
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Thanks for the notice."));
        assertEquals("n1", backend.requests("chatNotebookList").get(1).param("aid"));
    }

    @Test
    public void aNoteReplyWithAPickedPhotoUploadsThePhoto() throws Exception {
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "cable.jpg");
        try (OutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Activity chatContent = openCourseTeam();
        shadowOf(chatContent).clickMenuItem(R.id.action_notes);
        Activity notes = Robolectric.buildActivity(ChatNotesActivity.class, shadowOf(chatContent).getNextStartedActivity()).setup().get();
        waitUntil(() -> texts(notes.getWindow().getDecorView()).contains("Write a reply"));
        tap(notes, "Write a reply");
        waitUntil(() -> ShadowDialog.getLatestDialog() != null
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Thanks for the notice."));
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        sheet.findViewById(R.id.select).performClick();
        waitUntil(() -> find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Choose photos") != null);
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Choose photos");
        // The gallery hands back the photo the user picks.
        Intent gallery = shadowOf(notes).getNextStartedActivityForResult().intent;
        shadowOf(notes).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        sheet.findViewById(R.id.reply).performClick();

        waitUntil(() -> !backend.requests("chatNotebookReplyAdd").isEmpty());
        Backend.Request reply = backend.requests("chatNotebookReplyAdd").get(0);
        assertEquals(List.of("cable.jpg"), reply.params.get("file[]"));
        assertArrayEquals(Files.readAllBytes(photo.toPath()), reply.files.get("cable.jpg"));
    }

    @Test
    public void anAlbumOfTheTodayPageShowsItsPhotos() throws Exception {
        // The home opens on the Today page, whose album card is the group's new album.
        Activity home = Robolectric.buildActivity(CustomHomeActivity.class).setup().get();
        waitUntil(() -> row(home.getWindow().getDecorView(), "Campus open day") != null);
        row(home.getWindow().getDecorView(), "Campus open day").performClick();

        Activity album = Robolectric.buildActivity(ChatAlbumPhotoActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        waitUntil(() -> ((RecyclerView) album.findViewById(R.id.recyclerView)).getChildCount() == 2);
        assertEquals("1", backend.requests("chatGroupPhotoList").get(0).param("aid"));
    }

    @Test
    public void aFileRequestFromChatSendsTheRequestedFilesServerPath() throws Exception {
        // The Groups tab's "Lab 3" row, whose conversation holds Carol's file request.
        FragmentActivity chat = openChatHome();
        ((ViewPager) chat.findViewById(R.id.pager)).setCurrentItem(1);
        waitUntil(() -> row(chat.getWindow().getDecorView(), "Lab 3") != null);
        row(chat.getWindow().getDecorView(), "Lab 3").performClick();
        Activity chatContent = Robolectric.buildActivity(ChatContentActivity.class, shadowOf(chat).getNextStartedActivity()).setup().get();
        waitUntil(() -> find(chatContent.getWindow().getDecorView(), "File request: Reports") != null);
        tap(chatContent, "File request: Reports");

        Activity request = Robolectric.buildActivity(ChatRequestActivity.class, shadowOf(chatContent).getNextStartedActivity()).setup().get();
        waitUntil(() -> screen(request).contains("The term reports, please, for the budget review."));
        tap(request, "Send");
        waitUntil(() -> !backend.requests("chatFileUpload").isEmpty());
        assertEquals("/efolder/alice/Reports", backend.requests("chatFileUpload").get(0).param("fileServerPath"));
    }

    /** The chat home, then a tap on the "Course team" row (three members) of the recent chats, with the intent the list starts. */
    private Activity openCourseTeam() throws Exception {
        FragmentActivity chat = openChatHome();
        View recent = chat.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ChatRecentFragment).findFirst().get().getView();
        row(recent, "Course team (3)").performClick();
        Intent next = shadowOf(chat).getNextStartedActivity();
        assertEquals(ChatContentActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(ChatContentActivity.class, next).setup().get();
    }

    @Test
    public void aRevokedMessageShowsAsRevoked() throws Exception {
        Activity chatContent = openCourseTeam();
        waitUntil(() -> texts(chatContent.getWindow().getDecorView()).contains("See you at ten"));
        find(chatContent.getWindow().getDecorView(), "See you at ten").performLongClick();
        View actions = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        waitUntil(() -> find(actions, "Revoke") != null);
        tapClickable(actions, "Revoke");

        waitUntil(() -> texts(chatContent.getWindow().getDecorView()).contains("You revoked a message"));
        assertTrue(backend.requests("chatServlet").stream().anyMatch(r -> r.param("type").equals("revokeText")));
    }

    @Test
    public void theSharedFilesShowTheGroupsPicturesAndFiles() throws Exception {
        Activity chatContent = openCourseTeam();
        shadowOf(chatContent).clickMenuItem(R.id.action_shared);
        FragmentActivity shared = Robolectric.buildActivity(ChatSharedActivity.class, shadowOf(chatContent).getNextStartedActivity()).setup().get();
        // The first tab's grid of pictures, then the files tab's names.
        RecyclerView pictures = find(shared.getWindow().getDecorView(), RecyclerView.class);
        waitUntil(() -> pictures.getChildCount() == 2);
        ((ViewPager) shared.findViewById(R.id.pager)).setCurrentItem(1);

        waitUntil(() -> texts(shared.getWindow().getDecorView()).containsAll(List.of("whiteboard.png", "poster.png")));
    }
}
