/*
 * Shows a topic thread in a RecyclerView. The first entry is drawn as the subject, with file and
 * image attachments and a reply count; every later entry is drawn as a reply with its own
 * attachment list. Both row kinds extend BaseHolder, so onBindViewHolder binds the kind-specific
 * part and then the shared avatar, author, date, text, good count and icons. A tap on the good
 * icon toggles the entry in place, redraws the row and reports it. A tap on the more icon reports
 * the subject or the reply, depending on the row.
 */
package com.zalroria.android.ui.topic.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalroria.android.App;
import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.attach.widget.AttachView;
import com.zalroria.android.ui.chat.widget.MultiImageView;
import com.zalroria.android.ui.topic.model.TopicContent;

import java.util.ArrayList;
import java.util.List;

public class TopicContentAdapter extends RecyclerView.Adapter<TopicContentAdapter.BaseHolder> {
    /**
     * Raw list of TopicContent in which position 0 is always treated as the subject.
     */
    private List contents = new ArrayList();
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onGoodClick(TopicContent topicContent);

        void onSubjectMoreClick(TopicContent topicContent);

        void onContentMoreClick(TopicContent topicContent);
    }

    /**
     * Copies the entries, so later changes to the caller's list are not seen here, then redraws
     * every row.
     */
    public void setContents(List contents) {
        this.contents.clear();
        this.contents.addAll(contents);
        notifyDataSetChanged();
    }

    public void removeContent(TopicContent content) {
        // The lookup uses TopicContent.equals; an entry that is not in the list is ignored.
        int index = contents.indexOf(content);
        if (index == -1) {
            return;
        }
        contents.remove(index);
        notifyItemRemoved(index);
        // Row 0 is redrawn because the subject shows contents.size() - 1 as its reply count, and
        // that count just dropped by one.
        notifyItemChanged(0);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return contents.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 gets type 0 (subject); all others get 2 (reply).
        return position == 0 ? 0 : 2;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseHolder holder, int position) {
        TopicContent content = (TopicContent) contents.get(position);
        if (getItemViewType(position) == 0) {
            bindSubjectHolder((SubjectHolder) holder, content);
        } else {
            bindContentHolder((ContentHolder) holder, content);
        }
        // The shared fields are bound after the kind-specific ones for both kinds.
        bindBaseHolder(holder, content);
    }

    private void bindBaseHolder(BaseHolder baseHolder, TopicContent content) {
        content.loadAvatar(baseHolder.head);
        baseHolder.from.setText(content.getFname());
        baseHolder.date.setText(content.getDate());
        baseHolder.content.setText(content.getContent());
        // The count and the good icon both come from the entry, so toggleGood followed by
        // notifyItemChanged redraws them.
        baseHolder.count.setText(content.getGoodCountText());
        baseHolder.more.setVisibility(content.getMasterVisibility());
        baseHolder.good.setImageResource(content.getGoodIconRes());
    }

    private void bindContentHolder(ContentHolder holder, TopicContent content) {
        // A new AttachView is created on each bind, using App's foreground activity rather than
        // the parent's context.
        AttachView.create(App.getForegroundActivity())
                .setFiles(content.getAttachList())
                .attachTo(holder.attach);
    }

    private void bindSubjectHolder(SubjectHolder holder, TopicContent content) {
        holder.subject.setText(content.getSubject());
        // Every entry after the subject is a reply
        holder.reply.setText(String.valueOf(contents.size() - 1));
        // File attachments go to the files list here, and image attachments go to the images frame
        // through MultiImageView.
        AttachView.create(App.getForegroundActivity())
                .setFiles(content.getFileAttachments())
                .attachTo(holder.files);
        MultiImageView.create(App.getForegroundActivity())
                .setImages(content.getImageAttachments())
                .bind(holder.images);
    }

    @NonNull
    @Override
    public BaseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 0 gets the subject layout; any other type gets the reply layout.
        if (viewType == 0) {
            return new SubjectHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_topic_content_subject, parent, false));
        } else {
            return new ContentHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_topic_content, parent, false));
        }
    }

    class BaseHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.head)
        ImageView head;
        @BindView(R.id.more)
        ImageView more;
        @BindView(R.id.good)
        ImageView good;
        @BindView(R.id.from)
        TextView from;
        @BindView(R.id.date)
        TextView date;
        @BindView(R.id.count)
        TextView count;
        @BindView(androidx.biometric.R.id.content)
        TextView content;

        BaseHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.good)
        public void onGood() {
            // toggleGood returns the entry to report, and the row is redrawn before the listener
            // is called.
            TopicContent content = ((TopicContent) contents.get(getLayoutPosition())).toggleGood();
            notifyItemChanged(getLayoutPosition());
            onItemClickListener.onGoodClick(content);
        }
    }

    class SubjectHolder extends BaseHolder {
        @BindView(R.id.subject)
        TextView subject;
        @BindView(R.id.reply)
        TextView reply;
        @BindView(R.id.files)
        RecyclerView files;
        @BindView(R.id.images)
        FrameLayout images;

        SubjectHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.more)
        public void onMore() {
            // Position 0 holds the subject, so the subject entry is reported.
            onItemClickListener.onSubjectMoreClick((TopicContent) contents.get(getLayoutPosition()));
        }
    }

    class ContentHolder extends BaseHolder {
        @BindView(R.id.attach)
        RecyclerView attach;

        ContentHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.more)
        public void onMore() {
            // Reports the reply at this row's position.
            onItemClickListener.onContentMoreClick((TopicContent) contents.get(getLayoutPosition()));
        }
    }
}
