/*
 * Holds one chat message that Gson parses from JSON, plus transient display state that Gson never
 * serializes, and derives from it the list-row view type, the long-press action labels, summary
 * and preview text, and read receipts. Most decisions follow the type string: each is*() check
 * compares getType() with a fixed token, and getViewType, getActions, getDescription and
 * getDisplayText test those checks in a fixed order where the first match wins. The display times
 * are filled only by updateDisplayTimes, which setSendDate calls, so a message built by fromJson
 * alone has null timeText and dateLabel until then. Both equality and sort order come from the
 * sender's conversation id, not from the message id.
 */
package com.zalroria.android.ui.chat.model;

import android.text.TextUtils;
import android.view.View;

import com.daimajia.androidanimations.library.YoYo;
import com.daimajia.androidanimations.library.attention.ShakeAnimator;
import com.zalroria.android.Setting;
import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.attach.model.AttachFile;
import com.zalroria.android.ui.chat.ChatUtil;
import com.zalroria.android.utils.DateTime;
import com.zalroria.android.utils.Prefers;
import com.zalroria.android.utils.ResUtil;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;

public class ChatMessage {

  /**
   * getId maps a null or empty id to "", so callers can compare it without a null check.
   */
  @SerializedName("id")
  private String id;
  /**
   * The sender; most methods dereference it without a null check, so it must be set before
   * getViewType, equals, the sorter or any read-receipt call, and only saveReadState tolerates
   * null.
   */
  @SerializedName("from")
  private ChatUser from;
  /**
   * getTo returns a new empty list when this is absent, so getTitle then reports (0) and getToIds
   * returns nothing.
   */
  @SerializedName("to")
  private List<ChatUser> to;
  /**
   * Text timestamp in yyyy-MM-dd HH:mm:ss; an empty value marks a message still being sent, as
   * getStatusText and getDateLabel show, and updateDisplayTimes also accepts slash separators.
   */
  @SerializedName("sendDate")
  private String sendDate;
  @SerializedName("type")
  private String type;
  @SerializedName("imGroupId")
  private String imGroupId;
  @SerializedName("payload")
  private ChatPayload payload;
  @SerializedName("groupId")
  private String groupId;
  @SerializedName("groupName")
  private String groupName;
  /**
   * Numeric group kind, which the predicates below split by literal codes: 2 is both a multi group
   * and a notify group, and 8 turns off reply and revoke.
   */
  @SerializedName("groupType")
  private int groupType;
  @SerializedName("groupInfo")
  private List<ChatGroup> groupInfo;
  /**
   * Gson skips transient fields in both fromJson and toString, so this block is client-side UI
   * state only.
   */
  private transient boolean flagged;
  /**
   * setShouldShake sets it and playShake clears it after one run, so each request shakes the row
   * once.
   */
  private transient boolean shouldShake;
  /**
   * When true, getStatusText shows the resend label whatever the send date is.
   */
  private transient boolean resend;
  /**
   * HH:mm text cached by updateDisplayTimes.
   */
  private transient String timeText;
  /**
   * The today, yesterday or dated label cached by updateDisplayTimes, read through getDateLabel.
   */
  private transient String dateLabel;

  private boolean canReply() {
    return Setting.isReplyEnabled() && getGroupTypeOrZero() != 8;
  }

  private boolean canRevoke() {
    // Revoke is limited to the sender's own messages and is never offered for addPhoto or addNotes
    // messages or for group type 8, even when the setting allows it.
    return Setting.isRevokeEnabled() && isSelfSender() && !isAddPhoto() && !isAddNotes() && getGroupTypeOrZero() != 8;
  }

  private boolean canSaveToNotes() {
    return Setting.isNotesEnabled() && getGroupTypeOrZero() != 5 && getGroupTypeOrZero() != 6 && getGroupTypeOrZero() != 7;
  }

  private boolean isOriginalText() {
    return getType().equals("oriText");
  }

  private boolean isShakePending() {
    return shouldShake;
  }

  private boolean isSameGroupId(String groupId) {
    return getGroupId().equals(groupId);
  }

  private boolean isOpenWindow() {
    return getType().equals("openWindow");
  }

