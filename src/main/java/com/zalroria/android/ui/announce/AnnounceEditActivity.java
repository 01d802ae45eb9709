/*
 * Runs the screen for composing an announcement under the parent given by the "parentDn" extra and
 * sends it as one multipart request to "announceItemMdyApp.do". The publish and history fields
 * share one Calendar: a tap loads that field's text into it, and a date picker then a time picker
 * each change it before the result is written back to the tapped field. The attachment list is
 * replaced by each OK result from the attach screen. It is read when sending and when deciding
 * whether Back needs a confirmation. A successful response sets RESULT_OK and closes the screen.
 */
package com.zalroria.android.ui.announce;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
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
import com.zalroria.android.ui.attach.AttachActivity;
import com.zalroria.android.ui.attach.model.AttachFile;
import com.zalroria.android.ui.attach.widget.AttachView;
import com.zalroria.android.ui.base.BaseActivity;
import com.zalroria.android.utils.DateTime;
import com.zalroria.android.utils.Utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class AnnounceEditActivity extends BaseActivity {

    @BindView(R.id.attach)
    RecyclerView mAttach;
    @BindView(R.id.subject)
    EditText mSubject;
    @BindView(androidx.biometric.R.id.content)
    EditText mContent;
    @BindView(R.id.publish)
    TextView mPublish;
    @BindView(R.id.history)
    TextView mHistory;
    @BindView(R.id.push)
    SwitchCompat mPush;
    @BindView(androidx.legacy.v4.R.id.top)
    SwitchCompat mTop;

    /**
     * Working value for whichever time field is being edited; onDate reloads it from that field's
     * text before each edit, so the two fields do not leak into each other.
     */
    private Calendar calendar;
    /**
     * Holds AttachFile items; it is sent with the request, handed to the attach screen, and
     * counted when Back is pressed.
     */
    private List attachFiles;

    /**
     * Returns null when the activity was started without this extra.
     */
    private String getParentDn() {
        return getIntent().getStringExtra("parentDn");
    }

    /**
     * The list is cleared first so it mirrors the full selection the attach screen returns. If
     * parsing throws, the list stays empty and the view is not rebuilt.
     */
    private void handleAttachResult(Intent data) {
        try {
            attachFiles.clear();
            List files = AttachFile.parseList(data.getStringExtra("attach"));
            attachFiles.addAll(files);
            AttachView.create(this).setFiles(attachFiles).setRemovable(true).attachTo(mAttach);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Time fields are sent as their shown "yyyy/MM/dd HH:mm" text and switches as "1" or "0".
     * Every attachment goes under the same part name "file".
     */
    private void onSend() {
        CloudInstruction ins = new CloudInstruction();
        ins.addParam("parentDn", getParentDn());
        ins.addParam("annTitle", mSubject.getText().toString());
        ins.addParam("annContent", mContent.getText().toString());
        ins.addParam("publish", mPublish.getText().toString());
        ins.addParam("history", mHistory.getText().toString());
        ins.addParam("topSort", mTop.isChecked() ? "1" : "0");
        ins.addParam("appPush", mPush.isChecked() ? "1" : "0");
        for (AttachFile file : (List<AttachFile>) attachFiles) {
            ins.addAttachment("file", file);
        }
        ins.configureWithCancel(this);
        ins.setConfigured(false);
        ins.setMultipart(true);
        ins.setCallback(createSendCallback());
        Cloud.getInstance().request("announceItemMdyApp.do", ins);
    }

    /**
     * DatePicker months are 0-based like Calendar, so they pass straight through. set(year, month,
     * day) keeps the hour and minute already in the calendar, so the time picker opens on them.
     * The field text changes only in onTimeSet, so cancelling the time picker leaves it unchanged.
     */
    private void onDateSet(TextView view, DatePicker picker, int year, int month, int dayOfMonth) {
        calendar.set(year, month, dayOfMonth);
        showTimePicker(view);
    }

    private void onExitConfirmed(MaterialDialog dialog, DialogAction action) {
        finish();
    }

    /**
     * Choosing 2:30 PM gives hour 14 and minute 30, so the text ends in "14:30".
     */
    private void onTimeSet(TextView view, TimePicker picker, int hour, int minute) {
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        view.setText(DateTime.formatCalendar(calendar, "yyyy/MM/dd HH:mm"));
    }

    /**
     * Only the positive button finishes the activity; the negative one just closes the dialog and
     * keeps the draft.
     */
    private void showExitDialog() {
        (new MaterialDialog.Builder(this)).content(R.string.ask_exit_announce).positiveText(R.string.dialog_positive).negativeText(R.string.dialog_negative).onPositive((dialog, which) -> AnnounceEditActivity.this.onExitConfirmed(dialog, which)).show();
    }

    /**
     * The final false shows a 12-hour clock, although the stored text uses 24-hour "HH".
     */
    private void showTimePicker(TextView view) {
        (new TimePickerDialog(this, (picker, hour, minute) -> onTimeSet(view, picker, hour, minute), calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), false)).show();
    }

    /**
     * The subject is checked before the content, so only the first empty one is reported; with
     * both empty, only the subject error shows. Zero means no error, because resource ids are
     * never 0.
     */
    private void validateInput() {
        int messageId = 0;
        if (mSubject.getText().toString().isEmpty()) {
            messageId = R.string.error_edit_subject;
        } else if (mContent.getText().toString().isEmpty()) {
            messageId = R.string.error_edit_content;
        }
        if (messageId != 0) {
            Utils.showDialog(messageId);
        } else {
            onSend();
        }
    }


    /**
     * The local class reaches the activity through AnnounceEditActivity.this to close it. On
     * success it toasts the server's message and returns RESULT_OK, which the caller receives on
     * request code 1000.
     */
    private AsyncTaskRunnerCallback createSendCallback() {
        class SendCallback extends AsyncTaskRunnerCallback {
            SendCallback(Activity activity) {
                super(activity);
            }

            @Override
            public void onError(String errorMessage) {
                Utils.showDialog(errorMessage);
            }

            @Override
            public void onResponse(Response response) {
                Utils.showToast(response.getErrorMessage());
                AnnounceEditActivity.this.setResult(RESULT_OK);
                AnnounceEditActivity.this.finish();
            }
        }
        return new SendCallback(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_announce_edit;
    }

    @Override
    protected Integer getMenuId() {
        return R.menu.menu_send;
    }

    @Override
    protected void initViews() {
        attachFiles = new ArrayList();
        calendar = Calendar.getInstance();
        // The calendar is moved forward afterwards for the history text, which is harmless because
        // onDate reloads it before any edit.
        mPublish.setText(DateTime.formatCalendar(calendar, "yyyy/MM/dd HH:mm"));
        // The history time defaults to one month after the publish time.
        calendar.add(Calendar.MONTH, 1);
        mHistory.setText(DateTime.formatCalendar(calendar, "yyyy/MM/dd HH:mm"));
    }

    @OnClick({R.id.publish, R.id.history})
    public void onDate(TextView view) {
        // The picker opens on the tapped field's own date, because publish and history share this
        // calendar.
        calendar.setTimeInMillis(DateTime.parseMillis(view.getText().toString(), "yyyy/MM/dd HH:mm"));
        (new DatePickerDialog(this, (picker, year, month, day) -> onDateSet(view, picker, year, month, day), this.calendar.get(Calendar.YEAR), this.calendar.get(Calendar.MONTH), this.calendar.get(Calendar.DAY_OF_MONTH))).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked, so any OK result is parsed as an attachment list.
        if (resultCode == RESULT_OK) handleAttachResult(data);
    }

    @Override
    public void onBackPressed() {
        // Any subject text, content text or attachment counts as a draft worth confirming; changed
        // times or switches alone do not.
        if (mSubject.getText().length() > 0 || mContent.getText().length() > 0 || attachFiles.size() > 0) {
            showExitDialog();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onMenuItemSelected(int itemId) {
        if (itemId == R.id.action_attach) {
            AttachActivity.start(this, attachFiles);
        } else if (itemId == R.id.action_send) {
            validateInput();
        }
    }

    /**
     * Starting through the fragment sends the result to the fragment's onActivityResult with
     * request code 1000.
     */
    public static void start(Fragment fragment, String parentDn) {
        Intent intent = new Intent(fragment.getActivity(), AnnounceEditActivity.class);
        intent.putExtra("parentDn", parentDn);
        fragment.startActivityForResult(intent, 1000);
    }

}
