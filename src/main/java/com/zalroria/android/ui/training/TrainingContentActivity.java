/*
 * Shows the details of one training class and lets the user apply for it, cancel an application or
 * open its record list. initViews puts the progress layout into loading, attaches the lesson
 * adapter, then asks the server for the class by the tcbId extra. The search callback keeps the
 * first result in mTraining, and bindDetails copies it into the views. Which buttons appear
 * depends on the mgr and cancel extras set by the two static starters. A successful cancel returns
 * RESULT_OK to the caller.
 */
package com.zalroria.android.ui.training;

import android.app.Activity;
import android.content.Intent;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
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
import com.zalroria.android.ui.base.BaseActivity;
import com.zalroria.android.ui.training.adapter.TrainingLessonAdapter;
import com.zalroria.android.ui.training.model.Training;
import com.zalroria.android.utils.Utils;
import com.github.androidprogresslayout.ProgressLayout;

import java.util.List;

public class TrainingContentActivity extends BaseActivity {

    @BindView(R.id.progress_layout)
    ProgressLayout mProgressLayout;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.base_layout)
    ViewGroup mBaseLayout;

    @BindView(R.id.class_name)
    TextView mClassName;

    @BindView(R.id.publish_name)
    TextView mPublishName;

    @BindView(R.id.publish_dept)
    TextView mPublishDept;

    @BindView(R.id.sub_dept)
    TextView mSubDept;

    @BindView(R.id.teach_time)
    TextView mTeachTime;

    @BindView(R.id.gov_certify)
    TextView mGovCertify;

    @BindView(R.id.purpose)
    TextView mPurpose;

    @BindView(org.altbeacon.beacon.R.id.outline)
    TextView mOutline;

    @BindView(R.id.file_2)
    TextView mFile2;

    @BindView(R.id.branch_layout)
    ViewGroup mBranchLayout;

    @BindView(R.id.branch_name)
    TextView mBranchName;

    @BindView(R.id.class_room)
    TextView mClassRoom;

    @BindView(R.id.class_date)
    TextView mClassDate;

    @BindView(R.id.apply_date)
    TextView mApplyDate;

    @BindView(R.id.quota)
    TextView mQuota;

    @BindView(R.id.total)
    TextView mTotal;

    @BindView(R.id.qualified)
    TextView mQualified;

    @BindView(R.id.note)
    TextView mNote;

    @BindView(R.id.agent)
    Button mAgent;

    @BindView(R.id.self)
    Button mSelf;

    @BindView(R.id.cancel)
    Button mCancel;

    /**
     * Set only by the search callback from the first parsed result; onApply and onCancel read it,
     * so they assume a search has already succeeded.
     */
    private Training mTraining;

    private TrainingLessonAdapter mLessonAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_training_content;
    }

    @Override
    protected void initViews() {
        mProgressLayout.showLoading();
        // The adapter must exist before the request goes out, because bindDetails hands it the
        // lessons when the response arrives.
        setupRecyclerView();
        requestTrainingSearch();
    }

    private void setupRecyclerView() {

        mLessonAdapter = new TrainingLessonAdapter();
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mLessonAdapter);
    }

    /**
     * Every class-level field comes from getTrainingClass(), which is called once per field, so
     * that object must be non-null for the views to fill.
     */
    private void bindDetails(Training training) {

        mLessonAdapter.setLessons(training.getTrainingClassBranchLessons());
        mClassName.setText(training.getTrainingClass().getClassName());
        mPublishName.setText(training.getTrainingClass().getPublishName());
        mPublishDept.setText(training.getTrainingClass().getPublishDept());
        mSubDept.setText(training.getTrainingClass().getSubDept());
        mTeachTime.setText(training.getTrainingClass().getTeachTime());
        mGovCertify.setText(training.getTrainingClass().getGovCertify());
        mPurpose.setText(training.getTrainingClass().getPurpose());
        mOutline.setText(training.getTrainingClass().getOutline());
        // Only the second file URL is shown; it is rendered as HTML, and the link movement method
        // set below makes its links tappable.
        mFile2.setText(Utils.fromHtml(training.getTrainingClass().getFileUrl(2)));

        mBranchName.setText(training.getBranchName());
        mClassRoom.setText(training.getClassroom());
        mClassDate.setText(training.getClassDate());
        mApplyDate.setText(training.getApplyDate());

        mQuota.setText(training.getQuota());
        mTotal.setText(training.getTotal());
        mQualified.setText(training.getQualified());
        mNote.setText(training.getNote());

        mFile2.setMovementMethod(LinkMovementMethod.getInstance());

        // Agent apply appears only when applyStatus is 1 and the intent has no cancel extra at
        // all; startFromFragment always writes that extra, even as false, so from that path this
        // button stays hidden.
        mAgent.setVisibility(training.getApplyStatus() == 1 && !hasCancelExtra() ? View.VISIBLE : View.GONE);
        // Self apply uses the agent condition or a selfApplyType of 4. Example: opened through
        // start() with applyStatus 1, both buttons show; opened through startFromFragment with
        // selfApplyType 3, neither does.
        mSelf.setVisibility(training.getTrainingClass().getSelfApplyType() == 4 || (training.getApplyStatus() == 1 && !hasCancelExtra()) ? View.VISIBLE : View.GONE);

        // A disabled TextView delivers no clicks, so onTotal can fire only in manager mode, which
        // also gets the other text colour.
        mTotal.setTextColor(isManagerMode() ? 0xFF0091EA : 0xFF212121);
        // The cancel button follows the boolean value of the cancel extra, while the apply buttons
        // above only check whether the extra exists.
        mCancel.setVisibility(isCancelMode() ? View.VISIBLE : View.GONE);
        mTotal.setEnabled(isManagerMode());
    }

    @OnClick(R.id.base)
    public void onBase(TextView view) {
        toggleGroup(mBaseLayout, view);
    }

    @OnClick(R.id.branch)
    public void onBranch(TextView view) {
        toggleGroup(mBranchLayout, view);
    }

    @OnClick(R.id.lesson)
    public void onLesson(TextView view) {
        toggleGroup(mRecyclerView, view);
    }

    @OnClick(R.id.total)
    public void onTotal() {
        TrainingRecordActivity.start(this, getTcbId());
    }

    @OnClick({R.id.agent, R.id.self})
    public void onApply(View view) {
        // Passes the training's string form, the tapped button's label and whether it was the
        // agent button, then closes this screen.
        TrainingApplyActivity.start(this, mTraining.toString(), ((Button) view).getText().toString(), view.getId() == R.id.agent);
        finish();
    }

    @OnClick(R.id.cancel)
    public void onCancel() {

        // The message is built from the student extra and the course name; only the positive
        // button sends the cancel request.
        new MaterialDialog.Builder(getActivity())
                .content("確定取消「" + getStudent() + "」的「" + mTraining.getCourseName() + "」課程？")
                .positiveText(R.string.dialog_positive)
                .negativeText(R.string.dialog_negative)
                .onPositive(this::onCancelConfirmed)
                .show();
    }

    private void onCancelConfirmed(MaterialDialog dialog, DialogAction which) {
        // The tarId extra is written only by startFromFragment.
        cancelApply(getTarId());
    }

    private void requestTrainingSearch() {

        CloudInstruction instruction = new CloudInstruction();
        instruction.addParam("tcbId", getTcbId());
        instruction.setCallback(createSearchCallback());

        Cloud.getInstance().request("trainingClassSearchListApp.do", instruction);
    }

    private void cancelApply(String tarId) {

        CloudInstruction instruction = new CloudInstruction();
        instruction.addParam("tarId", tarId);
        instruction.configureWithCancel(getActivity());
        instruction.setConfigured(false);
        instruction.setCallback(createCancelCallback());

        Cloud.getInstance().request("trainingCancelApply.do", instruction);
    }

    private AsyncTaskRunnerCallback createSearchCallback() {

        return new AsyncTaskRunnerCallback(this) {
            @Override
            public void onError(String error) {
                // On a search error the details stay empty, the layout switches to its error state
                // and the message shows as a toast.
                mProgressLayout.showError();
                Utils.showToast(error);
            }

            @Override
            public void onSuccess(String result) {
                List<Training> trainings = Training.parseTrainingList(result);
                // With an empty list mTraining stays null and no view is filled; entries after the
                // first are ignored.
                if (trainings.size() > 0) {
                    TrainingContentActivity.this.mTraining = trainings.get(0);
                    bindDetails(mTraining);
                }
                mProgressLayout.showResult(trainings.size());
            }
        };
    }

    private AsyncTaskRunnerCallback createCancelCallback() {

        return new AsyncTaskRunnerCallback(this) {
            @Override
            public void onError(String error) {
                // A failed cancel shows the error in a dialog and keeps the screen open.
                Utils.showDialog(error);
            }

            @Override
            public void onResponse(Response response) {
                // RESULT_OK is set before closing, so the starter's onActivityResult for request
                // 1000 learns that the application was cancelled.
                TrainingContentActivity.this.setResult(RESULT_OK);
                TrainingContentActivity.this.finish();
            }
        };
    }

    // Shows or hides a section and flips the arrow icon on its header.
    private void toggleGroup(ViewGroup container, TextView textView) {

        // Anything but VISIBLE, INVISIBLE included, counts as hidden and will be shown. The icon
        // is picked from the state before the toggle: drop-down when the section is about to
        // close, drop-up when it opens.
        boolean isGroupVisible = container.getVisibility() == View.VISIBLE;
        textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, isGroupVisible ? R.drawable.ic_training_drop_down : R.drawable.ic_training_drop_up, 0);
        container.setVisibility(isGroupVisible ? View.GONE : View.VISIBLE);
    }

    private String getTcbId() {
        return getIntent().getStringExtra("tcbId");
    }

    private String getTarId() {
        return getIntent().getStringExtra("tarId");
    }

    private String getStudent() {
        return getIntent().getStringExtra("student");
    }

    private boolean isCancelMode() {
        return getIntent().getBooleanExtra("cancel", false);
    }

    private boolean hasCancelExtra() {
        return getIntent().hasExtra("cancel");
    }

    private boolean isManagerMode() {
        return getIntent().getBooleanExtra("mgr", false);
    }

    /**
     * Writes no tarId, student or cancel extra, so the cancel button stays hidden and the apply
     * buttons depend on applyStatus and selfApplyType alone. Both starters use request code 1000.
     */
    public static void start(Activity activity, String tcbId, boolean isManagerMode) {
        Intent intent = new Intent(activity, TrainingContentActivity.class);
        intent.putExtra("mgr", isManagerMode);
        intent.putExtra("tcbId", tcbId);
        activity.startActivityForResult(intent, 1000);
    }

    /**
     * The cancel extra is always written here, so the agent button is hidden whatever its value.
     */
    public static void startFromFragment(Fragment fragment, Training training, boolean isManagerMode) {
        Intent intent = new Intent(fragment.getActivity(), TrainingContentActivity.class);
        intent.putExtra("mgr", isManagerMode);
        intent.putExtra("tcbId", training.getTcbId());
        intent.putExtra("tarId", training.getTarId());
        intent.putExtra("cancel", training.isCancelable());
        intent.putExtra("student", training.getStudent());
        fragment.startActivityForResult(intent, 1000);
    }
}
