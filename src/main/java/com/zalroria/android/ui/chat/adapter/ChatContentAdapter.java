/*
 * Holds a chat conversation's messages in one list and shows each through a holder chosen by the
 * message's view type. An outgoing message is added locally with an id starting with "android_"
 * and sent over the web socket. When the server's copy arrives with that id, addIncomingMessage
 * overwrites the local entry instead of appending a duplicate. History pages arrive through
 * insertMessages, which places them by the sender's conversation id, used here as the server id.
 * The delete, forward and notes flags together form selection mode, with selected messages marked
 * as flagged.
 */
package com.zalroria.android.ui.chat.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalroria.android.cmu.R;
import com.zalroria.android.custom.audio.AudioPlayer;
import com.zalroria.android.network.websocket.WebSocketService;
import com.zalroria.android.ui.chat.ChatUtil;
import com.zalroria.android.ui.chat.holder.ActionHolder;
import com.zalroria.android.ui.chat.holder.AlbumHolder;
import com.zalroria.android.ui.chat.holder.AudioHolder;
import com.zalroria.android.ui.chat.holder.BaseHolder;
import com.zalroria.android.ui.chat.holder.BatchHolder;
import com.zalroria.android.ui.chat.holder.FailBatchHolder;
import com.zalroria.android.ui.chat.holder.FileHolder;
import com.zalroria.android.ui.chat.holder.LocationHolder;
import com.zalroria.android.ui.chat.holder.MediaHolder;
import com.zalroria.android.ui.chat.holder.NotesHolder;
import com.zalroria.android.ui.chat.holder.OriTextHolder;
import com.zalroria.android.ui.chat.holder.RevokeHolder;
import com.zalroria.android.ui.chat.holder.StickerHolder;
import com.zalroria.android.ui.chat.holder.TextHolder;
import com.zalroria.android.ui.chat.holder.VoIPHolder;
import com.zalroria.android.ui.chat.holder.WindowHolder;
import com.zalroria.android.ui.chat.model.ChatDeleted;
import com.zalroria.android.ui.chat.model.ChatGroup;
import com.zalroria.android.ui.chat.model.ChatMessage;
import com.zalroria.android.ui.chat.model.ChatPayload;
import com.zalroria.android.ui.chat.model.ChatRequest;
import com.zalroria.android.ui.chat.model.ChatUser;
import com.zalroria.android.utils.ResUtil;
import com.zalroria.android.utils.Utils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

public class ChatContentAdapter extends RecyclerView.Adapter<BaseHolder> {

    public interface OnItemClickListener {
        void onMessageChecked(ChatMessage message);

        void onRevoke(ChatMessage message);

        void onReply(ChatMessage message);

        void onNotice(ChatMessage message);

        void onShowReadStatus(List read, List unread);

        void onSelectionChanged();

        void onNameClick(ChatUser user);
    }

    private ChatGroup group;
    private ChatUser currentUser;

    /**
     * Passed in by the constructor and used for every scroll and visible-position check.
     */
    private LinearLayoutManager layoutManager;

    private List memberNames = new ArrayList<>();
    private List messages = new ArrayList<>();
    /**
     * Filled by refreshUsers from a message's recipient list.
     */
    private List users = new ArrayList<>();

    private LayoutInflater inflater;

    private boolean deleteMode;
    private boolean forwardMode;
    private boolean notesMode;

    private OnItemClickListener listener;

    /**
     * The flagged state is the selection mark, so this deselects every message.
     */
    private void clearHighlights() {
        for (Object m : messages)
            ((ChatMessage) m).setFlagged(false);
    }

    /**
     * Appends the outgoing message at the end before the server answers. It gets recipients and a
     * send date only when updateMessage later copies them from the server's copy.
     */
    private void addLocalMessage(ChatGroup group, String id, String type, ChatPayload payload) {
        ChatMessage msg = new ChatMessage();
        msg.setId(id);
        msg.setType(type);
        msg.setFrom(ChatUser.currentUser());
        msg.setPayload(payload);
        msg.setGroupId(group.getGroupId());
        msg.setGroupType(group.getGroupTypeOrZero());
        messages.add(msg);
        notifyItemInserted(messages.size() - 1);
    }

