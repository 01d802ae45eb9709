/*
 * Backs a chat RecyclerView with an ordered list of Payload objects, picking a layout and holder
 * from each payload's message code and binding every row together with the row before it. Messages
 * enter in three ways: addPayload for single pushes, insertPayloads for batches placed by
 * conversation id relative to rows already held, and sendMessage for local sends. A local send
 * gets an "android_" id, so when the same payload comes back through addPayload it updates the
 * existing row instead of adding one. The adapter also drives scrolling through the shared
 * LinearLayoutManager and keeps a separate user list refreshed from payload recipients.
 */
package com.zalroria.android.ui.ras.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.chat.model.ChatUser;
import com.zalroria.android.ui.ras.RasUtil;
import com.zalroria.android.ui.ras.bean.GroupInfo;
import com.zalroria.android.ui.ras.bean.Message;
import com.zalroria.android.ui.ras.bean.Payload;
import com.zalroria.android.ui.ras.holder.ActionHolder;
import com.zalroria.android.ui.ras.holder.BaseHolder;
import com.zalroria.android.ui.ras.holder.FileHolder;
import com.zalroria.android.ui.ras.holder.MediaHolder;
import com.zalroria.android.ui.ras.holder.TextHolder;
import com.zalroria.android.utils.ResUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

public class MessageAdapter extends RecyclerView.Adapter<BaseHolder> {
    private OnItemClickListener listener;
    /**
     * Raw list of Payload in display order; insertPayloads relies on conversation ids rising along
     * it when it chooses where a batch goes.
     */
    private List payloads = new ArrayList();
    /**
     * Replaced from a payload's recipients in refreshUserDelayed and handed out by reference
     * through getUsers.
     */
    private List users = new ArrayList();
    private LayoutInflater inflater;
    /**
     * Used both to read the last visible row and to scroll, so it has to be the manager attached
     * to the RecyclerView showing this adapter.
     */
    private LinearLayoutManager layoutManager;

    public MessageAdapter(Context context, LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        inflater = LayoutInflater.from(context);
    }

    public void addPayload(Payload payload) {
        // Duplicates are found through Payload.equals and dropped without any scroll.
        if (payloads.contains(payload)) {
            return;
        }
        // 带 "android_" 前缀的是本地发出的消息, 更新已有的条目
        if (payload.getId().contains("android_")) {
            updatePayload(payload);
        } else {
            payloads.add(payload);
            notifyItemInserted(payloads.size() - 1);
            // Reached only for payloads not sent from this device.
            RasUtil.sendInviteRequest(payload);
        }
        // After an insert, getItemCount() - 2 is the old last row, so this scrolls only when the
        // user was already at the bottom: with 10 rows now, a last visible position of 8 scrolls
        // to 9. After an in-place update the count is unchanged, so the check compares against the
        // second-to-last row instead.
        if (layoutManager.findLastVisibleItemPosition() == getItemCount() - 2) {
            layoutManager.scrollToPositionWithOffset(getItemCount() - 1, 0);
        }
    }

