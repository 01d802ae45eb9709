package com.zalroria.android.ui.training.model;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.beacon.model.Beacon;
import com.zalroria.android.utils.DateTime;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Gson model for one training class branch (tcbId) as the training lists send it: the class it
 * belongs to, the branch's dates, room, quotas and food/video options, the user's application
 * (tarId) and the sign-in sessions. Equality uses tcbId alone. toString gives the JSON that
 * parseTraining reads back, which is how a training travels between screens.
 */
public class Training {
    @SerializedName("id")
    private String id;

    @SerializedName("tcbId")
    private String tcbId;

    @SerializedName("tarId")
    private String tarId;

    @SerializedName("trainingClass")
    private TrainingClass trainingClass;

    @SerializedName("course")
    private Course course;

    @SerializedName("branchName")
    private String branchName;

    @SerializedName("classroom")
    private String classroom;

    @SerializedName("startDate")
    private long startDate;

    @SerializedName("endDate")
    private long endDate;

    @SerializedName("classDate")
    private String classDate;

    @SerializedName("applyDate")
    private String applyDate;

    @SerializedName("applyEndDate")
    private long applyEndDate;

    @SerializedName("applyStatus")
    private int applyStatus;

    @SerializedName("applyStatusDesc")
    private String applyStatusDesc;

    @SerializedName("checkStatusDesc")
    private String checkStatusDesc;

    @SerializedName("statusText")
    private String statusText;

    @SerializedName("applied")
    private boolean applied;

    @SerializedName("cancelable")
    private boolean cancelable;

    @SerializedName("student")
    private String student;

    @SerializedName("studentName")
    private String studentName;

    @SerializedName("applyName")
    private String applyName;

    @SerializedName("category")
    private String category;

    @SerializedName("info")
    private String info;

    @SerializedName("note")
    private String note;

    @SerializedName("quota")
    private String quota;

    @SerializedName("total")
    private String total;

    @SerializedName("qualified")
    private String qualified;

    @SerializedName("totalQuota")
    private String totalQuota;

    @SerializedName("limitType")
    private String limitType;

    @SerializedName("restQuota")
    private String restQuota;

    @SerializedName("totalApply")
    private String totalApply;

    @SerializedName("totalQualified")
    private String totalQualified;

    @SerializedName("totalWQualified")
    private String totalWQualified;

    @SerializedName("ouQuota")
    private String ouQuota;

    @SerializedName("ouWaitingQuota")
    private String ouWaitingQuota;

    @SerializedName("ouApply")
    private String ouApply;

    @SerializedName("ouWait")
    private String ouWait;

    @SerializedName("ouRestQuota")
    private String ouRestQuota;

    @SerializedName("ouQualified")
    private String ouQualified;

    @SerializedName("videoMeeting")
    private boolean videoMeeting;

    @SerializedName("applyFood")
    private boolean applyFood;

    @SerializedName("foodType")
    private int foodType;

    @SerializedName("foodCount")
    private TrainingStudent.FoodCount foodCount;

    @SerializedName("canSignIn")
    private boolean canSignIn;

    @SerializedName("digitalSignId")
    private String digitalSignId;

    @SerializedName("digitalSignList")
    private List<TrainingDigital> digitalSignList;

    @SerializedName("beaconList")
    private List<Beacon> beaconList;

    @SerializedName("signInfo")
    private List<TrainingSignInfo> signInfo;

    @SerializedName("params")
    private List<TrainingParam> params;

    @SerializedName("trainingClassBranchLessons")
    private List<TrainingLesson> trainingClassBranchLessons;

    @SerializedName("checkInUrl")
    private String checkInUrl;

    @SerializedName("applyUrl")
    private String applyUrl;

    /**
     * The class a branch belongs to: its name, publisher, purpose, outline and files.
     */
    public static class TrainingClass {
        @SerializedName("className")
        private String className;

        @SerializedName("classType")
        private String classType;

        @SerializedName("dept")
        private String dept;

        @SerializedName("publishName")
        private String publishName;

        @SerializedName("publishDept")
        private String publishDept;

        @SerializedName("subDept")
        private String subDept;

        @SerializedName("teachTime")
        private String teachTime;

        @SerializedName("govCertify")
        private String govCertify;

        @SerializedName("purpose")
        private String purpose;

        @SerializedName("outline")
        private String outline;

        @SerializedName("selfApplyType")
        private int selfApplyType;

        @SerializedName("techCertify")
        private boolean techCertify;

