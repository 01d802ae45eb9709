/*
 * Formats each log call as one line, "date, tag.message" plus the system line separator, and
 * passes it on to a LogStrategy with an empty tag. The Builder fills in defaults at build time.
 * These are a Date reused for every line, a "yyyy.MM.dd HH:mm:ss" format in the default locale,
 * and a DiskLogStrategy that writes on its own HandlerThread with a 5 MiB file limit.
 */
package com.zalroria.android.ui.error;

import android.os.HandlerThread;

import com.orhanobut.logger.FormatStrategy;
import com.orhanobut.logger.LogStrategy;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CsvFormatStrategy implements FormatStrategy {

    private static final String lineSeparator = System.getProperty("line.separator");
    private final Date date;
    private final SimpleDateFormat dateFormat;
    private final LogStrategy logStrategy;
    
    private CsvFormatStrategy(Builder builder) {
        date = builder.date;
        dateFormat = builder.dateFormat;
        logStrategy = builder.logStrategy;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void log(int priority, String tag, String message) {

        // The one Date is reset in place instead of being allocated per call, so log calls from
        // several threads share it and the formatter.
        date.setTime(System.currentTimeMillis());

        String dateStr = dateFormat.format(date);
        // Example: tag "Net" and message "x" give "<formatted date>, Net.x" followed by the line
        // separator.
        String dateMessage = dateStr.concat(", ").concat(tag).concat(".").concat(message).concat(lineSeparator);

        logStrategy.log(priority, "", dateMessage);
    }

    public static final class Builder {
        Date date;
        SimpleDateFormat dateFormat;
        LogStrategy logStrategy;

        private Builder() {
        }
        
        public CsvFormatStrategy build() {
            if (date == null) {
                date = new Date();
            }
            if (dateFormat == null) {
                dateFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss", Locale.getDefault());
            }
            if (logStrategy == null) {
                // The thread is started before getLooper() so that its looper exists. Nothing here
                // quits it.
                HandlerThread ht = new HandlerThread("AndroidFileLogger");
                ht.start();
                // 5 * 1024 * 1024 = 5,242,880 bytes, the length at which WriteHandler deletes the
                // log file before the next write.
                DiskLogStrategy.WriteHandler handler = new DiskLogStrategy.WriteHandler(ht.getLooper(), 5 * 1024 * 1024); //5M
                logStrategy = new DiskLogStrategy(handler);
            }
            return new CsvFormatStrategy(this);
        }
    }
}
