/*
 * Keeps one shared list of selected contacts and, when a FlowLayout is passed, mirrors each add or
 * remove as a head view in it. The contact activities read the list for their result and clear it
 * on destroy.
 */
package com.zalroria.android.ui.contact.custom;

import android.widget.ScrollView;

import com.zalroria.android.ui.contact.model.ContactPerson;
import com.zalroria.android.utils.ResUtil;
import com.ismaeltoe.FlowLayout;

import java.util.ArrayList;
import java.util.List;

public class InviteView {
    private List people = new ArrayList<>();

    private void addPerson(FlowLayout flowLayout, ContactPerson person) {
        // Duplicates, as judged by equals, are ignored, so a person is listed and gets a head view
        // at most once.
        if (people.contains(person)) return;
        people.add(person);
        if (flowLayout != null) {
            ResUtil.addContactHead(person.getDisplayName(), flowLayout);
            scrollAfterLayout(flowLayout);
        }
    }

    public static InviteView getInstance() {
        return Loader.instance;
    }

    private static void scrollToBottom(FlowLayout flowLayout) {
        ScrollView parent = (ScrollView) flowLayout.getParent();
        parent.fullScroll(ScrollView.FOCUS_DOWN);
    }

    /**
     * Scrolling is posted so it runs after the new head is laid out; the FlowLayout's parent must
     * be a ScrollView or the cast throws.
     */
    private void scrollAfterLayout(FlowLayout layout) {
        layout.getRootView().post(() -> scrollToBottom(layout));
    }

    private void removePerson(FlowLayout flowLayout, ContactPerson person) {
        int i = people.indexOf(person);
        if (i == -1) return;
        people.remove(i);
        if (flowLayout != null) {
            // Views are offset by one from the list: removing the person at index 0 removes child
            // 1.
            flowLayout.removeViewAt(i + 1);
        }
    }

    public void clear() {
        people.clear();
    }

    public List getPeople() {
        return people;
    }

    public boolean isEmpty() {
        return people.isEmpty();
    }

    public void updatePerson(FlowLayout flowLayout, ContactPerson person, boolean add) {
        if (add) {
            addPerson(flowLayout, person);
        } else {
            removePerson(flowLayout, person);
        }
    }

    private static class Loader {
        static volatile InviteView instance = new InviteView();
    }
}
