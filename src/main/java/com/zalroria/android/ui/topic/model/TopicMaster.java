/*
 * Represents a person listed as a master, either parsed from a JSON array by Gson or built from a
 * ContactPerson. Two masters are identified by their dn value alone.
 */
package com.zalroria.android.ui.topic.model;

import com.zalroria.android.ui.contact.model.ContactPerson;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.util.Collection;
import java.util.List;

public class TopicMaster {

  @SerializedName("ldapPhoto") private String ldapPhoto;
  @SerializedName("cn") private String cn;
  @SerializedName("dn") private String dn;
  @SerializedName("givenName") private String givenName;

  public static List parseList(String list) {
    return new Gson().fromJson(list, new TypeToken<Collection<TopicMaster>>() {
    }.getType());
  }

  /**
   * Maps the contact's id into dn and its display name into givenName; cn and ldapPhoto are copied
   * under the same names.
   */
  public static TopicMaster fromContactPerson(ContactPerson target) {
    TopicMaster topicMaster = new TopicMaster();
    topicMaster.setCn(target.getCn());
    topicMaster.setDn(target.getId());
    topicMaster.setGivenName(target.getDisplayName());
    topicMaster.setLdapPhoto(target.getLdapPhoto());
    return topicMaster;
  }

  public String getCn() {
    return cn;
  }

  public String getDn() {
    return dn;
  }

  public String getGivenName() {
    return givenName;
  }

  public void setCn(String cn) {
    this.cn = cn;
  }

  public void setDn(String dn) {
    this.dn = dn;
  }

  public void setLdapPhoto(String ldapPhoto) {
    this.ldapPhoto = ldapPhoto;
  }

  public void setGivenName(String givenName) {
    this.givenName = givenName;
  }

  @Override public boolean equals(Object obj) {
    if (this == obj) return true;
    if (!(obj instanceof TopicMaster)) return false;
    TopicMaster target = (TopicMaster) obj;

    // Equality ignores cn, givenName and ldapPhoto, so a master built from a contact matches a
    // parsed one whose dn equals the contact's id.
    return getDn().equals(target.getDn());
  }
}
