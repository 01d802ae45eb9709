/*
 * Shows the members of one chat group and lets the user remove some of them. initViews shows a
 * loading state, asks ChatUtil for the members of the group id passed in the intent, and then
 * waits for a GROUP_MEMBER broadcast whose "result" string fills the adapter. Search text filters
 * the adapter. The Edit button toggles multi-select, and Remove lists the selected names in a
 * confirmation dialog. Confirming sends imGroupMemberDel.do, and on success the members are
 * dropped from the list, the screen goes back to view mode and the title count is refreshed.
 */
package com.zalroria.android.ui.chat;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.zalroria.android.cmu.R;
import com.zalroria.android.custom.ui.QueryTextListener;
import com.zalroria.android.network.AsyncTaskRunnerCallback;
import com.zalroria.android.network.Cloud;
import com.zalroria.android.network.model.CloudInstruction;
import com.zalroria.android.ui.base.BaseActivity;
import com.zalroria.android.ui.chat.adapter.ChatMemberAdapter;
import com.zalroria.android.ui.chat.model.ChatGroup;
import com.zalroria.android.ui.chat.model.ChatUser;
import com.zalroria.android.ui.profile.ProfileUtil;
import com.zalroria.android.utils.ResUtil;
import com.zalroria.android.utils.Utils;
import com.github.androidprogresslayout.ProgressLayout;

import java.util.List;

public class ChatMemberActivity extends BaseActivity {

    /**
     * Stays null until setupList runs in initViews. The receiver, the search listener, back
     * handling and the request callback all dereference it.
     */
    private ChatMemberAdapter mAdapter;

