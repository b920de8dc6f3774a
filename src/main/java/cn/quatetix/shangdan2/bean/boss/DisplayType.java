/*
 * Holds one display type's id and name as public strings.
 */
package cn.quatetix.shangdan2.bean.boss;

public class DisplayType {
    public String sdt_name;
    public String sdt_id;
}
