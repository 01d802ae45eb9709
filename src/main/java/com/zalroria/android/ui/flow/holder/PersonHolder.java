/*
 * Person-picker field that shows each of the form's persons as a contact chip in a flow layout.
 * Remove buttons and the add button appear only when the form is editable. Removing a chip drops
 * that person from the form's list and stores the remaining list as JSON in the value. Adding
 * stores a random order number on the form and launches a contact picker with it.
 */
package com.zalroria.android.ui.flow.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalroria.android.App;
import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.contact.ContactMode;
import com.zalroria.android.ui.contact.ContactProxyActivity;
import com.zalroria.android.ui.flow.adapter.FlowFormAdapter;
import com.zalroria.android.ui.flow.model.FlowFormPerson;
import com.zalroria.android.utils.ResUtil;
import com.google.gson.Gson;
import com.ismaeltoe.FlowLayout;

import java.util.List;
import java.util.Random;

public class PersonHolder extends BaseHolder {
    @BindView(R.id.layout)
    FlowLayout layout;

    @BindView(R.id.add)
    TextView add;

    public PersonHolder(View view, FlowFormAdapter adapter) {
        super(view, adapter);
    }

    @Override
    public void updateView() {
        // Cleared because a recycled holder still shows the previous field's chips.
        layout.removeAllViews();
        this.add.setVisibility(this.isFormEnabled() ? View.VISIBLE : View.GONE);
        for (FlowFormPerson person : this.form.getPersons()) {
            // The loop below walks layout's children, so it relies on this call having added each
            // inflated view to layout.
            View view = ResUtil.inflateContactView(
                    person.getName(), this.layout,
                    R.layout.view_contact_head_remove);
            // The tag lets removeContact delete this exact person from the list.
            view.setTag(person);
        }
        for (int i = 0; i < this.layout.getChildCount(); i++) {
            View contact = this.layout.getChildAt(i);
            ImageView remove = contact.findViewById(R.id.remove);
            this.bindRemoveButton(contact, remove);
        }
    }

    private void bindRemoveButton(View contact, ImageView remove) {
        remove.setVisibility(this.isFormEnabled() ? View.VISIBLE : View.GONE);
        remove.setOnClickListener(view -> this.onRemoveClicked(contact, view));
    }

    private void onRemoveClicked(View contact, View v) {
        this.removeContact(contact);
    }

    private void removeContact(View contact) {
        this.layout.removeView(contact);
        List<FlowFormPerson> persons = this.form.getPersons();
        // List.remove(Object) matches by equals. The list is serialized after the removal, so the
        // JSON holds only the remaining persons.
        persons.remove(contact.getTag());
        this.form.setColValue(new Gson().toJson(persons));
    }

    @OnClick(R.id.add)
    public void onAdd() {
        // nextInt(1000) yields 0 to 999, so the order is 1 to 1000; the same number is passed to
        // the picker.
        this.form.setOrder(new Random().nextInt(1000) + 1);
        // Single-person forms start the picker in a different mode.
        final int mode = this.form.isSinglePerson() ? ContactMode.SEARCH : ContactMode.INVITE_TO_CALL ;
        ContactProxyActivity.start(
                App.getForegroundActivity(),
                mode, true,
                this.form.getOrder());
    }
}
