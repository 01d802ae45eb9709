/*
 * Connects CameraEditActivity's fields and click handlers to the views under a root view using
 * ButterKnife's helper methods. The constructor finds each required view by id, stores it in the
 * activity's field, and wires the six buttons to onHD, onInfo, onInput, onLocation, onTimestamp
 * and onNext through debouncing listeners. unbind reverses the work: it clears every field and
 * listener, then hands over to the base binding. It may run only once per instance.
 */
package com.zalroria.android.ui.camera;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.biometric.R;

import butterknife.internal.Utils;

import com.zalroria.android.ui.base.BaseActivity_ViewBinding;
import com.xiaopo.flying.sticker.StickerView;

public class CameraEditActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Set by the constructor and cleared by unbind, so null means the bindings are already gone.
     */
    private CameraEditActivity target;

    /**
     * The clickable views are kept so unbind can still remove their listeners after the activity's
     * fields are nulled.
     */
    private View viewSwitcherHd;

    private View viewSwitcherInfo;

    private View viewSwitcherInput;

    private View viewSwitcherLocation;

    private View viewSwitcherTimestamp;

    private View viewNext;

    @UiThread
    public CameraEditActivity_ViewBinding(final CameraEditActivity target, View source) {
        // The base binding gets the same target and root before this class binds its own views.
        super(target, source);

        this.target = target;

        // Each required lookup throws if the id is absent from the layout or the view has the
        // wrong type, with the description string in the message. A layout change therefore breaks
        // at bind time instead of later.
        target.mImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImage'", ImageView.class);
        target.mHead = Utils.findRequiredViewAsType(source, com.zalroria.android.cmu.R.id.head, "field 'mHead'", ImageView.class);
        target.mName = Utils.findRequiredViewAsType(source, com.zalroria.android.cmu.R.id.name, "field 'mName'", TextView.class);
        target.mTimestamp = Utils.findRequiredViewAsType(source, com.zalroria.android.cmu.R.id.timestamp, "field 'mTimestamp'", TextView.class);
        target.mStickerView = Utils.findRequiredViewAsType(source, com.zalroria.android.cmu.R.id.sticker, "field 'mStickerView'", StickerView.class);
        target.mLocation = Utils.findRequiredViewAsType(source, com.zalroria.android.cmu.R.id.location, "field 'mLocation'", TextView.class);
        target.mInfoLayout = Utils.findRequiredViewAsType(source, com.zalroria.android.cmu.R.id.info_layout, "field 'mInfoLayout'", RelativeLayout.class);
        target.mEditLayout = Utils.findRequiredViewAsType(source, com.zalroria.android.cmu.R.id.edit_layout, "field 'mEditLayout'", RelativeLayout.class);
        target.mLocationLayout = Utils.findRequiredViewAsType(source, com.zalroria.android.cmu.R.id.location_layout, "field 'mLocationLayout'", LinearLayout.class);

        // view is reused for each button: it is found, cast into the field, saved for unbind, then
        // given its listener.
        View view;
        // The description names both the field and the method, so a failure message says what
        // depended on this id.
        view = Utils.findRequiredView(source, com.zalroria.android.cmu.R.id.switcher_hd, "field 'mSwitcherHD' and method 'onHD'");
        target.mSwitcherHD = Utils.castView(view, com.zalroria.android.cmu.R.id.switcher_hd, "field 'mSwitcherHD'", ImageButton.class);
        viewSwitcherHd = view;
        // DebouncingOnClickListener ignores a click that comes before the main thread has
        // re-enabled clicks after the previous one, so two clicks in the same burst run only one
        // handler.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onHD();
            }
        });

        view = Utils.findRequiredView(source, com.zalroria.android.cmu.R.id.switcher_info, "field 'mSwitcherInfo' and method 'onInfo'");
        target.mSwitcherInfo = Utils.castView(view, com.zalroria.android.cmu.R.id.switcher_info, "field 'mSwitcherInfo'", ImageButton.class);
        viewSwitcherInfo = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onInfo();
            }
        });

        view = Utils.findRequiredView(source, com.zalroria.android.cmu.R.id.switcher_input, "field 'mSwitcherInput' and method 'onInput'");
        target.mSwitcherInput = Utils.castView(view, com.zalroria.android.cmu.R.id.switcher_input, "field 'mSwitcherInput'", ImageButton.class);
        viewSwitcherInput = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onInput();
            }
        });

        view = Utils.findRequiredView(source, com.zalroria.android.cmu.R.id.switcher_location, "field 'mSwitcherLocation' and method 'onLocation'");
        target.mSwitcherLocation = Utils.castView(view, com.zalroria.android.cmu.R.id.switcher_location, "field 'mSwitcherLocation'", ImageButton.class);
        viewSwitcherLocation = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onLocation();
            }
        });

        view = Utils.findRequiredView(source, com.zalroria.android.cmu.R.id.switcher_timestamp, "field 'mSwitcherTimestamp' and method 'onTimestamp'");
        target.mSwitcherTimestamp = Utils.castView(view, com.zalroria.android.cmu.R.id.switcher_timestamp, "field 'mSwitcherTimestamp'", ImageButton.class);
        viewSwitcherTimestamp = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onTimestamp();
            }
        });

        view = Utils.findRequiredView(source, com.zalroria.android.cmu.R.id.next, "field 'mNext' and method 'onNext'");
        target.mNext = Utils.castView(view, com.zalroria.android.cmu.R.id.next, "field 'mNext'", ImageButton.class);
        viewNext = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onNext();
            }
        });

        // mInput has no handler, so it is bound like the plain views above.
        target.mInput = Utils.findRequiredViewAsType(source, com.zalroria.android.cmu.R.id.input, "field 'mInput'", EditText.class);
    }

    @Override
    public void unbind() {
        // The local copy keeps the activity reachable for clearing its fields after the member is
        // set to null.
        CameraEditActivity target = this.target;
        // A second unbind throws, since the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the activity must not touch its bound views, because every field is null.
        target.mImage = null;
        target.mHead = null;
        target.mName = null;
        target.mTimestamp = null;
        target.mStickerView = null;
        target.mLocation = null;
        target.mInfoLayout = null;
        target.mEditLayout = null;
        target.mLocationLayout = null;
        target.mSwitcherHD = null;
        target.mSwitcherInfo = null;
        target.mSwitcherInput = null;
        target.mSwitcherLocation = null;
        target.mSwitcherTimestamp = null;
        target.mNext = null;
        target.mInput = null;

        // Each listener captures target, so removing it cuts the views' path back to the activity.
        viewSwitcherHd.setOnClickListener(null);
        viewSwitcherHd = null;
        viewSwitcherInfo.setOnClickListener(null);
        viewSwitcherInfo = null;
        viewSwitcherInput.setOnClickListener(null);
        viewSwitcherInput = null;
        viewSwitcherLocation.setOnClickListener(null);
        viewSwitcherLocation = null;
        viewSwitcherTimestamp.setOnClickListener(null);
        viewSwitcherTimestamp = null;
        viewNext.setOnClickListener(null);
        viewNext = null;

        // Base cleanup runs last, after this class has released its own bindings.
        super.unbind();
    }


}