  public ChatMessage() {
  }

  /**
   * Gson fills fields directly and does not call updateDisplayTimes, so timeText and dateLabel
   * stay null until setSendDate runs.
   */
  public static ChatMessage fromJson(String json) {
    return new Gson().fromJson(json, ChatMessage.class);
  }

  /**
   * Null or empty input gives a new mutable empty list without calling Gson; any other input must
   * be a JSON array.
   */
  public static List parseList(String json) {
    List<ChatMessage> chatMessageList = !TextUtils.isEmpty(json)
        ? new Gson().fromJson(json, new TypeToken<Collection<ChatMessage>>() {
      }.getType())
        : new ArrayList<>();
    return chatMessageList;
  }

  public long getSendTimeMillis() {
    return DateTime.parseMillis(getSendDate(), "yyyy-MM-dd HH:mm:ss");
  }

  public String getStatusText() {
    // Resend takes priority over the sending state, so a failed message with an empty date still
    // shows the resend label; only a dated message that is not marked for resend shows timeText.
    return isResend() ? "重新傳送" : getSendDate().isEmpty() ? "傳送中" : timeText;
  }

  public List getTo() {
    // Returns the stored list itself when present, so a caller that changes the result changes the
    // message's recipients.
    return to == null ? new ArrayList<>() : to;
  }

  /**
   * Null and empty both map to "", so every is*() check can call equals on the result without a
   * null check.
   */
  public String getType() {
    return TextUtils.isEmpty(type) ? "" : type;
  }

  /**
   * Each message type has its own view type, but file messages pass through three payload checks;
   * a file payload that is none of media, audio or file falls to the later branches and ends at
   * 10. Example: a received sticker gives 38 and a sent one gives 28.
   */
  public int getViewType() {
    int viewType;
    // Sent-by-self and received messages use separate view types (2x / 3x)
    if (isText()) {
      viewType = isSelfSender() ? 20 : 30;
    } else if (isVoip()) {
      viewType = isSelfSender() ? 21 : 31;
    } else if (isAddPhoto()) {
      viewType = isSelfSender() ? 25 : 35;
    } else if (isAddBatchPhoto()) {
      viewType = isSelfSender() ? 40 : 41;
    } else if ("batch_failed".equals(type)) {
      viewType = 42;
    } else if (isAddNotes()) {
      viewType = isSelfSender() ? 26 : 36;
    } else if (isOpenWindow()) {
      viewType = isSelfSender() ? 27 : 37;
    } else if (isSticker()) {
      viewType = isSelfSender() ? 28 : 38;
    } else if (isLocation()) {
      viewType = isSelfSender() ? 29 : 39;
    } else if (isFile() && getPayload().isMedia()) {
      viewType = isSelfSender() ? 23 : 33;
    } else if (isFile() && getPayload().isAudio()) {
      viewType = isSelfSender() ? 24 : 34;
    } else if (isFile() && getPayload().isFile()) {
      viewType = isSelfSender() ? 22 : 32;
    } else if (isRevokeText()) {
      // revokeText and oriText rows use one view type whatever the sender.
      viewType = 11;
    } else if (isOriginalText()) {
      viewType = 12;
    } else {
      viewType = 10;
    }

    return viewType;
  }

  public boolean isAddPhoto() {
    return getType().equals("addPhoto");
  }

  public boolean isAddBatchPhoto() {
    return getType().equals("addBatchPhoto");
  }

  public boolean isDeleteMsg() {
    return getType().equals("delMsg");
  }

  public boolean isResend() {
    return resend;
  }

  public boolean isFile() {
    return getType().equals("file");
  }

  public boolean isLongCustomerName() {
    // The account must be longer than 20 characters and start with c in either case; a
    // 21-character account starting with C qualifies, a 20-character one does not.
    return getFrom().getAccount().length() > 20 && getFrom().getAccount().toLowerCase().startsWith("c");
  }

  public boolean isSpecialGroup() {
    return groupType == 8;
  }

  public boolean isLocation() {
    return getType().equals("location");
  }

  public boolean isSelfSender() {
    return getFrom().isSelf();
  }

