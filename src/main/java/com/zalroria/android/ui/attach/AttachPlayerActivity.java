/*
 * Plays one video attachment full screen and hides the system bars whenever the controls hide. The
 * source is the "url" extra if present, otherwise a local copy of the attachment, otherwise its
 * thumbnail URL. The view's tag acts as an autoplay flag: true makes onPrepared start playback,
 * while onCompletion clears it and reloads the same URI so the video is ready again without
 * starting. Playback paused by onStop resumes on the next onStart.
 */
package com.zalroria.android.ui.attach;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.devbrackets.android.exomedia.listener.OnCompletionListener;
import com.devbrackets.android.exomedia.listener.OnPreparedListener;
import com.devbrackets.android.exomedia.listener.VideoControlsVisibilityListener;
import com.devbrackets.android.exomedia.ui.widget.VideoControls;
import com.devbrackets.android.exomedia.ui.widget.VideoView;
import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.attach.model.AttachFile;
import com.zalroria.android.utils.FileUtil;
import com.zalroria.android.utils.ResUtil;
import com.zalroria.android.utils.Utils;

import java.io.File;

public class AttachPlayerActivity extends AppCompatActivity implements VideoControlsVisibilityListener, OnPreparedListener, OnCompletionListener {

    @BindView(R.id.videoView)
    VideoView mVideoView;

    /**
     * Set only when onStop paused a video that was playing, and cleared once onStart resumes it.
     */
    private boolean wasPlaying;

    private VideoControls videoControls;
    private Uri videoUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, and the view must be bound before
        // prepareVideo and setupControls use mVideoView.
        setContentView(R.layout.activity_attach_video);
        ResUtil.setTranslucentStatusBar(this);
        Utils.hideSystemUi(this);
        ButterKnife.bind(this);
        prepareVideo();
        setupControls();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mVideoView.isPlaying()) {
            wasPlaying = true;
            mVideoView.pause();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (wasPlaying) {
            mVideoView.start();
            wasPlaying = false;
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The system bars are hidden again each time the window regains focus.
        if (hasFocus) Utils.hideSystemUi(this);
    }

    private String getAttachExtra() {
        return getIntent().getStringExtra("attach");
    }

    private String getUrlExtra() {
        return getIntent().getStringExtra("url");
    }

    /** Resolves the video URI from local cache or remote URL. */
    private void resolveVideoUri() {
        Uri uri;
        // An empty or missing url falls through to the attachment JSON.
        if (!TextUtils.isEmpty(getUrlExtra())) {
            uri = Uri.parse(getUrlExtra());
        } else {
            AttachFile attachFile = AttachFile.fromJson(getAttachExtra());
            // A file found under the attachment's file name plays from disk; otherwise the
            // thumbnail URL is used as a remote source.
            File cacheFile = FileUtil.findExistingFile(attachFile.getFileName());
            uri = cacheFile != null ? Uri.fromFile(cacheFile) : Uri.parse(attachFile.getThumbnailUrl());
        }
        videoUri = uri;
    }

    private void setupControls() {
        videoControls = mVideoView.getVideoControls();
        videoControls.setVisibilityListener(this);
    }

    @Override
    public void onPrepared() {
        if (mVideoView.getTag().equals(true)) {
            // The controls hide 250 ms after the first start, and the hide delay is then set to
            // 2000 ms.
            videoControls.hideDelayed(250);
            videoControls.setHideDelay(2000);
            mVideoView.start();
        }
    }

    @Override
    public void onControlsHidden() {
        Utils.hideSystemUi(this);
    }

    private void prepareVideo() {
        resolveVideoUri();
        loadVideo();
    }

    private void loadVideo() {
        // The tag is set before the URI so that the first prepare starts playback.
        mVideoView.setTag(true);
        mVideoView.setVideoURI(videoUri);
        mVideoView.setOnPreparedListener(this);
        mVideoView.setOnCompletionListener(this);
    }

    @Override
    public void onCompletion() {
        mVideoView.stopPlayback();
        mVideoView.setTag(false);
        mVideoView.setVideoURI(videoUri);
    }

    @Override
    public void onControlsShown() {
        Utils.showSystemUi(this);
    }
}
