/*
 * Single-choice field built from a RadioGroup of generated buttons, one per option, plus a
 * separate Other button with a free-text box. The stored value is the chosen option's key, or the
 * typed text while Other is chosen. A value that matches no option key selects Other and fills the
 * box with it. Other sits outside the group, so the listeners keep it and the group exclusive by
 * hand.
 */
package com.zalroria.android.ui.flow.holder;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnTextChanged;

import com.zalroria.android.App;
import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.flow.adapter.FlowFormAdapter;
import com.zalroria.android.ui.flow.model.FlowFormOption;
import com.zalroria.android.utils.ResUtil;

public class RadioHolder extends BaseHolder
        implements CompoundButton.OnCheckedChangeListener, RadioGroup.OnCheckedChangeListener {
    @BindView(R.id.layout)
    ViewGroup layout;

    @BindView(R.id.group)
    RadioGroup group;

    @BindView(R.id.other)
    RadioButton other;

    @BindView(R.id.edit)
    EditText edit;

    public RadioHolder(View view, FlowFormAdapter adapter) {
        super(view, adapter);
        // Registered after super because the group field is only filled by the binding inside the
        // base constructor.
        this.group.setOnCheckedChangeListener(this);
    }

    @Override
    public void updateView() {
        group.clearCheck();
        // clearCheck fires the group listener with -1, which writes nothing, before the old
        // buttons are removed.
        group.removeAllViews();

        this.other.setEnabled(this.isFormEnabled());
        this.layout.setVisibility(this.form.getHasOther() ? View.VISIBLE : View.GONE);

        // Each button's id is the index of its option
        int id = 0;
        for (FlowFormOption option : this.form.getOptions()) {
            this.addOption(option, id++);
        }
        // indexOf compares against a probe built from the stored key, so the match depends on
        // FlowFormOption's equality; no match gives -1.
        this.selectOption(this.form.getOptions().indexOf(
                FlowFormOption.createWithKey(this.form.getColValue())));
    }

    private void addOption(FlowFormOption option, int id) {
        RadioButton radioButton = new RadioButton(App.getForegroundActivity());
        radioButton.setPadding(ResUtil.dpToPx(8), 0, 0, 0);
        radioButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        radioButton.setOnCheckedChangeListener(this);
        radioButton.setTextColor(0xFF212121);
        radioButton.setText(option.getValue());
        radioButton.setEnabled(this.isFormEnabled());
        radioButton.setId(id);
        this.group.addView(radioButton);
    }

    private void selectOption(int index) {
        // check(-1) clears the group. A valid index fires the group listener, which writes the
        // same key back.
        this.group.check(index);
        // Setting Other fires onOther, which enables the box unconditionally. The next line
        // disables it again on read-only forms, so this order matters.
        this.other.setChecked(index == -1);
        this.edit.setEnabled(this.isFormEnabled() && this.other.isChecked());
        if (this.other.isChecked()) {
            // This fires onTextChanged, which writes the same text back because Other is already
            // checked.
            this.edit.setText(this.form.getColValue());
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            // Unchecking Other before the box is emptied means onTextChanged ignores that empty
            // text, so the chosen key is not overwritten.
            this.other.setChecked(false);
        }
        if (isChecked) {
            this.edit.setEnabled(false);
        }
        if (isChecked) {
            this.edit.setText("");
        }
    }

    @OnCheckedChanged(R.id.other)
    void onOther(boolean isChecked) {
        if (isChecked) {
            group.clearCheck();
        }
        // Disabling on uncheck stops typing once a listed option has been chosen.
        this.edit.setEnabled(isChecked);
    }

    @OnTextChanged(R.id.edit)
    public void onTextChanged(CharSequence sequence) {
        if (this.other.isChecked()) {
            this.form.setColValue(sequence.toString());
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // -1 arrives when the group is cleared. Ids are the option indexes set in updateView: with
        // options A, B and C as ids 0, 1 and 2, checking id 1 stores B's key.
        if (checkedId != -1) {
            this.form.setColValue(
                    this.form.getOptions().get(checkedId).getKey());
        }
    }
}
