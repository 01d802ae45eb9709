/*
 * Lists the fields of a flow form as RecyclerView rows, choosing a holder class for each field
 * from its view type, and writes the field values into a CloudInstruction for sending. appendForms
 * splits incoming FlowForm items into shown and hidden lists and then adds one blank FlowForm at
 * the end of the shown list. Every holder is given the adapter itself. setPersonsByOrder and
 * onApplyTypeSelected change form values in place and redraw rows. putAllForms later turns every
 * form, shown and hidden, into request params.
 */
package com.zalroria.android.ui.flow.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zalroria.android.cmu.R;
import com.zalroria.android.network.model.CloudInstruction;
import com.zalroria.android.ui.attach.model.AttachFile;
import com.zalroria.android.ui.flow.holder.BaseHolder;
import com.zalroria.android.ui.flow.holder.CheckHolder;
import com.zalroria.android.ui.flow.holder.DateHolder;
import com.zalroria.android.ui.flow.holder.EditHolder;
import com.zalroria.android.ui.flow.holder.EmptyHolder;
import com.zalroria.android.ui.flow.holder.FileHolder;
import com.zalroria.android.ui.flow.holder.PersonHolder;
import com.zalroria.android.ui.flow.holder.RadioHolder;
import com.zalroria.android.ui.flow.holder.SelectHolder;
import com.zalroria.android.ui.flow.holder.TextHolder;
import com.zalroria.android.ui.flow.model.FlowForm;
import com.zalroria.android.ui.flow.model.FlowFormPerson;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class FlowFormAdapter extends RecyclerView.Adapter<BaseHolder> {

    /**
     * Rows shown by the adapter, in order, where position n is forms.get(n); this includes the
     * blank FlowForm that each appendForms call adds.
     */
    private List forms;
    /**
     * Forms that get no row; they are read only by putAllForms.
     */
    private List hiddenForms;

    public FlowFormAdapter() {
        this.forms = new ArrayList();
        this.hiddenForms = new ArrayList();
    }

    // Displayed forms are listed in the adapter; the others are only submitted with the instruction.
    private void addForms(List items) {
        for (Object object : items) {
            FlowForm flowForm = (FlowForm) object;
            if (flowForm.isDisplay()) {
                // The value returned by prepareOptions is what gets listed and later bound to a
                // holder.
                forms.add(flowForm.prepareOptions());
            } else {
                hiddenForms.add(flowForm);
            }
        }
    }

    private void putAttachments(FlowForm form, CloudInstruction instruction) {
        // Each attachment adds one fileImages param and one realImages param, so two files give
        // two calls for each key, in file order.
        for (AttachFile file : (List<AttachFile>) form.getFiles()) {
            instruction.addParam("fileImages", file.getFileName());
            instruction.addParam("realImages", file.getEffectiveName());
        }
    }

    private void putForm(FlowForm form, CloudInstruction instruction) {
        if (form.isFile()) {
            putAttachments(form, instruction);
        } else {
            // A non-file form sends a single param keyed by its column name, carrying its display
            // value.
            instruction.addParam(form.getColName(), form.getDisplayValue());
        }
    }

    /**
     * For a single-person form the value becomes the JSON of the given list alone. Otherwise the
     * given persons are merged into the list that getPersons returns, skipping any it already
     * contains by equals, and the JSON of the merged list is stored. For example, a form holding
     * [A] given [A, B] ends with [A, B].
     */
    private void setPersonsValue(FlowForm form, List persons) {
        String value;
        if (form.isSinglePerson()) {
            value = new Gson().toJson(persons);
        } else {
            List formPersons = form.getPersons();
            for (Object object : persons) {
                FlowFormPerson person = (FlowFormPerson) object;
                if (!formPersons.contains(person)) {
                    formPersons.add(person);
                }
            }
            value = new Gson().toJson(formPersons);
        }
        form.setColValue(value);
    }

    /**
     * Items are added to what is already listed and nothing is cleared. Each call adds another
     * blank FlowForm after its own items, so two calls leave a blank row between the two batches.
     */
    public void appendForms(List items) {
        addForms(items);
        forms.add(new FlowForm());
        notifyDataSetChanged();
    }

    /**
     * Displayed forms go first, then hidden ones; both kinds are always sent.
     */
    public void putAllForms(CloudInstruction instruction) {
        for (Object object : forms) {
            putForm((FlowForm) object, instruction);
        }
        for (Object object : hiddenForms) {
            putForm((FlowForm) object, instruction);
        }
    }

    /**
     * Every displayed form with this order is updated; hidden forms are never matched. All rows are
     * redrawn even when nothing matched.
     */
    public void setPersonsByOrder(int order, List persons) {
        for (Object object : forms) {
            FlowForm form = (FlowForm) object;
            if (form.getOrder() == order) {
                setPersonsValue(form, persons);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View types are the values of FlowForm.getViewType()
        switch (viewType) {
            case 1:
                return new TextHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.adapter_flow_form_text, parent, false), this);
            case 2:
                return new EditHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.adapter_flow_form_edit, parent, false), this);
            case 3:
                return new DateHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.adapter_flow_form_date, parent, false), this);
            case 4:
                return new FileHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.adapter_flow_form_file, parent, false), this);
            case 5:
                return new SelectHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.adapter_flow_form_select, parent, false), this);
            case 6:
                return new RadioHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.adapter_flow_form_radio, parent, false), this);
            case 7:
                return new CheckHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.adapter_flow_form_check, parent, false), this);
            case 8:
                return new PersonHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.adapter_flow_form_person, parent, false), this);
            // Any view type not listed above still gets a row, using the empty layout.
            default:
                return new EmptyHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.adapter_flow_form_empty, parent, false), this);
        }
    }

    @Override
    public void onBindViewHolder(BaseHolder holder, int position) {
        // Filling the row is left to the holder class chosen in onCreateViewHolder for this form's
        // view type.
        FlowForm form = (FlowForm) forms.get(position);
        holder.bind(form);
    }

    public void onApplyTypeSelected(String applyType) {
        for (Object object : forms) {
            FlowForm form = (FlowForm) object;
            if (form.getColName().equals("deptCode")) {
                // deptCode gets state 1 only for applyType "2"; deptName gets state 0 unless it is
                // "3". applyType must not be null. indexOf finds the first equal form, so only that
                // row is redrawn.
                form.setModifyAndValue(applyType.equals("2") ? 1 : 0);
                notifyItemChanged(forms.indexOf(form));
            }
            if (form.getColName().equals("deptName")) {
                form.setModifyAndValue(applyType.equals("3") ? 1 : 0);
                notifyItemChanged(forms.indexOf(form));
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the form's own view type, so onCreateViewHolder receives exactly the value that
        // the switch above matches on.
        return ((FlowForm) forms.get(position)).getViewType();
    }

    @Override
    public int getItemCount() {
        return forms.size();
    }
}
