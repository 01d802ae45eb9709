/*
 * Lets the user create a new task, or edit one passed in as JSON, and then posts it to the cloud
 * service. Opening the screen requests the task types, and only when that request succeeds is the
 * TaskItem built and copied into the form, so task and taskTypes stay null until then. Row clicks
 * open choice dialogs, a date-then-time picker and a contact picker, and each result is written
 * straight into task and its label, while picked drive files are appended to its efolder list.
 * Send checks the subject and builds a taskSave.do request from task plus the two text fields.
 */
package com.zalroria.android.ui.task;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.zalroria.android.Setting;
import com.zalroria.android.cmu.R;
import com.zalroria.android.network.AsyncTaskRunnerCallback;
import com.zalroria.android.network.Cloud;
import com.zalroria.android.network.model.CloudInstruction;
import com.zalroria.android.network.model.Response;
import com.zalroria.android.ui.attach.AttachUtil;
import com.zalroria.android.ui.attach.widget.AttachView;
import com.zalroria.android.ui.base.BaseActivity;
import com.zalroria.android.ui.contact.ContactMode;
import com.zalroria.android.ui.contact.ContactProxyActivity;
import com.zalroria.android.ui.contact.model.ContactPerson;
import com.zalroria.android.ui.drive.DriveUtil;
import com.zalroria.android.ui.drive.model.DriveItem;
import com.zalroria.android.ui.task.model.Task;
import com.zalroria.android.ui.task.model.TaskFile;
import com.zalroria.android.ui.task.model.TaskItem;
import com.zalroria.android.ui.task.model.TaskType;
import com.zalroria.android.utils.DateTime;
import com.zalroria.android.utils.Prefers;
import com.zalroria.android.utils.ResUtil;
import com.zalroria.android.utils.Utils;
import com.google.gson.Gson;

import java.util.Calendar;
import java.util.List;

/**
 * Implements AttachView.Callback so removals made in the attachment list reach onAttachRemoved.
 */
public class TaskEditActivity extends BaseActivity implements AttachView.Callback {
    @BindView(R.id.subject)
    EditText mSubject;
    @BindView(R.id.content)
    EditText mContent;
    @BindView(R.id.attach)
    RecyclerView mAttach;

    @BindView(R.id.type)
    TextView mType;
    @BindView(R.id.priority)
    TextView mPriority;
    @BindView(R.id.status)
    TextView mStatus;
    @BindView(R.id.end)
    TextView mEnd;
    @BindView(R.id.target)
    TextView mTarget;
    @BindView(R.id.target_row)
    TableRow mTargetRow;
    @BindView(R.id.menu)
    LinearLayout mMenu;

    /**
     * Raw list of TaskType filled by the load callback; its order is the order shown by onType, so
     * a dialog position indexes straight back into it.
     */
    private List taskTypes;
    /**
     * Working copy that every picker edits in place and onSave reads; null until the task types
     * have loaded.
     */
    private TaskItem task;

    /**
     * The presence of the "task" extra is what later selects edit mode; request code 1000 lets the
     * caller pick out this screen's result.
     */
    public static void start(Activity context, TaskItem task) {
        Intent taskIntent = new Intent(context, TaskEditActivity.class);
        taskIntent.putExtra("task", new Gson().toJson(task));
        context.startActivityForResult(taskIntent, 1000);
    }

    /**
     * Converts each picked drive item to a TaskFile and appends it to the task's efolder list.
     */
    private void addAttachments(Intent data) {
        List<DriveItem> items = DriveUtil.getDriveItems(data);
        for (DriveItem item : items) {
            task.getEfolderList().add(TaskFile.fromDriveItem(item));
            // Rebuilds the attachment list after each append with removable entries, so a removal
            // reports a position that onAttachRemoved applies to the efolder list.
            AttachView.create(this)
                    .setFiles(task.getAttachFiles())
                    .setCallback(this)
                    .setRemovable(true)
                    .attachTo(mAttach);
        }
    }

    /**
     * Choosing contacts resets the status to 0 with the untreated label, because onSave sends
     * taskStatus only when there are no contacts.
     */
    private void applyContact(Intent data) {
        task.setStatus(0);
        task.setStatusDesc(ResUtil.getString(R.string.task_status_untreated));
        task.setContacts(ContactPerson.parseList(data.getStringExtra("people")));
        mStatus.setText(task.getStatusDesc());
        mTarget.setText(task.getContactNames());
    }