    /**
     * Uses the same id as the local message, which is how updateMessage and markMessageFailed find
     * it later. The request is addressed to all current group members.
     */
    private void sendMessageRequest(ChatGroup group, String id, String type, ChatPayload payload) {
        ChatRequest msg = new ChatRequest();
        msg.setId(id);
        msg.setType(type);
        msg.setExtraDelayMillis(200);
        msg.setTimeoutSeconds(5);
        msg.setFrom(ChatUser.currentUser());
        msg.setPayload(payload);
        msg.setMessageType("message");
        msg.setTo(group.getMembers());
        msg.setGroupId(group.getGroupId());
        WebSocketService.getInstance().sendRequest(msg);
    }

    /**
     * Returns the first position from the top whose sender conversation id equals serverId, or -1
     * if none does.
     */
    private int indexOfMessage(int serverId) {
        for (int pos = 0; pos < messages.size(); pos++) {
            ChatMessage message = (ChatMessage) messages.get(pos);
            if (message.getFrom().getConversationId().intValue() == serverId) {
                return pos;
            }
        }
        return -1;
    }

    /**
     * Searches from the end and copies the server's fields onto the first message with the same
     * id, keeping its place in the list. If no id matches, the incoming message is not added at
     * all.
     */
    private void updateMessage(ChatMessage msg) {
        for (int pos = messages.size() - 1; pos >= 0; pos--) {
            ChatMessage message = (ChatMessage) messages.get(pos);
            if (message.getId().equals(msg.getId())) {
                message.setTo(msg.getTo());
                message.setFrom(msg.getFrom());
                message.setGroupId(msg.getGroupId());
                message.setGroupType(msg.getGroupTypeOrZero());
                message.setSendDate(msg.getSendDate());
                message.setPayload(msg.getPayload());
                notifyItemChanged(pos);
                break;
            }
        }
    }

    /**
     * Returns the date label of the first visible message. It needs at least one visible row,
     * since the position is used directly as a list index.
     */
    public String getFirstVisibleId() {
        int firstPosition = layoutManager.findFirstVisibleItemPosition();
        return ((ChatMessage) messages.get(firstPosition)).getDateLabel();
    }

    /**
     * Returns the live list, so a caller's changes reach the adapter without any notify call.
     */
    public List getMessages() {
        return messages;
    }

    public OnItemClickListener getListener() {
        return listener;
    }

    public List getMemberNames() {
        return memberNames;
    }

    public List getUsers() {
        return users;
    }

    /**
     * Returns the first positive sender conversation id from the top, skipping zero or negative
     * ones, or 0 if there is none.
     */
    public int getFirstServerId() {
        for (int pos = 0; pos < messages.size(); pos++) {
            ChatMessage message = (ChatMessage) messages.get(pos);
            int serverId = message.getFrom().getConversationId();
            if (serverId > 0)
                return serverId;
        }
        return 0;
    }

    public ChatUser getCurrentUser() {
        return currentUser;
    }

    public boolean isSelectionMode() {
        return isDeleteMode() || isForwardMode() || isNotesMode();
    }

    public boolean isDeleteMode() {
        return deleteMode;
    }

    public boolean isForwardMode() {
        return forwardMode;
    }

    public boolean isNotesMode() {
        return notesMode;
    }

    /**
     * Places the found message half a screen height below the top, sets its shake flag and rebinds
     * that row. If the message is not loaded, an error dialog is shown instead.
     */
    public void scrollToMessage(int serverId) {
        int pos = indexOfMessage(serverId);
        if (pos == -1) {
            Utils.showDialog(R.string.chat_message_error);
        } else {
            layoutManager.scrollToPositionWithOffset(pos, ResUtil.getScreenHeight() / 2);
            ((ChatMessage) messages.get(pos)).setShouldShake(true);
            notifyItemChanged(pos);
        }
    }

