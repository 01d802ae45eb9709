/*
 * Shows a plain text chat message with auto-detected links and an optional quoted reply.
 * bindPayload fills the reply strip, passes the adapter's member names to the text view, sets the
 * message and linkifies it. A long press opens a dialog of the message's actions; share and copy
 * are handled here, and every other label goes to handleMenuAction. The dialog linkifies the text
 * again when shown and clears the link highlight when dismissed. In select mode taps only toggle
 * the selection check; outside it, a tap on the reply scrolls to the quoted message.
 */
package com.zalroria.android.ui.chat.holder;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.text.util.Linkify;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ShareCompat;
import androidx.media.R;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.zalroria.android.App;
import com.zalroria.android.Product;
import com.zalroria.android.custom.ui.BetterLinkMovementMethod;
import com.zalroria.android.custom.ui.CircleImageView;
import com.zalroria.android.custom.ui.autolink.AutoLinkTextView;
import com.zalroria.android.ui.chat.adapter.ChatContentAdapter;
import com.zalroria.android.ui.chat.model.ChatMessage;
import com.zalroria.android.ui.chat.model.ChatPayload;
import com.zalroria.android.ui.chat.model.ChatUser;
import com.zalroria.android.utils.ImageUtil;
import com.zalroria.android.utils.ResUtil;
import com.zalroria.android.utils.Utils;

public class TextHolder extends MessageHolder {

    @BindView(com.zalroria.android.cmu.R.id.reply_layout)
    RelativeLayout replyLayout;
    @BindView(com.zalroria.android.cmu.R.id.reply_head)
    CircleImageView replyHead;
    @BindView(com.zalroria.android.cmu.R.id.reply_image)
    ImageView replyImage;
    @BindView(com.zalroria.android.cmu.R.id.reply_name)
    TextView replyName;
    @BindView(com.zalroria.android.cmu.R.id.reply_text)
    TextView replyText;
    @BindView(com.zalroria.android.cmu.R.id.reply_line)
    View replyLine;

    @BindView(R.id.text)
    AutoLinkTextView text;

    /**
     * Dismiss listener for the action dialog: clears any link highlight left on the text.
     */
    private void resetLinkMovement(DialogInterface dialog) {
        BetterLinkMovementMethod.getInstance().removeHighlight(text);
    }

    /**
     * Show listener for the action dialog: runs the same linkify that bindPayload does.
     */
    private void enableLinks(DialogInterface dialog) {
        BetterLinkMovementMethod.linkify(Linkify.ALL, text);
    }

    /**
     * Visibility of the line, layout and thumbnail is set on every bind, so a row bound earlier to
     * a message with a reply is reset.
     */
    private void bindReply(ChatPayload payload) {
        replyText.setText(payload.getDisplayText());
        replyName.setText(payload.getReferFromName());
        replyLine.setVisibility(payload.hasReferFrom() ? View.VISIBLE : View.GONE);
        replyLayout.setVisibility(payload.hasReferFrom() ? View.VISIBLE : View.GONE);
        replyImage.setVisibility(payload.isReferImage() ? View.VISIBLE : View.GONE);

        // The line's width depends on this message's own text, not on the quoted text.
        if (payload.hasReferFrom()) {
            updateReplyLine(payload.getChatMessage());
        }
        if (payload.hasReferFrom()) {
            ChatUser.loadAvatar(replyHead, payload.getReferFrom());
        }
        if (payload.isReferImage()) {
            ImageUtil.loadImageNoPlaceholder(replyImage, payload.getReferImagePath());
        }
    }