    /**
     * Handles the taskSave.do reply: on error the message is shown in a dialog and the screen
     * stays open for another try.
     */
    private AsyncTaskRunnerCallback createSaveCallback() {
        return new AsyncTaskRunnerCallback(this) {
            @Override
            public void onError(String message) {
                Utils.showDialog(message);
            }

            @Override
            public void onResponse(Response response) {
                // The response's message text is shown on this success path too; RESULT_OK then
                // reaches the caller that started this screen.
                Utils.showToast(response.getErrorMessage());
                setResult(RESULT_OK);
                finish();
            }
        };
    }

    private String getTaskJson() {
        return getIntent().getStringExtra("task");
    }

    /**
     * Edit mode parses the extra and lists its attachments without removal; create mode defaults
     * to the first loaded type and puts the cursor in the subject.
     */
    private void createOrLoadTask() {
        if (isEditMode()) {
            task = TaskItem.parse(getTaskJson());
            AttachView.create(this)
                    .setFiles(task.getAttachFiles())
                    .attachTo(mAttach);
        } else {
            task = TaskItem.fromTaskType((TaskType) taskTypes.get(0));
            Utils.focusAndShowKeyboard(mSubject);
        }
    }

    /**
     * Copies the task into the labels; the target label starts as the user's own given name until
     * contacts are picked.
     */
    private void fillViews() {
        mSubject.setText(task.getSubject());
        mContent.setText(task.getContent());
        mType.setText(task.getTypeName());
        mPriority.setText(task.getPriorityDesc());
        mEnd.setText(task.getEndDateText());
        mStatus.setText(task.getStatusDesc());
        mTarget.setText(Prefers.getGivenName());
        // Target selection exists only when creating a task.
        mTargetRow.setVisibility(isCreateMode() ? View.VISIBLE : View.GONE);
    }

    private AsyncTaskRunnerCallback createLoadCallback() {
        return new AsyncTaskRunnerCallback(this) {
            // This order matters: the default task needs taskTypes, and the views need task.
            @Override
            public void onSuccess(String data) {
                taskTypes = Task.parse(data).getTaskTypes();
                createOrLoadTask();
                fillViews();
            }
        };
    }

    /**
     * In edit mode the loaded subject already fills the field, so this is true unless the user
     * clears the subject, the content and every attachment.
     */
    private boolean hasUnsavedChanges() {
        return mSubject.getText().length() > 0
                || mContent.getText().length() > 0
                || (task != null && task.getAttachFiles().size() > 0);
    }

