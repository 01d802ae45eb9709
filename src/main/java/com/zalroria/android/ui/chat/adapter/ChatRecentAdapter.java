/*
 * Keeps the recent-conversation list and updates it as chat events arrive through the
 * ChatGroupAdapterImpl callbacks. The list holds ChatGroup rows and possibly an Integer footer
 * item. onNewMessage moves the affected group to the top or creates it, while updateGroup and
 * applyMessageContent fold the message into the group and save it. The removal callbacks drop rows
 * through removeGroup. selectedId marks the conversation clicked last, so its incoming messages
 * don't count as unread, and saveUnreadCount sums the counts into preferences and broadcasts.
 * Select mode swaps each row's info area for a checkbox.
 */
package com.zalroria.android.ui.chat.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalroria.android.cmu.R;
import com.zalroria.android.custom.recyclerview.adapter.LoadAdapter;
import com.zalroria.android.ui.chat.ChatUtil;
import com.zalroria.android.ui.chat.impl.ChatGroupAdapterImpl;
import com.zalroria.android.ui.chat.model.ChatGroup;
import com.zalroria.android.ui.chat.model.ChatMessage;
import com.zalroria.android.ui.chat.model.ChatUser;
import com.zalroria.android.utils.Prefers;
import com.zalroria.android.worker.ChatUserWorker;

import java.util.ArrayList;
import java.util.List;

public class ChatRecentAdapter extends LoadAdapter implements ChatGroupAdapterImpl {

    /**
     * Holds ChatGroup rows plus the Integer item added by addFooter; saveUnreadCount skips Integer
     * items before casting to ChatGroup.
     */
    private List groups;
    private boolean selectMode;
    /**
     * Id of the group clicked last, set from ViewHolder.onClick; it is read through getSelectedId,
     * which turns null or empty into an empty string.
     */
    private String selectedId;
    private OnItemClickListener clickListener;

    public ChatRecentAdapter(boolean selectMode) {
        this.selectMode = selectMode;
        groups = new ArrayList<>();
    }

    public boolean isSelectMode() {
        return selectMode;
    }

    /**
     * Flips the group's selected flag in place and redraws the row that indexOf finds, which
     * compares items through ChatGroup's equals.
     */
    public void toggleChecked(ChatGroup group) {
        group.setSelected(!group.isSelected());
        notifyItemChanged(groups.indexOf(group));
    }

    public void setSelectedId(String selectedId) {
        this.selectedId = selectedId;
    }

    public void setClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Builds a probe ChatGroup from the id and passes it to indexOf, so the match depends on
     * ChatGroup's equals; the result is -1 when no item matches.
     */
    private int indexOfGroup(String groupId) {
        return groups.indexOf(ChatGroup.newWithId(groupId));
    }

    @Override
    public void onGroupTransferred(ChatMessage message) {
        // A transfer removes the group's row through removeGroup instead of updating it in
        // place.
        removeGroup(message.getGroupId(), true);
    }

    @Override
    public void showGroupInfo(ChatGroup group) {
        // Only the name is copied from the incoming group; the rest of the stored group stays as
        // it was, and unknown ids are ignored.
        int index = indexOfGroup(group.getGroupId());
        if (index == -1) {
            return;
        }
        getGroup(index).setGroupName(group.getGroupName());
        notifyItemChanged(index);
        getGroup(index).save();
    }

    @Override
    public void updateMessage(ChatMessage message) {
        int index = indexOfGroup(message.getGroupId());
        if (index == -1) {
            return;
        }
        ChatGroup group = getGroup(index);
        Integer fromConId = message.getFrom().getConversationId();

        // Raises each self member's conversation id to the sender's when the sender's is larger,
        // so this path only ever increases it. For example, self at 40 and a message from 45 gives
        // 45, while a message from 38 leaves 40.
        for (ChatUser member : (List<ChatUser>) group.getMembers()) {
            if (member.isSelf() && fromConId > member.getConversationId()) {
                member.setConversationId(fromConId);
            }
        }

        // The unread count resets to 0 whatever the message holds, and the row is redrawn before
        // the group is saved.
        group.setNotReadCount(0);
        notifyItemChanged(index);
        group.save();
    }

    @Override
    public void onMemberLeft(ChatMessage message) {
        // Own messages drop the row; messages from others go through the same path as a new
        // message.
        if (message.getFrom().isSelf()) {
            removeGroup(message.getGroupId(), true);
        } else {
            onNewMessage(message);
        }
    }

    @Override
    public void onMembersChanged(ChatMessage message) {
    }

    @Override
    public void onNewMessage(ChatMessage message) {
        // Messages for which isMultiGroup is false are ignored and never create a row.
        if (!message.isMultiGroup()) {
            return;
        }
        int index = indexOfGroup(message.getGroupId());
        // There are three cases by position. At index 0 the group is updated in place. Further
        // down it is updated, removed and reinserted at 0, so the row moves to the top. When
        // absent (-1), a new group is built from the message and inserted at 0.
        if (index == 0) {
            ChatGroup group = getGroup(index);
            updateGroup(group, message);
            notifyItemChanged(index);
        } else if (index > 0) {
            ChatGroup group = getGroup(index);
            updateGroup(group, message);
            groups.remove(index);
            notifyItemRemoved(index);
            groups.add(0, group);
            notifyItemInserted(0);
        } else {
            //缓存内不存在
            ChatGroup group = new ChatGroup();
            group.setGroupId(message.getGroupId());
            group.setGroupName(ChatGroup.getGroupNameForMessage(message));
            group.setGroupType(message.getGroupTypeOrZero());

            updateGroup(group, message);
            groups.add(0, group);
            notifyItemInserted(0);

            // Only a newly created group schedules ChatUserWorker; updates to existing rows don't.
            ChatUserWorker.schedule();
        }
    }

