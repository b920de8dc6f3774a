package cn.quatetix.shangdan2.view.driver.bean;

import java.util.List;

/**
 * Goods summary of the orders the driver picked for dispatch. is_full_stock 0 means the
 * warehouse lacks stock for them, and the dispatch is refused.
 */
public class CommSummBean {

    private int is_full_stock;
    private List<GoodsListBean> goods_list;

    public int getIs_full_stock() {
        return is_full_stock;
    }

    public List<GoodsListBean> getGoods_list() {
        return goods_list;
    }

    /**
     * One goods line of the summary: the goods and the quantity the picked orders need, in its
     * unit (named as in the order details).
     */
    public static class GoodsListBean {
        private String goods_id;
        private String goods_name;
        private String number;
        private String unit_name;

        public String getGoods_id() {
            return goods_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getNumber() {
            return number;
        }

        public String getUnit_name() {
            return unit_name;
        }
    }
}
