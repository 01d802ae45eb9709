/*
 * Loads contact photos one at a time. load queues a task on a single background thread, and the
 * task posts the Glide request to the activity's UI thread before pausing the worker, so queued
 * requests start apart from each other. Each request turns the photo value into a URL through
 * ImageUtil. It skips Glide's memory and disk caches, so the image is fetched again every time,
 * and it shows the head drawable if loading fails.
 */
package com.zalroria.android.ui.contact.helper;

import android.app.Activity;
import android.os.SystemClock;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zalroria.android.App;
import com.zalroria.android.cmu.R;
import com.zalroria.android.utils.ImageUtil;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PhotoLoader {
    /**
     * A single worker runs tasks in the order they were submitted, which is what lets the pause in
     * loadImage space out consecutive requests.
     */
    private ExecutorService executor = Executors.newSingleThreadExecutor();
    private Runnable createLoadTask(final Activity activity, final String uri, final ImageView imageView) {
        return () -> PhotoLoader.this.loadImage(activity, uri, imageView);
    }

    public static PhotoLoader getInstance() {
        return Loader.instance;
    }

    private void loadImage(Activity activity, String uri, ImageView imageView) {
        showOnUiThread(activity, uri, imageView);
        // Space out successive loads on the single worker thread.
        SystemClock.sleep(100L);
    }

    private static void loadWithGlide(String uri, ImageView imageView) {
        Glide.with(App.getInstance())
            .load(ImageUtil.buildPhotoUrl(uri))
            .skipMemoryCache(true)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .error(R.drawable.ic_head)
            .into(imageView);
    }

    private void showOnUiThread(Activity activity, final String uri, final ImageView imageView) {
        activity.runOnUiThread(() -> PhotoLoader.loadWithGlide(uri, imageView));
    }

    public void load(Activity activity, String uri, ImageView imageView) {
        executor.execute(createLoadTask(activity, uri, imageView));
    }

    private static class Loader {
        static volatile PhotoLoader instance = new PhotoLoader();
    }
}
