package com.zalroria.android.help.model;

import android.text.TextUtils;

import com.zalroria.android.Product;
import com.zalroria.android.ui.attach.model.AttachFile;
import com.zalroria.android.utils.DateTime;
import com.zalroria.android.utils.ImageUtil;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Collection;
import java.util.List;

/**
 * One help message the user sent: emergencyRescueApiReturnList.do lists them,
 * emergencyRescueApiReturnDetail.do returns one by id.
 */
public class HelpRecord {

    @SerializedName("id")
    private String id;
    @SerializedName("userName")
    private String userName;
    @SerializedName("helpTime")
    private long helpTime;
    @SerializedName("helpContent")
    private String helpContent;
    @SerializedName("address")
    private String address;
    @SerializedName("lat")
    private double lat;
    @SerializedName("lng")
    private double lng;
    @SerializedName("mapPath")
    private String mapPath;
    @SerializedName("filePath")
    private String filePath;
    @SerializedName("fileName")
    private String fileName;

    public static HelpRecord parse(String json) {
        return new Gson().fromJson(json, HelpRecord.class);
    }

    public static List parseList(String json) {
        // Gson builds an ArrayList for a Collection type, so the cast to List holds.
        Type listType = new TypeToken<Collection<HelpRecord>>() {
        }.getType();
        return (List) new Gson().fromJson(json, listType);
    }

    public String getId() {
        return id;
    }

    public String getUserName() {
        return userName;
    }

    public String getHelpTime() {
        return DateTime.formatMillis(helpTime, "yyyy/MM/dd HH:mm");
    }

    public String getHelpContent() {
        return helpContent;
    }

    public String getAddress() {
        return address;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    /**
     * The server keeps a map picture of the place the message was sent from.
     */
    public String getMapUrl() {
        return Product.getAppUrl() + mapPath;
    }

    public boolean hasFilePath() {
        return !TextUtils.isEmpty(filePath);
    }

    public String getThumbnailUrl() {
        return ImageUtil.buildDownloadUrl(filePath, fileName);
    }

    public AttachFile toAttachFile() {
        AttachFile attach = new AttachFile();
        attach.setFileName(fileName);
        attach.setRealName(fileName);
        attach.setRealPath(filePath);
        return attach;
    }
}
