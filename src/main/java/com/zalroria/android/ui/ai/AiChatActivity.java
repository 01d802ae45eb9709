/*
 * Runs a chat screen where the user's questions and the assistant's replies appear as rows backed
 * by the shared messages list. A question can be typed or passed in as the "keyword" extra. It is
 * appended as a user row, followed by a placeholder assistant row, and then sent to "chat.do". The
 * reply callback overwrites that placeholder in place, using the row index saved when it was
 * added. When started with a "titleId" extra, the earlier conversation is fetched and rebuilds the
 * list, and the id is sent with every later question.
 */
package com.zalroria.android.ui.ai;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalroria.android.cmu.R;
import com.zalroria.android.network.AsyncTaskRunnerCallback;
import com.zalroria.android.network.Cloud;
import com.zalroria.android.network.model.CloudInstruction;
import com.zalroria.android.network.model.Response;
import com.zalroria.android.ui.ai.adapter.AiChatAdapter;
import com.zalroria.android.ui.ai.model.AiChatHistoryContent;
import com.zalroria.android.ui.ai.model.AiMessage;
import com.zalroria.android.ui.base.BaseActivity;
import com.zalroria.android.utils.Json;

import java.util.ArrayList;
import java.util.List;

public class AiChatActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(androidx.biometric.R.id.message)
    EditText mMessage;
    @BindView(R.id.send)
    ImageView mSend;
    @BindView(R.id.hint)
    TextView mHint;
    /**
     * Wraps the messages list itself, so rows added to that list appear once the matching notify
     * call is made.
     */
    private AiChatAdapter chatAdapter;

    //聊天数据
    private final List messages = new ArrayList<>();
    /**
     * Conversation id sent with each chat request; null or empty means a new chat, and it is
     * filled from the first reply or from history.
     */
    private String chatTitleId;

    /**
     * Opens an empty chat with the hint visible and no history request.
     */
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, AiChatActivity.class));
    }

    /**
     * The keyword is sent as the first question as soon as initData runs.
     */
    public static void startWithKeyword(Activity activity, String keyword) {
        Intent intent = new Intent(activity, AiChatActivity.class);
        intent.putExtra("keyword", keyword);
        activity.startActivity(intent);
    }

    /**
     * A non-empty titleId hides the hint and triggers loadChatHistory.
     */
    public static void startWithTitleId(Activity activity, String titleId) {
        Intent intent = new Intent(activity, AiChatActivity.class);
        intent.putExtra("titleId", titleId);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ai_main;
    }

    @Override
    protected Integer getMenuId() {
        return R.menu.menu_ai_main;
    }

    @Override
    protected void initViews() {
        super.initViews();
    }

    @Override
    protected void onMenuItemSelected(int itemId) {
        if (itemId == R.id.action_setting) {
            AiChatHistoryActivity.start(getActivity());
        }
    }

    @Override
    protected void initData() {
        // Read first, because the hint visibility and the history decision below both depend on
        // it; the adapter is created before askQuestion can call addMessage, which notifies it.
        chatTitleId = getIntent().getStringExtra("titleId");
        initRecyclerView();
        updateHintVisibility();
        if (chatTitleId != null && !chatTitleId.isEmpty()) {
            loadChatHistory();
        }
        //如果外部进入就带关键字进来，直接往下发
        String keyword = getKeywordExtra();
        if (keyword != null && !keyword.trim().isEmpty()) {
            askQuestion(keyword);
            // Dropping the extra means a later initData on this same Intent does not send the
            // question a second time.
            getIntent().removeExtra("keyword");
        }
    }

    //有titleId时隐藏hint
    private void updateHintVisibility() {
        mHint.setVisibility(chatTitleId != null && !chatTitleId.isEmpty() ? View.GONE : View.VISIBLE);
    }

    //问问题
    private void askQuestion(String question) {
        addMessage(new AiMessage("user", question));

        //有问题之后就不用显示hint了
        mHint.setVisibility(View.GONE);
        // The placeholder's index is kept so the reply can replace this exact row; on an empty
        // list the user row lands at 0 and the placeholder at 1, and the callback updates row 1.
        AiMessage pending = new AiMessage("assistant", "思考中...");
        int assistantIndex = addMessage(pending);
        requestReply(question, pending, assistantIndex);
    }

    //添加消息
    private int addMessage(AiMessage message) {
        messages.add(message);
        // The new message is always the last one, so its index is size minus one; three messages
        // give position 2.
        int position = messages.size() - 1;
        chatAdapter.notifyItemInserted(position);
        mRecyclerView.scrollToPosition(position);
        return position;
    }

    //请求回复（根据内容问问题）
    private void requestReply(String question, AiMessage pending, int assistantIndex) {
        CloudInstruction cloudInstruction = new CloudInstruction();
        // Only the question text and the current titleId are sent, not earlier messages.
        cloudInstruction.addParam("msg", question);
        cloudInstruction.addParam("titleId", chatTitleId);
        cloudInstruction.setCallback(createChatCallback(pending, assistantIndex));
        Cloud.getInstance().request("chat.do", cloudInstruction);
    }

    //初始化聊天数据（之前聊过的）
    private void loadChatHistory() {
        CloudInstruction cloudInstruction = new CloudInstruction();
        cloudInstruction.addParam("titleId", chatTitleId);
        cloudInstruction.setCallback(createHistoryCallback());
        Cloud.getInstance().request("aiCharHistoryContentShow.do", cloudInstruction);
    }

    //获取传进来的内容
    private String getKeywordExtra() {
        return getIntent().getStringExtra("keyword");
    }

    //回复就填进去
    private AsyncTaskRunnerCallback createChatCallback(AiMessage pending, int assistantIndex) {
        return new AsyncTaskRunnerCallback(this) {
            @Override
            public void onError(String errMsg) {
                // On failure the placeholder becomes a fixed error message rather than being
                // removed, so the row count stays the same.
                pending.setContent("目前無法取得 AI 回覆");
                chatAdapter.notifyItemChanged(assistantIndex);
                mRecyclerView.scrollToPosition(assistantIndex);
            }

            @Override
            public void onSuccess(String result) {
                // The reply text and the conversation id are both read from the same result JSON.
                String reply = Json.getString(result, "content");
                String newTitleId = Json.getString(result, "titleId");

                pending.setContent(reply);
                chatAdapter.notifyItemChanged(assistantIndex);
                mRecyclerView.scrollToPosition(assistantIndex);

                // An existing id is never overwritten, so only the first reply of a new chat sets
                // it.
                if (chatTitleId == null || chatTitleId.isEmpty()) {
                    chatTitleId = newTitleId;
                }
            }
        };
    }

    //已读取历史回复数据就填进去
    private AsyncTaskRunnerCallback createHistoryCallback() {
        return new AsyncTaskRunnerCallback(this) {
            @Override
            public void onError(String errMsg) {
            }

            @Override
            public void onResponse(Response response) {
                String json = response.getRawBody();
                List<AiChatHistoryContent> contents = AiChatHistoryContent.parseContents(json);
                // Empty or unparsable history leaves whatever is already on screen untouched.
                if (contents == null || contents.isEmpty()) {
                    return;
                }

                // Rebuilds the whole list: each entry adds its user text, then its assistant text,
                // skipping empty sides; entries (q1,a1) and (q2,"") give rows q1, a1, q2.
                messages.clear();
                for (AiChatHistoryContent content : contents) {
                    if (content.getUserMsg() != null && !content.getUserMsg().isEmpty()) {
                        messages.add(new AiMessage("user", content.getUserMsg()));
                    }
                    if (content.getAiMsgApp() != null && !content.getAiMsgApp().isEmpty()) {
                        messages.add(new AiMessage("assistant", content.getAiMsgApp()));
                    }
                    if (chatTitleId == null && content.getId() != null) {
                        chatTitleId = content.getId();
                    }
                }

                // A full refresh is used because every row may have changed.
                chatAdapter.notifyDataSetChanged();
                mRecyclerView.scrollToPosition(messages.size() - 1);
            }
        };
    }

    //聊天view
    private void initRecyclerView() {
        chatAdapter = new AiChatAdapter(messages);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setItemViewCacheSize(10);
        // With a zero change duration, replacing the placeholder text redraws without a
        // cross-fade.
        mRecyclerView.getItemAnimator().setChangeDuration(0);
        mRecyclerView.setAdapter(chatAdapter);
    }

    @OnClick(R.id.send)
    void onSend() {
        // Whitespace-only input is trimmed to empty and ignored.
        String text = mMessage.getText().toString().trim();
        if (text.isEmpty()) {
            return;
        }

        addMessage(new AiMessage("user", text));

        //有问题之后就不用显示hint了
        mHint.setVisibility(View.GONE);
        // The box is cleared after the user row is added, using the trimmed text already captured.
        mMessage.setText("");

        AiMessage pending = new AiMessage("assistant", "思考中...");
        int assistantIndex = addMessage(pending);
        requestReply(text, pending, assistantIndex);
    }

}
