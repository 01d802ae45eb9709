/*
 * Gson model of a contact list entry with an id, display name, node type and list of persons.
 * parseList reads a JSON array of such entries. getId and getPersonList return the raw fields, so
 * either can be null when the JSON omits it.
 */
package com.zalroria.android.ui.contact.model;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Collection;
import java.util.List;

public class Contact {
    @SerializedName("displayName")
    private String displayName;

    @SerializedName("id")
    private String id;

    @SerializedName("nodeType")
    private String nodeType;

    @SerializedName("personList")
    private List<ContactPerson> personList;

    public static List parseList(String json) {
        Type collectionType = new TypeToken<Collection<Contact>>(){}.getType();
        return new Gson().fromJson(json, collectionType);
    }

    public String getId() {
        return id;
    }

    public List<ContactPerson> getPersonList() {
        return personList;
    }
}
