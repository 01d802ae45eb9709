/*
 * Shows one training's details and submits an application for the current user or, in agent mode,
 * for a list of chosen people. start packs the training JSON, the title and the agent flag into
 * the intent. initData parses the training, sets up the people list and fills the details, showing
 * only the option sections the training uses. Confirming first asks the server to check quota; on
 * a response it sends the save request with the chosen options, and the screen then closes.
 */
package com.zalroria.android.ui.training;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.zalroria.android.cmu.R;
import com.zalroria.android.network.AsyncTaskRunnerCallback;
import com.zalroria.android.network.Cloud;
import com.zalroria.android.network.model.CloudInstruction;
import com.zalroria.android.network.model.Response;
import com.zalroria.android.ui.base.BaseActivity;
import com.zalroria.android.ui.contact.ContactMode;
import com.zalroria.android.ui.contact.ContactProxyActivity;
import com.zalroria.android.ui.contact.model.ContactPerson;
import com.zalroria.android.ui.training.adapter.TrainingAgentAdapter;
import com.zalroria.android.ui.training.model.Training;
import com.zalroria.android.ui.training.model.TrainingParam;
import com.zalroria.android.ui.training.model.TrainingStudent;
import com.zalroria.android.utils.DateTime;
import com.zalroria.android.utils.Prefers;
import com.zalroria.android.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class TrainingApplyActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.video_layout)
    ViewGroup mVideoLayout;
    @BindView(R.id.food_layout)
    ViewGroup mFoodLayout;
    @BindView(R.id.tech_layout)
    ViewGroup mTechLayout;
    @BindView(R.id.agent_layout)
    ViewGroup mAgentLayout;

    @BindView(R.id.publish_dept)
    TextView mPublishDept;
    @BindView(R.id.class_name)
    TextView mClassName;
    @BindView(R.id.end_date)
    TextView mEndDate;
    @BindView(R.id.quota)
    TextView mQuota;
    @BindView(R.id.limit)
    TextView mLimit;
    @BindView(R.id.ou)
    TextView mOu;
    @BindView(R.id.ou_divider)
    View mOuDivider;
    @BindView(R.id.ou_layout)
    ViewGroup mOuLayout;
    @BindView(R.id.ou_apply)
    TextView mOuApply;
    @BindView(R.id.ou_rest_quota)
    TextView mOuRestQuota;
    @BindView(R.id.ou_qualified)
    TextView mOuQualified;
    @BindView(R.id.ou_wait)
    TextView mOuWait;
    @BindView(R.id.total_apply)
    TextView mTotalApply;
    @BindView(R.id.rest_quota)
    TextView mRestQuota;
    @BindView(R.id.total_qualified)
    TextView mTotalQualified;
    @BindView(R.id.total_wait)
    TextView mTotalWait;
    @BindView(R.id.video)
    RadioGroup mVideo;
    @BindView(R.id.food)
    RadioGroup mFood;
    @BindView(R.id.tech)
    TextView mTech;

    /**
     * Parsed from the data extra in initAdapter; almost every other method reads it, so it must be
     * set before bindTrainingInfo or any click.
     */
    private Training training;
    private TrainingAgentAdapter agentAdapter;

    /**
     * The agent flag switches the whole screen into agent mode, since isAgent reads it from the
     * intent each time.
     */
    public static void start(Activity activity,
                             String data,
                             String title,
                             boolean agent) {
        Intent intent = new Intent(activity, TrainingApplyActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("agent", agent);
        intent.putExtra("data", data);
        activity.startActivity(intent);
    }


    private void bindTrainingInfo() {
        mQuota.setText(training.getTotalQuotaText());
        mLimit.setText(training.getLimitTypeText());
        mOuApply.setText(training.getOuApply());
        mOuWait.setText(training.getOuWait());
        mOuRestQuota.setText(training.getOuRestQuotaText());
        mOuQualified.setText(training.getOuQualified());
        mRestQuota.setText(training.getRestQuota());
        mTotalApply.setText(training.getTotalApplyText());
        mTotalWait.setText(training.getTotalWQualified());
        mTotalQualified.setText(training.getTotalQualified());

        mClassName.setText(training.getTrainingClass().getClassName());
        mPublishDept.setText(training.getTrainingClass().getPublishDept());
        mEndDate.setText(DateTime.formatMillis(training.getApplyEndDate(),
                "yyyy/MM/dd HH:mm"));

        // The tech subject, video meeting and food sections show only when the training uses them
        // and not in agent mode, where those choices come from the adapter instead.
        mTechLayout.setVisibility((training.getTrainingClass().isTechCertify() && !isAgent()) ? View.VISIBLE : View.GONE);
        mVideoLayout.setVisibility((training.isVideoMeeting() && !isAgent()) ? View.VISIBLE : View.GONE);
        mFoodLayout.setVisibility((training.isApplyFood() && !isAgent()) ? View.VISIBLE : View.GONE);

        // The unit section, its divider and its label appear together only for a limited quota;
        // fillApplyParams adds the unit quota fields under the same condition.
        mOuDivider.setVisibility(training.hasLimitedQuota() ? View.VISIBLE : View.GONE);
        mOuLayout.setVisibility(training.hasLimitedQuota() ? View.VISIBLE : View.GONE);
        mOu.setVisibility(training.hasLimitedQuota() ? View.VISIBLE : View.GONE);

        // The people list section is visible only in agent mode.
        mAgentLayout.setVisibility(isAgent() ? View.VISIBLE : View.GONE);
    }

    private void initAdapter() {
        // Parsing comes first because both the adapter and bindTrainingInfo read training.
        training = Training.parseTraining(getDataExtra());
        agentAdapter = new TrainingAgentAdapter(training);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(agentAdapter);
    }

    /**
     * 送出apply
     */
    public void submitApply() {

        CloudInstruction instruction = new CloudInstruction();

        fillApplyParams(instruction);

        // Every save carries the training id and applyConfirm set to 1, and goes to the
        // other-person endpoint in agent mode.
        instruction.addParam("itemNo", training.getId());
        instruction.addIntParam("applyConfirm", 1);
        instruction.setCallback(createSaveCallback());

        Cloud.getInstance().request(isAgent() ? "trainingApplyOtherSave.do" : "trainingApplySave.do", instruction);
    }


    private void fillApplyParams(CloudInstruction instruction) {
        // Both radio values are read before the branches, even when the training uses neither
        // option or the screen is in agent mode. Each value is the tag of the checked button, not
        // its label.
        String video = mVideo.findViewById(mVideo.getCheckedRadioButtonId()).getTag().toString();
        String food = mFood.findViewById(mFood.getCheckedRadioButtonId()).getTag().toString();

        // In agent mode the member ids come from the people held by the adapter.
        if (isAgent()) instruction.addParams(agentAdapter.buildMemberDnsPairs());

        if (training.hasLimitedQuota()) {// 此訓練/課程 有單位限制條件時
            instruction.addParam("ouQuota", training.getOuQuota());
            instruction.addParam("ouWaitingQuota", training.getOuWaitingQuota());
        }

        // 視訊課程填入參數
        if (training.isVideoMeeting()) {
            if (isAgent())
                instruction.addParams(agentAdapter.buildVideoMeetingPairs());
            else
                instruction.addParam("videoMeeting", video);
        }
        //是否需選擇餐點
        if (training.isApplyFood()) {
            if (isAgent())
                instruction.addParams(agentAdapter.buildFoodTypePairs());
            else
                instruction.addParam("food", food);
        }
        //是否需選擇技術認證科目
        if (training.getTrainingClass().isTechCertify()) {
            // For a self application the subject value is the tag stored by onTechSelected, which
            // onConfirm requires before the quota check is sent.
            if (isAgent())
                instruction.addParams(agentAdapter.buildTechCertifyPairs());
            else
                instruction.addParam("techCertifySubject", mTech.getTag().toString());
        }
    }

    @OnClick(R.id.add)
    public void onAdd() {
        // Opens the contact picker in invite mode; the chosen people come back through
        // onActivityResult.
        ContactProxyActivity.start(this, ContactMode.EXTRA_INVITE_MODE);
    }

    @OnClick(R.id.confirm)
    public void onConfirm() {

        // A self application to a tech-certified class without a chosen subject opens the subject
        // picker and stops; the quota check runs on the next confirm.
        if (!isAgent() && training.getTrainingClass().isTechCertify() && mTech.getTag() == null) {
            onTech();
            return;
        }

        CloudInstruction instruction = new CloudInstruction();
        instruction.addParam("itemNo", training.getId());
        // Quota is checked for the number of people in the list in agent mode, or for one person
        // otherwise. For example, three people give applyCount 3 and substitute 2, while a self
        // application gives 1 and 1.
        instruction.addIntParam("applyCount", isAgent() ? agentAdapter.getItemCount() : 1);
        instruction.addIntParam("substitute", isAgent() ? 2 : 1);

        if (isAgent()) instruction.addParams(agentAdapter.buildMemberDnsPairs());
        else instruction.addParam("memberDns", Prefers.getUserDn());

        instruction.setCallback(createQuotaCallback());
        // The save is not sent here; createQuotaCallback calls submitApply once this check
        // responds.
        Cloud.getInstance().request("trainingApplyRecordCheckQuota.do", instruction);
    }

    @OnClick(R.id.tech)
    public void onTech() {
        // Names and params are built in the same order, so the dialog's index points straight back
        // into activeParams: picking the second name stores the second param's value.
        List<CharSequence> trainingSubjects = new ArrayList<>();
        List<TrainingParam> activeParams = training.getActiveParams();

        for (TrainingParam param : activeParams) {
            trainingSubjects.add(param.getParamName());
        }

        new MaterialDialog.Builder(this).items(trainingSubjects)
                .itemsCallback((dialog, view, which, text) -> onTechSelected(activeParams, dialog, view, which, text)).show();
    }

    private void onTechSelected(List<TrainingParam> activeParams, MaterialDialog dialog, View view, int which, CharSequence text) {
        // The value goes into the view's tag, which onConfirm and fillApplyParams read; the text
        // only shows the chosen name.
        mTech.setTag(activeParams.get(which).getParamValue());
        mTech.setText(text);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_training_apply;
    }

    @Override
    protected void initData() {
        // initAdapter must run first, since bindTrainingInfo reads the parsed training.
        initAdapter();
        bindTrainingInfo();
    }

    @Override
    protected void onActivityResult(int requestCode,
                                    int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any OK result, whatever the request code, is read as a people list; the list is
        // refreshed in every case.
        if (resultCode == Activity.RESULT_OK)
            addAgents(data.getStringExtra("people"));

        agentAdapter.notifyDataSetChanged();
    }

    private boolean isAgent() {
        return getIntent().getBooleanExtra("agent", false);
    }

    private String getDataExtra() {
        return getIntent().getStringExtra("data");
    }

    private void addAgents(String jsonStr) {
        List<ContactPerson> people = ContactPerson.parseList(jsonStr);

        for (ContactPerson person : people) {
            TrainingStudent student = TrainingStudent.fromContactPerson(person);

            // People already in the list are skipped, so choosing the same person twice adds them
            // only once.
            if (!agentAdapter.containsStudent(student))
                agentAdapter.addStudent(student);
        }
    }

    private AsyncTaskRunnerCallback createQuotaCallback() {
        return new AsyncTaskRunnerCallback() {
            @Override
            public void onResponse(Response response) {
                // Any response to the quota check leads straight to the save request; only the
                // error path stops here, showing the message in a dialog.
                submitApply();
            }

            @Override
            public void onError(String message) {
                Utils.showDialog(message);
            }
        };
    }

    private AsyncTaskRunnerCallback createSaveCallback() {
        return new AsyncTaskRunnerCallback() {
            @Override
            public void onResponse(Response response) {
                // After a save response the server's message is shown and the screen closes; on
                // error the screen stays open with a toast.
                Utils.showToast(response.getErrorMessage());
                finish();
            }

            @Override
            public void onError(String message) {
                Utils.showToast(message);
            }
        };
    }
}