    public void scrollToBottom() {
        layoutManager.scrollToPositionWithOffset(getItemCount() - 1, 0);
    }

    @Override
    public void onBindViewHolder(BaseHolder holder, int position) {
        ChatMessage message = (ChatMessage) messages.get(position);
        // The previous message goes to the holder alongside the current one; the first row gets
        // null.
        ChatMessage previous = position > 0 ? (ChatMessage) messages.get(position - 1) : null;
        holder.bind(message, previous);
    }

    // View types: 11 revoked, 12 original text, 20-29 own messages, 30-39 messages of others, 40-42 batch labels
    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseHolder holder;
        // Each own and other pair uses the same holder class with a different layout, and the two
        // batch layouts share BatchHolder, which also receives the current group. Any unhandled
        // type gets an ActionHolder; type 12 uses the action layout too, but with OriTextHolder.
        switch (viewType) {
            case 11:
                holder = new RevokeHolder(inflater.inflate(R.layout.adapter_chat_content_revoke, parent, false));
                break;
            case 12:
                holder = new OriTextHolder(inflater.inflate(R.layout.adapter_chat_content_action, parent, false));
                break;
            case 20:
                holder = new TextHolder(inflater.inflate(R.layout.adapter_chat_content_mine_text, parent, false), this);
                break;
            case 21:
                holder = new VoIPHolder(inflater.inflate(R.layout.adapter_chat_content_mine_voip, parent, false), this);
                break;
            case 22:
                holder = new FileHolder(inflater.inflate(R.layout.adapter_chat_content_mine_file, parent, false), this);
                break;
            case 23:
                holder = new MediaHolder(inflater.inflate(R.layout.adapter_chat_content_mine_media, parent, false), this);
                break;
            case 24:
                holder = new AudioHolder(inflater.inflate(R.layout.adapter_chat_content_mine_audio, parent, false), this);
                break;
            case 25:
                holder = new AlbumHolder(inflater.inflate(R.layout.adapter_chat_content_mine_album, parent, false), this);
                break;
            case 26:
                holder = new NotesHolder(inflater.inflate(R.layout.adapter_chat_content_mine_notes, parent, false), this);
                break;
            case 27:
                holder = new WindowHolder(inflater.inflate(R.layout.adapter_chat_content_mine_window, parent, false), this);
                break;
            case 28:
                holder = new StickerHolder(inflater.inflate(R.layout.adapter_chat_content_mine_sticker, parent, false), this);
                break;
            case 29:
                holder = new LocationHolder(inflater.inflate(R.layout.adapter_chat_content_mine_location, parent, false), this);
                break;
            case 30:
                holder = new TextHolder(inflater.inflate(R.layout.adapter_chat_content_other_text, parent, false), this);
                break;
            case 31:
                holder = new VoIPHolder(inflater.inflate(R.layout.adapter_chat_content_other_voip, parent, false), this);
                break;
            case 32:
                holder = new FileHolder(inflater.inflate(R.layout.adapter_chat_content_other_file, parent, false), this);
                break;
            case 33:
                holder = new MediaHolder(inflater.inflate(R.layout.adapter_chat_content_other_media, parent, false), this);
                break;
            case 34:
                holder = new AudioHolder(inflater.inflate(R.layout.adapter_chat_content_other_audio, parent, false), this);
                break;
            case 35:
                holder = new AlbumHolder(inflater.inflate(R.layout.adapter_chat_content_other_album, parent, false), this);
                break;
            case 36:
                holder = new NotesHolder(inflater.inflate(R.layout.adapter_chat_content_other_notes, parent, false), this);
                break;
            case 37:
                holder = new WindowHolder(inflater.inflate(R.layout.adapter_chat_content_other_window, parent, false), this);
                break;
            case 38:
                holder = new StickerHolder(inflater.inflate(R.layout.adapter_chat_content_other_sticker, parent, false), this);
                break;
            case 39:
                holder = new LocationHolder(inflater.inflate(R.layout.adapter_chat_content_other_location, parent, false), this);
                break;
            case 40:
                holder = new BatchHolder(inflater.inflate(R.layout.adapter_chat_content_mine_batch, parent, false), this, group);
                break;
            case 41:
                holder = new BatchHolder(inflater.inflate(R.layout.adapter_chat_content_other_batch, parent, false), this, group);
                break;
            case 42:
                holder = new FailBatchHolder(inflater.inflate(R.layout.adapter_chat_content_fail_batch, parent, false), this);
                break;
            default:
                holder = new ActionHolder(inflater.inflate(R.layout.adapter_chat_content_action, parent, false));
                break;
        }
        return holder;
    }

    /**
     * Turning on one mode leaves the other two flags unchanged; only exitSelectionMode clears
     * them. Each enter method rebinds all rows and then calls the listener, which must already be
     * set.
     */
    public void enterDeleteMode() {
        deleteMode = true;
        notifyDataSetChanged();
        getListener().onSelectionChanged();
    }

    /**
     * Also flags the given message so it starts out selected.
     */
    public void enterDeleteModeWith(ChatMessage message) {
        deleteMode = true;
        message.setFlagged(true);
        notifyDataSetChanged();
        getListener().onSelectionChanged();
    }

    public void enterForwardMode() {
        forwardMode = true;
        notifyDataSetChanged();
        getListener().onSelectionChanged();
    }

    public void enterForwardModeWith(ChatMessage message) {
        forwardMode = true;
        message.setFlagged(true);
        notifyDataSetChanged();
        getListener().onSelectionChanged();
    }

    public void enterNotesMode() {
        notesMode = true;
        notifyDataSetChanged();
        getListener().onSelectionChanged();
    }

    public void enterNotesModeWith(ChatMessage message) {
        notesMode = true;
        message.setFlagged(true);
        notifyDataSetChanged();
        getListener().onSelectionChanged();
    }

    /**
     * Ignores messages without a payload and ones already present as judged by ChatMessage.equals.
     * An id containing "android_" marks the server's copy of a message sent from here, so the
     * local entry is updated in place. Anything else is appended and passed to
     * ChatUtil.updateLastCidFrom.
     */
    public void addIncomingMessage(ChatMessage msg) {
        if (msg.getPayload() == null) {
            return;
        }
        if (messages.contains(msg)) {
            return;
        }
        if (msg.getId().contains("android_")) {
            updateMessage(msg);
        } else {
            msg.updateDisplayTimes();
            messages.add(msg);
            notifyItemInserted(messages.size() - 1);
            ChatUtil.updateLastCidFrom(msg);
        }
        // After an append, the old last row sits at size minus 2. If that row was the last visible
        // one, the view follows to the bottom. Example: 10 messages become 11, and last visible 9
        // equals 11 - 2, so it scrolls. After an in-place update the count is unchanged, so it
        // scrolls only if the second-to-last row is the last visible.
        if (layoutManager.findLastVisibleItemPosition() == getItemCount() - 2) {
            scrollToBottom();
        }
    }

    /**
     * Also releases the shared audio player. No notify call is made here.
     */
    public void clearAll() {
        memberNames.clear();
        messages.clear();
        users.clear();
        AudioPlayer.getInstance().release();
    }

    /**
     * insertMessages later drops any message whose sender conversation id ChatDeleted.isDeleted
     * reports. No notify call is made here.
     */
    public void removeMessages(List msgs) {
        ChatDeleted.saveAll(msgs);
        messages.removeAll(msgs);
    }

    // Removes the message at the position and sends it again.
    public void deleteMessageAt(int position) {
        ChatMessage message = (ChatMessage) messages.get(position);
        messages.remove(position);
        notifyItemRemoved(position);
        // The resend gets a new id, goes to the end of the list and is addressed to the adapter's
        // current group.
        sendMessage(group, message.getType(), message.getPayload());
    }

    public void setGroup(ChatGroup group) {
        this.group = group;
    }

    /**
     * Finds the message by the id it shares with the request, searching from the end, sets its
     * resend flag and rebinds that row.
     */
    public void markMessageFailed(ChatRequest req) {
        for (int pos = messages.size() - 1; pos >= 0; pos--) {
            ChatMessage msg = (ChatMessage) messages.get(pos);
            if (msg.getId().equals(req.getId())) {
                msg.setResend(true);
                notifyItemChanged(pos);
                break;
            }
        }
    }

    public void setMemberNames(List memberNames) {
        this.memberNames = memberNames;
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Finds the message this one refers to through its refer cid, retypes it as oriText and
     * rebinds it so its view type is read again. Nothing happens if that message is not loaded.
     */
    public void markOriginalText(ChatMessage msg) {
        int position = indexOfMessage(msg.getPayload().getReferCid());
        if (position == -1) {
            return;
        }
        ((ChatMessage) messages.get(position)).setType("oriText");
        notifyItemChanged(position);
    }

    public void setCurrentUser(ChatUser currentUser) {
        this.currentUser = currentUser;
    }

    /**
     * Replaces users only when the message has recipients, then copies the sender's conversation
     * id onto the user with the same account. The full rebind is posted after delay milliseconds
     * on a Handler for the calling thread's looper.
     */
    public void refreshUsers(ChatMessage msg, int delay) {
        if (msg.getTo().size() > 0) {
            users.clear();
            users.addAll(msg.getTo());
        }
        for (Object m : users) {
            if (((ChatUser) m).getAccount().equals(msg.getFrom().getAccount())) {
                ((ChatUser) m).setConversationId(msg.getFrom().getConversationId());
                break;
            }
        }
        new Handler().postDelayed(this::notifyDataSetChanged, delay);
    }

    /**
     * msgs must be non-empty: its first element's conversation id, read before any filtering,
     * decides where the batch goes. Duplicates, messages of another group and deleted ones are
     * removed from msgs itself, so the caller's list changes.
     */
    public void insertMessages(ChatGroup group, List msgs) {
        int serverId = ((ChatMessage) msgs.get(0)).getFrom().getConversationId();
        Iterator it = msgs.iterator();
        List revokedMessages = new ArrayList();
        while (it.hasNext()) {
            ChatMessage message = (ChatMessage) it.next();
            if (messages.contains(message)) {
                it.remove();
            } else if (message.isOtherGroup(group)) {
                it.remove();
            } else if (ChatDeleted.isDeleted(message.getFrom().getConversationId())) {
                it.remove();
            }
            // This check also runs for messages just removed, so a removed revoke text still marks
            // its original.
            if (message.isRevokeText()) {
                revokedMessages.add(message);
            }
            message.updateDisplayTimes();
        }
        // Example: loaded ids start at 100 and the batch starts at 80, so it goes on top. The old
        // first row, now at msgs.size(), is rebound because its previous message changed.
        if ((messages.isEmpty()) || (serverId < getFirstServerId())) {
            messages.addAll(0, msgs);
            notifyItemRangeInserted(0, msgs.size());
            notifyItemChanged(msgs.size());
        } else {
            // A batch starting at or below the newest loaded id is spliced in after the
            // lowest-placed message whose id is below the batch's first id. Example: ids 100 to
            // 200 and a batch from 150 go after the last message under 150. If no message is
            // below, the batch is not inserted.
            if (serverId <= findLastServerId()) {
                for (int pos = messages.size() - 1; pos >= 0; pos--) {
                    ChatMessage message = (ChatMessage) messages.get(pos);
                    int cid = message.getFrom().getConversationId();
                    if (cid < serverId) {
                        messages.addAll(pos + 1, msgs);
                        notifyItemRangeInserted(pos + 1, msgs.size());
                        break;
                    }
                }
            } else {
                // A batch beyond the newest loaded id is appended.
                messages.addAll(msgs);
                notifyDataSetChanged();
            }
        }

        // Marking runs after insertion so originals that arrived in this same batch can be found.
        for (Object m : revokedMessages) {
            markOriginalText((ChatMessage) m);
        }
    }

    /**
     * The "android_" prefix lets addIncomingMessage recognise the server's copy of this message.
     */
    public void sendMessage(ChatGroup group, String type, ChatPayload payload) {
        String id = "android_" + UUID.randomUUID().toString();
        addLocalMessage(group, id, type, payload);
        sendMessageRequest(group, id, type, payload);
        scrollToBottom();
    }

    public void scrollToUnread(ChatGroup group) {
        int lcid = group.getSelfMember().getConversationId();
        // lcid is the conversation id on the group's own member entry. When it is 0 or at or past
        // the newest loaded id, the view just goes to the bottom.
        if (lcid == 0 || lcid >= findLastServerId()) {
            scrollToBottom();
        } else {
            // Walks up from the bottom to the first message at or below lcid, scrolls it to the
            // top and inserts an unread marker row after it. Reaching a revoke text or
            // addBatchPhoto message first stops the walk with no marker. Example: lcid 50 and ids
            // 48 to 55 put the marker after 50.
            for (int pos = messages.size() - 1; pos >= 0; pos--) {
                ChatMessage message = (ChatMessage) messages.get(pos);
                if (message.isRevokeText() || message.getType().equals("addBatchPhoto")) {
                    break;
                }
                if (message.getFrom().getConversationId().intValue() > lcid) {
                    continue;
                }
                ChatMessage msg = new ChatMessage();
                msg.setType("unread");
                msg.setFrom(ChatUser.currentUser());
                msg.setGroupType(group.getGroupTypeOrZero());
                msg.setSendDate(message.getSendDate());
                msg.setPayload(ChatPayload.fromText(ResUtil.getString(R.string.chat_message_unread)));
                layoutManager.scrollToPositionWithOffset(pos, 0);
                messages.add(pos + 1, msg);
                notifyItemInserted(pos + 1);
                break;
            }
        }
    }

    /**
     * Unlike the enter methods, this does not call the listener.
     */
    public void exitSelectionMode() {
        notesMode = false;
        deleteMode = false;
        forwardMode = false;
        clearHighlights();
        notifyDataSetChanged();
    }

    public List getMessagesCopy() {
        return new ArrayList<>(messages);
    }

    public int getActionLabelResId() {
        if (isForwardMode()) {
            return R.string.chat_content_forward;
        } else if (isDeleteMode()) {
            return R.string.chat_content_delete;
        } else if (isNotesMode()) {
            return R.string.chat_content_notes;
        } else {
            return R.string.none;
        }
    }

    /**
     * Example: in delete mode with num 3, the label is the delete string plus " (3)"; num 0 adds
     * nothing.
     */
    public String getActionLabel(int num) {
        String result = ResUtil.getString(getActionLabelResId());
        if (num != 0) {
            result += " (" + num + ")";
        }
        return result;
    }

    public int getTitleResId() {
        if (isForwardMode()) {
            return R.string.chat_content_forward_title;
        } else if (isDeleteMode()) {
            return R.string.chat_content_delete_title;
        } else if (isNotesMode()) {
            return R.string.chat_content_notes_title;
        } else {
            return R.string.none;
        }
    }

    /**
     * Mirror of getFirstServerId, scanning from the bottom: returns the newest positive
     * conversation id, or 0.
     */
    public int findLastServerId() {
        for (int pos = messages.size() - 1; pos >= 0; pos--) {
            ChatMessage message = (ChatMessage) messages.get(pos);
            int serverId = message.getFrom().getConversationId();
            if (serverId > 0)
                return serverId;
        }
        return 0;
    }

    public ChatContentAdapter(Context context, LinearLayoutManager layoutManager) {
        super();
        this.layoutManager = layoutManager;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The message supplies its own view type, and onCreateViewHolder maps any value it does
        // not handle to ActionHolder.
        ChatMessage msg = (ChatMessage) messages.get(position);
        return msg.getViewType();
    }
}
