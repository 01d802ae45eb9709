/*
 * Lists the groups that a search returns. search parses a reply string with ChatResponse, replaces
 * all items with the groups of its first payload and refreshes the list. Rows reuse the
 * recent-chat layout, but only the name, last text, date and avatar are filled in. A click hands
 * the row's ChatGroup to the listener.
 */
package com.zalroria.android.ui.chat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.chat.model.ChatGroup;
import com.zalroria.android.ui.chat.model.ChatResponse;

import java.util.ArrayList;
import java.util.List;

public class ChatSearchAdapter extends RecyclerView.Adapter<ChatSearchAdapter.ViewHolder> {

    private List items;
    private OnItemClickListener clickListener;

    public ChatSearchAdapter() {
        items = new ArrayList<>();
    }

    public void setClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ChatGroup group = (ChatGroup) items.get(position);

        holder.name.setText(group.getDisplayName());
        holder.text.setText(group.getLastConText());
        holder.date.setText(group.getLastConDateFormatted());
        // The layout's info, unread and check views are never touched here, so they keep the state
        // that the layout gives them.
        holder.date.setVisibility(View.VISIBLE);
        group.loadAvatar(holder.head);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View view = LayoutInflater.from(context)
                .inflate(R.layout.adapter_chat_recent, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void search(String response) {
        // Each search replaces all earlier results. The search's reply goes straight to
        // ChatResponse.parse, and only the first payload's groups are listed.
        items.clear();
        //添加搜索群组
        items.addAll(ChatResponse.parse(response)
                .getFirstPayload().getGroupInfo());

        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.head)
        ImageView head;
        @BindView(R.id.name)
        TextView name;
        @BindView(androidx.media.R.id.text)
        TextView text;
        @BindView(R.id.date)
        TextView date;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The layout position indexes items directly. clickListener must be set before a row
            // is clicked, as it is used without a null check.
            ChatGroup group = (ChatGroup) items.get(getLayoutPosition());
            clickListener.onItemClick(group);
        }

    }

    public interface OnItemClickListener {

        void onItemClick(ChatGroup group);
    }

}