  public boolean isAddNotes() {
    return getType().equals("addNotes");
  }

  public boolean isOtherGroup(ChatGroup group) {
    return isOtherGroupId(group.getGroupId());
  }

  public boolean isOtherGroupId(String groupId) {
    // getGroupId maps null to "", so a message without a group id matches an argument of "" but is
    // still other than a null argument.
    return !getGroupId().equals(groupId);
  }

  public boolean isRevokeText() {
    return getType().equals("revokeText");
  }

  public boolean isMultiGroup() {
    return groupType == 2 || groupType == 5 || groupType == 6;
  }

  public boolean isFlagged() {
    return flagged;
  }

  public boolean isSticker() {
    return getType().equals("sticker");
  }

  public boolean isText() {
    return getType().equals("text");
  }

  public boolean isSameGroup(ChatGroup group) {
    return isSameGroupId(group.getGroupId());
  }

  public boolean canForward() {
    return !isSticker() && !isVoip() && !isOpenWindow() && !isAddPhoto() && !isAddNotes();
  }

  public boolean isSingleChat() {
    return groupType == 1 || groupType == 3 || groupType == 4;
  }

  public boolean isNotifyGroup() {
    return groupType == 2 || groupType == 7;
  }

  public boolean isVoip() {
    return getType().equals("voip");
  }

  public boolean canCopy() {
    // && binds tighter than ||, so this reads isText() || (isFile() && not audio), and text
    // messages short-circuit before the payload is read.
    return isText() || isFile() && !getPayload().isAudio();
  }

  public boolean isNormalGroup() {
    // This is not the negation of isNotifyGroup: type 6 is excluded here as well.
    return groupType != 2 && groupType != 6 && groupType != 7;
  }

  /**
   * Labels are relative to the clock when this runs, so a label computed one day still reads today
   * after midnight until this runs again.
   */
  public void updateDisplayTimes() {
    Calendar currentCal = Calendar.getInstance();
    Calendar sendCal = Calendar.getInstance();
    // Slashes become dashes, so yyyy/MM/dd and yyyy-MM-dd dates both parse with one pattern.
    long mills = DateTime.parseMillis(getSendDate().replace('/', '-'), "yyyy-MM-dd HH:mm:ss");
    sendCal.setTimeInMillis(mills);
    timeText = DateTime.formatMillis(mills, "HH:mm");
    boolean bool = currentCal.get(Calendar.YEAR) == sendCal.get(Calendar.YEAR);

    if (bool) {
      // The day difference counts only together with sameMonth; sent on the 31st and viewed on the
      // 1st gives -30 across different months, so it falls to the month-day-weekday label instead
      // of yesterday.
      int dayDiff = currentCal.get(Calendar.DAY_OF_MONTH) - sendCal.get(Calendar.DAY_OF_MONTH);
      boolean sameMonth = currentCal.get(Calendar.MONTH) == sendCal.get(Calendar.MONTH);
      bool = sameMonth && dayDiff == 0;

      if (bool) { // check today
        dateLabel = ResUtil.getString(R.string.date_today);
      } else if (sameMonth && dayDiff == 1) { // check yesterday
        dateLabel = ResUtil.getString(R.string.date_yesterday);
      } else {
        dateLabel = DateTime.formatMillis(mills, "M月d日 EEE");
      }
    } else {
      // Messages from another calendar year add the year to the pattern.
      dateLabel = DateTime.formatMillis(mills, "yyyy年M月d日 EEE");
    }
  }

  public void setResend(boolean resend) {
    this.resend = resend;
  }

