/*
 * Read-only field that shows the stored value as plain text under the description; nothing here
 * writes back to the form.
 */
package com.zalroria.android.ui.flow.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.flow.adapter.FlowFormAdapter;

public class TextHolder extends BaseHolder {
    @BindView(R.id.text)
    TextView text;

    public TextHolder(View view, FlowFormAdapter adapter) {
        super(view, adapter);
    }

    @Override
    public void updateView() {
        this.text.setText(this.form.getColValue());
    }
}
