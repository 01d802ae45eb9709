/*
 * A person picked in a person field, kept as a name and a dn. parsePersons reads a JSON array of
 * them from a field value, and fromContact converts a contact into one.
 */
package com.zalroria.android.ui.flow.model;

import com.zalroria.android.ui.contact.model.ContactPerson;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Collection;
import java.util.List;

public class FlowFormPerson {

    @SerializedName(value = "name")
    private String name;

    @SerializedName(value = "dn")
    private String dn;

    public static List parsePersons(String json) {
        Type listType = new TypeToken<Collection<FlowFormPerson>>(){}.getType();
        // The TypeToken keeps the element type so Gson builds FlowFormPerson objects; the list is
        // returned raw.
        return new Gson().fromJson(json, listType);
    }

    public static FlowFormPerson fromContact(ContactPerson person) {
        FlowFormPerson flowPerson = new FlowFormPerson();
        // The contact's id is stored as the dn, which is the value equals compares and FlowForm
        // joins into its dn string.
        flowPerson.setDn(person.getId());
        flowPerson.setName(person.getDisplayName());
        return flowPerson;
    }

    public String getDn() {
        return dn;
    }

    public String getName() {
        return name;
    }

    public void setDn(String dn) {
        this.dn = dn;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public boolean equals(Object o) {
        if (this==o)
            return true;
        if (!(o instanceof FlowFormPerson))
            return false;
        FlowFormPerson person = (FlowFormPerson) o;
        // Two persons with the same dn but different names are equal.
        return this.getDn().equals(person.getDn());
    }
}
