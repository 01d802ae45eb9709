/*
 * Gson model for the fields of one news picture, read from the JSON keys id, acid, pic, caption
 * and filePath; only filePath and pic have getters.
 */
package com.zalroria.android.wwwNews.model;

import com.google.gson.annotations.SerializedName;

/**
 * Json model class for a news picture.
 */
public class WwwNewsPicId {

    @SerializedName("id")
    private int id;

    @SerializedName("acid")
    private int acid;

    @SerializedName("pic")
    private String pic;

    @SerializedName("caption")
    private String caption;

    @SerializedName("filePath")
    private String filePath;

    public String getFilePath() {
        return filePath;
    }

    public String getPic() {
        return pic;
    }
}
