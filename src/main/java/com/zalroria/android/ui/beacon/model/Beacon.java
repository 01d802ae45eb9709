/*
 * Holds one beacon device, as read from server JSON through Gson and as stored by Room with its id
 * as primary key. Most string getters turn a null or empty field into "", so callers can display
 * or concatenate values without null checks. getId, getBrand, getModel and getMacAddress return
 * their fields unchanged. toString and parse form a JSON round trip using the same serialized
 * names, which is how a beacon travels in an intent extra. toRegion and the photo URL helpers
 * derive scanning and image data from the same fields, and equality depends only on id.
 */
package com.zalroria.android.ui.beacon.model;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.zalroria.android.utils.ImageUtil;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.altbeacon.beacon.Identifier;
import org.altbeacon.beacon.Region;

@Entity
public class Beacon {
    @PrimaryKey
    @NonNull
    @SerializedName(value = "id", alternate = "beaconId")
    private String id;
    @SerializedName("deviceDesc")
    private String brand;
    @SerializedName("devicePhoto")
    private String devicePhoto;
    /**
     * This field is not stored by Room, so a beacon read from the database has no install photos
     * and getInstallPhotos returns an empty list.
     */
    @Ignore
    @SerializedName("installPhoto")
    private List<String> installPhoto;
    @SerializedName("macAddress")
    private String macAddress;
    @SerializedName("major")
    private String major;
    @SerializedName("minor")
    private String minor;
    @SerializedName("deviceType")
    private String model;
    @SerializedName("deviceName")
    private String name;
    @SerializedName("realPath")
    private String realPath;
    @SerializedName("resDesc")
    private String resDesc;
    @SerializedName("resName")
    private String resName;
    @SerializedName("status")
    private int status;
    @SerializedName("uuid")
    private String uuid;

    /**
     * Returns an ArrayList of Beacon behind the raw return type. Gson yields null for JSON null
     * input.
     */
    public static List parseList(String json) {
        Type type = new TypeToken<ArrayList<Beacon>>() {}.getType();
        return new Gson().fromJson(json, type);
    }

    public static Beacon parse(String json) {
        return new Gson().fromJson(json, Beacon.class);
    }

    public String getBrand() {
        return brand;
    }

    public String getDevicePhoto() {
        return TextUtils.isEmpty(devicePhoto) ? "" : devicePhoto;
    }

    public String getId() {
        return id;
    }

    /**
     * Returns a new empty list when the field is missing, so callers can iterate without a null
     * check.
     */
    public List getInstallPhotos() {
        if (installPhoto == null) {
            return new ArrayList();
        }

        return installPhoto;
    }

    /**
     * Joins the two parts with no separator: resName "Hall" and resDesc "B2" give "HallB2". A
     * missing part becomes "", so the label never shows "null".
     */
    public String getResourceLabel() {
        return getResName() + getResDesc();
    }

    public String getMacAddress() {
        return macAddress;
    }

    public String getMajor() {
        return TextUtils.isEmpty(major) ? "" : major;
    }

    public String getMinor() {
        return TextUtils.isEmpty(minor) ? "" : minor;
    }

    public String getModel() {
        return model;
    }

    public String getName() {
        return TextUtils.isEmpty(name) ? "" : name;
    }

    public String getRealPath() {
        return TextUtils.isEmpty(realPath) ? "" : realPath;
    }

    /**
     * Region named by id that matches uuid, major and minor together; an absent one matches any value.
     */
    public Region toRegion() {
        // Empty fields become null identifiers, so a beacon with only uuid set matches every major
        // and minor under that uuid. Identifier.parse throws IllegalArgumentException for text it
        // cannot read.
        return new Region(getId(), TextUtils.isEmpty(uuid) ? null : Identifier.parse(uuid),
                TextUtils.isEmpty(major) ? null : Identifier.parse(major),
                TextUtils.isEmpty(minor) ? null : Identifier.parse(minor));
    }

    public String getResDesc() {
        return TextUtils.isEmpty(resDesc) ? "" : resDesc;
    }

    public String getResName() {
        return TextUtils.isEmpty(resName) ? "" : resName;
    }

    public int getStatus() {
        return status;
    }

    public String getUuid() {
        return TextUtils.isEmpty(uuid) ? "" : uuid;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public void setId(@NonNull String id) {
        this.id = id;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setDevicePhoto(String devicePhoto) {
        this.devicePhoto = devicePhoto;
    }

    public void setMajor(String major) {
        this.major = major;
    }

    public void setMinor(String minor) {
        this.minor = minor;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRealPath(String realPath) {
        this.realPath = realPath;
    }

    public void setResDesc(String resDesc) {
        this.resDesc = resDesc;
    }

    public void setResName(String resName) {
        this.resName = resName;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof Beacon)) {
            return false;
        }

        Beacon another = (Beacon) other;
        // Only the id is compared, so two beacons with the same id but different names are equal.
        // TextUtils.equals also treats two null ids as equal.
        return TextUtils.equals(this.getId(), another.getId());
    }

    @Override
    public int hashCode() {
        // Stays consistent with equals: a null id hashes to 0, the same as every other beacon
        // without an id.
        return id == null ? 0 : id.hashCode();
    }

    @NonNull
    @Override
    public String toString() {
        // Serializes every field under its SerializedName, including installPhoto, so calling
        // parse on this string restores the same beacon.
        return new Gson().toJson(this);
    }

    public String getDevicePhotoUrl() {
        // Combines realPath and devicePhoto, both defaulted to "", through ImageUtil.
        return ImageUtil.buildDownloadUrl(getRealPath(), getDevicePhoto());
    }

    public String getInstallPhotoUrl(int index) {
        // An index outside the photo list, such as index 2 with two photos, throws
        // IndexOutOfBoundsException. That exception is caught and the method returns "", and any
        // exception from building the URL ends the same way.
        try {
            return ImageUtil.buildDownloadUrl(getRealPath(), (String) getInstallPhotos().get(index));
        } catch (Exception ignored) {}

        return "";
    }
}