    /**
     * Handles the two actions added in registerReceivers. Delivery happens on the main thread, so
     * the views and the adapter can be touched directly.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Switching on a null String throws a NullPointerException, so intents that carry no
            // action are dropped here.
            if (intent.getAction() == null) {
                return;
            }

            String action = intent.getAction();
            switch (action) {
                case "com.zalroria.android.cmu.action.GROUP_MEMBER":
                    mProgressLayout.showContent();
                    String result = intent.getStringExtra("result");
                    mAdapter.loadMessages(result);
                    // The bottom bar with the Edit and Remove buttons is shown only when the
                    // activity was started in edit mode.
                    mBottom.setVisibility(isEditMode() ? View.VISIBLE : View.GONE);
                    break;
                case "com.zalroria.android.cmu.action.UPDATE_PHOTO":
                    // Only redraws the existing rows, so that updated photos appear. The member
                    // data is not reloaded.
                    mAdapter.notifyDataSetChanged();
                    break;
            }
        }
    };

    @BindView(R.id.progress_layout)
    ProgressLayout mProgressLayout;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.bottom)
    ViewGroup mBottom;

    @BindView(R.id.remove)
    Button mRemove;

    @BindView(R.id.edit)
    Button mEdit;

    /**
     * Reads the "edit" extra, which start() sets from ChatGroup.isGroupChat(). It is false when
     * the extra is absent.
     */
    private boolean isEditMode() {
        final Intent intent = getIntent();
        return intent.getBooleanExtra("edit", false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat_member;
    }

    @Override
    protected Integer getMenuId() {
        return R.menu.menu_chat_search;
    }

    private String getGroupId() {
        final Intent intent = getIntent();
        return intent.getStringExtra("groupId");
    }

    /**
     * An empty query restores the full list. Any other text is lowercased before filtering, so the
     * adapter is expected to compare against lowercase names.
     */
    @Override
    protected void setupSearchView(Menu menu, SearchView search) {
        search.setOnQueryTextListener(new QueryTextListener(search) {
            @Override
            public void onQueryCleared() {
                mAdapter.showAllUsers();
            }

            @Override
            public void onQueryChanged(String newText) {
                mAdapter.filter(newText.toLowerCase());
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(mReceiver);
    }

    @Override
    public void onBackPressed() {
        // In multi-select, Back clicks Edit, which toggles multi-select off, instead of closing
        // the screen.
        if (mAdapter.isMultiSelect()) {
            mEdit.performClick();
        } else {
            super.onBackPressed();
        }
    }

    private AsyncTaskRunnerCallback createTaskCallback() {
        return new AsyncTaskRunnerCallback(this) {
            @Override
            public void onError(String message) {
                Utils.showDialog(message);
            }

            @Override
            public void onSuccess(String result) {
                // Removes the rows locally without reloading from the server. performClick runs
                // the Edit handler even though mEdit is hidden during multi-select, so this flips
                // back to view mode. The title is rebuilt from the adapter's remaining count.
                mAdapter.removeSelectedUsers();
                mEdit.performClick(); // reset to view mode
                setTitle(ResUtil.getString(R.string.app_chat_member, mAdapter.getTotalCount()));
            }
        };
    }

    @Override
    protected void initListeners() {
        mAdapter.setOnItemClickListener(this::openProfile);
    }

    private void openProfile(ChatUser chatUser) {
        ProfileUtil.openOrgTree(this, chatUser.getAccount());
    }

    /**
     * The dialog and the button pressed are not used. Only the list captured when the dialog was
     * built matters.
     */
    private void onRemoveConfirmed(List chatUsers, MaterialDialog dialog, DialogAction which) {
        removeMembers(chatUsers);
    }

    public static void start(Activity activity, ChatGroup chatGroup) {
        final Intent intent = new Intent(activity, ChatMemberActivity.class);
        // The title is fixed here from the group's member count at launch time. It changes only
        // after a successful removal.
        intent.putExtra("title", ResUtil.getString(R.string.app_chat_member, chatGroup.getMembers().size()));
        intent.putExtra("groupId", chatGroup.getGroupId());
        intent.putExtra("edit", chatGroup.isGroupChat());
        activity.startActivity(intent);
    }

    private void removeMembers(List chatUsers) {
        CloudInstruction instruction = new CloudInstruction();
        // The group is looked up locally by the id from the intent, and its getId() value is what
        // the server receives as grpId. One memberCn entry is added for each selected user.
        instruction.addParam("grpId", ChatGroup.findById(getGroupId()).getId());

        for (ChatUser chatUser : (List<ChatUser>) chatUsers) {
            instruction.addParam("memberCn", chatUser.getAccount());
        }

        instruction.configureWithCancel(this);
        instruction.setConfigured(false);
        instruction.setCallback(createTaskCallback());
        Cloud.getInstance().request("imGroupMemberDel.do", instruction);
    }

    private void registerReceivers() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.zalroria.android.cmu.action.GROUP_MEMBER");
        filter.addAction("com.zalroria.android.cmu.action.UPDATE_PHOTO");
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent from within this app.
        ContextCompat.registerReceiver(this, mReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    private void setupList() {
        mAdapter = new ChatMemberAdapter(1);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initViews() {
        // The member query is sent before the receiver is registered and before the adapter
        // exists, so the reply relies on arriving after both steps below have run.
        mProgressLayout.showLoading();

        ChatUtil.queryGroupMembers(getGroupId());

        registerReceivers();
        setupList();
    }

    @OnClick(R.id.edit)
    public void onEdit() {
        // After the toggle, Edit and Remove swap visibility, so only one of them shows at a time.
        mAdapter.toggleMultiSelect();
        mEdit.setVisibility(mAdapter.isMultiSelect() ? View.GONE : View.VISIBLE);
        mRemove.setVisibility(mAdapter.isMultiSelect() ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.remove)
    public void onRemove() {
        List chatUsers = mAdapter.getSelectedUsers();
        // With nothing selected, Remove does nothing and no dialog appears.
        if (chatUsers.isEmpty()) {
            return;
        }

        StringBuilder builder = new StringBuilder();
        for (ChatUser chatUser : (List<ChatUser>) chatUsers) {
            builder.append(chatUser.getName());
            builder.append(", ");
        }

        // For the selected names Ann and Bo, the builder holds "Ann, Bo, ". The 2 matches the
        // length of the ", " separator, which leaves "Ann, Bo" for the dialog.
        final String message = Utils.removeLastChar(builder.toString(), 2);
        showRemoveDialog(message, chatUsers);
    }

    private void showRemoveDialog(String message, final List chatUsers) {
        new MaterialDialog.Builder(this)
                .content(ResUtil.getString(R.string.ask_chat_remove, message))
                .positiveText(R.string.dialog_positive)
                .negativeText(R.string.dialog_negative)
                .onPositive((dialog, which) -> onRemoveConfirmed(chatUsers, dialog, which))
                .show();
    }
}
