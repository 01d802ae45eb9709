package com.zalroria.android.custom.ui;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Tells a listener each time the soft keyboard opens or closes over a view. The keyboard counts
 * as open while it hides more than a quarter of the view's root.
 */
public class KeyboardWatcher implements ViewTreeObserver.OnGlobalLayoutListener {
    private final OnKeyboardToggleListener listener;
    private View view;
    private boolean open;

    public interface OnKeyboardToggleListener {
        void onKeyboardToggle();
    }

    private KeyboardWatcher(OnKeyboardToggleListener listener) {
        this.listener = listener;
    }

    public static KeyboardWatcher create(OnKeyboardToggleListener listener) {
        return new KeyboardWatcher(listener);
    }

    /** Starts watching; a null view (no view yet) is ignored. */
    public KeyboardWatcher attachTo(View view) {
        if (view == null) return this;
        this.view = view;
        view.getViewTreeObserver().addOnGlobalLayoutListener(this);
        return this;
    }

    @Override
    public void onGlobalLayout() {
        View root = view.getRootView();
        Rect visible = new Rect();
        root.getWindowVisibleDisplayFrame(visible);
        int hidden = root.getHeight() - visible.bottom;
        boolean nowOpen = hidden > root.getHeight() / 4;
        if (nowOpen != open) {
            open = nowOpen;
            listener.onKeyboardToggle();
        }
    }
}
