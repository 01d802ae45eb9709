/*
 * Feeds a RecyclerView with chat members, either as avatar-only cells (view type 2) or as rows
 * with name, creator label and checkbox. It keeps two lists: users is the full set and
 * displayUsers is what the rows show. setUsers and loadMessages fill displayUsers, and
 * moveCurrentUserToTop then copies it into users. filter and showAllUsers rebuild displayUsers
 * from users. In multi-select mode a tap on a vertical row flips the member's check flag;
 * otherwise taps go to the OnItemClickListener.
 */
package com.zalroria.android.ui.chat.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.chat.model.ChatMessage;
import com.zalroria.android.ui.chat.model.ChatUser;
import com.zalroria.android.worker.ChatUserWorker;

import java.util.ArrayList;
import java.util.List;

/**
 * 组成员列表（可以进行搜索，可在其中多选群员）
 */
public class ChatMemberAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These are the rows shown, indexed by adapter position. After filter they are a subset of
     * users; after setUsers, loadMessages or showAllUsers they equal it.
     */
    private List displayUsers = new ArrayList<>();
    /**
     * This is the full member list that filter, getSelectedUsers, removeSelectedUsers and
     * getTotalCount work from.
     */
    private List users = new ArrayList<>();
    private int viewType;//视图显示类型，2表示横向显示头像，其他值表示纵向显示成员
    private OnItemClickListener onItemClickListener;

    //是否多选
    private boolean multiSelect;

    /**
     * changes the check box visibility and logic.
     */
    public void toggleMultiSelect() {
        // Check flags are cleared only when leaving multi-select, in both lists, so the next
        // session starts with nothing selected. Then every row is rebound so the checkboxes hide
        // or show.
        setMultiSelect(!isMultiSelect());
        if (!isMultiSelect()) {
            for (ChatUser user : (List<ChatUser>) users) {
                user.setCheck(false);
            }
        }
        if (!isMultiSelect()) {
            for (ChatUser user : (List<ChatUser>) displayUsers) {
                user.setCheck(false);
            }
        }
        notifyDataSetChanged();
    }

    public void setMultiSelect(boolean multiSelect) {
        this.multiSelect = multiSelect;
    }

    public boolean isMultiSelect() {
        return multiSelect;
    }

    private int getCheckVisibility() {
        return isMultiSelect() ? View.VISIBLE : View.GONE;
    }

    /**
     * Locked users keep their flag. Otherwise the flag is flipped on the tapped user and mirrored
     * on its checkbox, then written to the entry in users that equals it, because getSelectedUsers
     * reads users.
     */
    private void toggleSelection(CheckBox check, final ChatUser user) {
        if (user.isLocked()) return;
        user.setCheck(!user.isChecked());
        check.setChecked(user.isChecked());
        int index = users.indexOf(user);
        ((ChatUser) users.get(index)).setCheck(user.isChecked());
    }
    public ChatMemberAdapter(int viewType) {
        this.viewType = viewType;
    }

    //load users from the recipients of a message
    public void loadMessages(String content) {
        // Only moveCurrentUserToTop notifies the view. It does so whether or not the current
        // account is among the recipients.
        displayUsers.clear();
        // The parsed message's recipients become the displayed rows, and moveCurrentUserToTop then
        // refills users from them.
        ChatMessage msg = ChatMessage.fromJson(content);
        displayUsers.addAll(msg.getTo());
        moveCurrentUserToTop();
    }

    //设置要显示的成员
    public void setUsers(List users) {
        displayUsers.clear();
        displayUsers.addAll(users);
        moveCurrentUserToTop();
    }

    /**
     * The name, account and text are all lower-cased, so matching ignores case. Searching always
     * starts from the full list. An empty text matches every user.
     */
    public void filter(String text) {
        displayUsers.clear();
        // Example: text "AN" keeps a user whose account is "dan01", since both sides are
        // lower-cased first. Check flags are untouched, so selections made before filtering stay
        // in users.
        for (ChatUser user : (List<ChatUser>) users) {
            if (user.getName().toLowerCase().contains(text.toLowerCase())
                    || user.getAccount().toLowerCase().contains(text.toLowerCase())) {
                displayUsers.add(user);
            }
        }
        notifyDataSetChanged();
    }


    /**
     * Counts the full list rather than the displayed rows, so the value does not change while a
     * filter hides members.
     */
    public int getTotalCount() {
        return users.size();
    }

    /**
     * Because this reads users, checked members that the current filter hides are still returned.
     */
    public List getSelectedUsers() {
        List selectedUsers = new ArrayList<>();
        for (ChatUser user : (List<ChatUser>) users) {
            if (user.isChecked()) {
                selectedUsers.add(user);
            }
        }
        return selectedUsers;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return displayUsers.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position gets the constructor's type, so all rows of one adapter share a single
        // layout.
        return viewType;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        ChatUser user = (ChatUser) displayUsers.get(position);
        switch (getItemViewType(position)) {
            case 2:
                HorizonHolder holder = (HorizonHolder) viewHolder;
                user.displayAvatar(holder.head);
                break;
            default:
                VerticalHolder verticalHolder = (VerticalHolder) viewHolder;
                verticalHolder.name.setText(user.getName());
                // The checkbox shows the stored flag, is disabled for users that are not
                // checkable, and is hidden outside multi-select mode.
                verticalHolder.check.setChecked(user.isChecked());
                verticalHolder.check.setEnabled(user.isCheckable());
                verticalHolder.check.setVisibility(getCheckVisibility());
                verticalHolder.creator.setVisibility(user.getCreatorVisibility());
                user.displayAvatar(verticalHolder.head);
                break;
        }
    }

    /**
     * 删除选中的成员
     */
    public void removeSelectedUsers() {
        // getSelectedUsers builds a new list, so removing from users while looping over it is
        // allowed. A selected user that the filter hides has index -1 and is removed from users
        // only. This method makes no notify call.
        for (ChatUser selectedUser : (List<ChatUser>) getSelectedUsers()) {
            int index = displayUsers.indexOf(selectedUser);
            users.remove(selectedUser);
            if (index != -1) {
                displayUsers.remove(index);
            }
        }
    }

    public void showAllUsers() {
        displayUsers.clear();
        displayUsers.addAll(users);
        notifyDataSetChanged();
    }

    //确保当前账号显示在列表的最顶
    private void moveCurrentUserToTop() {
        // Finds the current account by equality. When it is absent, the order is left as is, the
        // displayed rows replace users, the view is notified and nothing is scheduled. On a match
        // it is moved to index 0, the displayed rows replace users, and ChatUserWorker is scheduled.
        int index = displayUsers.indexOf(ChatUser.currentUser());
        if (index == -1) {
            users.clear();
            users.addAll(displayUsers);
            notifyDataSetChanged();
            return;
        }
        // Example: rows [A, Me, B] become [Me, A, B] before users is refilled from them.
        ChatUser current = (ChatUser) displayUsers.get(index);
        displayUsers.remove(index);
        displayUsers.add(0, current);
        users.clear();
        users.addAll(displayUsers);
        notifyDataSetChanged();
        ChatUserWorker.schedule();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 2 inflates the avatar cell layout, and any other value inflates the member row
        // layout.
        if (viewType == 2) {
            return new HorizonHolder(
                    LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_chat_content_member, parent, false));
        }
        return new VerticalHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_chat_member, parent, false));
    }

    //点击了成员列表中的人员
    public interface OnItemClickListener {
        void onItemClick(ChatUser user);
    }

    /**
     * The holder is an inner class so its click handler can read displayUsers. The listener is
     * called without a null check, so setOnItemClickListener must run before cells are tapped.
     */
    class HorizonHolder extends RecyclerView.ViewHolder implements View.OnClickListener  {
        @BindView(R.id.head)
        ImageView head;

        HorizonHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            ChatUser user = (ChatUser) displayUsers.get(getLayoutPosition());
            onItemClickListener.onItemClick(user);
        }
    }

    class VerticalHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.check)
        CheckBox check;
        @BindView(R.id.head)
        ImageView head;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.creator)
        TextView creator;

        VerticalHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            ChatUser user = (ChatUser) displayUsers.get(getLayoutPosition());
            // In multi-select mode the tap toggles this row's checkbox and the listener is not
            // called.
            if (isMultiSelect()) {
                toggleSelection(check, user);
            } else {
                onItemClickListener.onItemClick(user);
            }
        }
    }

}
