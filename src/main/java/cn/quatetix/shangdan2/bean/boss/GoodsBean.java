/*
 * Mutable holder for eight string properties of a goods record, read and written only through
 * getter/setter pairs; nothing is validated, converted or defaulted.
 */
package cn.quatetix.shangdan2.bean.boss;

public class GoodsBean {

    /**
     * Every field, ids and flags included, is kept as a String, so any numeric or boolean meaning
     * has to be parsed by callers.
     */
    private String goods_id;

    private String goods_name;

    private String sort_id;

    private String goods_bar_code;

    private String goods_convert;

    private String is_close;

    private String class_id;

    private String brand_id;


    /**
     * Getters return the stored reference unchanged, which is null until the matching setter runs,
     * and setters accept null as well.
     */
    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getSort_id() {
        return sort_id;
    }

    public void setSort_id(String sort_id) {
        this.sort_id = sort_id;
    }

    public String getGoods_bar_code() {
        return goods_bar_code;
    }

    public void setGoods_bar_code(String goods_bar_code) {
        this.goods_bar_code = goods_bar_code;
    }

    public String getGoods_convert() {
        return goods_convert;
    }

    public void setGoods_convert(String goods_convert) {
        this.goods_convert = goods_convert;
    }

    public String getIs_close() {
        return is_close;
    }

    public void setIs_close(String is_close) {
        this.is_close = is_close;
    }

    public String getClass_id() {
        return class_id;
    }

    public void setClass_id(String class_id) {
        this.class_id = class_id;
    }

    public String getBrand_id() {
        return brand_id;
    }

    public void setBrand_id(String brand_id) {
        this.brand_id = brand_id;
    }
}
