/*
 * Shows a message's text in a single view. A tap on it opens the chat request screen with the
 * message's string form, but only for messages from others and outside select mode. A long press
 * opens the action dialog unless select mode is on.
 */
package com.zalroria.android.ui.chat.holder;

import android.view.View;
import android.widget.TextView;

import androidx.media.R;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.zalroria.android.App;
import com.zalroria.android.ui.chat.ChatRequestActivity;
import com.zalroria.android.ui.chat.adapter.ChatContentAdapter;
import com.zalroria.android.ui.chat.model.ChatPayload;

public class WindowHolder extends MessageHolder {

    @BindView(R.id.text)
    TextView text;

    @Override
    protected void bindPayload(ChatPayload payload) {
        text.setText(payload.getChatMessage());
    }

    @OnClick(R.id.text)
    public void onClick() {
        // Admins also toggle the selection check; that toggle and the launch below are checked
        // independently.
        if (isAdmin()) {
            check.performClick();
        }
        if (!isSelectMode() && !message.isSelfSender()) {
            ChatRequestActivity.launch(App.getForegroundActivity(), message.toString());
        }
    }

    @OnLongClick(R.id.text)
    public boolean onLongClick() {
        if (isSelectMode()) {
            return false;
        }
        showActionDialog(message);
        return true;
    }

    public WindowHolder(View itemView, ChatContentAdapter adapter) {
        super(itemView, adapter);

        ButterKnife.bind(this, itemView);
    }
}
