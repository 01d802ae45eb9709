/*
 * Paged list of forum subjects built on LoadAdapter. createItemViewHolder and bindItem override
 * its hooks for item rows, and this class owns the row list that getItems returns. addFooter
 * appends an Integer marker row, clear empties the list, and setData replaces all rows. Item rows
 * show the author, subject, reply text, forum name and update badge. A tap passes the row's
 * ForumSubject to the listener.
 */
package com.zalroria.android.ui.forum.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalroria.android.cmu.R;
import com.zalroria.android.custom.recyclerview.adapter.LoadAdapter;
import com.zalroria.android.ui.forum.model.ForumSubject;

import java.util.ArrayList;
import java.util.List;

public class ForumSubjectAdapter extends LoadAdapter {

    private List items;
    /**
     * Fixed at construction and passed to getDisplayName on every bind.
     */
    private boolean responseMode;

    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(ForumSubject item);
    }

    public ForumSubjectAdapter(boolean responseMode) {
        this.responseMode = responseMode;
        items = new ArrayList<>();
    }

    @Override
    public void addFooter() {
        // The footer is the boxed Integer 3 appended after the items. notifyItemInserted gets the
        // new last index: 10 items become 11 rows, with the footer at index 10.
        items.add(3);
        notifyItemInserted(items.size() - 1);
    }

    @Override
    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public List getItems() {
        // Returns the live list, not a copy, so changes made through it show up in this adapter's
        // rows.
        return items;
    }

    public void setData(List data) {
        items.clear();
        // Replaces every row, including any footer marker that was in the list.
        items.addAll(data);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_forum_subject, parent, false));
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, Object object) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // Cast to ForumSubject, so only subject objects may reach bindItem.
        ForumSubject item = (ForumSubject) object;
        item.loadAvatar(viewHolder.head);
        item.bindUpdateBadge(viewHolder.update);
        // responseMode only changes the display name. ForumSubjectActivity passes false.
        viewHolder.name.setText(item.getDisplayName(responseMode));
        viewHolder.title.setText(item.getSubject());
        viewHolder.reply.setText(item.getReplyText());
        viewHolder.type.setText(item.getForumName());
        // Visibility comes from the model, so the forum name can be hidden for each subject
        // separately.
        viewHolder.type.setVisibility(item.getForumVisibility());
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.head)
        ImageView head;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.reply)
        TextView reply;
        @BindView(androidx.media.R.id.title)
        TextView title;
        @BindView(R.id.type)
        TextView type;
        @BindView(R.id.update)
        TextView update;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Casts the tapped row to ForumSubject. A listener must be set before a row is tapped.
            listener.onItemClick((ForumSubject) items.get(getLayoutPosition()));
        }
    }

}
