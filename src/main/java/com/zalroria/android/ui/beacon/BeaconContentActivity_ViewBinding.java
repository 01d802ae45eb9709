/*
 * Binds the beacon screen's views on top of the base activity binding and routes clicks on the
 * three photos and the status button to onPhotos. The image id comes from the androidx.biometric R
 * class imported here, while every other id is qualified with the app's own R, as in the
 * activity's declarations. Each clickable view is found first and cast second, and its reference
 * is kept in a field of this binding.
 */
package com.zalroria.android.ui.beacon;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.biometric.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalroria.android.ui.base.BaseActivity_ViewBinding;

public class BeaconContentActivity_ViewBinding extends BaseActivity_ViewBinding {
    private BeaconContentActivity target;

    @UiThread
    public BeaconContentActivity_ViewBinding(BeaconContentActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImage'", ImageView.class);
        target.mLocation = Utils.findRequiredViewAsType(source, com.zalroria.android.cmu.R.id.location, "field 'mLocation'", TextView.class);
        target.mPhotos = Utils.findRequiredViewAsType(source, com.zalroria.android.cmu.R.id.photos, "field 'mPhotos'", LinearLayout.class);

        // The lookup is split so that a missing-view error names both the field and onPhotos,
        // since this view carries a field and a click method. The cast step then reports a wrong
        // view type against the field alone.
        View viewPhoto1 = Utils.findRequiredView(source, com.zalroria.android.cmu.R.id.photo1, "field 'mPhoto1' and method 'onPhotos'");
        target.mPhoto1 = Utils.castView(viewPhoto1, com.zalroria.android.cmu.R.id.photo1, "field 'mPhoto1'", ImageView.class);
        photo1View = viewPhoto1;
        // DebouncingOnClickListener ignores further clicks on any bound view until the current one
        // has been handled, so a quick double tap starts a single capture.
        viewPhoto1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onPhotos(clickedView);
            }
        });

        View viewPhoto2 = Utils.findRequiredView(source, com.zalroria.android.cmu.R.id.photo2, "field 'mPhoto2' and method 'onPhotos'");
        target.mPhoto2 = Utils.castView(viewPhoto2, com.zalroria.android.cmu.R.id.photo2, "field 'mPhoto2'", ImageView.class);
        photo2View = viewPhoto2;
        viewPhoto2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onPhotos(clickedView);
            }
        });

        View viewPhoto3 = Utils.findRequiredView(source, com.zalroria.android.cmu.R.id.photo3, "field 'mPhoto3' and method 'onPhotos'");
        target.mPhoto3 = Utils.castView(viewPhoto3, com.zalroria.android.cmu.R.id.photo3, "field 'mPhoto3'", ImageView.class);
        photo3View = viewPhoto3;
        viewPhoto3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onPhotos(clickedView);
            }
        });

        // These text fields have no click handlers, so the one-step typed lookup is enough.
        target.mUuid = Utils.findRequiredViewAsType(source, com.zalroria.android.cmu.R.id.uuid, "field 'mUuid'", TextView.class);
        target.mMajor = Utils.findRequiredViewAsType(source, com.zalroria.android.cmu.R.id.major, "field 'mMajor'", TextView.class);
        target.mMinor = Utils.findRequiredViewAsType(source, com.zalroria.android.cmu.R.id.minor, "field 'mMinor'", TextView.class);
        target.mBrand = Utils.findRequiredViewAsType(source, com.zalroria.android.cmu.R.id.brand, "field 'mBrand'", TextView.class);
        target.mModel = Utils.findRequiredViewAsType(source, com.zalroria.android.cmu.R.id.model, "field 'mModel'", TextView.class);

        // The status button shares onPhotos with the photos; setSelectedPhotoTag maps its id to
        // slot "1".
        View viewStatus = Utils.findRequiredView(source, com.zalroria.android.cmu.R.id.status, "field 'mStatus' and method 'onPhotos'");
        target.mStatus = Utils.castView(viewStatus, com.zalroria.android.cmu.R.id.status, "field 'mStatus'", Button.class);
        statusView = viewStatus;
        viewStatus.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onPhotos(clickedView);
            }
        });
    }

    /**
     * Hold the four views that received click listeners above.
     */
    private View photo1View;
    private View photo2View;
    private View photo3View;
    private View statusView;
}