    /**
     * The menu is set GONE only when the slide-out ends; until then isMenuVisible still reports it
     * as shown.
     */
    private void hideMenu() {
        YoYo.with(Techniques.SlideOutDown)
                .withListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        mMenu.setVisibility(View.GONE);
                    }
                }).duration(250)
                .playOn(mMenu);
    }

    private boolean isCreateMode() {
        return getTaskJson() == null;
    }

    private boolean isEditMode() {
        return getTaskJson() != null;
    }

    /**
     * VISIBLE is set at the start of the slide-in and cleared at the end of the slide-out, so this
     * also reads true while either animation runs.
     */
    private boolean isMenuVisible() {
        return mMenu.getVisibility() == View.VISIBLE;
    }

    // Date picker first, then time picker; the deadline is stored when the time picker closes.
    private void showDateTimePicker() {
        // One Calendar is shared by both dialogs, so the date set first keeps the old hour and
        // minute until the time picker overwrites them.
        final Calendar c = Calendar.getInstance();
        // Starts the pickers from the current deadline label, which must parse in this pattern.
        c.setTime(DateTime.parseDate(mEnd.getText().toString(), "yyyy/MM/dd HH:mm"));
        // The false argument asks for a 12-hour display, but hourOfDay in the callback is still 0
        // to 23, so picking 2:30 PM stores hour 14 and minute 30.
        final TimePickerDialog timePicker = new TimePickerDialog(this,
                (view, hourOfDay, minute) ->
                        setPickedTime(c, view, hourOfDay, minute),
                c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), false);
        // The dismiss listener runs however the time dialog closes, so cancelling it still saves
        // the newly picked date with the previous time.
        timePicker.setOnDismissListener(dialog -> onTimeDialogDismissed(c, dialog));
        new DatePickerDialog(this,
                (view, year, month, dayOfMonth) ->
                        onDatePicked(c, timePicker, view, year, month, dayOfMonth),
                c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
    }

    private static void setPickedTime(Calendar c, TimePicker view, int hourOfDay, int minute) {
        c.set(Calendar.HOUR_OF_DAY, hourOfDay);
        c.set(Calendar.MINUTE, minute);
    }

    private void onTimeDialogDismissed(Calendar c, DialogInterface dialog) {
        task.setEndDate(c.getTimeInMillis());
        mEnd.setText(task.getEndDateText());
    }

    private static void onDatePicked(Calendar c, TimePickerDialog timePicker,
                                     DatePicker view, int year, int month, int dayOfMonth) {
        // The month passed in is zero-based, which matches what Calendar.set expects, so no
        // adjustment is needed.
        c.set(year, month, dayOfMonth);
        timePicker.show();
    }

    /**
     * Only the positive button leaves the screen; the negative button just closes the dialog and
     * keeps the edits.
     */
    private void showExitDialog() {
        new MaterialDialog.Builder(this)
                .content(R.string.ask_exit_task)
                .positiveText(R.string.dialog_positive)
                .negativeText(R.string.dialog_negative)
                .onPositive((dialog, which) ->
                        onExitConfirmed(dialog, which))
                .show();
    }

    private void onExitConfirmed(MaterialDialog dialog, DialogAction which) {
        finish();
    }

    /**
     * The clicked row view is carried into the callback so applyOption can tell by its id which
     * field the chosen position belongs to.
     */
    private void showOptionsDialog(View v, CharSequence[] options) {
        new MaterialDialog.Builder(this)
                .items(options)
                .itemsCallback((dialog, itemView, position, text) ->
                        onOptionSelected(v, dialog, itemView, position, text))
                .show();
    }

    private void onOptionSelected(View v, MaterialDialog dialog, View itemView,
                                  int position, CharSequence text) {
        applyOption(v, position, text);
    }

    /**
     * VISIBLE is set when the animation starts so the slide-in can be seen on screen.
     */
    private void showBottomMenu() {
        YoYo.with(Techniques.SlideInUp)
                .withListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        mMenu.setVisibility(View.VISIBLE);
                    }
                }).duration(250)
                .playOn(mMenu);
    }

    /**
     * Maps a dialog position to a stored value: a type position indexes taskTypes for its id, and
     * priority 1 is stored for the first item, 2 for the second.
     */
    private void applyOption(View v, int position, CharSequence text) {
        switch (v.getId()) {
            case R.id.type_row:
                task.setTypeId(((TaskType) taskTypes.get(position)).getId());
                task.setTypeName(text.toString());
                mType.setText(text.toString());
                break;
            case R.id.priority_row:
                task.setPriority(position + 1);
                task.setPriorityDesc(text.toString());
                mPriority.setText(text.toString());
                break;
            case R.id.status_row:
                // status values go in steps of 50
                task.setStatus(position * 50);
                task.setStatusDesc(text.toString());
                mStatus.setText(text.toString());
                break;
        }
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        int titleId = isEditMode() ? R.string.app_task_edit : R.string.app_task_add;
        setTitle(ResUtil.getString(titleId));
    }

    @Override
    protected void prepareMenu(Menu menu) {
        MenuItem item = menu.findItem(R.id.action_attach);
        // The attach action appears only when the attach setting is on and a new task is being
        // created.
        item.setVisible(Setting.isAttachEnabled() && isCreateMode());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_task_edit;
    }

    @Override
    protected Integer getMenuId() {
        return R.menu.menu_send;
    }

    @Override
    protected void initData() {
        // The load callback is where the screen is filled, so the form stays empty until this
        // request succeeds.
        CloudInstruction instruction = new CloudInstruction();
        instruction.setCallback(createLoadCallback());
        Cloud.getInstance().request("taskTypeManager.do", instruction);
    }

    @Override
    protected void onMenuItemSelected(int itemId) {
        switch (itemId) {
            case R.id.action_attach:
                onAttach();
                break;
            case R.id.action_send:
                onSend();
                break;
        }
    }

    /**
     * Hides the bottom menu first so it does not stay over the screen when the picker result
     * returns.
     */
    private void onAttach() {
        if (isMenuVisible()) {
            hideMenu();
        }
        AttachUtil.openDrivePicker(this);
    }

    /**
     * The subject and content are read from the fields rather than from task, and are URL-encoded;
     * the deadline is sent as its display text.
     */
    private void onSave() {
        CloudInstruction instruction = new CloudInstruction();
        instruction.addParam("id", task.getId());
        instruction.addParam("taskType", task.getTypeId());
        instruction.addIntParam("taskPriority", task.getPriority());
        instruction.addParam("taskSubject", Utils.urlEncode(mSubject.getText().toString()));
        instruction.addParam("taskContent", Utils.urlEncode(mContent.getText().toString()));
        instruction.addParam("taskDeadline", task.getEndDateText());
        // The status is sent only when no contacts were picked.
        instruction.addParamIf(task.getContacts().isEmpty(), "taskStatus", task.getStatus());
        // targetDn is added once per contact, and taskEfolderDn once per file, so the request can
        // carry repeated keys.
        for (ContactPerson contact : (List<ContactPerson>) task.getContacts()) {
            instruction.addParam("targetDn", contact.getId());
        }
        for (TaskFile file : (List<TaskFile>) task.getEfolderList()) {
            instruction.addParam("taskEfolderDn", file.getDn());
        }
        instruction.configureWithCancel(this);
        instruction.setConfigured(false);
        instruction.setCallback(createSaveCallback());
        Cloud.getInstance().request("taskSave.do", instruction);
    }

    private void onSend() {
        // Only an empty subject is rejected; a subject of spaces is still sent.
        if (mSubject.getText().toString().isEmpty()) {
            Utils.showDialog(R.string.error_edit_subject);
            return;
        }
        onSave();
    }

    @Override
    public void onAttachRemoved(int position) {
        // Positions must match the order of the efolder list that was last handed to the
        // attachment view.
        task.getEfolderList().remove(position);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks are ignored, leaving task unchanged.
        if (resultCode != RESULT_OK) return;
        // Any exception while reading the returned data becomes a failure toast instead of
        // crashing the screen.
        try {
            dispatchResult(requestCode, data);
        }
        catch (Exception e) {
            Utils.showToast(this, R.string.error_fail);
        }
    }

    // 1001: contacts picked, 8001: drive files picked
    private void dispatchResult(int requestCode, Intent data) {
        // Other request codes are ignored.
        switch (requestCode) {
            case 1001:
                applyContact(data);
                break;
            case 8001:
                addAttachments(data);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Stays on the screen and asks for confirmation when text or attachments exist.
        if (hasUnsavedChanges()) {
            showExitDialog();
            return;
        }
        super.onBackPressed();
    }

    /**
     * Toggles the bottom menu: a click hides it if it is showing and shows it otherwise.
     */
    @OnClick(R.id.bottom)
    public void onBottom() {
        if (isMenuVisible()) {
            hideMenu();
            return;
        }
        showBottomMenu();
    }

    @OnClick(R.id.end_row)
    public void onEnd() {
        showDateTimePicker();
    }

    @OnClick(R.id.priority_row)
    public void onPriority(View view) {
        showOptionsDialog(view, ResUtil.getStringArray(R.array.select_task_priority));
    }

    @OnClick(R.id.status_row)
    public void onStatus(View view) {
        showOptionsDialog(view, ResUtil.getStringArray(R.array.select_task_status));
    }

    @OnClick(R.id.target_row)
    public void onTarget() {
        // Request code 1001 is the one dispatchResult routes to applyContact.
        ContactProxyActivity.start(this, ContactMode.EXTRA_INVITE_MODE, true, 1001);
    }

    @OnTouch({R.id.subject, R.id.content})
    public boolean onTouch(MotionEvent event) {
        // Only the initial press hides the menu, so a single touch does not start the animation
        // again as the finger moves.
        if (isMenuVisible() && event.getAction() == MotionEvent.ACTION_DOWN) {
            hideMenu();
        }
        // Returning false lets the text field still handle the touch, so focus and cursor
        // placement keep working.
        return false;
    }

    @OnClick(R.id.type_row)
    public void onType(View view) {
        // Type names are built in list order so the chosen position maps back to the same TaskType
        // in applyOption.
        CharSequence[] typeNames = new CharSequence[taskTypes.size()];
        for (int i = 0; i < taskTypes.size(); ++i) {
            typeNames[i] = ((TaskType) taskTypes.get(i)).getName();
        }
        showOptionsDialog(view, typeNames);
    }
}
