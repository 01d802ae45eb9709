/*
 * Runs the conversation screen for one chat group. It parses the group from the groupInfo extra,
 * shows its messages in a RecyclerView through ChatContentAdapter, and lets the user send text,
 * replies, mentions, stickers, photos, files, audio and locations. Server results mostly arrive as
 * app broadcasts, which ChatBroadcastReceiver routes into the package-private on... methods; those
 * merge the data into the adapter and decide whether to fetch more messages or persist the list.
 * Loading starts from a cached file for the group and then pages by server id, while the
 * pendingSave flag and onSave govern when the list is written back on one background thread. The
 * input area hosts several bottom panels (send menu, stickers, audio, members, mentions), and the
 * toggle and hide helpers close the other panels when one opens.
 */
package com.zalroria.android.ui.chat;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.anthonycr.grant.PermissionsManager;
import com.astuetz.PagerSlidingTabStrip;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.zalroria.android.App;
import com.zalroria.android.Setting;
import com.zalroria.android.cmu.R;
import com.zalroria.android.custom.callback.PermissionsAction;
import com.zalroria.android.custom.file.FileChooser;
import com.zalroria.android.custom.file.ImageFile;
import com.zalroria.android.custom.ui.OnPageChangeListener;
import com.zalroria.android.custom.ui.mentions.Mentionable;
import com.zalroria.android.custom.ui.mentions.Mentions;
import com.zalroria.android.custom.ui.mentions.QueryListener;
import com.zalroria.android.custom.ui.mentions.SuggestionsListener;
import com.zalroria.android.network.AsyncTaskRunnerCallback;
import com.zalroria.android.network.Cloud;
import com.zalroria.android.network.model.CloudInstruction;
import com.zalroria.android.network.model.Response;
import com.zalroria.android.network.websocket.WebSocketService;
import com.zalroria.android.ui.attach.AttachUtil;
import com.zalroria.android.ui.base.BaseActivity;
import com.zalroria.android.ui.chat.adapter.ChatContentAdapter;
import com.zalroria.android.ui.chat.adapter.ChatMemberAdapter;
import com.zalroria.android.ui.chat.adapter.ChatMentionsAdapter;
import com.zalroria.android.ui.chat.adapter.ChatNoticeAdapter;
import com.zalroria.android.ui.chat.adapter.ChatStickerPagerAdapter;
import com.zalroria.android.ui.chat.helper.ChatAudioHelper;
import com.zalroria.android.ui.chat.helper.ChatSaveMessageHelper;
import com.zalroria.android.ui.chat.model.ChatGroup;
import com.zalroria.android.ui.chat.model.ChatMention;
import com.zalroria.android.ui.chat.model.ChatMessage;
import com.zalroria.android.ui.chat.model.ChatNotice;
import com.zalroria.android.ui.chat.model.ChatPayload;
import com.zalroria.android.ui.chat.model.ChatPhoto;
import com.zalroria.android.ui.chat.model.ChatResponse;
import com.zalroria.android.ui.chat.model.ChatStickerImage;
import com.zalroria.android.ui.chat.model.ChatStickerType;
import com.zalroria.android.ui.chat.model.ChatUser;
import com.zalroria.android.ui.contact.ContactProxyActivity;
import com.zalroria.android.ui.contact.model.ContactPerson;
import com.zalroria.android.ui.drive.DriveUtil;
import com.zalroria.android.ui.drive.model.DriveItem;
import com.zalroria.android.utils.FileUtil;
import com.zalroria.android.utils.ImageUtil;
import com.zalroria.android.utils.IntentUtil;
import com.zalroria.android.utils.Json;
import com.zalroria.android.utils.PhotoPick;
import com.zalroria.android.utils.Prefers;
import com.zalroria.android.utils.ResUtil;
import com.zalroria.android.utils.Utils;
import com.tornerix.android.drive.GDrive;
import com.tornerix.android.drive.impl.GDriveCallback;
import com.google.gson.Gson;
import com.ismaeltoe.FlowLayout;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ChatContentActivity
    extends BaseActivity
    implements QueryListener, SuggestionsListener, GDriveCallback {

    /**
     * The views below are bound by ButterKnife from activity_chat_content, so they can be used
     * only after the base class has bound the layout.
     */
    @BindView(R.id.action_button)
    Button mActionButton;
    @BindView(R.id.action_layout)
    ViewGroup mActionLayout;
    @BindView(R.id.audio_button)
    ImageView mAudioButton;
    @BindView(R.id.audio_layout)
    ViewGroup mAudioLayout;
    @BindView(R.id.audio_second)
    TextView mAudioSecond;
    @BindView(R.id.date)
    TextView mDate;
    @BindView(R.id.drive)
    TextView mDrive;
    @BindView(R.id.google)
    TextView mGoogle;
    @BindView(R.id.location)
    TextView mLocation;
    @BindView(R.id.member_layout)
    ViewGroup mMemberLayout;
    @BindView(R.id.member_view)
    RecyclerView mMemberView;
    @BindView(R.id.mention)
    ImageView mMention;
    @BindView(R.id.mention_layout)
    ViewGroup mMentionLayout;
    @BindView(R.id.mention_view)
    RecyclerView mMentionView;
    @BindView(R.id.menu_send)
    FlowLayout mMenuSend;
    @BindView(R.id.menu_send_layout)
    ViewGroup mMenuSendLayout;
    @BindView(R.id.message)
    EditText mMessage;
    @BindView(R.id.message_layout)
    ViewGroup mMessageLayout;
    @BindView(R.id.move)
    ImageView mMove;
    @BindView(R.id.notice_bottom)
    ViewGroup mNoticeBottom;
    @BindView(R.id.notice_layout)
    ViewGroup mNoticeLayout;
    @BindView(R.id.notice_less)
    ImageView mNoticeLess;
    @BindView(R.id.notice_small)
    ImageView mNoticeSmall;
    @BindView(R.id.notice_view)
    RecyclerView mNoticeView;
    @BindView(R.id.notify_icon)
    ImageView mNotifyIcon;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.reply_head)
    ImageView mReplyHead;
    @BindView(R.id.reply_image)
    ImageView mReplyImage;
    @BindView(R.id.reply_layout)
    ViewGroup mReplyLayout;
    @BindView(R.id.reply_name)
    TextView mReplyName;
    @BindView(R.id.reply_text)
    TextView mReplyText;
    @BindView(R.id.sticker_layout)
    ViewGroup mStickerLayout;
    @BindView(R.id.sticker_pager)
    ViewPager mStickerPager;
    @BindView(R.id.sticker_preview)
    ImageView mStickerPreview;
    @BindView(R.id.sticker_preview_layout)
    ViewGroup mStickerPreviewLayout;
    @BindView(R.id.sticker_shop)
    ImageView mStickerShop;
    @BindView(R.id.sticker_tab)
    PagerSlidingTabStrip mStickerTab;

    /**
     * Set by loadGroup from the launching intent. Almost every handler reads it, so nothing that
     * touches the group may run before loadGroup.
     */
    private ChatGroup group;
    /**
     * Package-private because ChatBroadcastReceiver marks failed sends on it directly.
     */
    ChatContentAdapter contentAdapter;
    private ChatMentionsAdapter mentionsAdapter;
    private ChatMemberAdapter memberAdapter;
    private ChatNoticeAdapter noticeAdapter;
    private ChatStickerPagerAdapter stickerAdapter;
    /**
     * Holds the messages checked in selection mode. onMessageChecked removes a message before it
     * re-adds it, so each message appears at most once.
     */
    private List selectedMessages;

    /**
     * The receiver created in registerReceivers, kept here so onDestroy can unregister the same
     * instance.
     */
    private BroadcastReceiver receiver;
    /**
     * Reposted on every scroll, so the date label hides 500 ms after the last scroll event.
     */
    private Runnable hideDateRunnable;

    private Handler handler;
    /**
     * A single thread, so save tasks run one at a time in the order they were submitted. onDestroy
     * shuts it down.
     */
    private final ExecutorService saveExecutor = Executors.newSingleThreadExecutor();
    private Mentions mentions;
    private PhotoPick photoPick;

    /**
     * Set while a page request from the scroll listener is outstanding, so that further scrolling
     * does not send duplicate requests. The receiver clears it when a GROUP_MESSAGE broadcast
     * arrives.
     */
    boolean loadingMore;
    /**
     * Set after local sends and when loading reaches its end or finds nothing to merge.
     * onMessagePushed accepts a pushed message for this group only while the flag is true.
     */
    private boolean pendingSave;

    /**
     * Runs only after the record-audio permission has been granted. It opens the recorder panel
     * and closes the send menu that started it.
     */
    private void startAudioRecord() {
        showAudioLayout();
        hideMenuSend();
    }

    private boolean isAudioLayoutVisible() {
        return mAudioLayout.getVisibility() == View.VISIBLE;
    }

    /**
     * Deletion happens only when the user confirms; onDeleteConfirmed then removes the selected
     * messages and leaves selection mode.
     */
    private void showDeleteDialog() {
        new MaterialDialog.Builder(this)
            .content(R.string.ask_chat_delete_message)
            .positiveText(R.string.dialog_positive)
            .negativeText(R.string.dialog_negative)
            .onPositive(this::onDeleteConfirmed)
            .show();
    }

    /**
     * Asks the server to delete the notice without a callback, and removes the notice locally
     * straight away. When removeNotice returns true, the whole notice bar is hidden.
     */
    private void deleteNotice(ChatNotice notice) {
        CloudInstruction instruction = new CloudInstruction();
        instruction.addIntParam("id", notice.getId());
        Cloud.getInstance().request("chatGroupNoticeDel.do", instruction);
        if (noticeAdapter.removeNotice(notice)) mNoticeLayout.setVisibility(View.GONE);
    }

    /**
     * The positions follow the order of the list built in onEdit: 0 is delete, 1 is forward, and 2
     * is notes, which is offered only when group.canExit() is true.
     */
    private void runSelectAction(int position) {
        switch (position) {
            case 0:
                contentAdapter.enterDeleteMode();
                break;
            case 1:
                contentAdapter.enterForwardMode();
                break;
            case 2:
                contentAdapter.enterNotesMode();
                break;
        }
    }

    /**
     * Uses the messages cached on disk under the group's chat key if any exist. In search mode, or
     * when the cache is empty, it asks the server for messages from the group's conversation id
     * (or its default) instead, so search results never come from the cache.
     */
    private void loadLocalMessages() {
        String messages = FileUtil.readInternalFile(ChatUtil.buildChatKey(group.getGroupId()));
        if (isSearchMode() || messages.isEmpty()) ChatUtil.queryGroupMessagesAfter(group, group.getConversationIdOrDefault());
        else onMessagesLoaded(messages);
    }

    /**
     * Copies only the edited name onto the current group and keeps its id, members and type, then
     * refreshes the title from the new display name.
     */
    void applyGroup(ChatGroup editedGroup) {
        group.setGroupName(editedGroup.getGroupName());
        setTitle(group.getDisplayName());
    }

    /**
     * In a one-to-one chat the first member who is not the current user is the peer. A SIP-ready
     * profile is applied at once; otherwise the profile is fetched by account and applied in
     * createProfileCallback. An empty member list does nothing.
     */
    private void openFirstMemberProfile() {
        List members = group.getSortedMembersWithoutSelf();
        if (members.isEmpty()) return;
        ChatUser user = ChatUser.resolveUser((ChatUser) members.get(0));
        if (user.isSipReady()) applyUserProfile(user);
        else queryProfile(user.getAccount());
    }

    /**
     * Sorts the selection with MessageSorter before serializing it, so the forward screen receives
     * the messages in that order. The selection is cleared only after the JSON has been put into
     * the intent.
     */
    private void forwardSelectedMessages() {
        Collections.sort(selectedMessages, new ChatMessage.MessageSorter());
        Intent intent = new Intent(this, ChatForwardActivity.class);
        intent.putExtra("messages", new Gson().toJson(selectedMessages));
        startActivityForResult(intent, 1001);
        clearSelection();
    }

    /**
     * Leaves selection mode and restores the normal chrome: the action bar is hidden, the notify
     * icon returns, and the input comes back unless the group is a system group. The title and
     * options menu are rebuilt as well.
     */
    private void clearSelection() {
        selectedMessages.clear();
        contentAdapter.exitSelectionMode();
        mActionLayout.setVisibility(View.GONE);
        mNotifyIcon.setVisibility(View.VISIBLE);
        mMessageLayout.setVisibility(group.isSystem() ? View.GONE : View.VISIBLE);
        setTitle(group.getDisplayName());
        invalidateOptionsMenu();
    }

    /**
     * Adds the picked people only when the list is not empty and validateNewMembers returns false
     * for them against the current members.
     */
    private void inviteContacts(Intent data) {
        List contacts = ContactPerson.parseList(data.getStringExtra("people"));
        if (!contacts.isEmpty() && !ChatUtil.validateNewMembers(this, contacts, group.getMembers())) {
            ChatUtil.addMembersToChat(this, group, contacts);
        }
    }

    /**
     * Closes every bottom panel. This is used when the list is touched, when selection mode starts
     * and before mention input.
     */
    private void resetInputViews() {
        hideAudioLayout();
        hideMemberLayout();
        hideMenuSend();
        hideStickerLayout();
    }

    /**
     * The leave request is sent only on confirmation. The screen closes later through
     * onMemberLeft, when a LEFT_GROUP broadcast from the current user arrives.
     */
    private void confirmLeaveDialog() {
        new MaterialDialog.Builder(this).content(R.string.ask_chat_leave)
            .positiveText(R.string.dialog_positive)
            .negativeText(R.string.dialog_negative)
            .onPositive(this::onLeaveConfirmed)
            .show();
    }

    /**
     * Returns focus to the text field so the keyboard target is not left on the hidden panel.
     */
    private void hideAudioLayout() {
        if (isAudioLayoutVisible()) {
            mAudioLayout.setVisibility(View.GONE);
            mMessage.requestFocus();
        }
    }

    /**
     * Ignores messages for other groups. Otherwise it adds the message, then takes the member list
     * carried in the message's recipients, so that names, the member strip and the title reflect
     * joins and leaves.
     */
    void appendMessage(ChatMessage message) {
        if (message.isOtherGroup(group)) return;
        contentAdapter.addIncomingMessage(message);
        group.mergeMembers(message.getTo());
        group.setMembers(message.getTo());
        contentAdapter.setMemberNames(group.getMemberNames());
        memberAdapter.setUsers(group.getMembers());
        setTitle(group.getDisplayName());
    }

    private void hideMemberLayout() {
        if (isMemberLayoutVisible()) mMemberLayout.setVisibility(View.GONE);
    }

    /**
     * Closes the panels, types an @ at the caret and opens the member list, then focuses the field
     * with the keyboard shown so the user can keep typing a name.
     */
    private void onMentionClick() {
        resetInputViews();
        insertAtSymbol();
        onMentionStart();
        Utils.focusAndShowKeyboard(mMessage);
    }

    private void hideMentionLayout() {
        if (isMentionLayoutVisible()) mMentionLayout.setVisibility(View.GONE);
    }

    /**
     * Hides the jump button at once and resets its alpha to 0, which gives the slide-in animation
     * in the scroll listener a known start state.
     */
    private void onMoveClick() {
        mMove.setAlpha(0f);
        mMove.setVisibility(View.GONE);
        contentAdapter.scrollToBottom();
    }

    private void hideMenuSend() {
        if (isMenuSendVisible()) {
            mMenuSendLayout.setVisibility(View.GONE);
            mMessage.requestFocus();
        }
    }

    /**
     * Sends the sorted selection together with the group's default name and id to the notes editor
     * under request code 1003. When the editor returns OK, handleActivityResult opens the notes
     * list.
     */
    private void editNotes() {
        Collections.sort(selectedMessages, new ChatMessage.MessageSorter());
        Intent intent = new Intent(this, ChatNotesEditActivity.class);
        intent.putExtra("messages", new Gson().toJson(selectedMessages));
        intent.putExtra("title", group.getDefaultName());
        intent.putExtra("gid", group.getGroupId());
        startActivityForResult(intent, 1003);
        clearSelection();
    }

    private void hideStickerLayout() {
        if (isStickerVisible()) {
            hideStickerPreview();
            mStickerLayout.setVisibility(View.GONE);
            mMessage.requestFocus();
        }
    }

    /**
     * Flips the stored push setting for this group, sends it to the server as 1 for on and 0 for
     * off, and then redraws the bell icon from the stored value.
     */
    private void toggleNotify() {
        boolean enabled = !Prefers.getBoolean(ChatUtil.getGroupPushKey(group));
        Prefers.put(ChatUtil.getGroupPushKey(group), enabled);
        ChatUtil.updateGroupAlert(group, enabled ? 1 : 0);
        updateNotifyIcon();
    }

    private void hideStickerPreview() {
        if (isStickerPreviewVisible()) mStickerPreviewLayout.setVisibility(View.GONE);
    }

    /**
     * A single picked image is saved and passed to the chooser. With album upload enabled, more
     * images than the configured count only show a toast, posted to the main looper; for example,
     * 12 images against a limit of 9 uploads nothing. Otherwise the photo list is built and an
     * album is created. Without album upload, the files are uploaded one by one in order.
     */
    private void handlePickedImages(List<Uri> uris) throws FileNotFoundException {
        if (uris.size() == 1) ImageUtil.saveImageAndChoose(this, uris.get(0));
        else if (Setting.isAlbumUploadEnabled()) {
            if (uris.size() > Prefers.getImFileUploadCount()) new Handler(Looper.getMainLooper()).post(() -> showPhotoLimitToast());
            else {
                ChatUtil.buildPhotoList(this, uris);
                createPhotoAlbum();
            }
        } else ChatUtil.uploadFilesInOrder(this, group, uris);
    }

    /**
     * Creates a server album named after the current local time. Its callback reads the new album
     * id from the reply and passes it to uploadPhotos.
     */
    private void createPhotoAlbum() {
        String albumName = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());
        CloudInstruction instruction = new CloudInstruction();
        instruction.addParam("gid", getGroupId());
        instruction.addParam("albumName", albumName);
        instruction.addIntParam("typeId", 1);
        instruction.configureWithCancel(this);
        instruction.setConfigured(false);
        instruction.setCallback(createBatchUploadCallback());
        Cloud.getInstance().request("chatGroupAlbumAdd.do", instruction);
    }

    /**
     * Acts only while the group has no id yet, as for a group that loadGroup asked the server to
     * create. It adopts the id from the reply and then loads members, messages, alerts and
     * notices. A group that already has an id ignores this broadcast.
     */
    void onGroupFetched(String json) {
        if (group.getGroupId().length() > 0) return;
        ChatGroup fetchedGroup = ChatGroup.fromJson(json);
        group.setGroupId(fetchedGroup.getGroupId());
        contentAdapter.setGroup(group);
        refreshGroupData();
    }

    /**
     * After the photos are added, it shows the server message and asks for messages after the
     * newest known server id, so the new album posts appear in the list.
     */
    private AsyncTaskRunnerCallback createPhotoUploadCallback() {
        return new AsyncTaskRunnerCallback(this) {
            @Override
            public void onError(String message) {
                Utils.showDialog(message);
            }

            @Override
            public void onResponse(Response response) {
                Utils.showDialog(response.getMessage());
                ChatUtil.queryLatestMessages(group, contentAdapter.findLastServerId() + 1);
            }
        };
    }

    /**
     * An empty batch, or one whose first message belongs to another group, only sets pendingSave.
     * When the list already has rows, the batch is merged and saved. On the first load it is
     * merged and the server is asked for anything newer, for example from id 51 when the newest
     * loaded id is 50.
     */
    void onMessagesLoaded(String json) {
        List messages = ChatMessage.parseList(json);
        if (messages.isEmpty() || ((ChatMessage) messages.get(0)).isOtherGroup(group)) {
            pendingSave = true;
            return;
        }
        if (contentAdapter.getItemCount() > 0) {
            contentAdapter.insertMessages(group, messages);
            onSave();
        } else {
            contentAdapter.insertMessages(group, messages);
            ChatUtil.queryLatestMessages(group, contentAdapter.findLastServerId() + 1);
        }
    }

    /**
     * A successful add reloads the notice list, so the new notice shows without a separate
     * refresh.
     */
    private AsyncTaskRunnerCallback createNoticeAddCallback() {
        return new AsyncTaskRunnerCallback(this) {
            @Override
            public void onError(String message) {
                Utils.showDialog(message);
            }

            @Override
            public void onResponse(Response response) {
                loadNotices();
            }
        };
    }

    /**
     * A batch for another group only sets pendingSave. A non-empty batch is merged, and the server
     * is then asked for messages after the new newest id. An empty batch with rows present ends
     * loading: it allows saves, scrolls to the first unread row outside search mode, records the
     * last message's conversation id and saves the list.
     */
    void onOlderMessages(String json) {
        List messages = ChatMessage.parseList(json);
        if (messages.size() > 0 && ((ChatMessage) messages.get(0)).isOtherGroup(group)) {
            pendingSave = true;
            return;
        }
        if (messages.size() > 0) {
            contentAdapter.insertMessages(group, messages);
            ChatUtil.queryLatestMessages(group, contentAdapter.findLastServerId() + 1);
        } else if (contentAdapter.getItemCount() > 0) {
            pendingSave = true;
            if (!isSearchMode()) contentAdapter.scrollToUnread(group);
            ChatUtil.updateLastCid((ChatMessage) contentAdapter.getMessages().get(contentAdapter.getMessages().size() - 1));
            onSave();
        }
    }

    /**
     * Parses a single message and hands it to appendMessage; messages addressed to another group
     * are dropped here.
     */
    void onMessageReceived(String json) {
        ChatMessage message = ChatMessage.fromJson(json);
        if (message.isOtherGroup(group)) return;
        appendMessage(message);
    }

    /**
     * The callback stores the fetch time and the new sticker types and then refreshes the pager.
     */
    private void loadStickerTypes() {
        CloudInstruction instruction = new CloudInstruction();
        instruction.setCallback(createStickerTypeCallback());
        Cloud.getInstance().request("imStickerTypeList2.do", instruction);
    }

    /**
     * delay is 0 for LAST_CID and 300 for LAST_CID_TO_FROM and is passed to refreshUsers
     * unchanged. RESULT_OK lets the opener know something changed.
     */
    void onMessageUpdated(String json, int delay) {
        // Only messages for this group refresh the row users; updates for other groups are
        // ignored.
        ChatMessage message = ChatMessage.fromJson(json);
        if (message.isSameGroup(group)) {
            contentAdapter.refreshUsers(message, delay);
            setResult(RESULT_OK);
        }
    }

    private String getGroupInfo() {
        return getIntent().getStringExtra("groupInfo");
    }

    private String getGroupId() {
        return group.getGroupId();
    }

    /**
     * A leave message from the current user closes the screen. A leave message from anyone else is
     * added as a normal row, which also updates the member list.
     */
    void onMemberLeft(String json) {
        ChatMessage message = ChatMessage.fromJson(json);
        if (message.isOtherGroup(group)) return;
        if (message.getFrom().isSelf()) finish();
        else appendMessage(message);
    }

    /**
     * When another activity of the app exists, a message from another user for a different group
     * raises a notification only. A message for this group is added only while pendingSave is
     * true. If ids are missing in between, they are fetched: with a newest loaded id of 40 and a
     * pushed id of 45, ids 41 to 44 are requested. With a pushed id of 41 there is no gap (41 >
     * 40), so the list is saved instead.
     */
    void onMessagePushed(String json) {
        ChatMessage message = ChatMessage.fromJson(json);
        if (App.hasActivity() && message.getFrom().isOtherUser() && message.isOtherGroup(group)) ChatUtil.showMessageNotification(message);
        else if (message.isSameGroup(group) && pendingSave) {
            int startCid = contentAdapter.findLastServerId() + 1;
            int endCid = message.getFrom().getConversationId() - 1;
            contentAdapter.addIncomingMessage(message);
            // Fetch the messages missed between the last loaded one and this one
            if (startCid <= endCid) ChatUtil.queryGroupMessagesByCursor(group, startCid, endCid);
            else onSave();
        }
    }

    /**
     * Parses the group from the intent and hands it to the adapter before anything is loaded. A
     * group without an id is created on the server first; its id arrives later through
     * onGroupFetched, which then runs refreshGroupData.
     */
    private void loadGroup() {
        group = ChatGroup.fromJson(getGroupInfo());
        contentAdapter.setGroup(group);
        contentAdapter.setMemberNames(group.getMemberNames());
        if (group.getGroupId().isEmpty()) ChatUtil.addGroup(group);
        else refreshGroupData();
    }

    /**
     * Marks the revoked message in the list; revokes for other groups are ignored.
     */
    void onTextRevoked(String json) {
        ChatMessage message = ChatMessage.fromJson(json);
        if (message.isOtherGroup(group)) return;
        contentAdapter.markOriginalText(message);
    }

    /**
     * Sends the stored notice id for this group along with the group id. The reply fills the
     * notice bar in createNoticeListCallback.
     */
    private void loadNotices() {
        CloudInstruction instruction = new CloudInstruction();
        instruction.addParam("gid", group.getGroupId());
        instruction.addIntParam("id", ChatUtil.getChatNotice(group.getGroupId()));
        instruction.setCallback(createNoticeListCallback());
        Cloud.getInstance().request("chatGroupNoticeList.do", instruction);
    }

    /**
     * Applies the type and name carried by a transfer message, then rebuilds the title, the menu
     * and the header views, because those depend on the group type.
     */
    void onGroupUpdated(String json) {
        ChatMessage message = ChatMessage.fromJson(json);
        if (message.isOtherGroup(group)) return;
        group.setGroupType(message.getGroupTypeOrZero());
        group.setGroupName(message.getGroupName());
        setTitle(group.getDisplayName());
        invalidateOptionsMenu();
        updateHeaderViews();
    }

    /**
     * Replaces the notice list. An empty list leaves the bar as it is. Otherwise the per-group
     * minimized setting decides whether the small icon or the full bar is shown, and exactly one
     * of the two is visible.
     */
    private AsyncTaskRunnerCallback createNoticeListCallback() {
        return new AsyncTaskRunnerCallback(this) {
            @Override
            public void onSuccess(String json) {
                noticeAdapter.setNotices(ChatNotice.parseList(json));
                if (noticeAdapter.getItemCount() == 0) return;
                boolean minimized = ChatUtil.isSmallNoticeEnabled(group.getGroupId());
                mNoticeSmall.setVisibility(minimized ? View.VISIBLE : View.GONE);
                mNoticeLayout.setVisibility(!minimized ? View.VISIBLE : View.GONE);
            }
        };
    }

    /**
     * Removes every local batch_failed placeholder row and redraws the list. It then creates a
     * fresh album, whose callback uploads the photos still pending in ChatUtil, because the photo
     * list is not rebuilt here.
     */
    public void retryFailedUploads() {
        List failures = new ArrayList();
        for (ChatMessage message : (List<ChatMessage>) contentAdapter.getMessages()) {
            if ("batch_failed".equals(message.getType())) failures.add(message);
        }
        if (!failures.isEmpty()) {
            contentAdapter.getMessages().removeAll(failures);
            contentAdapter.notifyDataSetChanged();
        }
        // This album name uses slashes in the date, while createPhotoAlbum uses dashes.
        String albumName = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault()).format(new Date());
        CloudInstruction instruction = new CloudInstruction();
        instruction.addParam("gid", getGroupId());
        instruction.addParam("albumName", albumName);
        instruction.addIntParam("typeId", 1);
        instruction.configureWithCancel(this);
        instruction.setConfigured(false);
        instruction.setCallback(createBatchUploadCallback());
        Cloud.getInstance().request("chatGroupAlbumAdd.do", instruction);
    }

    /**
     * The reply is stored as read state, and the bell icon is then redrawn from the stored push
     * setting.
     */
    private void queryAlerts() {
        CloudInstruction instruction = new CloudInstruction();
        instruction.addParam("gid", group.getGroupId());
        instruction.setCallback(createAlertCallback());
        Cloud.getInstance().request("chatQueryAlert.do", instruction);
    }

    /**
     * Missing coordinates fall back to 0.0, and the location is sent as a location payload.
     */
    private void sendLocation(Intent data) {
        String address = data.getStringExtra("address");
        double latitude = data.getDoubleExtra("lat", 0.0);
        double longitude = data.getDoubleExtra("lng", 0.0);
        ChatPayload payload = ChatPayload.fromLocation(address, latitude, longitude);
        sendPayload("location", payload);
    }

    private AsyncTaskRunnerCallback createAlertCallback() {
        return new AsyncTaskRunnerCallback(this) {
            @Override
            public void onSuccess(String json) {
                ChatMessage.fromJson(json).saveReadState();
                updateNotifyIcon();
            }
        };
    }

    /**
     * The sticker comes from the preview's tag, which toggleStickerPreview sets when the preview
     * opens.
     */
    private void sendStickerPreview() {
        ChatStickerImage sticker = (ChatStickerImage) mStickerPreviewLayout.getTag();
        sendSticker(sticker);
    }

    private void queryProfile(String account) {
        CloudInstruction instruction = new CloudInstruction();
        instruction.addParam("account", account);
        instruction.setCallback(createProfileCallback());
        Cloud.getInstance().request("chatQueryProfile.do", instruction);
    }

    /**
     * Uses only the first user in the reply's recipients, refreshed through update(); an empty
     * reply changes nothing.
     */
    private AsyncTaskRunnerCallback createProfileCallback() {
        return new AsyncTaskRunnerCallback() {
            @Override
            public void onSuccess(String json) {
                List users = ChatResponse.parse(json).getTo();
                if (users.size() > 0) applyUserProfile(((ChatUser) users.get(0)).update());
            }
        };
    }

    /**
     * Text made only of whitespace is not sent. In that case a sticker waiting in the preview is
     * sent instead, if there is one. The ids of the mentions in the field and any reply target
     * from the reply layout's tag go into the payload; the reply bar and the field are cleared
     * after the send.
     */
    private void sendMessage() {
        String messageText = mMessage.getText().toString();
        if (messageText.trim().length() > 0) {
            List<String> mentionIds = new ArrayList<>();
            for (Mentionable mention : mentions.getInsertedMentions()) mentionIds.add(mention.getId());
            sendPayload("text", ChatPayload.fromTextWithMentions(messageText, mentionIds, mReplyLayout.getTag()));
            mReplyLayout.setVisibility(View.GONE);
            mReplyLayout.setTag(null);
            mMessage.setText("");
        } else if (isStickerPreviewVisible()) sendStickerPreview();
    }

    /**
     * Stickers cached on the device are shown as they are, unless none are stored or an update is
     * due, in which case the types are fetched from the server.
     */
    private void loadStickers() {
        List stickers = ChatStickerType.loadAll();
        if (stickers.isEmpty() || ChatUtil.isStickerUpdateDue()) loadStickerTypes();
        else stickerAdapter.updateStickers(stickers);
    }

    /**
     * Hides the keyboard first and toggles the sticker panel 50 ms later, so the panel does not
     * open alongside the keyboard.
     */
    private void onStickerButtonClick() {
        Utils.hideKeyboard(mMessage);
        handler.postDelayed(() -> toggleStickerPanel(), 50);
    }

    /**
     * Records when the sticker types were fetched, then saves the parsed types and shows them in
     * the pager.
     */
    private AsyncTaskRunnerCallback createStickerTypeCallback() {
        return new AsyncTaskRunnerCallback(this) {
            @Override
            public void onSuccess(String json) {
                Prefers.put("stickerUpdateTime", System.currentTimeMillis());
                stickerAdapter.updateStickers(ChatStickerType.saveFromJson(json));
            }
        };
    }

    private void showAudioLayout() {
        mAudioLayout.setVisibility(View.VISIBLE);
        mAudioLayout.requestFocus();
    }

    /**
     * Removes the notice only on this device and saves it through notice.save(); nothing is sent
     * to the server, unlike deleteNotice.
     */
    private void dismissNotice(ChatNotice notice) {
        if (noticeAdapter.removeNotice(notice)) mNoticeLayout.setVisibility(View.GONE);
        notice.save();
    }

    /**
     * A tap on the toolbar closes the member strip if it is open. Otherwise it opens the strip,
     * but only for groups that can show members and never while in selection mode.
     */
    private void onToolbarClick() {
        if (isMemberLayoutVisible()) hideMemberLayout();
        else if (group.canShowMembers() && !isActionLayoutVisible()) {
            mMemberLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Creates all adapters. contentAdapter has to exist before loadGroup runs, and stickerAdapter
     * before loadStickers.
     */
    private void initChatViews() {
        initContentView();
        initStickerPager();
        initMentionView();
        initMemberView();
        initNoticeView();
    }

    private void showMentionLayout() {
        mMentionLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Members, messages, alerts and notices are requested independently, and each result arrives
     * through its own broadcast or callback.
     */
    private void refreshGroupData() {
        ChatUtil.queryGroupMembers(group.getGroupId());
        loadLocalMessages();
        queryAlerts();
        loadNotices();
    }

    /**
     * Opens the send menu, or closes it if it is already open; closing also returns focus to the
     * text field.
     */
    private void toggleMenuSend() {
        if (isMenuSendVisible()) hideMenuSend();
        else {
            mMenuSendLayout.setVisibility(View.VISIBLE);
            mMenuSendLayout.requestFocus();
        }
    }

    /**
     * Inserts at the caret, with a leading space when the previous character is not whitespace.
     * For "hi" with the caret at 2, the position equals the length, so " @" is appended and gives
     * "hi @". With the caret at 0, or with no selection (-1), a bare "@" is used.
     */
    private void insertAtSymbol() {
        int position = mMessage.getSelectionStart();
        boolean prependSpace = !isWhitespaceBefore(position);
        Editable editable = mMessage.getEditableText();
        if (position < 0 || position >= editable.length()) {
            editable.append(prependSpace ? " @" : "@");
        } else {
            editable.insert(position, prependSpace ? " @" : "@");
        }
    }

    private void toggleSticker() {
        if (isStickerVisible()) hideStickerLayout();
        else {
            mStickerLayout.setVisibility(View.VISIBLE);
            mStickerLayout.requestFocus();
        }
    }

    /**
     * Set by openChat. In search mode the cache is not read and onSave writes nothing.
     */
    private boolean isSearchMode() {
        return getIntent().getBooleanExtra("search", false);
    }

    private void addMention(ChatUser user) {
        mentions.insertMention(ChatMention.fromUser(user));
    }

    /**
     * Registered as not exported, so these actions are delivered only from inside the app. The
     * list here must match the cases in ChatBroadcastReceiver.onReceive.
     */
    private void registerReceivers() {
        receiver = new ChatBroadcastReceiver(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.zalroria.android.cmu.action.MESSAGE");
        intentFilter.addAction("com.zalroria.android.cmu.action.MESSAGE_ERROR");
        intentFilter.addAction("com.zalroria.android.cmu.action.LAST_CID");
        intentFilter.addAction("com.zalroria.android.cmu.action.LAST_CID_TO_FROM");
        intentFilter.addAction("com.zalroria.android.cmu.action.GROUP");
        intentFilter.addAction("com.zalroria.android.cmu.action.GROUP_MESSAGE");
        intentFilter.addAction("com.zalroria.android.cmu.action.GROUP_MESSAGE_LAST");
        intentFilter.addAction("com.zalroria.android.cmu.action.GROUP_MEMBER");
        intentFilter.addAction("com.zalroria.android.cmu.action.EDIT_GROUP");
        intentFilter.addAction("com.zalroria.android.cmu.action.DELETE_MSG");
        intentFilter.addAction("com.zalroria.android.cmu.action.REVOKE_TEXT");
        intentFilter.addAction("com.zalroria.android.cmu.action.JOIN_GROUP");
        intentFilter.addAction("com.zalroria.android.cmu.action.LEFT_GROUP");
        intentFilter.addAction("com.zalroria.android.cmu.action.TRANSFER_GROUP");
        ContextCompat.registerReceiver(this, receiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    /**
     * Opens the member screen for the whole group, whichever user was tapped.
     */
    private void openMember(ChatUser user) {
        ChatMemberActivity.start(this, group);
    }

    /**
     * Every local send sets pendingSave, so later pushes for this group are merged and the list
     * gets saved.
     */
    private void sendPayload(String type, ChatPayload payload) {
        pendingSave = true;
        contentAdapter.sendMessage(group, type, payload);
    }

    /**
     * Turns a failed read of a picked file into a log entry and a failure toast, instead of
     * letting the exception escape the picker callback.
     */
    private void handlePickedFiles(List files) {
        try {
            handlePickedImages(files);
        } catch (IOException exception) {
            exception.printStackTrace();
            Utils.showToast(this, R.string.error_fail);
        }
    }

    /**
     * Shows the header actions according to app and group settings, and loads the peer's profile
     * in one-to-one chats. Every child of the send menu is given one third of the screen width;
     * for example, 1080 px gives each one 360 px.
     */
    private void updateHeaderViews() {
        mDrive.setVisibility(Prefers.isEfolderEnabled() ? View.VISIBLE : View.GONE);
        mMention.setVisibility(group.isDirect() ? View.GONE : View.VISIBLE);
        mMessageLayout.setVisibility(group.isSystem() ? View.GONE : View.VISIBLE);
        mGoogle.setVisibility(Setting.isGoogleDriveEnabled() ? View.VISIBLE : View.GONE);
        mLocation.setVisibility(Setting.isFullFeatured() ? View.VISIBLE : View.GONE);

        if (group.isSingleChat()) openFirstMemberProfile();

        for (int i = 0; i < mMenuSend.getChildCount(); i++) {
            ViewGroup.LayoutParams layoutParams = mMenuSend.getChildAt(i).getLayoutParams();
            layoutParams.width = ResUtil.getScreenWidth() / 3;
            mMenuSend.getChildAt(i).setLayoutParams(layoutParams);
        }
    }

    /**
     * Shows a short toast that states the per-photo size limit in megabytes.
     */
    private void showPhotoSizeToast(long maxSizeMb) {
        Toast.makeText(getActivity(), "照片上傳超過" + maxSizeMb + "MB，無法上傳", Toast.LENGTH_SHORT).show();
    }

    /**
     * The member strip scrolls horizontally.
     */
    private void initMemberView() {
        memberAdapter = new ChatMemberAdapter(2);
        mMemberView.setHasFixedSize(true);
        mMemberView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mMemberView.setAdapter(memberAdapter);
    }

    /**
     * Toggles the send menu and closes the audio and sticker panels, so at most the send menu
     * stays open.
     */
    private void toggleMenuSendPanel() {
        toggleMenuSend();
        hideAudioLayout();
        hideStickerLayout();
    }

    private void initMentionView() {
        mentionsAdapter = new ChatMentionsAdapter();
        mMentionView.setHasFixedSize(true);
        mMentionView.setLayoutManager(new LinearLayoutManager(this));
        mMentionView.setAdapter(mentionsAdapter);
    }

    /**
     * Removes the selected rows from the adapter, then leaves selection mode, which also clears
     * the selection list.
     */
    private void onDeleteConfirmed(MaterialDialog dialog, DialogAction which) {
        contentAdapter.removeMessages(selectedMessages);
        clearSelection();
    }

    private void initNoticeView() {
        noticeAdapter = new ChatNoticeAdapter();
        mNoticeView.setHasFixedSize(true);
        mNoticeView.setLayoutManager(new LinearLayoutManager(this));
        mNoticeView.setAdapter(noticeAdapter);
    }

    /**
     * Passes the chosen position to runSelectAction.
     */
    private void onEditOptionSelected(MaterialDialog dialog, View view, int which, CharSequence text) {
        runSelectAction(which);
    }

    /**
     * The icon shows the stored push setting for this group and is made visible again, because
     * selection mode hides it.
     */
    private void updateNotifyIcon() {
        int iconRes = Prefers.getBoolean(ChatUtil.getGroupPushKey(group))
            ? R.drawable.ic_chat_content_notify_on
            : R.drawable.ic_chat_content_notify_off;
        mNotifyIcon.setVisibility(View.VISIBLE);
        mNotifyIcon.setImageResource(iconRes);
    }

    /**
     * Only sends the leave request; onMemberLeft closes the screen when the LEFT_GROUP broadcast
     * for the current user arrives.
     */
    private void onLeaveConfirmed(MaterialDialog dialog, DialogAction which) {
        ChatUtil.leaveGroup(group);
    }

    /**
     * stackFromEnd keeps a short list pinned to the bottom, next to the input. A change duration
     * of 0 makes updated rows redraw without a cross-fade.
     */
    private void initContentView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setStackFromEnd(true);
        contentAdapter = new ChatContentAdapter(this, layoutManager);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setItemViewCacheSize(10);
        mRecyclerView.setDrawingCacheEnabled(true);
        mRecyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        mRecyclerView.getItemAnimator().setChangeDuration(0);
        mRecyclerView.setAdapter(contentAdapter);
    }

    /**
     * Shows a short toast with the configured maximum number of photos per upload.
     */
    private void showPhotoLimitToast() {
        Toast.makeText(getActivity(), "單次上傳照片超過" + Prefers.getImFileUploadCount() + "張，無法上傳", Toast.LENGTH_SHORT).show();
    }

    /**
     * On success the album id is read from the raw reply and passed to uploadPhotos. On failure an
     * error dialog is shown and a local batch_failed row is appended with the current user, group
     * and time; retryFailedUploads looks for that type later.
     */
    private AsyncTaskRunnerCallback createBatchUploadCallback() {
        return new AsyncTaskRunnerCallback(this) {
            @Override
            public void onResponse(Response response) {
                uploadPhotos(Json.getString(response.getRawBody(), "aid"));
            }

            @Override
            public void onError(String message) {
                Utils.showDialog(message);
                String currentTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());
                ChatMessage failureMessage = new ChatMessage();
                failureMessage.setType("batch_failed");
                failureMessage.setFrom(ChatUser.currentUser());
                failureMessage.setGroupId(group.getGroupId());
                failureMessage.setGroupType(group.getGroupTypeOrZero());
                failureMessage.setSendDate(currentTime);
                failureMessage.setPayload(ChatPayload.fromText("批次照片上傳失敗"));
                contentAdapter.getMessages().add(failureMessage);
                contentAdapter.notifyItemInserted(contentAdapter.getItemCount() - 1);
            }
        };
    }

    /**
     * Stores the target message in the reply layout's tag, where sendMessage and sendSticker read
     * it. The thumbnail is loaded only for image payloads.
     */
    private void showReplyTo(ChatMessage selectedMessage) {
        Utils.focusAndShowKeyboard(mMessage);
        mReplyLayout.setTag(selectedMessage);
        mReplyLayout.setVisibility(View.VISIBLE);
        mReplyText.setText(selectedMessage.getPreview());
        mReplyName.setText(selectedMessage.getFrom().getName());
        mReplyImage.setVisibility(selectedMessage.getPayload().isImage() ? View.VISIBLE : View.GONE);
        if (selectedMessage.getPayload().isImage()) {
            ImageUtil.loadImageNoPlaceholder(mReplyImage, selectedMessage.getPayload().getRealFilePath());
        }
        selectedMessage.getFrom().displayAvatar(mReplyHead);
    }

    /**
     * Toggles the sticker panel and closes the audio and send-menu panels.
     */
    private void toggleStickerPanel() {
        toggleSticker();
        hideAudioLayout();
        hideMenuSend();
    }

    /**
     * The tab strip is bound to the pager after the pager's adapter has been set.
     */
    private void initStickerPager() {
        stickerAdapter = new ChatStickerPagerAdapter(getSupportFragmentManager());
        mStickerPager.setAdapter(stickerAdapter);
        mStickerTab.setViewPager(mStickerPager);
    }

    /**
     * Item 0 hides the notice on this device only; item 1 deletes it on the server.
     */
    private void onNoticeOptionSelected(ChatNotice notice, MaterialDialog dialog, View view, int which, CharSequence text) {
        switch (which) {
            case 0:
                dismissNotice(notice);
                break;
            case 1:
                deleteNotice(notice);
                break;
        }
    }

    /**
     * Invalidating the menu makes prepareMenu recheck the call item against the new profile's SIP
     * state.
     */
    private void applyUserProfile(ChatUser profile) {
        contentAdapter.setCurrentUser(profile);
        invalidateOptionsMenu();
    }

    private boolean isMemberLayoutVisible() {
        return mMemberLayout.getVisibility() == View.VISIBLE;
    }

    private void showNoticeOptions(ChatNotice notice) {
        new MaterialDialog.Builder(this)
            .items(R.array.select_chat_notice)
            .itemsCallback((dialog, view, which, text) -> onNoticeOptionSelected(notice, dialog, view, which, text))
            .show();
    }

    private boolean isMentionLayoutVisible() {
        return mMentionLayout.getVisibility() == View.VISIBLE;
    }

    /**
     * A position of 0 or below counts as whitespace, which covers both the start of the text and a
     * missing selection.
     */
    private boolean isWhitespaceBefore(int position) {
        if (position <= 0) return true;
        String text = mMessage.getText().toString();
        return Character.isWhitespace(text.charAt(position - 1));
    }

    private boolean isMenuSendVisible() {
        return mMenuSendLayout.getVisibility() == View.VISIBLE;
    }

    private boolean isStickerVisible() {
        return mStickerLayout.getVisibility() == View.VISIBLE;
    }

    /**
     * Opens the chat in normal mode, not search mode.
     */
    public static void open(Activity activity, ChatGroup group) {
        openChat(activity, group, false);
    }

    private boolean isStickerPreviewVisible() {
        return mStickerPreviewLayout.getVisibility() == View.VISIBLE;
    }

    /**
     * Opening a chat from a chat screen finishes that screen first, so chats replace each other
     * rather than stacking. The group travels as its string form, and the caller's group id, name
     * and type extras are removed before the new screen starts.
     */
    public static void openChat(Activity activity, ChatGroup group, boolean searchMode) {
        if (activity instanceof ChatContentActivity) activity.finish();
        Intent intent = new Intent(activity, ChatContentActivity.class);
        intent.putExtra("title", group.getDisplayName());
        intent.putExtra("groupInfo", group.toString());
        intent.putExtra("search", searchMode);
        activity.getIntent().removeExtra("groupId");
        activity.getIntent().removeExtra("groupName");
        activity.getIntent().removeExtra("groupType");
        activity.startActivityForResult(intent, 1005);
    }

    private boolean isActionLayoutVisible() {
        return mActionLayout.getVisibility() == View.VISIBLE;
    }

    /**
     * Only results with RESULT_OK arrive here. Request code 1001 is the forward screen, and it
     * closes this chat with OK. Code 1003 is the notes editor, which opens the notes list. Code
     * 8001 uploads each picked drive item in turn. Code 1008 sends a text built from the user's
     * given name and the oriFileName extra.
     */
    private void handleActivityResult(int requestCode, Intent data) {
        switch (requestCode) {
            case 1001:
                setResult(RESULT_OK);
                finish();
                break;
            case 1002:
                stickerAdapter.updateStickers(ChatStickerType.loadAll());
                break;
            case 2020:
                GDrive.handleResult(this, data);
                break;
            case 9000:
                ImageUtil.chooseImage(this);
                break;
            case 9972:
                ChatUtil.sendLocalFile(this, group, FileChooser.getFile(this, data.getData()));
                break;
            case 9003:
                ChatUtil.sendLocalFile(this, group, ImageFile.getInstance().getFile());
                break;
            case 9001:
                ChatUtil.sendTypedFile(this, group, "video", FileChooser.getFile(this, data.getData()));
                break;
            case 8001:
                for (DriveItem item : (List<DriveItem>) DriveUtil.getDriveItems(data)) {
                    ChatUtil.uploadDriveFile(this, group, item);
                }
                break;
            case 7000:
                inviteContacts(data);
                break;
            case 1004:
                sendLocation(data);
                break;
            case 1003:
                ChatNotesActivity.start(this, group);
                break;
            case 1008:
                sendPayload("text", ChatPayload.fromText(Prefers.getGivenName() + " 已拒絕您「" + data.getStringExtra("oriFileName") + "」檔案的索取要求"));
                break;
        }
    }

    /**
     * The notice is tied to the message's conversation id. Text messages use their text, and any
     * other message uses its original file name.
     */
    private void addNotice(ChatMessage message) {
        CloudInstruction instruction = new CloudInstruction();
        instruction.addParam("gid", group.getGroupId());
        instruction.addIntParam("cid", message.getFrom().getConversationId());
        if (message.isText()) {
            instruction.addParam("text", message.getPayload().getChatMessage());
        } else {
            instruction.addParam("text", message.getPayload().getOriFileName());
        }
        instruction.configureWithCancel(this);
        instruction.setCallback(createNoticeAddCallback());
        Cloud.getInstance().request("chatGroupNoticeAdd.do", instruction);
    }

    /**
     * Checks the pending photos against the per-file limit before any upload. A single photo over
     * the limit cancels the whole batch and shows a toast. The limit is divided by 1048576 (2^20)
     * to show whole megabytes, so 10485760 bytes appears as 10.
     */
    private void uploadPhotos(String aid) {
        List photos = ChatUtil.getPendingPhotos();
        long limitSize = Prefers.getImFileLimit() / 1048576L;
        for (ChatPhoto photo : (List<ChatPhoto>) photos) {
            if (photo.getFileSize() > Prefers.getImFileLimit()) {
                new Handler(Looper.getMainLooper()).post(() -> showPhotoSizeToast(limitSize));
                return;
            }
        }
        CloudInstruction instruction = new CloudInstruction();
        instruction.addParam("aid", aid);
        addPhotosToInstruction(instruction);
        instruction.configureWithCancel(this);
        instruction.setConfigured(false);
        instruction.setCallback(createPhotoUploadCallback());
        Cloud.getInstance().request("chatGroupPhotoAdd.do", instruction);
    }

    /**
     * Adds the same five parameters once for each pending photo, in list order, so the server gets
     * repeated width, height, size, name and file entries.
     */
    private void addPhotosToInstruction(CloudInstruction instruction) {
        List photos = ChatUtil.getPendingPhotos();
        for (int i = 0; i < photos.size(); i++) {
            ChatPhoto photo = (ChatPhoto) photos.get(i);
            instruction.addIntParam("width", photo.getWidth());
            instruction.addIntParam("height", photo.getHeight());
            instruction.addLongParam("fileSize", photo.getFileSize());
            instruction.addParam("oriFileName", photo.getOriFileName());
            instruction.addFilePath("photos", photo.getFilePath());
        }
    }

    /**
     * Called when a Google Drive file has been stored locally; it sends the file like any other
     * local file.
     */
    @Override
    public void onLocalFile(File file) {
        ChatUtil.sendLocalFile(this, group, file);
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        getToolbar().setOverflowIcon(ResUtil.getDrawable(R.drawable.ic_chat_action_menu));
    }

    /**
     * The call item needs SIP enabled and a known peer who is SIP-ready. The other items follow
     * the group's permissions and the app settings.
     */
    @Override
    protected void prepareMenu(Menu menu) {
        if (menu instanceof MenuBuilder) ((MenuBuilder) menu).setOptionalIconsVisible(true);
        menu.findItem(R.id.action_call).setVisible(Prefers.isSipEnabled() && contentAdapter.getCurrentUser() != null && contentAdapter.getCurrentUser().isSipReady());
        menu.findItem(R.id.action_shared).setVisible(Setting.isSharedFilesEnabled());
        menu.findItem(R.id.action_transfer).setVisible(group.isPrivileged());
        menu.findItem(R.id.action_invite).setVisible(group.isMultiMember());
        menu.findItem(R.id.action_album).setVisible(group.canInvite());
        menu.findItem(R.id.action_notes).setVisible(group.canExit());
        menu.findItem(R.id.action_leave).setVisible(group.isOwnerGroup());
    }

    /**
     * Direct chats never show the mention list; other chats list every member except the current
     * user.
     */
    @Override
    public void onMentionStart() {
        if (group.isDirect()) return;
        mentionsAdapter.setUsers(group.getSortedMembersWithoutSelf());
        showMentionLayout();
    }

    /**
     * The link is sent as a text message with the URL on the first line and the title on the
     * second.
     */
    @Override
    public void onUrlSelected(String url, String title) {
        sendPayload("text", ChatPayload.fromText(url + "\n" + title));
    }

    @Override
    public void displaySuggestions(boolean active) {
        // Direct chats ignore suggestion state changes.
        if (group.isDirect()) return;
        if (active) showMentionLayout();
        else hideMentionLayout();
    }

    /**
     * Sends the sticker together with any pending reply, clears the preview and reply state, and
     * stores the sticker with a timestamp.
     */
    public void sendSticker(ChatStickerImage sticker) {
        hideStickerPreview();
        sendPayload("sticker", ChatPayload.fromSticker(sticker, mReplyLayout.getTag()));
        mReplyLayout.setVisibility(View.GONE);
        mStickerPreviewLayout.setTag(null);
        mReplyLayout.setTag(null);
        sticker.saveWithTimestamp();
    }

    /**
     * Filters the members by the typed query. No match hides the list, and any match shows it with
     * the filtered users.
     */
    @Override
    public void onQueryReceived(String query) {
        if (group.isDirect()) return;
        List matches = group.searchMembers(query);
        if (matches.isEmpty()) hideMentionLayout();
        else {
            showMentionLayout();
            mentionsAdapter.setUsers(matches);
        }
    }

    /**
     * Tapping the sticker already in the preview sends it. Tapping a different sticker replaces
     * the preview and its tag.
     */
    public void toggleStickerPreview(ChatStickerImage sticker) {
        if (isStickerPreviewVisible() && mStickerPreviewLayout.getTag().equals(sticker)) {
            sendStickerPreview();
        } else {
            mStickerPreviewLayout.setVisibility(View.VISIBLE);
            mStickerPreviewLayout.requestFocus();
            mStickerPreviewLayout.setTag(sticker);
            sticker.displayImage(mStickerPreview, false);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat_content;
    }

    /**
     * In selection mode no options menu is inflated, because the action bar takes its place.
     */
    @Override
    protected Integer getMenuId() {
        return isActionLayoutVisible() ? null : R.menu.menu_chat_content;
    }

    @Override
    protected void initListeners() {
        // Mentions needs the adapters from initChatViews, so initListeners must run after initData.
        mentions = new Mentions.Builder(this, mMessage)
            .setQueryListener(this)
            .setSuggestionsListener(this)
            .build();

        // Tapping a suggestion inserts that member as a mention in the text field.
        mentionsAdapter.setOnItemClickListener(user -> addMention(user));

        memberAdapter.setOnItemClickListener(user -> openMember(user));

        noticeAdapter.setListener(new ChatNoticeAdapter.OnItemClickListener() {
            @Override
            public void onNoticeLongClick(ChatNotice notice) {
                showNoticeOptions(notice);
            }

            @Override
            public void onNoticeClick(ChatNotice notice) {
                // Jumps to the message the notice refers to, then collapses the notice list
                // through the same path as the collapse button.
                contentAdapter.scrollToMessage(notice.getCid());
                mNoticeLess.performClick();
            }

            @Override
            public void onMoreClick() {
                mNoticeBottom.setVisibility(View.VISIBLE);
            }
        });

        contentAdapter.setListener(new ChatContentAdapter.OnItemClickListener() {
            @Override
            public void onMessageChecked(ChatMessage checkedMessage) {
                // Removes the message first and re-adds it only if it is flagged, so unchecking
                // removes it and rechecking does not duplicate it. The button is enabled only
                // while something is selected.
                selectedMessages.remove(checkedMessage);

                if (checkedMessage.isFlagged()) selectedMessages.add(checkedMessage);

                mActionButton.setEnabled(selectedMessages.size() > 0);
                mActionButton.setText(contentAdapter.getActionLabel(selectedMessages.size()));

                mActionButton.setTextColor(ResUtil.getColor(
                    selectedMessages.isEmpty() ? R.color.white_70 : R.color.white));
            }

            @Override
            public void onShowReadStatus(List read, List unread) {
                ChatReadActivity.launch(getActivity(), read, unread);
            }

            // Entering selection mode starts from an empty selection, with a disabled button. The
            // delete mode uses a red button; the other modes use the accent colour.
            @Override
            public void onSelectionChanged() {
                resetInputViews();
                selectedMessages.clear();
                mActionButton.setEnabled(false);
                mActionLayout.setVisibility(View.VISIBLE);
                mMessageLayout.setVisibility(View.GONE);

                mActionButton.setTextColor(ResUtil.getColor(R.color.white_70));
                mActionButton.setBackgroundResource(contentAdapter.isDeleteMode() ? R.color.red_600 : R.color.accent);
                mActionButton.setText(contentAdapter.getActionLabelResId());

                setTitle(contentAdapter.getTitleResId());
                mNotifyIcon.setVisibility(View.GONE);
                invalidateOptionsMenu();
            }

            @Override
            public void onNameClick(ChatUser user) {
                // Inserts an @ and then a mention of the tapped name, the same way as a mention
                // chosen from the suggestion list.
                insertAtSymbol();
                mentions.insertMention(ChatMention.fromUser(user));
                Utils.focusAndShowKeyboard(mMessage);
            }

            @Override
            public void onRevoke(ChatMessage revokedMessage) {
                ChatUtil.revokeMessage(group, revokedMessage);
            }

            @Override
            public void onReply(ChatMessage selectedMessage) {
                showReplyTo(selectedMessage);
            }

            @Override
            public void onNotice(ChatMessage noticeMessage) {
                addNotice(noticeMessage);
            }
        });

        mStickerPager.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Page 0 reloads its stickers each time it is selected.
                if (position == 0) stickerAdapter.getFragment(0).loadStickers();
            }
        });

        // The helper handles the touch gesture; recorded files are sent as audio and its timer and
        // icon updates go to the panel views.
        mAudioButton.setOnTouchListener(new ChatAudioHelper() {
            @Override
            public void onRecordFinished(File file) {
                ChatUtil.sendTypedFile(ChatContentActivity.this.getActivity(), group, "audio", file);
            }

            @Override
            public void setTimeText(String text) {
                mAudioSecond.setText(text);
            }

            @Override
            public void setIconRes(int resId) {
                mAudioButton.setImageResource(resId);
            }
        });

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Removing the pending hide before reposting it keeps the date label up while
                // scrolling continues.
                handler.removeCallbacks(hideDateRunnable);
                handler.postDelayed(hideDateRunnable, 500);
                mDate.setVisibility(View.VISIBLE);
                mDate.setText(contentAdapter.getFirstVisibleId());
                updateMoveVisibility(recyclerView, dy);
                loadMoreOnScroll(recyclerView);
            }

            private void updateMoveVisibility(RecyclerView recyclerView, int dy) {
                // The jump button slides in when the list is scrolled up and more content lies
                // below, and slides out once the bottom has been reached while scrolling down.
                // Visibility changes at the start or end of each animation.
                if (mMove.getVisibility() == View.GONE && dy <= 0 && recyclerView.canScrollVertically(1)) {
                    YoYo.with(Techniques.SlideInUp)
                        .duration(500)
                        .withListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationStart(Animator animation) {
                                mMove.setVisibility(View.VISIBLE);
                            }
                        }).playOn(mMove);
                } else if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                    YoYo.with(Techniques.SlideOutDown)
                        .duration(500)
                        .withListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                mMove.setVisibility(View.GONE);
                            }
                        }).playOn(mMove);
                }
            }

            private void loadMoreOnScroll(RecyclerView recyclerView) {
                // Idle scroll states, such as programmatic jumps, never trigger paging. At the top
                // the cursor is the first server id minus one, so 120 gives 119; at the bottom it
                // is the newest id plus one. Both requests can fire in one event when the whole
                // list fits on the screen.
                if (loadingMore || recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) return;
                if (!recyclerView.canScrollVertically(-1)) {
                    loadingMore = true;
                    ChatUtil.queryGroupMessagesAfter(group, contentAdapter.getFirstServerId() - 1);
                }
                if (!recyclerView.canScrollVertically(1)) {
                    loadingMore = true;
                    ChatUtil.queryGroupMessagesFrom(group, contentAdapter.findLastServerId() + 1);
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Order matters. The handler, runnable and selection list must exist before broadcasts
        // arrive. The adapters from initChatViews must exist before loadStickers and loadGroup.
        // loadGroup sets group before updateHeaderViews reads it.
        handler = new Handler();
        hideDateRunnable = new HideDateRunnable(this);
        selectedMessages = new ArrayList();

        // The sticker shop button appears only when the app is fully featured.
        mStickerShop.setVisibility(Setting.isFullFeatured() ? View.VISIBLE : View.GONE);
        // Picked photos come back through handlePickedFiles.
        photoPick = new PhotoPick(this, this::handlePickedFiles);

        registerReceivers();
        initChatViews();
        loadStickers();
        loadGroup();
        updateHeaderViews();
    }

    /**
     * Items hidden by prepareMenu cannot be chosen, so each case assumes its visibility condition
     * holds.
     */
    @Override
    protected void onMenuItemSelected(int itemId) {
        switch (itemId) {
            case R.id.action_album:
                ChatAlbumActivity.start(this, group);
                break;
            case R.id.action_call:
                IntentUtil.startSipCall(this, contentAdapter.getCurrentUser());
                break;
            case R.id.action_edit:
                onEdit();
                break;
            case R.id.action_invite:
                ContactProxyActivity.start(this, 1000);
                break;
            case R.id.action_leave:
                confirmLeaveDialog();
                break;
            case R.id.action_notes:
                ChatNotesActivity.start(this, group);
                break;
            case R.id.action_setting:
                ChatContentSettingActivity.launch(this, group);
                break;
            case R.id.action_shared:
                ChatSharedActivity.start(this, group);
                break;
            case R.id.action_transfer:
                ChatTransferActivity.start(this, group);
                break;
        }
    }

    /**
     * Only one mode is active at a time; forward and notes open new screens, while delete first
     * asks for confirmation.
     */
    private void onAction() {
        if (contentAdapter.isForwardMode()) forwardSelectedMessages();
        else if (contentAdapter.isDeleteMode()) showDeleteDialog();
        else if (contentAdapter.isNotesMode()) editNotes();
    }

    /**
     * Hides the keyboard and toggles the send menu 50 ms later.
     */
    private void onAdd() {
        Utils.hideKeyboard(mMessage);
        handler.postDelayed(() -> toggleMenuSendPanel(), 50);
    }

    /**
     * The notes option is added last and only when the group allows it, so the list positions
     * match runSelectAction.
     */
    private void onEdit() {
        List options = new ArrayList();
        options.add(ResUtil.getString(R.string.chat_content_delete));
        options.add(ResUtil.getString(R.string.chat_content_forward));
        if (group.canExit()) options.add(ResUtil.getString(R.string.chat_content_notes_title));
        new MaterialDialog.Builder(this)
            .items(options)
            .itemsCallback((dialog, view, which, text) -> onEditOptionSelected(dialog, view, which, text))
            .show();
    }

    /**
     * Saving is skipped in search mode. Otherwise a save task for getMessagesCopy is queued on the
     * single save thread.
     */
    private void onSave() {
        if (isSearchMode()) return;
        saveExecutor.execute(ChatSaveMessageHelper.create(group.getGroupId(), contentAdapter.getMessagesCopy()));
    }

    /**
     * Cancelled results are ignored. Any exception while a result is handled becomes a log entry
     * and a failure toast.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) return;
        try {
            handleActivityResult(requestCode, data);
        } catch (Exception exception) {
            exception.printStackTrace();
            Utils.showToast(this, R.string.error_fail);
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes one layer at a time: selection mode, then the send menu, members, stickers
        // and audio. Only when none of these is open does the screen close.
        if (isActionLayoutVisible()) clearSelection();
        else if (isMenuSendVisible()) hideMenuSend();
        else if (isMemberLayoutVisible()) hideMemberLayout();
        else if (isStickerVisible()) hideStickerLayout();
        else if (isAudioLayoutVisible()) hideAudioLayout();
        else super.onBackPressed();
    }

    @OnClick({
        R.id.action_button,
        R.id.add,
        R.id.member_layout,
        R.id.mention,
        R.id.move,
        R.id.notice_hide,
        R.id.notice_less,
        R.id.notice_minimize,
        R.id.notice_small,
        R.id.notify_icon,
        R.id.reply_close,
        R.id.send,
        R.id.sticker,
        R.id.sticker_preview,
        R.id.sticker_preview_close,
        R.id.sticker_shop,
        R.id.toolbar
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.action_button:
                onAction();
                break;
            case R.id.add:
                onAdd();
                break;
            case R.id.member_layout:
                ChatMemberActivity.start(this, group);
                break;
            case R.id.mention:
                onMentionClick();
                break;
            case R.id.move:
                onMoveClick();
                break;
            case R.id.notice_hide:
                mNoticeLayout.setVisibility(View.GONE);
                // Hiding the bar stores the top notice id for this group; loadNotices sends that
                // stored id with its next request.
                Prefers.put(ChatUtil.noticeKey(group.getGroupId()), noticeAdapter.getTopNoticeId());
                break;
            case R.id.notice_less:
                noticeAdapter.setExpanded(false);
                mNoticeBottom.setVisibility(View.GONE);
                break;
            case R.id.notice_minimize:
                // The minimized state is saved per group, so createNoticeListCallback shows the
                // small icon next time.
                mNoticeLayout.setVisibility(View.GONE);
                mNoticeSmall.setVisibility(View.VISIBLE);
                Prefers.put(ChatUtil.smallNoticeKey(group.getGroupId()), true);
                break;
            case R.id.notice_small:
                mNoticeSmall.setVisibility(View.GONE);
                mNoticeLayout.setVisibility(View.VISIBLE);
                Prefers.put(ChatUtil.smallNoticeKey(group.getGroupId()), false);
                break;
            case R.id.notify_icon:
                toggleNotify();
                break;
            case R.id.reply_close:
                // Clearing the tag drops the reply target, so the next send carries no reply.
                mReplyLayout.setTag(null);
                mReplyLayout.setVisibility(View.GONE);
                break;
            case R.id.send:
                sendMessage();
                break;
            case R.id.sticker:
                onStickerButtonClick();
                break;
            case R.id.sticker_preview:
                sendStickerPreview();
                break;
            case R.id.sticker_preview_close:
                hideStickerPreview();
                break;
            case R.id.sticker_shop:
                ChatShopActivity.start(this);
                break;
            case R.id.toolbar:
                onToolbarClick();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Clears the adapter and unregisters the receiver so broadcasts no longer reach this
        // finished screen, then clears socket requests and stops the save thread.
        super.onDestroy();
        contentAdapter.clearAll();
        // Matches the registration in initData.
        unregisterReceiver(receiver);
        WebSocketService.getInstance().clearRequests();
        saveExecutor.shutdown();
    }

    @OnClick({
        R.id.drive,
        R.id.google,
        R.id.location,
        R.id.pick_file,
        R.id.pick_photo,
        R.id.pick_video,
        R.id.take_photo,
        R.id.take_video,
        R.id.audio
    })
    public void onMenuSendClick(View view) {
        switch (view.getId()) {
            case R.id.drive:
                AttachUtil.openDrivePicker(this);
                break;
            case R.id.google:
                GDrive.create(this).setDialogMode().start();
                break;
            case R.id.location:
                ChatLocationActivity.start(this);
                break;
            case R.id.pick_file:
                FileUtil.chooseAnyFile(this);
                break;
            case R.id.pick_photo:
                if (photoPick != null) photoPick.launchPicker(9);
                break;
            case R.id.take_photo:
                ImageUtil.captureImage(this);
                break;
            case R.id.pick_video:
                if (photoPick != null) photoPick.launchPicker(9);
                break;
            case R.id.take_video:
                ImageUtil.recordVideo(this, 90);
                break;
            case R.id.audio:
                // The recorder opens only after the record-audio permission is granted.
                PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(this, new String[]{
                    Manifest.permission.RECORD_AUDIO
                }, PermissionsAction.create(this::startAudioRecord));
                break;
        }

        // Every send-menu choice closes the menu 250 ms later, including choices that open another
        // screen.
        handler.postDelayed(() -> hideMenuSend(), 250);
    }

    @OnTouch(R.id.recyclerView)
    public boolean onTouch(MotionEvent event) {
        // Lifting a finger on the list closes all bottom panels. Returning false lets the list
        // still handle the touch and scroll.
        if (event.getAction() == MotionEvent.ACTION_UP) resetInputViews();
        return false;
    }
}