    /**
     * Anchors both edges of the reply line to the message text when its first line is long, and to
     * the reply layout otherwise. Calling addRule again with the same verb replaces the earlier
     * anchor, so rebinding switches cleanly between the two.
     */
    private void updateReplyLine(String msg) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) replyLine.getLayoutParams();
        params.addRule(RelativeLayout.ALIGN_START, isLongText(msg) ? R.id.text : com.zalroria.android.cmu.R.id.reply_layout);
        params.addRule(RelativeLayout.ALIGN_END, isLongText(msg) ? R.id.text : com.zalroria.android.cmu.R.id.reply_layout);
        replyLine.setLayoutParams(params);
    }

    // Whether the first line of the message is longer than nine characters
    private boolean isLongText(String msg) {
        // Only the first line counts: for "hello world" followed by a newline and "hi" the length
        // is 11, so the result is true; for "ok" followed by a long second line it is 2, so false.
        int len = msg.contains("\n")
                ? msg.split("\n")[0].length()
                : msg.length();

        return len > 9;
    }

    /**
     * Opens the system share chooser over the foreground activity, with the message body as plain
     * text.
     */
    private void shareText(ChatMessage message) {
        ShareCompat.IntentBuilder.from(App.getForegroundActivity())
                .setType("text/plain")
                .setText(message.getPayload().getChatMessage())
                .startChooser();
    }

    private void copyText(ChatMessage message) {
        // Copies the message body with the app name as the clip label, then confirms with a toast.
        ClipboardManager clipboard = (ClipboardManager) App.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText(Product.getAppName(), message.getPayload().getChatMessage());
        clipboard.setPrimaryClip(clip);
        Utils.showToast(com.zalroria.android.cmu.R.string.chat_message_copy);
    }

    /**
     * Compares the tapped label with the localized share and copy strings, so labels from
     * getActions must match those resources exactly. Any other label goes to handleMenuAction.
     */
    private void handleAction(ChatMessage message, CharSequence text) {
        if (text.equals(ResUtil.getString(com.zalroria.android.cmu.R.string.chat_message_action_share))) {
            shareText(message);
        } else if (text.equals(ResUtil.getString(com.zalroria.android.cmu.R.string.chat_message_action_copy))) {
            copyText(message);
        } else {
            handleMenuAction(message, text);
        }
    }

    /**
     * Dialog item callback; the action is chosen by the tapped label alone.
     */
    private void onActionSelected(ChatMessage message, MaterialDialog dialog, View view, int position, CharSequence text) {
        handleAction(message, text);
    }

    @Override
    protected void bindPayload(ChatPayload payload) {
        bindReply(payload);
        text.setNames(adapter.getMemberNames());
        text.setText(payload.getChatMessage());
        // Linkify runs after setText so that links are found in the new message.
        BetterLinkMovementMethod.linkify(Linkify.ALL, text);
    }

    @Override
    void showActionDialog(ChatMessage message) {
        // The items are the message's own action labels, and handleAction matches them by text, so
        // their order here does not matter.
        new MaterialDialog.Builder(App.getForegroundActivity())
                .items(message.getActions())
                .itemsCallback((dialog, view, position, text) -> onActionSelected(message, dialog, view, position, text))
                .dismissListener(d -> resetLinkMovement(d))
                .showListener(d -> enableLinks(d))
                .show();
    }

    @OnClick({R.id.text, com.zalroria.android.cmu.R.id.text_frame})
    public void onClick() {
        // Outside select mode this handler has no effect.
        if (isSelectMode()) {
            check.performClick();
        }
    }

    @OnLongClick({com.zalroria.android.cmu.R.id.reply_layout, R.id.text, com.zalroria.android.cmu.R.id.text_frame})
    public boolean onLongClick() {
        // In select mode the long press is not consumed and no dialog opens.
        if (isSelectMode()) {
            return false;
        }
        showActionDialog(message);
        return true;
    }

    @OnClick(com.zalroria.android.cmu.R.id.reply_layout)
    public void onReply() {
        // Select mode only toggles the check; otherwise the list scrolls to the message that the
        // reply refers to by its cid.
        if (isSelectMode()) {
            check.performClick();
        } else {
            adapter.scrollToMessage(message.getPayload().getReferCid());
        }
    }

    public TextHolder(View itemView, ChatContentAdapter adapter) {
        super(itemView, adapter);

        ButterKnife.bind(this, itemView);
    }
}
