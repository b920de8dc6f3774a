package cn.quatetix.shangdan2.view.driver.bean;

import java.util.List;

/**
 * A stock-out order's details for the driver: its head (info) and goods. The screen also hands it
 * as JSON to the print screen.
 */
public class OOInfoBean extends BaseBean {

    private InfoBean info;
    private List<GoodsBean> goods;

    public InfoBean getInfo() {
        return info;
    }

    public List<GoodsBean> getGoods() {
        return goods;
    }

    public static class InfoBean {
        private String depot_out_code;
        private String repertory_name;
        private String out_remark;
        private String create_time;

        public String getDepot_out_code() {
            return depot_out_code;
        }

        public String getRepertory_name() {
            return repertory_name;
        }

        public String getOut_remark() {
            return out_remark;
        }

        public String getCreate_time() {
            return create_time;
        }
    }

    /**
     * One goods line; read_num is the quantity as printed (number with its unit).
     */
    public static class GoodsBean {
        private String goods_name;
        public String read_num;

        public String getGoods_name() {
            return goods_name;
        }
    }
}
