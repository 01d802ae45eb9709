package com.zalroria.android.ui.training.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model for one lesson of a class branch: the day it falls on, its time, content,
 * lecturer and files.
 */
public class TrainingLesson {
    @SerializedName("whichDay")
    private int whichDay;

    @SerializedName("lessonNo")
    private int lessonNo;

    @SerializedName("startTime")
    private String startTime;

    @SerializedName("endTime")
    private String endTime;

    @SerializedName("lessonContent")
    private String lessonContent;

    @SerializedName("lecturer")
    private String lecturer;

    @SerializedName("files")
    private List<Training.Attachment> files;

    public int getWhichDay() {
        return whichDay;
    }

    /**
     * For example lesson 2 gives "第 2 節".
     */
    public String getLessonTitle() {
        return "第 " + lessonNo + " 節";
    }

    /**
     * For example "09:00 ~ 12:00". A missing end gives the start alone.
     */
    public String getTimeRange() {
        String start = TextUtils.isEmpty(startTime) ? "" : startTime;
        return TextUtils.isEmpty(endTime) ? start : start + " ~ " + endTime;
    }

    public String getLessonContent() {
        return TextUtils.isEmpty(lessonContent) ? "" : lessonContent;
    }

    public String getLecturerText() {
        return TextUtils.isEmpty(lecturer) ? "" : "講師：" + lecturer;
    }

    /**
     * The lesson's files of one kind, as HTML links.
     */
    public String getAttachmentLinks(int fileType) {
        return Training.Attachment.toLinks(files, fileType);
    }
}
