/*
 * Pairs a refund method's display name with its id; both are set only by the constructor, and
 * there are no setters.
 */
package cn.quatetix.shangdan2.bean;

/**
 * 退货的退款方式（如业务员退款、司机退款），在选择对话框中列出。
 */
public class ReturnTypes {

    String name;
    String id;

    public ReturnTypes(String name, String id) {
        this.name = name;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }
}
