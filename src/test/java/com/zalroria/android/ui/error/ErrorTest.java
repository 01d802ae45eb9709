package com.zalroria.android.ui.error;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import backend.Backend;

import cat.ereza.customactivityoncrash.provider.CaocInitProvider;

import com.zalroria.android.BackendTest;
import com.zalroria.android.ui.www.WwwActivity;
import com.zalroria.android.utils.FileUtil;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@Config(shadows = ErrorTest.ShadowCrashLibrary.class)
public class ErrorTest extends BackendTest {

    /** The crash library ends the process after a crash and a restart; Robolectric's JVM, the process here, goes on. */
    @Implements(className = "cat.ereza.customactivityoncrash.CustomActivityOnCrash")
    public static class ShadowCrashLibrary {
        @Implementation
        protected static void killCurrentProcess() {
        }
    }

    @Test
    public void aCrashOpensTheCrashScreenWhoseRestartGoesBackToThePortal() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The handler is the JVM's: the tests after this one, each a new start of the app, get the one they had.
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        try {
            // What Android does as it starts the app's process: it creates the manifest's providers.
            Robolectric.buildContentProvider(CaocInitProvider.class)
                    .create(app.getPackageManager().getProviderInfo(new ComponentName(app, CaocInitProvider.class), 0));
            WwwActivity portal = Robolectric.buildActivity(WwwActivity.class).setup().get();
            // The app keeps a log as it goes (the stand-in's answers among others).
            waitUntil(() -> FileUtil.getLogFile().length() > 0);
            portal.getWindow().getDecorView().post(() -> {
                throw new IllegalStateException("a fault in a screen");
            });
            try {
                shadowOf(Looper.getMainLooper()).idle();
            } catch (IllegalStateException crash) {
                // What Android's main thread does with an exception that leaves its loop.
                Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);
            }

            Intent crashScreen = shadowOf(app).getNextStartedActivity();
            assertEquals(ErrorActivity.class.getName(), crashScreen.getComponent().getClassName());
            String log = new String(Files.readAllBytes(FileUtil.getLogFile().toPath()), StandardCharsets.ISO_8859_1);
            ErrorActivity error = Robolectric.buildActivity(ErrorActivity.class, crashScreen).setup().get();
            // The crash screen uploads the log the app kept, in the file part it names.
            waitUntil(() -> !backend.requests("appLogUpload").isEmpty());
            Backend.Request upload = backend.requests("appLogUpload").get(0);
            assertTrue(new String(upload.files.get(upload.param("fileName")), StandardCharsets.ISO_8859_1).startsWith(log));
            tapClickable(error.getWindow().getDecorView(), "Restart");
            assertEquals(WwwActivity.class.getName(), shadowOf(error).getNextStartedActivity().getComponent().getClassName());
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }
}
