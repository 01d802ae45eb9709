package com.zalroria.android.ui.ras;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.SignedInTest;
import com.zalroria.android.ui.ras.constant.RasAction;
import com.zalroria.android.ui.ras.websocket.WebSocketService;

import java.lang.reflect.Method;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RasTest extends SignedInTest {

    /** Opens the RAS screen from the home grid's tile. */
    private RasActivity openRas() throws Exception {
        return openTile("System alerts");
    }

    /** Leaves the RAS socket as a new start of the app finds it: closed, no request pending, no cool-down. */
    @After
    public void closeRasSocket() throws Exception {
        WebSocketService service = WebSocketService.getInstance();
        service.clearPendingRequests();
        for (String name : new String[] {"resetConnection", "resetCooldown"}) {
            Method method = WebSocketService.class.getDeclaredMethod(name);
            method.setAccessible(true);
            method.invoke(service);
        }
    }


    @Test
    public void theEventsListShowsTheIncidents() throws Exception {
        RasActivity ras = openRas();

        waitUntil(() -> texts(ras.getWindow().getDecorView()).contains("Mail server: CPU over 90%"));
        assertTrue(texts(ras.getWindow().getDecorView()).contains("Campus portal: no response"));
        assertEquals("rasLastCon", backend.requests("ras/chatServlet").get(0).param("type"));
    }

    @Test
    public void theTargetsByGroupOpenATargetsForm() throws Exception {
        RasActivity ras = openRas();
        ras.findViewById(R.id.target).performClick();
        waitUntil(() -> texts(ras.getWindow().getDecorView()).contains("Mail server"));
        assertTrue(texts(ras.getWindow().getDecorView()).contains("Operating systems"));

        row(ras.getWindow().getDecorView(), "Mail server").performClick();
        RasTargetGroupActivity group = Robolectric.buildActivity(RasTargetGroupActivity.class, shadowOf(ras).getNextStartedActivity()).setup().get();
        waitUntil(() -> !backend.requests("ras/eventGroupList").isEmpty());
        shadowOf(group).clickMenuItem(R.id.action_info);
        RasTargetFormActivity form = Robolectric.buildActivity(RasTargetFormActivity.class, shadowOf(group).getNextStartedActivity()).setup().get();
        waitUntil(() -> texts(form.getWindow().getDecorView()).contains("10.0.0.25"));
        assertTrue(texts(form.getWindow().getDecorView()).contains("08:00 ~ 18:00"));
        assertEquals("1", backend.requests("ras/targetForm").get(0).param("targetId"));
    }

    @Test
    public void theTargetsLoadAfterTheRasReLogin() throws Exception {
        RasActivity ras = openRas();
        // The session expires: the RAS server answers RAS_SESSION_TIMEOUT, and the app logs in again at ras/login.do.
        backend.forgetSessions();
        ras.findViewById(R.id.target).performClick();

        waitUntil(() -> texts(ras.getWindow().getDecorView()).contains("Mail server"));
        assertEquals("alice", backend.requests("ras/login").get(0).param("muid"));
    }

    @Test
    public void anIncidentOpensWithItsMessagesAndReadsTheLastReadReply() throws Exception {
        RasActivity ras = openRas();
        waitUntil(() -> texts(ras.getWindow().getDecorView()).contains("Mail server: CPU over 90%"));
        row(ras.getWindow().getDecorView(), "Mail server: CPU over 90%").performClick();
        RasContentActivity incident = Robolectric.buildActivity(RasContentActivity.class, shadowOf(ras).getNextStartedActivity()).setup().get();

        waitUntil(() -> texts(incident.getWindow().getDecorView()).contains("Looking into it, a backup job is running"));
        // The screen tells the server what was read (lastcid) and takes in its answer.
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(i -> "com.zalroria.android.cmu.ras.action.LAST_CID".equals(i.getAction())));
        waitUntil(() -> true);
        assertTrue(texts(incident.getWindow().getDecorView()).contains("CPU back to 40%"));
    }

    @Test
    public void aBatchThatOverlapsTheShownMessagesAddsItsNewerOnesAtTheEnd() throws Exception {
        RasActivity ras = openRas();
        waitUntil(() -> texts(ras.getWindow().getDecorView()).contains("Mail server: CPU over 90%"));
        row(ras.getWindow().getDecorView(), "Mail server: CPU over 90%").performClick();
        RasContentActivity incident = Robolectric.buildActivity(RasContentActivity.class, shadowOf(ras).getNextStartedActivity()).setup().get();
        waitUntil(() -> texts(incident.getWindow().getDecorView()).contains("CPU back to 40%"));

        // The socket hands on 11 and 12, which are shown, and 13, which is new.
        String message = "{'type':'text','groupId':101,'sendDate':'2026-12-15 09:%d:00','from':{'account':'system','conversationId':%d},'payload':{'chatMessage':'%s'}}";
        RasAction.broadcast("com.zalroria.android.cmu.ras.action.GROUP_MESSAGE", ("[" + String.format(message, 20, 11, "Looking into it, a backup job is running") + ","
                + String.format(message, 30, 12, "CPU back to 40%") + "," + String.format(message, 40, 13, "Backup finished") + "]").replace('\'', '"'));
        waitUntil(() -> texts(incident.getWindow().getDecorView()).contains("Backup finished"));
        List<String> texts = texts(incident.getWindow().getDecorView());
        assertTrue(texts.indexOf("Backup finished") > texts.indexOf("CPU back to 40%"));
    }
}
