/*
 * Shows one text chat message in a list row and lets the user act on it. bindDetails fills in the
 * text, shows the mark icon only for marked messages and turns links in the text into clickable
 * spans. A tap flips the message's mark and asks the adapter to redraw the row, which runs
 * bindDetails again. A long press opens a menu to share or copy the message text.
 */
package com.zalroria.android.ui.ras.holder;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.text.util.Linkify;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ShareCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.zalroria.android.App;
import com.zalroria.android.Product;
import com.zalroria.android.cmu.R;
import com.zalroria.android.custom.ui.BetterLinkMovementMethod;
import com.zalroria.android.ui.ras.adapter.MessageAdapter;
import com.zalroria.android.utils.Utils;

public class TextHolder extends MessageHolder {

    @BindView(com.zalroria.android.cmu.R.id.mark)
    ImageView mark;
    @BindView(androidx.media.R.id.text)
    TextView text;

    private void copyMessageToClipboard() {
        ClipboardManager clipboard = (ClipboardManager) App.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip label is the product name. The copied content is the message text as stored,
        // not the text view's linkified contents.
        clipboard.setPrimaryClip(ClipData.newPlainText(Product.getName(), message.getChatMessage()));
        Utils.showToast(R.string.chat_message_copy);
    }

    private void applyLinkMovement(DialogInterface dialog) {
        BetterLinkMovementMethod.linkify(Linkify.ALL, text);
    }

    private void clearLinkMovement(DialogInterface dialog) {
        BetterLinkMovementMethod.getInstance().unlink(text);
    }

    /**
     * Positions follow the order of the select_ras_text array: 0 shares, 1 copies, and any other
     * position does nothing.
     */
    private void onMenuItemSelected(MaterialDialog dialog, View itemView, int itemPosition, CharSequence itemString) {
        switch (itemPosition) {
            case 0:
                shareMessageText();
                break;
            case 1:
                copyMessageToClipboard();
                break;
        }
    }

    private void shareMessageText() {
        ShareCompat.IntentBuilder.from(App.getForegroundActivity()).setType("text/plain").setText(message.getChatMessage()).startChooser();
    }

    /**
     * Links are removed from the text when the menu appears and added back when it is dismissed,
     * whichever item, if any, was chosen.
     */
    private void showMessageMenu() {
        new MaterialDialog.Builder(App.getForegroundActivity())
                .items(R.array.select_ras_text)
                .showListener(dialog -> clearLinkMovement(dialog))
                .dismissListener(dialog -> applyLinkMovement(dialog))
                .itemsCallback((dialog, itemView, itemPosition, itemString) -> onMenuItemSelected(dialog, itemView, itemPosition, itemString)).show();
    }

    @Override
    protected void bindDetails() {
        text.setText(message.getChatMessage());
        mark.setVisibility(message.isMarked() ? View.VISIBLE : View.GONE);
        BetterLinkMovementMethod.linkify(Linkify.ALL, text);
    }

    public TextHolder(View itemView, MessageAdapter adapter) {
        super(itemView, adapter);
        ButterKnife.bind(this, itemView);
    }

    @OnClick(androidx.media.R.id.text)
    public void onClick() {
        message.setMark(!message.isMarked());
        // Redrawing the row calls bindDetails, which updates the mark icon's visibility.
        adapter.notifyItemChanged(getLayoutPosition());
    }

    @OnLongClick(androidx.media.R.id.text)
    public boolean onLongClick() {
        showMessageMenu();
        // Returning true consumes the long press, so the tap handler does not also fire and toggle
        // the mark.
        return true;
    }
}
