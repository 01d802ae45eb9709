/*
 * A Gson-mapped model of one instant Q&A session, built from JSON by parse or parseList and turned
 * back into JSON by toString. The open/closed state comes from qaStatus alone: a missing (null)
 * status or 1 counts as open, and that single test drives the status colour, the status text and
 * toggleStatus. Two QR bitmaps share the private encoder. One carries a small JSON payload that
 * identifies the session, and the other carries a web URL that embeds the outside-link token.
 * Verify codes and the token read as "" rather than null when they are absent or empty.
 */
package com.zalroria.android.ui.qa.model;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalroria.android.Product;
import com.zalroria.android.utils.DateTime;
import com.zalroria.android.utils.ResUtil;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.journeyapps.barcodescanner.BarcodeEncoder;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Qa {
    /**
     * Returns a raw List, but every element is a Qa because the TypeToken gives Gson the full
     * ArrayList<Qa> type.
     */
    public static List parseList(String json) {
        // The empty anonymous subclass keeps the generic argument at runtime, so Gson builds Qa
        // objects instead of maps.
        Type type = new TypeToken<ArrayList<Qa>>() {
        }.getType();
        return new Gson().fromJson(json, type);
    }

    /**
     * Encodes the string as a square QR code 200 dp on each side, converted to pixels by ResUtil.
     */
    private Bitmap createQrBitmap(final String data) {
        Bitmap bitmap = null;
        try {
            Map<EncodeHintType, String> hintsMap = new HashMap<>();
            // UTF-8 keeps non-ASCII text, such as a Chinese subject, intact inside the code.
            hintsMap.put(EncodeHintType.CHARACTER_SET, "UTF-8");
            BarcodeEncoder encoder = new BarcodeEncoder();
            int width = ResUtil.dpToPx(200);
            int height = ResUtil.dpToPx(200);
            bitmap = encoder.encodeBitmap(data, BarcodeFormat.QR_CODE, width, height, hintsMap);
        } catch (Exception e) {
            // Encoding failed; null is returned
        }
        return bitmap;
    }

    public static Qa parse(String json) {
        return new Gson().fromJson(json, Qa.class);
    }

    @SerializedName("createDate")
    private Long createDate;

    @SerializedName("id")
    private String id;

    @SerializedName("subject")
    private String subject;

    /**
     * A session whose JSON has no qaStatus shows as open; any other value, such as 0, is closed.
     */
    public boolean isOpen() {
        return getQaStatus() == null || getQaStatus() == 1;
    }

    /**
     * Red while open, grey otherwise.
     */
    public int getStatusColor() {
        return Color.parseColor(isOpen() ? "#D81919" : "#999999");
    }

    public String getCreateDateText() {
        return DateTime.formatMillis(createDate, "yyyy/MM/dd HH:mm");
    }

    public String getId() {
        return id;
    }

    /**
     * The payload is a JSON object with the keys id, type, subject and qToken, and type is always
     * "instantQa". The token comes from its getter, so it is "" rather than null.
     */
    public Bitmap getQrBitmap() {
        Map<String, String> dataMap = new HashMap<>();
        dataMap.put("id", getId());
        dataMap.put("type", "instantQa");
        dataMap.put("subject", getSubject());
        dataMap.put("qToken", getOutsideLinkToken());
        return createQrBitmap(new Gson().toJson(dataMap));
    }

    @SerializedName("lecturerVerifyCode")
    private String lecturerVerifyCode;

    public String getLecturerVerifyCode() {
        return TextUtils.isEmpty(lecturerVerifyCode) ? "" : lecturerVerifyCode;
    }

    @SerializedName("memberVerifyCode")
    private String memberVerifyCode;

    public String getMemberVerifyCode() {
        return TextUtils.isEmpty(memberVerifyCode) ? "" : memberVerifyCode;
    }

    @SerializedName("creatorName")
    private String creatorName;

    public String getCreatorName() {
        return creatorName;
    }

    /**
     * Appends the path and token to the app URL from Product. An empty token leaves the URL ending
     * in "qToken=".
     */
    public Bitmap getOutsideLinkQrBitmap() {
        return createQrBitmap(Product.getAppUrl().concat("instantQaOutsideIndex.do?qToken=").concat(getOutsideLinkToken()));
    }

    @SerializedName("outsideLinkToken")
    private String outsideLinkToken;

    public String getOutsideLinkToken() {
        return TextUtils.isEmpty(outsideLinkToken) ? "" : outsideLinkToken;
    }

    @SerializedName("qaStatus")
    private Integer qaStatus;

    public Integer getQaStatus() {
        return qaStatus;
    }

    /**
     * Picks one of two fixed labels with the same isOpen test as the colour, so text and colour
     * always agree.
     */
    public String getStatusText() {
        return isOpen() ? "開放中" : "暫停提問";
    }

    public String getSubject() {
        return subject;
    }

    public void setQaStatus(int status) {
        qaStatus = status;
    }

    /**
     * Open becomes 0 and closed becomes 1. A null status counts as open, so the first toggle
     * stores 0.
     */
    public void toggleStatus() {
        setQaStatus(isOpen() ? 0 : 1);
    }

    /**
     * Identity is the id alone, so two instances with the same id are equal even if their status
     * differs.
     */
    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Qa)) {
            return false;
        }
        Qa other = (Qa) obj;
        return getId().equals(other.getId());
    }

    @NonNull
    @Override
    public String toString() {
        // Serializes every mapped field under its JSON name.
        return new Gson().toJson(this);
    }
}