  /**
   * Builds localized labels in display order by kind. Text and file messages get share, then copy
   * or save, then delete, optional revoke and reply, forward, and optional notes and notice. Batch
   * photos get optional revoke and reply plus forward, with no delete. All other types get delete,
   * optional revoke, and forward only when canForward holds.
   */
  public List getActions() {
    List<String> list = new ArrayList<>();

    if (isText()) {
      list.add(ResUtil.getString(R.string.chat_message_action_share));
      list.add(ResUtil.getString(R.string.chat_message_action_copy));
      list.add(ResUtil.getString(R.string.chat_message_action_delete));

      if (canRevoke()) {
        list.add(ResUtil.getString(R.string.chat_message_action_revoke));
      }

      if (canReply()) {
        list.add(ResUtil.getString(R.string.chat_message_action_reply));
      }

      list.add(ResUtil.getString(R.string.chat_message_action_forward));

      if (canSaveToNotes()) {
        list.add(ResUtil.getString(R.string.chat_message_action_notes));
      }

      if (Setting.isNoticeEnabled()) {
        list.add(ResUtil.getString(R.string.chat_message_action_notice));
      }
    } else if (isFile()) {
      list.add(ResUtil.getString(R.string.chat_message_action_share));
      list.add(ResUtil.getString(R.string.chat_message_action_save));
      list.add(ResUtil.getString(R.string.chat_message_action_delete));

      if (canRevoke()) {
        list.add(ResUtil.getString(R.string.chat_message_action_revoke));
      }

      if (canReply()) {
        list.add(ResUtil.getString(R.string.chat_message_action_reply));
      }

      list.add(ResUtil.getString(R.string.chat_message_action_forward));

      // Files also need canCopy, so audio files never get the notes action.
      if (canSaveToNotes() && canCopy()) {
        list.add(ResUtil.getString(R.string.chat_message_action_notes));
      }

      if (Setting.isNoticeEnabled()) {
        list.add(ResUtil.getString(R.string.chat_message_action_notice));
      }
    } else if (isAddBatchPhoto()) {
      if (canRevoke()) {
        list.add(ResUtil.getString(R.string.chat_message_action_revoke));
      }

      if (canReply()) {
        list.add(ResUtil.getString(R.string.chat_message_action_reply));
      }

      list.add(ResUtil.getString(R.string.chat_message_action_forward));
    } else {
      list.add(ResUtil.getString(R.string.chat_message_action_delete));

      if (canRevoke()) {
        list.add(ResUtil.getString(R.string.chat_message_action_revoke));
      }
      // Only this branch makes forward conditional; the text, file and batch-photo menus always
      // include it.
      if (canForward()) {
        list.add(ResUtil.getString(R.string.chat_message_action_forward));
      }
    }

    return list;
  }

  public void setFrom(ChatUser from) {
    this.from = from;
  }

  /**
   * Needs a sender and a file payload; the result is marked cached, and its tid is the sender's
   * conversation id as text.
   */
  public AttachFile toAttachFile() {
    AttachFile file = new AttachFile();
    file.setFrom(getFrom().getName());
    file.setFileDate(getSendTimeMillis());
    file.setFileSize(getPayload().getFileSize());
    file.setFileName(getPayload().getOriFileName());
    file.setRealName(getPayload().getRealFileName());
    file.setRealPath(getPayload().getFilePath());
    file.setHeight(getPayload().getHeight());
    file.setWidth(getPayload().getWidth());
    file.setTid(getFrom().getConversationIdText());
    file.setCached(true);

    return file;
  }

  public void setGroupId(String groupId) {
    this.groupId = groupId;
  }

  /**
   * The prefix is the send date, a space, the sender name and a full-width colon, and oriText
   * returns a formatted string without it. For file messages, image is tested before video and
   * audio, as in getDisplayText.
   */
  public String getDescription() {
    String timeString = getSendDate() + " " + getFrom().getName() + "：";

    if (isOriginalText()) {
      return ResUtil.getString(R.string.chat_message_type_ori_text_other, getFrom().getName());
    }
    if (isFile() && getPayload().isImage()) {
      return timeString + ResUtil.getString(R.string.chat_message_type_image);
    } else if (isFile() && getPayload().isVideo()) {
      return timeString + ResUtil.getString(R.string.chat_message_type_video);
    } else if (isFile() && getPayload().isAudio()) {
      return timeString + ResUtil.getString(R.string.chat_message_type_audio);
    } else if (isFile()) {
      return timeString + ResUtil.getString(R.string.chat_message_type_file);
    } else if (isSticker()) {
      return timeString + ResUtil.getString(R.string.chat_message_type_sticker);
    } else if (isLocation()) {
      return timeString + ResUtil.getString(R.string.chat_message_type_location);
    } else if (isAddNotes()) {
      return timeString + ResUtil.getString(R.string.chat_message_type_notes);
    } else if (isVoip()) {
      return timeString + getPayload().getVoipDetailText(isSelfSender());
    } else {
      return timeString + getPayload().getChatMessage();
    }
  }

