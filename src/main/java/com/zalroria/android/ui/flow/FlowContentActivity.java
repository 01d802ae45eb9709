/*
 * Shows one flow's form and lets the user act on it. start passes a title, sysId, eipId and a mine
 * flag, and the screen loads flowDetail.do. It parses the reply into FlowContent and fills
 * FlowFormAdapter. The menu appears once content exists and opens the audit history. The next
 * button lists the content's action labels, and the chosen label is posted with all form values to
 * the content's audit save API. For one label a confirm dialog comes first. The reply dialog then
 * closes the screen with RESULT_OK set. People returned from picker screens go into the adapter,
 * keyed by request code.
 */
package com.zalroria.android.ui.flow;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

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
import com.zalroria.android.ui.contact.model.ContactPerson;
import com.zalroria.android.ui.flow.adapter.FlowFormAdapter;
import com.zalroria.android.ui.flow.model.Flow;
import com.zalroria.android.ui.flow.model.FlowContent;
import com.zalroria.android.ui.flow.model.FlowForm;
import com.zalroria.android.ui.flow.model.FlowFormPerson;
import com.zalroria.android.utils.ResUtil;
import com.zalroria.android.utils.Utils;
import com.github.androidprogresslayout.ProgressLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FlowContentActivity extends BaseActivity {

    @BindView(R.id.progress_layout)
    ProgressLayout mProgressLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.next)
    Button mNext;

    private FlowContent flowContent;
    private FlowFormAdapter adapter;

    public static void start(Fragment fragment, Flow flow, boolean isMine) {
        Intent intent = new Intent(fragment.getActivity(), FlowContentActivity.class);
        intent.putExtra("title", flow.getFlowName());
        intent.putExtra("sysId", flow.getSysId());
        intent.putExtra("eipId", flow.getEipId());
        intent.putExtra("mine", isMine);
        // Started for result with request code 1000 from the fragment, so the fragment sees
        // RESULT_OK after a submit that got a response.
        fragment.startActivityForResult(intent, 1000);
    }

    private String getEipId() {
        return getIntent().getStringExtra("eipId");
    }

    private String getSysId() {
        return getIntent().getStringExtra("sysId");
    }

    private boolean isMine() {
        return getIntent().getBooleanExtra("mine", false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_flow_content;
    }

    @Override
    protected void initViews() {
        // Loading shows until a callback switches the layout to error or content.
        mProgressLayout.showLoading();
        // The adapter must exist before loadDetail, because the success path appends forms to it.
        initAdapter();
        loadDetail();
    }

    private void initAdapter() {
        adapter = new FlowFormAdapter();
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected Integer getMenuId() {
        // Null means no menu until content is parsed. bindContent invalidates the options menu so
        // that this is asked again.
        return flowContent == null ? null : R.menu.menu_flow;
    }

    @Override
    protected void onMenuItemSelected(int menuId) {
        // Every menu item opens the history without checking menuId. The menu only exists once
        // flowContent is set.
        FlowHistoryActivity.start(FlowContentActivity.this, flowContent);
    }

    private AsyncTaskRunnerCallback createDetailCallback() {
        return new AsyncTaskRunnerCallback(this) {
            @Override
            public void onError(String errmsg) {
                mProgressLayout.showError();
                Utils.showDialog(errmsg);
            }

            @Override
            public void onSuccess(String result) {
                mProgressLayout.showContent();
                showContent(FlowContentActivity.this, result);
            }

        };
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled results return here before data is read.
        if (resultCode != RESULT_OK)
            return;

        List<FlowFormPerson> persons = new ArrayList<>();
        String personJson = data.getStringExtra("person");
        String peopleJson = data.getStringExtra("people");

        // A non-empty "people" extra takes precedence and is parsed as a list. Otherwise the
        // single "person" extra becomes a one-entry list.
        if (TextUtils.isEmpty(peopleJson)) {
            ContactPerson contactPerson = ContactPerson.fromJson(personJson);
            FlowFormPerson person = FlowFormPerson.fromContact(contactPerson);
            persons.add(person);
        } else {
            List<ContactPerson> contactPersons = ContactPerson.parseList(peopleJson);
            for (ContactPerson contactPerson : contactPersons) {
                FlowFormPerson person = FlowFormPerson.fromContact(contactPerson);
                persons.add(person);
            }
        }
        adapter.setPersonsByOrder(requestCode, persons);
    }

    private void loadDetail() {
        CloudInstruction instruction = new CloudInstruction();
        // sysId and eipId come from the start intent. The success callback's result string is what
        // bindContent parses.
        instruction.addParam("sysId", getSysId());
        instruction.addParam("eipId", getEipId());
        instruction.setCallback(createDetailCallback());
        Cloud.getInstance()
                .request("flowDetail.do", instruction);
    }

    @OnClick(R.id.next)
    public void onNext() {
        // Lists the loaded content's action labels, and the tapped label's text is passed on to
        // handleAction.
        new MaterialDialog.Builder(this)
                .items(flowContent.getButtonList())
                .itemsCallback(this::onActionSelected)
                .show();
    }

    private void onActionSelected(MaterialDialog dialog, View view, int position, CharSequence text) {
        handleAction(text.toString());
    }

    private void handleAction(String text) {
        // One label goes through confirmAudit, which shows the auditor and submits only on the
        // positive button. Every other label is submitted at once.
        if (text.equals("陳核"))
            confirmAudit(text);
        else
            submitAction(text);
    }

    private void confirmAudit(String text) {
        new MaterialDialog.Builder(this)
                .positiveText(R.string.dialog_positive)
                .negativeText(R.string.dialog_negative)
                .content(ResUtil.getString(R.string.flow_content_auditor, flowContent.getAuditor()))
                .onPositive((dialog, which) -> onConfirmAction(text, dialog, which))
                .show();
    }

    private void onConfirmAction(String text, MaterialDialog dialog, DialogAction which) {
        submitAction(text);
    }

    private AsyncTaskRunnerCallback createSubmitCallback() {
        return new AsyncTaskRunnerCallback(this) {

            @Override
            public void onError(String errmsg) {
                Utils.showDialog(errmsg);
            }

            @Override
            public void onResponse(Response response) {
                showMessageDialog(response.getErrorMessage());
                // This only records the result. The screen closes when the user confirms the
                // message dialog.
                setResult(RESULT_OK);
            }
        };
    }

    private void submitAction(String action) {
        CloudInstruction instruction = new CloudInstruction();
        // The id parameter carries eipId, and action carries the label the user chose.
        instruction.addParam("id", getEipId());
        instruction.addParam("action", action);

        // Adds every form's values to the request, including the opinion form added in
        // bindContent.
        adapter.putAllForms(instruction);
        instruction.configureWithCancel(this);
        instruction.setCallback(createSubmitCallback());
        Cloud.getInstance()
                .request(flowContent.getAuditSaveApi(), instruction);
    }

    private void showMessageDialog(String message) {
        new MaterialDialog.Builder(this)
                .content(message)
                .cancelable(false)
                .positiveText(R.string.dialog_positive)
                .onPositive(this::onCloseConfirmed)
                .show();
    }

    private void onCloseConfirmed(MaterialDialog dialog, DialogAction which) {
        finish();
    }

    static void showContent(FlowContentActivity activity, String result) {
        activity.bindContent(result);
    }

    private void bindContent(String result) {
        // On the user's own records the next button is hidden, so no action can be submitted, and
        // the opinion form is left out below.
        if (isMine())
            mNext.setVisibility(View.GONE);

        flowContent = FlowContent.parseContent(result);
        adapter.appendForms(flowContent.getFormData());
        // The auditor writes an opinion under the form; it is sent as checkOpinion with the action.
        if (!isMine())
            adapter.appendForms(Collections.singletonList(FlowForm.createOpinionForm()));
        // flowContent is now set, so rebuilding the menu makes getMenuId return menu_flow.
        invalidateOptionsMenu();
    }

    static void showMessageDialogStatic(FlowContentActivity activity, String message) {
        activity.showMessageDialog(message);
    }

}
