/*
 * Turns a press-and-hold on a view into a voice recording of at most 90 seconds. A press vibrates,
 * resets state, starts the recorder on a new file and schedules a one-second tick on a
 * single-thread scheduler. Each tick posts a message to RefreshHandler, which either updates the
 * time text or stops a recording that passed the limit. Dragging too far marks the recording as
 * cancelled. On release or cancel the file is either passed to onRecordFinished or deleted with a
 * toast. Subclasses override the three empty hooks to show the time and icon and to receive the
 * file.
 */
package com.zalroria.android.ui.chat.helper;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;

import com.zalroria.android.App;
import com.zalroria.android.cmu.R;
import com.zalroria.android.custom.audio.AudioRecorder;
import com.zalroria.android.ui.chat.ChatUtil;
import com.zalroria.android.utils.DateTime;
import com.zalroria.android.utils.FileUtil;
import com.zalroria.android.utils.ResUtil;
import com.zalroria.android.utils.Utils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public abstract class ChatAudioHelper implements View.OnTouchListener {
    /**
     * Created in the constructor, so its messages are handled on the looper of the thread that
     * builds the helper.
     */
    private Handler refreshHandler;
    /**
     * Shut down after every recording and replaced in startTimer when the next press comes.
     */
    private ScheduledExecutorService scheduler;
    private ScheduledFuture timerTask;
    private AudioRecorder recorder;

    /**
     * Whole seconds since the press, raised only by tick.
     */
    private int seconds;
    private boolean cancelled;
    private boolean maxReached;
    private float startX;
    private float startY;
    private File audioFile;

    /**
     * Runs each second on the scheduler thread and hands all UI work to refreshHandler. On the
     * 91st tick it asks the handler to stop, and the handler sets the limit flag.
     */
    private void tick() {
        seconds++;
        int what;
        if (seconds <= 90) {
            what = 1;
        } else {
            what = 2;
        }
        refreshHandler.obtainMessage(what).sendToTarget();
    }

    private void finishRecording() {
        if (maxReached) {
            return;
        }
        // Marks the recording as stopped so a pending limit message does nothing.
        maxReached = true;
        // seconds is still 0 when the press is released before the first tick, one second after
        // the press, so such a recording counts as too short and its file is deleted.
        if (cancelled || seconds < 1) {
            stopRecording(false);
            FileUtil.deleteRecursively(audioFile);
            // A drag-out or system cancel gets the cancel text; otherwise the too-short text is
            // shown.
            int tipRes = cancelled ? R.string.error_chat_audio_cancel : R.string.error_chat_audio_cancel_short;
            Utils.showToast(tipRes);
        } else {
            stopRecording(true);
        }
    }

    private void startRecording(MotionEvent event) {
        seconds = 0;
        cancelled = false;
        maxReached = false;
        // The start point is kept in dp, so the drag thresholds in updateDragState do not depend
        // on screen density.
        startX = ResUtil.pxToDp(event.getX());
        startY = ResUtil.pxToDp(event.getY());
        audioFile = ChatUtil.newAudioFile();
        String timeString = DateTime.formatMillis(0, "mm:ss");
        setTimeText(timeString);
        setIconRes(R.drawable.ic_chat_content_audio_pressed);
        // 90000 ms matches the 90-tick limit enforced by tick.
        recorder.start(audioFile.getPath(), 90000);
    }

    private void updateDragState(MotionEvent event) {
        String timeString;
        if (maxReached) {
            timeString = "";
        } else {
            // Recomputed on every move, so sliding back inside the bounds clears the cancel.
            // Example: a press at y 300 dp moved to y 210 dp differs by 90, which is above 80, so
            // the recording is marked cancelled.
            cancelled = Math.abs(startY - ResUtil.pxToDp(event.getY())) > 80
                    || Math.abs(startX - ResUtil.pxToDp(event.getX())) > 100;
            timeString = cancelled
                    ? ResUtil.getString(R.string.error_chat_audio_cancel_hint)
                    : DateTime.formatMillis(seconds * 1000, "mm:ss");
        }
        setTimeText(timeString);
    }

    private void stopRecording(boolean success) {
        setTimeText("");
        setIconRes(R.drawable.ic_chat_content_audio_normal);
        // cancel(true) stops further ticks; the scheduler is then shut down, so startTimer builds
        // a fresh one.
        timerTask.cancel(true);
        scheduler.shutdown();
        recorder.stop();
        if (success) {
            onRecordFinished(audioFile);
        }
    }

    private void startTimer() {
        // The constructor's scheduler serves the first recording; later recordings find it shut
        // down by stopRecording.
        if (scheduler.isShutdown()) {
            scheduler = Executors.newScheduledThreadPool(1);
        }
        // The first tick comes one second after the press, then one each second.
        timerTask = scheduler.scheduleAtFixedRate(this::tick, 1, 1, TimeUnit.SECONDS);
    }

    private void vibrate() {
        Context context = App.getInstance();
        Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        v.vibrate(100);
    }

    protected void setTimeText(String text) {
    }

    protected void setIconRes(int resId) {
    }

    protected void onRecordFinished(File file) {
    }

    protected ChatAudioHelper() {
        // The handler holds the helper only weakly, so a pending message does not keep a discarded
        // helper alive.
        refreshHandler = new RefreshHandler(this);
        scheduler = Executors.newScheduledThreadPool(1);
        recorder = AudioRecorder.getInstance();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                vibrate();
                startRecording(event);
                startTimer();
                // Returning true consumes the down event, so the view keeps sending move and up
                // events for this gesture.
                return true;
            case MotionEvent.ACTION_UP:
                finishRecording();
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A system cancel is treated like a drag-out, so the file is deleted.
                cancelled = true;
                finishRecording();
                return true;
            case MotionEvent.ACTION_MOVE:
                updateDragState(event);
                return true;
            default:
                return false;
        }
    }

    private static class RefreshHandler extends Handler {
        private final WeakReference helperRef;

        private RefreshHandler(ChatAudioHelper helper) {
            this.helperRef = new WeakReference<>(helper);
        }

        @Override
        public void handleMessage(Message msg) {
            ChatAudioHelper helper = (ChatAudioHelper) this.helperRef.get();
            if (helper == null) {
                return;
            }
            if (msg.what == 1) {
                String timeText = helper.cancelled
                        ? ResUtil.getString(R.string.error_chat_audio_cancel_hint)
                        : DateTime.formatMillis(helper.seconds * 1000, "mm:ss");
                helper.setTimeText(timeText);
            } else if (!helper.maxReached) {
                helper.maxReached = true;
                helper.stopRecording(true);
            }
        }
    }
}
