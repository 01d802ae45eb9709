/*
 * Lists chat users sorted by name, each row showing the user's name and avatar, and passes a
 * tapped user to the listener. setUsers copies the input, sorts the copy and refreshes the whole
 * list.
 */
package com.zalroria.android.ui.chat.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.chat.model.ChatUser;

import java.util.ArrayList;
import java.util.List;

public class ChatReadAdapter extends RecyclerView.Adapter<ChatReadAdapter.ViewHolder> {

    private List<ChatUser> users = new ArrayList<>();
    private OnItemClickListener listener;


    public ChatReadAdapter() {

    }

    public void setUsers(List<ChatUser> users) {
        this.users.clear();
        this.users.addAll(users);
        // Sorting only the internal copy leaves the caller's list order untouched. Row positions
        // follow the sorted order, and the click handler indexes that same order.
        ChatUser.Sorter.sortByName(this.users);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ViewHolder h, int i) {
        ChatUser u = users.get(i);
        h.name.setText(u.getName());
        // The user object draws its own avatar into the row's image view.
        u.displayAvatar(h.head);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_chat_read, parent, false);
        return new ViewHolder(v);
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    public interface OnItemClickListener {
        void onUserClick(ChatUser user);
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.head) ImageView head;
        @BindView(R.id.name) TextView name;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getLayoutPosition maps the tap back into the sorted list; a listener must be set
            // before any row is tapped.
            listener.onUserClick(users.get(getLayoutPosition()));
        }
    }

}
