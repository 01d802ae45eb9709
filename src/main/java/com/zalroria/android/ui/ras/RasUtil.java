package com.zalroria.android.ui.ras;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaMetadataRetriever;

import com.zalroria.android.App;
import com.zalroria.android.cmu.R;
import com.zalroria.android.network.AsyncTaskRunnerCallback;
import com.zalroria.android.network.Cloud;
import com.zalroria.android.network.model.CloudInstruction;
import com.zalroria.android.ui.chat.model.ChatUser;
import com.zalroria.android.ui.ras.bean.GroupInfo;
import com.zalroria.android.ui.ras.bean.Message;
import com.zalroria.android.ui.ras.bean.Payload;
import com.zalroria.android.ui.ras.bean.Request;
import com.zalroria.android.ui.ras.constant.RasConstant;
import com.zalroria.android.ui.ras.websocket.WebSocketService;
import com.zalroria.android.utils.FileUtil;
import com.zalroria.android.utils.Notify;
import com.zalroria.android.utils.ResUtil;
import com.zalroria.android.utils.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Static helpers that build Request objects and send them over WebSocketService, or upload them
 * with a file through Cloud.
 */
public class RasUtil {
  public RasUtil() {
  }

  /**
   * Sends code 30 from the current user with conversation id 0.
   */
  public static void sendIdleRequest() {
    ChatUser sender = ChatUser.currentUser();
    sender.setConversationId(0);

    Request request = new Request(sender);
    request.setCode(30);

    WebSocketService.getInstance().sendRequest(request);
  }

  /**
   * The three group senders share code 31 and differ only in which ChatUser fields they set:
   * fromCid, toCid and count 40.
   */
  static void sendGroupUpdate(GroupInfo item, int conversationId) {
    ChatUser sender = ChatUser.currentUser();
    sender.setFromCid(conversationId);
    sender.setCount(40);

    Request request = new Request(sender);
    request.setGroupId(item.getGroupId());
    request.setCode(31);

    WebSocketService.getInstance().sendRequest(request);
  }

  static void sendGroupTransfer(GroupInfo item, int fromCid, int toCid) {
    ChatUser sender = ChatUser.currentUser();
    sender.setToCid(toCid);
    sender.setFromCid(fromCid);

    Request request = new Request(sender);
    request.setGroupId(item.getGroupId());
    request.setCode(31);

    WebSocketService.getInstance().sendRequest(request);
  }

  static void sendGroupStatus(GroupInfo item, int toCid) {
    ChatUser sender = ChatUser.currentUser();
    sender.setToCid(toCid);
    sender.setCount(40);

    Request request = new Request(sender);
    request.setGroupId(item.getGroupId());
    request.setCode(31);

    WebSocketService.getInstance().sendRequest(request);
  }

  /**
   * On success, a video is copied to the cache before the file is deleted, because the copy reads
   * message.getFile().
   */
  private static AsyncTaskRunnerCallback createFileCallback(Message message, boolean removeFile) {
    return new AsyncTaskRunnerCallback() {
      @Override
      public void onError(String errorMessage) {
        Utils.showToast(errorMessage);
      }

      @Override
      public void onSuccess(String result) {
        if (message.isVideo()) {
          copyToCache();
        }

        if (removeFile) {
          FileUtil.deleteRecursively(message.getFile());
        }
      }

      /**
       * Copies the sent media file to its cache file.
       */
      private void copyToCache() {
        File media = message.getFile();
        FileUtil.copyFile(media, FileUtil.getCacheFile(media.getName()));
      }
    };
  }

  /**
   * Maps take over, pending and finish to 1, 2 and 3; every other action, such as MESSAGE, gives
   * 0.
   */
  public static int toStatusCode(String action) {
    int code = 0;
    switch (action) {
      case "com.zalroria.android.cmu.ras.action.RAS_TAKE_OVER":
        code = 1;
        break;
      case "com.zalroria.android.cmu.ras.action.RAS_PENDING":
        code = 2;
        break;
      case "com.zalroria.android.cmu.ras.action.RAS_FINISH":
        code = 3;
        break;
    }
    return code;
  }

