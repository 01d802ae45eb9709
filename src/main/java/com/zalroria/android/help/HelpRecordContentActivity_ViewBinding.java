/*
 * Assigns HelpRecordContentActivity's views to its fields and sends taps on the attachment image
 * to onAttach and taps on the map container to onMapLayout. Each lookup is required, so a missing
 * id fails during binding rather than when the activity first uses the view.
 */
package com.zalroria.android.help;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.base.BaseActivity_ViewBinding;
import com.github.androidprogresslayout.ProgressLayout;

public class HelpRecordContentActivity_ViewBinding extends BaseActivity_ViewBinding {
    private HelpRecordContentActivity target;

    private View attachView;

    private View mapLayoutView;

    @UiThread
    public HelpRecordContentActivity_ViewBinding(HelpRecordContentActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mProgressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'mProgressLayout'", ProgressLayout.class);
        target.mAddress = Utils.findRequiredViewAsType(source, R.id.address, "field 'mAddress'", TextView.class);
        target.mContent = Utils.findRequiredViewAsType(source, androidx.biometric.R.id.content, "field 'mContent'", TextView.class);
        View view;
        // The attachment view is both a field and a click target. It is found once as a plain
        // View, cast to ImageView for the field, and then given the listener. The description
        // names both uses so an error message points at either.
        view = Utils.findRequiredView(source, R.id.attach, "field 'mAttach' and method 'onAttach'");
        target.mAttach = Utils.castView(view, R.id.attach, "field 'mAttach'", ImageView.class);
        attachView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAttach();
            }
        });
        target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
        target.mTime = Utils.findRequiredViewAsType(source, androidx.media.R.id.time, "field 'mTime'", TextView.class);
        target.mMap = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMap'", ImageView.class);
        // The map container has only a click binding. Its id differs from the map image bound as
        // mMap just above, so taps anywhere in the container open the map.
        view = Utils.findRequiredView(source, R.id.map_layout, "method 'onMapLayout'");
        mapLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onMapLayout();
            }
        });
    }
}
