/*
 * Shows a list of brands fetched through NetApi.getListBrand and returns the tapped brand's name
 * and id to the caller. initView builds the RecyclerView and adapter, then initData shows the
 * dialog and starts the request. The callBack field either filters the brands into mDataList,
 * stores that list in SDApp and hands it to the adapter, or shows a toast. A tap reaches
 * adapterLinsener, which sets the result and finishes the activity.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MenuItem;

import butterknife.InjectView;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.SDApp;
import cn.quatetix.shangdan2.base.BaseActivity;
import cn.quatetix.shangdan2.bean.boss.BrandBean;
import cn.quatetix.shangdan2.bean.boss.GetListBrandBean;
import cn.quatetix.shangdan2.http.ResponseInfo;
import cn.quatetix.shangdan2.http.callback.RequestCallBack;
import cn.quatetix.shangdan2.http.exception.HttpException;
import cn.quatetix.shangdan2.net.NetApi;
import cn.quatetix.shangdan2.util.JsonUtil;
import cn.quatetix.shangdan2.view.adapter.SelectItemAdapter;
import cn.quatetix.shangdan2.view.widget.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class SelectBrandListActivity extends BaseActivity {
    private static final String TAG = "SelectBrandListActivity";
    @InjectView(R.id.rv_content)
    RecyclerView rvContent;

    private SelectItemAdapter mAdapter;

    private List<BrandBean> mDataList = new ArrayList<>();

    /**
     * Held in a field so initData can pass one instance. Success and failure both dismiss mDialog
     * when it exists, and onFinish does nothing.
     */
    RequestCallBack<String> callBack = new RequestCallBack<String>() {
        @Override
        @SuppressLint("LongLogTag")
        public void onSuccess(ResponseInfo<String> responseInfo) {
            if (mDialog!=null) {
                mDialog.dismiss();
            }
            String result = responseInfo.result;
            Log.e(TAG, "onSuccess: " + result);
            GetListBrandBean data = JsonUtil.fromJson(result, GetListBrandBean.class);
            // Error 0 marks a usable list: old rows are cleared first, so a repeated response does
            // not duplicate them. Any brand whose is_close contains "1" as a substring is then
            // skipped, so "0" is kept but both "1" and "10" are dropped.
            if (data.getError()==0){
                mDataList.clear();
                for (int i = 0; i < data.getList().size(); i++) {
                    if (!data.getList().get(i).getIs_close().contains("1")) {
                        mDataList.add(data.getList().get(i));
                    }
                }
                // SDApp and the adapter are both handed the same mDataList reference, SDApp first.
                SDApp.setBrandListData(mDataList);
                mAdapter.setData(mDataList);
            }else {
                showToast(data.getMsg());
            }
        }

        @Override
        public void onFinish() {
        }

        @Override
        public void onFailure(HttpException error) {
            if (mDialog!=null){
                mDialog.dismiss();
            }
            showToast("网络异常！");
        }
    };

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_select_brand_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initActionBar("选择品牌");
        rvContent.setLayoutManager(new LinearLayoutManager(this));
        rvContent.addItemDecoration(new DividerItemDecoration(this));
        mAdapter = new SelectItemAdapter(this);
        mAdapter.setOnLinsener(adapterLinsener);
        rvContent.setAdapter(mAdapter);
        initData();
    }

    SelectItemAdapter.OnClickEditLinsener adapterLinsener = new SelectItemAdapter.OnClickEditLinsener() {
        @Override
        public void onClick(Object data) {
            // Only BrandBean clicks return a result. Result code 0 has the same value as
            // Activity.RESULT_CANCELED, so the caller must read brand_name and brand_id under that
            // code.
            if (data instanceof BrandBean){
                Intent i = new Intent();
                i.putExtra("brand_name", ((BrandBean) data).getBrand_name());
                i.putExtra("brand_id", ((BrandBean) data).getBrand_id());
                SelectBrandListActivity.this.setResult(0, i);
                SelectBrandListActivity.this.finish();
            }
        }
    };

    /**
     * Up/home finishes the activity, and the event still reaches the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The dialog stays up until callBack dismisses it on success or failure.
     */
    private void initData() {
        if (mDialog != null)
            mDialog.show();
        NetApi.getListBrand("", callBack);
    }
}
