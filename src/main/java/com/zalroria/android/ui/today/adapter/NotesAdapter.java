package com.zalroria.android.ui.today.adapter;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.chat.model.ChatNotes;

/**
 * New chat notes on the today page.
 */
public class NotesAdapter extends TodayAdapter<ChatNotes.Bean> {

    public NotesAdapter() {
        super(R.layout.adapter_today_notes);
    }

    public void setOnNoteClickListener(OnItemClickListener<ChatNotes.Bean> listener) {
        setOnItemClickListener(listener);
    }

    public void setItems(ChatNotes notes) {
        setItems(notes.getList());
    }

    @Override
    void bind(ViewHolder holder, ChatNotes.Bean item) {
        holder.mTitle.setText(item.getPublishName());
        holder.mSubtitle.setText(item.getContent());
        holder.mTime.setText(item.getTimeText());
    }
}
