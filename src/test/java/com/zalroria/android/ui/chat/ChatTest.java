package com.zalroria.android.ui.chat;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.neovisionaries.ws.client.WebSocket;
import com.neovisionaries.ws.client.WebSocketFactory;
import com.zalroria.android.Product;
import com.zalroria.android.cmu.R;
import com.zalroria.android.network.impl.Cookie;
import com.zalroria.android.network.websocket.WebSocketService;
import com.zalroria.android.ui.SignedInTest;
import com.zalroria.android.ui.chat.fragment.ChatRecentFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ChatTest extends SignedInTest {

    /** Alice is signed in (SignedInTest); her chat socket connects. */
    @Before
    public void connect() throws Exception {
        // A fresh process has no requests queued from earlier tests.
        WebSocketService.getInstance().clearRequests();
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
        waitUntil(() -> texts(chat.getWindow().getDecorView()).contains("Lab 3"));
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

    /** The chat home, then a tap on the "Course team" row (two members) of the recent chats, with the intent the list starts. */
    private Activity openCourseTeam() throws Exception {
        FragmentActivity chat = openChatHome();
        View recent = chat.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ChatRecentFragment).findFirst().get().getView();
        row(recent, "Course team (2)").performClick();
        Intent next = shadowOf(chat).getNextStartedActivity();
        assertEquals(ChatContentActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(ChatContentActivity.class, next).setup().get();
    }
}
