/*
 * Keeps an editable list of topic masters for a RecyclerView. setMasters replaces the list,
 * addMaster appends without duplicates, and each row's remove icon deletes that row's entry.
 * buildResultIntent hands the final list back as JSON. Each row shows the given name and an avatar
 * loaded by ChatUser from getCn().
 */
package com.zalroria.android.ui.topic.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.chat.model.ChatUser;
import com.zalroria.android.ui.topic.model.TopicMaster;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class TopicMasterAdapter extends RecyclerView.Adapter<TopicMasterAdapter.ViewHolder> {
    private List masters = new ArrayList();

    /**
     * Copies the entries, so the caller's list stays separate, then redraws every row.
     */
    public void setMasters(List masters) {
        this.masters.clear();
        this.masters.addAll(masters);
        notifyDataSetChanged();
    }

    /**
     * A master that is already in the list (by equals) is skipped. Nothing is notified here: the
     * caller adds all picked masters, then refreshes the list once.
     */
    public void addMaster(TopicMaster topicMaster) {
        if (masters.contains(topicMaster)) {
            return;
        }
        masters.add(topicMaster);
    }

    public Intent buildResultIntent() {
        Intent intent = new Intent();
        // Gson writes the whole list as one JSON array under the extra key "master", and the
        // receiver reads it back from that key.
        intent.putExtra("master", new Gson().toJson(masters));
        return intent;
    }

    @Override
    public int getItemCount() {
        return masters.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        TopicMaster topicMaster = (TopicMaster) masters.get(position);
        // Each row shows the master's given name, and its avatar is loaded by ChatUser from the
        // getCn value.
        holder.name.setText(topicMaster.getGivenName());
        ChatUser.loadAvatar(holder.head, topicMaster.getCn());
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_topic_master, parent, false));
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.head)
        ImageView head;
        @BindView(R.id.name)
        TextView name;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.remove)
        public void onRemove() {
            // Drops the entry at this row's position and animates just that row out; the rows
            // below move up by one.
            masters.remove(getLayoutPosition());
            notifyItemRemoved(getLayoutPosition());
        }
    }
}
