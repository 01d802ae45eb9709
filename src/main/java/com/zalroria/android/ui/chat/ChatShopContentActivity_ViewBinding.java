/*
 * Fills the pack page's view fields from the root view by id and routes clicks on the action view
 * to onAction. Each lookup throws, quoting its description, if the id is missing or the view is of
 * another type.
 */
package com.zalroria.android.ui.chat;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.base.BaseActivity_ViewBinding;
import com.github.androidprogresslayout.ProgressLayout;

public class ChatShopContentActivity_ViewBinding extends BaseActivity_ViewBinding {
    private ChatShopContentActivity target;

    private View actionView;

    @UiThread
    public ChatShopContentActivity_ViewBinding(ChatShopContentActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mProgressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'mProgressLayout'", ProgressLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mImage = Utils.findRequiredViewAsType(source, androidx.biometric.R.id.image, "field 'mImage'", ImageView.class);
        target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
        target.mAuthor = Utils.findRequiredViewAsType(source, R.id.author, "field 'mAuthor'", TextView.class);

        // The action view is found once and used twice: it is cast into mAction and given the
        // click listener. The cast checks that the view is a TextView.
        actionView = Utils.findRequiredView(source, R.id.action, "field 'mAction' and method 'onAction'");
        target.mAction = Utils.castView(actionView, R.id.action, "field 'mAction'", TextView.class);
        // Debouncing drops a second tap posted before the first is handled, so one double tap does
        // not run onAction twice.
        actionView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onAction();
            }
        });
    }
}
