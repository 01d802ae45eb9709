package com.zalroria.android.worker;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import androidx.viewpager.widget.ViewPager;
import androidx.work.Data;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkQuery;
import androidx.work.Worker;
import androidx.work.WorkerFactory;
import androidx.work.WorkerParameters;

import com.zalroria.android.cmu.R;
import com.zalroria.android.custom.CustomHomeActivity;
import com.zalroria.android.db.AppDatabase;
import com.zalroria.android.ui.SignedInTest;
import com.zalroria.android.ui.calendar.CalendarContentActivity;
import com.zalroria.android.ui.mail.MailActivity;

import java.util.Comparator;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNotificationManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The workers the home schedules: calendar reminders (alarm, notification, event) and the mail preload. */
public class WorkerTest extends SignedInTest {

    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * From no stored data (BackendTest cancels queued work), opens the home, which enqueues its workers, and runs the home's
     * work of the worker as WorkManager does once it may (under Robolectric no process name is reported, so
     * WorkManager's own scheduler takes the app for a secondary process and leaves the work queued).
     */
    private Activity runHomesWork(Class<? extends Worker> worker) throws Exception {
        AppDatabase.clearAll();
        Activity activity = launch(CustomHomeActivity.class, home);
        List<WorkInfo> queued = WorkManager.getInstance(app).getWorkInfos(WorkQuery.Builder
                .fromTags(List.of(worker.getName())).addStates(List.of(WorkInfo.State.ENQUEUED)).build()).get();
        assertEquals(1, queued.size());
        WorkerParameters parameters = new WorkerParameters(queued.get(0).getId(), Data.EMPTY, queued.get(0).getTags(),
                new WorkerParameters.RuntimeExtras(), 0, 0, Runnable::run, null, null, null, null);
        ((Worker) WorkerFactory.getDefaultWorkerFactory().createWorkerWithDefaultFallback(app, worker.getName(), parameters)).doWork();
        return activity;
    }

    @Test
    public void theCalendarWorkersReminderNotifiesAndOpensTheEvent() throws Exception {
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        runHomesWork(CalendarWorker.class);
        // Event 101, alice's own, reminds an hour and 30 minutes ahead, each with its own alarm; the other alarm is
        // the daily re-sync.
        waitUntil(() -> alarms.getScheduledAlarms().stream().anyMatch(alarm -> alarm.interval == 0));
        List<ShadowAlarmManager.ScheduledAlarm> reminders = alarms.getScheduledAlarms().stream()
                .filter(alarm -> alarm.interval == 0).sorted(Comparator.comparingLong(alarm -> alarm.triggerAtTime)).toList();
        assertEquals(List.of(1797328800000L - 60 * 60_000, 1797328800000L - 30 * 60_000),
                reminders.stream().map(alarm -> alarm.triggerAtTime).toList());
        ShadowAlarmManager.ScheduledAlarm reminder = reminders.get(1);

        alarms.fireAlarm(reminder);
        ShadowNotificationManager notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        waitUntil(() -> notifications.getNotification("calendar", 101) != null);
        Notification notification = notifications.getNotification("calendar", 101);
        Activity event = launch(CalendarContentActivity.class, shadowOf(notification.contentIntent).getSavedIntent());
        waitUntil(() -> screen(event).contains("Room 301, Administration Building"));
        assertEquals("101", backend.requests("calShow").get(0).param("id"));
    }

    @Test
    public void theMailWorkersPreloadShowsBeforeTheServerAnswers() throws Exception {
        Activity homeScreen = runHomesWork(MailLoadWorker.class);
        waitUntil(() -> !AppDatabase.getInstance().getMailFolderDao().getAll().isEmpty()
                && AppDatabase.getInstance().getMailListDao().getByName("INBOX") != null);
        ((ViewPager) homeScreen.findViewById(R.id.pager)).setCurrentItem(1);
        waitUntil(() -> row(homeScreen.getWindow().getDecorView(), "Mail") != null);
        row(homeScreen.getWindow().getDecorView(), "Mail").performClick();

        // The stand-in holds its answers while the mail screen opens: what it lists comes from the database.
        Activity mail = launch(MailActivity.class, shadowOf(homeScreen).getNextStartedActivity());
        List<String> seen = screen(mail);
        assertTrue(seen.toString(), seen.containsAll(List.of("Inbox", "Library opening hours")));
    }
}
