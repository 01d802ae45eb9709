/*
 * Binds MediaHolder's play icon, media image and progress bar as required views after the parent
 * bindings. It hooks one content view to a debounced onClick and to onLongClick. unbind removes
 * both listeners, nulls its fields and the view, and then runs the parent unbind.
 */
package com.zalroria.android.ui.ras.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalroria.android.cmu.R;

public class MediaHolder_ViewBinding extends MessageHolder_ViewBinding {
    private MediaHolder target;

    /**
     * Held so that unbind can detach the click and long-click listeners.
     */
    private View clickView;

    @UiThread
    public MediaHolder_ViewBinding(MediaHolder target, View source) {
        super(target, source);
        this.target = target;

        target.play = Utils.findRequiredViewAsType(source, R.id.play, "field 'play'", ImageView.class);
        target.media = Utils.findRequiredViewAsType(source, R.id.media, "field 'media'", ImageView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);

        clickView = Utils.findRequiredView(source, androidx.biometric.R.id.content, "method 'onClick' and method 'onLongClick'");
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
        clickView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return target.onLongClick();
            }
        });
    }

    @Override
    public void unbind() {
        MediaHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.play = null;
        target.media = null;
        target.progressBar = null;

        // Detaching stops clicks from reaching the holder after its views are nulled.
        clickView.setOnClickListener(null);
        clickView.setOnLongClickListener(null);
        clickView = null;

        // The parent unbind runs after this class's own cleanup, as its @CallSuper requires.
        super.unbind();
    }
}
