/*
 * Shows one question with its author, date, text and attached files, the answers fetched from
 * instantQaAnswerList.do below it, and a form to post a reply with optional files. The question
 * arrives as text in the "question" extra and is parsed in showQuestion, and its id then keys
 * every answer request. Files picked through FileUtil.chooseAnyFile come back through
 * onActivityResult and collect in attachments. onSend uploads them with the reply, and the reply
 * callback clears them. Posting or deleting an answer sets RESULT_OK, so the opener can learn that
 * the answers changed.
 */
package com.zalroria.android.ui.qa;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.zalroria.android.cmu.R;
import com.zalroria.android.custom.file.FileChooser;
import com.zalroria.android.network.AsyncTaskRunnerCallback;
import com.zalroria.android.network.Cloud;
import com.zalroria.android.network.model.CloudInstruction;
import com.zalroria.android.network.model.Response;
import com.zalroria.android.ui.attach.model.AttachFile;
import com.zalroria.android.ui.attach.widget.AttachView;
import com.zalroria.android.ui.base.BaseActivity;
import com.zalroria.android.ui.qa.adapter.QaAnswerAdapter;
import com.zalroria.android.ui.qa.model.QaAnswer;
import com.zalroria.android.ui.qa.model.QaQuestion;
import com.zalroria.android.utils.FileUtil;
import com.zalroria.android.utils.ResUtil;
import com.zalroria.android.utils.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.io.FileUtils;

/**
 * 묻고답하기 답변 보기와 추가
 */