  public void setGroupType(int groupType) {
    this.groupType = groupType;
  }

  public String getDateLabel() {
    // Empty while there is no send date, otherwise the label cached by updateDisplayTimes.
    return getSendDate().isEmpty() ? "" : dateLabel;
  }

  public void setId(String id) {
    this.id = id;
  }

  public ChatUser getFrom() {
    return from;
  }

  /**
   * Stores the sender's alert flag under the group's push key; isNoticeEnabled reads the same key
   * back and defaults to true when nothing was saved.
   */
  public void saveReadState() {
    if (getFrom() != null) {
      Prefers.put(ChatUtil.buildPushKey(getGroupId()), getFrom().isAlertOn());
    }
  }

  public List getGroupInfo() {
    return groupInfo == null ? new ArrayList<>() : groupInfo;
  }

  public void setPayload(ChatPayload payload) {
    this.payload = payload;
  }

  public String getGroupId() {
    return TextUtils.isEmpty(groupId) ? "" : groupId;
  }

  public void setShouldShake(boolean shouldShake) {
    this.shouldShake = shouldShake;
  }

  public String getGroupName() {
    return TextUtils.isEmpty(groupName) ? "" : groupName;
  }

  public void setFlagged(boolean flagged) {
    this.flagged = flagged;
  }

  /**
   * Gson leaves a missing groupType at the int default of 0.
   */
  public int getGroupTypeOrZero() {
    return groupType;
  }

  /**
   * The only setter that refreshes the derived display state; setting sendDate any other way
   * leaves timeText and dateLabel unchanged.
   */
  public void setSendDate(String sendDate) {
    this.sendDate = sendDate;
    updateDisplayTimes();
  }

  /**
   * Group name followed by the recipient count, e.g. Team with three recipients gives Team (3).
   */
  public String getTitle() {
    StringBuilder sb = new StringBuilder();
    sb.append(getGroupName())
        .append(" (").append(getTo().size()).append(")");
    return sb.toString();
  }

  public void setTo(List to) {
    this.to = to;
  }

  public String getId() {
    return TextUtils.isEmpty(id) ? "" : id;
  }

  public void setType(String type) {
    this.type = type;
  }

  public String getImGroupId() {
    return imGroupId;
  }

  public boolean isNoticeEnabled() {
    return Prefers.getBoolean(ChatUtil.buildPushKey(getGroupId()), true);
  }

  /**
   * With prefixName, the sender name is joined directly to the type label with no separator; voip
   * and plain text ignore prefixName.
   */
  public String getDisplayText(boolean prefixName) {
    if (isFile() && getPayload().isImage()) {
      return prefixName ?
          getFrom().getName() + ResUtil.getString(R.string.chat_message_type_image) :
          ResUtil.getString(R.string.chat_message_type_image);
    } else if (isFile() && getPayload().isVideo()) {
      return prefixName ?
          getFrom().getName() + ResUtil.getString(R.string.chat_message_type_video) :
          ResUtil.getString(R.string.chat_message_type_video);
    } else if (isFile() && getPayload().isAudio()) {
      return prefixName ?
          getFrom().getName() + ResUtil.getString(R.string.chat_message_type_audio) :
          ResUtil.getString(R.string.chat_message_type_audio);
    } else if (isFile()) {
      return prefixName ?
          getFrom().getName() + ResUtil.getString(R.string.chat_message_type_file) :
          ResUtil.getString(R.string.chat_message_type_file);
    } else if (isSticker()) {
      return prefixName ?
          getFrom().getName() + ResUtil.getString(R.string.chat_message_type_sticker) :
          ResUtil.getString(R.string.chat_message_type_sticker);
    } else if (isLocation()) {
      return prefixName ?
          getFrom().getName() + ResUtil.getString(R.string.chat_message_type_location) :
          ResUtil.getString(R.string.chat_message_type_location);
    } else if (isAddNotes()) {
      return prefixName ?
          getFrom().getName() + ResUtil.getString(R.string.chat_message_type_notes) :
          ResUtil.getString(R.string.chat_message_type_notes);
    } else if (isVoip()) {
      return getPayload().getVoipDetailText(isSelfSender());
    } else {
      return getPayload().getChatMessage();
    }
  }

