/*
 * Holds one task's id, texts, state and sample image list, with getters and a setter for state.
 * Parcelable support writes the six fields in a fixed order and the Parcel constructor reads them
 * back in that same order; CREATOR wraps that constructor.
 */
package cn.quatetix.shangdan2.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.zpframe.orm.db.annotation.PrimaryKey;
import com.zpframe.orm.db.annotation.Table;

import java.util.ArrayList;

/**
 * 业务员任务。任务列表由 Gson 读入，DBHelper 以 id 为主键存入 "task" 表，以 Parcelable 在列表与详情之间传递。
 * state 是 IConst.STRING.TASK_STATE 的下标：0、3 可以提交，提交后置 2。
 */
@Table("task")
public class Task implements Parcelable {

    @PrimaryKey(PrimaryKey.AssignType.BY_MYSELF)
    int id;
    String name;
    String time;
    String content;
    int state;
    /**
     * 示例图片地址。
     */
    ArrayList<String> simple;

    public Task() {
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTime() {
        return time;
    }

    public String getContent() {
        return content;
    }

    public int getState() {
        return state;
    }

    /**
     * state is the one field with a public setter, so it is the only value callers outside the
     * package can change after construction.
     */
    public void setState(int state) {
        this.state = state;
    }

    public ArrayList<String> getSimple() {
        return simple;
    }

    @Override
    public int describeContents() {
        // Nothing special such as a file descriptor is written, so no content flags are reported.
        return 0;
    }

    /**
     * The write order here must match the read order in Task(Parcel).
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeString(this.time);
        dest.writeString(this.content);
        dest.writeInt(this.state);
        // writeStringList accepts a null list and createStringArrayList then returns null, so a
        // task without samples comes back with simple null rather than an empty list.
        dest.writeStringList(this.simple);
    }

    protected Task(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.time = in.readString();
        this.content = in.readString();
        this.state = in.readInt();
        this.simple = in.createStringArrayList();
    }

    /**
     * Android looks up this static CREATOR field to rebuild a Task from a Parcel, such as an
     * Intent extra.
     */
    public static final Parcelable.Creator<Task> CREATOR = new Parcelable.Creator<Task>() {
        @Override
        public Task createFromParcel(Parcel source) {
            return new Task(source);
        }

        @Override
        public Task[] newArray(int size) {
            // Only allocates the array; every slot stays null until the framework fills it.
            return new Task[size];
        }
    };
}
