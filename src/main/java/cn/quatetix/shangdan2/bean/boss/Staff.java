package cn.quatetix.shangdan2.bean.boss;

import android.os.Parcel;
import android.os.Parcelable;

import com.zpframe.orm.db.annotation.PrimaryKey;
import com.zpframe.orm.db.annotation.Table;

/**
 * A staff member of the company, as the staff list request returns them; kept in table "staff"
 * (DBHelper.saveStaffs / getStaffByCompanyId, which selects by companyId). Two Staff with the same
 * id are equal, so a staff member read again from the table is found in a list read before.
 * Parcelable, as the staff screens pass the current staff member to each other.
 */
@Table("staff")
public class Staff implements Parcelable {

    @PrimaryKey(PrimaryKey.AssignType.BY_MYSELF)
    private String id;
    private String name;
    private String tel;
    private String icon;
    private String companyId;

    public Staff() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTel() {
        return tel;
    }

    public String getIcon() {
        return icon;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Staff)) {
            return false;
        }
        Staff other = (Staff) o;
        return id == null ? other.id == null : id.equals(other.id);
    }

    @Override
    public int hashCode() {
        return id == null ? 0 : id.hashCode();
    }

    protected Staff(Parcel in) {
        id = in.readString();
        name = in.readString();
        tel = in.readString();
        icon = in.readString();
        companyId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(tel);
        dest.writeString(icon);
        dest.writeString(companyId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Staff> CREATOR = new Creator<Staff>() {
        @Override
        public Staff createFromParcel(Parcel source) {
            return new Staff(source);
        }

        @Override
        public Staff[] newArray(int size) {
            return new Staff[size];
        }
    };
}
