/*
 * Shows a selectable list of classes and hands the picked class's name and id back to the calling
 * screen. initView sets up the RecyclerView with its adapter and click listener, then calls
 * initData. initData either reuses the list cached in SDApp or, when that cache is null or empty,
 * fetches it through NetApi behind a progress dialog. The network callback filters out closed
 * entries, refreshes the shared cache and fills the adapter. The adapter's onClick callback puts
 * the chosen entry into the result intent and finishes the activity.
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
import cn.quatetix.shangdan2.bean.boss.GetListClassBean;
import cn.quatetix.shangdan2.http.ResponseInfo;
import cn.quatetix.shangdan2.http.callback.RequestCallBack;
import cn.quatetix.shangdan2.http.exception.HttpException;
import cn.quatetix.shangdan2.net.NetApi;
import cn.quatetix.shangdan2.util.JsonUtil;
import cn.quatetix.shangdan2.view.adapter.SelectItemAdapter;
import cn.quatetix.shangdan2.view.widget.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class SelectClassListActivity extends BaseActivity {
    private static final String TAG = "SelectClassListActivity";

    @InjectView(R.id.rv_content)
    RecyclerView rvContent;
    private SelectItemAdapter mAdapter;
    /**
     * Starts empty, but initData replaces it with whatever SDApp holds, which can be null;
     * onSuccess creates a new list in that case before filling it.
     */
    private List<GetListClassBean.ListBean> mDataList = new ArrayList<>();

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_select_class_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        initActionBar("选择类别");
        rvContent.setLayoutManager(new LinearLayoutManager(this));
        rvContent.addItemDecoration(new DividerItemDecoration(this));
        mAdapter = new SelectItemAdapter(this);
        // The listener must be set before rows are shown, since it is the only path in this
        // activity that returns a selection.
        mAdapter.setOnLinsener(adapterLinsener);
        rvContent.setAdapter(mAdapter);

        initData();


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        // Home only finishes the activity; the event still goes on to the superclass handler.
        return super.onOptionsItemSelected(item);
    }

    private void initData() {

        mDataList = SDApp.getClassListData();
        // A cached list with at least one entry is shown without any request; only a missing or
        // empty cache starts the fetch.
        if ((mDataList == null) || (mDataList.size() <= 0)) {
            if (null != mDialog)
                mDialog.show();
            NetApi.getListClass("", callBack);
        } else {
            mAdapter.setData(mDataList);
        }
    }

    RequestCallBack<String> callBack = new RequestCallBack<String>() {

        @SuppressLint("LongLogTag")
        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            if (null != mDialog)
                mDialog.dismiss();
            final String resultJson = responseInfo.result;
            Log.e(TAG, "onSuccess: " + resultJson);
            GetListClassBean getListClassBean = JsonUtil.fromJson(resultJson, GetListClassBean.class);
            if (getListClassBean.getError() == 0) {//成功
                if (mDataList == null) {
                    mDataList = new ArrayList<>();
                }
                mDataList.clear();
                for (int i = 0; i < getListClassBean.getList().size(); i++) {
                    // Entries whose is_close string contains the character 1 anywhere are dropped,
                    // so "0" is kept while both "1" and "10" are left out.
                    if (!getListClassBean.getList().get(i).getIs_close().contains("1")) {
                        mDataList.add(getListClassBean.getList().get(i));
                    }
                }
                // Storing the filtered list lets the next opening of this screen take the cache
                // branch in initData.
                SDApp.setClassListData(mDataList);
                mAdapter.setData(mDataList);
            } else {
                showToast(getListClassBean.getMsg());
            }

        }

        @Override
        public void onFinish() {

        }

        @Override
        public void onFailure(HttpException error) {
            if (null != mDialog)
                mDialog.dismiss();
            showToast("网络异常！");
        }
    };
    SelectItemAdapter.OnClickEditLinsener adapterLinsener = new SelectItemAdapter.OnClickEditLinsener() {
        @Override
        public void onClick(Object data) {
            // Only ListBean rows return a result; any other object passed by the adapter is
            // ignored and the screen stays open.
            if ((data instanceof GetListClassBean.ListBean)) {
                Intent intent = new Intent();
                intent.putExtra("class_name", ((GetListClassBean.ListBean) data).getClass_name());
                intent.putExtra("class_id", ((GetListClassBean.ListBean) data).getClass_id());
                SelectClassListActivity.this.setResult(0, intent);
                SelectClassListActivity.this.finish();
            }
        }
    };
}
