/*
 * Binds the group change page's views: the member list, the head image, and the name field.
 * Tapping the head image opens the photo picker through onHead. Each lookup throws, quoting its
 * description, if the id is missing or the view is not of the expected type.
 */
package com.zalroria.android.ui.chat;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.base.BaseActivity_ViewBinding;

public class ChatTransferActivity_ViewBinding extends BaseActivity_ViewBinding {
    private ChatTransferActivity target;

    private View headView;

    @UiThread
    public ChatTransferActivity_ViewBinding(ChatTransferActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);

        // One lookup serves both the mHead field and the click handler. The debounced listener
        // drops a repeat tap posted before the first is handled.
        headView = Utils.findRequiredView(source, R.id.head, "field 'mHead' and method 'onHead'");
        target.mHead = Utils.castView(headView, R.id.head, "field 'mHead'", ImageView.class);
        headView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onHead();
            }
        });

        target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", EditText.class);
    }
}
