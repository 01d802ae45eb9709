/*
 * Hides the activity's date label. The scroll listener reposts it, so the label disappears 500 ms
 * after scrolling stops.
 */
package com.zalroria.android.ui.chat;

import android.view.View;

class HideDateRunnable implements Runnable {

    ChatContentActivity chatActivity;

    HideDateRunnable(ChatContentActivity chatActivity) {
        this.chatActivity = chatActivity;
    }

    @Override
    public void run() {
        chatActivity.mDate.setVisibility(View.GONE);
    }
}
