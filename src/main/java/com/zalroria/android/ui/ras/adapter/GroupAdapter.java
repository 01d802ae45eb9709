package com.zalroria.android.ui.ras.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.chat.model.ChatUser;
import com.zalroria.android.ui.ras.RasUtil;
import com.zalroria.android.ui.ras.bean.GroupInfo;
import com.zalroria.android.ui.ras.bean.Payload;
import com.zalroria.android.ui.ras.bean.RasResponse;
import com.zalroria.android.ui.ras.impl.RasGroupAdapterImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of GroupInfo only, with no headers. Messages update rows in place and never add or
 * reorder them.
 */
public class GroupAdapter extends RecyclerView.Adapter<GroupAdapter.ViewHolder> implements RasGroupAdapterImpl {

    /**
     * The group whose unread count is not raised by new messages. A row tap sets it.
     */
    private int selectedId;

    private List items = new ArrayList();
    private OnItemClickListener itemClickListener;

    private int findGroupPosition(int groupId) {
        for (int i = 0; i < items.size(); i++) {
            // Every entry must be a GroupInfo, or the cast throws. Returns -1 when no group has
            // this id.
            if (((GroupInfo) items.get(i)).getGroupId() == groupId) {
                return i;
            }
        }
        return -1;
    }

    private int getSelectedId() {
        return selectedId;
    }

    /**
     * Recipients are applied first. The unread count rises by one only for a message from others
     * in a group that is not selected; otherwise it resets to 0.
     */
    private void updateGroup(GroupInfo conn, Payload payload) {
        applyPayload(conn, payload);
        conn.setLastConDate(payload.getSendDate());
        conn.setConversationId(payload.getFrom().getConversationId());
        conn.setNotReadCount(getSelectedId() != conn.getGroupId() && !payload.getFrom().isSelf() ? conn.getNotReadCount() + 1 : 0);
        conn.setLastCon(payload.getSummary(false));
    }

    /**
     * An empty recipient list is ignored. With no known members, or a message sent by self, the
     * recipients are simply taken over.
     */
    private void applyPayload(GroupInfo conn, Payload payload) {
        if (payload.getTo().isEmpty()) {
            return;
        }
        if (conn.getMembers().isEmpty() || payload.getFrom().isSelf()) {
            conn.setTo(payload.getTo());
            return;
        }

        // A null self conversation id throws on unboxing. Only the first self member with a larger
        // id is lowered to it.
        Integer cid = conn.getSelfUser().getConversationId();
        int selfCid = cid;
        conn.setTo(payload.getTo());
        for (ChatUser member : (List<ChatUser>) conn.getMembers()) {
            if (member.isSelf() && selfCid < member.getConversationId()) {
                member.setConversationId(cid);
                break;
            }
        }
    }


    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Does nothing; this list is filled only through setItems.
     */
    @Override
    public void onLastConnection(RasResponse rr) {
    }

    @Override
    public void onMessage(Payload payload) {
        // Messages for groups not in the list are dropped.
        int i = findGroupPosition(payload.getGroupId());
        if (i == -1) {
            // unknown connection right there.
            return;
        }

        updateGroup((GroupInfo)items.get(i), payload);
        notifyItemChanged(i);
    }

    @Override
    public void onLastCid(Payload payload) {
        // Unknown groups are ignored. The first self member is raised to the sender's id if that
        // id is larger, and the unread count is cleared.
        int groupPosition = findGroupPosition(payload.getGroupId());
        if (groupPosition == -1) {
            return;
        }

        GroupInfo conn = (GroupInfo) items.get(groupPosition);
        Integer cid = payload.getFrom().getConversationId();
        int fromCid = cid;
        for (ChatUser member : (List<ChatUser>) conn.getMembers()) {
            if (member.isSelf() && fromCid > member.getConversationId()) {
                member.setConversationId(cid);
                break;
            }
        }

        if (conn.getNotReadCount() > 0) {
            conn.setNotReadCount(0);
            notifyItemChanged(groupPosition);
        }
    }

    @Override
    public void onRasStateChanged(Payload payload, String action) {
        int groupPosition = findGroupPosition(payload.getGroupId());
        if (groupPosition == -1) {
            return;
        }
        GroupInfo conn = (GroupInfo) items.get(groupPosition);
        conn.setRasStatus(RasUtil.toStatusCode(action));
        // Only the row is redrawn; this list keeps finished groups.
        notifyItemChanged(groupPosition);
    }

    /**
     * Replaces the whole list and redraws every row. Every entry must be a GroupInfo.
     */
    public void setItems(List items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        GroupInfo conn = (GroupInfo) items.get(position);
        int notReadCount = conn.getNotReadCount();
        holder.name.setText(conn.getGroupName());
        // Here the time shows the display date, and the text shows the status in its own colour
        // instead of the last message.
        holder.time.setText(conn.getDisplayDate());
        holder.text.setText(conn.getStatusText());
        holder.text.setTextColor(conn.getStatusColor());
        holder.unread.setText(notReadCount > 0 ? String.valueOf(notReadCount) : "");
        holder.unread.setVisibility(notReadCount > 0 ? View.VISIBLE : View.GONE);
        conn.loadGroupImage(holder.type);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_ras_event, parent, false));
    }

    public void setSelectedId(int id) {
        selectedId = id;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.type)
        ImageView type;

        @BindView(R.id.name)
        TextView name;

        @BindView(R.id.text)
        TextView text;

        @BindView(R.id.time)
        TextView time;

        @BindView(R.id.unread)
        TextView unread;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // A listener must be set before the first tap. The tapped group becomes selected after
            // the listener has run.
            GroupInfo conversation = (GroupInfo) items.get(getLayoutPosition());
            itemClickListener.onItemClick(conversation);
            setSelectedId(conversation.getGroupId());
        }
    }

    public interface OnItemClickListener {

        void onItemClick(GroupInfo conversation);
    }
}
