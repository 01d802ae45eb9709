/*
 * Models a group of task items that share one type name, filled by Gson from JSON using the
 * serialized field names. parseList and parse build instances from JSON text. The list getters
 * return an empty list when a field is absent, so callers such as the adapter can loop without
 * null checks.
 */
package com.zalroria.android.ui.task.model;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class Task {

    @SerializedName("typeName")
    private String          typeName;

    @SerializedName("taskType")
    private List<TaskType>  taskType;

    @SerializedName("taskList")
    private List<TaskItem>  taskList;

    /**
     * Parses a JSON array of tasks. Gson builds a List for the Collection type, so the result is a List.
     */
    public static List parseList(String data) {
        Type collectionType = new TypeToken<Collection<Task>>() {}.getType();
        return new Gson().fromJson(data, collectionType);
    }

    public static Task parse(String data) {
        return new Gson().fromJson(data, Task.class);
    }

    /**
     * When the field is null, each call returns a new empty list that is not stored, so adding to
     * it does not change the task.
     */
    public List getTaskList() {
        return taskList == null ? new ArrayList() : taskList;
    }

    public List getTaskTypes() {
        return taskType == null ? new ArrayList() : taskType;
    }

    public String getTypeName() {
        return typeName;
    }
}
