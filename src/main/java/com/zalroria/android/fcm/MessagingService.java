/*
 * Turns incoming Firebase Cloud Messaging pushes into local notifications, or in one case a direct
 * screen launch, and reports new device tokens to the server. onMessageReceived splits messages by
 * whether they carry a notification payload. Data-only messages are resolved through Custom.
 * Notification messages pass their click action as a type to routeNotification, which sets the
 * target activity and extras on the Intent and shows the notification through Notify. onNewToken
 * stores the token in Prefers under "deviceToken" and posts it to "appTokenSave.do".
 */
package com.zalroria.android.fcm;

import android.content.Intent;
import android.text.TextUtils;

import com.zalroria.android.App;
import com.zalroria.android.Product;
import com.zalroria.android.Setting;
import com.zalroria.android.custom.Custom;
import com.zalroria.android.network.Cloud;
import com.zalroria.android.network.model.CloudInstruction;
import com.zalroria.android.ui.announce.AnnounceContentActivity;
import com.zalroria.android.ui.calendar.CalendarContentActivity;
import com.zalroria.android.ui.chat.ChatActivity;
import com.zalroria.android.ui.chat.ChatUtil;
import com.zalroria.android.ui.drive.DriveContentActivity;
import com.zalroria.android.ui.login.LoginCheckActivity;
import com.zalroria.android.ui.login.LoginTwoFactorFcmActivity;
import com.zalroria.android.ui.mail.MailActivity;
import com.zalroria.android.ui.market.MarketActivity;
import com.zalroria.android.ui.ras.RasActivity;
import com.zalroria.android.ui.task.TaskContentActivity;
import com.zalroria.android.utils.Notify;
import com.zalroria.android.utils.Prefers;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.orhanobut.logger.Logger;

import java.util.Map;

/**
 * FCM推播訊息服務
 * <p>
 * onMessageReceived - 接收訊息 <br>
 * onNewToken - 傳送token至server <br>
 */
public class MessagingService extends FirebaseMessagingService {

    private static final String TAG = "MessagingService";

    /**
     * FCM推播訊息轉發
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        RemoteMessage.Notification notification = remoteMessage.getNotification();

        // 僅含 data payload 的訊息交給 Custom 處理
        if (notification == null) {
            // A missing or empty "type" becomes "", which is passed to Custom as it is.
            String type = orEmpty(remoteMessage.getData().get("type"));
            String notificationId = orDefault(remoteMessage.getData().get("message_id"), "0:0%0");
            // Keeps the text between the first ':' and the next '%'. For example, "0:1234%abc"
            // yields "1234", and the default "0:0%0" yields "0". The result is parsed as a long
            // and cast to int for use as the notification id.
            notificationId = notificationId.split(":")[1].split("%")[0];
            Intent intent = new Intent();
            Custom.resolveCustomTarget(this, intent, type, remoteMessage.getData(), (int) Long.parseLong(notificationId));
            String title = orDefault(remoteMessage.getData().get("title"), Product.getAppName());
            Notify.getInstance().showNotification(this, intent, type, title, remoteMessage.getData().get("body"), (int) Long.parseLong(notificationId));
        } else {
            // The click action serves as the routing type; when it is absent it becomes "", which
            // falls to the switch's default branch.
            String type = orEmpty(notification.getClickAction());
            String title = orDefault(notification.getTitle(), Product.getAppName());
            String notificationId = orDefault(remoteMessage.getMessageId(), "0:0%0");
            notificationId = notificationId.split(":")[1].split("%")[0];
            Intent intent = new Intent();
            // CLEAR_TOP with SINGLE_TOP brings an existing instance of the target activity forward
            // and clears the activities above it, instead of stacking a new copy.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            routeNotification(intent, type, remoteMessage.getData(), title, notification.getBody(), (int) Long.parseLong(notificationId));
        }
    }

    @Override
    public void onNewToken(String token) {
        Logger.t(TAG).e("onNewToken: " + token);
        // The token is stored locally before the upload is attempted.
        Prefers.put("deviceToken", token);
        saveToken(token);
    }

    private void saveToken(String token) {
        CloudInstruction instruction = new CloudInstruction();
        instruction.addParam("deviceType", "1");
        instruction.addParam("deviceToken", token);
        Cloud.getInstance().request("appTokenSave.do", instruction);
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so both come back as "".
     */
    private String orEmpty(String value) {
        return TextUtils.isEmpty(value) ? "" : value;
    }

