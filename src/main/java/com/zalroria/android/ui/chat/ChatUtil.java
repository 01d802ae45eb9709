/*
 * Static helpers for the chat screens that build chat requests, upload files, open chat screens
 * and form preference keys for chat settings. Most helpers fill a ChatRequest with a message type,
 * a type string, the current user from ChatUser.currentUser() and a group id, then hand it to
 * WebSocketService.getInstance().sendRequest. Group member changes for some group types and every
 * file upload go instead through Cloud requests naming an endpoint such as chatFileUpload.do.
 * Several images are uploaded one at a time through a callback chain that shrinks a shared list.
 * buildPhotoList fills a static field that getPendingPhotos later copies, so the two must be
 * called in that order.
 */
package com.zalroria.android.ui.chat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import com.zalroria.android.App;
import com.zalroria.android.cmu.R;
import com.zalroria.android.custom.file.FileChooser;
import com.zalroria.android.network.AsyncTaskRunnerCallback;
import com.zalroria.android.network.Cloud;
import com.zalroria.android.network.model.CloudInstruction;
import com.zalroria.android.network.util.Connectivity;
import com.zalroria.android.network.websocket.WebSocketService;
import com.zalroria.android.ui.chat.model.ChatGroup;
import com.zalroria.android.ui.chat.model.ChatMessage;
import com.zalroria.android.ui.chat.model.ChatPayload;
import com.zalroria.android.ui.chat.model.ChatPhoto;
import com.zalroria.android.ui.chat.model.ChatRequest;
import com.zalroria.android.ui.chat.model.ChatUser;
import com.zalroria.android.ui.contact.model.ContactPerson;
import com.zalroria.android.ui.drive.model.DriveItem;
import com.zalroria.android.utils.FileUtil;
import com.zalroria.android.utils.ImageUtil;
import com.zalroria.android.utils.Notify;
import com.zalroria.android.utils.Prefers;
import com.zalroria.android.utils.ResUtil;
import com.zalroria.android.utils.Utils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.io.FileUtils;

public class ChatUtil {
    /**
     * Filled by the latest buildPhotoList call. Each call replaces the list rather than adding to
     * it, and getPendingPhotos hands out copies.
     */
    private static List pendingPhotos;

    /**
     * Joins a fixed prefix, the signed-in user name and the group id with underscores, so the same
     * group gives a different key per user. For user u1 and group g1 the key is 8_u1_g1.
     */
    public static String buildChatKey(String groupId) {
        return "8" + "_" + Prefers.getUserName() + "_" + groupId;
    }

    /**
     * Unlike buildChatKey, this key has no user name in it, so group g1 gives chat_push_g1 for
     * every user.
     */
    public static String buildPushKey(String groupId) {
        return "chat_push_" + groupId;
    }

    /**
     * Nothing is returned here. Any answer arrives later through the socket service.
     */
    public static void queryGroupMembers(String groupId) {
        ChatRequest request = new ChatRequest();
        request.setMessageType("query");
        request.setType("groupMember");
        request.setGroupId(groupId);
        WebSocketService.getInstance().sendRequest(request);
    }

    /**
     * Unlike the member query, this request carries the current user and no group id.
     */
    public static void queryGroupNotReadCount() {
        ChatRequest request = new ChatRequest();
        request.setMessageType("query");
        request.setType("groupNotReadCount");
        request.setFrom(ChatUser.currentUser());
        WebSocketService.getInstance().sendRequest(request);
    }

    /**
     * True only for group types 1, 3, 4 and 8. showMessageNotification uses it to decide whether
     * the group name goes into the sub-text.
     */
    public static boolean isSpecialGroupType(int groupType) {
        return groupType == 1 || groupType == 3 || groupType == 4 || groupType == 8;
    }

