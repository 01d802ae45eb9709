/*
 * Chooses the save request path: calSaveApp.do when Setting.hasTutFeature() is true, otherwise
 * calSave.do.
 */
package com.zalroria.android.ui.calendar;

import com.zalroria.android.Setting;

public class CalendarContract {

    public static String getSaveUrl() {
        if (Setting.hasTutFeature()) {
            return "calSaveApp.do";
        }
        return "calSave.do";
    }

}
