/*
 * Looks up the sticker shop's progress layout and recycler view by id and stores them in the
 * activity's fields. A missing id or a wrong view type makes the lookup throw, quoting the field
 * text.
 */
package com.zalroria.android.ui.chat;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.base.BaseActivity_ViewBinding;
import com.github.androidprogresslayout.ProgressLayout;

public class ChatShopActivity_ViewBinding extends BaseActivity_ViewBinding {
    private ChatShopActivity target;

    @UiThread
    public ChatShopActivity_ViewBinding(ChatShopActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mProgressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'mProgressLayout'", ProgressLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }
}
