/*
 * Refreshes calendar reminders: a run asks the server for events from the first of this month to
 * the first of next month. On success it replaces every stored notify and its alarms with ones
 * built from the events the user owns. The callback keeps a fixed order: old alarms are cancelled
 * while their notify rows still exist, the table is cleared, new notifies are saved, alerts are
 * scheduled from what is stored, and the daily refresh alarm is set. On error, alerts are
 * rescheduled from the notifies left by the previous run.
 */
package com.zalroria.android.worker;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.format.DateUtils;

import androidx.annotation.NonNull;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.WorkRequest;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.zalroria.android.App;
import com.zalroria.android.db.AppDatabase;
import com.zalroria.android.network.AsyncTaskRunnerCallback;
import com.zalroria.android.network.Cloud;
import com.zalroria.android.network.model.CloudInstruction;
import com.zalroria.android.ui.calendar.model.CalendarAlert;
import com.zalroria.android.ui.calendar.model.CalendarEvent;
import com.zalroria.android.ui.calendar.model.CalendarNotify;
import com.zalroria.android.ui.calendar.receiver.AlarmReceiver;
import com.zalroria.android.utils.DateTime;
import com.zalroria.android.utils.Utils;
import com.orhanobut.logger.Logger;

import java.util.Calendar;

public class CalendarWorker extends Worker {

    public static final String TAG = "CalendarWorker";

    /**
     * Each call enqueues a new one-time request without a unique name, so two calls can queue two
     * runs.
     */
    public static void schedule() {
        Logger.t(TAG).d("schedule");

        WorkRequest request = new OneTimeWorkRequest.Builder(CalendarWorker.class).build();
        WorkManager.getInstance(App.getInstance()).enqueue(request);
    }

    /**
     * Cancellation must run before deleteAll, since the notify ids and alert counts used to
     * rebuild each PendingIntent come from the stored rows. Alert indices run from 1 to the alert
     * count, matching the numbering in scheduleAlerts, which counts email alerts too.
     */
    private void cancelStoredAlarms() {
        for (CalendarNotify notify : CalendarNotify.loadAll()) {
            Utils.cancelAlarm(getApplicationContext(), createPendingIntent(notify));
            for (int index = 1; index <= notify.getCalAlertList().size(); index++) {
                Utils.cancelAlarm(getApplicationContext(), createAlertPendingIntent(notify, index));
            }
        }

        AppDatabase.getInstance().getCalendarNotifyDao().deleteAll();
    }

    private AsyncTaskRunnerCallback createCallback() {
        return new AsyncTaskRunnerCallback() {

            @Override
            public void onSuccess(String responseData) {
                cancelStoredAlarms();
                createNotifiesFromEvents(responseData);
                scheduleAlerts();
                scheduleDailyAlarm();
            }

            @Override
            public void onError(String message) {
                scheduleAlerts();
                scheduleDailyAlarm();
            }
        };
    }

    private PendingIntent createPendingIntent(CalendarNotify notify) {
        return PendingIntent.getBroadcast(getApplicationContext(), notify.getId(), createAlarmIntent(notify), Utils.getPendingIntentFlags());
    }

    /**
     * Like createPendingIntent, with a category per alert position so each alert of a notify
     * keeps its own alarm.
     */
    private PendingIntent createAlertPendingIntent(CalendarNotify notify, int index) {
        Intent intent = createAlarmIntent(notify).addCategory(AlarmReceiver.TAG + "." + index);
        return PendingIntent.getBroadcast(getApplicationContext(), notify.getId(), intent, Utils.getPendingIntentFlags());
    }

    private Intent createAlarmIntent(CalendarNotify notify) {
        Intent intent = new Intent(getApplicationContext(), AlarmReceiver.class);
        intent.setAction(AlarmReceiver.TAG);
        intent.putExtra("id", notify.getId());
        intent.putExtra("title", notify.getTitle());
        return intent;
    }

    private void createNotifiesFromEvents(String responseData) {
        for (CalendarEvent event : CalendarEvent.parseList(responseData)) {
            if (event.isOwner()) {
                CalendarNotify.saveFromEvent(event);
            }
        }
    }

    private void scheduleAlerts() {
        for (CalendarNotify notify : CalendarNotify.loadAll()) {
            int index = 0;
            for (CalendarAlert alert : notify.getCalAlertList()) {
                // The index is raised before the email check so positions match
                // cancelStoredAlarms: with an email alert followed by another alert, the second
                // gets index 2 even though the first is never scheduled.
                index++;
                if (alert.isEmail()) {
                    continue;
                }

                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(notify.getTime());

                applyAlertOffset(alert, calendar);
                Utils.scheduleAlarm(getApplicationContext(), calendar, createAlertPendingIntent(notify, index));
            }
        }
    }

    /**
     * Moves the alarm back from the event time: a notify at 10:00 with unit "h" and value 2 fires
     * at 08:00. Any other unit leaves the time unchanged, so that alarm fires at the event time
     * itself.
     */
    private void applyAlertOffset(CalendarAlert alert, Calendar calendar) {
        switch (alert.getUnit()) {
            case "d":
                calendar.add(Calendar.DATE, -alert.getLong());
                break;
            case "h":
                calendar.add(Calendar.HOUR_OF_DAY, -alert.getLong());
                break;
            case "m":
                calendar.add(Calendar.MINUTE, -alert.getLong());
                break;
        }
    }

    private void scheduleDailyAlarm() {
        // daily alarm at a random time early in the morning
        Intent intent = new Intent(getApplicationContext(), AlarmReceiver.class)
                .setAction(AlarmReceiver.TAG);
        PendingIntent pi = PendingIntent.getBroadcast(getApplicationContext(), 0, intent, Utils.getPendingIntentFlags());

        Calendar calendar = Calendar.getInstance();
        // The hour falls in 1 to 3 and the minute in 1 to 30, since the random factors truncate to
        // 0..2 and 0..29; the date stays today.
        calendar.set(Calendar.HOUR_OF_DAY, (int) (Math.random() * 3 + 1));
        calendar.set(Calendar.MINUTE, (int) (Math.random() * 30 + 1));
        calendar.set(Calendar.SECOND, 0);
        Utils.scheduleAlarmWithOffset(getApplicationContext(), calendar, pi, DateUtils.DAY_IN_MILLIS);
    }

    public CalendarWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        Calendar start = Calendar.getInstance();
        long startDate = start.getTimeInMillis();
        // Adding a month clamps at month end (the 31st becomes the last day of next month), which
        // stays in next month. Since the pattern below fixes the day at 01, runs on the 15th and
        // on the 31st both ask for the first of this month to the first of next month.
        start.add(Calendar.MONTH, 1);
        long endDate = start.getTimeInMillis();

        CloudInstruction instruction = new CloudInstruction();
        instruction.addParam("startDate", DateTime.formatMillis(startDate, "yyyy/MM/01"));
        instruction.addParam("endDate", DateTime.formatMillis(endDate, "yyyy/MM/01"));
        instruction.setCallback(createCallback());

        Cloud.getInstance().request("calModeApp.do", instruction);
        return Result.success();
    }
}
