/*
 * Butterknife binding for TrainingContentActivity. The constructor looks up each annotated view in
 * the source view and assigns it to the activity's field. It also attaches click listeners that
 * forward to the activity's handlers, and unbind undoes all of it. Every lookup is required, so a
 * layout missing one of these ids fails at binding time instead of leaving a null field. The
 * constructor runs on the UI thread, and unbind may run only once.
 */
package com.zalroria.android.ui.training;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.base.BaseActivity_ViewBinding;
import com.github.androidprogresslayout.ProgressLayout;

public class TrainingContentActivity_ViewBinding extends BaseActivity_ViewBinding {

    /**
     * Cleared by unbind; a null value marks the binding as already released.
     */
    private TrainingContentActivity target;

    /**
     * These seven views are held so unbind can remove their click listeners; total, agent, self
     * and cancel are also activity fields, while base, branch and lesson are headers bound only
     * for clicks.
     */
    private View totalView;

    private View agentView;

    private View selfView;

    private View cancelView;

    private View baseView;

    private View branchView;

    private View lessonView;

    @UiThread
    public TrainingContentActivity_ViewBinding(TrainingContentActivity target, View source) {
        // The base class binds its own views before this class fills the training fields.
        super(target, source);

        this.target = target;

        View view;
        // Each required lookup throws if the id is missing or the view has another type, naming
        // the field in the message.
        target.mProgressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'mProgressLayout'", ProgressLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mBaseLayout = Utils.findRequiredViewAsType(source, R.id.base_layout, "field 'mBaseLayout'", ViewGroup.class);
        target.mClassName = Utils.findRequiredViewAsType(source, R.id.class_name, "field 'mClassName'", TextView.class);
        target.mPublishName = Utils.findRequiredViewAsType(source, R.id.publish_name, "field 'mPublishName'", TextView.class);
        target.mPublishDept = Utils.findRequiredViewAsType(source, R.id.publish_dept, "field 'mPublishDept'", TextView.class);
        target.mSubDept = Utils.findRequiredViewAsType(source, R.id.sub_dept, "field 'mSubDept'", TextView.class);
        target.mTeachTime = Utils.findRequiredViewAsType(source, R.id.teach_time, "field 'mTeachTime'", TextView.class);
        target.mGovCertify = Utils.findRequiredViewAsType(source, R.id.gov_certify, "field 'mGovCertify'", TextView.class);
        target.mPurpose = Utils.findRequiredViewAsType(source, R.id.purpose, "field 'mPurpose'", TextView.class);
        target.mOutline = Utils.findRequiredViewAsType(source, org.altbeacon.beacon.R.id.outline, "field 'mOutline'", TextView.class);
        target.mFile2 = Utils.findRequiredViewAsType(source, R.id.file_2, "field 'mFile2'", TextView.class);
        target.mBranchLayout = Utils.findRequiredViewAsType(source, R.id.branch_layout, "field 'mBranchLayout'", ViewGroup.class);
        target.mBranchName = Utils.findRequiredViewAsType(source, R.id.branch_name, "field 'mBranchName'", TextView.class);
        target.mClassRoom = Utils.findRequiredViewAsType(source, R.id.class_room, "field 'mClassRoom'", TextView.class);
        target.mClassDate = Utils.findRequiredViewAsType(source, R.id.class_date, "field 'mClassDate'", TextView.class);
        target.mApplyDate = Utils.findRequiredViewAsType(source, R.id.apply_date, "field 'mApplyDate'", TextView.class);
        target.mQuota = Utils.findRequiredViewAsType(source, R.id.quota, "field 'mQuota'", TextView.class);
        // Total is both a field and a click target, so it is found once as a plain View, cast for
        // the field, and that same view gets the listener.
        view = Utils.findRequiredView(source, R.id.total, "field 'mTotal' and method 'onTotal'");
        target.mTotal = Utils.castView(view, R.id.total, "field 'mTotal'", TextView.class);
        totalView = view;
        // Debouncing listeners ignore any further debounced click, on this or another view, until
        // the main thread handles its next message, so a double tap calls onTotal once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTotal();
            }
        });
        target.mQualified = Utils.findRequiredViewAsType(source, R.id.qualified, "field 'mQualified'", TextView.class);
        target.mNote = Utils.findRequiredViewAsType(source, R.id.note, "field 'mNote'", TextView.class);
        view = Utils.findRequiredView(source, R.id.agent, "field 'mAgent' and method 'onApply'");
        target.mAgent = Utils.castView(view, R.id.agent, "field 'mAgent'", Button.class);
        agentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Agent and self share onApply and pass the clicked view, which onApply uses to
                // read the label and tell the two buttons apart.
                target.onApply(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.self, "field 'mSelf' and method 'onApply'");
        target.mSelf = Utils.castView(view, R.id.self, "field 'mSelf'", Button.class);
        selfView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onApply(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cancel, "field 'mCancel' and method 'onCancel'");
        target.mCancel = Utils.castView(view, R.id.cancel, "field 'mCancel'", Button.class);
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCancel();
            }
        });
        // The section headers have no field; castParam checks that the clicked view is a TextView
        // before onBase, onBranch or onLesson receives it.
        view = Utils.findRequiredView(source, R.id.base, "method 'onBase'");
        baseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBase((TextView) Utils.castParam(p0, "doClick", 0, "onBase", 0, TextView.class));
            }
        });
        view = Utils.findRequiredView(source, R.id.branch, "method 'onBranch'");
        branchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBranch((TextView) Utils.castParam(p0, "doClick", 0, "onBranch", 0, TextView.class));
            }
        });
        view = Utils.findRequiredView(source, R.id.lesson, "method 'onLesson'");
        lessonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLesson((TextView) Utils.castParam(p0, "doClick", 0, "onLesson", 0, TextView.class));
            }
        });
    }

    @Override
    public void unbind() {
        TrainingContentActivity target = this.target;
        // A second unbind throws instead of touching released views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The activity's fields are nulled first so the activity no longer holds the views.
        target.mProgressLayout = null;
        target.mRecyclerView = null;
        target.mBaseLayout = null;
        target.mClassName = null;
        target.mPublishName = null;
        target.mPublishDept = null;
        target.mSubDept = null;
        target.mTeachTime = null;
        target.mGovCertify = null;
        target.mPurpose = null;
        target.mOutline = null;
        target.mFile2 = null;
        target.mBranchLayout = null;
        target.mBranchName = null;
        target.mClassRoom = null;
        target.mClassDate = null;
        target.mApplyDate = null;
        target.mQuota = null;
        target.mTotal = null;
        target.mQualified = null;
        target.mNote = null;
        target.mAgent = null;
        target.mSelf = null;
        target.mCancel = null;

        // Removing the listeners stops the views from holding the activity through the captured
        // target.
        totalView.setOnClickListener(null);
        totalView = null;
        agentView.setOnClickListener(null);
        agentView = null;
        selfView.setOnClickListener(null);
        selfView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
        baseView.setOnClickListener(null);
        baseView = null;
        branchView.setOnClickListener(null);
        branchView = null;
        lessonView.setOnClickListener(null);
        lessonView = null;

        // The base bindings are released last, after this class's own.
        super.unbind();
    }
}