    /**
     * Empties the message and user lists without a notify call, leaving the view refresh to the
     * caller.
     */
    public void clearAll() {
        if (payloads.size() > 0) {
            payloads.clear();
        }
        if (users.size() > 0) {
            users.clear();
        }
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int messageCode) {
        // Codes in the 20s use the "mine" layouts and codes in the 30s the "other" layouts, with
        // last digit 0, 1 and 2 for text, media and file; 11 gets the status layout and every
        // other code the action layout. The text, media and file holders receive the adapter
        // itself, while ActionHolder does not.
        switch (messageCode) {
            case 20:
                return new TextHolder(inflater.inflate(R.layout.adapter_ras_message_text_mine, parent, false), this);
            case 30:
                return new TextHolder(inflater.inflate(R.layout.adapter_ras_message_text_other, parent, false), this);
            case 21:
                return new MediaHolder(inflater.inflate(R.layout.adapter_ras_message_media_mine, parent, false), this);
            case 31:
                return new MediaHolder(inflater.inflate(R.layout.adapter_ras_message_media_other, parent, false), this);
            case 22:
                return new FileHolder(inflater.inflate(R.layout.adapter_ras_message_file_mine, parent, false), this);
            case 32:
                return new FileHolder(inflater.inflate(R.layout.adapter_ras_message_file_other, parent, false), this);
            case 11:
                return new ActionHolder(inflater.inflate(R.layout.adapter_ras_message_status, parent, false));
            default:
                return new ActionHolder(inflater.inflate(R.layout.adapter_ras_message_action, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(BaseHolder holder, int position) {
        Payload payload = (Payload) payloads.get(position);
        // The first row gets null as its predecessor; this pairing is why prepending has to rebind
        // the old first row.
        holder.bind(payload, position > 0 ? (Payload) payloads.get(position - 1) : null);
    }

    @Override
    public int getItemCount() {
        return payloads.size();
    }

    @Override
    public int getItemViewType(int position) {
        return ((Payload) payloads.get(position)).getMessageCode();
    }

    /**
     * Returns the first positive conversation id from the top, skipping rows whose id is 0 or
     * negative; returns 0 when none has one.
     */
    public int getFirstSeq() {
        for (int i = 0; i < payloads.size(); i++) {
            int conversationId = ((Payload) payloads.get(i)).getFrom().getConversationId();
            if (conversationId > 0) return conversationId;
        }
        return 0;
    }

    /**
     * Same scan as getFirstSeq but from the bottom, giving the newest positive id, or 0.
     */
    public int getLatestSeq() {
        for (int i = payloads.size() - 1; i >= 0; i--) {
            int conversationId = ((Payload) payloads.get(i)).getFrom().getConversationId();
            if (conversationId > 0) return conversationId;
        }
        return 0;
    }

    /**
     * The filter removes entries from the caller's list itself. firstSeq is read after filtering,
     * so it comes from the first message that is not shown yet.
     */
    public void insertPayloads(GroupInfo groupInfo, List payloads) {
        for (Iterator iterator = payloads.iterator(); iterator.hasNext(); ) {
            Payload payload = (Payload) iterator.next();
            if (this.payloads.contains(payload) || payload.isDifferentGroup(groupInfo)) {
                iterator.remove();
            }
        }

        if (payloads.isEmpty()) {
            return;
        }
        int firstSeq = ((Payload) payloads.get(0)).getFrom().getConversationId();

        // With nothing held yet, the batch is taken as is and execution falls through to the join
        // request.
        if (this.payloads.isEmpty()) {
            this.payloads.addAll(payloads);
            notifyDataSetChanged();
        } else if (firstSeq < getFirstSeq()) {
            this.payloads.addAll(0, payloads);
            notifyItemRangeInserted(0, payloads.size());
            // After prepending, the old first row sits at index payloads.size(); it is rebound
            // because its predecessor changed. For example, with 5 prepended it moves from 0 to 5.
            // This branch returns before the join request.
            notifyItemChanged(payloads.size());
            return;
        } else if (firstSeq <= getLatestSeq()) {
            for (int i = this.payloads.size() - 1; i >= 0; i--) {
                int conversationId = ((Payload) this.payloads.get(i)).getFrom().getConversationId();
                if (conversationId < firstSeq) {
                    this.payloads.addAll(i + 1, payloads);
                    notifyItemRangeInserted(i + 1, payloads.size());
                    return;
                }
            }
            return;
        } else {
            // The batch is newer than everything held and is appended.
            int index = this.payloads.size();
            this.payloads.addAll(payloads);
            notifyItemRangeInserted(index, payloads.size());
        }
        // Runs only after the empty-list and append branches, and gets the batch's last payload.
        RasUtil.sendJoinRequest((Payload) payloads.get(payloads.size() - 1));
    }

    /**
     * Uses the self user's conversation id as the last read position. Only when it is non-zero and
     * below the newest id does it search from the bottom for a row with exactly that id; if no row
     * matches, neither a marker nor a scroll happens. Example: self 42, newest 50, row 42 at index
     * 7 gives a scroll to 7 and a marker at 8.
     */
    public void insertUnreadMarker(GroupInfo groupInfo) {
        int conversationId = groupInfo.getSelfUser().getConversationId();
        if (conversationId != 0 && conversationId < getLatestSeq()) {
            for (int i = payloads.size() - 1; i >= 0; i--) {
                if (((Payload) payloads.get(i)).getFrom().getConversationId() == conversationId) {
                    Payload marker = new Payload();
                    marker.setType("unread");
                    marker.setFrom(ChatUser.currentUser());
                    marker.setMessage(Message.createTextMessage(ResUtil.getString(R.string.chat_message_unread)));

                    // Scrolling before the insert is still correct, because adding at i + 1 does
                    // not shift index i.
                    layoutManager.scrollToPositionWithOffset(i, 0);
                    payloads.add(i + 1, marker);
                    notifyItemInserted(i + 1);
                    break;
                }
            }
        } else {
            // 滚动至最底部
            layoutManager.scrollToPositionWithOffset(getItemCount() - 1, 0);
        }
    }

    /**
     * Copies the echoed fields into the existing object found by id, searching from the bottom, so
     * the row keeps its position and list identity; only the first match is updated, and the id
     * and type are not copied.
     */
    private void updatePayload(Payload newPayload) {
        for (int i = payloads.size() - 1; i >= 0; i--) {
            Payload oldPayload = (Payload) payloads.get(i);
            if (!oldPayload.getId().equals(newPayload.getId())) {
                continue;
            }
            oldPayload.setTo(newPayload.getTo());
            oldPayload.setFrom(newPayload.getFrom());
            oldPayload.setGroupId(newPayload.getGroupId());
            oldPayload.setSendDate(newPayload.getSendDate());
            oldPayload.setMessage(newPayload.getMessage());
            notifyItemChanged(i);
            break;
        }
    }

    public void sendMessage(GroupInfo groupInfo, Message message) {
        // The "android_" prefix is what later routes the server's echo of this message through
        // updatePayload instead of appending a second row.
        String id = "android_".concat(UUID.randomUUID().toString());
        Payload payload = new Payload();
        payload.setId(id);
        payload.setType("text");
        payload.setFrom(ChatUser.currentUser());
        payload.setMessage(message);
        payload.setGroupId(groupInfo.getGroupId());
        // Handed to RasUtil.sendReply with the same id before the row is added locally.
        RasUtil.sendReply(id, groupInfo, payload);
        payloads.add(payload);
        notifyItemInserted(payloads.size() - 1);
        // Unlike addPayload, a local send always scrolls to the bottom.
        layoutManager.scrollToPositionWithOffset(getItemCount() - 1, 0);
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public OnItemClickListener getListener() {
        return listener;
    }

    public List getUsers() {
        return users;
    }

    /**
     * The user list is replaced only when the payload has recipients; otherwise the old list
     * stays. The sender's conversation id is then copied onto the first user with the same
     * account.
     */
    public void refreshUserDelayed(Payload payload, int delay) {
        if (payload.getTo().size() > 0) {
            users.clear();
            users.addAll(payload.getTo());
        }

        for (Object user : users) {
            if (((ChatUser)user).getAccount().equals(payload.getFrom().getAccount())) {
                ((ChatUser)user).setConversationId(payload.getFrom().getConversationId());
                break;
            }
        }

        // new Handler() uses the calling thread's Looper, so this must be called on a thread that
        // has one; the full refresh runs delay ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                notifyDataSetChanged();
            }
        }, delay);
    }

    /**
     * Exposed through getListener for code that holds a reference to the adapter.
     */
    public interface OnItemClickListener {
        void onItemClick(String readersJson);
    }
}
