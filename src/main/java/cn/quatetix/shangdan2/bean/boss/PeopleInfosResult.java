package cn.quatetix.shangdan2.bean.boss;

import java.util.ArrayList;

/**
 * Reply of the department/staff request: code 1 means success, data lists the departments, each
 * with its staff.
 */
public class PeopleInfosResult {

    public int code;
    public String msg;
    public ArrayList<Section> data;

    /**
     * A department. dep_type is the type index ("1" business ... "5" other), dep_parent the
     * dep_id of the parent department. isChecked is the screen's selection state.
     */
    public static class Section {
        public String dep_id;
        public String dep_name;
        public String dep_code;
        public String dep_header;
        public String dep_parent;
        public String dep_type;
        public String remark;
        public ArrayList<PeopleInfo> staff_list;
        public boolean isChecked;
    }

    /**
     * A staff member of a department. role_id as in the login (e.g. "3" salesman, "5" driver);
     * is_close "1" means the account is closed. isChecked/oldChecked are the screen's current and
     * loaded selection.
     */
    public static class PeopleInfo {
        public String staff_id;
        public String staff_name;
        public String mobile;
        /** 联系电话 (BossStaff/editStaffInfo 的 telephone), 人员设置修改时带到编辑界面 */
        public String telephone;
        public String role_id;
        public String is_close;
        public boolean isChecked;
        public boolean oldChecked;
    }
}
