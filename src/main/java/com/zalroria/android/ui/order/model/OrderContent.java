/*
 * Gson model of one order form: title, description, deadline, publisher details, meal types,
 * subjects and replies. parse builds it from JSON and toString turns it back into JSON. Each
 * String getter replaces a null or empty value with an empty string, so callers can display or
 * concatenate the values without null checks. The list getters return the parsed lists as they
 * are, and these stay null when the JSON lacks the key.
 */
package com.zalroria.android.ui.order.model;

import android.text.TextUtils;

import com.zalroria.android.ui.question.model.QuestionReply;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OrderContent {
    @SerializedName("deadline")
    private String deadline;
    @SerializedName("desc")
    private String desc;
    @SerializedName("orderMealTypeList")
    private List<OrderMealType> orderMealTypeList;
    @SerializedName("publishDept")
    private String publishDept;
    @SerializedName("publishTel")
    private String publishTel;
    @SerializedName("publisher")
    private String publisher;
    @SerializedName("replyerAttrList")
    private List<QuestionReply> replyerList;
    @SerializedName("subjectList")
    private List<OrderSubject> subjectList;
    @SerializedName("title")
    private String title;

    private String getPublishDept() {
        return TextUtils.isEmpty(publishDept) ? "" : publishDept;
    }

    private String getPublisher() {
        return TextUtils.isEmpty(publisher) ? "" : publisher;
    }

    //----------------------------------------------------------------------------------------------

    public static OrderContent parse(String json) {
        return new Gson().fromJson(json, OrderContent.class);
    }

    public String getDeadline() {
        return TextUtils.isEmpty(deadline) ? "" : deadline;
    }

    public String getDesc() {
        // Only the description is trimmed.
        return TextUtils.isEmpty(desc) ? "" : desc.trim();
    }

    public String getPublisherInfo() {
        // Joins the two parts with a single space. Two empty parts give " ", and an empty
        // department leaves a trailing space.
        return getPublisher() + " " + getPublishDept();
    }

    public String getPublishTel() {
        return TextUtils.isEmpty(publishTel) ? "" : publishTel;
    }

    public List getReplyerList() {
        return replyerList;
    }

    public List getSubjectList() {
        return subjectList;
    }

    public String getTitle() {
        return TextUtils.isEmpty(title) ? "" : title;
    }

    public List getOrderMealTypeList() {
        return orderMealTypeList;
    }

    @Override
    public String toString() {
        // Serializes the object's fields, nested lists included, with a fresh Gson instance.
        return new Gson().toJson(this);
    }
}
