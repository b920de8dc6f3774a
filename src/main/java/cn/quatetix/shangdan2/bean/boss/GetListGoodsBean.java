package cn.quatetix.shangdan2.bean.boss;

import java.util.List;

/**
 * Reply of the goods list request: the brands under "brandlist" and all goods under "list"; the
 * goods screen sorts the goods into their brands by brand_id.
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
