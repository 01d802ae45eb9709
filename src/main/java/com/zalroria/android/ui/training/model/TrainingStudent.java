/*
 * Models a trainee as Gson reads it, or as built from a contact, along with the meal and video
 * choices a screen edits through its setters. The string getters turn null or empty into "", or
 * "0" for meal counts, and map the stored codes onto radio button ids. Sign state compares the
 * trainee's sign count with the active digital signs of a Training, and equality rests on the uid
 * alone.
 */
package com.zalroria.android.ui.training.model;

import android.text.TextUtils;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.contact.model.ContactPerson;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class TrainingStudent {
    @SerializedName("attendDesc")
    private String attendDesc;

    @SerializedName("deptDesc")
    private String deptDesc;

    @SerializedName("title")
    private String title;

    @SerializedName("studentName")
    private String studentName;

    @SerializedName("studentUid")
    private String studentUid;

    @SerializedName("studentDn")
    private String studentDn;

    @SerializedName("ldapPhoto")
    private String ldapPhoto;

    @SerializedName("signCount")
    private int signCount;

    @SerializedName("position")
    private int position;

    @SerializedName("tsrList")
    private List<TrainingStudent> tsrList;

    @SerializedName("foodCount")
    private FoodCount foodCount;

    @SerializedName("videoMeeting")
    private String videoMeeting;

    @SerializedName("foodType")
    private String foodType;

    /**
     * Meal counts nested under foodCount; each getter returns "0" when its value is missing or
     * empty.
     */
    public static class FoodCount {
        @SerializedName("vegetarian")
        private String vegetarian;

        @SerializedName("nonVegetarian")
        private String nonVegetarian;

        @SerializedName("self")
        private String self;

        public String getNonVegetarian() {
            return TextUtils.isEmpty(nonVegetarian) ? "0" : nonVegetarian;
        }

        public String getSelf() {
            return TextUtils.isEmpty(self) ? "0" : self;
        }

        public String getVegetarian() {
            return TextUtils.isEmpty(vegetarian) ? "0" : vegetarian;
        }
    }

    public static List parseList(String json) {
        Type type = new TypeToken<ArrayList<TrainingStudent>>() {}.getType();
        return new Gson().fromJson(json, type);
    }

    /**
     * Copies the contact's display name, photo, cn and id into name, photo, uid and dn, and starts
     * the meal code at "1", which getFoodRadioId maps to food_1. Other fields keep Java defaults:
     * null strings and zero counts.
     */
    public static TrainingStudent fromContactPerson(ContactPerson cp) {
        TrainingStudent trainingStudent = new TrainingStudent();
        trainingStudent.studentName = cp.getDisplayName();
        trainingStudent.ldapPhoto = cp.getLdapPhoto();
        trainingStudent.studentUid = cp.getCn();
        trainingStudent.studentDn = cp.getId();
        trainingStudent.foodType = "1";
        return trainingStudent;
    }

    public static TrainingStudent parse(String json) {
        return new Gson().fromJson(json, TrainingStudent.class);
    }

    public String getAttendDesc() {
        return TextUtils.isEmpty(attendDesc) ? "" : attendDesc;
    }

    public boolean isSigned(Training detailData) {
        // Signed needs an attendance text and a count that covers every active sign: 2 active
        // signs with signCount 2 is signed, with signCount 1 it is not. isPendingSign is its exact
        // negation.
        return getAttendDesc().length() > 0 && detailData.getActiveDigitalSigns().size() <= getSignCount();
    }

    public String getDeptDesc() {
        return TextUtils.isEmpty(deptDesc) ? "" : deptDesc;
    }

    public String getStudentDn() {
        return TextUtils.isEmpty(studentDn) ? "" : studentDn;
    }

    public FoodCount getFoodCount() {
        // Not defaulted: this is null when the JSON had no foodCount.
        return foodCount;
    }

    public String getFoodType() {
        return TextUtils.isEmpty(foodType) ? "" : foodType;
    }

    public String getLdapPhoto() {
        return TextUtils.isEmpty(ldapPhoto) ? "" : ldapPhoto;
    }

    public String getStudentName() {
        return TextUtils.isEmpty(studentName) ? "" : studentName;
    }

    public String getStudentNameWithFood() {
        // Appends the meal code in parentheses: name "A" with code "2" gives "A (2)".
        return getFoodType().isEmpty() ? getStudentName() : (getStudentName() + " (" + getFoodType() + ")");
    }

    public int getPosition() {
        return position;
    }

    public int getSignCount() {
        return signCount;
    }

    public String getTitle() {
        return TextUtils.isEmpty(title) ? "" : title;
    }


    public List getTsrList() {
        // When the list is absent, a fresh empty list is returned on each call, so items added to
        // it are not kept.
        return this.tsrList == null ? new ArrayList() : this.tsrList;
    }

    public boolean hasFoodType() {
        return !TextUtils.isEmpty(getFoodType());
    }

    public boolean isPendingSign(Training detailData) {
        return getAttendDesc().isEmpty() || detailData.getActiveDigitalSigns().size() > getSignCount();
    }

    /**
     * What the sign list's search matches: name, uid, department and title.
     */
    public String getSearchKey() {
        // Empty parts still keep their separators, so a blank title leaves a trailing space.
        return getStudentName() + " " + getStudentUid() + " " + getDeptDesc() + " " + getTitle();
    }

    public String getStudentUid() {
        return TextUtils.isEmpty(studentUid) ? "" : studentUid;
    }

    public int getVideoRadioId() {
        // Only the code "2" selects video_2; any other value, including "", selects video_1.
        return getVideoMeeting().equals("2") ? R.id.video_2 : R.id.video_1;
    }

    public String getVideoMeeting() {
        return TextUtils.isEmpty(videoMeeting) ? "" : videoMeeting;
    }

    public int getFoodRadioId() {
        // Codes "2" and "3" pick their own buttons, and everything else, including the "1" set by
        // fromContactPerson and "", falls back to food_1.
        if (getFoodType().equals("2")) {
            return R.id.food_2;
        }

        if (getFoodType().equals("3")) {
            return R.id.food_3;
        }

        return R.id.food_1;
    }

    public void setFoodType(String foodType) {
        this.foodType = foodType;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setVideoMeeting(String videoMeeting) {
        this.videoMeeting = videoMeeting;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof TrainingStudent)) {
            return false;
        }

        TrainingStudent otherObj = (TrainingStudent) obj;

        // Equality is by uid only, so two students whose uid is missing both read as "" and
        // compare equal.
        return getStudentUid().equals(otherObj.getStudentUid());
    }
}
