/*
 * Wires the three views of one beacon list row into the holder's fields and clears them again on
 * unbind. ButterKnife.bind finds this class by the holder's binary name plus the _ViewBinding
 * suffix.
 */
package com.zalroria.android.ui.beacon.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.biometric.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class BeaconAdapter$ViewHolder_ViewBinding implements Unbinder {
    private BeaconAdapter.ViewHolder target;

    @UiThread
    public BeaconAdapter$ViewHolder_ViewBinding(BeaconAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup searches the row view by id and casts it to the given type. A missing view
        // or a wrong type makes the lookup throw, so a layout mismatch fails as soon as the row is
        // bound.
        target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
        target.name = Utils.findRequiredViewAsType(source, com.zalroria.android.cmu.R.id.name, "field 'name'", TextView.class);
        target.location = Utils.findRequiredViewAsType(source, com.zalroria.android.cmu.R.id.location, "field 'location'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        BeaconAdapter.ViewHolder target = this.target;
        // Clearing the target first makes a second unbind call fail here instead of passing
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.image = null;
        target.name = null;
        target.location = null;
    }
}
