package cn.quatetix.shangdan2.bean.boss;

import java.util.List;

/**
 * 产品列表的返回: brandlist 是品牌, list 是产品; 调用方按 brand_id 把产品归到品牌下。
 */
public class GetListGoodsBean extends BossBaseBean {

    private List<BrandBean> brandlist;
    private List<GoodsBean> list;

    public List<BrandBean> getBrandlist() {
        return brandlist;
    }

    public List<GoodsBean> getList() {
        return list;
    }
}