public class QaAnswerActivity extends BaseActivity implements QaAnswerAdapter.OnItemClickListener {
    //@formatter:off
    @BindView(R.id.refresh_layout) SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.scroll_view) NestedScrollView mNestedScrollView;
    @BindView(R.id.recyclerView) RecyclerView mRecyclerView;
    @BindView(R.id.attach) RecyclerView mAttach;
    @BindView(R.id.files) RecyclerView mFiles;
    @BindView(R.id.reply) EditText mReply;
    @BindView(R.id.name) TextView mName;
    @BindView(R.id.date) TextView mDate;
    @BindView(androidx.biometric.R.id.content) TextView mContent;
    @BindView(R.id.count) TextView mCount;
    //@formatter:on

    private QaAnswerAdapter adapter;
    private QaQuestion question;
    /**
     * Local files queued for the next reply, newest first. The list is created in initViews,
     * rendered into mAttach as removable entries, and emptied after a successful reply.
     */
    private List attachments;

    /**
     * The caller's title is forwarded in the "title" extra. The question travels as its toString()
     * text for QaQuestion.parse to read back, and the result arrives under request code 1000.
     */
    public static void start(Activity activity, QaQuestion question) {
        Intent starter = new Intent(activity, QaAnswerActivity.class);
        starter.putExtra("title", activity.getTitle());
        starter.putExtra("question", question.toString());
        activity.startActivityForResult(starter, 1000);
    }

    /**
     * scrollToBottom is captured so a reload after posting a reply can jump to the newest answer,
     * while a manual refresh keeps the position. The count label is recomputed from the adapter
     * after each load.
     */
    private AsyncTaskRunnerCallback createAnswersCallback(boolean scrollToBottom) {
        return new AsyncTaskRunnerCallback(this) {
            @Override
            public void onError(String error) {
                mSwipeRefreshLayout.setRefreshing(false);
                Utils.showToast(error);
            }

            @Override
            public void onSuccess(String cloudData) {
                mSwipeRefreshLayout.setRefreshing(false);
                adapter.setAnswer(QaAnswer.parse(cloudData));
                mCount.setText(ResUtil.getString(R.string.qa_answer_count, adapter.getItemCount()));
                if (scrollToBottom) {
                    scheduleScrollToBottom();
                }
            }
        };
    }

    /**
     * On success only the given answer is removed locally instead of reloading, then the count is
     * recomputed from the adapter.
     */
    private AsyncTaskRunnerCallback createDeleteCallback(QaAnswer answer) {
        return new AsyncTaskRunnerCallback(this) {
            @Override
            public void onResponse(Response response) {
                adapter.removeAnswer(answer);
                mCount.setText(ResUtil.getString(R.string.qa_answer_count, adapter.getItemCount()));
                setResult(Activity.RESULT_OK);
            }

            @Override
            public void onError(String error) {
                Utils.showDialog(error);
            }
        };
    }

    /**
     * After a successful post the reply box, the attachment queue and its list are reset and the
     * keyboard is hidden. Answers are then reloaded with scrolling, so the new answer comes into
     * view.
     */
    private AsyncTaskRunnerCallback createReplyCallback() {
        return new AsyncTaskRunnerCallback(this) {
            @Override
            public void onResponse(Response response) {
                mAttach.setVisibility(View.GONE);
                Utils.hideKeyboard(mReply);
                attachments.clear();
                mReply.setText("");
                loadAnswers(true);
                setResult(Activity.RESULT_OK);
            }

            @Override
            public void onError(String error) {
                Utils.showDialog(error);
            }
        };
    }

    private String getExtraQuestion() {
        return getIntent().getStringExtra("question");
    }

    private void scrollToBottom() {
        mNestedScrollView.smoothScrollTo(0, mRecyclerView.getBottom());
    }

    /**
     * Waits 250 ms so the list has a chance to lay out the freshly loaded rows before its bottom
     * edge is read as the scroll target.
     */
    private void scheduleScrollToBottom() {
        mNestedScrollView.postDelayed(() -> {
            scrollToBottom();
        }, 250L);
    }

    private void deleteAnswer(QaAnswer answer) {
        CloudInstruction instruction = new CloudInstruction();
        instruction.addParam("id", answer.getId());
        instruction.setCallback(createDeleteCallback(answer));
        Cloud.getInstance().request("instantQaAnswerDel.do", instruction);
    }

    private void loadAnswers(boolean scrollToBottom) {
        // Sets the spinner itself because this path also runs without a swipe, as on the first
        // load and the reload after a reply. Each callback turns the spinner off.
        mSwipeRefreshLayout.setRefreshing(true);
        CloudInstruction instruction = new CloudInstruction();
        instruction.addParam("qId", question.getId());
        instruction.setCallback(createAnswersCallback(scrollToBottom));
        Cloud.getInstance().request("instantQaAnswerList.do", instruction);
    }

    private void refreshAnswers() {
        loadAnswers(false);
    }

    private void addAttachment(File file) {
        AttachFile attachment = new AttachFile();
        attachment.setFileName(file.getName());
        attachment.setLocalPath(file.getPath());
        attachment.setFileSize(FileUtils.sizeOf(file));
        // Inserted at index 0, so the newest file is listed and uploaded first.
        attachments.add(0, attachment);
    }

    private void showQuestion() {
        // Must run before any answer request, since loadAnswers and onSend read question.getId().
        question = QaQuestion.parse(getExtraQuestion());

        mName.setText(question.getPublishName());
        mDate.setText(question.getPublishDateText());
        mContent.setText(question.getContent());

        AttachView.create(this)
                .setFiles(question.getAttachFiles())
                .attachTo(mFiles);

    }

    private void initRecyclerView() {
        adapter = new QaAnswerAdapter();
        mRecyclerView.setHasFixedSize(true);
        // The list sits inside mNestedScrollView, so nested scrolling is turned off and the outer
        // view does the scrolling.
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_qa_answer;
    }

    @Override
    public void onMoreClick(QaAnswer answer) {
        // The dialog holds a single delete item, so choosing any entry deletes the answer.
        new MaterialDialog.Builder(this)
                .items(ResUtil.getString(R.string.action_delete))
                .itemsCallback((dialog, itemView, position, text) -> {
                    deleteAnswer(answer);
                })
                .show();
    }

    @Override
    protected void initListeners() {
        adapter.setOnItemClickListener(this);
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            refreshAnswers();
        });

    }

    @Override
    protected void initViews() {
        // Created first, so the list exists before onActivityResult adds to it or onSend reads it.
        attachments = new ArrayList();
        initRecyclerView();
        showQuestion();
        refreshAnswers();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        // Any RESULT_OK is treated as a file-chooser result. Null data or an unreadable file
        // throws here and ends in the error toast.
        try {
            addAttachment(FileChooser.getFile(this, data.getData()));
            AttachView.create(this)
                    .setFiles(attachments)
                    .setRemovable(true)
                    .attachTo(mAttach);
        } catch (Exception e) {
            Utils.showToast(this, R.string.error_fail);
        }
    }

    @OnClick(androidx.appcompat.R.id.add)
    public void onAdd() {
        FileUtil.chooseAnyFile(this);
    }

    @OnClick(R.id.send)
    public void onSend() {
        // A reply with no text is not sent, even when files are queued.
        if (mReply.getText().length() == 0) {
            return;
        }

        CloudInstruction instruction = new CloudInstruction();
        instruction.addParam("qId", question.getId());
        instruction.addParam("reply", mReply.getText().toString());
        // Every queued file goes under the same "file" key, and the request is sent as multipart
        // to carry them.
        for (AttachFile file : (List<AttachFile>) attachments) {
            instruction.addFilePath("file", file.getLocalPath());
        }
        instruction.setConfigured(false);
        instruction.configureWithCancel(this);
        instruction.setMultipart(true);
        instruction.setCallback(createReplyCallback());
        Cloud.getInstance().request("instantQaAnswerUpdate.do", instruction);
    }
}
