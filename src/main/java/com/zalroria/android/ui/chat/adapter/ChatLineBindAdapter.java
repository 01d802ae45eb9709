package com.zalroria.android.ui.chat.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.chat.model.ChatGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's chat groups offered for binding to a LINE group; a tap hands on the group id.
 */
public class ChatLineBindAdapter extends RecyclerView.Adapter<ChatLineBindAdapter.ViewHolder> {

    private final List<ChatGroup> groups = new ArrayList<>();
    private OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void replaceItems(List groups) {
        this.groups.clear();
        this.groups.addAll(groups);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return groups.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_chat_group, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ChatGroup group = groups.get(position);
        group.loadAvatar(holder.head);
        holder.name.setText(group.getDisplayName());
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final ImageView head;
        final TextView name;

        ViewHolder(View itemView) {
            super(itemView);
            head = itemView.findViewById(R.id.head);
            name = itemView.findViewById(R.id.name);
            itemView.findViewById(androidx.media.R.id.text).setVisibility(View.GONE);
            itemView.findViewById(R.id.unread).setVisibility(View.GONE);
            itemView.findViewById(R.id.check).setVisibility(View.GONE);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION || listener == null) return;
            listener.onItemClick(groups.get(position).getGroupId());
        }
    }

    public interface OnItemClickListener {
        void onItemClick(String groupId);
    }
}
