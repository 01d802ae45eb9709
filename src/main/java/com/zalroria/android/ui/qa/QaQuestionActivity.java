/*
 * Displays one Q&A subject's question list together with the manager actions on it. The subject
 * arrives as a serialized Qa string extra, which initViews parses. instantQaQuestionList.do
 * returns a QaQuestion that is stored in the question field and handed to the adapter. That field
 * then drives the menu (shown only to managers), the pause/open items and the add button. A status
 * change flips qa and question locally and returns the updated qa to the caller as the result.
 * Dropping the subject returns RESULT_OK and closes the screen. Any RESULT_OK from a child screen
 * reloads the list.
 */
package com.zalroria.android.ui.qa;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.zalroria.android.cmu.R;
import com.zalroria.android.network.AsyncTaskRunnerCallback;
import com.zalroria.android.network.Cloud;
import com.zalroria.android.network.model.CloudInstruction;
import com.zalroria.android.network.model.Response;
import com.zalroria.android.ui.base.BaseActivity;
import com.zalroria.android.ui.qa.adapter.QaQuestionAdapter;
import com.zalroria.android.ui.qa.model.Qa;
import com.zalroria.android.ui.qa.model.QaQuestion;
import com.zalroria.android.utils.ResUtil;
import com.zalroria.android.utils.Utils;
import com.github.androidprogresslayout.ProgressLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class QaQuestionActivity extends BaseActivity implements QaQuestionAdapter.OnItemClickListener {

    private QaQuestionAdapter adapter;

    /**
     * Parsed from the "qa" extra in initViews. Every request here uses its id as subjectId, and
     * onQaUpdated serializes it back into the result intent.
     */
    private Qa qa;
    /**
     * Stays null until the first list load succeeds. getMenuId checks for null, so no menu is
     * offered before then.
     */
    private QaQuestion question;

    @BindView(R.id.refresh_layout) SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.progress_layout) ProgressLayout mProgressLayout;
    @BindView(R.id.recyclerView) RecyclerView mRecyclerView;

    @BindView(R.id.add) FloatingActionButton mAdd;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_refresh_fab;
    }

    @Override
    protected void initListeners() {
        // Uses the adapter created in setupRecyclerView, so this depends on initViews having run
        // first; a null adapter here would throw.
        adapter.setOnItemClickListener(this);
        // Pull-to-refresh reruns the same request without showing the loading layout, and both
        // callbacks stop the spinner.
        mSwipeRefreshLayout.setOnRefreshListener(this::loadQuestions);
    }

    @Override
    protected Integer getMenuId() {
        // Returning null asks for no menu, so non-managers get none, and so does everyone before
        // the first load completes.
        return question != null && question.isMgr() ? R.menu.menu_qa_question : null;
    }

    @Override
    protected void initViews() {
        qa = Qa.parse(getExtraQa());

        mProgressLayout.showLoading();

        setupRecyclerView();
        loadQuestions();
        // The button stays hidden until the first load decides, through updateAddButton, whether
        // the question is open.
        mAdd.hide();
    }

    @Override
    protected void onMenuItemSelected(int itemId) {
        // Pause and open share updateStatus, whose request carries only the subject id. Only the
        // item matching the current state is visible (see prepareMenu).
        switch (itemId) {
            case R.id.action_inside:
                showQrCode(true);
                break;
            case R.id.action_drop:
                confirmDrop();
                break;
            case R.id.action_member:
                QaMemberActivity.start(this, qa.getId());
                break;
            case R.id.action_pause:
            case R.id.action_open:
                updateStatus();
                break;
            case R.id.action_outside:
                showQrCode(false);
                break;
        }
    }

    @Override
    protected void prepareMenu(Menu menu) {
        // Exactly one of pause and open is visible: an open question offers pause, and a closed
        // one offers open.
        menu.findItem(R.id.action_pause).setVisible(question.isOpen());
        menu.findItem(R.id.action_open).setVisible(!question.isOpen());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // requestCode is not checked, so an OK result from the add screen, or from any other child
        // started for result, reloads the list.
        if (resultCode != RESULT_OK)
            return;

        // The loading layout is shown again so the old list is replaced under a placeholder while
        // the reload runs.
        mProgressLayout.showLoading();
        loadQuestions();
    }

    public static void start(Activity activity, Qa qa) {
        Intent starter = new Intent(activity, QaQuestionActivity.class);
        starter.putExtra("title", qa.getSubject());
        // qa.toString() is the form that Qa.parse reads back in initViews; the title travels as a
        // separate extra.
        starter.putExtra("qa", qa.toString());
        // Uses request code 1000. The caller gets RESULT_OK after a drop (with no data) or after a
        // status change (with the updated qa under "qa").
        activity.startActivityForResult(starter, 1000);
    }

    private void setupRecyclerView() {
        adapter = new QaQuestionAdapter();

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
    }

    private void loadQuestions() {
        CloudInstruction instruction = new CloudInstruction();
        instruction.addParam("subjectId", qa.getId());
        instruction.setCallback(createListCallback());

        Cloud.getInstance().request("instantQaQuestionList.do", instruction);
    }

    private String getExtraQa() {
        return getIntent().getStringExtra("qa");
    }

    private AsyncTaskRunnerCallback createListCallback() {
        return new AsyncTaskRunnerCallback(this) {
            @Override
            public void onError(String error) {
                mSwipeRefreshLayout.setRefreshing(false);
                mProgressLayout.showError();
                Utils.showToast(error);
            }

            @Override
            public void onSuccess(String result) {
                // The assignment inside the call keeps the field and the adapter on the same
                // object, and the menu and add button read the field right after.
                adapter.setQuestion(question = QaQuestion.parse(result));
                mProgressLayout.showResult(adapter.getItemCount());
                mSwipeRefreshLayout.setRefreshing(false);
                // Rebuilds the menu now that question is known, so getMenuId and prepareMenu can
                // see the manager flag and the open state.
                invalidateOptionsMenu();
                updateAddButton();
            }
        };
    }

    @Override
    public void onItemClick(QaQuestion question) {
        QaAnswerActivity.start(this, question);
    }

    private AsyncTaskRunnerCallback createDeleteCallback(QaQuestion question) {
        return new AsyncTaskRunnerCallback(this) {
            @Override
            public void onError(String errorMessage) {
                Utils.showDialog(errorMessage);
            }

            @Override
            public void onResponse(Response response) {
                // Removes the question object captured when the request was built, not the
                // question field.
                adapter.removeQuestion(question);
            }
        };
    }

    private void deleteQuestion(QaQuestion question) {
        CloudInstruction instruction = new CloudInstruction();
        instruction.addParam("id", question.getId());
        instruction.setCallback(createDeleteCallback(question));

        Cloud.getInstance().request("instantQaQuestionDel.do", instruction);
    }

    private void confirmDrop() {
        // Only the positive button leads to dropSubject; the negative button just closes the
        // dialog.
        new MaterialDialog.Builder(this)
                .content("確定刪除主題？")
                .positiveText(R.string.dialog_positive)
                .negativeText(R.string.dialog_negative)
                .onPositive(this::onDropChosen)
                .show();
    }

    private void onDropChosen(MaterialDialog materialDialog, DialogAction dialogAction) {
        dropSubject();
    }

    private void dropSubject() {
        CloudInstruction instruction = new CloudInstruction();
        instruction.addParam("subjectId", qa.getId());
        instruction.configureWithCancel(this);
        instruction.setConfigured(false);
        instruction.setCallback(createDropCallback());

        Cloud.getInstance().request("instantQaSubjectDrop.do", instruction);
    }

    private AsyncTaskRunnerCallback createDropCallback() {
        return new AsyncTaskRunnerCallback(this) {
            @Override
            public void onError(String errorMessage) {
                Utils.showDialog(errorMessage);
            }

            @Override
            public void onResponse(Response response) {
                // Shows the server response's message text even though the call succeeded.
                Utils.showToast(response.getErrorMessage());
                // RESULT_OK with no data tells the caller the subject is gone, and finish then
                // closes this screen.
                setResult(RESULT_OK);
                finish();
            }
        };
    }

    private AsyncTaskRunnerCallback createStatusCallback() {
        return new AsyncTaskRunnerCallback(this) {
            @Override
            public void onError(String errorMessage) {
                Utils.showDialog(errorMessage);
            }

            @Override
            public void onResponse(Response response) {
                Utils.showToast(response.getErrorMessage());
                onQaUpdated();
            }
        };
    }

    private void updateStatus() {
        CloudInstruction instruction = new CloudInstruction();
        instruction.addParam("subjectId", qa.getId());
        // No target status is sent. After a successful call, onQaUpdated produces the new state
        // locally by toggling.
        instruction.setCallback(createStatusCallback());

        Cloud.getInstance().request("instantQaStatusUpdate.do", instruction);
    }

    private void onQaUpdated() {
        // Both objects are toggled so the menu, the add button and the returned qa agree. For
        // example, an open subject becomes closed, prepareMenu then shows open, and the add button
        // hides.
        qa.toggleStatus();
        question.toggleStatus();

        Intent intent = new Intent();
        intent.putExtra("qa", qa.toString());
        // The result is set but the screen stays open, so the caller reads the updated qa only
        // once this activity finishes.
        setResult(RESULT_OK, intent);

        invalidateOptionsMenu();
        updateAddButton();
    }

    private void updateAddButton() {
        // The add button is shown only while the question is open.
        if (question.isOpen())
            mAdd.show();
        else
            mAdd.hide(new FloatingActionButton.OnVisibilityChangedListener() {
                @Override
                public void onHidden(FloatingActionButton fab) {
                    // Once the hide animation ends, the listener sets GONE, so the button no
                    // longer takes layout space.
                    mAdd.setVisibility(View.GONE);
                }
            });
    }

    /**
     * When inside is true, the dialog shows the subject's own QR bitmap with both code rows
     * hidden. When false, it shows the outside-link bitmap together with the member and lecturer
     * verify codes.
     */
    private void showQrCode(boolean inside) {
        MaterialDialog dialog = new MaterialDialog.Builder(this)
                .customView(R.layout.dialog_qa_code, false)
                .show();

        // The views are looked up after show(), on the dialog's custom view built from
        // dialog_qa_code.
        ImageView imageView = dialog.getCustomView().findViewById(R.id.code);
        TextView titleView = dialog.getCustomView().findViewById(R.id.title);
        TextView memberView = dialog.getCustomView().findViewById(R.id.member_code);
        TextView lecturerView = dialog.getCustomView().findViewById(R.id.lecturer_code);
        ViewGroup memberLayout = dialog.getCustomView().findViewById(R.id.member_layout);
        ViewGroup lecturerLayout = dialog.getCustomView().findViewById(R.id.lecturer_layout);

        // Both codes are filled in either case; only the visibility settings below decide whether
        // they are seen.
        memberView.setText(qa.getMemberVerifyCode());
        lecturerView.setText(qa.getLecturerVerifyCode());

        memberLayout.setVisibility(inside ? View.GONE : View.VISIBLE);
        lecturerLayout.setVisibility(inside ? View.GONE : View.VISIBLE);
        imageView.setImageBitmap(inside ? qa.getQrBitmap() : qa.getOutsideLinkQrBitmap());
        titleView.setText(inside ? R.string.qa_question_action_inside : R.string.qa_question_action_outside);
    }

    /**
     * Only the question is used; the dialog, view, index and text from the item callback are
     * ignored.
     */
    private void onDeleteChosen(QaQuestion question, MaterialDialog dialog, View view, int index, CharSequence charSequence) {
        deleteQuestion(question);
    }

    @Override
    public void onMoreClick(QaQuestion question) {
        // The list has a single delete entry, and picking it calls deleteQuestion without any
        // further confirmation.
        new MaterialDialog.Builder(this)
                .items(ResUtil.getString(R.string.action_delete))
                .itemsCallback((d, v, i, t) -> onDeleteChosen(question, d, v, i, t))
                .show();
    }

    @OnClick(R.id.add)
    public void onAdd() {
        // The add screen is started for result, and its RESULT_OK comes back through
        // onActivityResult, which reloads the list.
        QaQuestionAddActivity.start(this, qa.getId());
    }
}
