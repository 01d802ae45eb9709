package com.zalroria.android.ui.chat.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.zalroria.android.cmu.R;
import com.zalroria.android.custom.audio.AudioPlayer;
import com.zalroria.android.ui.chat.adapter.ChatContentAdapter;
import com.zalroria.android.ui.chat.model.ChatMessage;
import com.zalroria.android.ui.chat.model.ChatPayload;
import com.zalroria.android.utils.DateTime;

public class AudioHolder extends MessageHolder {
    @BindView(R.id.action)
    ImageView action;
    @BindView(R.id.duration)
    TextView duration;

    private void togglePlayback() {
        // The paused flag is set just before bind, so taps are ignored until the player clears it.
        if (AudioPlayer.getInstance().isPaused()) {
            return;
        }
        if (AudioPlayer.getInstance().getMediaPlayer() != null) {
            // 停止之前对话播放
            stopOtherPlaying();
        }
        boolean playing = message.getPayload().isPlaying();
        if (playing) {
            stopPlayback(message, getLayoutPosition());
        } else {
            message.getPayload().setLoading(true);
            refreshItem(getLayoutPosition());
            AudioPlayer.getInstance().setPaused(true);
            AudioPlayer.getInstance().bind(this, message);
        }
    }

    private void refreshItem(int position) {
        adapter.notifyItemChanged(position);
    }

    private void stopPlayback(ChatMessage message, int position) {
        AudioPlayer.getInstance().pausePlayback();
        ChatPayload payload = message.getPayload();
        payload.setPlaying(false);
        refreshItem(position);
    }

    private void stopOtherPlaying() {
        // Walks from the last index down. Every other item marked as playing is stopped and its
        // row is refreshed.
        for (int i = adapter.getMessages().size() - 1; i >= 0; i--) {
            ChatMessage message = getMessage(i);
            if (i != getLayoutPosition() && (message.getPayload().isPlaying())) {
                stopPlayback(message, i);
            }
        }
    }

    @Override
    protected void bindPayload(ChatPayload payload) {
        action.setImageResource(payload.getIconRes());
        if (payload.isPlaying()) {
            duration.setText(DateTime.formatMillis(payload.getProgress(), "mm:ss"));
        } else {
            long audioLength = payload.getDuration();
            // A duration of 0 or less shows "--:--".
            if (audioLength > 0) {
                duration.setText(DateTime.formatMillis(payload.getDuration(), "mm:ss"));
            } else {
                duration.setText("--:--");
            }
        }
    }

    public void refreshMessage(ChatMessage message) {
        refreshItem(adapter.getMessages().indexOf(message));
    }

    public AudioHolder(View itemView, ChatContentAdapter adapter) {
        super(itemView, adapter);
        ButterKnife.bind(this, itemView);
    }

    @OnClick(R.id.audio_frame)
    public void onClick() {
        // Owner taps do nothing, even in select mode.
        if (isOwner()) {
            return;
        }
        if (isSelectMode()) {
            check.performClick();
        } else {
            togglePlayback();
        }
    }

    @OnLongClick(R.id.audio_frame)
    public boolean onLongClick() {
        if (isSelectMode()) {
            return false;
        }
        showActionDialog(message);
        return true;
    }
}
