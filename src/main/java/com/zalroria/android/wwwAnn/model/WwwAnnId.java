/*
 * Carries the fields of one announcement, filled by Gson from the keys named in each annotation.
 * It also builds display strings for the list and detail screens. The creation time is kept as a
 * long and formatted through DateTime.formatMillis, with the full date and time for the detail
 * label and only the day for the list line. toAttachFile joins filePath with a file name to make a
 * downloadable attachment.
 */
package com.zalroria.android.wwwAnn.model;

import com.zalroria.android.ui.attach.model.AttachFile;
import com.zalroria.android.utils.DateTime;
import com.google.gson.annotations.SerializedName;

public class WwwAnnId {
    @SerializedName("annSerialNo")
    private String annSerialNo;

    @SerializedName("annTitle")
    private String annTitle;

    @SerializedName("annBody")
    private String annBody;

    @SerializedName("filePath")
    private String filePath;

    @SerializedName("uname")
    private String uname;

    /**
     * The JSON key is "class_", and its value is shown as the row's tag text.
     */
    @SerializedName("class_")
    private String classX;

    /**
     * Passed to DateTime.formatMillis as a millisecond time value.
     */
    @SerializedName("annCreateDate")
    private long annCreateDate;

    @SerializedName("annAttach1")
    private String annAttach1;
    @SerializedName("annAttach2")
    private String annAttach2;
    @SerializedName("annAttach3")
    private String annAttach3;

    /**
     * Private; it is read only by the two labels below.
     */
    private String getUname() {
        return uname;
    }

    public AttachFile toAttachFile(String fileName) {
        AttachFile attach = new AttachFile();
        attach.setFileName(fileName);
        // The URL is a plain concatenation, so filePath must already end in a separator: a folder
        // path ending in "/" plus "a.pdf" gives that path followed by "a.pdf".
        attach.setUrl(getFilePath() + fileName);
        return attach;
    }

    public String getAnnAttach1() {
        return annAttach1;
    }

    public String getAnnAttach2() {
        return annAttach2;
    }

    public String getAnnAttach3() {
        return annAttach3;
    }

    public String getAnnBody() {
        return annBody;
    }

    public String getAnnSerialNo() {
        return annSerialNo;
    }

    public String getAnnTitle() {
        return annTitle;
    }

    public String getUnitLabel() {
        // A fixed label prefix followed by the uname value.
        return "公告單位：" + getUname();
    }

    public String getClassX() {
        return classX;
    }

    public String getDateLabel() {
        return "發布時間：" + DateTime.formatMillis(annCreateDate, "yyyy-MM-dd HH:mm:ss");
    }

    public String getDateAndUname() {
        // Gives only the day part, then one space, then the uname value, for the second line of a
        // list row.
        return DateTime.formatMillis(annCreateDate, "yyyy-MM-dd").concat(" ").concat(getUname());
    }

    public String getFilePath() {
        return filePath;
    }
}
