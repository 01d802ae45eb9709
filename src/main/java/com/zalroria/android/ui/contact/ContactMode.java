/*
 * Defines integer codes for how the contact screens run, plus static predicates that group them; a
 * code can belong to several groups.
 */
package com.zalroria.android.ui.contact;

public class ContactMode {
    public static final int DEFAULT_MODE = 0;
    public static final int MAIL_MODE = 2;
    public static final int EXTRA_INVITE_MODE = 1000;
    public static final int INVITE_TO_CONF = 1001;
    public static final int INVITE_TO_CALL = 1002;
    public static final int SIMPLE_SELECT = 2000;
    public static final int COMPLEX_SELECT = 2001;
    public static final int SEARCH = 3000;

    /**
     * Matches the literal 1, INVITE_TO_CONF and COMPLEX_SELECT, so 1001 is both an add and an
     * invite mode, and 2001 is both add and select.
     */
    public static boolean isAddMode(int mode) {
        return mode == 1
                || mode == INVITE_TO_CONF
                || mode == COMPLEX_SELECT;
    }

    public static boolean isDefaultMode(int mode) {
        return mode == DEFAULT_MODE;
    }

    /**
     * EXTRA_INVITE_MODE, INVITE_TO_CONF and INVITE_TO_CALL count as invite; every other code,
     * including 0 and 2, returns false.
     */
    public static boolean isInviteMode(int mode) {
        return mode == EXTRA_INVITE_MODE
                || mode == INVITE_TO_CONF
                || mode == INVITE_TO_CALL;
    }

    public static boolean isMailMode(int mode) {
        return mode == ContactMode.MAIL_MODE;
    }

    public static boolean isSelectMode(int mode) {
        return mode == SIMPLE_SELECT
                || mode == COMPLEX_SELECT;
    }

    public static boolean isSearchMode(int mode) {
        return mode == SEARCH;
    }

    public static boolean isSimpleSelect(int mode) {
        return mode == SIMPLE_SELECT;
    }

    public static boolean isComplexSelect(int mode) {
        return mode == COMPLEX_SELECT;
    }
}
