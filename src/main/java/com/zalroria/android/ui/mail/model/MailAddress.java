/*
 * Parses a JSON object holding a "personList" array of contacts through Gson; getPersons gives an
 * empty list instead of null when that array is absent.
 */
package com.zalroria.android.ui.mail.model;

import com.zalroria.android.ui.contact.model.ContactPerson;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class MailAddress {
    @SerializedName("personList")
    private List<ContactPerson> personList;

    public static MailAddress parse(String json) {
        return new Gson().fromJson(json, MailAddress.class);
    }

    public List getPersons() {
        return this.personList == null ? new ArrayList() : this.personList;
    }

}
