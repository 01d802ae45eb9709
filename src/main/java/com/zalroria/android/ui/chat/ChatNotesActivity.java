package com.zalroria.android.ui.chat;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.zalroria.android.cmu.R;
import com.zalroria.android.network.AsyncTaskRunnerCallback;
import com.zalroria.android.network.Cloud;
import com.zalroria.android.network.model.CloudInstruction;
import com.zalroria.android.network.model.Response;
import com.zalroria.android.ui.base.BaseActivity;
import com.zalroria.android.ui.chat.adapter.ChatNotesAdapter;
import com.zalroria.android.ui.chat.model.ChatGroup;
import com.zalroria.android.ui.chat.model.ChatNotes;
import com.zalroria.android.ui.chat.widget.ReplyDialog;
import com.zalroria.android.utils.ResUtil;
import com.zalroria.android.utils.Utils;
import com.github.androidprogresslayout.ProgressLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.List;

/**
 * Notes list for one chat group, identified by the "gid" extra. Any result of RESULT_OK from a
 * screen it starts reloads the whole list.
 */
public class ChatNotesActivity extends BaseActivity
        implements ChatNotesAdapter.OnItemClickListener, DialogInterface.OnDismissListener {
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.progress_layout)
    ProgressLayout mProgressLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(androidx.appcompat.R.id.add)
    FloatingActionButton mAdd;

    private ChatNotesAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat_notes;
    }

    /**
     * Relies on initViews having already created the adapter; a null adapter here throws.
     */
    @Override
    protected void initListeners() {
        mSwipeRefreshLayout.setOnRefreshListener(this::loadNotes);
        adapter.setOnItemClickListener(this);
    }

    @Override
    protected void initViews() {
        mProgressLayout.showLoading();
        initRecyclerView();
        loadNotes();
    }

    /**
     * Every request code is treated the same: any RESULT_OK reloads the list and shows the refresh
     * spinner.
     */
    @Override
    protected void onActivityResult(int request, int result, Intent data) {
        super.onActivityResult(request, result, data);
        if (result != RESULT_OK) {
            return;
        }
        mSwipeRefreshLayout.setRefreshing(true);
        loadNotes();
    }

    /**
     * editNote leaves the last edited note in this activity's own intent extras, so they are
     * removed here and do not linger into an add.
     */
    @OnClick(androidx.appcompat.R.id.add)
    public void onAdd() {
        getIntent().removeExtra("fileServerPath");
        getIntent().removeExtra("result");
        ChatNotesEditActivity.launch(this);
    }

    /**
     * Any dialog that reports its dismissal to this listener causes a reload, whether or not
     * anything was sent.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        mSwipeRefreshLayout.setRefreshing(true);
        loadNotes();
    }

    /**
     * A successful delete removes the note locally without a reload, then passes the remaining
     * item count to the progress layout.
     */
    private AsyncTaskRunnerCallback newDeleteCallback(final ChatNotes.Bean bean) {
        return new AsyncTaskRunnerCallback(this) {
            @Override
            public void onError(String message) {
                Utils.showDialog(message);
            }

            @Override
            public void onResponse(Response response) {
                adapter.removeNote(bean);
                mProgressLayout.showResult(adapter.getItemCount());
            }
        };
    }

    /**
     * Null when the activity was started without the "gid" extra, as start always provides it.
     */
    private String getGid() {
        return getIntent().getStringExtra("gid");
    }

    /**
     * Both outcomes stop the refresh spinner. Parsed notes replace the adapter contents.
     */
    private AsyncTaskRunnerCallback newLoadCallback() {
        return new AsyncTaskRunnerCallback(this) {
            @Override
            public void onError(String message) {
                mSwipeRefreshLayout.setRefreshing(false);
                mProgressLayout.showError();
                Utils.showToast(message);
            }

            @Override
            public void onSuccess(String json) {
                adapter.setNotes(ChatNotes.fromJson14(json));
                mProgressLayout.showResult(adapter.getItemCount());
                mSwipeRefreshLayout.setRefreshing(false);
            }
        };
    }

    /**
     * Index 0 edits and any other index deletes. This relies on the entry order built in
     * showItemMenu.
     */
    private void onMenuItemSelected(
            ChatNotes.Bean bean,
            MaterialDialog dialog, View itemView, int which, CharSequence text) {
        if (which == 0) {
            editNote(bean);
        } else {
            deleteNote(bean);
        }
    }

    /**
     * The "title" extra is the group's default name. "gid" is what getGid and loadNotes read back.
     */
    public static void start(Activity source, ChatGroup group) {
        Intent intent = new Intent(source, ChatNotesActivity.class);
        intent.putExtra("title", group.getDefaultName());
        intent.putExtra("gid", group.getGroupId());
        source.startActivity(intent);
    }

    @Override
    public void onItemClick(ChatNotes.Bean bean) {
        ChatNotesContentActivity.start(this, bean);
    }

    @Override
    public void onReplyClick(ChatNotes.Bean bean) {
        ReplyDialog.newInstance(this, bean.getAid())
                .show(getSupportFragmentManager(), null);
    }

    @Override
    public void onMoreClick(ChatNotes.Bean bean) {
        showItemMenu(bean);
    }

    private void deleteNote(ChatNotes.Bean bean) {
        CloudInstruction instruction = new CloudInstruction();
        instruction.addParam("aid", bean.getAid());
        instruction.configureWithCancel(this);
        instruction.setConfigured(false);
        instruction.setCallback(newDeleteCallback(bean));
        Cloud.getInstance().request("chatNotebookDel.do", instruction);
    }

    /**
     * The note travels through this activity's intent extras. onAdd removes them again before an
     * add.
     */
    private void editNote(ChatNotes.Bean bean) {
        getIntent().putExtra("fileServerPath", adapter.getOwnerKey());
        getIntent().putExtra("result", bean.toString());
        ChatNotesEditActivity.launch(this);
    }

    private void initRecyclerView() {
        adapter = new ChatNotesAdapter();
        // The list's own size does not depend on the adapter contents, so item changes skip a full
        // relayout.
        mRecyclerView.setHasFixedSize(true);
        // Opaque ARGB colour; the alpha byte is 0xff.
        mRecyclerView.setBackgroundColor(0xfffafafa);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
    }

    private void loadNotes() {
        CloudInstruction instruction = new CloudInstruction();
        instruction.addParam("gid", getGid());
        instruction.setCallback(newLoadCallback());
        Cloud.getInstance().request("chatNotebookList.do", instruction);
    }

    /**
     * Entry order is edit, then delete. It must stay in step with onMenuItemSelected.
     */
    private void showItemMenu(ChatNotes.Bean bean) {
        List<String> entries = new ArrayList<>();
        entries.add(ResUtil.getString(R.string.action_chat_notes_edit));
        entries.add(ResUtil.getString(R.string.action_chat_notes_delete));
        new MaterialDialog.Builder(this)
                .s(entries)
                .u((dialog, itemView, which, text) -> onMenuItemSelected(bean, dialog, itemView, which, text))
                .D();
    }
}
