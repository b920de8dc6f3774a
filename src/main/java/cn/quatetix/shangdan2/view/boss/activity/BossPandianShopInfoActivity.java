package cn.quatetix.shangdan2.view.boss.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.SDApp;
import cn.quatetix.shangdan2.base.BaseActivity;
import cn.quatetix.shangdan2.base.BaseListAdapter;
import cn.quatetix.shangdan2.http.ResponseInfo;
import cn.quatetix.shangdan2.http.callback.RequestCallBack;
import cn.quatetix.shangdan2.http.exception.HttpException;
import cn.quatetix.shangdan2.net.NetApi;
import cn.quatetix.shangdan2.util.JsonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 盘点门店明细: 一次盘点活动("id")里盘过某件商品("gid")的门店, 每家的盘点数量、盘点人和时间。
 */
public class BossPandianShopInfoActivity extends BaseActivity {

    @InjectView(R.id.list)
    ListView mList;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.tv_empty)
    TextView tvEmpty;

    String actId, goodsId;
    ArrayList<ShopEntity> shops;
    ShopAdapter adapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.boss_activity_pandian_shop_info;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initActionBar("盘点门店");
        actId = getIntent().getStringExtra("id");
        goodsId = getIntent().getStringExtra("gid");
        shops = new ArrayList<>();
        adapter = new ShopAdapter(context, shops);
        mList.setAdapter(adapter);
        getData();
    }

    private void getData() {
        mProgressBar.setVisibility(View.VISIBLE);
        NetApi.getPandianInfoShop(context, actId, goodsId, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                ShopResp resp = JsonUtil.fromJson(responseInfo.result, ShopResp.class);
                shops.clear();
                if (resp.code == 200) {
                    if (resp.data != null) {
                        shops.addAll(resp.data);
                    }
                    if (resp.goods_name != null) {
                        tvTitle.setText(resp.goods_name + "  共" + shops.size() + "家门店");
                    }
                } else {
                    showToast(resp.msg);
                }
                adapter.notifyDataSetChanged();
                tvEmpty.setVisibility(shops.isEmpty() ? View.VISIBLE : View.GONE);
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
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    static class ShopResp {
        int code;
        String msg;
        String goods_name;
        ArrayList<ShopEntity> data;
    }

    static class ShopEntity {
        String shop_id;
        String shop_name;
        String num;
        String staff_name;
        String time;
    }

    static class ShopAdapter extends BaseListAdapter<ShopAdapter.ViewHolder> {

        public ShopAdapter(Context context, List datas) {
            super(context, datas);
        }

        @Override
        public int getConvertViewLayoutResourceId() {
            return R.layout.boss1_item_stock_order;
        }

        @Override
        public ViewHolder onCreatViewHolder(View view) {
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, View convertview, int position) {
            ShopEntity shop = (ShopEntity) datas.get(position);
            convertview.setBackgroundColor(SDApp.color[position % 2]);
            holder.shop.setText(shop.shop_name);
            holder.num.setText(shop.num);
            holder.staff.setText(shop.staff_name);
            holder.time.setText(shop.time);
        }

        static class ViewHolder extends BaseListAdapter.ViewHolder {
            TextView shop, num, staff, time;

            public ViewHolder(View view) {
                super(view);
                shop = (TextView) view.findViewById(R.id.tv_code);
                num = (TextView) view.findViewById(R.id.tv_status);
                staff = (TextView) view.findViewById(R.id.tv_staff);
                time = (TextView) view.findViewById(R.id.tv_date);
            }
        }
    }
}
