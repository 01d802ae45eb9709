/*
 * Multi-choice field with one checkbox per form option; a box starts checked when its key appears
 * in the stored value, a ';'-separated key list. Any checkbox change rebuilds the whole value from
 * every box in layout order. The stored order therefore follows the option order, not the order of
 * clicks.
 */
package com.zalroria.android.ui.flow.holder;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import java.util.Arrays;

import butterknife.BindView;

import com.zalroria.android.App;
import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.flow.adapter.FlowFormAdapter;
import com.zalroria.android.ui.flow.model.FlowFormOption;
import com.zalroria.android.utils.ResUtil;
import com.zalroria.android.utils.Utils;

public class CheckHolder extends BaseHolder implements CompoundButton.OnCheckedChangeListener {
    @BindView(R.id.layout)
    ViewGroup layout;

    public CheckHolder(View view, FlowFormAdapter adapter) {
        super(view, adapter);
    }

    private void addOption(FlowFormOption option) {
        CheckBox checkBox = new CheckBox(App.getForegroundActivity());
        checkBox.setPadding(ResUtil.dpToPx(8), 0, 0, 0);
        // Matching is exact per segment: a stored "a;bc" checks options a and bc but not b.
        checkBox.setChecked(Arrays.asList(this.form.getColValue().split(";")).contains(option.getKey()));
        checkBox.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        // Attached after setChecked, so restoring the stored state does not trigger a rebuild
        // while the other boxes are still missing.
        checkBox.setOnCheckedChangeListener(this);
        checkBox.setTextColor(0xFF212121);
        checkBox.setText(option.getValue());
        // The tag carries the option key that appendChecked reads when rebuilding the value.
        checkBox.setTag(option.getKey());

        checkBox.setEnabled(this.isFormEnabled());

        layout.addView(checkBox);
    }

    @Override
    public void updateView() {
        // Cleared first because a recycled holder still holds the previous field's boxes.
        layout.removeAllViews();
        for (FlowFormOption option : this.form.getOptions()) {
            this.addOption(option);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The value is the checked keys joined by ';' without the trailing separator
        StringBuilder values = new StringBuilder();
        for (int i = 0; i < this.layout.getChildCount(); i++) {
            this.appendChecked(i, values);
        }
        // Example: boxes with keys a, b and c where a and c are checked build "a;c;" and store
        // "a;c".
        this.form.setColValue(Utils.removeLastChar(values.toString()));
    }

    private void appendChecked(int index, StringBuilder values) {
        // Every child of layout is assumed to be a CheckBox added by addOption.
        CheckBox checkBox = (CheckBox) this.layout.getChildAt(index);
        if (checkBox.isChecked()) {
            values.append(checkBox.getTag().toString());
            values.append(";");
        }
    }
}