    /**
     * Image and audio have their own payload factories. Any other type string, such as video or
     * file from sendLocalFile, goes to fromFileOfType with the type passed along.
     */
    static void sendTypedFile(Activity activity, ChatGroup group, String type, File file) {
        ChatPayload payload;

        switch (type) {
            case "image":
                payload = ChatPayload.fromImageFile(file);
                break;
            case "audio":
                payload = ChatPayload.fromAudioFile(file);
                break;
            default:
                payload = ChatPayload.fromFileOfType(file, type);
                break;
        }

        uploadChatFile(activity, group, payload);
    }

    /**
     * Returns silently at the first failed check. The video length check runs only for video
     * payloads, and the size check only for payloads where isFile is true, using the IM file limit
     * from preferences. Only after every check passes is the file attached as field file, with
     * chatInfo describing the message.
     */
    private static void uploadChatFile(Activity activity, ChatGroup group, ChatPayload payload) {
        if (FileUtil.isIllegalExtension(activity, payload.getFile().getName())) {
            return;
        }
        if (payload.isVideo() && isVideoTooLong(activity, payload.getFile().getPath())) {
            return;
        }
        if (payload.isFile() &&
                FileUtil.isTooLarge(activity, payload.getFile().length(), Prefers.getImFileLimit())) {
            return;
        }
        CloudInstruction c = new CloudInstruction();
        c.configureDefault(activity);
        c.addParam("chatInfo", buildFileChatInfo(group, payload));
        c.addExistingFile("file", payload.getFile());
        // On success the server's result text is shown as a toast.
        c.setCallback(createToastCallback(activity));
        Cloud.getInstance().request("chatFileUpload.do", c);
    }

    /**
     * Sends a file that already lives on the drive. No local file is attached; the server path
     * goes in fileServerPath instead. None of the extension, length or size checks in
     * uploadChatFile run here.
     */
    static void uploadDriveFile(Activity activity, ChatGroup group, DriveItem item) {
        ChatPayload payload = ChatPayload.fromDriveItem(item);

        CloudInstruction c = new CloudInstruction();
        c.addParam("chatInfo", buildFileChatInfo(group, payload));
        c.addParam("fileServerPath", payload.getFilePath());
        c.setMultipart(true);
        c.configureWithCancel(activity);
        c.setCallback(createToastCallback(activity));

        Cloud.getInstance().request("chatFileUpload.do", c);
    }

    // Uploads the first image; its callback drops it from the list and continues with the rest.
    static void uploadFilesInOrder(Activity activity, ChatGroup group, List filePaths) {
        // An empty list ends the chain. This is the base case for the recursion through
        // createUploadCallback.
        if (filePaths.isEmpty()) {
            return;
        }

        // Each call sends only the head of the list. Every entry is cast to Uri and wrapped with
        // the image factory, whatever its real type.
        File f = FileChooser.getFile(activity, (Uri) filePaths.get(0));
        ChatRequest request = new ChatRequest();
        ChatPayload payload = ChatPayload.fromImageFile(f);
        request.setType("file");
        request.setFrom(ChatUser.currentUser());
        request.setTo(group.getMembers());
        request.setPayload(payload);
        request.setGroupId(group.getGroupId());
        request.setMessageType("message");

        CloudInstruction c = new CloudInstruction();
        c.configureDefault(activity);
        // Built the same way as buildFileChatInfo, but inline, and no extension, video or size
        // check is made first.
        c.addParam("chatInfo", request.toString());
        c.addExistingFile("file", payload.getFile());
        // The callback removes index 0 on both success and error. A failed image is therefore
        // skipped, not retried, and the caller's list is empty once the chain ends.
        c.setCallback(createUploadCallback(activity, group, filePaths));
        Cloud.getInstance().request("chatFileUpload.do", c);
    }

