/*
 * Shows a message's payload text in a single text view, below the date label that BaseHolder.bind
 * handles.
 */
package com.zalroria.android.ui.chat.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalroria.android.ui.chat.model.ChatMessage;

public class ActionHolder extends BaseHolder {
    @BindView(androidx.media.R.id.text)
    TextView text;

    @Override
    protected void bindContent(ChatMessage message) {
        text.setText(message.getPayload().getChatMessage());
    }

    public ActionHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
