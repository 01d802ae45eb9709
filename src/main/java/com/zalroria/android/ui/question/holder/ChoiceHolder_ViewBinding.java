/*
 * Extends the base binding so the shared row fields are found first, then adds the nested option
 * list by id; unbind comes from the base class and is not overridden here.
 */
package com.zalroria.android.ui.question.holder;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.zalroria.android.cmu.R;

public class ChoiceHolder_ViewBinding extends BaseHolder_ViewBinding {
    private ChoiceHolder target;

    @UiThread
    public ChoiceHolder_ViewBinding(ChoiceHolder target, View source) {
        super(target, source);

        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }
}
