/*
 * Car-stock home screen. On start it requests the user configuration and the company's product
 * list and caches both through DBHelper. After the configuration is cached it reads the company's
 * warehouses back into stores. Some buttons open a stock screen directly. The previous-stock,
 * apply and return buttons first show a StoreChoiceDialog over stores and pass the chosen Store to
 * the next screen. Those three buttons only react once the configuration request has succeeded and
 * set stores.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.SDApp;
import cn.quatetix.shangdan2.base.BaseActivity;
import cn.quatetix.shangdan2.bean.ProUnitBean;
import cn.quatetix.shangdan2.bean.Store;
import cn.quatetix.shangdan2.db.DBHelper;
import cn.quatetix.shangdan2.http.ResponseInfo;
import cn.quatetix.shangdan2.http.callback.RequestCallBack;
import cn.quatetix.shangdan2.http.exception.HttpException;
import cn.quatetix.shangdan2.net.BaseResp;
import cn.quatetix.shangdan2.net.NetApi;
import cn.quatetix.shangdan2.net.response.ProductResp;
import cn.quatetix.shangdan2.net.response.UserConfigResp;
import cn.quatetix.shangdan2.util.JsonUtil;
import cn.quatetix.shangdan2.util.L;
import cn.quatetix.shangdan2.view.dialog.StoreChoiceDialog;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * 我的车存主页
 */
public class MyStoctActivity extends BaseActivity {
    /**
     * Replaced by the parsed unit list in getProUnitlist; it stays null until that request
     * succeeds.
     */
    ArrayList<ProUnitBean> ProUnitlist;
    /**
     * Null until updateUserConfig succeeds; while null, the three store-based buttons ignore taps
     * without any message.
     */
    ArrayList<Store> stores;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_mystock;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initActionBar("我的车存");

