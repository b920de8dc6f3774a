/*
 * Wraps the class list reply, adding a list of classes to the error code and message inherited
 * from BossBaseBean. Each ListBean keeps four string fields behind getters and is Parcelable.
 * writeToParcel writes class_id, class_name, is_close and remark in that order, and the Parcel
 * constructor reads them in the same order, so the two must always change together.
 */
package cn.quatetix.shangdan2.bean.boss;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Reply of the goods class (category) list request: the classes under "list".
 */
public class GetListClassBean extends BossBaseBean {

    /**
     * Stays null when the reply carries no list, so callers must check before iterating.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One goods class. is_close "1" means sealed. Parcelable, as the class manage screen hands it
     * to the edit screen.
     */
    public static class ListBean implements Parcelable {

        private String class_id;
        private String class_name;
        private String is_close;
        private String remark;

        public String getClass_id() {
            return class_id;
        }

        public String getClass_name() {
            return class_name;
        }

        public String getIs_close() {
            return is_close;
        }

        public String getRemark() {
            return remark;
        }

        public ListBean() {
        }

        protected ListBean(Parcel in) {
            class_id = in.readString();
            class_name = in.readString();
            is_close = in.readString();
            remark = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(class_id);
            dest.writeString(class_name);
            dest.writeString(is_close);
            dest.writeString(remark);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Android uses this CREATOR to rebuild a ListBean from a Parcel; without it the class
         * cannot be read back from an Intent.
         */
        public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
            @Override
            public ListBean createFromParcel(Parcel source) {
                return new ListBean(source);
            }

            @Override
            public ListBean[] newArray(int size) {
                return new ListBean[size];
            }
        };
    }
}
