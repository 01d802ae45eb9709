/*
 * Connects the task edit layout to TaskEditActivity: it finds each view by id, assigns it to the
 * activity's field, and routes touch and click events to the activity's handler methods. Each
 * lookup goes through ButterKnife's required-view helpers, which fail with the given field and
 * method description when the id is missing or has the wrong type. Clicks use ButterKnife's
 * DebouncingOnClickListener, which drops a second click that arrives before the first one has been
 * handled. The super call binds whatever the base activity needs before these views are bound.
 */
package com.zalroria.android.ui.task;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.base.BaseActivity_ViewBinding;

public class TaskEditActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * The activity that receives the views and events.
     */
    private TaskEditActivity target;

    /**
     * References kept to the views that carry a listener.
     */
    private View subjectView;
    private View contentView;
    private View targetRowView;

    private View bottomView;
    private View typeRowView;
    private View priorityRowView;
    private View statusRowView;
    private View endRowView;

    @SuppressLint("ClickableViewAccessibility")
    @UiThread
    public TaskEditActivity_ViewBinding(TaskEditActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // This view is both stored in a field and given a listener, so it is looked up once and
        // then cast, instead of being fetched twice.
        view = Utils.findRequiredView(source, R.id.subject, "field 'mSubject' and method 'onTouch'");
        target.mSubject = Utils.castView(
                view, R.id.subject, "field 'mSubject'", EditText.class);
        subjectView = view;
        // Forwards only the MotionEvent, and returns the activity's answer (always false there),
        // so the text field still receives the touch.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View p1, MotionEvent p2) {
                return target.onTouch(p2);
            }
        });

        view = Utils.findRequiredView(source, R.id.content, "field 'mContent' and method 'onTouch'");
        target.mContent = Utils.castView(
                view, R.id.content, "field 'mContent'", EditText.class);
        contentView = view;
        // Same forwarding as the subject field, so touching either text field can hide the bottom
        // menu.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View p1, MotionEvent p2) {
                return target.onTouch(p2);
            }
        });

        target.mAttach = Utils.findRequiredViewAsType(
                source, R.id.attach, "field 'mAttach'", RecyclerView.class);

        target.mType = Utils.findRequiredViewAsType(
                source, R.id.type, "field 'mType'", TextView.class);

        target.mPriority = Utils.findRequiredViewAsType(
                source, R.id.priority, "field 'mPriority'", TextView.class);

        target.mStatus = Utils.findRequiredViewAsType(
                source, R.id.status, "field 'mStatus'", TextView.class);

        target.mEnd = Utils.findRequiredViewAsType(
                source, R.id.end, "field 'mEnd'", TextView.class);

        target.mTarget = Utils.findRequiredViewAsType(
                source, R.id.target, "field 'mTarget'", TextView.class);

        // The target row is both a field and a click source, opening the contact picker.
        view = Utils.findRequiredView(source, R.id.target_row, "field 'mTargetRow' and method 'onTarget'");
        target.mTargetRow = Utils.castView(
                view, R.id.target_row, "field 'mTargetRow'", TableRow.class);
        targetRowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p1) {
                target.onTarget();
            }
        });

        target.mMenu = Utils.findRequiredViewAsType(
                source, R.id.menu, "field 'mMenu'", LinearLayout.class);

        // The bottom view is not stored in a field, only wired to its handler.
        view = Utils.findRequiredView(source, R.id.bottom, "method 'onBottom'");
        bottomView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p1) {
                target.onBottom();
            }
        });

        // The row view is passed on so onType, and later applyOption, can tell which row opened
        // the dialog.
        view = Utils.findRequiredView(source, R.id.type_row, "method 'onType'");
        typeRowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p1) {
                target.onType(p1);
            }
        });

        view = Utils.findRequiredView(source, R.id.priority_row, "method 'onPriority'");
        priorityRowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p1) {
                target.onPriority(p1);
            }
        });

        view = Utils.findRequiredView(source, R.id.status_row, "method 'onStatus'");
        statusRowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p1) {
                target.onStatus(p1);
            }
        });

        // The deadline row takes no argument and opens the date and time pickers.
        view = Utils.findRequiredView(source, R.id.end_row, "method 'onEnd'");
        endRowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p1) {
                target.onEnd();
            }
        });
    }
}
