/*
 * Holds the drive list's sort choice as an ascending flag and an integer type. getTitle turns the
 * type into a name, time or size label, and getIconRes turns the flag into an up or down icon.
 * Instances come from createDefault or from Gson JSON, and toString writes that same JSON form, so
 * fromJson(sort.toString()) rebuilds equal settings. save hands the object to DriveUtil for
 * storage.
 */
package com.zalroria.android.ui.drive.model;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.drive.DriveUtil;
import com.zalroria.android.utils.ResUtil;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class DriveSort {
    @SerializedName("asc")
    private boolean asc;
    @SerializedName("type")
    private int type;

    /**
     * The default is type 0, which getTitle shows as the name label, in ascending order.
     */
    public static DriveSort createDefault() {
        DriveSort sort = new DriveSort();
        sort.setAsc(true);
        sort.setType(0);
        return sort;
    }

    public static DriveSort fromJson(String json) {
        return new Gson().fromJson(json, DriveSort.class);
    }

    public int getIconRes() {
        return isAsc() ? R.drawable.ic_drive_sort_asc : R.drawable.ic_drive_sort_desc;
    }

    public String getTitle() {
        int resId;
        // Type 1 maps to the time label and 2 to the size label; 0 and any other value, such as 7,
        // fall back to the name label.
        switch (getType()) {
            case 1:
                resId = R.string.drive_sort_time;
                break;
            case 2:
                resId = R.string.drive_sort_size;
                break;
            default:
                resId = R.string.drive_sort_name;
        }
        return ResUtil.getString(resId);
    }

    public int getType() {
        return type;
    }

    public boolean isAsc() {
        return asc;
    }

    public void save() {
        DriveUtil.saveSort(this);
    }

    public void setAsc(boolean asc) {
        this.asc = asc;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void toggleAsc() {
        setAsc(!isAsc());
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
