/*
 * Represents one invitee of a calendar event and their reply. Entries come from JSON through Gson
 * or are built from a contact for a new invite. Identity rests on the invitee dn, and isSelf
 * matches an entry to the logged-in user, which is how CalendarEvent finds the current user's own
 * invite.
 */
package com.zalroria.android.ui.calendar.model;

import android.text.TextUtils;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.contact.model.ContactPerson;
import com.zalroria.android.utils.Prefers;
import com.zalroria.android.utils.ResUtil;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CalendarInvite {
    @SerializedName("id")
    private Integer id;
    @SerializedName("inviteDate")
    private long inviteDate;
    @SerializedName("inviteeAct")
    private String inviteeAct;
    @SerializedName("inviteeDn")
    private String inviteeDn;
    @SerializedName("inviteeId")
    private String inviteeId;
    @SerializedName("inviteeName")
    private String inviteeName;
    @SerializedName("inviteeReply")
    private String inviteeReply;

    public static List parseList(String text) {
        Type listType = new TypeToken<Collection<CalendarInvite>>() {
        }.getType();
        return new Gson().fromJson(text, listType);
    }

    /**
     * Maps the contact's cn to the invitee id that isSelf compares against and the contact id to
     * the dn used for equality, and marks the entry with the "ADD" action, so isNewInvite is true.
     */
    public static CalendarInvite fromContact(ContactPerson contactPerson) {
        CalendarInvite invite = new CalendarInvite();
        invite.setInviteeId(contactPerson.getCn());
        invite.setInviteeDn(contactPerson.getId());
        invite.setInviteeName(contactPerson.getDisplayName());
        invite.setInviteeAct("ADD");
        return invite;
    }

    private String getInviteeId() {
        return TextUtils.isEmpty(inviteeId) ? "" : inviteeId;
    }

    private void setInviteeDn(String value) {
        inviteeDn = value;
    }

    private void setInviteeId(String value) {
        inviteeId = value;
    }

    private void setInviteeName(String value) {
        inviteeName = value;
    }

    public String getId() {
        return id == null ? "" : String.valueOf(id);
    }

    public long getInviteDate() {
        return inviteDate;
    }

    public String getInviteeAct() {
        return TextUtils.isEmpty(inviteeAct) ? "" : inviteeAct;
    }

    public String getInviteeDn() {
        return TextUtils.isEmpty(inviteeDn) ? "" : inviteeDn;
    }

    public String getInviteeName() {
        return TextUtils.isEmpty(inviteeName) ? "" : inviteeName;
    }

    /**
     * A missing or empty reply reads as "3", which also drives the sort order and the reply text.
     */
    public String getInviteeReply() {
        return TextUtils.isEmpty(inviteeReply) ? "3" : inviteeReply;
    }

    /**
     * The reply is parsed as an index into the select_calendar_invite array: "00" gives 0 and the
     * default "3" gives 3. Non-numeric text throws NumberFormatException, and an index past the
     * array end throws as well.
     */
    public String getReplyText() {
        return ResUtil.getStringArray(R.array.select_calendar_invite)[Integer.parseInt(getInviteeReply())].toString();
    }

    /**
     * An entry with no action is treated as new, the same as "ADD".
     */
    public boolean isNewInvite() {
        return getInviteeAct().isEmpty() || getInviteeAct().equals("ADD");
    }

    /**
     * Case-insensitive comparison with the logged-in user name; package-private so that
     * CalendarEvent can use it.
     */
    boolean isSelf() {
        return getInviteeId().equalsIgnoreCase(Prefers.getUserName());
    }

    public void setInviteeAct(String value) {
        inviteeAct = value;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CalendarInvite)) {
            return false;
        }
        CalendarInvite invite = (CalendarInvite) obj;
        return this.getInviteeDn().equals(invite.getInviteeDn());
    }

    @Override
    public int hashCode() {
        return getInviteeDn().hashCode();
    }

    /**
     * Sorts by the reply string in lexicographic order, so "00" comes before "3"; multi-digit
     * replies such as "10" would also come before "3".
     */
    public static class InviteSorter implements Comparator<CalendarInvite> {
        public static void sort(List list) {
            Collections.sort(list, new InviteSorter());
        }

        @Override
        public int compare(CalendarInvite o1, CalendarInvite o2) {
            return o1.getInviteeReply().compareTo(o2.getInviteeReply());
        }
    }
}
