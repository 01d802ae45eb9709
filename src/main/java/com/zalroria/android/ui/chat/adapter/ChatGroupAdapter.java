package com.zalroria.android.ui.chat.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.chat.ChatUtil;
import com.zalroria.android.ui.chat.impl.ChatGroupAdapterImpl;
import com.zalroria.android.ui.chat.model.ChatGroup;
import com.zalroria.android.ui.chat.model.ChatMessage;
import com.zalroria.android.utils.Prefers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Rows of the group and friend lists. The list mixes ChatGroup rows with String section headers
 * (the friend list's descriptions), so every loop checks an item's type before casting.
 */
public class ChatGroupAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ChatGroupAdapterImpl {

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_GROUP = 1;

    protected final List items = new ArrayList();
    private final boolean selectMode;
    private String currentGroupId;
    private OnItemClickListener listener;

    public ChatGroupAdapter(boolean selectMode) {
        this.selectMode = selectMode;
    }

    public boolean isSelectMode() {
        return selectMode;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * The group currently open; messages for it raise no unread count. null clears it.
     */
    public void setCurrentGroupId(String groupId) {
        this.currentGroupId = groupId;
    }

    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    /**
     * Replaces the rows of one list type (3 ad groups, 1 groups) with the given groups, keeping
     * the rows of the other type. The ad groups stay above the groups.
     */
    public void insertGroups(int type, List groups) {
        Iterator it = items.iterator();
        while (it.hasNext()) {
            Object item = it.next();
            if (item instanceof ChatGroup && ((ChatGroup) item).getGroupTypeOrZero() == type) it.remove();
        }
        if (type == 3) items.addAll(0, groups);
        else items.addAll(groups);
        notifyDataSetChanged();
    }

    /**
     * Friend list: description headers (String) each followed by its users' direct groups.
     */
    public void addFriendGroups(List friends) {
        items.clear();
        items.addAll(friends);
        notifyDataSetChanged();
    }

    /**
     * Redraws every row and stores the unread total.
     */
    public void refreshWithCount() {
        notifyDataSetChanged();
        saveUnreadCount();
    }

    public void toggleChecked(ChatGroup group) {
        group.setSelected(!group.isSelected());
        notifyItemChanged(items.indexOf(group));
    }

    protected boolean hasHeaders() {
        for (Object item : items) if (item instanceof String) return true;
        return false;
    }

    protected int indexOfGroup(String groupId) {
        return items.indexOf(ChatGroup.newWithId(groupId));
    }

    protected ChatGroup getGroup(int position) {
        return (ChatGroup) items.get(position);
    }

    @Override
    public void showGroupInfo(ChatGroup group) {
        int index = indexOfGroup(group.getGroupId());
        if (index == -1) return;
        getGroup(index).setGroupName(group.getGroupName());
        notifyItemChanged(index);
    }

    /**
     * The group changed its type (transfer): the row takes the message's type.
     */
    @Override
    public void onGroupTransferred(ChatMessage message) {
        int index = indexOfGroup(message.getGroupId());
        if (index == -1) return;
        getGroup(index).setGroupType(message.getGroupTypeOrZero());
        notifyItemChanged(index);
    }

    /**
     * The user's read position moved: a read by the user clears the group's unread count.
     */
    @Override
    public void updateMessage(ChatMessage message) {
        int index = indexOfGroup(message.getGroupId());
        if (index == -1 || !message.getFrom().isSelf()) return;
        getGroup(index).setNotReadCount(0);
        notifyItemChanged(index);
        saveUnreadCount();
    }

    /**
     * A member left: the row goes when the user himself left.
     */
    @Override
    public void onMemberLeft(ChatMessage message) {
        if (!message.getFrom().isSelf()) return;
        removeGroup(message.getGroupId(), true);
    }

    /**
     * The group was deleted: its row goes.
     */
    @Override
    public void removeGroup(String groupId, boolean remove) {
        int index = indexOfGroup(groupId);
        if (index == -1) return;
        items.remove(index);
        notifyItemRemoved(index);
    }

    /**
     * Stores the group list's unread total and tells the tabs. The friend list (with headers)
     * keeps its counts out of the group tab's total.
     */
    @Override
    public void saveUnreadCount() {
        if (hasHeaders()) return;
        int unread = 0;
        for (Object item : items) {
            if (item instanceof ChatGroup) unread += ((ChatGroup) item).getNotReadCount();
        }
        Prefers.put(getCountKey(), unread);
        ChatUtil.sendBroadcastAction("com.zalroria.android.cmu.action.UPDATE_COUNT");
    }

    protected String getCountKey() {
        return "chat_group_count";
    }

    /**
     * The member list of a group changed.
     */
    @Override
    public void onMembersChanged(ChatMessage message) {
        int index = indexOfGroup(message.getGroupId());
        if (index == -1 || message.getTo().isEmpty()) return;
        getGroup(index).setMembers(message.getTo());
        notifyItemChanged(index);
    }

    /**
     * A new message: the row shows it, and one from someone else in a group that is not open
     * raises the unread count.
     */
    @Override
    public void onNewMessage(ChatMessage message) {
        int index = indexOfGroup(message.getGroupId());
        if (index == -1) return;
        ChatGroup group = getGroup(index);
        boolean unread = !message.getFrom().isSelf() && !TextUtils.equals(currentGroupId, group.getGroupId());
        group.setNotReadCount(unread ? group.getNotReadCount() + 1 : 0);
        group.setLastCon(message.getDisplayText(true));
        group.setLastConDate(message.getSendDate());
        notifyItemChanged(index);
    }

    @Override
    public void onRefresh() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position) instanceof String ? TYPE_HEADER : TYPE_GROUP;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_HEADER) {
            return new HeaderHolder(inflater.inflate(R.layout.adapter_chat_group_header, parent, false));
        }
        return new ViewHolder(inflater.inflate(R.layout.adapter_chat_group, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HeaderHolder) {
            ((HeaderHolder) holder).name.setText((String) items.get(position));
            return;
        }
        ViewHolder hd = (ViewHolder) holder;
        ChatGroup group = getGroup(position);
        group.loadAvatar(hd.head);
        hd.name.setText(group.getDisplayName());
        hd.text.setText(group.getLastConText());
        hd.text.setVisibility(group.getLastConText().isEmpty() ? View.GONE : View.VISIBLE);
        hd.unread.setText(group.getNotReadCount() > 99 ? "99+" : String.valueOf(group.getNotReadCount()));
        // Select mode shows the checkbox (non-system groups only) instead of the badge.
        hd.unread.setVisibility(isSelectMode() || group.getNotReadCount() == 0 ? View.GONE : View.VISIBLE);
        hd.check.setChecked(group.isSelected());
        hd.check.setVisibility(isSelectMode() && group.isNotSystem() ? View.VISIBLE : View.GONE);
    }

    static class HeaderHolder extends RecyclerView.ViewHolder {
        final TextView name;

        HeaderHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final ImageView head;
        final TextView name;
        final TextView text;
        final TextView unread;
        final CheckBox check;

        ViewHolder(View itemView) {
            super(itemView);
            head = itemView.findViewById(R.id.head);
            name = itemView.findViewById(R.id.name);
            text = itemView.findViewById(androidx.media.R.id.text);
            unread = itemView.findViewById(R.id.unread);
            check = itemView.findViewById(R.id.check);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION || listener == null) return;
            ChatGroup group = getGroup(position);
            if (isSelectMode()) listener.onGroupSelect(group);
            else listener.onGroupClick(group);
        }
    }

    public interface OnItemClickListener {

        void onGroupSelect(ChatGroup group);

        void onGroupClick(ChatGroup group);
    }
}
