/*
 * Binds a line group, identified by a lineGroupId query parameter or extra, to one of the user's
 * IM groups. On start it sends chatLineGroupBindCheck.do with the lineGroupId, and on a response
 * it loads imGroupList.do into the recycler. Tapping a group asks for confirmation and checks that
 * groupId against the same endpoint. On a response it sends chatLineGroupBindAdd.do with both ids,
 * then shows the reply's message and closes. Each Cloud request's callback starts the next one, so
 * these calls always run in this order.
 */
package com.zalroria.android.ui.chat;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.zalroria.android.cmu.R;
import com.zalroria.android.network.AsyncTaskRunnerCallback;
import com.zalroria.android.network.Cloud;
import com.zalroria.android.network.model.CloudInstruction;
import com.zalroria.android.network.model.Response;
import com.zalroria.android.ui.base.BaseActivity;
import com.zalroria.android.ui.chat.adapter.ChatLineBindAdapter;
import com.zalroria.android.ui.chat.model.ChatGroup;
import com.zalroria.android.ui.login.LoginUtil;
import com.zalroria.android.utils.Utils;
import com.github.androidprogresslayout.ProgressLayout;

public class ChatLineBindActivity extends BaseActivity {
    @BindView(R.id.progress_layout)
    ProgressLayout mProgressLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private ChatLineBindAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat_line_bind;
    }

    @Override
    protected void initListeners() {
        // The adapter must already exist here; setupRecycler creates it.
        adapter.setOnItemClickListener(this::showBindDialog);
    }

    @Override
    protected void initViews() {
        LoginUtil.redirectToLogin(this);
        mProgressLayout.showLoading();
        // The id is copied from the launch URI into the extra before checkBinding reads it through
        // getLineGroupId.
        readLineGroupId();
        setupRecycler();
        checkBinding();
    }

    private void readLineGroupId() {
        // Only a URI launch carries the id as a query parameter. Without data or without the
        // parameter, any lineGroupId extra already on the intent is kept.
        if (getIntent().getData() == null) return;
        String lineGroupId = getIntent().getData().getQueryParameter("lineGroupId");
        if (lineGroupId != null) getIntent().putExtra("lineGroupId", lineGroupId);
    }

    private AsyncTaskRunnerCallback bindCallback() {
        return new AsyncTaskRunnerCallback(this) {
            @Override
            public void onError(String message) {
                Utils.showDialog(message);
            }

            @Override
            public void onResponse(Response response) {
                // On a response, the response's error message text is shown as a toast and the
                // screen finishes.
                Utils.showToast(response.getErrorMessage());
                ChatLineBindActivity.this.finish();
            }
        };
    }

    private AsyncTaskRunnerCallback groupListCallback() {
        return new AsyncTaskRunnerCallback(this) {
            @Override
            public void onError(String message) {
                // A failed list load puts the progress layout into its error state.
                mProgressLayout.showError();
                Utils.showToast(message);
            }

            @Override
            public void onSuccess(String json) {
                adapter.replaceItems(ChatGroup.listFromJson(json));
                // The progress layout receives the loaded item count after the items are replaced.
                mProgressLayout.showResult(adapter.getItemCount());
            }
        };
    }

    private AsyncTaskRunnerCallback checkCallback() {
        return new AsyncTaskRunnerCallback(this) {
            @Override
            public void onError(String message) {
                mProgressLayout.showError();
                Utils.showDialog(message);
            }

            @Override
            public void onResponse(Response response) {
                // The group list loads only after the check returns a response. If the check
                // fails, the screen stays in its error state with no list.
                loadGroupList();
            }
        };
    }

    private AsyncTaskRunnerCallback bindCheckCallback(String groupId) {
        return new AsyncTaskRunnerCallback(this) {
            @Override
            public void onError(String message) {
                Utils.showDialog(message);
            }

            @Override
            public void onResponse(Response response) {
                // The bind request goes out only after the chosen group's check returns a
                // response; the lambda captures groupId and passes it along.
                bindToLineGroup(groupId);
            }
        };
    }

    private void loadGroupList() {
        CloudInstruction instruction = new CloudInstruction();
        instruction.setCallback(groupListCallback());
        Cloud.getInstance().request("imGroupList.do", instruction);
    }

    private String getLineGroupId() {
        return getIntent().getStringExtra("lineGroupId");
    }

    private void onGroupConfirmed(String groupId, MaterialDialog dialog, DialogAction which) {
        checkGroup(groupId);
    }

    private void bindToLineGroup(String groupId) {
        CloudInstruction instruction = new CloudInstruction();
        instruction.addParam("lineGroupId", getLineGroupId());
        instruction.addParam("groupId", groupId);
        instruction.setCallback(bindCallback());
        Cloud.getInstance().request("chatLineGroupBindAdd.do", instruction);
    }

    private void checkBinding() {
        CloudInstruction instruction = new CloudInstruction();
        instruction.addParam("lineGroupId", getLineGroupId());
        instruction.setCallback(checkCallback());
        Cloud.getInstance().request("chatLineGroupBindCheck.do", instruction);
    }

    private void checkGroup(String groupId) {
        // Uses the same check endpoint as checkBinding, but sends groupId instead of lineGroupId.
        CloudInstruction instruction = new CloudInstruction();
        instruction.addParam("groupId", groupId);
        instruction.setCallback(bindCheckCallback(groupId));
        Cloud.getInstance().request("chatLineGroupBindCheck.do", instruction);
    }

    private void setupRecycler() {
        adapter = new ChatLineBindAdapter();
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
    }

    private void showBindDialog(String groupId) {
        // Only the positive button starts the check for the tapped group.
        new MaterialDialog.Builder(this)
                .content(R.string.ask_chat_line_bind)
                .positiveText(R.string.dialog_positive)
                .negativeText(R.string.dialog_negative)
                .onPositive((dialog, action) -> onGroupConfirmed(groupId, dialog, action))
                .show();
    }
}