    /**
     * Branches on group type. Types 1 and 8 add members through a Cloud endpoint, type 5 sends an
     * invite over the socket, and type 2 opens a new chat holding the old members plus the picks.
     * Any other type does nothing.
     */
    static void addMembersToChat(Activity activity,
                                 ChatGroup group,
                                 List selectedItems) {
        if (group.getGroupTypeOrZero() == 1 || group.getGroupTypeOrZero() == 8) {
            // The group is looked up again because addGroupMembers sends its getId value, not the
            // group id string.
            ChatGroup cg = ChatGroup.findById(group.getGroupId());
            addGroupMembers(cg, selectedItems);
        } else if (group.getGroupTypeOrZero() == 5) {
            inviteMembers(group, selectedItems);
        } else if (group.getGroupTypeOrZero() == 2) {
            // Picks come first, then the existing members. With two existing members and one pick
            // the list has three entries, so openNewChat marks the new chat as type 5.
            List<ChatUser> members = new ArrayList<>();
            for (Object item : selectedItems) {
                ContactPerson person = (ContactPerson) item;
                members.add(ChatUser.fromContact(person));
            }
            members.addAll(group.getMembers());
            openNewChat(activity, members);
        }
    }

    /**
     * Nothing is sent for an empty selection. Each contact becomes a ChatUser in the to list of a
     * joinGroup add request.
     */
    private static void inviteMembers(ChatGroup group, List<ContactPerson> selectedItems) {
        if (selectedItems.isEmpty()) {
            return;
        }

        List<ChatUser> invitees = new ArrayList<>();
        for (ContactPerson person : selectedItems) {
            invitees.add(ChatUser.fromContact(person));
        }

        ChatRequest request = new ChatRequest();
        request.setMessageType("add");
        request.setType("joinGroup");
        request.setGroupId(group.getGroupId());
        request.setFrom(ChatUser.currentUser());
        request.setTo(invitees);
        WebSocketService.getInstance().sendRequest(request);
    }

    /**
     * Mirrors addMembersToChat. Types 1 and 8 remove the user by name through imGroupMemberDel.do
     * using the stored group's id, type 5 sends a leftGroup request over the socket, and other
     * types do nothing.
     */
    static void leaveGroup(ChatGroup group) {
        if (group.getGroupTypeOrZero() == 1 || group.getGroupTypeOrZero() == 8) {
            ChatGroup cg = ChatGroup.findById(group.getGroupId());
            CloudInstruction c = new CloudInstruction();
            c.addParam("grpId", cg.getId());
            c.addParam("memberCn", Prefers.getUserName());
            Cloud.getInstance().request("imGroupMemberDel.do", c);
        } else if (group.getGroupTypeOrZero() == 5) {
            ChatRequest request = new ChatRequest();
            request.setMessageType("delete");
            request.setType("leftGroup");
            request.setGroupId(group.getGroupId());
            request.setFrom(ChatUser.currentUser());
            WebSocketService.getInstance().sendRequest(request);
        }
    }

    /**
     * Group type follows member count: more than two members gives 5, and two or fewer gives 2.
     * The id comes from getDirectGroupId, and the screen opens without contacting the server
     * first.
     */
    private static void openNewChat(Activity activity, List<ChatUser> members) {
        ChatGroup group = new ChatGroup();
        group.setMembers(members);
        group.setGroupType(members.size() > 2 ? 5 : 2);
        group.setGroupId(ChatUser.getDirectGroupId(group.getMembers()));

        ChatContentActivity.open(activity, group);
    }

    /**
     * Opens on the activity App reports as foreground. The raw list is passed on as ChatUser
     * members.
     */
    public static void startGroupChat(List members) {
        openNewChat(App.getForegroundActivity(), members);
    }

    public static void openChatWithContact(ContactPerson person) {
        ChatUser user = ChatUser.fromContact(person);
        openChatWithUser(user);
    }

    /**
     * Does nothing when isOtherUser is false. The group is built from the user, not looked up.
     */
    public static void openChatWithUser(ChatUser user) {
        if (user.isOtherUser()) {
            ChatGroup cg = user.toGroup();
            ChatContentActivity.open(App.getForegroundActivity(), cg);
        }
    }

