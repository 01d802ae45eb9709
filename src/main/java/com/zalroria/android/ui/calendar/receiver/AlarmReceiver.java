/*
 * Handles broadcasts whose action equals TAG and ignores any other action. An intent with a
 * positive "id" extra posts a reminder notification for that event. Any other matching intent asks
 * CalendarWorker to schedule again.
 */
package com.zalroria.android.ui.calendar.receiver;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import com.zalroria.android.Product;
import com.zalroria.android.ui.calendar.CalendarContentActivity;
import com.zalroria.android.utils.Notify;
import com.zalroria.android.utils.Utils;
import com.zalroria.android.worker.CalendarWorker;

public class AlarmReceiver extends BroadcastReceiver
{
    public static final String TAG = "AlarmReceiver";

    private void showNotification(
            Context context,
            Intent intent )
    {
        // The same id serves as the PendingIntent request code and as the notification id under
        // the tag "calendar". Reminders for different events stay separate, while a repeat for one
        // event replaces its earlier notification.
        int id = intent.getIntExtra( "id",
                -1 );
        String title = "行程提醒：" +
                intent.getStringExtra( "title" );

        Intent passIntent = new Intent( context,
                CalendarContentActivity.class );
        // With SINGLE_TOP and CLEAR_TOP, an existing content activity at the top is reused rather
        // than another one being stacked.
        passIntent.setFlags(
                Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP );
        // The id goes on as a String, so the content activity reads it as text rather than as an
        // int.
        passIntent.putExtra( "id",
                String.valueOf( id ) );

        NotificationCompat.Builder builder = Notify.getInstance()
                .buildNotification( context,
                        Product.getAppName(),
                        title );
        builder.setContentIntent(
                PendingIntent.getActivity( context,
                        id,
                        passIntent,
                        Utils.getPendingIntentFlags() ) );
        NotificationManager notificationManager = (
                (NotificationManager)context.getSystemService(
                        Context.NOTIFICATION_SERVICE ) );
        notificationManager.notify( "calendar",
                id,
                builder.build() );
    }

    @Override
    public void onReceive(
            Context        context,
            Intent         intent )
    {
        if ( ! intent.getAction().equals( TAG ) ) {
            return;
        }
        // A positive id means a single event reminder; otherwise reschedule
        if ( intent.getIntExtra( "id",
                -1 ) > 0 )
        {
            showNotification( context,
                    intent );
            return;
        }
        CalendarWorker.schedule();
    }
}
