/*
 * A boss-facing screen of four shop rows; each row opens another boss activity, and a refresh item
 * in the options menu reloads the company's shop list from the server into the local database.
 * Refresh runs from onOptionsItemSelected to refreshShopInfo, which shows a blocking progress
 * dialog, then to updateShopInfos. updateShopInfos requests one page at a time. The first page
 * clears the stored shops, each non-empty page is saved, and the next page is requested while
 * pages come back full. The dialog is closed on a short page, a server error code or a network
 * failure.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.SDApp;
import cn.quatetix.shangdan2.base.BaseActivity;
import cn.quatetix.shangdan2.bean.Shop;
import cn.quatetix.shangdan2.db.DBHelper;
import cn.quatetix.shangdan2.http.ResponseInfo;
import cn.quatetix.shangdan2.http.callback.RequestCallBack;
import cn.quatetix.shangdan2.http.exception.HttpException;
import cn.quatetix.shangdan2.net.BaseResp;
import cn.quatetix.shangdan2.net.NetApi;
import cn.quatetix.shangdan2.net.response.ShopListResp;
import cn.quatetix.shangdan2.util.JsonUtil;

import java.util.ArrayList;

public class BossShopInfoActivity extends BaseActivity {
    /**
     * The injected fields are not private, so the injector in the same package can assign them
     * directly.
     */
    @InjectView(R.id.action)
    RelativeLayout mAction;
    @InjectView(R.id.shoplist)
    RelativeLayout mShopList;
    @InjectView(R.id.shopsaleleve)
    RelativeLayout mShopSaleLevel;
    @InjectView(R.id.produce)
    RelativeLayout mProduce;

    @Override
    protected int getLayoutResId() {
        return R.layout.boss_activity_shopinfo;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initActionBar("店铺情况");
        
        // The action row starts hidden, so clickAction cannot be reached from the layout unless
        // the row is shown again.
        mAction.setVisibility(View.GONE);
        
    }

    @OnClick(R.id.action)
    public void clickAction() {
        Intent listIntent = new Intent(context, BossShopActionActivity.class);

        startActivity(listIntent);
    }

    @OnClick(R.id.shoplist)
    public void clickShopList() {
        Intent listIntent = new Intent(context, BossShopListActivity.class);
        // Only the shop list gets an extra, type set to -1; the other rows start their activities
        // with none.
        listIntent.putExtra("type", -1);

        startActivity(listIntent);
    }

    @OnClick(R.id.shopsaleleve)
    public void clickShopLevel() {
        Intent listIntent = new Intent(context, BossShopSaleLevelActivity.class);

        startActivity(listIntent);
    }

    @OnClick(R.id.produce)
    public void oclickProduce() {
        Intent listIntent = new Intent(context, BossShopProduceActivity.class);

        startActivity(listIntent);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.refresh_shopinfo, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Both handled items still fall through to the superclass call, whose result is returned.
        if (id == android.R.id.home) {
            this.finish();
        } else if (id == R.id.action_refresh) {
            refreshShopInfo();
        }

        return super.onOptionsItemSelected(item);
    }

    private void refreshShopInfo() {
        // The dialog cannot be dismissed by touch or back, and null formats hide the count and
        // percent text, so only the callbacks in updateShopInfos close it.
        ProgressDialog progressDialog = new ProgressDialog(this, ProgressDialog.THEME_HOLO_LIGHT);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setIndeterminate(true);
        progressDialog.setProgressNumberFormat(null);
        progressDialog.setProgressPercentFormat(null);
        progressDialog.setTitle("正在更新店铺列表...");
        progressDialog.setCancelable(false);
        progressDialog.show();

        // Starting at page 1 makes the first response clear the stored shops before saving.
        updateShopInfos(progressDialog, 1);
    }

    private void updateShopInfos(final ProgressDialog progressDialog, final int page){
        NetApi.getBossShopList(context, SDApp.getCompanyId(), page, 0, null, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) throws Exception {
                // The body is parsed twice: first as BaseResp to check that the error code is -1,
                // then as ShopListResp for the shops.
                BaseResp resp = JsonUtil.fromJson(responseInfo.result, BaseResp.class);
                if (resp.getError() == -1) {
                    ShopListResp shopListResp = JsonUtil.fromJson(responseInfo.result, ShopListResp.class);

                    // The table is cleared only after page 1 succeeds, so a failed first request
                    // keeps the old shops. If a later page fails, only the earlier pages remain
                    // stored.
                    if (page == 1) {
                        DBHelper.delAllShop();
                    }

                    ArrayList<Shop> shopList = shopListResp.getShopList();
                    if (shopList != null && shopList.size() > 0) {
                        DBHelper.replaceShops(shopList);
                    }
                    // A full page means more shops may follow
                    if (shopList == null || shopList.size() < 2000) {
                        progressDialog.cancel();
                    } else {
                        updateShopInfos(progressDialog, page + 1);
                    }
                } else {
                    // Any other error code closes the dialog with no message to the user.
                    progressDialog.cancel();
                }
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onFailure(HttpException error) {
                // A failed request on any page stops the paging with no retry and shows the
                // exception's message.
                progressDialog.cancel();
                Toast.makeText(BossShopInfoActivity.this.context, error.errorMsg, Toast.LENGTH_SHORT).show();
            }
        });
    }

}