    /**
     * Reports the sender's conversation id for this group, copied onto the current user, and names
     * that sender as the only recipient. updateLastCid sends the same update with type lastcid and
     * no to list.
     */
    public static void updateLastCidFrom(ChatMessage message) {
        ChatUser cu = ChatUser.currentUser();
        cu.setConversationId(message.getFrom().getConversationId());

        List<ChatUser> to = new ArrayList<>();
        to.add(message.getFrom());

        ChatRequest request = new ChatRequest();
        request.setMessageType("update");
        request.setType("lastcid2from");
        request.setExtraDelayMillis(200);
        request.setFrom(cu);
        request.setTo(to);
        request.setGroupId(message.getGroupId());
        WebSocketService.getInstance().sendRequest(request);
    }

    static void updateLastCid(ChatMessage message) {
        ChatUser cu = ChatUser.currentUser();
        cu.setConversationId(message.getFrom().getConversationId());

        ChatRequest request = new ChatRequest();
        request.setMessageType("update");
        request.setType("lastcid");
        request.setExtraDelayMillis(200);
        request.setFrom(cu);
        request.setGroupId(message.getGroupId());
        WebSocketService.getInstance().sendRequest(request);
    }

    /**
     * Only sender, members and group type go into the request; no group id is set.
     */
    public static void addGroup(ChatGroup newGroup) {
        ChatRequest request = new ChatRequest();
        request.setMessageType("add");
        request.setType("group");
        request.setFrom(ChatUser.currentUser());
        request.setTo(newGroup.getMembers());
        request.setGroupType(newGroup.getGroupTypeOrZero());
        WebSocketService.getInstance().sendRequest(request);
    }

    /**
     * Contact ids are joined with a semicolon after each, so ids 7 and 9 build 7;9; before
     * removeLastChar is applied. An empty selection sends nothing.
     */
    static void addGroupMembers(ChatGroup group, List selectedItems) {
        if (selectedItems.isEmpty()) {
            return;
        }

        StringBuilder sb = new StringBuilder();
        for (Object o : selectedItems) {
            ContactPerson cp = (ContactPerson) o;
            sb.append(cp.getId()).append(";");
        }

        CloudInstruction c = new CloudInstruction();
        c.addParam("grpId", group.getId());
        c.addParam("memberDn", Utils.removeLastChar(sb.toString()));
        Cloud.getInstance().request("imGroupMemberAdd.do", c);
    }

    /**
     * Returns true when the caller should stop, after a dialog has been shown, and false when the
     * selection may be added. Contacts already in originMembers are removed from selectedItems in
     * place, so the caller's list changes even when false is returned.
     */
    static boolean validateNewMembers(Activity activity, List selectedItems,
                                      List<ChatUser> originMembers) {
        Iterator iterator = selectedItems.iterator();
        while (iterator.hasNext()) {
            ContactPerson cp = (ContactPerson) iterator.next();
            ChatUser cu = ChatUser.fromContact(cp);
            if (originMembers.contains(cu)) {
                iterator.remove();
            }
        }

        // When every pick was already a member, the repeat-member dialog is shown.
        if (selectedItems.isEmpty()) {
            Utils.showDialog(activity, R.string.error_chat_member_repeat);
            return true;
        }

        // The limit counts existing plus new members. With 48 existing, 3 new and a limit of 50,
        // the total of 51 is rejected.
        if (originMembers.size() + selectedItems.size() > Prefers.getImGroupLimit()) {
            Utils.showDialog(activity, ResUtil.getString(R.string.error_chat_member_count,
                    Prefers.getImGroupLimit()));
            return true;
        }

        return false;
    }

    /**
     * The activity closes straight after sending, without waiting for a reply.
     */
    static void deleteMessage(Activity activity, String groupId) {
        ChatRequest request = new ChatRequest();
        request.setMessageType("delete");
        request.setType("delMsg");
        request.setFrom(ChatUser.currentUser());
        request.setGroupId(groupId);
        WebSocketService.getInstance().sendRequest(request);
        activity.finish();
    }

