/*
 * Lets the user compose a vote: a subject, at least two options with optional images, invited
 * contacts, start and end times, a phone number and a limit. onDone validates the form and then
 * runs a chain of server requests, each started from the previous reply's callback. Every option
 * is uploaded in turn, the vote is created, members are added, and the remaining settings are
 * saved before the activity finishes with RESULT_OK. Contacts live only as child views of mTarget,
 * each tagged with its ContactPerson. Times are kept as "yyyy/MM/dd HH:mm" text and parsed back
 * when needed.
 */
package com.zalroria.android.ui.question;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.zalroria.android.cmu.R;
import com.zalroria.android.custom.file.FileChooser;
import com.zalroria.android.custom.ui.LoadingDialog;
import com.zalroria.android.network.AsyncTaskRunnerCallback;
import com.zalroria.android.network.Cloud;
import com.zalroria.android.network.model.CloudInstruction;
import com.zalroria.android.network.model.Response;
import com.zalroria.android.ui.base.BaseActivity;
import com.zalroria.android.ui.contact.ContactMode;
import com.zalroria.android.ui.contact.ContactProxyActivity;
import com.zalroria.android.ui.contact.model.ContactPerson;
import com.zalroria.android.ui.question.adapter.QuestionVoteAdapter;
import com.zalroria.android.ui.question.model.QuestionVote;
import com.zalroria.android.utils.DateTime;
import com.zalroria.android.utils.ImageUtil;
import com.zalroria.android.utils.ResUtil;
import com.zalroria.android.utils.Utils;
import com.ismaeltoe.FlowLayout;

import java.util.Calendar;
import java.util.List;

