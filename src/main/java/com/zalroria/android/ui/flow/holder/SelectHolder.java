/*
 * Drop-down field: the spinner lists the option values, starts at the option matching the stored
 * key, and stores the chosen option's key on each selection. When the field's column name is
 * applyType, each selection is also reported to the adapter with the new key.
 */
package com.zalroria.android.ui.flow.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.OnItemSelected;

import com.zalroria.android.App;
import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.flow.adapter.FlowFormAdapter;
import com.zalroria.android.ui.flow.model.FlowFormOption;

import java.util.ArrayList;
import java.util.List;

public class SelectHolder extends BaseHolder {
    @BindView(R.id.spinner)
    Spinner spinner;

    public SelectHolder(View view, FlowFormAdapter adapter) {
        super(view, adapter);
    }

    @Override
    public void updateView() {
        this.spinner.setEnabled(this.isFormEnabled());
        this.spinner.setAdapter(this.createAdapter());
        // indexOf compares against a probe built from the stored key, so the match depends on
        // FlowFormOption's equality. Setting the selection can make the spinner report it, which
        // stores that key again.
        this.spinner.setSelection(this.form.getOptions().indexOf(
                FlowFormOption.createWithKey(this.form.getColValue())));
    }

    private ArrayAdapter createAdapter() {
        List<String> strings = new ArrayList<>();
        this.appendStrings(strings);
        // No separate dropdown layout is set, so the closed spinner and the open list share this
        // layout; only the closed view loses its left padding.
        return new ArrayAdapter<String>(App.getForegroundActivity(),
                android.R.layout.simple_spinner_dropdown_item, strings) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Drop the left padding of the selected item
                View view = super.getView(position, convertView, parent);
                view.setPadding(0, view.getPaddingTop(), view.getPaddingRight(), view.getPaddingBottom());
                return view;
            }
        };
    }

    private void appendStrings(List<String> strings) {
        for (FlowFormOption option : this.form.getOptions()) {
            strings.add(option.getValue());
        }
    }

    @OnItemSelected(R.id.spinner)
    void onSelected(int position) {
        // Example: with option values Red and Blue, position 1 stores Blue's key, not the text
        // Blue.
        this.form.setColValue(
                this.form.getOptions().get(position).getKey());

        // Any other column name leaves the adapter uninformed.
        if(this.form.getColName().equals("applyType")){
            this.adapter.onApplyTypeSelected(this.form.getColValue());
        }

    }

}
