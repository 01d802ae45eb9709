package com.zalroria.android.ui.training;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.Backend;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.zalroria.android.cmu.R;
import com.zalroria.android.custom.CustomLoginActivity;
import com.zalroria.android.ui.training.fragment.TrainingMgrFragment;
import com.zalroria.android.ui.SignedInTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TrainingTest extends SignedInTest {

    /** Opens the classes from the home grid's tile and a class's detail from the list. */
    private TrainingContentActivity openClass() throws Exception {
        TrainingActivity classes = openTile("Training");
        waitUntil(() -> row(classes.getWindow().getDecorView(), "Information security basics") != null);
        row(classes.getWindow().getDecorView(), "Information security basics").performClick();
        Intent intent = shadowOf(classes).getNextStartedActivity();
        TrainingContentActivity content = Robolectric.buildActivity(TrainingContentActivity.class, intent).setup().get();
        waitUntil(() -> texts(content.getWindow().getDecorView()).contains("Know the common threats and how to avoid them."));
        return content;
    }

    /** Taps the class detail's button (for oneself, or for others) and opens the application form it starts. */
    private TrainingApplyActivity openApplication(int button) throws Exception {
        TrainingContentActivity content = openClass();
        content.findViewById(button).performClick();
        return Robolectric.buildActivity(TrainingApplyActivity.class, shadowOf(content).getNextStartedActivity()).setup().get();
    }

    @Test
    public void aClassOpensItsDetail() throws Exception {
        TrainingContentActivity content = openClass();

        assertTrue(texts(content.getWindow().getDecorView()).contains("Room 301"));
        Backend.Request last = backend.requests("trainingClassSearchListApp").get(backend.requests("trainingClassSearchListApp").size() - 1);
        assertEquals("tcb1", last.param("tcbId"));
    }

    @Test
    public void applyingForAClassSendsTheApplication() throws Exception {
        TrainingApplyActivity apply = openApplication(R.id.self);
        apply.findViewById(R.id.tech).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        row(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Networking").performClick();
        apply.findViewById(R.id.confirm).performClick();
        waitUntil(() -> !backend.requests("trainingApplySave").isEmpty());

        Backend.Request save = backend.requests("trainingApplySave").get(0);
        assertEquals("tcb1", save.param("itemNo"));
        assertEquals("net", save.param("techCertifySubject"));
    }

    @Test
    public void confirmingWithoutASubjectAsksForOneFirst() throws Exception {
        TrainingApplyActivity apply = openApplication(R.id.self);
        apply.findViewById(R.id.confirm).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());

        assertTrue(row(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Networking") != null);
        assertTrue(backend.requests("trainingApplyRecordCheckQuota").isEmpty());
    }

    @Test
    public void anAgentKeepsAStudentsStoredSubject() throws Exception {
        TrainingApplyActivity apply = openApplication(R.id.agent);
        apply.findViewById(R.id.add).performClick();
        shadowOf(apply).receiveResult(shadowOf(apply).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("people", "[{\"cn\": \"bob\", \"displayName\": \"Bob Lin\", \"id\": \"uid=bob,ou=staff,dc=cmu\"}]"));
        RecyclerView students = apply.findViewById(R.id.recyclerView);
        waitUntil(() -> students.getChildCount() == 1);
        // Bob's subject dialog shows the stored subject, Networking; the agent confirms it as it is.
        students.getChildAt(0).findViewById(R.id.tech).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getCustomView().findViewById(R.id.positive).performClick();
        apply.findViewById(R.id.confirm).performClick();
        waitUntil(() -> !backend.requests("trainingApplyOtherSave").isEmpty());

        Backend.Request save = backend.requests("trainingApplyOtherSave").get(0);
        assertEquals("uid=bob,ou=staff,dc=cmu", save.param("memberDns"));
        assertEquals("net", save.param("techCertifySubject"));
    }

    @Test
    public void aScannedSignInCodeOpensItsClassToSign() throws Exception {
        Intent tile = tapTile(home, "QR sign-in");
        assertEquals(TrainingScanCodeActivity.class.getName(), tile.getComponent().getClassName());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        TrainingScanCodeActivity scan = Robolectric.buildActivity(TrainingScanCodeActivity.class, tile).setup().get();

        // The camera reads the code the class's manager shows (Training.toBeforeSignJson).
        scan.barcodeResult(new BarcodeResult(new Result("{\"tcbId\":\"tcb1\"}", null, null, BarcodeFormat.QR_CODE), null));
        waitUntil(() -> shadowOf(scan).peekNextStartedActivity() != null);
        TrainingScannedActivity scanned = Robolectric.buildActivity(TrainingScannedActivity.class,
                shadowOf(scan).getNextStartedActivity()).setup().get();

        assertEquals("tcb1", backend.requests("trainingMBranchDetail").get(0).param("tcbId"));
        assertTrue(texts(scanned.getWindow().getDecorView()).contains("Information security basics"));
    }

    @Test
    public void aManagerSignsAStudentInByTheStudentsId() throws Exception {
        // A manager's last tab manages the classes.
        TrainingActivity training = openTile("Training");
        waitUntil(() -> training.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof TrainingMgrFragment
                && row(f.getView(), "Information security basics") != null));
        View manage = training.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof TrainingMgrFragment).findFirst().get().getView();
        row(manage, "Information security basics").performClick();
        waitUntil(() -> true);
        tapClickable(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Sign students in");

        TrainingStudentActivity students = Robolectric.buildActivity(TrainingStudentActivity.class,
                shadowOf(training).getNextStartedActivity()).setup().get();
        waitUntil(() -> row(students.getWindow().getDecorView(), "Alice Chen") != null);
        // The user scrolls down to the last student.
        find(students.getWindow().getDecorView(), RecyclerView.class).scrollToPosition(2);
        waitUntil(() -> row(students.getWindow().getDecorView(), "Carol Wu") != null);
        row(students.getWindow().getDecorView(), "Carol Wu").findViewById(R.id.sign).performClick();
        // The class's two digital sign sessions have started: the manager picks one.
        waitUntil(() -> true);
        tapClickable(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Morning");
        waitUntil(() -> !backend.requests("trainingMSignV2").isEmpty());

        Backend.Request sign = backend.requests("trainingMSignV2").get(0);
        assertEquals("carol", sign.param("targetUid"));
        assertEquals("tcb1", sign.param("tcbId"));
        // The manager reads the answer's message.
        waitUntil(() -> texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains("Signed in to Information security basics, morning session."));
    }
}