    /**
     * An empty string is replaced as well as null; for example, a blank title becomes the app
     * name.
     */
    private String orDefault(String value, String defaultValue) {
        return TextUtils.isEmpty(value) ? defaultValue : value;
    }

    /** 依推播type分流至對應頁面 */
    private void routeNotification(Intent intent, String type, Map<String, String> data, String title, String body, int notificationId) {
        // type is never null here, because the caller passes it through orEmpty. Cases that break
        // end at the final showNotification call; cases that need the id or special handling
        // return early.
        switch (type) {
            case "webmail":
                intent.setClass(this, MailActivity.class);
                break;
            case "efolder":
                intent.setClass(this, DriveContentActivity.class);
                intent.putExtra("efolderDn", data.get("efolderDn"));
                break;
            case "task":
                // With custom task routing, Custom chooses the target and the notification is
                // shown with its id, and TaskContentActivity is not used.
                if (Product.usesCustomTaskRouting()) {
                    Custom.resolveCustomTarget(this, intent, type, data, notificationId);
                    Notify.getInstance().showNotification(this, intent, type, title, body, notificationId);
                    return;
                }

                intent.setClass(this, TaskContentActivity.class);
                intent.putExtra("id", data.get("id"));
                break;
            case "calendar":
                intent.setClass(this, CalendarContentActivity.class);
                intent.putExtra("id", data.get("id"));
                break;
            case "market":
                intent.setClass(this, MarketActivity.class);
                break;
            case "im":
                intent.setClass(this, ChatActivity.class);

                // Extras are copied as raw strings; a missing key puts null in the extra.
                String groupId = data.get("groupId");
                String groupName = data.get("groupName");
                String groupType = data.get("groupType");

                intent.putExtra("groupId", groupId);
                intent.putExtra("groupName", groupName);
                intent.putExtra("groupType", groupType);

                // groupName 只在特定的 groupType 時作為推播副標顯示
                String notificationGroupName = groupType != null && ChatUtil.isSpecialGroupType(Integer.parseInt(groupType)) ? groupName : null;
                // A non-numeric groupType makes Integer.parseInt above throw before this call.
                // Chat notifications carry the optional group name as sub text and no id.
                Notify.getInstance().showNotificationWithSubText(this, intent, type, title, body, notificationGroupName);
                return;
            case "ras":
                intent.setClass(this, RasActivity.class);
                intent.putExtra("groupId", data.get("groupId"));
                break;
            case "announce":
                intent.setClass(this, AnnounceContentActivity.class);
                intent.putExtra("serialNo", data.get("serialNo"));
                break;
            case "tfa":
                intent.setClass(this, LoginTwoFactorFcmActivity.class);
                intent.putExtra("id", data.get("id"));
                // When direct launch is set, the screen opens from the current foreground activity
                // and no notification is shown.
                if (Setting.isTwoFactorDirectLaunch()) {
                    App.getForegroundActivity().startActivity(intent);
                    return;
                }
                break;
            case "loginCheck":
                intent.setClass(this, LoginCheckActivity.class);
                intent.putExtra("t", data.get("t"));
                intent.putExtra("l", data.get("l"));
                intent.putExtra("d", data.get("d"));
                break;
            default:
                // Unknown types, including "", go to Custom and are shown with the parsed
                // notification id.
                Custom.resolveCustomTarget(this, intent, type, data, notificationId);
                Notify.getInstance().showNotification(this, intent, type, title, body, notificationId);
                return;
        }
        // Only cases that break reach this call, and this overload takes no notification id.
        Notify.getInstance().showNotification(this, intent, type, title, body);
    }

}
