/*
 * Shows a plain list of chat users, each row with avatar and name, and reports the tapped row's
 * user to the OnItemClickListener. setUsers replaces the whole list and rebinds every row.
 */
package com.zalroria.android.ui.chat.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.chat.model.ChatUser;

import java.util.ArrayList;
import java.util.List;

public class ChatMentionsAdapter extends RecyclerView.Adapter<ChatMentionsAdapter.ViewHolder> {

    private OnItemClickListener onItemClickListener;
    /**
     * setUsers clears this list and adds the caller's elements, so later adds or removals on the
     * caller's list do not reach the adapter.
     */
    private List users = new ArrayList<>();

    public void setUsers(List mentions) {
        users.clear();
        users.addAll(mentions);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        ChatUser user = (ChatUser) users.get(position);
        viewHolder.name.setText(user.getName());
        user.displayAvatar(viewHolder.head);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_chat_mentions, parent, false));
    }

    public interface OnItemClickListener {
        void onItemClick(ChatUser user);
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.head)
        ImageView head;
        @BindView(R.id.name)
        TextView name;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getLayoutPosition selects the row as last laid out. The listener is called without a
            // null check, so it must be set before any tap.
            onItemClickListener.onItemClick((ChatUser) users.get(getLayoutPosition()));
        }
    }

}
