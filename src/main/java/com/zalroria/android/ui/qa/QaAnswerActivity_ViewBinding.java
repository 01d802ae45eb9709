/*
 * Binds every view field of QaAnswerActivity by id, casting each to its declared class. A lookup
 * fails with the quoted field description when the view is missing or of the wrong type. The add
 * and send views are kept in fields and get debouncing click listeners, so a quick double tap
 * starts one file picker or one upload rather than two.
 */
package com.zalroria.android.ui.qa;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.base.BaseActivity_ViewBinding;

public class QaAnswerActivity_ViewBinding extends BaseActivity_ViewBinding {
    private QaAnswerActivity target;

    private View add;

    private View send;

    @UiThread
    public QaAnswerActivity_ViewBinding(QaAnswerActivity target, View source) {
        super(target, source);
        this.target = target;

        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mNestedScrollView'", NestedScrollView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mAttach = Utils.findRequiredViewAsType(source, R.id.attach, "field 'mAttach'", RecyclerView.class);
        target.mFiles = Utils.findRequiredViewAsType(source, R.id.files, "field 'mFiles'", RecyclerView.class);
        target.mReply = Utils.findRequiredViewAsType(source, R.id.reply, "field 'mReply'", EditText.class);
        target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
        target.mDate = Utils.findRequiredViewAsType(source, R.id.date, "field 'mDate'", TextView.class);
        // mContent is bound through the androidx.biometric R class id, matching the @BindView on
        // the activity, so both must change together.
        target.mContent = Utils.findRequiredViewAsType(source, androidx.biometric.R.id.content, "field 'mContent'", TextView.class);
        target.mCount = Utils.findRequiredViewAsType(source, R.id.count, "field 'mCount'", TextView.class);
        View view;
        // The local view variable is reused for add and send; each listener calls into the
        // activity through target rather than through the variable.
        view = Utils.findRequiredView(source, androidx.appcompat.R.id.add, "method 'onAdd'");
        add = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onAdd();
            }
        });
        // Like add, send is only a click target on the activity, so its lookup names just the
        // method.
        view = Utils.findRequiredView(source, R.id.send, "method 'onSend'");
        send = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onSend();
            }
        });
    }
}
