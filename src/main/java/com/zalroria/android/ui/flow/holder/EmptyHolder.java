/*
 * Holder for fields with no input: after bind it shows only the description, and updateView adds
 * nothing.
 */
package com.zalroria.android.ui.flow.holder;

import android.view.View;

import com.zalroria.android.ui.flow.adapter.FlowFormAdapter;

public class EmptyHolder extends BaseHolder {

    public EmptyHolder(View view, FlowFormAdapter adapter) {
        super(view, adapter);
    }

    @Override
    public void updateView() {
    }
}
