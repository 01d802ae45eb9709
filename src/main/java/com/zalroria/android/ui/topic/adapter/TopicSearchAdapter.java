/*
 * Lists topic search results. Each TopicContent row shows the author name, the getFwName text in
 * the type field, the subject and an avatar, and tapping a row passes that entry to the listener.
 * setContents replaces the whole list and redraws it.
 */
package com.zalroria.android.ui.topic.adapter;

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
import com.zalroria.android.ui.topic.model.TopicContent;
import com.zalroria.android.utils.ImageUtil;

import java.util.ArrayList;
import java.util.List;

public class TopicSearchAdapter extends RecyclerView.Adapter<TopicSearchAdapter.ViewHolder> {
    private List contents = new ArrayList();
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(TopicContent topicContent);
    }

    /**
     * The entries are copied into this adapter's own list; an empty list clears the results.
     */
    public void setContents(List contents) {
        this.contents.clear();
        this.contents.addAll(contents);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return contents.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        TopicContent topicContent = (TopicContent) contents.get(position);
        holder.name.setText(topicContent.getFname());
        holder.type.setText(topicContent.getFwName());
        holder.title.setText(topicContent.getSubject());
        // ImageUtil loads the avatar into the head view from the value that getAvatar returns.
        ImageUtil.loadAvatar(holder.head, topicContent.getAvatar());
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_topic_search, parent, false));
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.head)
        ImageView head;
        @BindView(R.id.name)
        TextView name;
        @BindView(androidx.media.R.id.title)
        TextView title;
        @BindView(R.id.type)
        TextView type;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The whole row is the tap target, and onClick finds the entry by its layout position.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Reports the entry at this row's position to the listener.
            onItemClickListener.onItemClick((TopicContent) contents.get(getLayoutPosition()));
        }
    }
}
