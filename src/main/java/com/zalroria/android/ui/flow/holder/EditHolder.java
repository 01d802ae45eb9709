/*
 * Free-text field that copies the EditText into the form value on every change. The form's flags
 * choose multi-line input and single-line display.
 */
package com.zalroria.android.ui.flow.holder;

import android.text.InputType;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnTextChanged;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.flow.adapter.FlowFormAdapter;

public class EditHolder extends BaseHolder {
    @BindView(R.id.edit)
    EditText edit;

    public EditHolder(View view, FlowFormAdapter adapter) {
        super(view, adapter);
    }

    @Override
    public void updateView() {
        // This setText fires the text watcher, which writes the same value back. bind has already
        // stored the new form, so a recycled holder never writes into the previous field.
        edit.setText(this.form.getColValue());

        edit.setInputType(this.form.isTextArea()
                ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE
                : InputType.TYPE_CLASS_TEXT);

        edit.setSingleLine(this.form.isPlainText());
    }

    @OnTextChanged(R.id.edit)
    public void onTextChanged(CharSequence sequence) {
        this.form.setColValue(sequence.toString());
    }
}
