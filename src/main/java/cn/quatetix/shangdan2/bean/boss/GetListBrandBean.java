package cn.quatetix.shangdan2.bean.boss;

import java.util.List;

/**
 * Reply of the brand list request: the brands under "list".
 */
public class GetListBrandBean extends BossBaseBean {

    private List<BrandBean> list;

    public List<BrandBean> getList() {
        return list;
    }
}
