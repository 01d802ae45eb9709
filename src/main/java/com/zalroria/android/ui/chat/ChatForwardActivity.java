/*
 * Lets the user pick chat groups and contacts on a tabbed pager, then forwards messages to every
 * selected group. Messages come from a JSON "messages" extra or, for an ACTION_SEND share, from
 * shared text (turned into that extra) or from a shared file (uploaded once per group). Text
 * messages become one ChatRequest per group and message. These requests go into a list that a
 * single-thread scheduler drains over the web socket, one request every 250 ms. A broadcast
 * receiver selects a group that arrives later for a contact that had no group at the moment it was
 * picked.
 */
package com.zalroria.android.ui.chat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import androidx.core.app.ShareCompat;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.anthonycr.grant.PermissionsManager;
import com.astuetz.PagerSlidingTabStrip;
import com.zalroria.android.cmu.R;
import com.zalroria.android.custom.callback.PermissionsAction;
import com.zalroria.android.custom.file.FileChooser;
import com.zalroria.android.network.Cloud;
import com.zalroria.android.network.model.CloudInstruction;
import com.zalroria.android.network.websocket.WebSocketService;
import com.zalroria.android.ui.base.BaseActivity;
import com.zalroria.android.ui.chat.adapter.ChatPagerAdapter;
import com.zalroria.android.ui.chat.model.ChatGroup;
import com.zalroria.android.ui.chat.model.ChatMessage;
import com.zalroria.android.ui.chat.model.ChatPayload;
import com.zalroria.android.ui.chat.model.ChatRequest;
import com.zalroria.android.ui.chat.model.ChatUser;
import com.zalroria.android.ui.contact.model.ContactPerson;
import com.zalroria.android.ui.login.LoginUtil;
import com.zalroria.android.utils.FileUtil;
import com.zalroria.android.utils.Prefers;
import com.zalroria.android.utils.Utils;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class ChatForwardActivity extends BaseActivity {
    @BindView(R.id.tabs)
    PagerSlidingTabStrip mTabs;
    @BindView(R.id.pager)
    ViewPager mViewPager;

    private BroadcastReceiver groupReceiver;

    /**
     * Untyped lists: selectedUserIds holds contact cn strings, selectedGroups holds ChatGroup
     * objects and requests holds the ChatRequest objects waiting to be sent.
     */
    private List selectedUserIds, selectedGroups, requests;

    /**
     * Index of the next request to send. Only sendNextRequest advances it, and that method runs on
     * the scheduler thread.
     */
    private int sentIndex;
    private ScheduledExecutorService scheduler;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat;
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        setTitle(R.string.app_chat_forward);
    }

    @Override
    protected Integer getMenuId() {
        return R.menu.menu_chat_forward;
    }

    @Override
    protected void initViews() {
        // The lists and the scheduler must exist before the receiver is registered, because its
        // callback reads selectedUserIds and toggles selectedGroups.
        initLists();
        setupPager();
        registerGroupReceiver();
        LoginUtil.redirectToLogin(this);
    }

    @Override
    protected void onMenuItemSelected(int itemId) {
        // The handler ignores which item was tapped. With no group selected it does nothing;
        // otherwise it sets RESULT_OK before forwarding.
        if (selectedGroups.isEmpty()) return;
        setResult(RESULT_OK);
        forwardMessages();
    }

    @Override
    protected void onDestroy() {
        // Unregisters the receiver that registerGroupReceiver registered in initViews.
        unregisterReceiver(groupReceiver);
        super.onDestroy();
    }

    private void forwardMessages() {
        // For a share, closing the screen is left to the share handling. Otherwise the requests
        // are queued and the screen closes at once while the scheduler thread keeps sending.
        if (isSendAction()) {
            handleShare();
        }
        else {
            queueMessages();
            onBackPressed();
        }
    }

    private String getMessagesExtra() {
        return getIntent().getStringExtra("messages");
    }

    private void handleShare() {
        ShareCompat.IntentReader reader = ShareCompat.IntentReader.from(this);
        // The intent's MIME type picks the route. Plain text with no stream attached is forwarded
        // as a text message; anything else, including text with a stream, goes down the file
        // route.
        String text = getIntent().getType();
        if (text.equals("text/plain") && reader.getStream() == null) {
            handleSharedText(reader);
            onBackPressed();
        }
        else PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(this,
                Utils.getCameraPermissions(),
                PermissionsAction.create(() -> {
                    // The file route runs inside the action passed to the permission request for
                    // Utils.getCameraPermissions, and only then closes the screen.
                    handleSharedFile(reader);
                    onBackPressed();
                }));
    }

    private void queueMessages() {
        List<ChatMessage> messages = ChatMessage.parseList(getMessagesExtra());
        // One request per group and message pair: 2 groups and 3 messages give 6 requests, each
        // with its own "android_" plus random UUID id.
        for (ChatGroup group : (List<ChatGroup>) selectedGroups) for (ChatMessage message : messages) {
            ChatRequest request = new ChatRequest();
            request.setId("android_" + UUID.randomUUID().toString());
            request.setType(message.getType());
            request.setFrom(ChatUser.currentUser());
            request.setTo(group.getMembers());
            request.setPayload(message.getPayload());
            request.setGroupId(group.getGroupId());
            request.setMessageType("message");
            requests.add(request);
        }
        // The first send is 500 ms after queueing, then one every 250 ms. With 6 requests the last
        // is sent at 500 + 5 × 250 = 1750 ms, and the tick at 2000 ms clears the lists and stops
        // the scheduler.
        scheduler.scheduleAtFixedRate(this::sendNextRequest, 500, 250, TimeUnit.MILLISECONDS);
    }

    private boolean isSendAction() {
        // The action is null-checked before equals because an intent started without an action has
        // a null action.
        return getIntent().getAction() != null && getIntent().getAction().equals(Intent.ACTION_SEND);
    }

    private void initLists() {
        selectedUserIds = new ArrayList();
        selectedGroups = new ArrayList();
        requests = new ArrayList();
        // A single thread, so requests go out one at a time in list order.
        scheduler = Executors.newScheduledThreadPool(1);
    }

    private void handleSharedFile(ShareCompat.IntentReader reader) {
        uploadSharedFile(reader);
    }

    // Sends one queued request per tick and stops once all have been sent.
    private void sendNextRequest() {
        // Once every request is sent, the selection and the queue are cleared and the scheduler is
        // shut down, which ends the fixed-rate task.
        if (sentIndex >= requests.size()) {
            selectedGroups.clear();
            requests.clear();
            scheduler.shutdown();
        }
        else {
            WebSocketService.getInstance().sendRequest((ChatRequest) requests.get(sentIndex));
            sentIndex++;
        }
    }

    private void uploadSharedFile(ShareCompat.IntentReader reader) {
        File file = FileChooser.getFile(this, reader.getStream());
        // The file is resolved once from the shared stream and checked against
        // Prefers.getImFileLimit(). If FileUtil.isFileRejected returns true, nothing is uploaded
        // to any group.
        if (FileUtil.isFileRejected(this, file, Prefers.getImFileLimit())) return;
        for (Object obj : selectedGroups) {
            ChatGroup group = (ChatGroup) obj;
            ChatRequest request = new ChatRequest();
            request.setType("file");
            request.setFrom(ChatUser.currentUser());
            request.setTo(group.getMembers());
            request.setGroupId(group.getGroupId());
            request.setMessageType("message");
            request.setPayload(ChatPayload.fromLocalFile(file));
            // Each group gets its own upload. The request's toString() is sent as "chatInfo" and
            // the file as "file", and no callback is set on the instruction.
            CloudInstruction instruction = new CloudInstruction();
            instruction.addParam("chatInfo", request.toString());
            instruction.addExistingFile("file", file);
            Cloud.getInstance().request("chatFileUpload.do", instruction);
        }
    }

    private void handleSharedText(ShareCompat.IntentReader reader) {
        ChatMessage message = new ChatMessage();
        message.setType("text");
        message.setPayload(ChatPayload.fromText(reader.getText().toString()));
        // The shared text is wrapped as a one-element JSON list in the "messages" extra, so
        // queueMessages parses it the same way as forwarded messages.
        getIntent().putExtra("messages", new Gson().toJson(Arrays.asList(message)));
        queueMessages();
    }

    private void registerGroupReceiver() {
        groupReceiver = new GroupReceiver();
        ((GroupReceiver) groupReceiver).activity = this;
        // Registered as not exported, so other apps cannot deliver the GROUP action to it.
        ContextCompat.registerReceiver(this,
                groupReceiver,
                new IntentFilter("com.zalroria.android.cmu.action.GROUP"),
                ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    private void setupPager() {
        PagerAdapter adapter = new ChatPagerAdapter(getSupportFragmentManager(), true);
        mViewPager.setAdapter(adapter);
        // Keeps four pages on each side of the current one alive when switching tabs.
        mViewPager.setOffscreenPageLimit(4);
        mTabs.setViewPager(mViewPager);
    }

    public void toggleGroup(ChatGroup group) {
        int index;
        // Toggling relies on equality: indexOf uses ChatGroup.equals, so a group already in the
        // list is removed and any other group is appended.
        if ((index = selectedGroups.indexOf(group)) == -1) selectedGroups.add(group);
        else selectedGroups.remove(index);
    }

    public void toggleContact(ContactPerson contact)
    {
        ChatUser user = ChatUser.fromContact(contact);
        ChatGroup group = user.prepareGroup();
        // A contact whose prepared group has a non-empty id is toggled as that group. Otherwise
        // only its cn is remembered, and GroupReceiver selects the group when the matching
        // broadcast arrives.
        if (group.getGroupId().length() > 0) {
            toggleGroup(group);
        }
        else {
            selectedUserIds.add(contact.getCn());
        }
    }

    // Selects a newly created group once its member was picked as a contact.
    private static class GroupReceiver extends BroadcastReceiver {
        ChatForwardActivity activity;

        @Override
        public void onReceive(Context context, Intent intent) {
            if (TextUtils.isEmpty(intent.getAction())) return;
            if (!intent.getAction().equals("com.zalroria.android.cmu.action.GROUP")) return;
            ChatGroup group = ChatGroup.fromJson(intent.getStringExtra("result"));
            // Matches the first member of the sorted member list, excluding the current user,
            // against the remembered ids. This needs the group to have at least one other member.
            ChatUser user = (ChatUser) group.getSortedMembersWithoutSelf().get(0);
            if (getSelectedUserIds(activity).contains(user.getAccount())) {
                activity.toggleGroup(group);
            }
        }

        private static List getSelectedUserIds(ChatForwardActivity activity) {
            return activity.selectedUserIds;
        }
    }
}
