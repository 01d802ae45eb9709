/*
 * Connects NewDialog to its inflated view. It assigns the mLine field and sends clicks on the
 * line, room and topic rows to onLine, onRoom and onTopic through debouncing listeners, which drop
 * rapid repeated taps. The three views are kept so that unbind can detach their listeners later.
 */
package com.zalroria.android.ui.chat.widget;

import android.view.View;
import android.widget.TableRow;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalroria.android.cmu.R;

public class NewDialog_ViewBinding implements Unbinder {
    private NewDialog target;

    private View lineView;
    private View roomView;
    private View topicView;

    @UiThread
    public NewDialog_ViewBinding(final NewDialog target, View view) {
        this.target = target;

        // findRequiredView fails if R.id.line is absent, and the same holds for room and topic
        // below, so the layout must contain all three ids.
        View line = Utils.findRequiredView(view, R.id.line, "field 'mLine' and method 'onLine'");
        target.mLine = Utils.castView(line, R.id.line, "field 'mLine'", TableRow.class);
        this.lineView = line;
        line.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLine();
            }
        });

        View room = Utils.findRequiredView(view, R.id.room, "method 'onRoom'");
        this.roomView = room;
        room.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRoom();
            }
        });

        View topic = Utils.findRequiredView(view, R.id.topic, "method 'onTopic'");
        this.topicView = topic;
        topic.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTopic();
            }
        });
    }

    @Override
    public void unbind() {
        // A null target means unbind already ran, so a second call does nothing.
        if (target == null) {
            return;
        }
        target.mLine = null;
        target = null;

        // Clearing each listener stops the views from holding a reference to the dialog after
        // unbinding.
        lineView.setOnClickListener(null);
        lineView = null;
        roomView.setOnClickListener(null);
        roomView = null;
        topicView.setOnClickListener(null);
        topicView = null;
    }
}