        @SerializedName("techRequired")
        private boolean techRequired;

        @SerializedName("files")
        private List<Attachment> files;

        public String getClassName() {
            return TextUtils.isEmpty(className) ? "" : className;
        }

        public String getDept() {
            return TextUtils.isEmpty(dept) ? "" : dept;
        }

        public String getPublishName() {
            return TextUtils.isEmpty(publishName) ? "" : publishName;
        }

        public String getPublishDept() {
            return TextUtils.isEmpty(publishDept) ? "" : publishDept;
        }

        public String getSubDept() {
            return TextUtils.isEmpty(subDept) ? "" : subDept;
        }

        public String getTeachTime() {
            return TextUtils.isEmpty(teachTime) ? "" : teachTime;
        }

        public String getGovCertify() {
            return TextUtils.isEmpty(govCertify) ? "" : govCertify;
        }

        public String getPurpose() {
            return TextUtils.isEmpty(purpose) ? "" : purpose;
        }

        public String getOutline() {
            return TextUtils.isEmpty(outline) ? "" : outline;
        }

        public int getSelfApplyType() {
            return selfApplyType;
        }

        public boolean isTechCertify() {
            return techCertify;
        }

        public boolean isTechRequired() {
            return techRequired;
        }

        /**
         * The class's files of one kind, as HTML links.
         */
        public String getFileUrl(int fileType) {
            return Attachment.toLinks(files, fileType);
        }

        /**
         * Class type "2" is an online class; any other type is a classroom class.
         */
        public int getTypeIconRes() {
            return "2".equals(classType) ? R.drawable.ic_training_type_online : R.drawable.ic_training_type_class;
        }
    }

    /**
     * The course a video class shows.
     */
    public static class Course {
        @SerializedName("name")
        private String name;

        public String getName() {
            return TextUtils.isEmpty(name) ? "" : name;
        }
    }

    /**
     * A file of a class or a lesson. fileType tells the kinds apart (e.g. 2 class handouts, 4
     * lesson materials).
     */
    public static class Attachment {
        @SerializedName("fileType")
        private int fileType;

        @SerializedName("fileName")
        private String fileName;

        @SerializedName("url")
        private String url;

        /**
         * One link per file of the given kind, one a line. No file gives "".
         */
        static String toLinks(List<Attachment> files, int fileType) {
            StringBuilder links = new StringBuilder();

            if (files == null) {
                return "";
            }

            for (Attachment file : files) {
                if (file.fileType != fileType) {
                    continue;
                }

                if (links.length() > 0) {
                    links.append("<br>");
                }

                links.append("<a href=\"").append(TextUtils.htmlEncode(file.url == null ? "" : file.url)).append("\">")
                        .append(TextUtils.htmlEncode(file.fileName == null ? "" : file.fileName)).append("</a>");
            }

            return links.toString();
        }
    }

    public static List<Training> parseTrainingList(String json) {
        Type type = new TypeToken<ArrayList<Training>>() {}.getType();
        List<Training> list = new Gson().fromJson(json, type);
        return list == null ? new ArrayList<>() : list;
    }

    public static Training parseTraining(String json) {
        return new Gson().fromJson(json, Training.class);
    }

    /**
     * A training that only carries a tcbId, to find the listed one through equals.
     */
    public static Training fromTcbId(String tcbId) {
        Training training = new Training();
        training.tcbId = tcbId;
        return training;
    }

    public String getId() {
        return TextUtils.isEmpty(id) ? "" : id;
    }

    public String getTcbId() {
        return TextUtils.isEmpty(tcbId) ? "" : tcbId;
    }

    public String getTarId() {
        return TextUtils.isEmpty(tarId) ? "" : tarId;
    }

    public TrainingClass getTrainingClass() {
        return trainingClass == null ? new TrainingClass() : trainingClass;
    }

    public Course getCourse() {
        return course == null ? new Course() : course;
    }

    public String getClassName() {
        return getTrainingClass().getClassName();
    }

    public String getCourseName() {
        return getClassName().isEmpty() ? getCourse().getName() : getClassName();
    }

    /**
     * The class name followed by the branch name, when there is one.
     */
    public String getClassLabel() {
        return getBranchName().isEmpty() ? getClassName() : getClassName() + " " + getBranchName();
    }

    public String getBranchName() {
        return TextUtils.isEmpty(branchName) ? "" : branchName;
    }

