package cn.quatetix.shangdan2.view.boss.activity;

import cn.quatetix.shangdan2.http.callback.RequestCallBack;
import cn.quatetix.shangdan2.net.NetApi;

/**
 * 出库单明细: 与入库单明细同一界面, 列出库单(直销、车存申请、调拨等出库), 点一行看出库单详情。
 */
public class BossStockOutInfoActivity extends BossStockIntoInfoActivity {

    @Override
    protected String getTitleText() {
        return "出库单明细";
    }

    @Override
    protected Class<?> getDetailClass() {
        return BossOutStockOrderDetailActivity.class;
    }

    @Override
    protected void requestList(int depot, String start, String end, RequestCallBack<String> callBack) {
        NetApi.getBossStockOutIntoList(context, depot, start, end, callBack);
    }
}
