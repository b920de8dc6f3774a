/*
 * Lists goods grouped by brand for management, with keyword search, pull-to-refresh and a toggle
 * between sealed and unsealed goods. Each load goes through initData to NetApi.getListGoods, and
 * its callBack groups the flat goods list under its brands, hands the result as JSON to
 * GoodsManagerAdapter and clears the loading indicators. Tapping a goods row opens the edit
 * screen. For internal users the first tap asks for a passphrase fetched from the server and
 * compared as an MD5 hash; once it matches, later taps go straight through. The flags isClick,
 * isPutPwd and isInner are shared by the child-click listener and its dialog.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import cn.quatetix.shangdan2.IConst;
import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.SDApp;
import cn.quatetix.shangdan2.base.BaseActivity;
import cn.quatetix.shangdan2.bean.boss.BrandBean;
import cn.quatetix.shangdan2.bean.boss.GetListGoodsBean;
import cn.quatetix.shangdan2.bean.boss.GoodsBean;
import cn.quatetix.shangdan2.http.ResponseInfo;
import cn.quatetix.shangdan2.http.callback.RequestCallBack;
import cn.quatetix.shangdan2.http.exception.HttpException;
import cn.quatetix.shangdan2.net.NetApi;
import cn.quatetix.shangdan2.util.JsonUtil;
import cn.quatetix.shangdan2.util.encryption.Md5Encryption;
import cn.quatetix.shangdan2.view.adapter.GoodsManagerAdapter;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class BossGoodsManageActivity extends BaseActivity {
    private static String TAG = "BossGoodsManageActivity";
    @InjectView(R.id.et_search)
    public EditText etSearch;
    @InjectView(R.id.elv_content)
    ExpandableListView elvContent;
    @InjectView(R.id.tv_screen)
    TextView tvScreen;
    @InjectView(R.id.srl_content)
    SwipeRefreshLayout srlContent;

    private GoodsManagerAdapter mAdapter;

    /**
     * Cleared after the first correct passphrase, so the rest of this activity's life skips the
     * dialog.
     */
    private boolean isPutPwd = true;
    /**
     * Blocks a second row tap while a dialog or passphrase request is pending. It is set back to
     * true on cancel, on a correct entry, on a failed request and on a direct open.
     */
    private boolean isClick = true;
    /**
     * Set once in initView from the logged-in user's role; only internal users are asked for the
     * passphrase.
     */
    private boolean isInner = false;


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_boss_goods_manage;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initActionBar("产品管理");
        etSearch.setOnKeyListener(keyListener);
        srlContent.setOnRefreshListener(srlRefresh);
        mAdapter = new GoodsManagerAdapter(this);
        isInner = SDApp.getUser_2().getRole() == IConst.USER_ROLE.INTERNAL;
        elvContent.setAdapter(mAdapter);
        elvContent.setOnChildClickListener(adapterLinsener);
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
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.yck, menu);
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here, with whatever keyword is still in the search box, refreshes the list on
        // first show and again after returning from the add or edit screen.
        initData(etSearch.getText().toString().trim());
    }

    private void initData(String keyWord) {
        // The dialog is skipped during a pull-to-refresh so only one loading indicator shows;
        // dismissLoading clears whichever one is active.
        if (mDialog != null && !srlContent.isRefreshing()) mDialog.show();
        NetApi.getListGoods(keyWord, callBack);
    }

    private void addBrand() {
        startActivity(new Intent(this, BossGoodsAddActivity.class));
    }


    private void search() {
        String keyWord = etSearch.getText().toString().trim();
        initData(keyWord);
    }

    SwipeRefreshLayout.OnRefreshListener srlRefresh = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            String keyWork = etSearch.getText().toString().trim();
            initData(keyWork);
        }
    };

    private View.OnKeyListener keyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Only the key-down of Enter triggers a search, so one press does not search twice;
            // returning false lets the EditText still handle the key.
            if ((keyCode == KeyEvent.KEYCODE_ENTER) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                search();
            }
            return false;
        }
    };


    @OnClick(R.id.iv_search)
    public void onclickIvSearch() {
        search();
    }

    @OnClick(R.id.tv_screen)
    public void onclickTvScreen() {
        // The adapter flips its filter first and the label is then set from the adapter's new
        // state, so the text and colour match what the list shows.
        mAdapter.setScreen();
        if (mAdapter.isShowNoClose()) {
            tvScreen.setText("未封存");
            tvScreen.setTextColor(getResources().getColor(R.color.black));
        } else {
            tvScreen.setText("已封存");
            tvScreen.setTextColor(getResources().getColor(R.color.red));
        }
    }


    RequestCallBack<String> callBack = new RequestCallBack<String>() {
        @Override
        @SuppressLint("LongLogTag")
        public void onSuccess(ResponseInfo<String> responseInfo) {
            dismissLoading();
            String result = responseInfo.result;
            Log.e(TAG, "onSuccess: " + result);
            GetListGoodsBean data = JsonUtil.fromJson(result, GetListGoodsBean.class);
            // Groups the flat goods list under its brands. Each brand collects every goods row
            // with an equal brand_id, and brands left with no goods are dropped. Matched rows are
            // removed from the list, so later brands scan fewer rows. Example: brands A and B with
            // goods g1(A), g2(B), g3(A) give A with g1 and g3; the list shrinks to g2, and then B
            // gets g2.
            if (data.getError() == 0) {
                List<BrandBean> mData = new ArrayList<>();
                for (BrandBean item : data.getBrandlist()) {
                    int size = data.getList().size();
                    for (int j = 0; j < size; j++) {
                        if (item.getBrand_id().equals(data.getList().get(j).getBrand_id())) {
                            if (item.getListGoods() == null)
                                item.setListGoods(new ArrayList<GoodsBean>());
                            item.getListGoods().add(data.getList().get(j));
                        }
                    }
                    if (item.getListGoods() != null && item.getListGoods().size() > 0) {
                        data.getList().removeAll(item.getListGoods());
                        mData.add(item);
                    }
                }
                // The grouped brands reach the adapter as a JSON string rather than as the list
                // itself.
                Gson gson = new Gson();
                mAdapter.setData(gson.toJson(mData));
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


    /**
     * Called on both success and failure, so neither the refresh spinner nor the dialog stays on
     * screen.
     */
    private void dismissLoading() {
        if (srlContent.isRefreshing()) {
            srlContent.setRefreshing(false);
        }
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }


    ExpandableListView.OnChildClickListener adapterLinsener = new ExpandableListView.OnChildClickListener() {
        @Override
        public boolean onChildClick(ExpandableListView parent, final View v, final int groupPosition, final int childPosition, final long id) {
            if (isClick) {
                isClick = false;
                // Internal users who have not yet entered the passphrase get the dialog; everyone
                // else goes straight to the edit screen.
                if (isPutPwd && isInner) {
                    // Filled with the expected hash by the getPwd callback. It stays empty until
                    // that request succeeds, which is why the submit button checks its length
                    // before comparing.
                    final StringBuffer sbf = new StringBuffer();
                    View view = LayoutInflater.from(context).inflate(R.layout.dialog_only_input, null);
                    final EditText etPwd = (EditText) view.findViewById(R.id.et_text);
                    Button btnCancel = (Button) view.findViewById(R.id.btn_cancel);
                    Button btnSubmit = (Button) view.findViewById(R.id.btn_submit);
                    // Not cancelable, so the only ways out are the two buttons or a failed
                    // passphrase request, and each of these resets isClick.
                    final AlertDialog alertDialog = new AlertDialog.Builder(context).setView(view).setCancelable(false).create();
                    btnCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            alertDialog.cancel();
                            isClick = true;
                        }
                    });
                    btnSubmit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (sbf.length() == 0) showToast("正在获取口令...");
                            else {
                                // The typed text is MD5-hashed before it is compared with the
                                // fetched value, so the server's pwd field is expected to hold
                                // that hash.
                                if (Md5Encryption.getMD5(etPwd.getText().toString()).equals(sbf.toString())) {
                                    isPutPwd = false;
                                    isClick = true;
                                    alertDialog.cancel();
                                    Intent intent = new Intent(BossGoodsManageActivity.this, BossGoodsEditActivity.class);
                                    // The row's child id from the adapter goes to the edit screen
                                    // as a string extra named goods_id.
                                    intent.putExtra("goods_id", "" + id);
                                    startActivity(intent);
                                } else showToast("输入的口令不正确");
                            }
                        }
                    });
                    alertDialog.show();
                    // The dialog is shown before the passphrase is fetched, so the user can type
                    // while the request runs.
                    NetApi.getPwd(new RequestCallBack<String>() {
                        @Override
                        public void onSuccess(ResponseInfo<String> responseInfo) throws Exception {
                            PwdData pwdData = JsonUtil.fromJson(responseInfo.result, PwdData.class);
                            sbf.append(pwdData.pwd);
                        }

                        @Override
                        public void onFinish() {

                        }

                        @Override
                        public void onFailure(HttpException error) {
                            // On failure the dialog closes and taps are re-enabled so the user can
                            // try again.
                            showToast(error.errorMsg);
                            alertDialog.cancel();
                            isClick = true;
                        }
                    });
                } else {
                    isClick = true;
                    Intent intent = new Intent(BossGoodsManageActivity.this, BossGoodsEditActivity.class);
                    intent.putExtra("goods_id", "" + id);
                    startActivity(intent);
                }
            }
            // Always reports the click as handled, even when it is ignored because another tap is
            // pending.
            return true;
        }
    };

    /**
     * Holds the passphrase response parsed by JsonUtil; only pwd is read.
     */
    class PwdData {
        String error;
        String msg;
        String pwd;

        public String getError() {
            return error;
        }

        public void setError(String error) {
            this.error = error;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public String getPwd() {
            return pwd;
        }

        public void setPwd(String pwd) {
            this.pwd = pwd;
        }
    }
}
