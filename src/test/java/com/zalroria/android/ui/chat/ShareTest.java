package com.zalroria.android.ui.chat;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;

import androidx.viewpager.widget.ViewPager;

import backend.Backend;

import com.zalroria.android.cmu.R;
import com.zalroria.android.network.websocket.WebSocketService;
import com.zalroria.android.ui.SignedInTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What other apps hand the app: text shared into chat, and a LINE group's binding link. */
public class ShareTest extends SignedInTest {

    /** The app's activity that Android picks for the intent by the manifest's filters (the share sheet's choice). */
    private Activity deliver(Intent intent, Class<? extends Activity> picked) {
        ActivityInfo target = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(intent, 0)
                .stream().map(resolved -> resolved.activityInfo)
                .filter(info -> info.name.equals(picked.getName())).findFirst().get();
        return launch(picked, intent.setClassName(target.packageName, target.name));
    }

    @Test
    public void textSharedToChatIsSentToTheGroupTheUserPicks() throws Exception {
        WebSocketService.getInstance().clearRequests();
        WebSocketService.getInstance().onConnectionChanged(true);
        waitUntil(() -> WebSocketService.getInstance().getConnectionCount() > 0);
        Activity forward = deliver(new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, "Slides for Friday"), ChatForwardActivity.class);
        ((ViewPager) forward.findViewById(R.id.pager)).setCurrentItem(1);
        waitUntil(() -> row(forward.getWindow().getDecorView(), "Lab 3") != null);
        row(forward.getWindow().getDecorView(), "Lab 3").performClick();
        shadowOf(forward).clickMenuItem(R.id.action_send);

        waitUntil(() -> backend.requests("chatServlet").stream().anyMatch(r -> "message".equals(r.param("messageType"))));
        String sent = backend.requests("chatServlet").stream().filter(r -> "message".equals(r.param("messageType")))
                .findFirst().get().param("json");
        assertTrue(sent, sent.contains("Slides for Friday") && sent.contains("g-101"));
    }

    @Test
    public void aFileSharedToChatIsUploadedToThePickedGroupOnceTheUserAllowsThePermission() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "minutes.pdf");
        Files.writeString(file.toPath(), "shared minutes");
        Activity forward = deliver(new Intent(Intent.ACTION_SEND).setType("application/pdf")
                .putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file)), ChatForwardActivity.class);
        ((ViewPager) forward.findViewById(R.id.pager)).setCurrentItem(1);
        waitUntil(() -> row(forward.getWindow().getDecorView(), "Lab 3") != null);
        row(forward.getWindow().getDecorView(), "Lab 3").performClick();
        shadowOf(forward).clickMenuItem(R.id.action_send);
        // The user allows what Send asked for (PERMISSION_GRANTED is 0); Android hands the result back to the screen if it is still open.
        ShadowActivity.PermissionsRequest asked = shadowOf(forward).getLastRequestedPermission();
        shadowOf(forward.getApplication()).grantPermissions(asked.requestedPermissions);
        if (!forward.isFinishing()) {
            forward.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        }

        waitUntil(() -> !backend.requests("chatFileUpload").isEmpty());
        Backend.Request upload = backend.requests("chatFileUpload").get(0);
        assertEquals(14, upload.files.get("minutes.pdf").length);
        assertTrue(upload.param("chatInfo"), upload.param("chatInfo").contains("g-101"));
    }

    @Test
    public void aLineBindingLinkBindsTheChatGroupTheUserPicks() throws Exception {
        Activity bind = deliver(new Intent(Intent.ACTION_VIEW, Uri.parse("cmu://chatLineBind?lineGroupId=L-77")),
                ChatLineBindActivity.class);
        waitUntil(() -> row(bind.getWindow().getDecorView(), "Lab 3 (1)") != null);
        row(bind.getWindow().getDecorView(), "Lab 3 (1)").performClick();
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "OK");

        waitUntil(() -> !backend.requests("chatLineGroupBindAdd").isEmpty());
        assertEquals("L-77", backend.requests("chatLineGroupBindCheck").get(0).param("lineGroupId"));
        assertEquals("g-101", backend.requests("chatLineGroupBindAdd").get(0).param("groupId"));
        assertEquals("L-77", backend.requests("chatLineGroupBindAdd").get(0).param("lineGroupId"));
    }
}
