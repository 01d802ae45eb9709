/*
 * Shows the task list fetched from "taskList.do" for a category. The user can switch categories
 * from the menu, mark every task in one request, add a task, and change or delete single tasks
 * through adapter listeners. setupRecyclerView must create the adapter before initListeners and
 * the load callbacks use it. The load callback hands both the category and the parsed list to the
 * adapter, which keeps the category as its filter mode. Child screens are started with request
 * code 1000, and any RESULT_OK from them reloads the list with the adapter's current filter mode.
 */
package com.zalroria.android.ui.task;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.zalroria.android.cmu.R;
import com.zalroria.android.custom.recyclerview.helper.ItemTouchCallback;
import com.zalroria.android.network.AsyncTaskRunnerCallback;
import com.zalroria.android.network.Cloud;
import com.zalroria.android.network.model.CloudInstruction;
import com.zalroria.android.network.model.Response;
import com.zalroria.android.ui.base.BaseActivity;
import com.zalroria.android.ui.home.HomeBadger;
import com.zalroria.android.ui.task.adapter.TaskAdapter;
import com.zalroria.android.ui.task.model.Task;
import com.zalroria.android.ui.task.model.TaskItem;
import com.zalroria.android.utils.Utils;
import com.github.androidprogresslayout.ProgressLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/** 任务列表页面 */
public class TaskActivity extends BaseActivity
{
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.progress_layout)
    ProgressLayout mProgressLayout;
    @BindView(androidx.appcompat.R.id.add)
    FloatingActionButton mAdd;

    /**
     * Created in setupRecyclerView and read by the listeners, the callbacks and onActivityResult;
     * it stays null until initViews runs.
     */
    private TaskAdapter adapter;

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_common_fab;
    }

    @Override
    protected Integer getMenuId()
    {
        return R.menu.menu_task;
    }

    @Override
    protected void initListeners()
    {
        // Relies on adapter already being created in setupRecyclerView; if this runs before
        // initViews, adapter is still null and this throws.
        adapter.setOnItemRemoveListener(this::deleteTask);
        // Both callbacks go through the static helpers at the end of the class, which forward to
        // the private saveTask and openTaskContent.
        adapter.setOnItemClickListener(new TaskAdapter.OnItemClickListener()
        {
            @Override
            public void onStatusClick(TaskItem item)
            {
                saveItemStatus(TaskActivity.this, item);
            }

            @Override
            public void onItemClick(TaskItem item)
            {
                openItem(TaskActivity.this, item);
            }
        });
    }

    @Override
    protected void initViews()
    {
        setupRecyclerView();

        // The first load uses category 1, the same value the undone menu entry selects.
        loadTasks(1);

        mAdd.show();
    }

    @Override
    protected void onMenuItemSelected(int menuId)
    {
        int category;

        // Filter entries map to categories 0 (all), 1 (undone) and 2 (done) and then fall through
        // to loadTasks; mark-all and unknown ids return early, so no reload starts for them.
        switch (menuId)
        {
        case R.id.action_all:
            category = 0;

            break;
        case R.id.action_undone:
            category = 1;

            break;
        case R.id.action_done:
            category = 2;

            break;
        case R.id.action_done_all:
            showMarkAllDialog();

            return;
        default:
            return;
        }

        loadTasks(category);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // The request code is not checked, so a result from either the editor or the content
        // screen triggers the reload.
        if (resultCode == Activity.RESULT_OK)
        {
            // Reusing the adapter's filter mode keeps the category the user last chose, e.g. after
            // picking done (2) the reload asks for category 2 again.
            loadTasks(adapter.getFilterMode());
        }
    }

    @OnClick(androidx.appcompat.R.id.add)
    public void onAdd()
    {
        // Uses the same request code 1000 as openTaskContent, and onActivityResult treats both
        // alike.
        startActivityForResult(new Intent(this, TaskEditActivity.class), 1000);
    }

    private void openTaskContent(TaskItem item)
    {
        Intent intent = new Intent(this, TaskContentActivity.class);
        intent.putExtra("title", item.getTypeName());
        // TaskContentActivity fetches the task by this "id" extra.
        intent.putExtra("id", item.getId());

        startActivityForResult(intent, 1000);
    }

    private void saveTask(TaskItem item)
    {
        // Sends the status value held in the TaskItem; no callback is set, so no result is shown
        // and the list is not reloaded.
        CloudInstruction instruction = new CloudInstruction();
        instruction.addParam("id", item.getId());
        instruction.addParam("taskStatus", item.getStatus());

        Cloud.getInstance().request("taskSave.do", instruction);
    }

    private void deleteTask(TaskItem item)
    {
        // No callback is set, so a failed delete is not reported here.
        CloudInstruction instruction = new CloudInstruction();
        instruction.addParam("id", item.getId());

        Cloud.getInstance().request("taskDel.do", instruction);
    }

    /** 显示任务列表 */
    private void loadTasks(int category)
    {
        // The loading indicator stays until the callback calls showError or showResult.
        mProgressLayout.showLoading();

        CloudInstruction instruction = new CloudInstruction();
        // The category is captured in the callback and stored in the adapter with the parsed list,
        // so a later reload can reuse it through getFilterMode().
        instruction.setCallback(createLoadCallback(category));

        Cloud.getInstance().request("taskList.do", instruction);
    }

    private AsyncTaskRunnerCallback createLoadCallback(final int category)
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
                // Parses the JSON into the list and stores it together with the requested
                // category, then hands the resulting item count to the progress layout.
                getAdapter(TaskActivity.this).setData(category, Task.parseList(json));
                mProgressLayout.showResult(getAdapter(TaskActivity.this).getItemCount());
            }
        };
    }

    private void setupRecyclerView()
    {
        adapter = new TaskAdapter();
        // The RecyclerView's own size does not depend on how many items the adapter holds.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // A zero change duration makes item change animations finish at once, so a row whose
        // status changes is redrawn without a fade.
        mRecyclerView.getItemAnimator().setChangeDuration(0);
        mRecyclerView.setAdapter(adapter);

        // Swipe handling is attached after the adapter has been set on the RecyclerView.
        ItemTouchCallback.attachSwipeHelper(mRecyclerView);
    }

    private void showMarkAllDialog()
    {
        // Only the positive button starts the request; the negative button just closes the dialog.
        new MaterialDialog.Builder(this).content(R.string.ask_task_read_all)
                .positiveText(R.string.dialog_positive)
                .negativeText(R.string.dialog_negative)
                .onPositive((dialog, which) -> confirmMarkAll(dialog, which))
                .show();
    }

    private void confirmMarkAll(MaterialDialog dialog, DialogAction which)
    {
        markAllRead();
    }

    private void markAllRead()
    {
        CloudInstruction instruction = new CloudInstruction();
        instruction.configureWithCancel(this);
        instruction.setCallback(createMarkAllCallback());

        Cloud.getInstance().request("taskAllSave.do", instruction);
    }

    private AsyncTaskRunnerCallback createMarkAllCallback()
    {
        return new AsyncTaskRunnerCallback(this)
        {
            @Override
            public void onError(String error)
            {
                Utils.showDialog(error);
            }

            // Uses onResponse rather than onSuccess, so it receives the Response object and shows
            // its message text as the toast.
            @Override
            public void onResponse(Response response)
            {
                Utils.showToast(response.getErrorMessage());
                // Resets the home task badge to zero because every task has just been marked.
                HomeBadger.setTaskCount(0);

                // Fills empty item statuses locally instead of reloading the list from the server.
                getAdapter(TaskActivity.this).fillEmptyStatuses();
            }
        };
    }

    /**
     * These static accessors let the anonymous listener and callback classes reach the adapter and
     * the private methods through the activity passed in.
     */
    static TaskAdapter getAdapter(TaskActivity activity)
    {
        return activity.adapter;
    }

    static void saveItemStatus(TaskActivity activity, TaskItem item)
    {
        activity.saveTask(item);
    }

    static void openItem(TaskActivity activity, TaskItem item)
    {
        activity.openTaskContent(item);
    }
}
