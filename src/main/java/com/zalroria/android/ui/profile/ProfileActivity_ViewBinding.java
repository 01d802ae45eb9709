/*
 * Binds ProfileActivity's views from the inflated layout by id and attaches a debouncing click
 * listener to the avatar that forwards to onHead. The avatar view is looked up once and serves as
 * both the mHead field and the click source.
 */
package com.zalroria.android.ui.profile;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.base.BaseActivity_ViewBinding;

public class ProfileActivity_ViewBinding extends BaseActivity_ViewBinding {
    private ProfileActivity target;
    private View viewHead;

    @UiThread
    public ProfileActivity_ViewBinding(final ProfileActivity target, View source) {
        // The base binding handles the views that BaseActivity declares before this class binds
        // its own.
        super(target, source);

        this.target = target;

        View view;
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mImage = Utils.findRequiredViewAsType(source, androidx.biometric.R.id.image, "field 'mImage'", ImageView.class);
        // The lookup text names both the field and the method, so a missing head view reports both
        // in its error.
        view = Utils.findRequiredView(source, R.id.head, "field 'mHead' and method 'onHead'");
        // castView checks that the view found is an ImageView before assigning it to mHead.
        target.mHead = Utils.castView(view, R.id.head, "field 'mHead'", ImageView.class);
        viewHead = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onHead();
            }
        });
        target.mIcon = Utils.findRequiredViewAsType(source, androidx.media.R.id.icon, "field 'mIcon'", ImageView.class);
    }
}
