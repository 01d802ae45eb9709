/*
 * Wires one row of the shop-setting list to its holder. It looks up the image and name views and
 * routes clicks on the remove control to onRemove and touches on the drag handle to onTouch. It
 * keeps both control views so that unbind can detach their listeners. unbind may run once: it
 * clears every reference it set, and a second call throws.
 */
package com.zalroria.android.ui.chat.adapter;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.biometric.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ChatShopSettingAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder being bound. unbind sets it to null, which is how a repeated unbind is detected.
     */
    private ChatShopSettingAdapter.ViewHolder target;

    private View removeView;
    private View handleView;

    @SuppressLint("ClickableViewAccessibility")
    @UiThread
    public ChatShopSettingAdapter$ViewHolder_ViewBinding(final ChatShopSettingAdapter.ViewHolder holder, View source) {
        target = holder;

        // Each lookup throws if the layout has no view with that id or the view is of another
        // type, so a layout change fails here at bind time rather than later.
        holder.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
        holder.name = Utils.findRequiredViewAsType(source, com.zalroria.android.cmu.R.id.name, "field 'name'", TextView.class);

        removeView = Utils.findRequiredView(source, com.zalroria.android.cmu.R.id.remove, "method 'onRemove'");
        // The debouncing listener collapses rapid repeated clicks into one, so a quick double tap
        // cannot remove two rows.
        removeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                holder.onRemove();
            }
        });

        handleView = Utils.findRequiredView(source, com.zalroria.android.cmu.R.id.handle, "method 'onTouch'");
        handleView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View source, MotionEvent event) {
                // Returns the holder's result. Since onTouch always returns false, the event is
                // not consumed and the handle keeps its normal touch handling.
                return holder.onTouch(event);
            }
        });

    }

    @CallSuper
    @Override
    public void unbind() {
        ChatShopSettingAdapter.ViewHolder holder = target;
        // Reading and clearing target first makes a second unbind fail fast instead of detaching
        // listeners again.
        if (holder == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        holder.image = null;
        holder.name = null;

        removeView.setOnClickListener(null);
        removeView = null;

        handleView.setOnTouchListener(null);
        handleView = null;

    }
}
