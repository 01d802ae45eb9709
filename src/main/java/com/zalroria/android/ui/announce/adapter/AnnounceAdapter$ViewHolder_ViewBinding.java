/*
 * Binds the four TextViews of one announcement row (top, title, date, expired) into the holder's
 * fields when the row is created. unbind clears those fields again so the holder no longer refers
 * to the views.
 */
package com.zalroria.android.ui.announce.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.legacy.v4.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AnnounceAdapter$ViewHolder_ViewBinding implements Unbinder {
    private AnnounceAdapter.ViewHolder holder;

    @UiThread
    public AnnounceAdapter$ViewHolder_ViewBinding(AnnounceAdapter.ViewHolder holder, View view) {
        this.holder = holder;
        holder.top = Utils.findRequiredViewAsType(view, R.id.top, "field 'top'", TextView.class);
        holder.title = Utils.findRequiredViewAsType(view, androidx.media.R.id.title, "field 'title'", TextView.class);
        holder.date = Utils.findRequiredViewAsType(view, com.zalroria.android.cmu.R.id.date, "field 'date'", TextView.class);
        holder.expired = Utils.findRequiredViewAsType(view, com.zalroria.android.cmu.R.id.expired, "field 'expired'", TextView.class);
    }

    // Releases the bound views of the holder.
    @Override
    public void unbind() {
        // The holder field is cleared before the views, so a second unbind call finds null and
        // returns at once.
        AnnounceAdapter.ViewHolder target = holder;
        holder = null;
        if (target == null) {
            return;
        }
        target.top = null;
        target.title = null;
        target.date = null;
        target.expired = null;
    }
}
