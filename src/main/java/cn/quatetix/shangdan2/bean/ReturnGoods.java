/*
 * Holds an int success code plus goods lines carrying goods id, brand id, count and goods_cv.
 */
package cn.quatetix.shangdan2.bean;

import java.util.List;

public class ReturnGoods {

    public int success;
    public List<GoodsListDTO> goods_list;

    public static class GoodsListDTO {

        public String goods_id;
        public String brand_id;
        public int goods_num;
        public int goods_cv;
    }
}
