/*
 * Lists messages that mention the user, each row showing the sender's avatar and name, the message
 * text, a send time and an optional title line. setMessages replaces the list and sets each
 * message's recipients from its group's members before notifying. Binding then passes the
 * message's recipient ids to the text view. A row tap builds a ChatGroup from that message and
 * hands it to the OnItemClickListener.
 */
package com.zalroria.android.ui.chat.adapter;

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
import com.zalroria.android.custom.ui.autolink.AutoLinkTextView;
import com.zalroria.android.ui.chat.model.ChatGroup;
import com.zalroria.android.ui.chat.model.ChatMessage;
import com.zalroria.android.utils.DateTime;
import com.zalroria.android.utils.ResUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * “提到我的”中的列表
 */
public class ChatMentionAdapter extends RecyclerView.Adapter<ChatMentionAdapter.ViewHolder> {

    private List messages = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        ChatMessage msg = (ChatMessage) messages.get(position);

        // The recipient ids go to the text view before its text is set.
        viewHolder.text.setNames(msg.getToIds());
        viewHolder.name.setText(msg.getFrom().getName());
        viewHolder.text.setText(msg.getPayload().getChatMessage());
        // The send time is shown as two-digit month/day followed by 24-hour hours:minutes.
        viewHolder.date.setText(DateTime.formatMillis(msg.getSendTimeMillis(), "MM/dd HH:mm"));
        viewHolder.from.setText(ResUtil.getString(R.string.chat_mention_from, msg.getTitle()));
        // The title text is set in every case, but the line is hidden when the title is empty.
        viewHolder.from.setVisibility(msg.getTitle().isEmpty() ? View.GONE : View.VISIBLE);
        msg.getFrom().displayAvatar(viewHolder.head);
    }

    //加载“提到我的”消息列表
    public void setMessages(List value) {
        messages.clear();
        messages.addAll(value);
        // Each message's recipients are replaced by the members that ChatGroup.getMembersById
        // returns for its group id, so rows and clicks use those members.
        for (ChatMessage message : (List<ChatMessage>) messages) {
            message.setTo(ChatGroup.getMembersById(message.getGroupId()));
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_chat_mention, parent, false));
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.text)
        AutoLinkTextView text;
        @BindView(R.id.head)
        ImageView head;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.date)
        TextView date;
        @BindView(R.id.from)
        TextView from;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // A new ChatGroup is assembled from the message fields, and the conversation id comes
            // from the sender rather than the message.
            ChatMessage msg = (ChatMessage) messages.get(getLayoutPosition());
            ChatGroup group = new ChatGroup();
            group.setMembers(msg.getTo());
            group.setGroupId(msg.getGroupId());
            group.setGroupName(msg.getGroupName());
            group.setGroupType(msg.getGroupTypeOrZero());
            group.setConversationId(msg.getFrom().getConversationId());
            // The listener is called without a null check, so it must be set before rows are
            // tapped.
            onItemClickListener.onItemClick(group);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(ChatGroup group);
    }

}
