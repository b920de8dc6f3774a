/*
 * A filter entry for one district, copied from ShopDis and kept as JSON together with its checked
 * flag.
 */
package cn.quatetix.shangdan2.bean;

/**
 * 可勾选的区域（筛选条件），由 ShopDis 复制而来，整表以 JSON 存在用户偏好里。
 */
public class CheckableShopDis {

    int id;
    String name;
    boolean checked;

    public CheckableShopDis() {
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /**
     * 从区域复制 id 和名称，勾选状态不变，返回自身以便直接加入列表。
     */
    public CheckableShopDis changeData(ShopDis shopDis) {
        // Only id and name are copied; checked keeps whatever it already held.
        this.id = shopDis.getId();
        this.name = shopDis.getName();
        return this;
    }
}
