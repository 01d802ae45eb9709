/*
 * Stands in for exomedia 4.x's VideoControls (com.devbrackets.android.exomedia); the served
 * exomedia 5.0.0 has another API. Written from the app's callers: the bar over a VideoView with
 * play/pause, the position, a seek bar and the length; it hides itself a while after it shows
 * during playback and tells a listener when it shows or hides.
 */
package com.devbrackets.android.exomedia.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.devbrackets.android.exomedia.listener.VideoControlsVisibilityListener;

import java.util.Locale;

public class VideoControls extends LinearLayout {

    private final VideoView videoView;
    private final ImageButton playPause;
    private final TextView position;
    private final SeekBar seekBar;
    private final TextView duration;
    private final Runnable hideRunnable = this::hide;
    private final Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            updateProgress();
            if (shown) postDelayed(this, 500);
        }
    };
    private VideoControlsVisibilityListener visibilityListener;
    /** How long the controls stay after they show during playback; below 0 they stay. */
    private long hideDelay = -1;
    private boolean shown = true;

    VideoControls(Context context, VideoView videoView) {
        super(context);
        this.videoView = videoView;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(0x99000000);
        playPause = new ImageButton(context);
        playPause.setBackgroundColor(Color.TRANSPARENT);
        playPause.setImageResource(android.R.drawable.ic_media_play);
        playPause.setOnClickListener(v -> togglePlayback());
        addView(playPause);
        position = createTimeView(context);
        addView(position);
        seekBar = new SeekBar(context);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                if (fromUser) videoView.player.seekTo(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
                removeCallbacks(hideRunnable);
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                scheduleHide();
            }
        });
        addView(seekBar, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        duration = createTimeView(context);
        addView(duration);
    }

    public void setVisibilityListener(VideoControlsVisibilityListener listener) {
        visibilityListener = listener;
    }

    /** How long the controls stay after they show while the video plays. */
    public void setHideDelay(long delay) {
        hideDelay = delay;
    }

    /** Hides the controls after delay milliseconds. */
    public void hideDelayed(long delay) {
        removeCallbacks(hideRunnable);
        postDelayed(hideRunnable, delay);
    }

    void toggle() {
        if (shown) hide();
        else show();
    }

    void onPrepared() {
        seekBar.setMax(videoView.player.getDuration());
        updatePlayState();
        trackProgress();
    }

    void updatePlayState() {
        playPause.setImageResource(videoView.isPlaying() ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        updateProgress();
    }

    private void show() {
        shown = true;
        setVisibility(VISIBLE);
        trackProgress();
        scheduleHide();
        if (visibilityListener != null) visibilityListener.onControlsShown();
    }

    private void hide() {
        removeCallbacks(hideRunnable);
        if (!shown) return;
        shown = false;
        setVisibility(GONE);
        if (visibilityListener != null) visibilityListener.onControlsHidden();
    }

    private void scheduleHide() {
        if (hideDelay >= 0 && videoView.isPlaying()) hideDelayed(hideDelay);
    }

    private void togglePlayback() {
        if (videoView.isPlaying()) {
            videoView.pause();
            removeCallbacks(hideRunnable);
        } else {
            videoView.start();
            trackProgress();
            scheduleHide();
        }
    }

    /** Updates the position twice a second while the controls show. */
    private void trackProgress() {
        removeCallbacks(progressUpdater);
        if (shown) post(progressUpdater);
    }

    private void updateProgress() {
        int current = videoView.player.getCurrentPosition();
        seekBar.setProgress(current);
        position.setText(formatTime(current));
        duration.setText(formatTime(seekBar.getMax()));
    }

    private TextView createTimeView(Context context) {
        TextView view = new TextView(context);
        view.setTextColor(Color.WHITE);
        int padding = Math.round(8 * getResources().getDisplayMetrics().density);
        view.setPadding(padding, 0, padding, 0);
        return view;
    }

    private static String formatTime(int millis) {
        int seconds = Math.max(0, millis) / 1000;
        return String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(hideRunnable);
        removeCallbacks(progressUpdater);
        super.onDetachedFromWindow();
    }
}
