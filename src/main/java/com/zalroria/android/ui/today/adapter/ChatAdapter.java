package com.zalroria.android.ui.today.adapter;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.chat.model.ChatGroup;

/**
 * Chats with recent messages on the today page.
 */
public class ChatAdapter extends TodayAdapter<ChatGroup> {

    public ChatAdapter() {
        super(R.layout.adapter_today_chat);
    }

    @Override
    void bind(ViewHolder holder, ChatGroup item) {
        holder.mTitle.setText(item.getDisplayName());
        holder.mSubtitle.setText(item.getLastConText());
        holder.mTime.setText(item.getLastConDateText());
    }
}
