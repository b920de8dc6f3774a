/*
 * Lists product categories from the server, optionally filtered by a keyword, and opens the add
 * and edit screens for them. Every load goes through initData, which calls NetApi.getListClass
 * with the shared callBack. That callback hides whichever loading indicator is showing and passes
 * the parsed list to the adapter. onResume reloads with an empty keyword, so the list is fetched
 * again when the user comes back from the edit or add screen.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.annotation.SuppressLint;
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
import cn.quatetix.shangdan2.bean.boss.GetListClassBean;
import cn.quatetix.shangdan2.http.ResponseInfo;
import cn.quatetix.shangdan2.http.callback.RequestCallBack;
import cn.quatetix.shangdan2.http.exception.HttpException;
import cn.quatetix.shangdan2.net.NetApi;
import cn.quatetix.shangdan2.util.JsonUtil;
import cn.quatetix.shangdan2.view.adapter.ClassManagerAdapter;
import cn.quatetix.shangdan2.view.widget.DividerItemDecoration;

/**
 * 品类管理
 */

public class BossClassManageActivity extends BaseActivity {

    @InjectView(R.id.et_search)
    public EditText etSearch;
    @InjectView(R.id.rv_content)
    public RecyclerView rvContect;
    @InjectView(R.id.srl_content)
    SwipeRefreshLayout srlContent;
    private static String TAG = "BossClassManageActivity";
    private ClassManagerAdapter mAdapter;

    /**
     * Pull-to-refresh reloads with the trimmed search text, so a keyword typed earlier still
     * applies.
     */
    SwipeRefreshLayout.OnRefreshListener srlRefresh = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            String keyWork = etSearch.getText().toString().trim();
            initData(keyWork);
        }
    };

    /**
     * 搜索回车键
     */
    private View.OnKeyListener keyListener = new View.OnKeyListener() {
        // Enter on key-down hides the soft keyboard and runs a search. Returning false does not
        // consume the key, so the field still receives it.
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            //  判断是否为回车键
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                // 隐藏键盘
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
                search();
            }
            return false;
        }
    };
    /**
     * Shared by every load. dismissLoading runs first on both success and failure, so neither the
     * swipe spinner nor mDialog is left showing. On error code 0 the list goes to
     * mAdapter.setData; otherwise the server msg is shown and the adapter is not called.
     */
    RequestCallBack<String> callBack = new RequestCallBack<String>() {
        @SuppressLint("LongLogTag")
        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            dismissLoading();
            String result = responseInfo.result;
            Log.e(TAG, "onSuccess: " + result);
            GetListClassBean data = JsonUtil.fromJson(result, GetListClassBean.class);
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

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_boss_class_manage;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initActionBar("品类管理");

        etSearch.setOnKeyListener(keyListener);

        srlContent.setOnRefreshListener(srlRefresh);

        // RecyclerView
        rvContect.setLayoutManager(new LinearLayoutManager(this));
        rvContect.addItemDecoration(new DividerItemDecoration(this));
        mAdapter = new ClassManagerAdapter(this);
        // Edit clicks from list rows go to editLinsener, which opens BossClassEditActivity.
        mAdapter.setOnLinsener(editLinsener);
        rvContect.setAdapter(mAdapter);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
        } else if (id == R.id.action_add) {
            addClass();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.yck, menu);
        return true;
    }


    //编辑点击事件
    ClassManagerAdapter.OnClickEditLinsener editLinsener = new ClassManagerAdapter.OnClickEditLinsener() {
        @Override
        public void onClick(GetListClassBean.ListBean data) {
            Intent intent = new Intent(BossClassManageActivity.this, BossClassEditActivity.class);
            intent.putExtra(BossClassEditActivity.CLASS_DATA, data);
            startActivity(intent);
        }
    };


    @Override
    protected void onResume() {
        super.onResume();

        // Runs on the first display and on every return to this screen. It always loads the
        // unfiltered list, even if etSearch still holds text.
        initData("");
    }

    private void addClass() {
        startActivity(new Intent(this, BossClassAddActivity.class));
    }

    /**
     * mDialog is skipped while the swipe spinner is already showing, so only one indicator
     * appears. Example: a pull sets isRefreshing to true, so only the spinner shows; the search
     * icon leaves it false, so mDialog shows.
     */
    private void initData(String keyWord) {
        if (mDialog != null && !srlContent.isRefreshing()) {
            mDialog.show();
        }

        NetApi.getListClass(keyWord, callBack);

    }


    /**
     * 搜索
     */
    private void search() {
        // Unlike pull-to-refresh, the keyword is not trimmed here, so leading or trailing spaces
        // are sent as typed.
        String keyWord = etSearch.getText().toString();
        if (keyWord == null || keyWord.isEmpty()) {
            initData("");
        } else {
            initData(keyWord);
        }

    }

    @OnClick(R.id.iv_search)
    public void onclickIvSearch() {
        search();
    }

    /**
     * Clears both indicators, whichever one started the request; each check makes the call do
     * nothing for an indicator that is not showing.
     */
    private void dismissLoading() {
        if (srlContent.isRefreshing()) {
            srlContent.setRefreshing(false);
        }

        if (mDialog != null) {
            mDialog.dismiss();
        }
    }
}
