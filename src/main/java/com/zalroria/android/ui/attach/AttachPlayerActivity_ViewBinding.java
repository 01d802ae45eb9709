/*
 * Butter Knife binding that assigns the activity's video view and clears it on unbind. unbind may
 * run only once; a second call throws IllegalStateException because target is already null.
 */
package com.zalroria.android.ui.attach;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.devbrackets.android.exomedia.ui.widget.VideoView;
import com.zalroria.android.cmu.R;

public class AttachPlayerActivity_ViewBinding implements Unbinder {
    private AttachPlayerActivity target;

    @UiThread
    public AttachPlayerActivity_ViewBinding(AttachPlayerActivity target, View source) {
        this.target = target;

        target.mVideoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'mVideoView'", VideoView.class);
    }

    @Override
    public void unbind() {
        AttachPlayerActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mVideoView = null;
    }
}