  private static void sendFileMessage(Activity activity, GroupInfo groupInfo, Message message, boolean removeFile) {
    String fname = message.getFile().getName();
    // Each check that fails returns without sending.
    if (FileUtil.isIllegalExtension(activity, fname)) return;

    if (message.isVideo() && checkVideoDuration(activity, message.getFile().getPath())) return;
    // The 10485760-byte limit (10 MiB) applies only to file messages; videos are limited by
    // duration instead.
    if (message.isFile() && FileUtil.isTooLarge(activity, message.getFile().length(), 10485760L)) return;

    Request request = new Request(ChatUser.currentUser());
    request.setTo(groupInfo.getMembers());
    request.setPayload(message);
    request.setGroupId(groupInfo.getGroupId());
    request.setCode(51);

    CloudInstruction instruction = new CloudInstruction();
    instruction.configureDefault(activity);
    instruction.addParam("chatInfo", request.toString());
    // The request travels as "chatInfo" text next to the "file" part.
    instruction.addExistingFile("file", message.getFile());
    instruction.setCallback(createFileCallback(message, removeFile));
    Cloud.getInstance().request(RasConstant.chatFileUploadUrl, instruction);
  }

  static void sendMediaMessage(Activity activity, GroupInfo groupInfo, String type, File file, boolean removeFile) {
    Message message;
    // Only "image" builds an image message; every other type, including "video", goes to
    // createFileMessage with the type passed on.
    switch (type) {
      case "image":
        message = Message.createImageMessage(file);
        break;
      default:
        message = Message.createFileMessage(file, type);
        break;
    }
    sendFileMessage(activity, groupInfo, message, removeFile);
  }

  /**
   * Sends code 50 with an extra delay of 200 ms and a timeout of 5 s, carrying msgId as the request id.
   */
  public static void sendReply(String msgId, GroupInfo groupInfo, Payload payload) {
    Request request = new Request(ChatUser.currentUser());
    request.setId(msgId);
    request.setExtraDelayMillis(200);
    request.setTimeoutSeconds(5);
    request.setTo(groupInfo.getMembers());
    request.setPayload(payload.getMessage());
    request.setGroupId(groupInfo.getGroupId());
    request.setCode(50);

    WebSocketService.getInstance().sendRequest(request);
  }

  public static void showNotification(Payload item) {
    String title = item.getGroupName();
    String text = item.getSummary(true);

    Intent intent = new Intent(App.getInstance(), RasActivity.class);
    // CLEAR_TOP with SINGLE_TOP reuses a RasActivity already in the task instead of stacking a new
    // one; "groupId" tells it which group to show.
    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
    intent.putExtra("groupId", item.getGroupId());
    Notify.getInstance().showNotification(App.getInstance(), intent, "ras", title, text);
  }

  /**
   * The sent code is rasStatus + 40, so rasStatus 1 sends 41. Nothing is sent when the group's
   * status already equals rasStatus.
   */
  static void sendRoleChange(GroupInfo item, int rasStatus) {
    Request request = new Request(ChatUser.currentUser());
    request.setGroupId(item.getGroupId());
    request.setCode(rasStatus + 40);

    if (item.getRasStatus() != rasStatus) {
      WebSocketService.getInstance().sendRequest(request);
    }
  }

  /**
   * Returns true and tells the user when the video is longer than 90 seconds.
   */
  private static boolean checkVideoDuration(Activity activity, String path) {
    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
    String time;
    try {
      retriever.setDataSource(path);
      time = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
    } finally {
      try {
        retriever.release();
      } catch (Exception ignored) {
      }
    }

    // Duration metadata is in milliseconds and integer division truncates, so 90999 ms counts as
    // 90 s and passes, while 91000 ms is rejected.
    long timeInSec = Long.parseLong(time) / 1000;
    if (timeInSec > 90) {
      Utils.showDialog(activity, ResUtil.getString(R.string.error_chat_video_large, 90));
      return true;
    }

    return false;
  }

  /**
   * Sends code 45, using the conversation id of the payload's sender.
   */
  public static void sendJoinRequest(Payload item) {
    ChatUser sender = ChatUser.currentUser();
    sender.setConversationId(item.getFrom().getConversationId());

    Request request = new Request(sender);
    request.setExtraDelayMillis(200);
    request.setGroupId(item.getGroupId());
    request.setCode(45);

    WebSocketService.getInstance().sendRequest(request);
  }

  public static void sendInviteRequest(Payload item) {
    ChatUser sender = ChatUser.currentUser();
    sender.setConversationId(item.getFrom().getConversationId());

    // Invites address only the payload's sender, with code 46.
    List targetUsers = new ArrayList<>();
    targetUsers.add(item.getFrom());

    Request request = new Request(sender);
    request.setExtraDelayMillis(200);
    request.setTo(targetUsers);
    request.setGroupId(item.getGroupId());
    request.setCode(46);

    WebSocketService.getInstance().sendRequest(request);
  }
}
