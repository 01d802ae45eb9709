/*
 * Holds one labelled time slot with an on/off flag. The time string, once set, carries a colon
 * that getHour and getMinute split on, and hasTime switches between the time view and the empty
 * view.
 */
package com.zalroria.android.ui.push.model;

import android.text.TextUtils;
import android.view.View;

import com.zalroria.android.utils.ResUtil;

public class PushTime {
    private String time;
    private boolean enabled;
    private String label;

    public PushTime(int resId) {
        label = ResUtil.getString(resId);
    }

    public int getEmptyVisibility() {
        return hasTime() ? View.GONE : View.VISIBLE;
    }

    /**
     * Precondition: hasTime() is true. With an empty time, parseInt gets an empty string and
     * throws NumberFormatException, and getMinute also needs text after the colon.
     */
    public int getHour() {
        return Integer.parseInt(getTime().split(":")[0]);
    }

    public int getMinute() {
        return Integer.parseInt(getTime().split(":")[1]);
    }

    public int getTimeVisibility() {
        return hasTime() ? View.VISIBLE : View.GONE;
    }

    public String getTime() {
        return TextUtils.isEmpty(time) ? "" : time;
    }

    public String getLabel() {
        return TextUtils.isEmpty(label) ? "" : label;
    }

    public boolean hasTime() {
        return getTime().contains(":");
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void toggle() {
        setEnabled(!isEnabled());
    }
}
