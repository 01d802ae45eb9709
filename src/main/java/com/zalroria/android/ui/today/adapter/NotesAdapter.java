package com.zalroria.android.ui.today.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.chat.model.ChatNotes;

import java.util.ArrayList;
import java.util.List;

/**
 * New chat notes on the today page.
 */
public class NotesAdapter extends RecyclerView.Adapter<NotesAdapter.ViewHolder> {

    public interface OnNoteClickListener {
        void onNoteClick(ChatNotes.Bean bean);
    }

    private final List<ChatNotes.Bean> items = new ArrayList<>();
    private OnNoteClickListener listener;

    public void setOnNoteClickListener(OnNoteClickListener listener) {
        this.listener = listener;
    }

    public void setItems(ChatNotes notes) {
        this.items.clear();
        this.items.addAll(notes.getList());
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_today_notes, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ChatNotes.Bean item = items.get(position);
        holder.mTitle.setText(item.getPublishName());
        holder.mSubtitle.setText(item.getContent());
        holder.mTime.setText(item.getTimeText());
        holder.itemView.setOnClickListener(view -> {
            if (listener != null) listener.onNoteClick(item);
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView mTitle;
        final TextView mSubtitle;
        final TextView mTime;

        ViewHolder(View view) {
            super(view);
            mTitle = view.findViewById(R.id.title);
            mSubtitle = view.findViewById(R.id.subtitle);
            mTime = view.findViewById(R.id.time);
        }
    }
}
