/*
 * Brand list screen: it loads brands from NetApi.getListBrand into a BrandManagerAdapter, filters
 * them by a keyword typed in the search box, and opens the add and edit screens. Loading starts on
 * every onResume with an empty keyword. It runs again on the search icon, the keyboard Enter key
 * or a pull-to-refresh, all through initData and the shared callBack. That callback clears both
 * loading indicators before it either hands the list to the adapter or shows the server message.
 * The adapter's onClick listener passes the chosen BrandBean to BossBrandEditActivity.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import butterknife.InjectView;
import butterknife.OnClick;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.base.BaseActivity;
import cn.quatetix.shangdan2.bean.boss.BrandBean;
import cn.quatetix.shangdan2.bean.boss.GetListBrandBean;
import cn.quatetix.shangdan2.http.ResponseInfo;
import cn.quatetix.shangdan2.http.callback.RequestCallBack;
import cn.quatetix.shangdan2.http.exception.HttpException;
import cn.quatetix.shangdan2.net.NetApi;
import cn.quatetix.shangdan2.util.JsonUtil;
import cn.quatetix.shangdan2.view.adapter.BrandManagerAdapter;
import cn.quatetix.shangdan2.view.widget.DividerItemDecoration;

/**
 * 品牌管理
 */
public class BossBrandManageActivity extends BaseActivity {
    private static String TAG = "BossBrandManageActivity";

    @InjectView(R.id.et_search)
    public EditText etSearch;
    @InjectView(R.id.rv_content)
    public RecyclerView rvContect;
    @InjectView(R.id.srl_content)
    SwipeRefreshLayout srlContent;
    private BrandManagerAdapter mAdapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_boss_brand_manage;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initActionBar("品牌管理");
        etSearch.setOnKeyListener(keyListener);
        srlContent.setOnRefreshListener(srlRefresh);
        rvContect.setLayoutManager(new LinearLayoutManager(this));
        rvContect.addItemDecoration(new DividerItemDecoration(this));
        mAdapter = new BrandManagerAdapter(this);
        mAdapter.setOnLinsener(adapterLinsener);
        rvContect.setAdapter(mAdapter);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
        } else if (id == R.id.action_add) {
            addBrand();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.yck, menu);
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on each resume, the first one included, lists brands added or changed in the
        // add and edit screens once they close. It also drops any typed filter, since the keyword
        // is empty.
        initData("");
    }

    /**
     * 获取数据
     */
    private void initData(String keyWord) {
        // The dialog is skipped while the swipe spinner is already showing, so a pull-to-refresh
        // shows only one indicator.
        if (mDialog != null && !srlContent.isRefreshing()) {
            mDialog.show();
        }
        NetApi.getListBrand(keyWord, callBack);
    }

    /**
     * 添加品牌操作
     */
    private void addBrand() {
        startActivity(new Intent(BossBrandManageActivity.this, BossBrandAddActivity.class));
    }


    @OnClick(R.id.iv_search)
    public void onclickIvSearch() {
        search();
    }

    private void search() {
        String keyWord = etSearch.getText().toString();
        // An empty box and a typed keyword both end up in initData. Unlike pull-to-refresh, this
        // path sends the text untrimmed.
        if (keyWord == null || keyWord.isEmpty()) {
            initData("");
        } else {
            initData(keyWord);
        }
    }

    @OnClick(R.id.tv_screen)
    public void onclickTvScreen() {
        // The screen button makes no request; it only calls the adapter's setScreen.
        mAdapter.setScreen();
    }

    /**
     * Called on both success and failure, so neither the spinner nor the dialog is left showing.
     */
    private void dismissLoading() {
        if (srlContent.isRefreshing()) {
            srlContent.setRefreshing(false);
        }
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    RequestCallBack<String> callBack = new RequestCallBack<String>() {
        @SuppressLint("LongLogTag")
        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            dismissLoading();
            String result = responseInfo.result;
            Log.e(TAG, "onSuccess: " + result);
            GetListBrandBean data = JsonUtil.fromJson(result, GetListBrandBean.class);
            // Error 0 passes the returned list to the adapter. Other codes leave the adapter
            // untouched and toast the message.
            if (data.getError() == 0) {
                mAdapter.setData(data.getList());
            } else {
                showToast(data.getMsg());
            }
        }

        @Override
        public void onFinish() {

        }

        @Override
        public void onFailure(HttpException error) {
            dismissLoading();
            showToast("网络异常！");
        }
    };
    SwipeRefreshLayout.OnRefreshListener srlRefresh = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            String keyWork = etSearch.getText().toString().trim();
            initData(keyWork);
        }
    };
    /**
     * 软键盘搜索操作
     */
    private View.OnKeyListener keyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
            // Only the key-down Enter event searches, so one press does not run two requests for
            // its down and up events. The keyboard is hidden before the search runs.
            if (keyCode == KeyEvent.KEYCODE_ENTER
                    && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                InputMethodManager imm = (InputMethodManager) getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
                search();
            }
            // Returning false leaves the key event unconsumed, so other handling of it still goes
            // ahead.
            return false;
        }
    };
    BrandManagerAdapter.OnClickEditLinsener adapterLinsener = new BrandManagerAdapter.OnClickEditLinsener() {
        @Override
        public void onClick(BrandBean data) {
            Intent intent = new Intent(BossBrandManageActivity.this, BossBrandEditActivity.class);
            // This key matches the one BossBrandEditActivity reads with getParcelableExtra, so
            // BrandBean travels as a Parcelable.
            intent.putExtra(BossBrandEditActivity.BRAND_DATA, data);
            startActivity(intent);
        }

        @Override
        public void onEditWeight(BrandBean data, String weight) {

        }
    };
}
