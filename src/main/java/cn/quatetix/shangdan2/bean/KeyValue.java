/*
 * An id and name pair for shop categories, stored in the "key_value" table by id. equals compares
 * both fields so indexOf can find the current category, and toString gives the name a Spinner
 * shows.
 */
package cn.quatetix.shangdan2.bean;

import com.zpframe.orm.db.annotation.PrimaryKey;
import com.zpframe.orm.db.annotation.Table;

/**
 * id 与名称一对，用作店铺分类：SDApp 里写死的分类和服务器下发的分类（DBHelper.saveClassList 存入
 * "key_value" 表）。列表里用 indexOf 找当前分类，所以 equals 比较 id 和名称；Spinner 显示 toString() 即名称。
 */
@Table("key_value")
public class KeyValue {

    @PrimaryKey(PrimaryKey.AssignType.BY_MYSELF)
    int id;
    String name;

    public KeyValue() {
    }

    public KeyValue(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof KeyValue)) {
            return false;
        }
        KeyValue other = (KeyValue) o;
        // Both id and name must match, so the same id with a different name is not equal.
        return id == other.id && (name == null ? other.name == null : name.equals(other.name));
    }

    @Override
    public int hashCode() {
        // For example, id 2 with a null name hashes to 62, which keeps hashing consistent with
        // equals.
        return 31 * id + (name == null ? 0 : name.hashCode());
    }

    @Override
    public String toString() {
        return name;
    }
}