        // Both requests are started here one after the other; only the first one affects what the
        // buttons can do.
        updateUserConfig();
        updateProductList();
    }

    /**
     * 更新用户配置并刷新仓库列表
     */
    protected void updateUserConfig() {
        NetApi.getUserConfig(context, SDApp.getUserId_2(), SDApp.getCompanyId(), new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {

                // The body is parsed once as BaseResp just to read the error code; -1 means
                // success here, and only then is it parsed again as the full UserConfigResp.
                BaseResp resp = JsonUtil.fromJson(responseInfo.result, BaseResp.class);
                L.d("userConfig->" + responseInfo.result);
                if (resp != null && resp.getError() == -1) {
                    UserConfigResp configResp = JsonUtil.fromJson(responseInfo.result, UserConfigResp.class);
                    DBHelper.saveUserConfig(configResp.getUserConfig());
                    // The warehouse list is read back from the local database after the save, not
                    // taken from the response object.
                    stores = DBHelper.getStoreByCompanyId(SDApp.getCompanyId());
                }
            }

            @Override
            public void onFinish() {
            }

            // A failed request leaves stores unchanged, so on first load the store-based buttons
            // stay inert.
            @Override
            public void onFailure(HttpException error) {
            }
        });


    }

    protected void updateProductList() {

        NetApi.getProductListOrder(context, SDApp.getCompanyId(), new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                L.d("updateProductList->");
                BaseResp resp = JsonUtil.fromJson(responseInfo.result, BaseResp.class);

                // Same convention: only error -1 causes brands and products to be written to the
                // local database.
                if (resp.getError() == -1) {
                    ProductResp productResp = JsonUtil.fromJson(responseInfo.result, ProductResp.class, true);
                    DBHelper.saveBrandList(productResp.getBrands());
                    DBHelper.saveProductList(productResp.getProducts());
                    L.d(productResp.getBrands().toString());
                    L.d(productResp.getProducts().toString());
                }

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onFailure(HttpException error) {

            }
        });
    }

    /**
     * 获取商品单位列表
     */
    private void getProUnitlist() {
        NetApi.getProUnitList(context, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // The anonymous TypeToken subclass keeps the generic type ArrayList<ProUnitBean>
                // available at runtime so Gson builds typed elements.
                ProUnitlist = JsonUtil.fromJson(responseInfo.result, new TypeToken<ArrayList<ProUnitBean>>() {
                });
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onFailure(HttpException error) {

            }
        });
    }

    /**
     * Opens ApplyListActivity with no extras; this and the return-list, current-stock and confirm
     * buttons work even while stores is null.
     */
    @OnClick(R.id.orderlist)
    public void Orderlist(){
        startActivity(new Intent(context,ApplyListActivity.class));
    }
    @OnClick(R.id.carport_return_button)
    public void returnlist(){
        startActivity(new Intent(context,CarportReturnListActivity.class));
    }

    @OnClick(R.id.curBtn)
    public void clickCurBtn() {
        startActivity(new Intent(context, StockCurNewActivity.class));
    }

    @OnClick(R.id.laststock)
    public void clicklastStockBtn() {
        // A null list means the configuration has not loaded, so the tap does nothing; an empty
        // list shows a "no warehouse" toast instead of an empty dialog.
        if (stores != null) {
            if (stores.size() == 0) {
                showToast("暂无仓库！");
                return;
            }
            StoreChoiceDialog dialog = new StoreChoiceDialog(context, stores, "", new StoreChoiceDialog.OnChoiceStoreListener() {
                @Override
                public void OnChoiceStore(Store store) {
                    Intent data = new Intent(context, StockApplyActivity.class);
                    // showtype 1 is the only difference from clickApplyBtn, which opens the same
                    // StockApplyActivity without it.
                    data.putExtra("showtype",1);
                    data.putExtra("store", store);
                    Bundle bundle = new Bundle();
                    // An empty Bundle is sent under the "bundle" key along with the chosen store.
                    data.putExtra("bundle", bundle);

                    startActivity(data);
                }
            });
            dialog.show();
        }
    }

    @OnClick(R.id.applyBtn)
    public void clickApplyBtn() {
        if (stores != null) {
            if (stores.size() == 0) {
                showToast("暂无仓库！");
                return;
            }
            StoreChoiceDialog dialog = new StoreChoiceDialog(context, stores, "", new StoreChoiceDialog.OnChoiceStoreListener() {
                @Override
                public void OnChoiceStore(Store store) {
                    Intent data = new Intent(context, StockApplyActivity.class);
                    data.putExtra("store", store);
                    Bundle bundle = new Bundle();
                    data.putExtra("bundle", bundle);

                    startActivity(data);
                }
            });
            dialog.show();
        }
    }

    /**
     * Assigned by the generated injector and cleared again by its reset.
     */
    @InjectView(R.id.sureNum)
    TextView mSureNum;

    @OnClick(R.id.sureBtn)
    public void clickSureBtn() {
        startActivity(new Intent(context, StockSureActivity.class));
    }

    @OnClick(R.id.returnBtn)
    public void clickReturnBtn() {

                // Same gate as the apply buttons, but the chosen store is sent to
                // StockReturnNewActivity.
                if (stores != null) {
            if (stores.size() == 0) {
                showToast("暂无仓库！");
                return;
            }
            StoreChoiceDialog dialog = new StoreChoiceDialog(context, stores, "", new StoreChoiceDialog.OnChoiceStoreListener() {
                @Override
                public void OnChoiceStore(Store store) {
                    Intent data = new Intent(context, StockReturnNewActivity.class);
                    data.putExtra("store", store);
                    Bundle bundle = new Bundle();
                    data.putExtra("bundle", bundle);

                    startActivity(data);
                }
            });
            dialog.show();
        }

    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean isHandled = false;

        int id = item.getItemId();

        // The action-bar up arrow closes this screen; any other item is left to the superclass,
        // whose answer is returned.
        switch (id) {
            case android.R.id.home:
                finish();
                isHandled = true;
                break;
            default:
                isHandled = super.onOptionsItemSelected(item);
                break;
        }

        return isHandled;

    }
}
