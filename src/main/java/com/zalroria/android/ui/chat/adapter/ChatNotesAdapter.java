/*
 * Shows a group's notes as rows with the author's avatar, name, date, text, attachments and a
 * reply count. setNotes replaces the list and stores the owner key. onBindViewHolder later uses
 * that key to split each note's files into ready ones, shown by AttachView in files, and missing
 * ones, shown by MultiImageView in images. The holder routes taps on content or comment, on the
 * more icon and on reply to the matching OnItemClickListener method with the note at that row.
 * removeNote drops one note and notifies only its position.
 */
package com.zalroria.android.ui.chat.adapter;

import android.app.Activity;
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
import com.zalroria.android.ui.attach.widget.AttachView;
import com.zalroria.android.ui.chat.model.ChatNotes;
import com.zalroria.android.ui.chat.model.ChatUser;
import com.zalroria.android.ui.chat.widget.MultiImageView;
import com.zalroria.android.utils.ImageUtil;
import com.zalroria.android.utils.ResUtil;

import java.util.ArrayList;
import java.util.List;

public class ChatNotesAdapter extends RecyclerView.Adapter<ChatNotesAdapter.ViewHolder> {

    private OnItemClickListener onItemClickListener;
    private List notes = new ArrayList<>();
    /**
     * setNotes sets this from getRealPath, and onBindViewHolder reads it to choose each note's
     * files. It is null until setNotes runs.
     */
    private String ownerKey;

    //组内公告列表适配器
    public void setNotes(ChatNotes value) {
        notes.clear();
        notes.addAll(value.getList());
        setOwnerKey(value.getRealPath());
        notifyDataSetChanged();
    }

    public String getOwnerKey() {
        return ownerKey;
    }

    private void setOwnerKey(String value) {
        ownerKey = value;
    }


    /**
     * The note is looked up by equality, and a note not in the list is ignored. Only the removed
     * position is notified, so the rows after it move up by one without a full rebind.
     */
    public void removeNote(ChatNotes.Bean note) {
        int index = notes.indexOf(note);
        if (index == -1) {
            return;
        }
        notes.remove(index);
        notifyItemRemoved(index);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return notes.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        ChatNotes.Bean note = (ChatNotes.Bean) notes.get(position);
        // self shows the current account's avatar on every row, whatever note the row holds.
        ImageUtil.loadOwnAvatar(viewHolder.self);
        viewHolder.name.setText(note.getPublishName());
        viewHolder.date.setText(note.getPublishDateText());
        viewHolder.content.setText(note.getContent());
        // The more icon appears only on the user's own notes, the comment block only when there
        // are replies, and the content only when the note has text.
        viewHolder.more.setVisibility(note.isOwnPost() ? View.VISIBLE : View.GONE);
        viewHolder.comment.setVisibility(note.hasReplies() ? View.VISIBLE : View.GONE);
        viewHolder.content.setVisibility(note.hasContent() ? View.VISIBLE : View.GONE);
        // The reply count text is the plural form that ResUtil picks for getReplyCount.
        viewHolder.count.setText(ResUtil.getQuantityString(R.plurals.chat_notes_reply, note.getReplyCount()));
        // Both views are built on the row's activity. Ready files go to files, missing files to
        // images.
        AttachView.create((Activity) viewHolder.itemView.getContext())
                .setFiles(note.getReadyFiles(getOwnerKey())).attachTo(viewHolder.files);
        MultiImageView.create((Activity) viewHolder.itemView.getContext())
                .setImages(note.getMissingFiles(getOwnerKey())).bind(viewHolder.images);
        // The author's avatar is loaded by publisher uid, separately from the self avatar set
        // above.
        ChatUser.loadAvatar(viewHolder.head, note.getPublishUid());
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_chat_notes, parent, false));
    }

    public interface OnItemClickListener {
        void onItemClick(ChatNotes.Bean note);

        void onReplyClick(ChatNotes.Bean note);

        void onMoreClick(ChatNotes.Bean note);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.head)
        ImageView head;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.date)
        TextView date;
        @BindView(R.id.more)
        ImageView more;
        @BindView(R.id.content)
        TextView content;
        @BindView(R.id.files)
        RecyclerView files;
        @BindView(R.id.images)
        ViewGroup images;
        @BindView(R.id.comment)
        ViewGroup comment;
        @BindView(R.id.count)
        TextView count;
        @BindView(R.id.self)
        ImageView self;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick({R.id.content, R.id.comment})
        public void onClick() {
            // Content and comment taps both pass the note at the row's layout position to
            // onItemClick. The listener is not null-checked, so it must be set before rows are
            // shown.
            onItemClickListener.onItemClick((ChatNotes.Bean) notes.get(getLayoutPosition()));
        }

        @OnClick(R.id.more)
        public void onMore() {
            onItemClickListener.onMoreClick((ChatNotes.Bean) notes.get(getLayoutPosition()));
        }

        @OnClick(R.id.reply)
        public void onReply() {
            onItemClickListener.onReplyClick((ChatNotes.Bean) notes.get(getLayoutPosition()));
        }

    }

}
