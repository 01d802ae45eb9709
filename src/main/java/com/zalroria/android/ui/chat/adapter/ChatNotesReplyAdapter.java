/*
 * Lists the replies to a chat note. The adapter keeps its own copy of the replies and binds each
 * reply's author name, time, optional text, attachments and avatar. A long-pressed reply is passed
 * to the listener. Single replies can be removed with an item-removed notification, and the user
 * id set here is passed into each reply's attachment conversion.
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

import com.zalroria.android.App;
import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.attach.widget.AttachView;
import com.zalroria.android.ui.chat.model.ChatNotes;
import com.zalroria.android.ui.chat.model.ChatUser;

import java.util.ArrayList;
import java.util.List;

public class ChatNotesReplyAdapter extends RecyclerView.Adapter<ChatNotesReplyAdapter.ViewHolder> {

    /**
     * Owned copy: setReplies replaces its contents, so later changes to the caller's list have no
     * effect here.
     */
    private List<ChatNotes.Bean.Reply> replies = new ArrayList<>();
    private boolean editMode;

    private String userId;
    private OnItemClickListener listener;

    public ChatNotesReplyAdapter() {

    }

    public void setReplies(List<ChatNotes.Bean.Reply> replies) {
        this.replies.clear();
        this.replies.addAll(replies);
        notifyDataSetChanged();
    }

    public String getUserId() {
        return userId;
    }

    public boolean hasReplies() {
        return getItemCount() > 0;
    }

    public boolean isEditMode() {
        return editMode;
    }

    @Override
    public int getItemCount() {
        return replies.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder h, int i) {
        ChatNotes.Bean.Reply r = replies.get(i);
        h.name.setText(r.getPublishName());
        h.time.setText(r.getPublishDateText());
        h.content.setText(r.getContent());
        // Replies without content hide the text view entirely, so no empty gap is left above the
        // attachments.
        h.content.setVisibility(!r.hasContent() ? View.GONE : View.VISIBLE);

        // Rebuilds the attachment list inside the nested RecyclerView on every bind, with the
        // foreground activity as context. The conversion uses whatever user id is set at bind
        // time.
        AttachView.create(App.getForegroundActivity())
                .setFiles(r.toAttachFiles(getUserId()))
                .attachTo(h.attach);

        ChatUser.loadAvatar(h.head, r.getPublishUid());
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_chat_notes_reply, parent, false);
        return new ViewHolder(v);
    }


    public void removeReply(ChatNotes.Bean.Reply r) {
        // indexOf matches by equals, and a reply that is not in the list is ignored. Example:
        // removing the second of three replies calls notifyItemRemoved(1), and the last reply
        // moves up.
        int i = replies.indexOf(r);
        if (i == -1) {
            return;
        }
        replies.remove(i);
        notifyItemRemoved(i);
    }

    public void setEditMode(boolean editable) {
        this.editMode = editable;
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public interface OnItemClickListener {
        void onItemClick(ChatNotes.Bean.Reply reply);
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnLongClickListener {
        @BindView(R.id.head) ImageView head;
        @BindView(R.id.name) TextView name;
        @BindView(androidx.biometric.R.id.content) TextView content;
        @BindView(R.id.attach) RecyclerView attach;
        @BindView(androidx.media.R.id.time) TextView time;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnLongClickListener(this);
        }

        @Override
        public boolean onLongClick(View v) {
            // The reply is read at the current layout position. Returning true consumes the long
            // press, so no ordinary click follows.
            listener.onItemClick(replies.get(getLayoutPosition()));
            return true;
        }

    }

}