    /**
     * The revoke goes to all group members. The message is identified by the sender's conversation
     * id, copied onto the current user, together with the group id.
     */
    static void revokeMessage(ChatGroup cg, ChatMessage message) {
        ChatUser cu = ChatUser.currentUser();
        cu.setConversationId(message.getFrom().getConversationId());

        ChatRequest request = new ChatRequest();
        request.setMessageType("delete");
        request.setType("revokeText");
        request.setTo(cg.getMembers());
        request.setFrom(cu);
        request.setGroupId(message.getGroupId());
        WebSocketService.getInstance().sendRequest(request);
    }

    /**
     * Puts a title line naming the group in front, writes every entry as one line of a cache file,
     * opens the share flow, then empties the list. The caller's list is changed: the title stays
     * in it if a step fails, and it is cleared only on success.
     */
    static void exportChatHistory(Activity activity, ChatGroup group, List messages) {
        try {
            messages.add(0, "「" + group.getDefaultName() + "」的對話紀錄" + "\n");

            File history = getHistoryFile();
            FileUtil.prepareFile(history);
            FileUtils.writeLines(history, messages);
            FileUtil.shareFile(activity, history);
            messages.clear();
        } catch (IOException e) {
            // An IOException from these steps ends in a generic toast.
            Utils.showToast(R.string.error_empty);
        }
    }

    /**
     * Anchors at fromCid with count 40. queryGroupMessagesAfter is the counterpart that anchors at
     * toCid.
     */
    static void queryGroupMessagesFrom(ChatGroup group, int cid) {
        ChatUser from = ChatUser.currentUser();
        from.setFromCid(cid);
        from.setCount(40);
        queryGroupMessages(group, from);
    }

    /**
     * Bounds both ends of the range and sets no count.
     */
    static void queryGroupMessagesByCursor(ChatGroup group, int fromCid, int toCid) {
        ChatUser from = ChatUser.currentUser();
        from.setToCid(toCid);
        from.setFromCid(fromCid);
        queryGroupMessages(group, from);
    }

    /**
     * Sent directly rather than through queryGroupMessages because it also tags the request id as
     * last, and it asks for 100 messages.
     */
    static void queryLatestMessages(ChatGroup group, int beforeCid) {
        ChatUser from = ChatUser.currentUser();
        from.setFromCid(beforeCid);
        from.setCount(100);

        ChatRequest request = new ChatRequest();
        request.setId("last");
        request.setMessageType("query");
        request.setType("groupMessage");
        request.setFrom(from);
        request.setGroupId(group.getGroupId());
        WebSocketService.getInstance().sendRequest(request);
    }

    static void queryGroupMessagesAfter(ChatGroup group, int lastCid) {
        ChatUser from = ChatUser.currentUser();
        from.setToCid(lastCid);
        from.setCount(40);
        queryGroupMessages(group, from);
    }

    /**
     * Shared sender for the three paging queries. The from user carries the cid range and count.
     */
    private static void queryGroupMessages(ChatGroup group, ChatUser from) {
        ChatRequest request = new ChatRequest();
        request.setMessageType("query");
        request.setType("groupMessage");
        request.setFrom(from);
        request.setGroupId(group.getGroupId());
        WebSocketService.getInstance().sendRequest(request);
    }

    /**
     * The alert value travels on the current user object, scoped by the group id.
     */
    static void updateGroupAlert(ChatGroup group, int alert) {
        ChatUser cu = ChatUser.currentUser();
        cu.setAlert(alert);

        ChatRequest request = new ChatRequest();
        request.setMessageType("update");
        request.setType("alert");
        request.setFrom(cu);
        request.setGroupId(group.getGroupId());
        WebSocketService.getInstance().sendRequest(request);
    }

    static int getChatNotice(String groupId) {
        // Returns -1 when no notice value is stored for the group.
        return Prefers.getInt(noticeKey(groupId), -1);
    }

    static boolean isSmallNoticeEnabled(String key) {
        return Prefers.getBoolean(smallNoticeKey(key));
    }

