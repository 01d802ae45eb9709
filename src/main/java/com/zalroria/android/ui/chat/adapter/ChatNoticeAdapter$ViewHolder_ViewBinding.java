/*
 * Stores the text, sender and more-button views of an inflated notice row on the
 * ChatNoticeAdapter.ViewHolder and makes the more button call the holder's onMore. The button view
 * is kept in moreView so that unbind can release it along with the holder.
 */
package com.zalroria.android.ui.chat.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.media.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ChatNoticeAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ChatNoticeAdapter.ViewHolder holder;
    private View moreView;

    @UiThread
    public ChatNoticeAdapter$ViewHolder_ViewBinding(final ChatNoticeAdapter.ViewHolder holder, View view) {
        this.holder = holder;
        holder.text = Utils.findRequiredViewAsType(view, R.id.text, "field 'text'", TextView.class);
        holder.from = Utils.findRequiredViewAsType(view, com.zalroria.android.cmu.R.id.from, "field 'from'", TextView.class);
        View moreButtonView = Utils.findRequiredView(view, com.zalroria.android.cmu.R.id.more, "field 'more' and method 'onMore'");
        holder.more = Utils.castView(moreButtonView, com.zalroria.android.cmu.R.id.more, "field 'more'", ImageView.class);
        moreView = moreButtonView;
        // DebouncingOnClickListener ignores a tap that arrives while an earlier one is still being
        // handled, so rapid repeat taps on the button run onMore once.
        moreButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                holder.onMore();
            }
        });
    }

    @Override
    public void unbind() {
        holder = null;
        moreView = null;
    }
}
