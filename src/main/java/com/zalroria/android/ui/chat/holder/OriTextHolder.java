/*
 * Shows a fixed line of text for one kind of chat message, worded differently when the current
 * user sent it.
 */
package com.zalroria.android.ui.chat.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.chat.model.ChatMessage;
import com.zalroria.android.utils.ResUtil;

public class OriTextHolder extends BaseHolder {

    @BindView(androidx.media.R.id.text)
    TextView text;

    @Override
    protected void bindContent(ChatMessage message) {
        // Messages from others put the sender's name into the format string, while own messages
        // use the plain resource.
        if (message.isSelfSender()) {
            text.setText(R.string.chat_message_type_ori_text_mine);
        } else {
            text.setText(ResUtil.getString(R.string.chat_message_type_ori_text_other, message.getFrom().getName()));
        }
    }

    public OriTextHolder(View itemView) {
        super(itemView);

        ButterKnife.bind(this, itemView);
    }
}
