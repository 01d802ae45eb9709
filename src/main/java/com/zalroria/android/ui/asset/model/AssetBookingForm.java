/*
 * Gson model of the booking form response: the booking date, the booking record, attachments, a
 * message and permission flags. It is built only through fromJson. Getters exist for the record,
 * the file list, the message and two of the flags. getFileList never returns null.
 */
package com.zalroria.android.ui.asset.model;

import com.zalroria.android.ui.attach.model.AttachFile;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

public class AssetBookingForm {
    @SerializedName("bookingDate")
    private String bookingDate;

    @SerializedName("bookingOccurred")
    private boolean bookingOccurred;

    @SerializedName("bookingRec")
    private AssetBooking bookingRec;

    @SerializedName("fileList")
    private List<AttachFile> fileList;

    @SerializedName("message")
    private String message;

    @SerializedName("master")
    private boolean master;

    @SerializedName("hasCheckInOrBookingOccurred")
    private boolean hasCheckInOrBookingOccurred;

    @SerializedName("hasDeleteMeetPermissions")
    private boolean hasDeleteMeetPermissions;

    @SerializedName("changeable")
    private boolean changeable;

    public static AssetBookingForm fromJson(String json) {
        return new Gson().fromJson(json, AssetBookingForm.class);
    }

    public AssetBooking getBookingRec() {
        return bookingRec;
    }

    public List getFileList() {
        // When the field is null this returns the shared immutable empty list, so adding to the
        // result throws UnsupportedOperationException.
        return fileList == null ? Collections.emptyList() : fileList;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Reads the hasCheckInOrBookingOccurred key. The bookingOccurred field has no getter.
     */
    public boolean isCheckInOrBookingOccurred() {return hasCheckInOrBookingOccurred;}

    public boolean hasDeleteMeetPermissions() {return hasDeleteMeetPermissions;}
}
