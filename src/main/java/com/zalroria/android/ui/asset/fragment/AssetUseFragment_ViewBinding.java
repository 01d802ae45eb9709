/*
 * Binds AssetUseFragment's views and click handlers in the ButterKnife style. The constructor
 * looks up each required view in the source view and assigns it to the fragment's field. It then
 * attaches debouncing click listeners that call onType, onName, onDate or onQuery. The start and
 * end fields share onDate, and the clicked view is passed in as a TextView. unbind reverses all of
 * this: it clears the fragment fields, removes every listener and marks the binding as used, so a
 * second call throws.
 */
package com.zalroria.android.ui.asset.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalroria.android.cmu.R;
import com.github.androidprogresslayout.ProgressLayout;

public class AssetUseFragment_ViewBinding implements Unbinder {
    /**
     * A null value here means unbind has already run.
     */
    private AssetUseFragment target;

    /**
     * These view references are kept so unbind can still detach the listeners after the fragment's
     * fields have been nulled. queryView has no matching fragment field.
     */
    private View typeView;
    private View nameView;
    private View startView;
    private View endView;
    private View queryView;

    @UiThread
    public AssetUseFragment_ViewBinding(final AssetUseFragment target, View source) {
        this.target = target;

        View view;
        // findRequired* fails with an exception naming the given field or method when the id is
        // missing from the layout. A layout change that drops one of these ids breaks binding at
        // construction.
        target.mProgressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'mProgressLayout'", ProgressLayout.class);
        view = Utils.findRequiredView(source, R.id.type, "field 'mType' and method 'onType'");
        target.mType = Utils.castView(view, R.id.type, "field 'mType'", TextView.class);
        typeView = view;
        // The debouncing listener filters rapid repeated taps before it reaches the fragment
        // handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onType();
            }
        });
        view = Utils.findRequiredView(source, R.id.name, "field 'mName' and method 'onName'");
        target.mName = Utils.castView(view, R.id.name, "field 'mName'", TextView.class);
        nameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onName();
            }
        });
        view = Utils.findRequiredView(source, androidx.legacy.v4.R.id.start, "field 'mStart' and method 'onDate'");
        target.mStart = Utils.castView(view, androidx.legacy.v4.R.id.start, "field 'mStart'", TextView.class);
        startView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The clicked view is cast to TextView, so onDate knows whether the start or the
                // end field was tapped.
                target.onDate(Utils.castParam(v, "doClick", 0, "onDate", 0, TextView.class));
            }
        });
        view = Utils.findRequiredView(source, androidx.legacy.v4.R.id.end, "field 'mEnd' and method 'onDate'");
        target.mEnd = Utils.castView(view, androidx.legacy.v4.R.id.end, "field 'mEnd'", TextView.class);
        endView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onDate(Utils.castParam(v, "doClick", 0, "onDate", 0, TextView.class));
            }
        });
        // Only the click is bound here; the query button has no field in the fragment.
        view = Utils.findRequiredView(source, R.id.query, "method 'onQuery'");
        queryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onQuery();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local first, because this.target is cleared before the
        // fragment fields are reset.
        AssetUseFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the target before anything else means any later call to unbind fails the null
        // check above.
        this.target = null;

        target.mProgressLayout = null;
        target.mType = null;
        target.mName = null;
        target.mStart = null;
        target.mEnd = null;

        // Removing the listeners drops the anonymous classes, each of which holds a reference to
        // the fragment.
        typeView.setOnClickListener(null);
        typeView = null;
        nameView.setOnClickListener(null);
        nameView = null;
        startView.setOnClickListener(null);
        startView = null;
        endView.setOnClickListener(null);
        endView = null;
        queryView.setOnClickListener(null);
        queryView = null;
    }
}