    static String getGroupPushKey(ChatGroup group) {
        return buildPushKey(group.getGroupId());
    }

    static String noticeKey(String key) {
        return "chat_notice" + "_" + key;
    }

    /**
     * noticeKey puts an underscore before the key (chat_notice_g1) but this one does not
     * (chat_notice_smallg1). Stored values depend on each format staying as it is.
     */
    static String smallNoticeKey(String key) {
        return "chat_notice_small" + key;
    }

    /**
     * Replaces pendingPhotos with one ChatPhoto per Uri. Width and height come from the outWidth
     * and outHeight of the options that readImageBounds returns; size, path and name come from the
     * resolved file.
     */
    static void buildPhotoList(Context context, List imagePaths) {
        pendingPhotos = new ArrayList();
        for (Object o : imagePaths) {
            Uri imgPath = (Uri) o;

            File f = FileChooser.getFile(context, imgPath);
            BitmapFactory.Options options = ImageUtil.readImageBounds(f);

            ChatPhoto photo = new ChatPhoto();
            photo.setWidth(options.outWidth);
            photo.setHeight(options.outHeight);
            photo.setFileSize(f.length());
            photo.setFilePath(f.getPath());
            photo.setOriFileName(f.getName());
            pendingPhotos.add(photo);
        }
    }

    /**
     * First page: conversation id 0, 20 entries and request id 1.
     */
    public static void queryLastContacts() {
        ChatUser from = ChatUser.currentUser();
        from.setConversationId(0);
        from.setCount(20);

        queryLastConversations(from, 1);
    }

    /**
     * Later pages start from latestCid through toCid and carry the caller's request id.
     */
    public static void queryLastContactsOf(int latestCid, int requestId) {
        ChatUser from = ChatUser.currentUser();
        from.setToCid(latestCid);
        from.setCount(20);

        queryLastConversations(from, requestId);
    }

    private static void queryLastConversations(ChatUser from, int requestId) {
        ChatRequest request = new ChatRequest();
        request.setId(String.valueOf(requestId));
        request.setMessageType("query");
        request.setType("lastCon");
        request.setDefaultVersion();
        request.setFrom(from);
        request.setTimeoutSeconds(10);
        request.setExtraDelayMillis(250);
        WebSocketService.getInstance().sendRequest(request);

        // The request has already been handed to the socket service. When the connection check
        // reports offline, a LAST_CON_ERROR broadcast goes out right away, before the 10 second
        // timeout could run out.
        if (Connectivity.isDisconnected()) {
            sendBroadcastAction("com.zalroria.android.cmu.action.LAST_CON_ERROR");
        }
    }

    public static boolean isStickerPreviewEnabled() {
        // Defaults to true when never set.
        return Prefers.getBoolean("stickerPreview", true);
    }

    static boolean isStickerUpdateDue() {
        // Due once more than four hours, 14,400,000 ms, have passed since stickerUpdateTime. With
        // no stored time, the result depends on getLong's default.
        return System.currentTimeMillis() - Prefers.getLong("stickerUpdateTime") > 4 * 60 * 60 * 1000;
    }

    public static String getStickerUrl(String stickerId, String fileName) {
        String url = "/eip2-imSticker/" + stickerId;
        // Adds .png only when fileName has no dot anywhere: smile becomes smile.png, and smile.gif
        // is left as is.
        return ImageUtil.buildDownloadUrl(url, fileName + (fileName.contains(".") ? "" : ".png"));
    }

    public static List getPendingPhotos() {
        // Returns a copy, so callers cannot change the stored list. buildPhotoList must have run
        // before, because the copy needs a non-null list.
        return new ArrayList<>(pendingPhotos);
    }

    public static void sendBroadcastAction(String action) {
        Intent intent = new Intent();
        intent.setAction(action);
        App.getInstance().sendBroadcast(intent);
    }

