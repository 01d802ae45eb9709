/*
 * Shows one questionnaire's details, loaded from questionaryInputForm.do using the questionaryDn
 * and type extras. Those extras can also come from the query of a data URI, which is copied into
 * the extras while the title is set. bindContent fills the text views and hides each optional row
 * that has no data. The action button opens the editor with the loaded content, and an OK result
 * reloads the form. Retesting asks for confirmation, sends a retest check and a result delete for
 * the current user, and then reloads with withAction set, which opens the editor at once.
 */
package com.zalroria.android.ui.question;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TableRow;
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
import com.zalroria.android.ui.login.LoginUtil;
import com.zalroria.android.ui.question.model.QuestionContent;
import com.zalroria.android.utils.Prefers;
import com.zalroria.android.utils.Utils;
import com.github.androidprogresslayout.ProgressLayout;

public class QuestionContentActivity extends BaseActivity {
    @BindView(R.id.progress_layout)
    ProgressLayout mProgressLayout;

    @BindView(R.id.bottom)
    ViewGroup mBottom;

    @BindView(R.id.title)
    TextView mTitle;

    @BindView(R.id.from)
    TextView mFrom;

    @BindView(R.id.deadline_type)
    TextView mDeadlineType;

    @BindView(R.id.deadline)
    TextView mDeadline;

    @BindView(R.id.limit)
    TextView mLimit;

    @BindView(R.id.place_row)
    TableRow mPlaceRow;

    @BindView(R.id.place)
    TextView mPlace;

    @BindView(R.id.phone_row)
    TableRow mPhoneRow;

    @BindView(R.id.phone)
    TextView mPhone;

    @BindView(R.id.mail_row)
    TableRow mMailRow;

    @BindView(R.id.mail)
    TextView mMail;

    @BindView(R.id.alert)
    TextView mAlert;

    @BindView(R.id.divider)
    View mDivider;

    @BindView(R.id.content)
    TextView mContent;

    @BindView(R.id.attach)
    RecyclerView mAttach;

    @BindView(R.id.action)
    Button mAction;

    @BindView(R.id.retest)
    Button mRetest;

    /**
     * Null until the first load succeeds, so bindContent and onAction depend on that callback
     * having run.
     */
    protected QuestionContent questionContent;

    /**
     * Only parameters present in the URI are copied, so existing extras survive when the link
     * omits one. LoginUtil.redirectToLogin is called whenever the intent carries data, even if
     * neither parameter is present.
     */
    private void handleIntentData() {
        Uri data = getIntent().getData();
        if (data == null) return;
        String questionaryDn = data.getQueryParameter("questionaryDn");
        String type = data.getQueryParameter("type");
        if (questionaryDn != null) getIntent().putExtra("questionaryDn", questionaryDn);
        if (type != null) getIntent().putExtra("type", type);
        LoginUtil.redirectToLogin(this);
    }

    /**
     * handleIntentData has to run before the switch, so that a type from a link is already in the
     * extras. A missing type (null) or any unlisted type keeps the title set by super.
     */
    @Override
    protected void initTitle() {
        super.initTitle();
        handleIntentData();
        if (getType() == null) return;
        switch (getType()) {
            case "1":
                setTitle(R.string.question_type_1_title);
                break;
            case "2":
                setTitle(R.string.question_type_2_title);
                break;
            case "3":
                setTitle(R.string.question_type_3_title);
                break;
            case "4":
                setTitle(R.string.question_type_4_title);
                break;
        }
    }

    /**
     * withAction is passed to the callback, so it decides whether the editor opens right after
     * binding.
     */
    protected void loadInputForm(boolean withAction) {
        CloudInstruction instruction = new CloudInstruction();
        instruction.addParam("questionaryDn", getQuestionaryDn());
        instruction.addParam("type", getType());
        instruction.setCallback(createInputFormCallback(withAction));
        Cloud.getInstance().request("questionaryInputForm.do", instruction);
    }

    private AsyncTaskRunnerCallback createInputFormCallback(boolean withAction) {
        return new AsyncTaskRunnerCallback(this) {
            @Override
            public void onSuccess(String result) {
                // The parsed content is stored before anything else, because the menu rebuild and
                // bindContent both read it.
                questionContent = QuestionContent.parse(result);
                mProgressLayout.showContent();
                // Rebuilds the options menu so it can reflect the newly loaded content.
                invalidateOptionsMenu();
                bindContent(withAction);
            }

            @Override
            public void onError(String error) {
                mProgressLayout.showError();
                Utils.showToast(error);
            }
        };
    }

