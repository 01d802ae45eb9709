/*
 * Animates a searching label by cycling dots after a fixed text, driven by an AsyncTask on a
 * shared cached thread pool. The singleton holds one current task, and restart cancels it before
 * starting a fresh one on the given TextView.
 */
package com.zalroria.android.ui.beacon;

import android.os.AsyncTask;
import android.widget.TextView;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BeaconScan {

    private ScanTask task;

    private final ExecutorService executor = Executors.newCachedThreadPool();

    private static class Loader {
        /**
         * Created when the holder class is first loaded, which happens on the first getInstance
         * call.
         */
        static volatile BeaconScan INSTANCE = new BeaconScan();
    }

    public static BeaconScan getInstance() {
        return Loader.INSTANCE;
    }

    /**
     * Each task runs on a shared executor that reuses idle threads.
     */
    private void startTask(TextView view, String text) {
        task = new ScanTask(view, text);
        task.executeOnExecutor(executor);
    }

    public void cancelTask() {
        if (task != null) {
            // cancel(true) interrupts the sleeping worker, so the loop below breaks out.
            task.cancel(true);
        }
    }

    public void restart(TextView view, String text) {
        cancelTask();
        startTask(view, text);
    }

    private class ScanTask extends AsyncTask<Void, Integer, Void> {

        private TextView view;
        private String text;

        ScanTask(TextView view, String text) {
            this.view = view;
            this.text = text;
        }

        @Override
        protected Void doInBackground(Void... params) {

            // 3500 steps of 300 ms give about 17.5 minutes of animation before the task ends on
            // its own.
            for (int i = 0; i < 3500; i++) {
                publishProgress(i);
                try {
                    Thread.sleep(300);
                } catch (InterruptedException ie) {
                    cancel(true);
                    break;
                }
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {

            // Six phases make the dots grow and shrink: 0 to 3 add dots up to three, and 4 and 5
            // remove them. For example, progress 7 gives 7 % 6 = 1, which is one dot.
            switch (progress[0] % 6) {

                case 0:
                    this.view.setText(this.text);
                    break;
                case 1:
                    view.setText(this.text.concat("."));
                    break;
                case 2:
                    view.setText(text.concat(".."));
                    break;
                case 3:
                    view.setText(text.concat("..."));
                    break;
                case 4:
                    view.setText(this.text.concat(".."));
                    break;
                case 5:
                    view.setText(this.text.concat("."));
                    break;
            }
        }
    }
}