public class QuestionVoteActivity extends BaseActivity implements QuestionVoteAdapter.OnItemClickListener {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.subject)
    EditText mSubject;
    @BindView(R.id.target)
    FlowLayout mTarget;
    @BindView(R.id.start)
    TextView mStart;
    @BindView(R.id.end)
    TextView mEnd;
    @BindView(R.id.phone)
    EditText mPhone;
    @BindView(R.id.limit)
    EditText mLimit;

    /**
     * Created in initRecycler; initListeners calls setListener on it, so it must exist by then.
     */
    private QuestionVoteAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_question_vote;
    }

    @Override
    public void onPickImage() {
        ImageUtil.pickImage(this);
    }

    @Override
    protected void initListeners() {
        adapter.setListener(this);
    }

    @Override
    protected void initData() {
        initRecycler();
        initDefaultTimes();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or empty results are ignored before the request code is looked at.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        switch (requestCode) {
            // Result 7000 carries a "people" list that becomes invite targets. The return stops it
            // falling through into the 9004 branch.
            case 7000:
                addTargetsFromIntent(data);
                return;
            // Result 9004 carries the Uri of a picked file, which is attached to an option.
            case 9004:
                onFileChosen(data);
        }
    }

    @OnClick(R.id.add)
    public void onAdd() {
        adapter.addVote();
    }

    @Override
    public void onBackPressed() {
        // Asks for confirmation when the subject has any text or at least one option row exists;
        // otherwise the screen closes at once.
        if (mSubject.getText().length() > 0 || adapter.getItemCount() > 0) {
            showExitDialog();
        } else {
            super.onBackPressed();
        }
    }

    @OnClick(R.id.done)
    public void onDone() {
        // Index of the first incomplete option, or -1 when all are filled. It is computed up front
        // but checked only after the subject and option count pass.
        int first = adapter.findFirstEmpty();

        // Both times are parsed from the shown text in the same format the pickers write, so end <
        // start compares real instants.
        long start = DateTime.parseMillis(mStart.getText().toString(), "yyyy/MM/dd HH:mm");
        long end = DateTime.parseMillis(mEnd.getText().toString(), "yyyy/MM/dd HH:mm");

        // Checks run in order and only the first failure is reported. For example, a filled
        // subject with one option row reports error_question_vote_option even when no targets are
        // chosen. The incomplete-option message has the index formatted into it, so that branch
        // shows its own dialog and returns.
        int res = 0;

        if (mSubject.getText().toString().trim().isEmpty()) {
            res = R.string.error_edit_subject;
        } else if (adapter.getItemCount() < 2) {
            res = R.string.error_question_vote_option;
        } else if (first != -1) {
            Utils.showDialog(ResUtil.getString(R.string.error_question_vote_field, first));
            return;
        } else if (mTarget.getChildCount() == 0) {
            res = R.string.error_question_vote_target;
        } else if (end < start) {
            res = R.string.error_question_vote_time;
        } else if (mPhone.getText().toString().isEmpty()) {
            res = R.string.error_question_vote_phone;
        } else {
            // Shown before the chain starts; the option and settings callbacks dismiss it through
            // LoadingDialog.getInstance().
            new LoadingDialog.Builder(this).setCancelable(true).show();
            // Starts the chain with an empty fieldOption. Each option reply supplies the
            // value used by the next request.
            saveOptions(adapter.getVotes(), "");
            return;
        }

        Utils.showDialog(res);
    }

    @OnClick(R.id.end)
    public void onEnd(TextView view) {
        showDateTimePicker(view);
    }

    @OnClick(R.id.select)
    public void onSelect() {
        ContactProxyActivity.start(this, ContactMode.INVITE_TO_CALL);
    }

    @OnClick(R.id.start)
    public void onStart(TextView view) {
        showDateTimePicker(view);
    }

    /**
     * Request code 1000 lets the caller match the RESULT_OK set when the final settings reply
     * arrives.
     */
    public static void startForResult(Activity activity) {
        Intent intent = new Intent(activity, QuestionVoteActivity.class);
        activity.startActivityForResult(intent, 1000);
    }

    private void addTargetsFromIntent(Intent data) {
        // Each person becomes a removable head view tagged with its ContactPerson. getTargets
        // casts that tag back, so every child of mTarget must carry one.
        List<ContactPerson> list = ContactPerson.parseList(data.getStringExtra("people"));

        for (ContactPerson person : list) {
            View view = ResUtil.inflateContactView(person.getDisplayName(), mTarget, R.layout.view_contact_head_remove);
            view.setTag(person);
        }

        // Binds remove buttons on all children, not only the new ones; binding a child twice just
        // replaces its listener.
        for (int i = 0; i < mTarget.getChildCount(); i++) {
            bindRemoveButton(mTarget.getChildAt(i), mTarget.getChildAt(i).findViewById(R.id.remove));
        }

        mTarget.setVisibility(View.VISIBLE);
    }

    /**
     * The lambda captures the whole head view, so a click removes the head and not just the
     * button.
     */
    private void bindRemoveButton(final View view, ImageView remove) {
        remove.setOnClickListener((v) -> onRemoveTarget(view, v));
        remove.setVisibility(View.VISIBLE);
    }

    private void initDefaultTimes() {
        // Defaults the start to the next whole hour and the end to one month later. For example,
        // at 14:37 the start reads 15:00 today and the end reads 15:00 on the same day next month;
        // seconds are left as they are, but the format drops them.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.HOUR, 1);
        calendar.set(Calendar.MINUTE, 0);

        mStart.setText(DateTime.formatCalendar(calendar, "yyyy/MM/dd HH:mm"));

        // Adds to the already adjusted calendar, so the end keeps the start's hour and zero
        // minutes.
        calendar.add(Calendar.MONTH, 1);

        mEnd.setText(DateTime.formatCalendar(calendar, "yyyy/MM/dd HH:mm"));
    }

    private void initRecycler() {
        adapter = new QuestionVoteAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setAdapter(adapter);
    }

    private void removeTarget(View view) {
        mTarget.removeView(view);

        // Hides the target area when its last head is removed; addTargetsFromIntent makes it
        // visible again.
        mTarget.setVisibility(mTarget.getChildCount() == 0 ? View.GONE : View.VISIBLE);
    }

    private void onRemoveTarget(View view, View remove) {
        removeTarget(view);
    }

    /**
     * Confirming finishes without saving anything. The negative button has no handler, so the form
     * stays.
     */
    private void showExitDialog() {
        new MaterialDialog.Builder(this)
                .content(R.string.ask_exit_vote)
                .positiveText(R.string.dialog_positive)
                .negativeText(R.string.dialog_negative)
                .onPositive(this::onExitConfirmed)
                .show();
    }

    private void onExitConfirmed(MaterialDialog dialog, DialogAction action) {
        finish();
    }

    private void onFileChosen(Intent data) {
        Uri uri = data.getData();
        if (uri == null) {
            return;
        }

        // FileChooser turns the Uri into a file, which is passed to adapter.attachImage.
        adapter.attachImage(FileChooser.getFile(this, uri));
    }

    // Picks the date first, then the time; the text is updated when the time dialog closes.
    private void showDateTimePicker(TextView view) {
        final Calendar calendar = Calendar.getInstance();
        // Seeds the calendar from the current text, so both dialogs open on the value already
        // shown.
        calendar.setTime(DateTime.parseDate(view.getText().toString(), "yyyy/MM/dd HH:mm"));

        // The time dialog is built first but shown only from the date callback. Its dismiss
        // listener writes the text, and it also fires when the time dialog is cancelled, keeping
        // the new date with the old time. Cancelling the date dialog leaves the text untouched,
        // because the time dialog never opens.
        final TimePickerDialog timePicker = new TimePickerDialog(this, (v, h, m) -> applyTime(calendar, v, h, m), calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), false);
        timePicker.setOnDismissListener((dialog) -> updateTextView(view, calendar, dialog));
        new DatePickerDialog(this, (v, y, m, d) -> applyDate(calendar, timePicker, v, y, m, d), calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    /**
     * m is zero-based as DatePicker delivers it, which matches Calendar's month numbering.
     */
    private static void applyDate(Calendar calendar, TimePickerDialog timePicker, DatePicker v, int y, int m, int d) {
        calendar.set(y, m, d);
        timePicker.show();
    }

    /**
     * Runs on dismiss, after applyTime whenever a time was set.
     */
    private static void updateTextView(TextView view, Calendar calendar, DialogInterface dialog) {
        view.setText(DateTime.formatMillis(calendar.getTimeInMillis(), "yyyy/MM/dd HH:mm"));
    }

    private static void applyTime(Calendar calendar, TimePicker v, int h, int m) {
        calendar.set(Calendar.HOUR_OF_DAY, h);
        calendar.set(Calendar.MINUTE, m);
    }

    /**
     * Sends both times as one value: the start text, a semicolon, then the end text.
     */
    private String getDeadline() {
        return mStart.getText().toString() + ";" + mEnd.getText().toString();
    }

    /**
     * Uploads only the head of the list as a multipart request: its option value, its file, and
     * the fieldOption returned by the previous upload.
     */
    private void sendOptionSetting(List<QuestionVote> votes, String fieldOption) {
        CloudInstruction instruction = new CloudInstruction();
        instruction.addParam("fieldOption", fieldOption);
        instruction.addParam("optionValue", votes.get(0).getFieldOption());
        instruction.addExistingFile("file", votes.get(0).getFile());
        instruction.setMultipart(true);
        instruction.setCallback(createOptionCallback(votes));
        Cloud.getInstance().request("questionaryAppSettingOption.do", instruction);
    }

    private void saveOptionsFromCallback(List<QuestionVote> votes, String fieldOption) {
        saveOptions(votes, fieldOption);
    }

    // Uploads the options one at a time, then creates the vote itself.
    private void saveOptions(List<QuestionVote> votes, String fieldOption) {
        // The list shrinks by one per successful reply. With two options, the first request sends
        // fieldOption "" and the second sends the first reply's value. createVote then receives
        // the second reply's value.
        if (votes.isEmpty()) {
            createVote(fieldOption);
        } else {
            sendOptionSetting(votes, fieldOption);
        }
    }

    /**
     * Last request of the chain; the phone and limit go up exactly as typed.
     */
    private void saveOtherSettings(String questionaryDn) {
        CloudInstruction instruction = new CloudInstruction();
        instruction.addParam("questionaryDn", questionaryDn);
        instruction.addParam("deadline", getDeadline());
        instruction.addParam("telNo", mPhone.getText().toString());
        instruction.addParam("limit", mLimit.getText().toString());
        instruction.setCallback(createOtherCallback());
        Cloud.getInstance().request("questionaryAppSettingOther.do", instruction);
    }

    private void saveOtherFromCallback(String questionaryDn) {
        saveOtherSettings(questionaryDn);
    }

    /**
     * Each tagged contact id is followed by ";". For example, ids 12 and 34 build "12;34;" before
     * the string passes through Utils.removeLastChar.
     */
    private String getTargets() {
        StringBuilder list = new StringBuilder();

        for (int i = 0; i < mTarget.getChildCount(); i++) {
            list.append(((ContactPerson) mTarget.getChildAt(i).getTag()).getId());
            list.append(";");
        }

        return Utils.removeLastChar(list.toString());
    }

    /**
     * Adds the invited contacts to the questionnaire whose dn came back from createVote.
     */
    private void addMember(String questionaryDn) {
        CloudInstruction instruction = new CloudInstruction();
        instruction.addParam("questionaryDn", questionaryDn);
        instruction.addParam("memberDn", getTargets());
        instruction.setCallback(createMemberCallback(questionaryDn));
        Cloud.getInstance().request("questionaryMemberAdd.do", instruction);
    }

    private void addMemberFromCallback(String questionaryDn) {
        addMember(questionaryDn);
    }

    /**
     * fieldOption is the value returned by the last option upload.
     */
    private void createVote(String fieldOption) {
        CloudInstruction instruction = new CloudInstruction();
        instruction.addParam("fieldName", mSubject.getText().toString());
        instruction.addParam("fieldOption", fieldOption);
        instruction.setCallback(createVoteCallback());
        Cloud.getInstance().request("questionaryAppVoteAdd.do", instruction);
    }

    /**
     * Only success is handled here; the questionaryDn parsed from the reply drives the member
     * step.
     */
    private AsyncTaskRunnerCallback createVoteCallback() {
        return new AsyncTaskRunnerCallback(this) {
            @Override
            public void onSuccess(String response) {
                addMemberFromCallback(QuestionVote.parse(response).getQuestionaryDn());
            }
        };
    }

    /**
     * Moves on to saveOtherSettings without reading the reply, reusing the dn captured here.
     */
    private AsyncTaskRunnerCallback createMemberCallback(final String dn) {
        return new AsyncTaskRunnerCallback(this) {
            @Override
            public void onResponse(Response response) {
                saveOtherFromCallback(dn);
            }
        };
    }

    /**
     * Shows the reply's error message as a toast, closes the loading dialog and finishes with
     * RESULT_OK for the caller of startForResult.
     */
    private AsyncTaskRunnerCallback createOtherCallback() {
        return new AsyncTaskRunnerCallback(this) {
            @Override
            public void onResponse(Response response) {
                Utils.showToast(response.getErrorMessage());
                LoadingDialog.getInstance().dismiss();
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onError(String messageError) {
                LoadingDialog.getInstance().dismiss();
                Utils.showDialog(messageError);
            }
        };
    }

    /**
     * votes is the same list object at every step. The head is removed only on success, so each
     * reply advances the list by one. An error stops the chain, closes the loading dialog and
     * shows the message.
     */
    private AsyncTaskRunnerCallback createOptionCallback(List<QuestionVote> votes) {
        return new AsyncTaskRunnerCallback(this) {
            @Override
            public void onSuccess(String response) {
                votes.remove(0);

                saveOptionsFromCallback(votes, QuestionVote.parse(response).getFieldOption());
            }

            @Override
            public void onError(String messageError) {
                LoadingDialog.getInstance().dismiss();
                Utils.showDialog(messageError);
            }
        };
    }
}
