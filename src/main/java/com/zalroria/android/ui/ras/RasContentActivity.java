/*
 * Runs the screen for one group conversation. It parses the group from the "groupInfo" intent
 * extra, fills a message list from broadcasts, and lets the user send text, media and canned
 * replies. A receiver registered for seven actions sends each payload to a handler, and the
 * handler drops anything that belongs to another group. Several events request missing messages by
 * sequence number: scrolling to either end of the list, an incoming message that leaves a gap, and
 * loading a finished group. Clicks toggle side panels for canned replies, send options and
 * members; back closes the send options, then the canned panel, before leaving.
 */
package com.zalroria.android.ui.ras;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.zalroria.android.App;
import com.zalroria.android.cmu.R;
import com.zalroria.android.custom.file.FileChooser;
import com.zalroria.android.custom.file.ImageFile;
import com.zalroria.android.network.AsyncTaskRunnerCallback;
import com.zalroria.android.network.Cloud;
import com.zalroria.android.network.model.CloudInstruction;
import com.zalroria.android.ui.base.BaseActivity;
import com.zalroria.android.ui.chat.model.ChatUser;
import com.zalroria.android.ui.ras.adapter.CanAdapter;
import com.zalroria.android.ui.ras.adapter.MessageAdapter;
import com.zalroria.android.ui.ras.bean.GroupInfo;
import com.zalroria.android.ui.ras.bean.Message;
import com.zalroria.android.ui.ras.bean.Payload;
import com.zalroria.android.ui.ras.bean.RasCan;
import com.zalroria.android.ui.ras.constant.RasConstant;
import com.zalroria.android.ui.ras.websocket.WebSocketService;
import com.zalroria.android.utils.ImageUtil;
import com.zalroria.android.utils.ResUtil;
import com.zalroria.android.utils.Utils;
import com.google.gson.Gson;
import com.ismaeltoe.FlowLayout;

import java.io.FileNotFoundException;
import java.util.List;

