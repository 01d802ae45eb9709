/*
 * Connects EventHolder's eight view fields to views in its item layout, and clears them again.
 * ButterKnife.bind in BaseHolder finds this class by the holder's class name and builds it with
 * the holder and its item view. unbind drops the references so the holder no longer holds the
 * views.
 */
package com.zalroria.android.ui.calendar.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalroria.android.cmu.R;

public class EventHolder_ViewBinding implements Unbinder {
    private EventHolder target;

    @UiThread
    public EventHolder_ViewBinding(EventHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view has another type, and the quoted
        // field name goes into that error message.
        target.weekday = Utils.findRequiredViewAsType(source, R.id.weekday, "field 'weekday'", ViewGroup.class);
        target.week = Utils.findRequiredViewAsType(source, R.id.week, "field 'week'", TextView.class);
        target.day = Utils.findRequiredViewAsType(source, R.id.day, "field 'day'", TextView.class);
        target.event = Utils.findRequiredViewAsType(source, R.id.event, "field 'event'", ViewGroup.class);
        target.title = Utils.findRequiredViewAsType(source, androidx.media.R.id.title, "field 'title'", TextView.class);
        target.info = Utils.findRequiredViewAsType(source, androidx.media.R.id.info, "field 'info'", TableRow.class);
        target.time = Utils.findRequiredViewAsType(source, androidx.media.R.id.time, "field 'time'", TextView.class);
        target.owner = Utils.findRequiredViewAsType(source, R.id.owner, "field 'owner'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EventHolder target = this.target;
        // A second unbind fails here, since target is cleared before the fields are.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.weekday = null;
        target.week = null;
        target.day = null;
        target.event = null;
        target.title = null;
        target.info = null;
        target.time = null;
        target.owner = null;
    }
}
