/*
 * Builds one flat, mixed list for a RecyclerView out of topics: area headers, Integer divider
 * markers and board entries, with each row type chosen by the entry's runtime class. setTopics
 * fills the list through addTopic and addArea. The RecyclerView then calls getItemViewType,
 * onCreateViewHolder and onBindViewHolder for each position. Tapping a board row stamps its read
 * time, redraws the row and passes it to the listener. Tapping an area header's add icon opens
 * topic creation for that area's id.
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
import butterknife.OnClick;

import com.zalroria.android.App;
import com.zalroria.android.cmu.R;
import com.zalroria.android.custom.recyclerview.holder.DividerHolder;
import com.zalroria.android.ui.topic.TopicCreateActivity;
import com.zalroria.android.ui.topic.model.Topic;
import com.zalroria.android.ui.topic.model.TopicArea;

import java.util.ArrayList;
import java.util.List;

public class TopicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Raw list holding TopicArea, Integer and Topic entries side by side; getItemViewType tells
     * them apart with instanceof.
     */
    private List items = new ArrayList();
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(Topic topic);
    }

    /**
     * Rebuilds the whole list and redraws it all at once. Each topic adds its area header, at most
     * once per distinct area, followed by its boards (forumWebAppList), the rows bound as Topic. For
     * example, two topics in one area give header, first boards, second boards.
     */
    public void setTopics(List<Topic> topics) {
        items.clear();
        for (Topic topic : topics) {
            addTopic(topic);
        }
        notifyDataSetChanged();
    }

    /**
     * The header goes in before the topic's entries. For areas X, Y, X, the third topic's entries
     * are appended at the end after Y's, with no new header.
     */
    private void addTopic(Topic topic) {
        addArea(TopicArea.fromTopic(topic));
        items.addAll(topic.getTopicList());
    }

    private void addArea(TopicArea topicArea) {
        // List.contains compares with TopicArea.equals and scans the whole list on each call.
        if (items.contains(topicArea)) {
            return;
        }
        // An Integer entry is a divider between two areas
        if (items.size() > 0) {
            // Only the Integer type matters; the value 1 is never read. No divider goes before the
            // first header, so two areas X and Y give X, entries, 1, Y, entries.
            items.add(1);
        }
        items.add(topicArea);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // 0 means area header, 1 means divider and 2 means board row; onCreateViewHolder and
        // onBindViewHolder switch on the same numbers.
        if (items.get(position) instanceof TopicArea) {
            return 0;
        } else if (items.get(position) instanceof Integer) {
            return 1;
        } else {
            return 2;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Type 1 has no case here, so divider rows get nothing bound.
        switch (getItemViewType(position)) {
            case 0: {
                AreaHolder areaHolder = (AreaHolder) holder;
                TopicArea topicArea = (TopicArea) items.get(position);
                // Each area decides whether its add icon shows.
                areaHolder.add.setVisibility(topicArea.getAddVisibility());
                areaHolder.name.setText(topicArea.getName());
                break;
            }
            case 2: {
                Topic topic = (Topic) items.get(position);
                ViewHolder viewHolder = (ViewHolder) holder;
                topic.loadHeadImage(viewHolder.icon);
                topic.showStatusIcon(viewHolder.state);
                viewHolder.date.setText(topic.getLastReplyText());
                viewHolder.title.setText(topic.getFwName());
                viewHolder.topic.setText(topic.getFwCount());
                viewHolder.reply.setText(topic.getFwReCount());
                break;
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0:
                return new AreaHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_topic_area, parent, false));
            case 1:
                return DividerHolder.create(parent);
            default:
                // Any type other than 0 and 1, which here means 2, gets a board row.
                return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_topic, parent, false));
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(androidx.media.R.id.icon)
        ImageView icon;
        @BindView(com.zalroria.android.cmu.R.id.state)
        ImageView state;
        @BindView(androidx.media.R.id.title)
        TextView title;
        @BindView(com.zalroria.android.cmu.R.id.topic)
        TextView topic;
        @BindView(com.zalroria.android.cmu.R.id.reply)
        TextView reply;
        @BindView(com.zalroria.android.cmu.R.id.date)
        TextView date;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The layout position indexes items directly, because entries and displayed rows line
            // up one to one.
            Topic topic = (Topic) items.get(getLayoutPosition());
            topic.setReadDate(System.currentTimeMillis());
            // The row is rebound from the updated Topic before the listener is told.
            notifyItemChanged(getLayoutPosition());
            onItemClickListener.onItemClick(topic);
        }
    }

    class AreaHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.name)
        TextView name;
        @BindView(androidx.appcompat.R.id.add)
        ImageView add;

        AreaHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(androidx.appcompat.R.id.add)
        public void onAdd() {
            // Only header rows carry this icon, so this position holds a TopicArea. Its id goes to
            // TopicCreateActivity, started from the activity that App reports as in the
            // foreground.
            TopicArea area = (TopicArea) items.get(getLayoutPosition());
            TopicCreateActivity.start(App.getForegroundActivity(), area.getId());
        }
    }
}