    public int getBranchVisibility() {
        return getBranchName().isEmpty() ? View.GONE : View.VISIBLE;
    }

    public String getClassroom() {
        return TextUtils.isEmpty(classroom) ? "" : classroom;
    }

    public String getStartDateText() {
        return startDate == 0 ? "" : DateTime.formatMillis(startDate, "yyyy/MM/dd HH:mm");
    }

    public String getEndDateText() {
        return endDate == 0 ? "" : DateTime.formatMillis(endDate, "yyyy/MM/dd HH:mm");
    }

    /**
     * For example "2026/12/15 09:00 ~ 2026/12/15 17:00". A missing end gives the start alone.
     */
    public String getDateRangeText() {
        return getEndDateText().isEmpty() ? getStartDateText() : getStartDateText() + " ~ " + getEndDateText();
    }

    public String getClassDate() {
        return TextUtils.isEmpty(classDate) ? getDateRangeText() : classDate;
    }

    public String getApplyDate() {
        return TextUtils.isEmpty(applyDate) ? "" : applyDate;
    }

    public long getApplyEndDate() {
        return applyEndDate;
    }

    /**
     * 1 means the class is open for application.
     */
    public int getApplyStatus() {
        return applyStatus;
    }

    public String getApplyStatusDesc() {
        return TextUtils.isEmpty(applyStatusDesc) ? "" : applyStatusDesc;
    }

    public int getApplyStatusDescVisibility() {
        return getApplyStatusDesc().isEmpty() ? View.GONE : View.VISIBLE;
    }

    public String getCheckStatusDesc() {
        return TextUtils.isEmpty(checkStatusDesc) ? "" : checkStatusDesc;
    }

    public String getStatusText() {
        return TextUtils.isEmpty(statusText) ? "" : statusText;
    }

    /**
     * The badge colour of the row's status: green for accepted or open ("正取", "報名中", "已報名"),
     * orange for waiting ("備取"), grey otherwise.
     */
    public int getStatusColor() {
        String status = getApplyStatusDesc() + getCheckStatusDesc() + getStatusText();
        String color;

        if (status.contains("正取") || status.contains("報名中") || status.contains("已報名")) {
            color = "#66BB6A";
        } else if (status.contains("備取")) {
            color = "#F2AC20";
        } else {
            color = "#9E9E9E";
        }

        return Color.parseColor(color);
    }

    public boolean isApplied() {
        return applied;
    }

    public boolean isCancelable() {
        return cancelable;
    }

    public String getStudent() {
        return TextUtils.isEmpty(student) ? getStudentName() : student;
    }

    public String getStudentName() {
        return TextUtils.isEmpty(studentName) ? "" : studentName;
    }

    public String getApplyName() {
        return TextUtils.isEmpty(applyName) ? "" : applyName;
    }

    public String getCategory() {
        return TextUtils.isEmpty(category) ? "" : category;
    }

    public String getInfo() {
        return TextUtils.isEmpty(info) ? "" : info;
    }

    public String getNote() {
        return TextUtils.isEmpty(note) ? "" : note;
    }

    public String getQuota() {
        return TextUtils.isEmpty(quota) ? "0" : quota;
    }

    public String getTotal() {
        return TextUtils.isEmpty(total) ? "0" : total;
    }

    public String getQualified() {
        return TextUtils.isEmpty(qualified) ? "0" : qualified;
    }

    public String getTotalQuotaText() {
        return TextUtils.isEmpty(totalQuota) ? getQuota() : totalQuota;
    }

    public String getLimitTypeText() {
        return TextUtils.isEmpty(limitType) ? "" : limitType;
    }

    public String getRestQuota() {
        return TextUtils.isEmpty(restQuota) ? "0" : restQuota;
    }

    public String getTotalApplyText() {
        return TextUtils.isEmpty(totalApply) ? "0" : totalApply;
    }

    public String getTotalQualified() {
        return TextUtils.isEmpty(totalQualified) ? "0" : totalQualified;
    }

    public String getTotalWQualified() {
        return TextUtils.isEmpty(totalWQualified) ? "0" : totalWQualified;
    }

    /**
     * The department quota is set when the class limits places per department.
     */
    public boolean hasLimitedQuota() {
        return !TextUtils.isEmpty(ouQuota);
    }

    public String getOuQuota() {
        return TextUtils.isEmpty(ouQuota) ? "0" : ouQuota;
    }

    public String getOuWaitingQuota() {
        return TextUtils.isEmpty(ouWaitingQuota) ? "0" : ouWaitingQuota;
    }