    /**
     * Unlike sendBroadcastAction, this adds a flag and puts the result string in the extra named
     * result.
     */
    public static void sendBroadcastResult(String action, String result) {
        Intent intent = new Intent();
        intent.setAction(action);
        intent.addFlags(16777216);
        intent.putExtra("result", result);
        App.getInstance().sendBroadcast(intent);
    }

    /**
     * The activity goes to the base callback. Only success is handled, and it shows the server's
     * text as a toast.
     */
    private static AsyncTaskRunnerCallback createToastCallback(Activity activity) {
        return new AsyncTaskRunnerCallback(activity) {
            @Override
            public void onSuccess(String result) {
                Utils.showToast(result);
            }
        };
    }

    /**
     * No activity goes to the base constructor here. Both outcomes drop index 0 and call
     * uploadFilesInOrder again, which returns once the list is empty.
     */
    private static AsyncTaskRunnerCallback createUploadCallback(Activity activity, ChatGroup group, List filePaths) {
        return new AsyncTaskRunnerCallback() {
            @Override
            public void onError(String result) {
                filePaths.remove(0);
                uploadFilesInOrder(activity, group, filePaths);
            }

            @Override
            public void onSuccess(String result) {
                filePaths.remove(0);
                uploadFilesInOrder(activity, group, filePaths);
            }
        };
    }

    /**
     * Builds a file message addressed to every group member and serialises it with toString. The
     * result is sent as the chatInfo param.
     */
    private static String buildFileChatInfo(ChatGroup group, ChatPayload payload) {
        ChatRequest request = new ChatRequest();
        request.setType("file");
        request.setFrom(ChatUser.currentUser());
        request.setTo(group.getMembers());
        request.setPayload(payload);
        request.setGroupId(group.getGroupId());
        request.setMessageType("message");
        return request.toString();
    }

    /**
     * Sorts by file name into image, video or file. Audio is never chosen here, so audio files go
     * out as plain files.
     */
    static void sendLocalFile(Activity activity, ChatGroup group, File file) {
        String type;

        if (FileUtil.isImage(file.getName())) type = "image";
        else if (FileUtil.isVideo(file.getName())) type = "video";
        else type = "file";

        sendTypedFile(activity, group, type, file);
    }

    public static File newAudioFile() {
        return FileUtil.createCacheFile("m4a");
    }

    /**
     * The duration metadata is in milliseconds. Integer division by 1000 truncates, so 90,999 ms
     * counts as 90 and passes, while 91,000 ms counts as 91 and fails. On failure a toast naming
     * the 90 second cap is shown and true is returned.
     */
    private static boolean isVideoTooLong(Activity activity, String filePath) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(filePath);

            String durationText = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            long duration = Long.parseLong(durationText) / 1000;
            if (duration > 90) {
                Utils.showToast(activity, ResUtil.getString(R.string.error_chat_video_large, 90));
                return true;
            }
            return false;
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
                // Nothing more to free.
            }
        }
    }

    private static File getHistoryFile() {
        // The same cache file name is used on every export, and writeLines overwrites it, so each
        // export replaces the last one.
        return FileUtil.getCacheFile("history.txt");
    }

    /**
     * The title is the sender's name, and the text is the display text with false passed. The
     * group name shows as sub-text only for special group types. Tapping opens ChatActivity with
     * the group id, name and type as string extras. CLEAR_TOP with SINGLE_TOP reuses an existing
     * ChatActivity instead of stacking a new one.
     */
    public static void showMessageNotification(ChatMessage message) {
        String title = message.getFrom().getName();
        String text = message.getDisplayText(false);
        String subText = "";

        if (isSpecialGroupType(message.getGroupTypeOrZero())) {
            subText = message.getGroupName();
        }

        Intent intent = new Intent(App.getInstance(), ChatActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("groupId", message.getGroupId());
        intent.putExtra("groupName", message.getGroupName());
        intent.putExtra("groupType", String.valueOf(message.getGroupTypeOrZero()));

        Notify.getInstance().showNotificationWithSubText(App.getInstance(), intent, "im", title, text, subText);
    }
}
