/*
 * Stands in for exomedia 4.x's VideoView (com.devbrackets.android.exomedia); the served exomedia
 * 5.0.0 has another API (and needs media3, not served here). Written from the app's callers: the
 * platform's video player with VideoControls over it; a tap on the video shows or hides them.
 */
package com.devbrackets.android.exomedia.ui.widget;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.devbrackets.android.exomedia.listener.OnCompletionListener;
import com.devbrackets.android.exomedia.listener.OnPreparedListener;

public class VideoView extends FrameLayout {

    final android.widget.VideoView player;
    private final VideoControls videoControls;
    private OnPreparedListener preparedListener;
    private OnCompletionListener completionListener;

    public VideoView(Context context) {
        this(context, null);
    }

    public VideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        player = new android.widget.VideoView(context);
        addView(player, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        videoControls = new VideoControls(context, this);
        addView(videoControls, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        player.setOnClickListener(v -> videoControls.toggle());
        player.setOnPreparedListener(mediaPlayer -> {
            videoControls.onPrepared();
            if (preparedListener != null) preparedListener.onPrepared();
        });
        player.setOnCompletionListener(mediaPlayer -> {
            videoControls.updatePlayState();
            if (completionListener != null) completionListener.onCompletion();
        });
    }

    public VideoControls getVideoControls() {
        return videoControls;
    }

    public void setVideoURI(Uri uri) {
        player.setVideoURI(uri);
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        preparedListener = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        completionListener = listener;
    }

    public boolean isPlaying() {
        return player.isPlaying();
    }

    public void start() {
        player.start();
        videoControls.updatePlayState();
    }

    public void pause() {
        player.pause();
        videoControls.updatePlayState();
    }

    /** Stops and releases the loaded video; setVideoURI loads one again. */
    public void stopPlayback() {
        player.stopPlayback();
        videoControls.updatePlayState();
    }
}