    public String getOuApply() {
        return TextUtils.isEmpty(ouApply) ? "0" : ouApply;
    }

    public String getOuWait() {
        return TextUtils.isEmpty(ouWait) ? "0" : ouWait;
    }

    public String getOuRestQuotaText() {
        return TextUtils.isEmpty(ouRestQuota) ? "0" : ouRestQuota;
    }

    public String getOuQualified() {
        return TextUtils.isEmpty(ouQualified) ? "0" : ouQualified;
    }

    public boolean isVideoMeeting() {
        return videoMeeting;
    }

    public boolean isApplyFood() {
        return applyFood;
    }

    /**
     * The food type chosen at application, 0 when none was chosen.
     */
    public int getFoodType() {
        return foodType;
    }

    /**
     * A class with meals whose food type was not chosen at application: it is asked at sign-in.
     */
    public boolean isFoodFree() {
        return isApplyFood() && getFoodType() <= 0;
    }

    /**
     * For example "葷 12 / 素 3 / 自理 1". No counts give "".
     */
    public String getFoodCountText() {
        if (foodCount == null) {
            return "";
        }

        return "葷 " + foodCount.getNonVegetarian() + " / 素 " + foodCount.getVegetarian() + " / 自理 " + foodCount.getSelf();
    }

    public boolean canSignIn() {
        return canSignIn;
    }

    /**
     * On the sign-in list (readOnly) the button signs in, on the manager's list it edits.
     */
    public String getActionText(boolean readOnly) {
        return readOnly ? "簽到" : "編輯";
    }

    /**
     * The edit button of the manager's list shows for classes signed in by digital sessions.
     */
    public int getDigitalVisibility(boolean readOnly) {
        return readOnly || !getDigitalSignList().isEmpty() ? View.VISIBLE : View.GONE;
    }

    /**
     * The food counts show on the manager's list for classes with meals.
     */
    public int getFoodVisibility(boolean readOnly) {
        return !readOnly && isApplyFood() ? View.VISIBLE : View.GONE;
    }

    public String getDigitalSignId() {
        return TextUtils.isEmpty(digitalSignId) ? "" : digitalSignId;
    }

    public boolean hasDigitalSignId() {
        return !getDigitalSignId().isEmpty();
    }

    public List<TrainingDigital> getDigitalSignList() {
        return digitalSignList == null ? new ArrayList<>() : digitalSignList;
    }

    public void setDigitalSignList(List digitalSignList) {
        this.digitalSignList = digitalSignList;
    }

    /**
     * The sign sessions that have started, in list order.
     */
    public List<TrainingDigital> getActiveDigitalSigns() {
        List<TrainingDigital> actives = new ArrayList<>();

        for (TrainingDigital digital : getDigitalSignList()) {
            if (digital.isStarted()) {
                actives.add(digital);
            }
        }

        return actives;
    }

    public List<Beacon> getBeaconList() {
        return beaconList == null ? new ArrayList<>() : beaconList;
    }

    public void setBeaconList(List beaconList) {
        this.beaconList = beaconList;
    }

    public List<TrainingSignInfo> getSignInfo() {
        return signInfo == null ? new ArrayList<>() : signInfo;
    }

    /**
     * The tech certification subjects that can be picked.
     */
    public List<TrainingParam> getActiveParams() {
        List<TrainingParam> actives = new ArrayList<>();

        if (params == null) {
            return actives;
        }

        for (TrainingParam param : params) {
            if (param.isActive()) {
                actives.add(param);
            }
        }

        return actives;
    }

    public List<TrainingLesson> getTrainingClassBranchLessons() {
        return trainingClassBranchLessons == null ? new ArrayList<>() : trainingClassBranchLessons;
    }

    public String getCheckInUrl() {
        return TextUtils.isEmpty(checkInUrl) ? "" : checkInUrl;
    }

    public String getApplyUrl() {
        return TextUtils.isEmpty(applyUrl) ? "" : applyUrl;
    }

    /**
     * The QR code text that TrainingScanCodeActivity reads as a sign-in to this branch.
     */
    public String toBeforeSignJson() {
        Map<String, String> json = new HashMap<>();
        json.put("tcbId", getTcbId());
        return new Gson().toJson(json);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof Training)) {
            return false;
        }

        return getTcbId().equals(((Training) obj).getTcbId());
    }

    @Override
    public int hashCode() {
        return getTcbId().hashCode();
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
