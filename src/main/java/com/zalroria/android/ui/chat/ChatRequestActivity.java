package com.zalroria.android.ui.chat;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalroria.android.cmu.R;
import com.zalroria.android.network.AsyncTaskRunnerCallback;
import com.zalroria.android.network.Cloud;
import com.zalroria.android.network.model.CloudInstruction;
import com.zalroria.android.ui.base.BaseActivity;
import com.zalroria.android.ui.chat.model.ChatFileRequest;
import com.zalroria.android.ui.chat.model.ChatMessage;
import com.zalroria.android.ui.chat.model.ChatPayload;
import com.zalroria.android.ui.chat.model.ChatRequest;
import com.zalroria.android.ui.chat.model.ChatUser;
import com.zalroria.android.utils.Utils;
import com.github.androidprogresslayout.ProgressLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the file request carried by a chat message, loaded from the URL in its payload. The user
 * can send the file into the chat or refuse.
 */
public class ChatRequestActivity extends BaseActivity {

  @BindView(R.id.creator) TextView mCreator;
  @BindView(R.id.desc) TextView mDesc;
  @BindView(R.id.path) TextView mPath;
  @BindView(R.id.progressLayout) ProgressLayout mProgressLayout;
  @BindView(R.id.requester) TextView mRequester;

  private ChatMessage message;
  private ChatFileRequest fileRequest;

  private AsyncTaskRunnerCallback createProgressCallback() {
    return new AsyncTaskRunnerCallback(this) {
      @Override
      public void onError(String error) {
        mProgressLayout.showError();
        Utils.showToast(error);
      }

      @Override
      public void onSuccess(String data) {
        mProgressLayout.showContent();
        bindRequest(data);
      }
    };
  }

  private void fetchRequestDetail() {
    CloudInstruction instruction = new CloudInstruction();
    instruction.setCallback(createProgressCallback());
    // Posts to the URL from the message payload with no parameters.
    Cloud.getInstance().request(message.getPayload().getUrl(), instruction);
  }

  private String getMessageExtra() {return getIntent().getStringExtra("message");}

  private AsyncTaskRunnerCallback createFinishCallback() {
    return new AsyncTaskRunnerCallback(this) {
      @Override
      public void onError(String error) {
        Utils.showToast(error);
      }

      @Override
      public void onSuccess(String data) {
        // Finishes without setResult, so the caller receives RESULT_CANCELED.
        finish();
      }
    };
  }

  private List buildMembers() {
    List members = new ArrayList<>();
    // Members are the current user first, then the message sender.
    members.add(ChatUser.getCurrent());
    members.add(message.getSender());
    return members;
  }

  public static void launch(Activity context, String message) {
    Intent intent = new Intent(context, ChatRequestActivity.class);
    intent.putExtra("message", message);
    // Only onRefuse sets a result for request code 1008.
    context.startActivityForResult(intent, 1008);
  }

  private void bindRequest(String payload) {
    fileRequest = ChatFileRequest.fromJson(payload);
    mRequester.setText(fileRequest.getRequester());
    mCreator.setText(fileRequest.getCreator());
    mDesc.setText(fileRequest.getDesc());
    // onRefuse reads this tag back, so refusing requires a request that has already loaded.
    mPath.setTag(fileRequest.getFileName());
    mPath.setText(fileRequest.getPath());
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_chat_request;
  }

  @Override
  protected void initViews() {
    message = ChatMessage.fromJson(getMessageExtra());
    mProgressLayout.showLoading();
    fetchRequestDetail();
  }

  @OnClick(R.id.refuse) public void onRefuse() {
    Intent intent = new Intent();
    // Hands the requested file name back to the caller with RESULT_OK.
    intent.putExtra("oriFileName", mPath.getTag().toString());
    setResult(RESULT_OK, intent);
    finish();
  }

  @OnClick(R.id.send) public void onSend() {
    // Uses fileRequest from bindRequest, so sending requires the detail fetch to have succeeded.
    ChatPayload payload = ChatPayload.fromFileRequest(fileRequest);
    ChatRequest request = new ChatRequest();
    request.setType("file");
    request.setSender(ChatUser.getCurrent());
    request.setMembers(buildMembers());
    request.setPayload(payload);
    request.setChatId(message.getChatId());
    request.setEvent("message");

    CloudInstruction instruction = new CloudInstruction();
    // The request goes to the server as its toString form, in the same chat as the original
    // message.
    instruction.addParam("chatInfo", request.toString());
    instruction.addParam("fileServerPath", payload.getFileServerPath());
    instruction.setShowLoading(true);
    instruction.configureWithCancel(this);
    instruction.setCallback(createFinishCallback());
    Cloud.getInstance().request("chatFileUpload.do", instruction);
  }
}
