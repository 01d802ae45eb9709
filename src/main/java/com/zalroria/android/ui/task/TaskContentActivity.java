/*
 * Shows one task, fetched from "taskShow.do" by the "id" intent extra, and lets the user edit it,
 * change its status, delete it or open its link. task stays null until the first successful load.
 * bindTask then fills the views and rebuilds the options menu, which getMenuId withholds while
 * task is null. Editing opens TaskEditActivity when the task allows it and otherwise a status
 * picker whose choice goes to "taskSave.do". Delete goes to "taskDel.do" and closes the screen.
 * Status changes, deletion and OK results from the editor all set RESULT_OK, so the list screen
 * that started this one reloads.
 */
package com.zalroria.android.ui.task;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.zalroria.android.cmu.R;
import com.zalroria.android.network.AsyncTaskRunnerCallback;
import com.zalroria.android.network.Cloud;
import com.zalroria.android.network.model.CloudInstruction;
import com.zalroria.android.network.model.Response;
import com.zalroria.android.ui.attach.widget.AttachView;
import com.zalroria.android.ui.base.BaseActivity;
import com.zalroria.android.ui.question.QuestionUtil;
import com.zalroria.android.ui.task.model.TaskItem;
import com.zalroria.android.utils.Notify;
import com.zalroria.android.utils.Utils;
import com.github.androidprogresslayout.ProgressLayout;

/**
 * 任务内容页面
 */
public class TaskContentActivity extends BaseActivity
{
    @BindView(R.id.subject)
    TextView mSubject;
    @BindView(R.id.from)
    TextView mFrom;
    @BindView(R.id.send)
    TextView mSend;
    @BindView(androidx.legacy.v4.R.id.end)
    TextView mEnd;
    @BindView(androidx.biometric.R.id.content)
    TextView mContent;
    @BindView(R.id.progress_layout)
    ProgressLayout mProgressLayout;
    @BindView(R.id.type)
    TextView mType;
    @BindView(R.id.priority)
    TextView mPriority;
    @BindView(R.id.status)
    TextView mStatus;
    @BindView(androidx.legacy.v4.R.id.bottom)
    ViewGroup mBottom;
    @BindView(R.id.attach)
    RecyclerView mAttach;
    @BindView(R.id.divider)
    View mDivider;

    /**
     * Set by bindTask from the server JSON and replaced on every reload.
     */
    private TaskItem task;

    /**
     * Starts the screen without asking for a result, so the setResult calls here have no receiver
     * when it is opened this way.
     */
    public static void start(Activity context, String taskId)
    {
        Intent intent = new Intent(context, TaskContentActivity.class);
        intent.putExtra("id", taskId);

        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_task_content;
    }

    @Override
    protected Integer getMenuId()
    {
        return task == null ? null : R.menu.menu_edit;
    }

    @Override
    protected void initViews()
    {
        // The loading indicator is cleared by showContent or showError in the show callback;
        // reloads from onActivityResult do not show it again.
        mProgressLayout.showLoading();
        loadTask();
    }

    @Override
    protected void onMenuItemSelected(int itemId)
    {
        switch (itemId)
        {
        case R.id.action_edit:
            onEditClick();

            break;
        case R.id.action_delete:
            showDeleteDialog();

            break;
        }
    }

    /** 处理方式事件监听 */
    @OnClick(R.id.action)
    public void onAction()
    {
        QuestionUtil.startFromUri(this, Uri.parse(task.getUrl()));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK)
        {
            // After a child screen returns OK, the task is fetched again so the views show the
            // saved values.
            loadTask();
        }

