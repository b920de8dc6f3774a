/*
 * Lists the orders waiting for delivery, sorted with NDListCompare, with each entry tagged by its
 * distance from the device. A refresh first asks AMapLocationUtil for the current position. The
 * result is stored in SDApp.ll and passed to getData, which fetches three order lists from NetApi,
 * tags each entry with a type code and a distance, merges them into mData and hands that list to
 * the adapter. Pulling the list repeats the whole chain, and tapping a row opens OrderInfoActivity
 * with that row's shop name, order id and type.
 */
package cn.quatetix.shangdan2.view.driver.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.SDApp;
import cn.quatetix.shangdan2.base.BaseActivity;
import cn.quatetix.shangdan2.comparable.NDListCompare;
import cn.quatetix.shangdan2.http.ResponseInfo;
import cn.quatetix.shangdan2.http.callback.RequestCallBack;
import cn.quatetix.shangdan2.http.exception.HttpException;
import cn.quatetix.shangdan2.map.AMapLocationUtil;
import cn.quatetix.shangdan2.net.NetApi;
import cn.quatetix.shangdan2.util.JsonUtil;
import cn.quatetix.shangdan2.view.driver.adapter.NDListAdapter;
import cn.quatetix.shangdan2.view.driver.bean.NotDeliveryListBean;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class NotDeliveryListActivity extends BaseActivity {

    private static final String TAG = "NotDeliveryListActivity";

    @InjectView(R.id.lv_content)
    ListView lvContent;
    @InjectView(R.id.srl_content)
    SwipeRefreshLayout srlContent;
    @InjectView(R.id.tv_dialog)
    TextView tvDialog;

    private NDListAdapter mAdapter;
    /**
     * Rebuilt in place on each successful fetch and then given to the adapter.
     */
    private List<NotDeliveryListBean.GoodsBean> mData = new ArrayList<>();

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_not_delivery_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initActionBar();
        // Created before refreshData because getData shows it.
        mDialog = new ProgressDialog(this);
        mDialog.setMessage("loading...");
        refreshData();
        mAdapter = new NDListAdapter(this);
        lvContent.setAdapter(mAdapter);
        lvContent.setOnItemClickListener(itemClickListener);
        mAdapter.setData(mData);
        srlContent.setColorSchemeResources(R.color.red, R.color.blue, R.color.green, R.color.yellow);
        srlContent.setOnRefreshListener(listener);
    }

    /**
     * Each call starts a new location request; the list is only fetched once the listener receives
     * a location.
     */
    private void refreshData() {

        new AMapLocationUtil(this, new AMapLocationUtil.LocationListener() {
            @Override
            public void onReciveLocation(AMapLocation aMapLocation) {
                getData(aMapLocation);
            }
        }).start();
    }

    public void getData(AMapLocation aMapLocation) {

        // A failed location stops the pull-to-refresh spinner here, because getData, whose
        // onFinish would otherwise stop it, is never reached.
        if (aMapLocation != null) {
            LatLng curLatLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
            // Stores the last known position in the static SDApp.ll field.
            SDApp.ll = curLatLng;
            getData(curLatLng);
        } else {
            srlContent.setRefreshing(false);
            Toast.makeText(this, "定位失败，请刷新重试！", Toast.LENGTH_SHORT).show();
        }
    }

    public void getData(final LatLng curLatLng) {

        mDialog.show();
        NetApi.getDeliveryList(new RequestCallBack<String>() {
            @Override
            @SuppressLint("LongLogTag")
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                Log.e(TAG, "onSuccess: " + result);
                NotDeliveryListBean data = JsonUtil.fromJson(result, NotDeliveryListBean.class);
                if (data.getStatus() == 1) {
                    // Cleared first so that a second refresh replaces the rows instead of
                    // appending a second copy.
                    mData.clear();
                    // Entries are tagged by the list they came from: "3" for tiaohuan_list, "2"
                    // for tuihuo_list and "1" for yudan_list. This tag is what a row click later
                    // passes on as order_type.
                    for (NotDeliveryListBean.GoodsBean listData : data.getTiaohuan_list()) {
                        listData.setOrder_type("3");
                        jiSuanJuLi(listData, curLatLng);
                        mData.add(listData);
                    }
                    for (NotDeliveryListBean.GoodsBean listData : data.getTuihuo_list()) {
                        listData.setOrder_type("2");
                        jiSuanJuLi(listData, curLatLng);
                        mData.add(listData);
                    }
                    for (NotDeliveryListBean.GoodsBean listData : data.getYudan_list()) {
                        listData.setOrder_type("1");
                        jiSuanJuLi(listData, curLatLng);
                        mData.add(listData);
                    }
                    // NDListCompare orders all merged entries together. Collections.sort is
                    // stable, so entries that compare equal keep the tiaohuan, tuihuo, yudan
                    // order.
                    Collections.sort(mData, new NDListCompare());
                    mAdapter.setData(mData);
                } else {
                    Toast.makeText(context, data.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFinish() {
                // Stops both the dialog and the swipe spinner, ending the refresh that a pull
                // started.
                mDialog.dismiss();
                srlContent.setRefreshing(false);
            }

            @Override
            public void onFailure(HttpException error) {
                showToast(error.errorMsg);
            }
        });
    }

    // Straight-line distance in metres from the current position; 0 if the coordinates can't be parsed
    private void jiSuanJuLi(NotDeliveryListBean.GoodsBean listData, LatLng curLatLng) {
        try {
            double dLat = Double.parseDouble(listData.getLatitude());
            double dLon = Double.parseDouble(listData.getLongitude());
            // The distance is truncated to whole metres, so 152.8 becomes 152.
            int changdu = (int) AMapUtils.calculateLineDistance(curLatLng, new LatLng(dLat, dLon));
            listData.setJuli(changdu);
        } catch (Exception e) {
            // Missing or non-numeric coordinates throw while parsing and end up here.
            listData.setJuli(0);
        }
    }

    /**
     * Pull-to-refresh reruns the whole location-then-fetch chain rather than reusing SDApp.ll.
     */
    SwipeRefreshLayout.OnRefreshListener listener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            refreshData();
        }
    };
    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The row is read from the adapter's data by position, which matches the list last
            // passed to setData.
            Intent intent = new Intent(NotDeliveryListActivity.this, OrderInfoActivity.class);
            intent.putExtra("shop_name", mAdapter.getData().get(position).getCust_name());
            intent.putExtra("order_id", mAdapter.getData().get(position).getOrder_id());
            intent.putExtra("order_type", mAdapter.getData().get(position).getOrder_type());
            startActivity(intent);
        }
    };

    private void initActionBar() {
        //在头部显示标题
        ActionBar actionBar = this.getSupportActionBar();
        actionBar.setTitle("未到货（配送）列表");
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeAsUpIndicator(R.drawable.ic_back);

        actionBar.setIcon(new ColorDrawable());
        actionBar.setElevation(0f);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                finish();
                break;
            default:
                break;
        }
        // Falls through to the superclass for every item, including home after finish.
        return super.onOptionsItemSelected(item);
    }
}
