/*
 * Connects QuestionVoteActivity to its layout. Each annotated field is looked up in the source
 * view and assigned, and clicks on the start, end, add, select and done views are routed to the
 * matching activity methods. Required lookups report a missing or mistyped id using the
 * description strings passed with them. The view fields keep the click targets reachable after
 * construction.
 */
package com.zalroria.android.ui.question;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.base.BaseActivity_ViewBinding;
import com.ismaeltoe.FlowLayout;

public class QuestionVoteActivity_ViewBinding extends BaseActivity_ViewBinding {
    private QuestionVoteActivity target;
    private View viewStart;
    private View viewEnd;
    private View viewAdd;
    private View viewSelect;
    private View viewDone;

    @UiThread
    public QuestionVoteActivity_ViewBinding(QuestionVoteActivity target, View source) {
        // Lets the base binding set up its own fields first.
        super(target, source);

        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mSubject = Utils.findRequiredViewAsType(source, R.id.subject, "field 'mSubject'", EditText.class);
        target.mTarget = Utils.findRequiredViewAsType(source, R.id.target, "field 'mTarget'", FlowLayout.class);

        View temp;

        // The start view is both a field and a click target, so it is found once, cast for the
        // field, and given the listener.
        temp = Utils.findRequiredView(source, R.id.start, "field 'mStart' and method 'onStart'");
        target.mStart = Utils.castView(temp, R.id.start, "field 'mStart'", TextView.class);
        viewStart = temp;
        // DebouncingOnClickListener ignores a click that follows another too quickly, so a double
        // tap opens the picker only once.
        temp.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                // The clicked view is cast to TextView because onStart takes the view that
                // receives the chosen time.
                target.onStart(Utils.castParam(source, "doClick", 0, "onStart", 0, TextView.class));
            }
        });

        temp = Utils.findRequiredView(source, R.id.end, "field 'mEnd' and method 'onEnd'");
        target.mEnd = Utils.castView(temp, R.id.end, "field 'mEnd'", TextView.class);
        viewEnd = temp;
        temp.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onEnd(Utils.castParam(source, "doClick", 0, "onEnd", 0, TextView.class));
            }
        });

        target.mPhone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'mPhone'", EditText.class);
        target.mLimit = Utils.findRequiredViewAsType(source, R.id.limit, "field 'mLimit'", EditText.class);

        // These views have no field, only a click handler, so they are looked up by id alone.
        viewAdd = Utils.findRequiredView(source, R.id.add, "method 'onAdd'");
        viewAdd.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onAdd();
            }
        });
        viewSelect = Utils.findRequiredView(source, R.id.select, "method 'onSelect'");
        viewSelect.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onSelect();
            }
        });
        viewDone = Utils.findRequiredView(source, R.id.done, "method 'onDone'");
        // Each tap on done goes through onDone's validation before any request is sent.
        viewDone.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onDone();
            }
        });
    }
}
