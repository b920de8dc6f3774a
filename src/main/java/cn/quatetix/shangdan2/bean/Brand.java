package cn.quatetix.shangdan2.bean;

import com.google.gson.annotations.Expose;
import com.zpframe.orm.db.annotation.PrimaryKey;
import com.zpframe.orm.db.annotation.Table;

import java.io.Serializable;

/**
 * 商品品牌。服务器品牌列表（PreBrandResult 等）由 Gson 读入，DBHelper 以 id 为主键存入 "brand" 表
 * （按 companyId 查询）。各选货界面以 Brand 作 HashMap 的键，也会新建只设了 id 的 Brand 去查，所以
 * equals/hashCode 只看 id（选货界面把搜索结果分组的 companyId 改成 "-1" 作标记，不影响相等）；
 * 列表随 Bundle 序列化保存（putSerializable("brands")），故实现 Serializable。
 */
@Table("brand")
public class Brand implements Serializable {

    // @Expose: ProductResp (brands with products) is read with only @Expose fields
    @PrimaryKey(PrimaryKey.AssignType.BY_MYSELF)
    @Expose
    String id;
    @Expose
    String companyId;
    @Expose
    String name;

    public Brand() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Brand)) {
            return false;
        }
        Brand other = (Brand) o;
        return id == null ? other.id == null : id.equals(other.id);
    }

    @Override
    public int hashCode() {
        return id == null ? 0 : id.hashCode();
    }
}
