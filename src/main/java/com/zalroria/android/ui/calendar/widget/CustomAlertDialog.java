/*
 * Shows a dialog for a custom calendar alert and passes the resulting CalendarAlert to a
 * CalendarEditCallback on confirm. buildDialog creates a fresh default alert; the unit and type
 * radio groups write the checked button's tag into it, and the value field is clamped to a maximum
 * that depends on the chosen unit. show must run before any listener fires, since it assigns the
 * views they read.
 */
package com.zalroria.android.ui.calendar.widget;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.zalroria.android.App;
import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.calendar.impl.CalendarEditCallback;
import com.zalroria.android.ui.calendar.model.CalendarAlert;

public class CustomAlertDialog implements TextWatcher, RadioGroup.OnCheckedChangeListener {

    private CalendarEditCallback callback;

    private RadioGroup unitGroup;
    private RadioGroup typeGroup;

    private EditText valueField;

    private CalendarAlert item;

    /**
     * Maximums are 59 for minutes, 23 for hours and 28 for days; with no known unit checked the
     * value is left alone. Example: 75 typed with hour checked becomes 23.
     */
    private void clampToUnitMax() {
        int maxValue;
        int checkedUnitId = unitGroup.getCheckedRadioButtonId();
        if (checkedUnitId == R.id.minute) {
            maxValue = 59;
        } else if (checkedUnitId == R.id.hour) {
            maxValue = 23;
        } else if (checkedUnitId == R.id.day) {
            maxValue = 28;
        } else {
            return;
        }

        clampValue(maxValue);
    }

    private void clampValue(int maxValue) {
        if (!TextUtils.isEmpty(valueField.getText())) {
            if (Integer.parseInt(valueField.getText().toString()) > maxValue) {
                // setText fires onTextChanged again, but the new value equals the maximum, so the
                // second pass changes nothing.
                valueField.setText(String.valueOf(maxValue));
            }
        }
    }

    private MaterialDialog buildDialog() {
        // A new alert on each build, so choices from an earlier dialog are not carried over.
        item = CalendarAlert.create(10, "m", "1");

        return new MaterialDialog.Builder(App.getForegroundActivity()).title(R.string.calendar_alert_custom)
                .positiveText(R.string.dialog_positive)
                .negativeText(R.string.dialog_negative)
                .customView(R.layout.dialog_calendar_alert, false)
                .onPositive((dialog, which) -> onConfirm(dialog, which))
                .show();
    }

    private void onConfirm(MaterialDialog dialog, DialogAction which) {
        callback.onAlertAdded(item.setLongText(valueField.getText().toString()));
    }

    public void show() {
        MaterialDialog dialog = buildDialog();

        View customView = dialog.getCustomView();
        unitGroup = (RadioGroup)customView.findViewById(R.id.unit);
        typeGroup = (RadioGroup)customView.findViewById(R.id.type);

        valueField = (EditText)customView.findViewById(R.id.value);

        typeGroup.setOnCheckedChangeListener(this);
        unitGroup.setOnCheckedChangeListener(this);

        valueField.addTextChangedListener(this);
    }

    public CustomAlertDialog(CalendarEditCallback callback) {
        this.callback = callback;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        clampToUnitMax();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Switching unit re-clamps the current value, so 45 entered under minutes becomes 23 under
        // hours, before the new unit is stored.
        if (group.getId() == R.id.unit) {
            clampToUnitMax();
        }

        if (group.getId() == R.id.unit) {
            // Each radio button must carry a tag, which becomes the unit or type.
            item.setUnit(unitGroup.findViewById(checkedId).getTag().toString());
        }

        if (group.getId() == R.id.type) {
            item.setType(typeGroup.findViewById(checkedId).getTag().toString());
        }
    }

}