  /**
   * Does nothing unless setShouldShake(true) was called; otherwise it plays a 500 ms shake after a
   * 250 ms delay and clears the flag, so rebinding the same row does not shake it again.
   */
  public void playShake(View view) {
    if (!isShakePending()) {
      return;
    }
    YoYo.with(new ShakeAnimator())
        .duration(500L)
        .delay(250L)
        .playOn(view);
    setShouldShake(false);
  }

  /**
   * Group type 2 always gives an empty list; otherwise this collects recipient names, not ids, in
   * recipient order.
   */
  public List getToIds() {
    List<String> list = new ArrayList<>();

    if (getGroupTypeOrZero() == 2) {
      return list;
    }

    for (ChatUser user : (List<ChatUser>) getTo()) {
      list.add(user.getName());
    }

    return list;
  }

  public ChatPayload getPayload() {
    return payload;
  }

  /**
   * Counts users who are not self and whose conversation id is at least the sender's, e.g. a
   * sender id of 10 with users at 9, 10 and 12 gives 2. The label is empty for a null send date,
   * no readers or a voip message, and group type 2 shows the read text without the count.
   */
  public String getReadLabel(List users) {
    int readCount = 0;
    String label;

    for (Object obj : users) {
      ChatUser user = (ChatUser) obj;

      boolean findRead = !user.isSelf() && getFrom().getConversationId() <= user.getConversationId();

      if (findRead) {
        ++readCount;
      }
    }

    if (sendDate == null || readCount == 0 || isVoip()) {
      label = "";
    } else {
      label = getGroupTypeOrZero() == 2 ?
          ResUtil.getString(R.string.chat_message_read) :
          ResUtil.getString(R.string.chat_message_read) + " " + readCount;
    }

    return label;
  }

  /**
   * Uses the same conversation-id threshold as getReadLabel but selects users by isOtherUser
   * instead of !isSelf.
   */
  public List getReadUsers(List users) {
    List<ChatUser> readUsers = new ArrayList<>();

    for (Object object : users) {
      ChatUser user = (ChatUser) object;

      boolean findRead = user.isOtherUser() && getFrom().getConversationId() <= user.getConversationId();

      if (findRead) {
        readUsers.add(user);
      }
    }

    return readUsers;
  }

  /**
   * Non-text messages read the payload as a file: images get a fixed photo label and every other
   * file gets its original file name.
   */
  public String getPreview() {
    String preview;

    if (isText()) {
      preview = getPayload().getChatMessage();
    } else {
      preview = getPayload().isImage() ? "照片" : getPayload().getOriFileName();
    }

    return preview;
  }

  public String getSendDate() {
    return TextUtils.isEmpty(sendDate) ? "" : sendDate;
  }

  /**
   * Equality rests only on the sender's conversation id; a message whose id is 0 equals only
   * itself, through the identity check.
   */
  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }

    if (!(obj instanceof ChatMessage)) {
      return false;
    }

    ChatMessage newMessage = (ChatMessage) obj;

    return getFrom().getConversationId() != 0
        && getFrom().getConversationId().equals(newMessage.getFrom().getConversationId());
  }

  /**
   * Serializes only the persistent fields, because Gson leaves out the transient display state.
   */
  @Override
  public String toString() {
    Gson gson = new Gson();
    return gson.toJson(this);
  }

  /**
   * Sorts messages in ascending order of the sender's conversation id, the same key that equals
   * uses.
   */
  public static class MessageSorter implements Comparator<ChatMessage> {
    @Override
    public int compare(ChatMessage oldMessage, ChatMessage newMessage) {
      return Integer.compare(oldMessage.getFrom().getConversationId(), newMessage.getFrom().getConversationId());
    }
  }
}
