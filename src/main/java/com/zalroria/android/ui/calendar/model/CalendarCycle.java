/*
 * Holds an event's repeat rule as Gson reads it: mode, message, four option strings, start, end,
 * end mode, repeat count and a numeric type. The string getters turn null or empty into "", and
 * start and end are also offered as yyyy/MM/dd text. Start, end and type change together through
 * setCycle, which then has CalendarUtil format the description from the whole object.
 */
package com.zalroria.android.ui.calendar.model;

import android.text.TextUtils;

import com.zalroria.android.ui.calendar.CalendarUtil;
import com.zalroria.android.utils.DateTime;
import com.google.gson.annotations.SerializedName;

public class CalendarCycle {

    @SerializedName("id")
    private String id;
    @SerializedName("cycleEnd")
    private long cycleEnd;
    /**
     * These initializers give end mode "0" and 10 repetitions when the JSON lacks them, since Gson
     * runs the no-argument constructor.
     */
    @SerializedName("cycleEndMode")
    private String cycleEndMode = "0";
    @SerializedName("cycleMode")
    private String cycleMode;
    @SerializedName("cycleMsg")
    private String cycleMsg;
    @SerializedName("cycleOption1")
    private String cycleOption1;
    @SerializedName("cycleOption2")
    private String cycleOption2;
    @SerializedName("cycleOption3")
    private String cycleOption3;
    @SerializedName("cycleOption4")
    private String cycleOption4;
    @SerializedName("cycleStart")
    private long cycleStart;
    @SerializedName("cycleTimes")
    private int cycleTimes = 10;
    @SerializedName("cycleType")
    private int cycleType;

    /**
     * Private, so code outside this class changes end, start and type through setCycle, which
     * keeps the description in step.
     */
    private void setCycleEnd(long cycleEnd) {
        this.cycleEnd = cycleEnd;
    }

    private void setCycleStart(long cycleStart) {
        this.cycleStart = cycleStart;
    }

    private void setCycleType(int cycleType) {
        this.cycleType = cycleType;
    }

    public long getCycleEnd() {
        return this.cycleEnd;
    }

    public String getEndMode() {
        // Returned as stored, without the null-to-"" mapping the other string getters use.
        return this.cycleEndMode;
    }

    public String getCycleMode() {
        return TextUtils.isEmpty(this.cycleMode) ? "" : this.cycleMode;
    }

    public String getCycleMsg() {
        return TextUtils.isEmpty(this.cycleMsg) ? "" : this.cycleMsg;
    }

    public String getOption1() {
        return TextUtils.isEmpty(this.cycleOption1) ? "" : this.cycleOption1;
    }

    public String getOption2() {
        return TextUtils.isEmpty(this.cycleOption2) ? "" : this.cycleOption2;
    }

    public String getOption3() {
        return TextUtils.isEmpty(this.cycleOption3) ? "" : this.cycleOption3;
    }

    public String getOption4() {
        return TextUtils.isEmpty(this.cycleOption4) ? "" : this.cycleOption4;
    }

    public long getCycleStart() {
        return this.cycleStart;
    }

    public int getCycleTimes() {
        return this.cycleTimes;
    }

    public int getCycleType() {
        return this.cycleType;
    }

    public String getCycleEndText() {
        // Formats the stored end millis with the yyyy/MM/dd pattern.
        return DateTime.formatMillis(getCycleEnd(),"yyyy/MM/dd");
    }

    public String getCycleId() {
        return TextUtils.isEmpty(this.id) ? "" : this.id;
    }

    public String getCycleStartText() {
        return DateTime.formatMillis(getCycleStart(), "yyyy/MM/dd");
    }

    public boolean isEnabled() {
        // True when the message is non-empty; a null message reads as "" and so gives false.
        return getCycleMsg().length() > 0;
    }

    /**
     * The description is formatted last, once end, type and start all hold the new values.
     */
    public void setCycle(int cycleType, long cycleStart, long cycleEnd) {
        setCycleEnd(cycleEnd);
        setCycleType(cycleType);
        setCycleStart(cycleStart);
        CalendarUtil.formatCycleDescription(this);
    }

    /**
     * Mode, message and options are set one at a time, and unlike setCycle these setters do not
     * reformat the description.
     */
    public void setCycleMode(String cycleMode) {
        this.cycleMode = cycleMode;
    }

    public void setCycleMsg(String cycleMsg) {
        this.cycleMsg = cycleMsg;
    }

    public void setCycleOption1(String cycleOption1) {
        this.cycleOption1 = cycleOption1;
    }

    public void setCycleOption2(String cycleOption2) {
        this.cycleOption2 = cycleOption2;
    }

    public void setCycleOption3(String cycleOption3) {
        this.cycleOption3 = cycleOption3;
    }

    public void setCycleOption4(String cycleOption4) {
        this.cycleOption4 = cycleOption4;
    }
}