    protected String getQuestionaryDn() {
        return getIntent().getStringExtra("questionaryDn");
    }

    protected String getType() {
        return getIntent().getStringExtra("type");
    }

    /**
     * Each optional row is shown only when its value is present. The description decides both the
     * divider and the content text, so the two appear and disappear together.
     */
    protected void bindContent(boolean withAction) {
        mFrom.setText(questionContent.getPublisherInfo());
        mTitle.setText(questionContent.getTitle());
        mLimit.setText(questionContent.getReplyText());
        mPlace.setText(questionContent.getPlace());
        mContent.setText(questionContent.getDesc());
        mAlert.setText(questionContent.getAlertMsg());
        mPhone.setText(questionContent.getPublishTel());
        mMail.setText(questionContent.getPublishEmail());
        mDeadline.setText(questionContent.getDeadline());
        // The deadline label depends on the current type as well as on the content.
        mDeadlineType.setText(questionContent.getDeadlineLabel(getType()));
        mAlert.setVisibility(questionContent.hasAlertMsg() ? View.VISIBLE : View.GONE);
        mMailRow.setVisibility(questionContent.hasPublishEmail() ? View.VISIBLE : View.GONE);
        mRetest.setVisibility(questionContent.isRetest() ? View.VISIBLE : View.GONE);
        mPlaceRow.setVisibility(questionContent.hasPlace() ? View.VISIBLE : View.GONE);
        mPhoneRow.setVisibility(questionContent.hasPublishTel() ? View.VISIBLE : View.GONE);
        mDivider.setVisibility(questionContent.hasDesc() ? View.VISIBLE : View.GONE);
        mContent.setVisibility(questionContent.hasDesc() ? View.VISIBLE : View.GONE);
        AttachView.create(this).setFiles(questionContent.getAttachList()).attachTo(mAttach);
        // Shows the "view" label when an alert message exists and the "write" label otherwise;
        // both lead to onAction.
        mAction.setText(questionContent.hasAlertMsg() ? R.string.question_content_view : R.string.question_content_write);
        // performClick runs the bound onAction, so after a retest the editor opens without a tap.
        if (withAction) mAction.performClick();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_question_content;
    }

    @Override
    protected void initData() {
        // The first load never triggers the action; only the retest path passes true.
        mProgressLayout.showLoading();
        loadInputForm(false);
    }

    @OnClick(R.id.action)
    public void onAction() {
        QuestionEditActivity.start(this, questionContent);
    }

    /**
     * Reloads with withAction false, so returning from the editor does not reopen it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) return;
        mProgressLayout.showLoading();
        loadInputForm(false);
    }

    @OnClick(R.id.retest)
    public void onRetest() {
        new MaterialDialog.Builder(this).content(R.string.ask_question_retest)
                .positiveText(R.string.dialog_positive)
                .negativeText(R.string.dialog_negative)
                .onPositive(this::onRetestConfirmed)
                .show();
    }

    /**
     * The dialog and the chosen action are not used; a positive tap is enough.
     */
    private void onRetestConfirmed(MaterialDialog dialog, DialogAction which) {
        requestRetest();
    }

    /**
     * The retest check is sent without a callback, so its result is not read here, and the delete
     * request follows immediately.
     */
    private void requestRetest() {
        CloudInstruction instruction = new CloudInstruction();
        instruction.addParam("questionaryDn", getQuestionaryDn());
        instruction.addParam("userId", Prefers.getUserName());
        Cloud.getInstance().request("questionaryRetestChk.do", instruction);
        deleteResult();
    }

    /**
     * Deletes the current user's result for this questionnaire, identified by questionaryDn and
     * the stored user name.
     */
    private void deleteResult() {
        CloudInstruction instruction = new CloudInstruction();
        instruction.addParam("questionaryDn", getQuestionaryDn());
        instruction.addParam("userId", Prefers.getUserName());
        instruction.configureWithCancel(this);
        instruction.setConfigured(false);
        instruction.setCallback(createDeleteCallback());
        Cloud.getInstance().request("questionaryResultDel.do", instruction);
    }

    /**
     * Handles onResponse rather than onSuccess. The bottom area is hidden and the form reloads
     * with withAction true, which opens the editor. Errors are shown in a dialog instead of a
     * toast.
     */
    private AsyncTaskRunnerCallback createDeleteCallback() {
        return new AsyncTaskRunnerCallback(this) {
            @Override
            public void onResponse(Response response) {
                mBottom.setVisibility(View.GONE);
                loadInputForm(true);
            }

            @Override
            public void onError(String message) {
                Utils.showDialog(message);
            }
        };
    }
}
