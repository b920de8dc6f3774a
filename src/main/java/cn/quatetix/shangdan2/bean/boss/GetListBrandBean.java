package cn.quatetix.shangdan2.bean.boss;

import java.util.List;

/**
 * 品牌列表的返回: error/msg 之外, list 是公司的品牌(含已封存的)。
 */
public class GetListBrandBean extends BossBaseBean {

    private List<BrandBean> list;

    public List<BrandBean> getList() {
        return list;
    }
}