public class RasContentActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.message)
    EditText mMessage;
    @BindView(R.id.can_layout)
    RecyclerView mCanLayout;
    @BindView(R.id.member_layout)
    LinearLayout mMemberLayout;
    @BindView(R.id.member)
    FlowLayout mMember;
    @BindView(R.id.menu_send_layout)
    ScrollView mMenuSendLayout;
    @BindView(R.id.menu_send)
    FlowLayout mMenuSend;
    @BindView(R.id.finish_layout)
    FrameLayout mFinishLayout;
    /**
     * The dialog is rebuilt each time the status item is chosen; its three buttons send their
     * clicks back to this activity's onClick.
     */
    private MaterialDialog statusDialog;
    private MessageAdapter messageAdapter;
    private CanAdapter canAdapter;
    private GroupInfo groupInfo;
    /**
     * Each payload arrives as JSON in the "result" extra, and the action decides whether it is
     * parsed as one payload or as a list. LAST_CID_TO_FROM refreshes after 200 ms, while LAST_CID
     * refreshes at once. Actions not listed fall through and are ignored.
     */
    private BroadcastReceiver statusReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String chatAction = intent.getAction();
            String payloadJson = intent.getStringExtra("result");
            switch (chatAction) {
                case "com.zalroria.android.cmu.ras.action.RAS_TAKE_OVER":
                case "com.zalroria.android.cmu.ras.action.RAS_PENDING":
                case "com.zalroria.android.cmu.ras.action.RAS_FINISH":
                    handleRasStatus(RasContentActivity.this, Payload.parse(payloadJson), chatAction);
                    break;
                case "com.zalroria.android.cmu.ras.action.LAST_CID":
                    handleLastCid(RasContentActivity.this, Payload.parse(payloadJson), 0);
                    break;
                case "com.zalroria.android.cmu.ras.action.LAST_CID_TO_FROM":
                    handleLastCid(RasContentActivity.this, Payload.parse(payloadJson), 200);
                    break;
                case "com.zalroria.android.cmu.ras.action.GROUP_MESSAGE":
                    handleGroupMessage(RasContentActivity.this, Payload.parseList(payloadJson));
                    break;
                case "com.zalroria.android.cmu.ras.action.MESSAGE":
                    handleMessage(RasContentActivity.this, Payload.parse(payloadJson));
                    break;
            }
        }
    };

    /**
     * These static accessors and handlers take the activity as an argument and forward to its
     * instance members, so the receiver and callbacks reach state through one path.
     */
    static MessageAdapter getMessageAdapter(RasContentActivity activity) {
        return activity.messageAdapter;
    }

    static CanAdapter getCanAdapter(RasContentActivity activity) {
        return activity.canAdapter;
    }

    static GroupInfo getGroupInfo(RasContentActivity activity) {
        return activity.groupInfo;
    }

    static void handleGroupMessage(RasContentActivity activity, List<Payload> payloadList) {
        activity.addMessages(payloadList);
    }

    static void handleLastCid(RasContentActivity activity, Payload payload, int delayInMillis) {
        activity.applyLastCid(payload, delayInMillis);
    }

    static void handleMessage(RasContentActivity activity, Payload payload) {
        activity.receiveMessage(payload);
    }

    static void handleRasStatus(RasContentActivity activity, Payload payload, String action) {
        activity.applyRasStatus(payload, action);
    }

    /**
     * The canned panel and the send-options panel are tracked by visibility, while the member
     * layout is tracked by opacity.
     */
    private boolean isCanShown() {
        return mCanLayout.getVisibility() == View.VISIBLE;
    }

    // The member layout is fully opaque only while it is shown.
    private boolean isMemberShown() {
        return mMemberLayout.getAlpha() == 1f;
    }

    private boolean isMenuSendShown() {
        return mMenuSendLayout.getVisibility() == View.VISIBLE;
    }

    /**
     * Focus goes back to the message box so typing can continue once the panel closes.
     */
    private void hideCan() {
        if (isCanShown()) {
            mCanLayout.setVisibility(View.GONE);
            mMessage.requestFocus();
        }
    }

    private void hideMember() {
        if (isMemberShown()) {
            // The member layout is set to GONE only after the slide-out ends, so the animation
            // stays visible.
            YoYo.with(Techniques.SlideOutUp)
                .withListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        mMemberLayout.setVisibility(View.GONE);
                    }
                })
                .duration(250)
                .playOn(mMemberLayout);
        }
    }

    /**
     * Fetches the canned replies once; on success the callback parses the result and replaces the
     * canned adapter's items.
     */
    private void requestCanList() {
        CloudInstruction inst = new CloudInstruction();
        inst.setCallback(createCanCallback());
        Cloud.getInstance().request(RasConstant.rasCanResponseUrl, inst);
    }

    private AsyncTaskRunnerCallback createCanCallback() {
        return new AsyncTaskRunnerCallback(this) {
            @Override
            public void onSuccess(String result) {
                RasCan rasCan = RasCan.parse(result);
                getCanAdapter(RasContentActivity.this).setItems(rasCan.getCanResponse());
            }
        };
    }

    private String getGroupInfoJson() {
        return getIntent().getStringExtra("groupInfo");
    }

    private void hideMenuSend() {
        if (isMenuSendShown()) {
            mMenuSendLayout.setVisibility(View.GONE);
            mMessage.requestFocus();
        }
    }

    /**
     * Returning false leaves the touch unconsumed, so the edit text still takes focus and opens
     * the keyboard as usual.
     */
    private boolean onEditTouch(View view, MotionEvent motionEvent) {
        hideCan();
        hideMenuSend();
        return false;
    }

    private void openMessageReaders(String readersJson) {
        Intent intent = new Intent(this, RasTargetMemberActivity.class);
        intent.putExtra("title", ResUtil.getString(R.string.chat_message_read));
        intent.putExtra("acc", readersJson);
        startActivity(intent);
    }

    private void setMessageText(String text) {
        mMessage.setText(text);
    }

    private void hideCanAndToggleMenuSend() {
        hideCan();
        toggleMenuSend();
    }

    private void hideMenuSendAndToggleCan() {
        hideMenuSend();
        toggleCan();
    }

    /**
     * The request code picks the action. 9972 and 9001 both send the chosen video file and differ
     * only in the last flag. 9003 sends the image file held by ImageFile. 9004 saves the returned
     * image and starts a chooser, and 9000 starts image choice. Other codes do nothing.
     */
    private void handlePickResult(int requestCode, Intent data) throws FileNotFoundException {
        switch (requestCode) {
            case 9972:
                RasUtil.sendMediaMessage(this, groupInfo, "video", FileChooser.getFile(this, data.getData()), false);
                break;

            case 9003:
                RasUtil.sendMediaMessage(this, groupInfo, "image", ImageFile.getInstance().getFile(), true);
                break;

            case 9001:
                RasUtil.sendMediaMessage(this, groupInfo, "video", FileChooser.getFile(this, data.getData()), true);
                break;

            case 9004:
                ImageUtil.saveImageAndChoose(this, data.getData());
                break;

            case 9000:
                ImageUtil.chooseImage(this);
                break;

            default:
                break;
        }
    }

    private void hideKeyboardThenToggleCan() {
        Utils.hideKeyboard(mMessage);
        // The 100 ms delay gives the keyboard time to close before the panels toggle.
        new Handler().postDelayed(this::hideMenuSendAndToggleCan, 100);
    }

    /**
     * Only the first payload's group is checked, so the whole batch is treated as belonging to
     * that group. An empty list does nothing.
     */
    private void addMessages(List<Payload> messages) {
        if (!messages.isEmpty()) {
            Payload payload = messages.get(0);
            if (!payload.isDifferentGroup(groupInfo)) {
                // The unread marker is added only when the list was empty before this batch, which
                // means only on the first load, never on later batches.
                if (messageAdapter.getItemCount() > 0) {
                    messageAdapter.insertPayloads(groupInfo, messages);
                } else {
                    messageAdapter.insertPayloads(groupInfo, messages);
                    messageAdapter.insertUnreadMarker(groupInfo);
                }
                // For a finished group each batch asks for the messages before the earliest one
                // shown; for example, first shown seq 50 gives toCid 49. Older history keeps
                // loading batch by batch.
                if (groupInfo.isFinished()) {
                    int toCid = messageAdapter.getFirstSeq() - 1;
                    RasUtil.sendGroupStatus(groupInfo, toCid);
                }
            }
        }
    }

    private void applyLastCid(Payload payload, int delayInMillis) {
        if (payload.isSameGroup(groupInfo)) {
            messageAdapter.refreshUserDelayed(payload, delayInMillis);
        }
    }

    private void receiveMessage(Payload message) {
        // A message from another user for a different group only raises a notification, and only
        // while App.hasActivity() is true and notifications are on. Any other message for a
        // different group is dropped.
        if (App.hasActivity() && message.getFrom().isOtherUser() && message.isDifferentGroup(groupInfo) && message.isNotificationOn()) {
            RasUtil.showNotification(message);
        } else if (message.isSameGroup(groupInfo)) {
            // Example: latest shown seq 20 and incoming conversation id 25 give start 21 and end
            // 24, so 21 to 24 are requested. An incoming id of 21 gives end 20, which is less than
            // start 21, so nothing is requested.
            int update_start = messageAdapter.getLatestSeq() + 1;
            int update_end = message.getFrom().getConversationId() - 1;
            messageAdapter.addPayload(message);
            // Request the messages missing between the last shown one and the new one.
            if (update_start <= update_end) {
                RasUtil.sendGroupTransfer(groupInfo, update_start, update_end);
            }
        }
    }

    private void applyRasStatus(Payload payload, String action) {
        if (payload.isSameGroup(groupInfo)) {
            // The action is turned into a status code, and the options menu is rebuilt so
            // prepareMenu shows the new status.
            groupInfo.setRasStatus(RasUtil.toStatusCode(action));
            invalidateOptionsMenu();
        }
    }

    private void toggleMemberLayout() {
        if (isMemberShown()) {
            hideMember();
        } else {
            YoYo.with(Techniques.SlideInDown)
                .withListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        mMemberLayout.setVisibility(View.VISIBLE);
                    }
                })
                .duration(250)
                .playOn(mMemberLayout);
        }
    }

    private void registerStatusReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.zalroria.android.cmu.ras.action.RAS_TAKE_OVER");
        filter.addAction("com.zalroria.android.cmu.ras.action.RAS_PENDING");
        filter.addAction("com.zalroria.android.cmu.ras.action.RAS_FINISH");
        filter.addAction("com.zalroria.android.cmu.ras.action.LAST_CID");
        filter.addAction("com.zalroria.android.cmu.ras.action.LAST_CID_TO_FROM");
        filter.addAction("com.zalroria.android.cmu.ras.action.GROUP_MESSAGE");
        filter.addAction("com.zalroria.android.cmu.ras.action.MESSAGE");
        // RECEIVER_NOT_EXPORTED keeps other apps' broadcasts from reaching the receiver, which
        // only handles this app's own actions.
        ContextCompat.registerReceiver(this, statusReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    private void loadGroupInfo() {
        groupInfo = GroupInfo.parse(getGroupInfoJson());
        // Asking for the group's status up to its conversation id starts the first message load;
        // the replies come back through the receiver.
        RasUtil.sendGroupStatus(groupInfo, groupInfo.getConversationId());
    }

    private void refreshMemberViews() {
        mMember.removeAllViews();
        // Each member gets a contact head view in the flow layout, in the order getSortedTo
        // returns; old views are removed first so repeated calls do not stack.
        for (ChatUser member : (List<ChatUser>) groupInfo.getSortedTo()) {
            ResUtil.addContactHead(member.getName(), mMember);
        }
    }

    private void resizeMenuItems() {
        for (int i = 0; i < mMenuSend.getChildCount(); ++i) {
            ViewGroup.LayoutParams layoutParams = mMenuSend.getChildAt(i).getLayoutParams();
            // Each send option is one third of the screen wide, so three options fit on each row
            // of the flow layout.
            layoutParams.width = ResUtil.getScreenWidth() / 3;
            mMenuSend.getChildAt(i).setLayoutParams(layoutParams);
        }
    }

    private void initMessageList() {
        LinearLayoutManager messageLayoutManager = new LinearLayoutManager(this);
        // Stacking from the end fills the list from the bottom, so the newest messages sit next to
        // the input box.
        messageLayoutManager.setStackFromEnd(true);
        messageAdapter = new MessageAdapter(this, messageLayoutManager);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setItemViewCacheSize(5);
        mRecyclerView.setLayoutManager(messageLayoutManager);
        // A change duration of zero redraws updated items at once, with no cross-fade.
        mRecyclerView.getItemAnimator().setChangeDuration(0);
        mRecyclerView.setAdapter(messageAdapter);
        canAdapter = new CanAdapter();
        mCanLayout.setLayoutManager(new LinearLayoutManager(this));
        mCanLayout.setAdapter(canAdapter);
    }

    private void onToolbarClick() {
        toggleMemberLayout();
        // Member heads are built only the first time the layout opens, while it has no children,
        // and later openings reuse them.
        if (mMember.getChildCount() == 0) {
            refreshMemberViews();
        }
    }

    private void toggleCan() {
        if (isCanShown()) {
            hideCan();
        } else {
            mCanLayout.setVisibility(View.VISIBLE);
            mCanLayout.requestFocus();
        }
    }

    private void openMemberList() {
        List<ChatUser> memberList = groupInfo.getSortedTo();
        Intent intent = new Intent(this, RasTargetMemberActivity.class);
        intent.putExtra("title", ResUtil.getString(R.string.ras_content_member));
        // The members are serialized to JSON under "acc" before the list is cleared, so the
        // started screen gets all members.
        intent.putExtra("acc", new Gson().toJson(memberList));
        startActivity(intent);
        memberList.clear();
    }

    private void toggleMenuSend() {
        if (isMenuSendShown()) {
            hideMenuSend();
        } else {
            mMenuSendLayout.setVisibility(View.VISIBLE);
            mMenuSendLayout.requestFocus();
        }
    }

    private void showStatusDialog() {
        statusDialog = new MaterialDialog.Builder(this)
            .customView(R.layout.dialog_ras_status, false)
            .show();
        TextView take_over = statusDialog.getCustomView().findViewById(R.id.take_over);
        TextView pending = statusDialog.getCustomView().findViewById(R.id.pending);
        TextView finish = statusDialog.getCustomView().findViewById(R.id.finish);
        // The dialog's buttons reuse this activity's onClick, where their ids are matched to send
        // a role change.
        take_over.setOnClickListener(this);
        pending.setOnClickListener(this);
        finish.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ras_content;
    }

    @Override
    protected Integer getMenuId() {
        return R.menu.menu_ras_content;
    }

    @Override
    protected void prepareMenu(Menu menu) {
        // The status item is shown only for an unfinished group, with that group's status icon; a
        // finished group hides the item and shows the finish layout instead.
        menu.findItem(R.id.action_status).setVisible(groupInfo.isNotFinished());
        if (groupInfo.isNotFinished()) {
            menu.findItem(R.id.action_status)
                .setIcon(groupInfo.getStatusIcon());
        } else {
            mFinishLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initViews() {
        // The receiver and the message adapter exist before loadGroupInfo sends its status
        // request, so replies that arrive later have a handler and a list to go into.
        registerStatusReceiver();
        initMessageList();
        loadGroupInfo();
        resizeMenuItems();
        requestCanList();
    }

    @Override
    protected void initListeners() {
        mMessage.setOnTouchListener(this::onEditTouch);
        messageAdapter.setListener(this::openMessageReaders);
        canAdapter.setItemClickListener(this::setMessageText);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // onScrolled also fires with the idle state, for example after a layout pass, so
                // those calls are skipped and requests go out only while the list is being
                // scrolled.
                if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                    return;
                }
                // At the top ask for older messages, at the bottom for newer ones.
                if (!recyclerView.canScrollVertically(-1)) {
                    // At the top, the first shown seq 50 gives toCid 49, the newest message before
                    // the loaded range.
                    int toCid = messageAdapter.getFirstSeq() - 1;
                    RasUtil.sendGroupStatus(groupInfo, toCid);
                } else if (!recyclerView.canScrollVertically(1)) {
                    // Latest shown seq 20 gives fromCid 21, the first message not yet shown.
                    int fromCid = messageAdapter.getLatestSeq() + 1;
                    RasUtil.sendGroupUpdate(groupInfo, fromCid);
                }
            }
        });
    }

    @Override
    protected void onMenuItemSelected(int itemId) {
        showStatusDialog();
    }

    private void onAdd() {
        Utils.hideKeyboard(mMessage);
        new Handler().postDelayed(this::hideCanAndToggleMenuSend, 100);
    }

    private void onSend() {
        String message = mMessage.getText().toString();
        // Text that is empty or only whitespace is not sent, and the box keeps what it holds.
        if (TextUtils.getTrimmedLength(message) > 0) {
            messageAdapter.sendMessage(groupInfo, Message.createTextMessage(message));
            mMessage.setText("");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick does nothing. Any exception while handling a result, such as a file
        // that cannot be found, is logged and shown as an error toast.
        if (resultCode != RESULT_OK) {
            return;
        }
        try {
            handlePickResult(requestCode, data);
        } catch (Exception e) {
            e.printStackTrace();
            Utils.showToast(this, R.string.error_fail);
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes the send options first, then the canned panel, and only leaves the screen
        // when neither is open.
        if (isMenuSendShown()) {
            hideMenuSend();
        } else if (isCanShown()) {
            hideCan();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    @OnClick({R.id.member, R.id.toolbar, R.id.add, R.id.can, R.id.send})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar:
                onToolbarClick();
                break;

            // The three status-dialog buttons share this case. Each button's tag holds the number
            // sent as the new role, parsed with Integer.parseInt, and the dialog closes before the
            // change is sent.
            case R.id.take_over:
            case R.id.pending:
            case R.id.finish:
                statusDialog.dismiss();
                RasUtil.sendRoleChange(groupInfo, Integer.parseInt(view.getTag().toString()));
                break;

            case R.id.can:
                // Opening the canned panel also closes the send options, after the keyboard has
                // been hidden.
                hideKeyboardThenToggleCan();
                break;

            case R.id.add:
                onAdd();
                break;

            case R.id.send:
                onSend();
                break;

            case R.id.member:
                openMemberList();
                break;
        }
    }

    @OnClick({R.id.pick_photo, R.id.take_photo, R.id.pick_video, R.id.take_video})
    public void onMenuFileItemClick(View view) {
        switch (view.getId()) {
            case R.id.take_photo:
                ImageUtil.captureImage(this);
                break;

            case R.id.take_video:
                ImageUtil.recordVideo(this, 90);
                break;

            case R.id.pick_photo:
                ImageUtil.pickImage(this);
                break;

            case R.id.pick_video:
                ImageUtil.pickVideo(this);
                break;
        }
        // The send options hide 250 ms after any file action starts, whichever option was tapped.
        new Handler().postDelayed(this::hideMenuSend, 250);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Teardown clears the message adapter and the member heads, removes the receiver
        // registered in initViews, and drops the web socket's pending requests.
        messageAdapter.clearAll();
        mMember.removeAllViews();
        unregisterReceiver(statusReceiver);
        WebSocketService.getInstance().clearPendingRequests();
    }
}
