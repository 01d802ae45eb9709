/*
 * Shows a thread as a list: the first post, then one row giving the reply count, then the
 * remaining posts. setItems copies the posts and inserts the count as an Integer. Whether a row is
 * an Integer decides between the reply-count layout and the post layout. Post rows load the
 * avatar, fill in sender, date, subject and text, and attach the post's files through AttachView,
 * which uses the activity passed to the constructor.
 */
package com.zalroria.android.ui.forum.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.attach.widget.AttachView;
import com.zalroria.android.ui.forum.model.ForumContent;
import com.zalroria.android.utils.ResUtil;

import java.util.ArrayList;
import java.util.List;

public class ForumContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Passed to AttachView.create each time a post row is bound.
     */
    private Activity activity;
    private List items;

    public ForumContentAdapter(Activity activity) {
        this.activity = activity;
        items = new ArrayList<>();
    }

    /**
     * Copies the given elements, so later changes to the caller's list do not show until setItems
     * is called again.
     */
    public void setItems(List items) {
        this.items.clear();
        this.items.addAll(items);
        // Reply count row placed after the first post
        if (!this.items.isEmpty()) {
            // Counts the posts after the first one. With 4 posts the size is 4, so Integer 3 goes
            // in at index 1 and the list grows to 5 rows. The insert must follow addAll, because
            // getItemCount reads the current size.
            this.items.add(1, getItemCount() - 1);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only the inserted count is an Integer. Every other row is treated as a ForumContent
        // post.
        if (items.get(position) instanceof Integer) {
            return 1;
        }
        return 2;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case 1:
                ReplyHolder replyHolder = (ReplyHolder) holder;
                // The count is formatted into the forum_reply string resource.
                replyHolder.reply.setText(ResUtil.getString(R.string.forum_reply, items.get(position).toString()));
                break;
            case 2:
                ForumContent content = (ForumContent) items.get(position);
                ViewHolder viewHolder = (ViewHolder) holder;
                content.loadAvatar(viewHolder.head);
                viewHolder.from.setText(content.getName());
                // position counts the reply-count row, so the first post is 0 and later posts
                // start at 2. getDateLabel and getVisibility receive that value.
                viewHolder.date.setText(content.getDateLabel(position));
                viewHolder.subject.setText(content.getSubject());
                viewHolder.content.setText(content.getContent());
                viewHolder.subject.setVisibility(content.getVisibility(position));
                // A new AttachView is created and attached on every bind, so a recycled row shows
                // the current post's files.
                AttachView.create(activity).setFiles(content.getAttachList())
                        .attachTo(viewHolder.attach);
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 1:
                return new ReplyHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_forum_content_reply, parent, false));
        }
        // Any view type other than 1 inflates a post row.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_forum_content, parent, false));
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.attach)
        RecyclerView attach;
        @BindView(androidx.biometric.R.id.content)
        TextView content;
        @BindView(R.id.date)
        TextView date;
        @BindView(R.id.from)
        TextView from;
        @BindView(R.id.head)
        ImageView head;
        @BindView(R.id.subject)
        TextView subject;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class ReplyHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.reply)
        TextView reply;

        ReplyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
