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
 * One flat list mixes day header strings (view type 0) with GroupInfo rows (view type 1). A group
 * that gets a message moves to position 1, just below the first header.
 */
public class EventAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements RasGroupAdapterImpl {

    /**
     * The group whose unread count is not raised by new messages. A row tap sets it.
     */
    private int selectedId;

    private List items = new ArrayList();
    /**
     * Mirrors the header strings in items, so each day string is listed at most once.
     */
    private List headerNames = new ArrayList();
    private OnItemClickListener itemClickListener;

    // payload information is applied to the member group.
    private void applyPayload(GroupInfo conn, Payload payload) {
        // A payload without recipients leaves the group untouched.
        if (payload.getTo().isEmpty()) {
            return;
        }
        // With no known members, or a message sent by self, only the recipients are taken over.
        if (conn.getMembers().isEmpty() || payload.getFrom().isSelf()) {
            conn.setTo(payload.getTo());
            return;
        }

        // A null self conversation id throws on unboxing. Only the first self member with a larger
        // id is lowered to it, e.g. self user 5, member 8 becomes 5.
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

    /**
     * Appends the header at the end of items, once per day string.
     */
    private void addHeader(String header) {
       if (headerNames.contains(header)) {
            return;
        }
        headerNames.add(header);
        items.add(header);
    }

    /**
     * Only a finished group is removed. A header left with no group below it is dropped next.
     */
    private void removeItemIfFinished(GroupInfo conn, int i) {
        if (!conn.isFinished()) {
            return;
        }
        items.remove(i);
        notifyItemRemoved(i);
        removeOrphanHeader();
    }

    /**
     * A new group gets only id, name and image; fillGroupInfo sets the rest.
     */
    private GroupInfo createGroupInfo(Payload payload) {
        GroupInfo conn = new GroupInfo();
        conn.setGroupId(payload.getGroupId());
        conn.setGroupName(payload.getGroupName());
        conn.setGroupImg(payload.getGroupImg());
        return conn;
    }

    /**
     * Header strings are skipped. Returns -1 when no group has this id.
     */
    private int findGroupPosition(int groupId) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) instanceof GroupInfo && ((GroupInfo)items.get(i)).getGroupId() == groupId) {
                return i;
            }
        }
        return -1;
    }

    private int getSelectedId() {
        return selectedId;
    }

    /**
     * i is the group's old position, or -1 for a group not yet listed.
     */
    private void insertGroup(int i, GroupInfo conn) {
        if (i == 1) {
            // already the first group below the header
            notifyItemChanged(i);
            return;
        }

        if (i > 1) {
            // reposition of conn
            items.remove(i);
            notifyItemRemoved(i);
        }

        // When the group's day already has a header, the group goes straight to position 1. A
        // header emptied by the move is then removed.
        if (headerNames.contains(conn.getLastConDateDay())) {
            items.add(1, conn);
            notifyItemInserted(1);
            removeOrphanHeader();
            return;
        }

        // Otherwise the day gets a new header and the listener hears the new count, so a listener
        // must be set by then.
        addHeader(conn.getLastConDateDay());
        notifyItemInserted(0);
        items.add(1, conn);
        notifyItemInserted(1);
        itemClickListener.onItemCountChanged(getItemCount());
    }

    // drops the first day header that has no group below it
    private void removeOrphanHeader() {
        for (int i = 0; i < items.size(); i++) {
            // A header is orphaned when it is the last item or is directly followed by another
            // header.
            if (items.get(i) instanceof String
                    && (i == items.size() - 1 || items.get(i + 1) instanceof String)) {

                String header = (String) items.get(i);
                headerNames.remove(header);
                // Removing by value hits this header, since headerNames keeps header strings
                // unique. Only one header is dropped per call.
                items.remove(header);
                notifyItemRemoved(i);
                itemClickListener.onItemCountChanged(getItemCount());
                break;
            }
        }
    }

    /**
     * Recipients are applied first. The unread count rises by one only for a message from others
     * in a group that is not selected; otherwise it resets to 0, e.g. 2 becomes 3, or 0 once
     * selected.
     */
    private void fillGroupInfo(GroupInfo conn, Payload payload) {
        applyPayload(conn, payload);
        conn.setLastConDate(payload.getSendDate());
        conn.setConversationId(payload.getFrom().getConversationId());
        conn.setNotReadCount(getSelectedId() != conn.getGroupId() && !payload.getFrom().isSelf() ? conn.getNotReadCount() + 1 : 0);
        conn.setLastCon(payload.getSummary(false));
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onLastConnection(RasResponse rr) {
        headerNames.clear();
        items.clear();
        addGroups(rr.getFirstPayload().getGroupInfo());
        itemClickListener.onItemCountChanged(getItemCount());
        notifyDataSetChanged();
    }

    @Override
    public void onMessage(Payload payload) {
        // A message for an unknown group creates that group. Either way the group moves to the
        // top.
        int i = findGroupPosition(payload.getGroupId());

        GroupInfo conn;
        if (i == -1) {
            // unknown connection right there.
            conn = createGroupInfo(payload);
        }
        else {
            conn = (GroupInfo)items.get(i);
        }

        fillGroupInfo(conn, payload);
        insertGroup(i, conn);
    }

    @Override
    public void onLastCid(Payload payload) {
        int groupPosition = findGroupPosition(payload.getGroupId());
        if (groupPosition == -1) {
            return;
        }

        GroupInfo conn = (GroupInfo) items.get(groupPosition);
        // A null sender conversation id throws on unboxing.
        Integer cid = payload.getFrom().getConversationId();
        int fromCid = cid;

        for (ChatUser member : (List<ChatUser>) conn.getMembers()) {
            if (member.isSelf() && fromCid > member.getConversationId()) {
                member.setConversationId(cid);
                break;
            }
        }

        // The row is refreshed only when there was an unread count to clear.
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
        notifyItemChanged(groupPosition);
        // The status is stored and the row redrawn before a finished group is removed.
        removeItemIfFinished(conn, groupPosition);
    }

    /**
     * Appends the groups to the list. A header is added only for a day not seen before, so a group
     * of an earlier day lands below whichever header came last.
     */
    public void addGroups(List groups) {
        for (GroupInfo g : (List<GroupInfo>) groups) {
            addHeader(g.getLastConDateDay());
            items.add(g);
        }
    }

    public void setSelectedId(int id) {
        selectedId = id;
    }

    @Override
    public int getItemViewType(int position) {
        // Strings are headers; anything else is treated as a group row.
        return items.get(position) instanceof String ? 0 : 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, int position) {
        if (getItemViewType(position) == 0) {
            ((HeaderHolder) vh).text.setText((String) items.get(position));
        }
        else {
            GroupInfo conn = (GroupInfo) items.get(position);
            ViewHolder holder = (ViewHolder) vh;
            int notReadCount = conn.getNotReadCount();
            holder.name.setText(conn.getGroupName());
            holder.text.setText(conn.getLastCon());
            holder.time.setText(conn.getLastConTime());
            // The badge is hidden unless the count is positive.
            holder.unread.setText(notReadCount > 0 ? String.valueOf(notReadCount) : "");
            holder.unread.setVisibility(notReadCount > 0 ? View.VISIBLE : View.GONE);
            conn.loadGroupImage( holder.type);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return viewType != 0
                ? new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_ras_event, parent, false))
                : new HeaderHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_ras_header, parent, false));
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
            // Only group rows set a click listener. The tapped group becomes selected after the
            // listener has run.
            GroupInfo conversation = (GroupInfo) items.get(getLayoutPosition());
            itemClickListener.onItemClick(conversation);
            setSelectedId(conversation.getGroupId());
        }
    }

    class HeaderHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.text)
        TextView text;

        HeaderHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClickListener {

        void onItemClick(GroupInfo groupInfo);

        void onItemCountChanged(int itemCount);
    }
}
