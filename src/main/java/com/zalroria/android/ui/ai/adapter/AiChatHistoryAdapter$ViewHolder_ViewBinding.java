/*
 * Connects an AiChatHistoryAdapter.ViewHolder to its row view: the constructor finds the title
 * TextView by id and stores it in the holder, and unbind clears that field. unbind works once per
 * binding; a second call throws, because the stored holder is already null.
 */
package com.zalroria.android.ui.ai.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.media.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AiChatHistoryAdapter$ViewHolder_ViewBinding implements Unbinder {

    private AiChatHistoryAdapter.ViewHolder holder;

    @UiThread
    public AiChatHistoryAdapter$ViewHolder_ViewBinding(AiChatHistoryAdapter.ViewHolder target, View source) {
        this.holder = target;
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    }


    @Override

    public void unbind() {

    
    AiChatHistoryAdapter.ViewHolder target = this.holder;

    
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    
    this.holder = null;


    
    target.title = null;

    }
}
