/*
 * Gson model for a notes listing: a container holding a real path and a list of Bean posts, each
 * with attachments and replies. Beans and Replies turn their Attachment records into AttachFile
 * objects that all share the entry path passed in, and Beans split them with isMissing into ready
 * and missing sets. Posts compare by aid and replies by rid, and both decide ownership by
 * comparing the publisher uid with Prefers.getUserName().
 */
package com.zalroria.android.ui.chat.model;

import android.text.TextUtils;

import com.zalroria.android.ui.attach.model.AttachFile;
import com.zalroria.android.utils.DateTime;
import com.zalroria.android.utils.FileUtil;
import com.zalroria.android.utils.Prefers;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ChatNotes {

  @SerializedName("realPath")
  private String realPath;
  @SerializedName("list")
  private List<Bean> list;

  public ChatNotes() {
  }

  /**
   * When the list is absent this returns a new empty list that is not kept, so adding to it does
   * not change the notes.
   */
  public List getList() {
    return list == null ? new ArrayList<>() : list;
  }

  public String getRealPath() {
    return realPath;
  }

  public static ChatNotes fromJson(String json) {
    return new Gson().fromJson(json, ChatNotes.class);
  }

  /**
   * One note post; equality uses only aid, so two beans with the same aid but different content
   * are equal.
   */
  public static class Bean {

    @SerializedName("aid")
    private String aid;
    @SerializedName("gid")
    private String gid;
    @SerializedName("content")
    private String content;
    @SerializedName("groupName")
    private String groupName;
    /**
     * Passed to DateTime.formatMillis by getPublishDateText and getTimeText.
     */
    @SerializedName("publishDate")
    private long publishDate;
    @SerializedName("publishName")
    private String publishName;
    @SerializedName("publishUid")
    private String publishUid;
    @SerializedName("attachments")
    private List<Attachment> attachments;
    @SerializedName("replyCount")
    private int replyCount;
    @SerializedName("replies")
    private List<Reply> replies;

    private List getAttachments() {
      return attachments == null ? new ArrayList<>() : attachments;
    }

    private String getGroupName() {
      return TextUtils.isEmpty(groupName) ? "" : groupName;
    }

    private long getPublishDate() {
      return publishDate;
    }

    public Bean() {
    }

    public static Bean fromJson(String json) {
      return new Gson().fromJson(json, Bean.class);
    }

    public String getAid() {
      return aid;
    }

    /**
     * Every attachment, ready or missing, becomes an AttachFile with entryName as its path;
     * getReadyFiles and getMissingFiles split the same list by the isMissing test.
     */
    public List toAttachFiles(String entryName) {
      List<AttachFile> attachFileList = new ArrayList<>();

      for (Object object : getAttachments()) {
        Attachment attachment = (Attachment) object;
        attachFileList.add(attachment.toAttachFile(entryName));
      }

      return attachFileList;
    }

    public String getContent() {
      return TextUtils.isEmpty(content) ? "" : content;
    }

    public String getPublishDateText() {
      return DateTime.formatMillis(getPublishDate(), "yyyy/MM/dd HH:mm");
    }

    public List getReadyFiles(String entryName) {
      List<AttachFile> attachFileList = new ArrayList<>();

      for (Object object : getAttachments()) {
        Attachment attachment = (Attachment) object;
        if (attachment.isAvailable()) {
          attachFileList.add(attachment.toAttachFile(entryName));
        }
      }

      return attachFileList;
    }

    public String getGid() {
      return gid;
    }

    public List getMissingFiles(String entryName) {
      List<AttachFile> attachFileList = new ArrayList<>();

      for (Object object : getAttachments()) {
        Attachment attachment = (Attachment) object;
        if (attachment.isMissing()) {
          attachFileList.add(attachment.toAttachFile(entryName));
        }
      }

      return attachFileList;
    }

    /**
     * The source suffix is added only when a group name exists, e.g. time 09:30 with no group name
     * gives just 09:30.
     */
    public String getSourceLabel() {
      String groupName = getGroupName().isEmpty() ? "" : " · 來自" + getGroupName();
      return getTimeText().concat(groupName);
    }

    public String getPublishName() {
      return TextUtils.isEmpty(publishName) ? "" : publishName;
    }

    public String getPublishUid() {
      return TextUtils.isEmpty(publishUid) ? "" : publishUid;
    }

    /**
     * Unlike getAttachments this can return null, and hasReplies reads replyCount instead of this
     * list.
     */
    public List getReplies() {
      return replies;
    }

    public int getReplyCount() {
      return replyCount;
    }

    public String getTimeText() {
      return DateTime.formatMillis(getPublishDate(), "HH:mm");
    }

    public boolean hasContent() {
      return getContent().length() > 0;
    }

    public boolean hasReplies() {
      return getReplyCount() > 0;
    }

    /**
     * getPublishUid maps null to "", so this check does not throw when the uid is missing.
     */
    public boolean isOwnPost() {
      return getPublishUid().equals(Prefers.getUserName());
    }

    @Override
    public boolean equals(Object obj) {
      if (this == obj) {
        return true;
      }

      if (!(obj instanceof Bean)) {
        return false;
      }

      Bean newBean = (Bean) obj;

      // TextUtils.equals treats two null aids as equal.
      return TextUtils.equals(getAid(), newBean.getAid());
    }

    @Override
    public String toString() {
      Gson gson = new Gson();
      return gson.toJson(this);
    }

    /**
     * Attachment record used by both posts and replies; it has no path of its own, so toAttachFile
     * takes the entry path from the caller.
     */
    public static class Attachment {

      @SerializedName("tid")
      private String tid;
      @SerializedName("oriFileName")
      private String oriFileName;
      @SerializedName("realFileName")
      private String realFileName;
      @SerializedName("fileSize")
      private long fileSize;

      private long getFileSize() {
        return fileSize;
      }

      private String getOriFileName() {
        return oriFileName;
      }

      private String getRealFileName() {
        return realFileName;
      }

      private String getTid() {
        return tid;
      }

      public Attachment() {
      }

      public AttachFile toAttachFile(String entryPath) {
        AttachFile attachFile = new AttachFile();
        attachFile.setRealName(getRealFileName());
        attachFile.setFileName(getOriFileName());
        attachFile.setFileSize(getFileSize());
        attachFile.setRealPath(entryPath);
        attachFile.setTid(getTid());

        return attachFile;
      }

      public boolean isAvailable() {
        return !isMissing();
      }

      /**
       * Decided by file name alone, by running FileUtil.isImage on the original name without any
       * file check here; isAvailable is its exact negation.
       */
      public boolean isMissing() {
        return FileUtil.isImage(getOriFileName());
      }
    }

    /**
     * A reply to a post, with its own attachments and identified by rid.
     */
    public static class Reply {

      @SerializedName("rid")
      private String rid;
      @SerializedName("content")
      private String content;
      @SerializedName("publishDate")
      private long publishDate;
      @SerializedName("publishName")
      private String publishName;
      @SerializedName("publishUid")
      private String publishUid;
      @SerializedName("attachments")
      private List<Attachment> attachments;

      private List getAttachments() {
        return attachments == null ? new ArrayList<>() : attachments;
      }

      public Reply() {
      }

      public List toAttachFiles(String entryName) {
        List<AttachFile> attachFileList = new ArrayList<>();

        for (Object object : getAttachments()) {
          Attachment attachment = (Attachment) object;
          attachFileList.add(attachment.toAttachFile(entryName));
        }

        return attachFileList;
      }

      public String getContent() {
        return TextUtils.isEmpty(content) ? "" : content;
      }

      public String getPublishDateText() {
        return DateTime.formatMillis(publishDate, "yyyy/MM/dd HH:mm");
      }

      public String getPublishName() {
        return publishName;
      }

      public String getPublishUid() {
        return publishUid;
      }

      public String getRid() {
        return rid;
      }

      public boolean hasContent() {
        return getContent().length() > 0;
      }

      public boolean isOwnReply() {
        // Unlike Bean's getter, getPublishUid here can return null, so null is mapped to "" before
        // the comparison.
        return (getPublishUid() == null ? "" : getPublishUid()).equals(Prefers.getUserName());
      }

      @Override
      public boolean equals(Object obj) {
        if (this == obj) {
          return true;
        }

        if (!(obj instanceof Reply)) {
          return false;
        }

        Reply newReply = (Reply) obj;

        return getRid().equals(newReply.getRid());
      }
    }
  }
}
