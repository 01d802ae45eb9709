/*
 * Turns the app bar's vertical offset into expanded, collapsed or idle and tells the callback only
 * when that state changes.
 */
package com.zalroria.android.ui.calendar.widget;

import com.google.android.material.appbar.AppBarLayout;

public class AppBarStateListener implements AppBarLayout.OnOffsetChangedListener {

    public enum State {
        EXPANDED,
        COLLAPSED,
        IDLE
    }

    public interface Callback {
        void onStateChanged(AppBarLayout layout, State state);
    }

    private Callback callback;

    /**
     * Starts at IDLE, so a first offset in the middle of the range is not reported.
     */
    private State state = State.IDLE;

    public AppBarStateListener(Callback callback) {
        this.callback = callback;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout layout, int offset) {
        if (offset == 0) {
            if (state != State.EXPANDED) {
                callback.onStateChanged(layout, State.EXPANDED);
            }
            state = State.EXPANDED;
        } else if (Math.abs(offset) >= layout.getTotalScrollRange()) {
            if (state != State.COLLAPSED) {
                callback.onStateChanged(layout, State.COLLAPSED);
            }
            state = State.COLLAPSED;
        } else {
            if (state != State.IDLE) {
                callback.onStateChanged(layout, State.IDLE);
            }
            state = State.IDLE;
        }
    }

}
