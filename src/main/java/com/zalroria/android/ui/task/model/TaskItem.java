/*
 * Represents one task row, filled by Gson from JSON or built locally from a TaskType, and supplies
 * display values to the adapter. Most text getters turn a null or empty field into an empty
 * string, so status checks can compare strings directly. The status is stored as a string code
 * that setStatus writes from an int. ensureStatus, markDone, isPending, isDone, getStatusIcon and
 * getStatusColor all read that code. The priority number drives bindPriority's visibility, color
 * and background. Contacts are set through setContacts and feed getContactNames.
 */
package com.zalroria.android.ui.task.model;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.contact.model.ContactPerson;
import com.zalroria.android.utils.DateTime;
import com.zalroria.android.utils.Prefers;
import com.zalroria.android.utils.ResUtil;
import com.zalroria.android.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class TaskItem {

    @SerializedName("typeId")
    private String   typeId;

    @SerializedName("id")
    private String   id;

    @SerializedName("subject")
    private String   subject;

    @SerializedName("content")
    private String   content;

    @SerializedName("priorityDesc")
    private String   priorityDesc;

    @SerializedName("fromName")
    private String   fromName;

    // "0" untreated, "50" in progress, "100" done.
    @SerializedName("status")
    private String   status;

    @SerializedName("endDate")
    private long     endDate;

    @SerializedName("sendDate")
    private long     sendDate;

    @SerializedName("sendDateString")
    private String   sendDateString;

    @SerializedName("efolderList")
    private List<TaskFile> efolderList;

    @SerializedName("priority")
    private int      priority;

    @SerializedName("url")
    private String   url;

    @SerializedName("typeName")
    private String   typeName;

    @SerializedName("statusDesc")
    private String   statusDesc;

    @SerializedName("mdyLimits")
    private String mdyLimits;

    /**
     * getContacts returns an empty list when this is null.
     */
    private List   contacts;

    public static TaskItem parse(String data) {
        return new Gson().fromJson(data, TaskItem.class);
    }

    /**
     * A new item starts with status "0" and priority 3, which bindPriority hides. It also gets the
     * untreated status text, and its due date is 30 × 86,400,000 = 2,592,000,000 ms from now.
     */
    public static TaskItem fromTaskType(TaskType type) {
        TaskItem item = new TaskItem();
        item.setTypeId(type.getId());
        item.setStatus(0);
        item.setPriority(3);
        item.setTypeName(type.getName());
        item.setStatusDesc(ResUtil.getString(R.string.task_status_untreated));
        // The third entry of the priority array is used as the description for the default
        // priority 3.
        item.setPriorityDesc(ResUtil.getTextArray(R.array.select_task_priority)[2].toString());
        // Due date defaults to 30 days from now.
        item.setEndDate(System.currentTimeMillis() + 2592000000L);
        return item;
    }

    private String getSafeMdyLimits() {
        return TextUtils.isEmpty(mdyLimits) ? "" : mdyLimits;
    }

    public boolean hasStatus() {
        // True for any non-empty code, including "0".
        return getStatus().length() > 0;
    }

    /**
     * Blank, "0" and "50" count as pending. Any other code, such as "100", does not, so filter
     * mode 1 leaves it out.
     */
    public boolean isPending() {
        return getStatus().isEmpty()
                || getStatus().equals("0")
                || getStatus().equals("50");
    }

    public TaskItem markDone() {
        setStatus(100);
        return this;
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    /**
     * Priority 3 hides the view. Priority 1 gets the first color and the priority_1 shape, and
     * every other value, such as 2, gets the second color and the priority_2 shape.
     */
    public void bindPriority(TextView view) {
        view.setText(getPriorityDesc());
        view.setVisibility(getPriority() == 3 ? View.GONE : View.VISIBLE);
        view.setTextColor(getPriority() == 1 ? 0xffe53935 : 0xffff9800);
        view.setBackgroundResource(getPriority() == 1
                ? R.drawable.shape_task_priority_1
                : R.drawable.shape_task_priority_2);
    }

    public void setPriorityDesc(String priorityDesc) {
        this.priorityDesc = priorityDesc;
    }

    /**
     * Only a blank status becomes "0"; an existing code is kept. The item itself is returned so
     * calls can be chained.
     */
    public TaskItem ensureStatus() {
        if (getStatus().isEmpty()) {
            setStatus(0);
        }
        return this;
    }

    /**
     * Stores the decimal text of the int; for example, 100 becomes "100", which isDone matches.
     */
    public void setStatus(int status) {
        this.status = String.valueOf(status);
    }

    public void setStatusDesc(String statusDesc) {
        this.statusDesc = statusDesc;
    }

    public void setContacts(List contacts) {
        this.contacts = contacts;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    /**
     * True when the limits field is null, empty or exactly "2".
     */
    public boolean canEditMdyLimits() {
        return getSafeMdyLimits().isEmpty()
                || getSafeMdyLimits().equals("2");
    }

    /**
     * Builds a new list on each call; getEfolderList makes sure there is a non-null list to loop
     * over.
     */
    public List getAttachFiles() {
        List attachFiles = new ArrayList();
        for (TaskFile file : (List<TaskFile>) getEfolderList()) {
            attachFiles.add(file.toAttachFile());
        }
        return attachFiles;
    }

    public int getStatusColor() {
        // Any non-empty status, even "0", gives the first color; only a blank status gives the
        // second.
        return hasStatus() ? 0xff757575 : 0xff212121;
    }

    public String getContent() {
        return TextUtils.isEmpty(content) ? "" : content;
    }

    /**
     * "50" and "100" have their own icons. Every other code, including blank and "0", shows the
     * waiting icon.
     */
    public int getStatusIcon() {
        switch (getStatus()) {
            case "50":
                return R.drawable.ic_task_status_progress;

            case "100":
                return R.drawable.ic_task_status_done;

            default:
                return R.drawable.ic_task_status_waiting;
        }
    }

    public List getEfolderList() {
        // Unlike getContacts, the empty list is stored in the field, so later additions to it are
        // kept.
        efolderList = efolderList == null ? new ArrayList() : efolderList;
        return efolderList;
    }

    public String getEndDateText() {
        // endDate is 0 when it is missing from the JSON, and that value is formatted like any
        // other.
        return DateTime.formatMillis(endDate, "yyyy/MM/dd HH:mm");
    }

    public String getFromName() {
        return TextUtils.isEmpty(fromName) ? "" : fromName;
    }

    public String getId() {
        return TextUtils.isEmpty(id) ? "" : id;
    }

    public int getPriority() {
        return priority;
    }

    public String getPriorityDesc() {
        return TextUtils.isEmpty(priorityDesc) ? "" : priorityDesc;
    }

    public String getSendDateText() {
        return DateTime.formatMillis(sendDate, "yyyy/MM/dd HH:mm");
    }

    public String getSendDateString() {
        return TextUtils.isEmpty(sendDateString) ? "" : sendDateString;
    }

    public String getStatus() {
        return TextUtils.isEmpty(status) ? "" : status;
    }

    public String getStatusDesc() {
        return TextUtils.isEmpty(statusDesc) ? "" : statusDesc;
    }

    public String getSubject() {
        return TextUtils.isEmpty(subject) ? "" : subject;
    }

    public String getContactNames() {

        StringBuilder contactNames = new StringBuilder();

        // Each display name is followed by a comma, so two contacts give two names with two commas
        // before the final call.
        for (Object contact : getContacts()) {
            contactNames.append(((ContactPerson) contact).getDisplayName()).append(",");
        }

        // Without contacts the stored preference name is used; otherwise the
        // comma-separated names are passed through Utils.removeLastChar.
        return contactNames.toString().isEmpty()
                ? Prefers.getGivenName()
                : Utils.removeLastChar(contactNames.toString());
    }

    public List getContacts() {
        return contacts == null ? new ArrayList() : contacts;
    }

    public String getTypeId() {
        return typeId;
    }

    public String getTypeName() {
        return TextUtils.isEmpty(typeName) ? "" : typeName;
    }

    public String getUrl() {
        return TextUtils.isEmpty(url) ? "" : url;
    }

    public boolean hasContent() {
        return getContent().length() > 0;
    }

    public boolean hasUrl() {
        return getUrl().length() > 0;
    }

    public boolean isDone() {
        return getStatus().equals("100");
    }

    /**
     * Equality uses the id alone. Because getId maps null to "", two items with no id compare
     * equal, and hashCode follows the same id string.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof TaskItem)) {
            return false;
        }

        TaskItem item = (TaskItem) obj;
        return this.getId().equals(item.getId());
    }

    @Override
    public int hashCode() {
        return getId().hashCode();
    }
}
