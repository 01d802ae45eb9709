/*
 * Gson model of one booking of an asset, with the booked Asset embedded. Most string getters turn
 * null or empty values into "". The factory methods build time slots for an asset: create and
 * createTimed take an explicit start and end, and createFromTable takes a viewTimeList-style row.
 * The "WithBooking" variants lock the slot and copy the booker's details from an existing booking
 * through copyFrom. equals and hashCode compare only the normalised id. formatDisplay and
 * getReserveLabel produce the text shown for a slot.
 */
package com.zalroria.android.ui.asset.model;

import android.text.TextUtils;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.calendar.model.CalendarCycle;
import com.zalroria.android.utils.DateTime;
import com.zalroria.android.utils.Prefers;
import com.zalroria.android.utils.ResUtil;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class AssetBooking {
    /**
     * Has no SerializedName, so Gson maps it by its field name. createTimed leaves it false and
     * the "WithBooking" factories set it true. When false, getReserveLabel returns the reserve
     * text.
     */
    private boolean locked;
    @SerializedName("id")
    private String id;
    @SerializedName("actingHost")
    private String actingHost;
    @SerializedName("allDay")
    private boolean allDay;
    @SerializedName("bookingCause")
    private String bookingCause;
    @SerializedName("bookingDept")
    private String bookingDept;
    @SerializedName("bookingName")
    private String bookingName;
    @SerializedName("bookingUid")
    private String bookingUid;
    @SerializedName("circleNo")
    private String circleNo;
    @SerializedName("cycle")
    private CalendarCycle cycle;
    @SerializedName("estimate")
    private String estimate;
    @SerializedName("isMeeting")
    private String isMeeting;
    @SerializedName("isPaperless")
    private String isPaperless;
    @SerializedName("isPrivate")
    private String isPrivate;
    @SerializedName("meetingTimeEnd")
    private String meetingTimeEnd;
    @SerializedName("meetingTimeStart")
    private String meetingTimeStart;
    @SerializedName("otherNotes")
    private String otherNotes;
    @SerializedName("paperlessNote")
    private String paperlessNote;
    @SerializedName("timeEnd")
    private String timeEnd;
    @SerializedName("timeStart")
    private String timeStart;
    @SerializedName("timeTable")
    private String timeTable;
    /**
     * Epoch milliseconds, formatted as yyyy/MM/dd by formatDisplay.
     */
    @SerializedName("useDate")
    private long useDate;
    @SerializedName("userPhone")
    private String userPhone;

    @SerializedName("asset")
    private Asset asset;

    public static AssetBooking fromJson(String json) {
        return new Gson().fromJson(json, AssetBooking.class);
    }

    public String getActingHost() {
        return TextUtils.isEmpty(actingHost) ? "" : actingHost;
    }

    public void setActingHost(String actingHost) {
        this.actingHost = actingHost;
    }

    public Asset getAsset() {
        return asset;
    }

    private boolean isAllDay() {
        return allDay;
    }

    public String getBookingCause() {
        return TextUtils.isEmpty(bookingCause) ? "" : bookingCause;
    }

    private void setBookingCause(String bookingCause) {
        this.bookingCause = bookingCause;
    }

    private String getBookingDept() {
        return bookingDept;
    }

    private void setBookingDept(String bookingDept) {
        this.bookingDept = bookingDept;
    }

    public String getBookingName() {
        return TextUtils.isEmpty(bookingName) ? "" : bookingName;
    }

    private void setBookingName(String bookingName) {
        this.bookingName = bookingName;
    }

    public String getBookingUid() {
        return TextUtils.isEmpty(bookingUid) ? "" : bookingUid;
    }

    private void setBookingUid(String bookingUid) {
        this.bookingUid = bookingUid;
    }

    public String getCircleNo() {
        return circleNo;
    }

    private void setCircleNo(String circleNo) {
        this.circleNo = circleNo;
    }

    public CalendarCycle getCycle() {
        if (cycle == null) cycle = new CalendarCycle();
        return cycle;
    }

    public String getEstimate() {
        return TextUtils.isEmpty(estimate) ? "" : estimate;
    }

    private void setEstimate(String estimate) {
        this.estimate = estimate;
    }

    public String getId() {
        return TextUtils.isEmpty(id) ? "" : id;
    }

    public String getIsPaperless() {
        return TextUtils.isEmpty(isPaperless) ? "" : isPaperless;
    }

    private void setIsPaperless(String isPaperless) {
        this.isPaperless = isPaperless;
    }

    public String getIsPrivate() {
        return TextUtils.isEmpty(isPrivate) ? "" : isPrivate;
    }

    private void setIsPrivate(String isPrivate) {
        this.isPrivate = isPrivate;
    }

    public String getMeetingTimeEnd() {
        return TextUtils.isEmpty(meetingTimeEnd) ? "" : meetingTimeEnd;
    }

    public String getMeetingTimeStart() {
        return TextUtils.isEmpty(meetingTimeStart) ? "" : meetingTimeStart;
    }

    public String getOtherNotes() {
        return TextUtils.isEmpty(otherNotes) ? "" : otherNotes;
    }

    public String getPaperlessNote() {
        return TextUtils.isEmpty(paperlessNote) ? "" : paperlessNote;
    }

    public String getTimeEnd() {
        return TextUtils.isEmpty(timeEnd) ? "" : timeEnd;
    }

    public String getTimeStart() {
        return TextUtils.isEmpty(timeStart) ? "" : timeStart;
    }

    public String getTimeTable() {
        return TextUtils.isEmpty(timeTable) ? "" : timeTable;
    }

    public long getUseDate() {
        return useDate;
    }

    public String getUserPhone() {
        return TextUtils.isEmpty(userPhone) ? "" : userPhone;
    }

    public boolean isLocked() {
        return locked;
    }

    public boolean hasCircleNo() {
        return !TextUtils.isEmpty(getCircleNo());
    }

    public boolean isUidEmpty() {
        return getBookingUid().isEmpty();
    }

    // 單一備註
    public String getFirstPaperlessNote() {
        // Keeps the text before the first semicolon: "a;b" gives "a" and ";b" gives "". Text
        // without a semicolon is returned whole.
        return getPaperlessNote().contains(";") ? getPaperlessNote().split(";", -1)[0] : getPaperlessNote();
    }

    // 單一其他備註
    public String getFirstOtherNotes() {
        return getOtherNotes().contains(";") ? getOtherNotes().split(";", -1)[0] : getOtherNotes();
    }

    // 單一代理主持人
    public String getFirstActingHost() {
        return getActingHost().contains(";") ? getActingHost().split(";", -1)[0] : getActingHost();
    }

    private AssetBooking copyFrom(AssetBooking rec) {
        // Copies the use date, the booker's identity and details, and the id, and returns this for
        // chaining. The times, timeTable, asset, lock, paperlessNote, actingHost and cycle are not
        // copied. Because the getters turn null into "", most copied strings arrive as "", but
        // dept and circleNo keep null.
        setUseDate(rec.getUseDate());
        setBookingUid(rec.getBookingUid());
        setBookingName(rec.getBookingName());
        setBookingDept(rec.getBookingDept());
        setBookingCause(rec.getBookingCause());
        setOtherNotes(rec.getOtherNotes());
        setIsPrivate(rec.getIsPrivate());
        setIsPaperless(rec.getIsPaperless());
        setEstimate(rec.getEstimate());
        setUserPhone(rec.getUserPhone());
        setCircleNo(rec.getCircleNo());
        setId(rec.getId());
        return this;
    }

    public static List parseList(String json) {
        Type listType = new TypeToken<ArrayList<AssetBooking>>() {
        }.getType();
        return new Gson().fromJson(json, listType);
    }

    public static AssetBooking createTimed(Asset asset, String timeStart, String timeEnd) {
        return create(asset, timeStart, timeEnd, false, false);
    }

    public static AssetBooking createWithBooking(Asset asset, String timeStart, String timeEnd, AssetBooking rec) {
        // Builds a locked, non-all-day slot and then overwrites its id and details with those of
        // rec.
        return create(asset, timeStart, timeEnd, true, false).copyFrom(rec);
    }

    /**
     * allDay decides whether formatDisplay shows a time range or the fixed all-day text.
     */
    public static AssetBooking create(Asset asset, String timeStart, String timeEnd, boolean lock, boolean allDay) {
        AssetBooking rec = new AssetBooking();
        rec.timeStart = timeStart;
        rec.timeEnd = timeEnd;
        rec.locked = lock;
        rec.allDay = allDay;
        rec.asset = asset;
        return rec;
    }

    public static AssetBooking createFromTableWithBooking(Asset asset, List time, AssetBooking rec) {
        return createFromTable(asset, time, true).copyFrom(rec);
    }

    /**
     * The row must have at least three string elements in the order label, start, end. A shorter
     * row throws, and non-string elements fail the cast.
     */
    public static AssetBooking createFromTable(Asset asset, List time, boolean lock) {
        AssetBooking rec = new AssetBooking();
        rec.timeTable = (String) time.get(0);
        rec.timeStart = (String) time.get(1);
        rec.timeEnd = (String) time.get(2);
        rec.locked = lock;
        rec.asset = asset;
        return rec;
    }

    public Integer[] getTimeTableIndex() {
        // A linear search over the asset's rows for the first row whose label equals timeTable. It
        // returns the index in a one-element array, or an empty array when nothing matches. For
        // example, labels A, B, C with timeTable B give {1}. The embedded asset must not be null.
        for (int i = 0; i < getAsset().getViewTimeList().size(); i++) {
            List time = (List) getAsset().getViewTimeList().get(i);
            if (((String) time.get(0)).equals(getTimeTable())) {
                return new Integer[]{i};
            }
        }
        return new Integer[]{};
    }

    public String getReserveLabel() {
        return isLocked() ? "" : ResUtil.getString(R.string.asset_reserve);
    }

    public String formatDisplay(boolean showDate) {
        String ymd = DateTime.formatMillis(getUseDate(), "yyyy/MM/dd");

        StringBuilder date = new StringBuilder();
        // With showDate the result starts with "yyyy/MM/dd ". For example, start "09:00", end
        // "10:00" and no timeTable give "09:00 ~ 10:00".
        if (showDate) {
            date.append(ymd);
            date.append(" ");
        }
        String end;
        // For an all-day booking a fixed literal replaces the whole range, and timeTable is
        // skipped.
        if (isAllDay()) {
            end = "\u5168\u65e5";
        } else {
            if (!getTimeTable().isEmpty()) {
                date.append(getTimeTable());
                date.append(" ");
            }
            date.append(getTimeStart());
            date.append(" ~ ");
            end = getTimeEnd();
        }

        return date.append(end).toString();
    }

    public boolean isOwnBooking() {
        // The booking counts as the user's own when its uid equals the user name stored in
        // Prefers.
        return getBookingUid().equals(Prefers.getUserName());
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOtherNotes(String otherNotes) {
        this.otherNotes = otherNotes;
    }

    public void setPaperlessNote(String paperlessNote) {
        this.paperlessNote = paperlessNote;
    }

    public void setUseDate(long useDate) {
        this.useDate = useDate;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    @Override
    public String toString() {
        // Serialises the whole booking with Gson, including the embedded asset and the locked
        // flag.
        return new Gson().toJson(this);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (obj instanceof AssetBooking) {
            AssetBooking rec = (AssetBooking) obj;
            // Only the id is compared. Because getId turns null into "", two bookings without an
            // id compare as equal.
            return getId().equals(rec.getId());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Uses the same normalised id as equals, so the two stay consistent in hash-based
        // collections.
        return getId().hashCode();
    }
}
