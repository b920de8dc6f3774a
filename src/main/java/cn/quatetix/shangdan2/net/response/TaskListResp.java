/*
 * Gson reads a task list reply into this class: the BaseResp error and msg head, plus the tasks.
 */
package cn.quatetix.shangdan2.net.response;

import cn.quatetix.shangdan2.bean.Task;
import cn.quatetix.shangdan2.net.BaseResp;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The JSON "data" array is mapped to taskList.
 */
public class TaskListResp extends BaseResp {
    @SerializedName("data")
    ArrayList<Task> taskList;

    /**
     * Null when the reply has no data array.
     */
    public ArrayList<Task> getTaskList() {
        return taskList;
    }
}