        // Forwards the child's result code as this screen's result, so an edit made in
        // TaskEditActivity also makes the list reload.
        setResult(resultCode);
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        // Clears the notification tagged "task" each time the screen comes to the front.
        Notify.getInstance().cancelNotification("task");
    }

    private void applyStatusSelection(MaterialDialog dialog, View itemView, int which, CharSequence text)
    {
        // The picked index is scaled by 50 to get the status value, e.g. index 0 sends 0, index 1
        // sends 50 and index 2 sends 100; the item's label is kept to show once the save succeeds.
        saveStatus(which * 50, text.toString());
    }

    private void saveStatus(final int taskStatus, final String statusString)
    {
        CloudInstruction instruction = new CloudInstruction();
        // Uses the intent's id, the same one loadTask sent, rather than reading it from task.
        instruction.addParam("id", getTaskItemId());
        instruction.addIntParam("taskStatus", taskStatus);
        instruction.configureWithCancel(this);
        instruction.setConfigured(false);
        instruction.setCallback(createStatusCallback(statusString));

        Cloud.getInstance().request("taskSave.do", instruction);
    }

    private String getTaskItemId()
    {
        return getIntent().getStringExtra("id");
    }

    private void loadTask()
    {
        CloudInstruction instruction = new CloudInstruction();
        instruction.addParam("id", getTaskItemId());
        instruction.setCallback(createShowCallback());

        Cloud.getInstance().request("taskShow.do", instruction);
    }

    private void showStatusDialog()
    {
        new MaterialDialog.Builder(this).items(R.array.select_task_status)
                .itemsCallback((dialog, itemView, which, text) -> applyStatusSelection(dialog, itemView, which, text))
                .show();
    }

    private void showDeleteDialog()
    {
        new MaterialDialog.Builder(this).content(R.string.ask_task_delete)
                .positiveText(R.string.dialog_positive)
                .negativeText(R.string.dialog_negative)
                .onPositive((dialog, which) -> confirmDelete(dialog, which))
                .show();
    }


    private void confirmDelete(MaterialDialog dialog, DialogAction which)
    {
        onDelete();
    }

    private void onDelete()
    {
        CloudInstruction instruction = new CloudInstruction();
        instruction.addParam("id", getTaskItemId());
        instruction.configureWithCancel(this);
        instruction.setConfigured(false);
        instruction.setCallback(createDeleteCallback());

        Cloud.getInstance().request("taskDel.do", instruction);
    }

    private void onEditClick()
    {
        // canEditMdyLimits picks the path: true opens the full editor with the loaded task, and
        // false offers only the status picker.
        if (task.canEditMdyLimits())
        {
            TaskEditActivity.start(this, task);
        }
        else
        {
            showStatusDialog();
        }
    }

    private void bindTask(String json)
    {
        // Replaces task with the parsed result before any view reads from it.
        task = TaskItem.parse(json);

        mSubject.setText(task.getSubject());
        mContent.setText(task.getContent());

        mFrom.setText(task.getFromName());
        mSend.setText(task.getSendDateText());
        mEnd.setText(task.getEndDateText());
        mType.setText(task.getTypeName());
        mPriority.setText(task.getPriorityDesc());
        mStatus.setText(task.getStatusDesc());

        // The bottom bar appears only when the task has a URL; the divider and the content text
        // are hidden together when there is no content.
        mBottom.setVisibility(task.hasUrl() ? View.VISIBLE : View.GONE);
        mDivider.setVisibility(task.hasContent() ? View.VISIBLE : View.GONE);
        mContent.setVisibility(task.hasContent() ? View.VISIBLE : View.GONE);
        AttachView.create(this).setFiles(task.getAttachFiles()).attachTo(mAttach);

        // Rebuilds the options menu so getMenuId now returns the edit menu.
        invalidateOptionsMenu();
    }

    private AsyncTaskRunnerCallback createDeleteCallback()
    {
        return new AsyncTaskRunnerCallback(this)
        {
            @Override
            public void onError(String error)
            {
                Utils.showDialog(error);
            }

            @Override
            public void onResponse(Response response)
            {
                // Shows the server's message, marks the result OK so the list reloads, and closes
                // the screen.
                Utils.showToast(response.getErrorMessage());
                setResult(Activity.RESULT_OK);
                finish();
            }
        };
    }

    private AsyncTaskRunnerCallback createStatusCallback(final String statusString)
    {
        return new AsyncTaskRunnerCallback(this)
        {
            @Override
            public void onError(String error)
            {
                Utils.showDialog(error);
            }

            @Override
            public void onResponse(Response response)
            {
                Utils.showToast(response.getErrorMessage());
                // Shows the chosen label without fetching the task again; RESULT_OK lets the list
                // refresh when the user goes back.
                mStatus.setText(statusString);
                setResult(Activity.RESULT_OK);
            }
        };
    }

    private AsyncTaskRunnerCallback createShowCallback()
    {
        return new AsyncTaskRunnerCallback(this)
        {
            @Override
            public void onError(String error)
            {
                mProgressLayout.showError();
                Utils.showToast(error);
            }

            @Override
            public void onSuccess(String json)
            {
                // The content view is shown before binding, so the fields fill in place.
                mProgressLayout.showContent();
                showTask(TaskContentActivity.this, json);
            }
        };
    }

    /**
     * Static entry point that the anonymous show callback uses to call the private bindTask.
     */
    static void showTask(TaskContentActivity activity, String taskString)
    {
        activity.bindTask(taskString);
    }
}
