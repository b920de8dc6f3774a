package cn.quatetix.shangdan2.view.driver.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.util.Log;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.base.BaseActivity;
import cn.quatetix.shangdan2.http.ResponseInfo;
import cn.quatetix.shangdan2.http.callback.RequestCallBack;
import cn.quatetix.shangdan2.http.exception.HttpException;
import cn.quatetix.shangdan2.net.NetApi;
import cn.quatetix.shangdan2.util.JsonUtil;
import cn.quatetix.shangdan2.view.driver.adapter.CommoditySummaryAdapter;
import cn.quatetix.shangdan2.view.driver.bean.CommSummBean;
import cn.quatetix.shangdan2.view.driver.bean.CommSummReutenBean;
import cn.quatetix.shangdan2.view.driver.bean.NotDistributeListBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommoditySummaryActivity extends BaseActivity {
    private static final String TAG = "CommoditySummaryActivity";
    public static final String DATA_LIST = "data_list";
    public static final String DEPOT_ID = "depot_id";

    @InjectView(R.id.lv_content)
    ListView lvContent;

    private ArrayList<NotDistributeListBean.YudanListBean> mDataList = new ArrayList<>();
    private String depotId;
    private String yudanJson = "";
    private String tiaohJson = "";
    private String tuiHuJson = "";
    private CommoditySummaryAdapter mAdapter;
    private List<CommSummBean.GoodsListBean> mData = new ArrayList<>();
    private int isFullStock;

    private List<Map<String, String>> yudanList = new ArrayList<>();
    private List<Map<String, String>> tiaohList = new ArrayList<>();
    private List<Map<String, String>> tuihuList = new ArrayList<>();

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_commodity_summary;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initActionBar();
        depotId = getIntent().getStringExtra(DEPOT_ID);
        mDataList = getIntent().getParcelableArrayListExtra(DATA_LIST);
        mDialog = new ProgressDialog(this);
        mDialog.setMessage("loading...");
        mAdapter = new CommoditySummaryAdapter(this);
        lvContent.setAdapter(mAdapter);
        initData();
    }

    private void initData() {
        mDialog.show();
        yudanList.clear();
        tiaohList.clear();
        tuihuList.clear();
        for (NotDistributeListBean.YudanListBean data : mDataList) {
            if (data.isSelect()) {
                switch (data.getOrder_type()) {
                    case "1":
                        HashMap<String, String> map = new HashMap<>();
                        map.put("orderId", data.getOrder_id());
                        yudanList.add(map);
                        break;
                    case "2":
                        HashMap<String, String> returnMap = new HashMap<>();
                        returnMap.put("returnId", data.getOrder_id());
                        tuihuList.add(returnMap);
                        break;
                    case "3":
                        HashMap<String, String> changeMap = new HashMap<>();
                        changeMap.put("changeId", data.getOrder_id());
                        tiaohList.add(changeMap);
                        break;
                    default:
                        break;
                }
            }
        }
        yudanJson = JsonUtil.toJson(yudanList);
        tiaohJson = JsonUtil.toJson(tiaohList);
        tuiHuJson = JsonUtil.toJson(tuihuList);

        NetApi.getCommSumm(depotId, JsonUtil.toJson(yudanList), JsonUtil.toJson(tiaohList), new RequestCallBack<String>() {
            @Override
            @SuppressLint("LongLogTag")
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                Log.e(TAG, "onSuccess: " + result);
                CommSummBean data = JsonUtil.fromJson(result, CommSummBean.class);
                isFullStock = data.getIs_full_stock();
                mData = data.getGoods_list();
                mAdapter.setData(mData);
            }

            @Override
            public void onFinish() {
                mDialog.dismiss();
            }

            @Override
            public void onFailure(HttpException error) {
                showToast(error.errorMsg);
            }
        });
    }

    @OnClick(R.id.tv_submit)
    public void submitClick() {
        if (isFullStock != 0) {
            mDialog.show();
            NetApi.setCommSumm(depotId, yudanJson, tiaohJson, tuiHuJson, new RequestCallBack<String>() {
                @Override
                @SuppressLint("LongLogTag")
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    String result = responseInfo.result;
                    Log.e(TAG, "onSuccess: " + result);
                    CommSummReutenBean data = JsonUtil.fromJson(result, CommSummReutenBean.class);
                    if (data.getStatus() == 1) {
                        Toast.makeText(CommoditySummaryActivity.this, data.getMsg(), Toast.LENGTH_SHORT).show();
                        finish();
                    } else {
                        Toast.makeText(CommoditySummaryActivity.this, data.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFinish() {
                    mDialog.dismiss();
                }

                @Override
                public void onFailure(HttpException error) {
                    showToast(error.errorMsg);
                }
            });
        } else {
            showToast("库存不足无法派单！");
        }
    }

    private void initActionBar() {
        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle("商品汇总(未派单)");
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeAsUpIndicator(R.drawable.ic_back);
        actionBar.setIcon(new ColorDrawable());
        actionBar.setElevation(0);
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
        return super.onOptionsItemSelected(item);
    }
}
