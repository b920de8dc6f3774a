package cn.quatetix.shangdan2.view.driver.bean;

/**
 * The goods lines the driver sends with an arrival (send_arrive goods_list JSON), one bean type
 * per order type: YuDanBean for a sale order, TuiHuBean for a return, TiaoHBean for an exchange.
 * The field names are the JSON keys the server reads.
 */
public class ReceivablesBean {

    public static class YuDanBean {
        private String goods_id;
        private String goods_num;
        private String goods_price;
        private String cv_id;
        /** "0" promotion, "1" sale, as in the order's goods. */
        private String cuxiaotype;

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public void setGoods_num(String goods_num) {
            this.goods_num = goods_num;
        }

        public void setGoods_price(String goods_price) {
            this.goods_price = goods_price;
        }

        public void setCv_id(String cv_id) {
            this.cv_id = cv_id;
        }

        public void setCuxiaotype(String cuxiaotype) {
            this.cuxiaotype = cuxiaotype;
        }
    }

    public static class TuiHuBean {
        private String goods_id;
        private String goods_num;
        private String goods_price;
        private String cv_id;

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public void setGoods_num(String goods_num) {
            this.goods_num = goods_num;
        }

        public void setGoods_price(String goods_price) {
            this.goods_price = goods_price;
        }

        public void setCv_id(String cv_id) {
            this.cv_id = cv_id;
        }
    }

    public static class TiaoHBean {
        private String goods_id;
        private String goods_num;
        /** "1" goods going out (is_change_in 0), "2" goods coming in (is_change_in 1). */
        private String goods_type;
        private String goods_price;
        private String cv_id;

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public void setGoods_num(String goods_num) {
            this.goods_num = goods_num;
        }

        public void setGoods_type(String goods_type) {
            this.goods_type = goods_type;
        }

        public void setGoods_price(String goods_price) {
            this.goods_price = goods_price;
        }

        public void setCv_id(String cv_id) {
            this.cv_id = cv_id;
        }
    }
}
