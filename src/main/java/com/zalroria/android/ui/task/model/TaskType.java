/*
 * Holds a task type's id, name and task string as read by Gson; only id and name have getters, and
 * TaskItem.fromTaskType uses both.
 */
package com.zalroria.android.ui.task.model;

import com.google.gson.annotations.SerializedName;

public class TaskType {

    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    @SerializedName("task")
    private String task;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
