/*
 * Holds one staff member's id and name as public strings.
 */
package cn.quatetix.shangdan2.bean.boss;

public class AreaSdaff {
    public String staff_id;
    public String staff_name;
}
