package cn.quatetix.shangdan2.view.boss.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.SDApp;
import cn.quatetix.shangdan2.base.BaseActivity;
import cn.quatetix.shangdan2.base.BaseListAdapter;
import cn.quatetix.shangdan2.bean.Shop;
import cn.quatetix.shangdan2.bean.ShopLog;
import cn.quatetix.shangdan2.db.DBHelper;
import cn.quatetix.shangdan2.http.ResponseInfo;
import cn.quatetix.shangdan2.http.callback.RequestCallBack;
import cn.quatetix.shangdan2.http.exception.HttpException;
import cn.quatetix.shangdan2.net.BaseResp;
import cn.quatetix.shangdan2.net.NetApi;
import cn.quatetix.shangdan2.net.response.ShopLogResp;
import cn.quatetix.shangdan2.util.JsonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 门店维护记录, 两种打开方式:
 * <ul>
 * <li>带 "shop" (可再带 "staffId"): 这家门店的拜访日志 (index/shopLogList), 有 staffId 时只看这个人写的;</li>
 * <li>带 "staffId"、"type"、"time": BossMaintainPeopleActivity 里某一类维护的明细
 * (ShopService/servicePartInfo), type 1 日志, 2 拍照, 3 订单, 4 换货, 5 退货, 6 陈列, 7 预存款;
 * 点一行打开那家门店。</li>
 * </ul>
 */
public class BossShopLogActivity extends BaseActivity {

    /** 与 BossMaintainPeopleActivity 的类型码一一对应, 下标即 type */
    static final String[] TYPE_NAMES = {"维护记录", "日志", "拍照", "订单", "换货", "退货", "陈列", "预存款"};

    @InjectView(R.id.logList)
    ListView mLogList;
    @InjectView(R.id.emptyView)
    TextView mEmptyView;

    Shop shop;
    String staffId;
    int type;
    String time;
    ArrayList<Row> rows;
    RowAdapter adapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.boss_activity_shop_log;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        shop = getIntent().getParcelableExtra("shop");
        staffId = getIntent().getStringExtra("staffId");
        type = getIntent().getIntExtra("type", 0);
        time = getIntent().getStringExtra("time");
        rows = new ArrayList<>();
        adapter = new RowAdapter(context, rows);
        mLogList.setAdapter(adapter);
        mLogList.setEmptyView(mEmptyView);
        if (shop != null) {
            initActionBar(shop.getName() + "-拜访日志");
            getShopLogs();
        } else {
            initActionBar(TYPE_NAMES[type >= 0 && type < TYPE_NAMES.length ? type : 0]);
            mLogList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Shop s = DBHelper.getShopById(rows.get(position).shopId);
                    if (s == null) {
                        showToast("本地没有该门店, 请先更新门店列表");
                        return;
                    }
                    startActivity(new Intent(context, BossShopDetailActivity.class).putExtra("shop", s));
                }
            });
            getServiceLogs();
        }
    }

    /** 某门店的日志: error 为 -1 才是成功 */
    private void getShopLogs() {
        mProgressBar.setVisibility(View.VISIBLE);
        NetApi.getShopLog(context, staffId == null ? "" : staffId, shop.getId(), 1, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                BaseResp baseResp = JsonUtil.fromJson(responseInfo.result, BaseResp.class);
                if (baseResp != null && baseResp.getError() == -1) {
                    ShopLogResp resp = JsonUtil.fromJson(responseInfo.result, ShopLogResp.class);
                    ArrayList<Row> list = new ArrayList<>();
                    if (resp.getShopLogDatas() != null) {
                        for (ShopLog log : resp.getShopLogDatas()) {
                            Row row = new Row();
                            row.shopId = log.getShopId();
                            row.title = log.getUserName();
                            row.time = log.getTime1() + " " + (log.getTime2() == null ? "" : log.getTime2());
                            // type 1 是语音日志, 这里只标出来, 不放音
                            row.content = log.getType() == 1 ? "[语音]" : log.getContent();
                            list.add(row);
                        }
                    }
                    adapter.changeData(list);
                } else if (baseResp != null) {
                    showToast(baseResp.getMsg());
                }
            }

            @Override
            public void onFinish() {
                mProgressBar.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(HttpException error) {
                showToast(error.errorMsg);
            }
        });
    }

    /** 某人某天某一类维护的明细: code 200 为成功 */
    private void getServiceLogs() {
        mProgressBar.setVisibility(View.VISIBLE);
        NetApi.getBossShopLog(context, staffId, SDApp.getCompanyId(), type, time, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                ServiceResp resp = JsonUtil.fromJson(responseInfo.result, ServiceResp.class);
                if (resp != null && resp.code == 200) {
                    ArrayList<Row> list = new ArrayList<>();
                    if (resp.data != null) {
                        for (ServiceItem item : resp.data) {
                            Row row = new Row();
                            row.shopId = item.shop_id;
                            row.title = item.shop_name;
                            row.time = item.time;
                            row.content = item.content;
                            list.add(row);
                        }
                    }
                    adapter.changeData(list);
                } else if (resp != null && !TextUtils.isEmpty(resp.msg)) {
                    showToast(resp.msg);
                }
            }

            @Override
            public void onFinish() {
                mProgressBar.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(HttpException error) {
                showToast(error.errorMsg);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /** ShopService/servicePartInfo 的回答 */
    static class ServiceResp {
        int code;
        String msg;
        ArrayList<ServiceItem> data;
    }

    static class ServiceItem {
        String shop_id;
        String shop_name;
        String time;
        String content;
    }

    /** 列表里的一行, 两种来源都转成它 */
    static class Row {
        String shopId;
        String title;
        String time;
        String content;
    }

    static class RowAdapter extends BaseListAdapter<RowAdapter.ViewHolder> {

        public RowAdapter(Context context, List datas) {
            super(context, datas);
        }

        @Override
        public int getConvertViewLayoutResourceId() {
            return R.layout.boss_item_text3;
        }

        @Override
        public ViewHolder onCreatViewHolder(View view) {
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, View convertview, int position) {
            Row row = (Row) datas.get(position);
            holder.mTitle.setText(row.title);
            holder.mTime.setText(row.time);
            holder.mContent.setText(row.content);
        }

        static class ViewHolder extends BaseListAdapter.ViewHolder {
            @InjectView(R.id.itemTitle)
            TextView mTitle;
            @InjectView(R.id.itemTime)
            TextView mTime;
            @InjectView(R.id.itemContent)
            TextView mContent;

            public ViewHolder(View view) {
                super(view);
            }
        }
    }
}
