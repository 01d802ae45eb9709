package com.zalroria.android.custom.audio;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;

import com.zalroria.android.App;
import com.zalroria.android.network.AsyncTaskRunnerCallback;
import com.zalroria.android.ui.attach.AttachUtil;
import com.zalroria.android.ui.attach.model.AttachFile;
import com.zalroria.android.ui.chat.holder.AudioHolder;
import com.zalroria.android.ui.chat.model.ChatMessage;
import com.zalroria.android.utils.FileUtil;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Singleton that plays one chat voice message at a time; holder, message and attachFile always
 * refer to the most recent bind() call.
 */
public class AudioPlayer implements
        MediaPlayer.OnErrorListener,
        MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener {

    private MediaPlayer mediaPlayer;
    private boolean paused;
    private AttachFile attachFile;
    private ChatMessage message;
    private AudioHolder holder;
    private ScheduledFuture progressFuture;
    private ScheduledExecutorService executor;

    /**
     * Uses a local copy when one exists and downloads only when none is found.
     */
    private void loadAttachment() {
        File file = FileUtil.findExistingFile(attachFile.getFileName());
        if (file == null) {
            downloadAttachment();
        } else {
            prepare(file);
        }
    }

    private void downloadAttachment() {
        // On download failure the bound message's loading and playing flags are cleared so its
        // holder stops showing progress.
        AttachUtil.fetchAttach(App.getForegroundActivity(), attachFile, 1003, new AsyncTaskRunnerCallback() {
            @Override
            public void onError(String cause) {
                resetState();
            }

            @Override
            public void onFileReady(File file) {
                prepare(file);
            }
        });
    }

    private void resetState() {
        paused = false;
        message.getPayload().setLoading(false);
        message.getPayload().setPlaying(false);
        holder.refreshMessage(message);
    }

    /**
     * The Loader holder class creates the instance on the first getInstance() call.
     */
    public static AudioPlayer getInstance() {
        return Loader.instance;
    }

    private static class Loader {
        static volatile AudioPlayer instance = new AudioPlayer();
    }

    /**
     * Every call creates a new player and executor; release() is the only place that frees them.
     */
    private void prepare(File file) {
        try {
            executor = Executors.newScheduledThreadPool(1);
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(App.getInstance(), Uri.fromFile(file));
            mediaPlayer.setOnErrorListener(this);
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // Returns at once; playback starts from onPrepared, and failures arrive through
            // onError.
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
            resetState();
        }
    }

    /**
     * The first tick fires one second after start, then once per second, off the main thread.
     */
    private void startProgressTimer() {
        progressFuture = executor.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                int position = message.getPayload().getPosition();
                // Counts remaining time down by one second; the clamp keeps the last tick at 0
                // instead of going negative.
                position -= 1000;
                message.getPayload().setPosition(Math.max(position, 0));
                holder.refreshMessage(message);
            }
        }, 1, 1, TimeUnit.SECONDS);
    }

    public MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    public boolean isPaused() {
        return paused;
    }

    public void bind(AudioHolder holder, ChatMessage message) {
        this.holder = holder;
        this.message = message;
        this.attachFile = message.toAttachFile();
        loadAttachment();
    }

    /**
     * Safe to call before any prepare, since every resource is null-checked.
     */
    public void release() {
        setPaused(false);
        MediaPlayer mediaPlayer = getMediaPlayer();
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        if (executor != null) {
            executor.shutdown();
        }
        if (progressFuture != null) {
            progressFuture.cancel(true);
        }
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    /**
     * Requires onPrepared to have run, because progressFuture is only assigned by
     * startProgressTimer.
     */
    public void pausePlayback() {
        progressFuture.cancel(true);
        mediaPlayer.pause();
        /*rewind so the next playback starts from the beginning*/
        mediaPlayer.seekTo(0);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        message.getPayload().setPlaying(false);
        holder.refreshMessage(message);
        progressFuture.cancel(true);
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        resetState();
        // Returning true marks the error as handled, so MediaPlayer does not also call
        // onCompletion.
        return true;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        paused = false;
        message.getPayload().setLoading(false);
        message.getPayload().setPlaying(true);
        message.getPayload().setDuration(mp.getDuration());
        // Position starts at the full duration and counts down, so it shows remaining time; a 5300
        // ms clip shows 5300, 4300 and so on down to 300, then 0.
        message.getPayload().setPosition(mp.getDuration());
        holder.refreshMessage(message);
        mediaPlayer.start();
        startProgressTimer();
    }
}
