package cn.quatetix.shangdan2.view.boss.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.SDApp;
import cn.quatetix.shangdan2.base.BaseActivity;
import cn.quatetix.shangdan2.bean.Shop;
import cn.quatetix.shangdan2.http.ResponseInfo;
import cn.quatetix.shangdan2.http.callback.RequestCallBack;
import cn.quatetix.shangdan2.http.exception.HttpException;
import cn.quatetix.shangdan2.net.NetApi;
import cn.quatetix.shangdan2.util.IntentUtil;
import cn.quatetix.shangdan2.util.JsonUtil;

/**
 * 老板看一家门店: 由各门店列表、地图、排行和行动轨迹打开, 带 Parcelable 的 "shop"。
 * 上半部分是门店资料 (来自本地的 Shop), 中间是服务器算的本店数字 (BossCommon/getShopData:
 * 本月销售、累计销售、欠款、预存款余额、最近拜访), 下面各行打开本店的报表:
 * 销量报告、本月销售、预存款、陈列兑付、累计促销、拜访日志。
 * 没有带门店 (本地库里查不到时调用方会传 null) 就提示后关闭。
 */
public class BossShopDetailActivity extends BaseActivity {

    @InjectView(R.id.shopName)
    TextView mShopName;
    @InjectView(R.id.shopBoss)
    TextView mShopBoss;
    @InjectView(R.id.shopTel)
    TextView mShopTel;
    @InjectView(R.id.shopAddress)
    TextView mShopAddress;
    @InjectView(R.id.shopType)
    TextView mShopType;
    @InjectView(R.id.monthSale)
    TextView mMonthSale;
    @InjectView(R.id.totalSale)
    TextView mTotalSale;
    @InjectView(R.id.qiankuan)
    TextView mQiankuan;
    @InjectView(R.id.yucun)
    TextView mYucun;
    @InjectView(R.id.lastVisit)
    TextView mLastVisit;

    Shop shop;

    @Override
    protected int getLayoutResId() {
        return R.layout.boss_activity_shop_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initActionBar("门店详情");
        shop = getIntent().getParcelableExtra("shop");
        if (shop == null) {
            showToast("没有找到该门店");
            finish();
            return;
        }
        mShopName.setText(shop.getName());
        mShopBoss.setText(shop.getBoss());
        mShopTel.setText(shop.getTel());
        mShopAddress.setText(shop.getAddress());
        mShopType.setText(shop.getTypeName());
        getShopValue();
    }

    /**
     * 本店数字; 成功 (code 200) 才填, 否则提示服务器的 msg。
     */
    private void getShopValue() {
        mProgressBar.setVisibility(View.VISIBLE);
        NetApi.getBossShopValue(context, SDApp.getCompanyId(), shop.getId(), new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                ShopValueResp resp = JsonUtil.fromJson(responseInfo.result, ShopValueResp.class);
                if (resp != null && resp.code == 200 && resp.data != null) {
                    mMonthSale.setText(resp.data.month_sale);
                    mTotalSale.setText(resp.data.total_sale);
                    mQiankuan.setText(resp.data.qiankuan);
                    mYucun.setText(resp.data.yucun);
                    if (TextUtils.isEmpty(resp.data.last_visit)) {
                        mLastVisit.setText("暂无拜访");
                    } else {
                        mLastVisit.setText(resp.data.last_visit + "  " + (resp.data.last_staff == null ? "" : resp.data.last_staff));
                    }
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

    @OnClick(R.id.shopTel)
    public void clickTel() {
        if (!TextUtils.isEmpty(shop.getTel())) {
            IntentUtil.showCall(context, shop.getTel());
        }
    }

    @OnClick(R.id.xlbgBtn)
    public void clickXlbg() {
        startActivity(new Intent(context, BossXLBGActivity.class).putExtra("shop", shop));
    }

    @OnClick(R.id.monthBtn)
    public void clickMonth() {
        startActivity(new Intent(context, BossShopMonthActivity.class).putExtra("shopid", shop.getId()));
    }

    @OnClick(R.id.yckBtn)
    public void clickYck() {
        startActivity(new Intent(context, BossYCKAcitivity.class).putExtra("shop", shop));
    }

    @OnClick(R.id.cldfBtn)
    public void clickCldf() {
        startActivity(new Intent(context, BossCLDFActivity.class).putExtra("shop", shop));
    }

    @OnClick(R.id.ljcxBtn)
    public void clickLjcx() {
        startActivity(new Intent(context, BossLJCXActivity.class).putExtra("shop", shop));
    }

    @OnClick(R.id.logBtn)
    public void clickLog() {
        startActivity(new Intent(context, BossShopLogActivity.class).putExtra("shop", shop));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * BossCommon/getShopData 的回答: code 200 为成功, 金额都是服务器排好的字符串。
     */
    static class ShopValueResp {
        int code;
        String msg;
        ShopValue data;
    }

    static class ShopValue {
        String month_sale;
        String total_sale;
        String qiankuan;
        String yucun;
        String last_visit;
        String last_staff;
    }
}
