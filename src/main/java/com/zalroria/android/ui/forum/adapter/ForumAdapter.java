/*
 * Lists forums grouped by section. setData flattens each Forum into a header row with its name,
 * followed by the entries of its web list, with a divider row between sections. All rows share one
 * untyped list, and each row's Java type decides its view type, holder and binding. A tap on an
 * entry row passes that entry to the listener as a Forum.
 */
package com.zalroria.android.ui.forum.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalroria.android.cmu.R;
import com.zalroria.android.custom.recyclerview.holder.DividerHolder;
import com.zalroria.android.custom.recyclerview.holder.HeaderHolder;
import com.zalroria.android.ui.forum.model.Forum;

import java.util.ArrayList;
import java.util.List;

public class ForumAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // Mixed rows: String = header, Integer = divider, Forum = item
    private List items = new ArrayList<>();

    private OnItemClickListener listener;

    /**
     * A header already in the list is skipped. A second Forum with the same name therefore adds no
     * header or divider, and its entries follow straight after the previous ones.
     */
    private void addHeader(String header) {
        if (items.contains(header)) {
            return;
        }
        // There is no divider before the first header. Forums A with two entries and B with one
        // give: A, e1, e2, divider, B, e3.
        if (items.size() > 0) {
            // Adds the boxed Integer 1 as the divider marker. getItemViewType only checks that a
            // row is an Integer.
            items.add(1);
        }
        items.add(header);
    }

    private void addForum(Forum forum) {
        addHeader(forum.getName());
        items.addAll(forum.getForumWebList());
    }

    public void setData(List data) {
        items.clear();
        // The unchecked cast assumes every element is a Forum. Any other type throws
        // ClassCastException here.
        for (Forum forum : (List<Forum>) data) {
            addForum(forum);
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Any row that is not a String or an Integer is treated as an entry and cast to Forum when
        // bound or clicked.
        if (items.get(position) instanceof String) {
            return 0;
        } else if (items.get(position) instanceof Integer) {
            return 1;
        }
        return 2;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case 0:
                ((HeaderHolder) holder).setText(items.get(position).toString());
                break;
            // Divider rows have nothing to bind.
            case 1:
                break;
            case 2:
                Forum forum = (Forum) items.get(position);
                ViewHolder viewHolder = (ViewHolder) holder;
                viewHolder.title.setText(forum.getFwName());
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0:
                return HeaderHolder.create(parent);
            case 1:
                return DividerHolder.create(parent);
        }
        // Any view type other than 0 and 1 gets an entry row.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_forum, parent, false));
    }

    public interface OnItemClickListener {
        void onItemClick(Forum forum);
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(androidx.media.R.id.title)
        TextView title;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getLayoutPosition maps the tapped row back into items. A listener must be set before
            // any entry is tapped.
            listener.onItemClick((Forum) items.get(getLayoutPosition()));
        }
    }

}