    private void updateGroup(ChatGroup group, ChatMessage message) {
        applyMessageContent(group, message);

        group.setFrom(message.getFrom());
        group.setLastConDate(message.getSendDate());
        group.setConversationId(message.getFrom().getConversationId());

        //更新未读数量
        boolean unread = !getSelectedId().equals(group.getGroupId()) && !message.getFrom().isSelf();
        group.setNotReadCount(unread ? group.getNotReadCount() + 1 : 0);

        group.setLastCon(message.getDisplayText(true));
        group.save();
    }

    private void applyMessageContent(ChatGroup group, ChatMessage message) {
        // An empty recipient list leaves the members unchanged.
        if (message.getTo().isEmpty()) {
            return;
        }
        // On this path the recipients are taken as they are, and no earlier self conversation id
        // is carried over.
        if (group.getMembers().isEmpty() || message.getFrom().isSelf()) {
            //当前从没收过消息，或者消息自己发送，应用群消息成员
            group.setMembers(message.getTo());
            return;
        }

        //cache selected conversation id
        ChatUser selected = group.getSelfMember();

        // The self member keeps the smaller of its old and new conversation ids. The old id is
        // read first, the list is replaced, and a self user whose new id is larger is lowered
        // back. For example, old 30 and new 35 leaves 30, while old 30 and new 25 leaves 25.
        Integer selectedId = selected.getConversationId();

        //apply message members
        group.setMembers(message.getTo());

        //apply selected id
        for (ChatUser user : (List<ChatUser>) group.getMembers()) {
            // break stops after the first self user is adjusted.
            if (user.isSelf() && selectedId < user.getConversationId()) {
                user.setConversationId(selectedId);
                break;
            }
        }
    }

    @Override
    public void addFooter() {
        // the footer is kept in the list as an Integer item
        groups.add(Integer.valueOf(3));
        notifyItemInserted(groups.size() - 1);
    }

    @Override
    public void clear() {
        groups.clear();
        notifyDataSetChanged();
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void removeGroup(String groupId, boolean remove) {
        // Only remove=true removes a row; false does nothing.
        if (!remove) {
            return;
        }
        int index = indexOfGroup(groupId);
        if (index == -1) {
            return;
        }
        groups.remove(index);
        notifyItemRemoved(index);
    }

    @Override
    public void saveUnreadCount() {
        // Integer items are skipped, so the footer adds nothing; for example, rows with 2, 0 and 5
        // unread store 7.
        int unread = 0;
        for (Object item : groups) {
            if (item instanceof Integer) {
                continue;
            }
            ChatGroup group = toGroup(item);
            unread += group.getNotReadCount();
        }

        //update unread message count and broadcast it
        Prefers.put("chat_recent_count", unread);
        ChatUtil.sendBroadcastAction("com.zalroria.android.cmu.action.UPDATE_COUNT");
    }

    @Override
    public List getItems() {
        return groups;
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_chat_recent, parent, false));
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, Object item) {
        ViewHolder hd = (ViewHolder) holder;
        ChatGroup group = toGroup(item);

        group.loadAvatar(hd.head);
        hd.text.setText(group.getLastConText());
        hd.date.setText(group.getLastConDateFormatted());
        hd.check.setChecked(group.isSelected());
        hd.name.setText(group.getDisplayName());
        hd.unread.setText(String.valueOf(group.getNotReadCount()));
        // In select mode the info area and the unread badge are hidden, and the checkbox shows
        // only for groups where isNotSystem is true. Outside select mode the badge shows only for
        // a nonzero count.
        hd.info.setVisibility(isSelectMode() ? View.GONE : View.VISIBLE);
        hd.check.setVisibility(isSelectMode() && group.isNotSystem()
                ? View.VISIBLE : View.GONE);
        hd.unread.setVisibility(isSelectMode() || group.getNotReadCount() == 0
                ? View.GONE : View.VISIBLE);
    }

    public String getSelectedId() {
        // Never returns null, so updateGroup can call equals on the result directly.
        return TextUtils.isEmpty(selectedId) ? "" : selectedId;
    }

    public ChatGroup getGroup(int position) {
        return toGroup(groups.get(position));
    }

    public ChatGroup toGroup(Object item) {
        return (ChatGroup) item;
    }

    public int getPenultimateId() {
        // Reads the item two places from the end, which is the last group when a footer sits at
        // the end. The list needs at least two items, or get throws IndexOutOfBoundsException.
        return getGroup(groups.size() - 2).getConversationIdOrDefault();
    }

    /**
     * Row holder whose views ButterKnife.bind fills in. A click on the row reports the group to
     * the listener, then records its id as selectedId.
     */
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.head)
        ImageView head;
        @BindView(R.id.name)
        TextView name;
        @BindView(androidx.media.R.id.text)
        TextView text;
        @BindView(androidx.media.R.id.info)
        ViewGroup info;
        @BindView(R.id.date)
        TextView date;
        @BindView(R.id.unread)
        TextView unread;
        @BindView(R.id.check)
        CheckBox check;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getLayoutPosition indexes groups directly. clickListener must be set before any row
            // is clicked, as it is used without a null check.
            ChatGroup group = getGroup(getLayoutPosition());
            if (isSelectMode()) {
                clickListener.onGroupSelect(group);
            } else {
                clickListener.onGroupClick(group);
            }
            // selectedId is set after the listener runs, so the listener still sees the previous
            // selection through getSelectedId.
            setSelectedId(group.getGroupId());
        }
    }

    public interface OnItemClickListener {

        void onGroupSelect(ChatGroup group);

        void onGroupClick(ChatGroup group);
    }

}
