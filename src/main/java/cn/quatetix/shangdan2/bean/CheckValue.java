/*
 * A shop category with a checked flag for the filter screen, stored as JSON.
 */
package cn.quatetix.shangdan2.bean;

/**
 * 可勾选的店铺分类（筛选条件），由 KeyValue 复制 id 和名称而来，整表以 JSON 存在用户偏好里。
 */
public class CheckValue {

    int id;
    String name;
    /**
     * True when the category is ticked as a filter, and false by default.
     */
    boolean check;

    public CheckValue() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
