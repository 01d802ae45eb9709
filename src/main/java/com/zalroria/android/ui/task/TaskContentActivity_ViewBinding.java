/*
 * Copies the views of the task content layout into TaskContentActivity's fields and makes the
 * action view call onAction. Every lookup is required, so a layout missing any of these ids fails
 * while binding instead of leaving a null field. The action view is not stored on the target; only
 * this binding keeps it, in actionView.
 */
package com.zalroria.android.ui.task;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.base.BaseActivity_ViewBinding;
import com.github.androidprogresslayout.ProgressLayout;

public class TaskContentActivity_ViewBinding extends BaseActivity_ViewBinding
{
    private TaskContentActivity target;

    @UiThread
    public TaskContentActivity_ViewBinding(final TaskContentActivity target, View source)
    {
        super(target, source);
        this.target = target;
        target.mProgressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'mProgressLayout'",
        		ProgressLayout.class);
        target.mSubject = Utils.findRequiredViewAsType(source, R.id.subject, "field 'mSubject'",
        		TextView.class);
        target.mFrom = Utils.findRequiredViewAsType(source, R.id.from, "field 'mFrom'",
        		TextView.class);
        target.mSend = Utils.findRequiredViewAsType(source, R.id.send, "field 'mSend'",
        		TextView.class);
        target.mEnd = Utils.findRequiredViewAsType(source, androidx.legacy.v4.R.id.end, "field 'mEnd'",
        		TextView.class);
        // mDivider is a plain View, so no type cast is needed and findRequiredView is used
        // directly.
        target.mDivider = Utils.findRequiredView(source, R.id.divider, "field 'mDivider'");
        target.mContent = Utils.findRequiredViewAsType(source, androidx.biometric.R.id.content, "field 'mContent'",
        		TextView.class);
        target.mType = Utils.findRequiredViewAsType(source, R.id.type, "field 'mType'",
        		TextView.class);
        target.mPriority = Utils.findRequiredViewAsType(source, R.id.priority, "field 'mPriority'",
        		TextView.class);
        target.mStatus = Utils.findRequiredViewAsType(source, R.id.status, "field 'mStatus'",
        		TextView.class);
        target.mBottom = Utils.findRequiredViewAsType(source, androidx.legacy.v4.R.id.bottom, "field 'mBottom'",
        		ViewGroup.class);
        target.mAttach = Utils.findRequiredViewAsType(source, R.id.attach, "field 'mAttach'",
        		RecyclerView.class);

        // The description names only the method because no target field holds this view.
        View action = Utils.findRequiredView(source, R.id.action, "method 'onAction'");
        this.actionView = action;

        // Debouncing drops clicks that come in quick succession, so a double tap normally opens
        // the link once.
        action.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View view)
            {
                target.onAction();
            }
        });
    }
    private View actionView;
}
