/*
 * Shows a chat transcript in a RecyclerView, one row per AiMessage from a list the caller owns.
 * getItemViewType returns 1 for messages whose role is user and 2 for all others.
 * onCreateViewHolder inflates a different layout for each type, and onBindViewHolder sets user
 * text as plain text while replies are rendered as markdown through a Markwon instance that is
 * built on first holder creation.
 */
package com.zalroria.android.ui.ai.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.ai.model.AiMessage;

import io.noties.markwon.Markwon;

import java.util.List;

public class AiChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held by reference, so the caller adds messages to this same list and must notify the adapter
     * itself; every element is cast to AiMessage.
     */
    private final List items;
    private Markwon markwon;

    public AiChatAdapter(List items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    // 1 = message typed by the user, 2 = server reply rendered as markdown
    @Override
    public int getItemViewType(int position) {
        AiMessage message = (AiMessage) items.get(position);
        return message.isUser() ? 1 : 2;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AiHolder aiHolder = (AiHolder) holder;
        AiMessage message = (AiMessage) items.get(position);
        int type = getItemViewType(position);
        if (type == 2) {
            markwon.setMarkdown(aiHolder.messageText, message.getContent());
        } else {
            aiHolder.messageText.setText(message.getContent());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The Markwon instance is created once, here, because a Context is first available through
        // the parent; binding a reply uses it, so binding depends on a holder having been created
        // first.
        if (markwon == null) {
            markwon = Markwon.create(parent.getContext());
        }
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == 1) {
            return new AiHolder(inflater.inflate(R.layout.adapter_ai_content_mine, parent, false));
        } else {
            return new AiHolder(inflater.inflate(R.layout.adapter_ai_content_server, parent, false));
        }
    }

    static class AiHolder extends RecyclerView.ViewHolder {
        TextView messageText;

        AiHolder(View itemView) {
            super(itemView);
            messageText = itemView.findViewById(androidx.media.R.id.text);
        }
    }
}
