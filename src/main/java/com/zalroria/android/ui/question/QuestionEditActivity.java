/*
 * Lets the user fill in a questionnaire and submit it. start hands the content over as text, and
 * initViews builds the answer list, fills the subject adapter from the parsed content and sets up
 * the action button. Each tap on the action button rebuilds the answers, first from the adapter
 * and then from the content's replies, and posts them with questionaryDn and type to
 * questionaryInput.do. On a response the server's message is shown, RESULT_OK is set and the
 * screen closes, while an error only shows a message.
 */
package com.zalroria.android.ui.question;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;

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
import com.zalroria.android.network.model.NameValuePair;
import com.zalroria.android.network.model.Response;
import com.zalroria.android.ui.base.BaseActivity;
import com.zalroria.android.ui.question.adapter.QuestionSubjectAdapter;
import com.zalroria.android.ui.question.model.QuestionContent;
import com.zalroria.android.ui.question.model.QuestionReply;
import com.zalroria.android.utils.ResUtil;
import com.zalroria.android.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class QuestionEditActivity extends BaseActivity {

	@BindView(R.id.recyclerView)
	RecyclerView mRecyclerView;
	@BindView(R.id.action)
	Button mAction;

	private QuestionSubjectAdapter subjectAdapter;
	/**
	 * Holds the answers for one submit as numbered pairs, and its current size decides each new
	 * key, so it must be cleared before answers are collected again.
	 */
	private List<NameValuePair> answers;
	/**
	 * Parsed once in loadQuestion and read afterwards for the button label, button visibility and
	 * back-press behaviour.
	 */
	private QuestionContent content;

	/**
	 * Copies the caller's extras so questionaryDn and type reach sendAnswers. The content is passed as
	 * text and rebuilt by QuestionContent.parse. Request code 1000 gets RESULT_OK after a
	 * successful submit.
	 */
	public static void start(Activity activity, QuestionContent content) {
		Intent intent = new Intent(activity, QuestionEditActivity.class);
		intent.putExtras(activity.getIntent());
		intent.putExtra("title", activity.getTitle());
		intent.putExtra("content", content.toString());
		activity.startActivityForResult(intent, 1000);
	}

	private AsyncTaskRunnerCallback createCallback() {
		return new AsyncTaskRunnerCallback(this) {
			@Override
			public void onError(String message) {
				Utils.showErrorMessage(message);
			}

			@Override
			public void onResponse(Response response) {
				Utils.showDialog(response.getErrorMessage());
				// setResult comes before finish so that the caller sees RESULT_OK when this screen
				// closes.
				QuestionEditActivity.this.setResult(RESULT_OK);
				QuestionEditActivity.this.finish();
			}
		};
	}

	@OnClick(R.id.action)
	public void onAction() {
		// Answers are rebuilt from scratch on every tap. If collectAnswers stops early, the list
		// stays empty and sendAnswers sends nothing.
		answers.clear();
		collectAnswers();
		sendAnswers();
	}

	private boolean isAlertMsgEmpty() {
		return content.getAlertMsg().isEmpty();
	}

	private int getActionLabelRes() {
		// An empty alert message shows the "done" label, and any other shows "edit".
		return isAlertMsgEmpty() ? R.string.question_edit_done : R.string.question_edit_edit;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_question_edit;
	}

	@Override
	protected void initViews() {
		// The order matters: the adapter must exist before loadQuestion fills it, and content must
		// be parsed before updateActionButton reads it.
		answers = new ArrayList<>();
		setupRecyclerView();
		loadQuestion();
		updateActionButton();
	}

	private NameValuePair createAnswerPair(String value) {
		// The key number is the count so far plus one, zero-padded to two digits with Locale.US so
		// the digits stay ASCII: the first pair is "ans01", the tenth "ans10", and the hundredth
		// grows to "ans100". The value is URL-encoded before it is sent.
		return NameValuePair.of("ans" + String.format(Locale.US, "%02d", (answers.size() + 1)), Utils.urlEncode(value));
	}

	private void sendAnswers() {
		if (answers.isEmpty()) {
			return;
		}
		CloudInstruction instruction = new CloudInstruction();
		instruction.addParam("questionaryDn", getQuestionaryDn());
		instruction.addParam("type", getTypeExtra());
		instruction.addParams(answers);
		instruction.configureWithCancel(this);
		instruction.setCancelable(false);
		instruction.setCallback(createCallback());
		Cloud.getInstance().request("questionaryInput.do", instruction);
	}

	private String getQuestionaryDn() {
		return getIntent().getStringExtra("questionaryDn");
	}

	private String getTypeExtra() {
		return getIntent().getStringExtra("type");
	}

	@Override
	public void onBackPressed() {
		// Leaving with an empty alert message asks for confirmation first, and any other leaves at
		// once.
		if (isAlertMsgEmpty()) {
			showExitDialog();
		} else {
			super.onBackPressed();
		}
	}

	private void collectAnswers() {
		int position = subjectAdapter.findFirstMissing();
		// Only a result above zero stops collection: the list scrolls to that row and the error
		// text is formatted with the same number, so 3 scrolls to row 3 and names 3. Any other
		// result lets collection go on.
		if (position > 0) {
			mRecyclerView.smoothScrollToPosition(position);
			Utils.showDialog(ResUtil.getString(R.string.error_question_edit_answer, position));
			return;
		}
		// Adapter answers take the first keys and the replies continue the count, so with four
		// adapter answers the first reply goes out as "ans05". The raw lists are cast unchecked.
		for (String value : (List<String>) subjectAdapter.getAnswers()) {
			answers.add(createAnswerPair(value));
		}
		for (QuestionReply reply : (List<QuestionReply>) content.getReplyerList()) {
			answers.add(createAnswerPair(reply.getAttrValue()));
		}
	}

	private void onExitConfirmed(MaterialDialog dialog, DialogAction which) {
		// Confirming calls finish without setting a result, so the caller receives
		// RESULT_CANCELED.
		finish();
	}

	private void showExitDialog() {
		// Only the positive button has a handler, so the negative one just closes the dialog and
		// the screen stays open.
		new MaterialDialog.Builder(this)
				.content(R.string.ask_exit_question)
				.positiveText(R.string.dialog_positive)
				.negativeText(R.string.dialog_negative)
				.onPositive((dialog, which) -> onExitConfirmed(dialog, which))
				.show();
	}

	private void setupRecyclerView() {
		subjectAdapter = new QuestionSubjectAdapter();
		mRecyclerView.setHasFixedSize(true);
		mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
		mRecyclerView.setAdapter(subjectAdapter);
	}

	private void loadQuestion() {
		content = QuestionContent.parse(getContentExtra());
		subjectAdapter.setHeader(content.getTitle());
		subjectAdapter.addSubjects(content.getSubjectList());
		subjectAdapter.setReadOnly(content.isReadOnly());
	}

	private void updateActionButton() {
		mAction.setText(getActionLabelRes());
		mAction.setVisibility(content.getActionVisibility());
	}

	private String getContentExtra() {
		return getIntent().getStringExtra("content");
	}

}
