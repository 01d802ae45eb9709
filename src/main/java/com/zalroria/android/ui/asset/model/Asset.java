/*
 * Gson-mapped model of a bookable asset or an asset type; a type holds its assets in the nested
 * assets list. Its getters derive display values from the parsed fields: a memo text, a color,
 * name lists and opening hours. isUnavailable decides whether a given yyyyMMdd day can be booked.
 * It builds instances in three ways: parseList reads a JSON array, fromBooking copies the asset
 * embedded in a booking, and createAllAsset makes the "all" placeholder used by the query screen.
 * Most list getters replace null with a new empty list, but getAssets does not.
 */
package com.zalroria.android.ui.asset.model;

import android.text.TextUtils;

import com.zalroria.android.cmu.R;
import com.zalroria.android.utils.DateTime;
import com.zalroria.android.utils.ResUtil;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class Asset {
    @SerializedName("assetType")
    private Asset assetType;

    @SerializedName("assets")
    private List<Asset> assets;

    @SerializedName("bookingList")
    private List<AssetBooking> bookingList;

    @SerializedName("capacity")
    private int capacity;

    @SerializedName("dn")
    private String dn;

    @SerializedName("extra")
    private String extra;

    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    @SerializedName("state")
    private int state;

    @SerializedName("viewType")
    private int viewType;

    /**
     * Rows of strings. Element 0 of each row serves as the class-time label and as the
     * opening-hour value, and element 1 of the first row as the closing hour. AssetBooking matches
     * its timeTable against element 0.
     */
    @SerializedName("viewTimeList")
    private List<List<String>> viewTimeList;

    @SerializedName("holidays")
    private List<AssetHoliday> holidays;

    /**
     * Epoch milliseconds. A disable range counts only when both this value and disableFinish are
     * above zero.
     */
    @SerializedName("disableStart")
    private long disableStart;

    @SerializedName("disableFinish")
    private long disableFinish;

    /**
     * Read as text searched for weekday digits, from "0" for Sunday to "6" for Saturday.
     * visibleDay is read the same way.
     */
    @SerializedName("dayLimit")
    private String dayLimit;

    @SerializedName("visibleDay")
    private String visibleDay;

    /**
     * When set, isUnavailable returns false before any other check.
     */
    @SerializedName("master")
    private boolean master;

    public int getViewType() {
        return viewType;
    }

    public String getExtra() {
        return extra;
    }

    public Asset getAssetType() {
        return assetType;
    }

    public int getState() {
        return state;
    }

    public int getCapacity() {
        return capacity;
    }

    private boolean hasDisableRange() {
        return getDisableStart() > 0 && getDisableFinish() > 0;
    }

    private boolean hasExtra() {
        return !TextUtils.isEmpty(getExtra());
    }

    private List getHolidays() {
        if (holidays == null) holidays = new ArrayList<>();
        return holidays;
    }

    public List getViewTimeList() {
        if (viewTimeList == null) viewTimeList = new ArrayList<>();
        return viewTimeList;
    }

    private long getDisableStart() {
        return disableStart;
    }

    private long getDisableFinish() {
        return disableFinish;
    }

    private String getDayLimit() {
        return TextUtils.isEmpty(dayLimit) ? "" : dayLimit;
    }

    private String getVisibleDay() {
        return TextUtils.isEmpty(visibleDay) ? "" : visibleDay;
    }

    public String getName() {
        return name;
    }

    public List getAssets() {
        // There is no empty-list fallback here: Gson leaves the field null when the key is absent.
        // getNameList and the query screen iterate over it directly.
        return assets;
    }

    public List getBookings() {
        if (bookingList == null) bookingList = new ArrayList<>();
        return bookingList;
    }

    public String getDn() {
        return dn;
    }

    public String getId() {
        return id;
    }

    public boolean isMaster() {
        return master;
    }

    private String getWeekdayIndex(String ymd) {
        // Calendar.DAY_OF_WEEK runs from 1 (Sunday) to 7, so subtracting one gives "0" to "6". For
        // example, a Wednesday gives 4 - 1 = 3, which becomes "3".
        return String.valueOf(DateTime.parseCalendar(ymd, "yyyyMMdd").get(Calendar.DAY_OF_WEEK) - 1);
    }

    public String buildMemo() {
        // Both strings are formatted first, even when the checks below leave them out of the memo.
        String disable = ResUtil.getString(R.string.asset_memo_notice
                , DateTime.formatMillis(getDisableStart(), "yyyy/MM/dd HH:mm")
                , DateTime.formatMillis(getDisableFinish(), "yyyy/MM/dd HH:mm"));
        String capacity = ResUtil.getString(R.string.asset_memo_capacity, getCapacity());

        StringBuilder memo = new StringBuilder();
        // Lines are added in a fixed order: capacity (only when above zero), then the disable
        // range, then extra with no trailing newline. With none of them present the memo is empty.
        if (getCapacity() > 0) {
            memo.append(capacity).append("\n");
        }
        if (hasDisableRange()) {
            memo.append(disable).append("\n");
        }
        if (hasExtra()) {
            memo.append(getExtra());
        }

        return memo.toString();
    }

    public int getColor() {
        // The first constant is returned only when both disable bounds are set, and the second
        // otherwise.
        return hasDisableRange() ? 0xFFF44336 : 0xFF9E9E9E;
    }

    public List getNameList() {
        List names = new ArrayList<>();
        for (Object asset : getAssets()) {
            names.add(((Asset) asset).getName());
        }
        return names;
    }

    /**
     * Reads element 0 of the first viewTimeList row (opening hour, then closing hour) as an integer
     * hour. It throws on an empty list or non-numeric text.
     */
    public String getStartTime() {
        return DateTime.formatTwoDigits(Integer.parseInt((String) ((List) getViewTimeList().get(0)).get(0))) + ":00";
    }

    public String getEndTime() {
        // Element 1 of the first row is parsed as an int and given ":00". This throws on an empty
        // list, a one-element row or non-numeric text.
        return DateTime.formatTwoDigits(Integer.parseInt((String) ((List) getViewTimeList().get(0)).get(1))) + ":00";
    }

    public List getClassTimeNames() {
        // Returns one name per row, in row order, so list positions match the row indexes used by
        // AssetBooking.getTimeTableIndex.
        List names = new ArrayList<>();
        for (Object row : getViewTimeList()) {
            names.add((String) ((List) row).get(0));
        }
        return names;
    }

    public boolean isSimpleView() {
        return getViewType() == 0;
    }

    public boolean isComplexView() {
        return getViewType() != 0;
    }

    // 是否為禁用時段
    public boolean isUnavailable(String ymd) {
        // The checks run in order and the first that decides wins: master, then holiday, past day,
        // visible day, day limit, and finally state. Only the first holiday entry is looked at.
        // The past-day check compares yyyyMMdd strings as integers, which works because the fixed
        // width keeps numeric order the same as date order. An empty dayLimit contains no digit,
        // so every non-master day counts as unavailable.
        if (isMaster()) return false;
        // 假日
        if (getHolidays().size() > 0)
            if (((AssetHoliday) getHolidays().get(0)).isHoliday()) return true;
        // 今天以前都不能查
        if (Integer.parseInt(ymd) < Integer.parseInt(DateTime.formatNow("yyyyMMdd"))) return true;
        // 星期幾不在可見日或可預約日內
        if (isComplexView() && !getVisibleDay().contains(getWeekdayIndex(ymd))) return true;
        // Unlike the visible-day check above, the day limit applies to both the simple and the
        // complex view types.
        if (!getDayLimit().contains(getWeekdayIndex(ymd))) return true;
        // 狀態不為 1 的時段不可用
        return getState() != 1;
    }

    public static List parseList(String json) {
        Type listType = new TypeToken<ArrayList<Asset>>() {
        }.getType();
        return new Gson().fromJson(json, listType);
    }

    public static Asset fromBooking(AssetBooking rec) {
        // Copies the scalar fields and the assetType reference from the booking's embedded asset.
        // viewTimeList and holidays are shared, not copied; because the source getters create
        // empty lists when needed, neither field is null in the copy. The nested assets are not
        // copied, and the new bookings list holds only rec.
        Asset asset = new Asset();
        asset.id = rec.getAsset().getId();
        asset.dn = rec.getAsset().getDn();
        asset.name = rec.getAsset().getName();
        asset.state = rec.getAsset().getState();
        asset.extra = rec.getAsset().getExtra();
        asset.capacity = rec.getAsset().getCapacity();
        asset.viewType = rec.getAsset().getViewType();
        asset.disableStart = rec.getAsset().getDisableStart();
        asset.disableFinish = rec.getAsset().getDisableFinish();
        asset.dayLimit = rec.getAsset().getDayLimit();
        asset.visibleDay = rec.getAsset().getVisibleDay();
        asset.assetType = rec.getAsset().getAssetType();
        asset.viewTimeList = rec.getAsset().getViewTimeList();
        asset.holidays = rec.getAsset().getHolidays();
        asset.getBookings().add(rec);
        return asset;
    }

    public static Asset createAllAsset() {
        // Id "0" and an empty dn are what the query screen sends when "all" is chosen. The empty
        // assets list is what lets loadAssets put an "all" entry inside this placeholder too.
        Asset allAsset = new Asset();
        allAsset.id = "0";
        allAsset.dn = "";
        allAsset.name = ResUtil.getString(R.string.asset_all);
        allAsset.assets = new ArrayList<>();
        return allAsset;
    }
}
