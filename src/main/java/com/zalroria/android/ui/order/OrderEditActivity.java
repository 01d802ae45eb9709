/*
 * Lets the user review the selected subjects, shows a running total and submits the order. The
 * content comes in as a string extra; the adapter reports total price and selected count back
 * through updateTotal, and leaving with nothing selected returns the current content to the
 * caller. On done, answers are built from the subjects and reply values and sent with the
 * questionaryDn; a reply closes the screen with RESULT_OK.
 */
package com.zalroria.android.ui.order;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalroria.android.cmu.R;
import com.zalroria.android.network.AsyncTaskRunnerCallback;
import com.zalroria.android.network.Cloud;
import com.zalroria.android.network.model.CloudInstruction;
import com.zalroria.android.network.model.NameValuePair;
import com.zalroria.android.network.model.Response;
import com.zalroria.android.ui.base.BaseActivity;
import com.zalroria.android.ui.order.adapter.OrderEditAdapter;
import com.zalroria.android.ui.order.model.OrderContent;
import com.zalroria.android.ui.order.model.OrderSubject;
import com.zalroria.android.ui.question.model.QuestionReply;
import com.zalroria.android.utils.ResUtil;
import com.zalroria.android.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class OrderEditActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.total)
    TextView mTotal;
    @BindView(R.id.done)
    Button mDone;

    private OrderEditAdapter adapter;

    private List answers;
    private OrderContent content;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_edit;
    }

    @Override
    protected void initListeners() {
        adapter.setOnItemClickListener(this::updateTotal);
    }

    @Override
    protected void initViews() {
        answers = new ArrayList<>();
        content = OrderContent.parse(getOrderData());

        adapter = new OrderEditAdapter(content.getSubjectList());
        // The total is set before the list is shown; if nothing is selected at start, updateTotal
        // leaves the screen at once.
        updateTotal(adapter.getTotalPrice(), adapter.getSelectedCount());
        setupRecyclerView();
    }

    @OnClick(R.id.done)
    public void onDone() {
        // Clearing first stops a second tap from appending a second set of answers and shifting
        // the numbering.
        answers.clear();
        collectAnswers();
        onInput();
    }

    private void setupRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // A zero change duration makes item updates redraw without the cross-fade change
        // animation.
        mRecyclerView.getItemAnimator().setChangeDuration(0);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * Subject answers come first, then values from getReplyerList, numbered in that order.
     */
    private void collectAnswers() {
        for (OrderSubject subject : (List<OrderSubject>) content.getSubjectList()) {
            answers.add(createAnswer(subject.getAnsType()));
        }
        for (QuestionReply questionReply : (List<QuestionReply>) content.getReplyerList()) {
            answers.add(createAnswer(questionReply.getAttrValue()));
        }
    }

    private NameValuePair createAnswer(String value) {
        // Numbers are two digits from answers.size()+1: the first answer becomes ans01, the tenth
        // ans10, and a hundredth would be ans100; values are URL-encoded.
        return NameValuePair.of("ans" + String.format(Locale.US, "%02d", answers.size() + 1), Utils.urlEncode(value));
    }

    private void updateTotal(int totalPrice, int selectedCount) {
        mTotal.setText(ResUtil.getString(R.string.order_edit_total, totalPrice));
        if (selectedCount == 0) {
            // Deselecting the last subject leaves the screen through onBackPressed, which returns
            // the content to the caller.
            onBackPressed();
        }
    }

    private void onInput() {
        final CloudInstruction instruction = new CloudInstruction();
        instruction.addParam("questionaryDn", getQuestionaryDn());
        instruction.addParams(answers);
        instruction.configureWithCancel(this);
        instruction.setConfigured(false);
        instruction.setCallback(createSaveCallback());

        Cloud.getInstance().request("orderMealInput.do", instruction);
    }

    private AsyncTaskRunnerCallback createSaveCallback() {
        return new AsyncTaskRunnerCallback(this) {
            @Override
            public void onResponse(Response response) {
                // A response passed here has its message shown as a toast, and RESULT_OK tells
                // OrderContentActivity to close as well.
                Utils.showToast(response.getErrorMessage());
                OrderEditActivity.this.setResult(RESULT_OK);
                OrderEditActivity.this.finish();
            }

            @Override
            public void onError(String response) {
                Utils.showDialog(response);
            }
        };
    }

    private String getQuestionaryDn() {
        return getIntent().getStringExtra("questionaryDn");
    }

    private String getOrderData() {
        return getIntent().getStringExtra("order");
    }

    @Override
    public void onBackPressed() {
        final Intent intent = new Intent();
        // The content string goes back as the result extra, which OrderContentActivity parses to
        // refresh its pages.
        intent.putExtra("result", content.toString());
        setResult(RESULT_CANCELED, intent);
        super.onBackPressed();
    }

    public static void launch(Activity activity, OrderContent content) {
        final Intent i = new Intent(activity, OrderEditActivity.class);
        i.putExtra("order", content.toString());
        // Copying the caller's extras carries questionaryDn, which getQuestionaryDn reads when
        // submitting.
        i.putExtras(activity.getIntent());
        activity.startActivityForResult(i, 1000);
    }
}
