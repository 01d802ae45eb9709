/*
 * Base for message rows that carry a sender and read status. bindContent stores the message and
 * payload, fills the read count and the sender's name and avatar when those optional views exist,
 * and then calls the subclass's bindDetails. The stored message and payload are what later tap,
 * dialog and info handlers act on, so they follow the most recent bind.
 */
package com.zalroria.android.ui.ras.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.afollestad.materialdialogs.MaterialDialog;
import com.zalroria.android.App;
import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.attach.AttachUtil;
import com.zalroria.android.ui.chat.model.ChatUser;
import com.zalroria.android.ui.ras.adapter.MessageAdapter;
import com.zalroria.android.ui.ras.bean.Message;
import com.zalroria.android.ui.ras.bean.Payload;

abstract class MessageHolder extends BaseHolder {
    /**
     * These three views may be absent from a layout, so each is checked for null before use.
     */
    @BindView(R.id.name)
    @Nullable
    TextView name;
    @BindView(R.id.read)
    @Nullable
    TextView read;
    @BindView(R.id.head)
    @Nullable
    ImageView head;
    protected Message message;
    protected MessageAdapter adapter;
    /**
     * Set on each bind and read by onInfo to build the readers data.
     */
    private Payload payload;

    private void onMenuItemSelected(MaterialDialog dialog, View itemView, int position, CharSequence text) {
        // Position 0 maps to action 1000 and position 1 to action 1001; other positions do
        // nothing. This order must match the items in R.array.select_ras_file.
        switch (position) {
            case 0:
                attachFile(1000);
                break;
            case 1:
                attachFile(1001);
                break;
        }
    }

    private void bindPayload(Payload cur) {
        if (read != null) {
            // The read count is computed against the adapter's user list.
            read.setText(cur.getReadCount(adapter.getUsers()));
        }
        // The name and avatar are set only when both views exist.
        if (name != null && head != null) {
            name.setText(cur.getFrom().getName());
            ChatUser.loadAvatar(head, cur.getFrom().getAccount());
        }
    }

    protected abstract void bindDetails();

    @Override
    protected void bindContent(Payload cur) {
        message = cur.getMessage();
        payload = cur;
        bindPayload(cur);
        bindDetails();
    }

    /**
     * The action runs against the current foreground activity rather than this view's context.
     */
    void attachFile(int action) {
        AttachUtil.handleAction(App.getForegroundActivity(), message.toAttachFile(), action);
    }

    void showSelectDialog() {
        new MaterialDialog.Builder(App.getForegroundActivity())
                .items(R.array.select_ras_file)
                .itemsCallback(this::onMenuItemSelected)
                .show();
    }

    @OnClick(androidx.media.R.id.info)
    @Optional
    public void onInfo() {
        // Fires only when a read count has been shown, that is, when the text is non-empty. It
        // passes the readers data built from the adapter's users to the adapter's listener.
        if (read != null && read.getText().length() > 0) {
            adapter.getListener().onItemClick(payload.getReadersJson(adapter.getUsers()));
        }
    }

    MessageHolder(View itemView, MessageAdapter adapter) {
        super(itemView);
        // adapter is stored here because bindPayload and onInfo read it during later binds.
        this.adapter = adapter;

        ButterKnife.bind(this, itemView);
    }
}
