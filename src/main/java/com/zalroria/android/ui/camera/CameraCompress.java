/*
 * Shrinks a captured photo in the background for the camera screen: it scales the image to the
 * builder's width and height, writes it as a JPEG at the builder's quality, copies GPS and
 * date-time EXIF tags over and deletes the source. start() is the entry point. The callback hears
 * onStart on the main thread, then onFailure, onSaved or onSuccess when the task finishes.
 */
package com.zalroria.android.ui.camera;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import androidx.exifinterface.media.ExifInterface;

import com.zalroria.android.custom.file.ImageFile;
import com.zalroria.android.utils.FileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CameraCompress extends AsyncTask<File, Void, File> {

    private CameraCompressCallback callback;
    private CustomCameraIntent.Builder builder;
    /**
     * Stays null unless compressImage returns, and onPostExecute reads null as failure.
     */
    private File compressedFile;

    private CameraCompress(CameraCompressCallback callback, CustomCameraIntent.Builder builder) {
        this.callback = callback;
        this.builder = builder;
    }

    /**
     * Each call gets its own single-thread executor, and shutting it down right after submitting
     * lets the task finish and then ends the thread.
     */
    public static void start(CameraCompressCallback callback, CustomCameraIntent.Builder builder, File file) {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        new CameraCompress(callback, builder).executeOnExecutor(executor, file);
        executor.shutdown();
    }

    @Override
    protected void onPreExecute() {
        callback.onStart();
    }

    @Override
    protected File doInBackground(File... params) {
        // Without a target size nothing is scaled, and the original file is passed back and kept.
        if(!builder.hasSize()) {
            return params[0];
        }

        try {
            Thread.sleep(100L);

            compressedFile = compressImage(params[0]);
            copyExifAttributes(params[0].getPath(), compressedFile.getPath());
        } catch (Exception e) {
            // A failure in compressImage leaves the result null. If only the EXIF copy fails, the
            // compressed file is still returned and the source stays on disk.
            e.printStackTrace();
        }

        return compressedFile;
    }

    @Override
    protected void onPostExecute(File file) {
        if(file == null) {
            callback.onFailure();
        } else {
            if(builder.isEnabled()) {
                callback.onSaved(file);
            } else {
                callback.onSuccess(file);
            }
        }
    }

    private void copyExifAttributes(String src, String dst) throws IOException {
        ExifInterface oldExif = new ExifInterface(src);
        String[] attributes = new String[] {
                ExifInterface.TAG_GPS_LATITUDE,
                ExifInterface.TAG_GPS_LATITUDE_REF,
                ExifInterface.TAG_GPS_LONGITUDE,
                ExifInterface.TAG_GPS_LONGITUDE_REF,
                ExifInterface.TAG_GPS_TIMESTAMP,
                ExifInterface.TAG_DATETIME,
                ExifInterface.TAG_DATETIME_ORIGINAL,
                ExifInterface.TAG_SUBSEC_TIME,
                ExifInterface.TAG_SUBSEC_TIME_ORIGINAL,
                ExifInterface.TAG_OFFSET_TIME_ORIGINAL };
        ExifInterface newExif = new ExifInterface(dst);
        for (String attribute : attributes) {
            newExif.setAttribute(attribute, oldExif.getAttribute(attribute));
        }
        newExif.saveAttributes();

        FileUtil.deletePath(src);
    }

    private File compressImage(File compressFile) throws IOException {
        Bitmap bitmap = BitmapFactory.decodeFile(compressFile.getPath(), new BitmapFactory.Options());
        // Stretches the image to exactly the builder's width and height. If decoding returned
        // null, this call throws, and doInBackground turns that into failure.
        bitmap = Bitmap.createScaledBitmap(bitmap, builder.getWidth(), builder.getHeight(), true);

        File file = ImageFile.getInstance().createNewFile().getFile();
        FileOutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, builder.getCompress(), out);
            out.flush();
        } finally {
            // The finally block closes the stream even when compress throws.
            out.close();
        }

        bitmap.recycle();

        return file;
    }
}
