/*
 * Reads an image's original capture time from EXIF on a background thread and, when one is found,
 * passes it formatted to ImageCallback.onTimestamp. Nothing is reported when the value is -1 or
 * reading throws.
 */
package com.zalroria.android.ui.camera;

import android.os.AsyncTask;

import androidx.exifinterface.media.ExifInterface;

import com.zalroria.android.ui.locale.LocaleUtil;

import java.text.SimpleDateFormat;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

class ImageTimestamp extends AsyncTask<Void, Void, String> {

    private final ImageCallback callback;
    private final String path;

    private ImageTimestamp(ImageCallback callback, String path) {
        this.callback = callback;
        this.path = path;
    }

    public static void start(ImageCallback callback, String path) {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        new ImageTimestamp(callback, path).executeOnExecutor(executor);
        // shutdown only stops new submissions; the task already queued still runs.
        executor.shutdown();
    }

    @Override
    protected String doInBackground(Void... voids) {
        try {
            ExifInterface exifInterface = new ExifInterface(path);
            Long timestamp = exifInterface.getDateTimeOriginal();

            if (timestamp != -1) {
                SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm", LocaleUtil.getLocale());
                // Formats at zero UTC offset, so a timestamp of 0 would print as 1970/01/01 00:00
                // whatever the device zone.
                format.setTimeZone(TimeZone.getTimeZone("GMT"));
                return format.format(timestamp);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    protected void onPostExecute(String date) {
        if (date.length() > 0) {
            callback.onTimestamp(date);
        }
    }
}
