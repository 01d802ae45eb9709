/*
 * Static helpers for the mail screens: server requests that move mails or change their read state,
 * a request that caches the image-blocking setting, preference-backed feature checks, address
 * parsing and starting a new mail. Each request builds a CloudInstruction with form parameters,
 * attaches a callback and hands it to the shared Cloud instance. The move calls and the bulk read
 * call share one callback, which reports back to a MailActionCallback with the same uid list.
 */
package com.zalroria.android.ui.mail;

import android.util.Pair;

import com.zalroria.android.Product;
import com.zalroria.android.network.AsyncTaskRunnerCallback;
import com.zalroria.android.network.Cloud;
import com.zalroria.android.network.model.CloudInstruction;
import com.zalroria.android.network.model.Response;
import com.zalroria.android.ui.contact.model.ContactPerson;
import com.zalroria.android.ui.mail.impl.MailActionCallback;
import com.zalroria.android.ui.mail.model.MailBean;
import com.zalroria.android.utils.IntentUtil;
import com.zalroria.android.utils.Json;
import com.zalroria.android.utils.Prefers;
import com.zalroria.android.utils.Utils;

import java.util.List;

public class MailUtil {

    /**
     * Sends the same request as moveMailsToFolder, but with a fixed folder name as the target
     * instead of one supplied by the caller.
     */
    public static void moveMailsToDefaultTarget(final MailActionCallback callback, String sourceFolderName, List<String> uids) {
        final CloudInstruction cloudInstruction = new CloudInstruction();
        cloudInstruction.addParam("target", "垃圾筒");
        cloudInstruction.addParam("fullName", sourceFolderName);
        // addParam is called once per uid under the same "uid" key; an empty list adds none.
        for (String uid: uids) {
            cloudInstruction.addParam("uid", uid);
        }
        cloudInstruction.setCallback(createMailOperationCallback(callback, uids));
        Cloud.getInstance().request(MailContract.messageMoveUrl, cloudInstruction);
    }

    /**
     * Wraps the caller's MailActionCallback so each outcome comes back with the uid list the
     * request was built from.
     */
    private static AsyncTaskRunnerCallback createMailOperationCallback(final MailActionCallback callback, final List<String> uids) {
        return new AsyncTaskRunnerCallback() {
            @Override
            public void onError(final String message) {
                // A failure whose message contains this marker text goes to onMoveFailed instead
                // of being shown as a toast.
                if (message.contains("直接刪除")) {
                    callback.onMoveFailed(uids, message);
                } else {
                    // Every other error is only shown to the user, and the callback hears nothing
                    // of it.
                    Utils.showToast(message);
                }
            }

            @Override
            public void onSuccess(final String entity) {
                callback.onOperationSucceeded(uids);
            }

            @Override
            public void onResponse(final Response response) {
                // Passes each response on as a general state change without reading it.
                callback.onMailStateChanged();
            }
        };
    }

    public static void fetchBlockImageSetting() {
        CloudInstruction cloudInstruction = new CloudInstruction();
        cloudInstruction.setCallback(createBlockImageSettingCallback());
        Cloud.getInstance().request(MailContract.setupEnvUrl, cloudInstruction);
    }

    /**
     * Only a successful response updates the stored flag that isBlockImageEnabled reads; this
     * callback overrides nothing else.
     */
    private static AsyncTaskRunnerCallback createBlockImageSettingCallback() {
        return new AsyncTaskRunnerCallback() {
            @Override
            public void onSuccess(final String entity) {
                Prefers.put("enableBlockImage", Json.getBoolean(entity, "enableBlockImage"));
            }
        };
    }

    public static String getInboxFolderName() {
        // Falls back to "INBOX" until a folder name has been stored.
        return Prefers.getString("inboxFolderName", "INBOX");
    }

    public static Pair<String, String> parseAddress(final String text) {
        // "User's name (User's Company)" <user@mail.example>
        String content = text.replace("\"", "").replace("'", "").replace(" ", "");
        if (content.indexOf("<") > 0) {
            int end = content.indexOf(">", content.indexOf("<"));
            return new Pair(content.substring(0, content.indexOf("<")), content.substring(content.indexOf("<") + 1, end < 0 ? content.length() : end));
        } else if (content.contains("@")) {
            content = content.replace("<", "").replace(">", "");
            return new Pair(content.substring(0, content.indexOf("@")), content);
        } else {
            return new Pair(content, content);
        }
    }

    public static boolean isMailCollapseEnabled() {
        return Prefers.getBoolean("setting_mail_collapse");
    }

    static boolean isMailFeatureEnabled() {
        return Product.isPlainTextOnlyEdition() || Product.isMailFeatureEdition();
    }

    static boolean isBlockImageEnabled() {
        return Prefers.getBoolean("enableBlockImage");
    }

    static boolean isPlainTextViewEnabled() {
        // The plain-text-only edition forces plain text whatever the stored preference says.
        return Product.isPlainTextOnlyEdition() || Prefers.getBoolean("enablePlainTextView");
    }

    /**
     * Uses the same uid handling and callback as the move calls, and the read flag applies to
     * every uid in the list.
     */
    public static void markMailsReadState(final MailActionCallback callback, final String fullName, final List<String> uids, final boolean read) {
        final CloudInstruction cloudInstruction = new CloudInstruction();
        cloudInstruction.addParam("fullName", fullName);
        cloudInstruction.addBooleanParam("read", read);
        for (String uid: uids) {
            cloudInstruction.addParam("uid", uid);
        }
        // timeout 設為 30 分鐘
        cloudInstruction.setTimeout(30 * 60 * 1000);
        cloudInstruction.setCallback(createMailOperationCallback(callback, uids));
        Cloud.getInstance().request(MailContract.messageReadUrl, cloudInstruction);
    }

    public static void moveMailsToFolder(final MailActionCallback callback, String targetFolderName, String sourceFolderName, List<String> uids) {
        final CloudInstruction cloudInstruction = new CloudInstruction();
        cloudInstruction.addParam("target", targetFolderName);
        cloudInstruction.addParam("fullName", sourceFolderName);
        for (String uid: uids) {
            cloudInstruction.addParam("uid", uid);
        }
        cloudInstruction.setCallback(createMailOperationCallback(callback, uids));
        Cloud.getInstance().request(MailContract.messageMoveUrl, cloudInstruction);
    }

    /**
     * When in-app mail is enabled, the app's own editor opens; otherwise the address goes to
     * IntentUtil.sendEmail.
     */
    public static void composeMailToContact(final ContactPerson person) {
        final boolean mailEnabled = Prefers.isMailEnabled();
        final String address = person.getEmail();
        if (mailEnabled) {
            composeMailToAddress(address);
        } else {
            IntentUtil.sendEmail(address);
        }
    }

    public static void composeMailToAddress(final String address) {
        final MailBean mailBean = new MailBean();
        mailBean.setTo(address);
        mailBean.setStatus(0);
        MailWriteActivity.startMailEditorFromApp(mailBean);
    }

    /**
     * Single-mail variant of markMailsReadState that always marks the mail read and sets no
     * callback. It keeps the same 1,800,000 ms timeout.
     */
    public static void markMailRead(final String fullName, final String uid) {
        final CloudInstruction cloudInstruction = new CloudInstruction();
        cloudInstruction.addParam("fullName", fullName);
        cloudInstruction.addBooleanParam("read", true);
        cloudInstruction.addParam("uid", uid);
        cloudInstruction.setTimeout(30 * 60 * 1000);
        Cloud.getInstance().request(MailContract.messageReadUrl, cloudInstruction);
    }

}
