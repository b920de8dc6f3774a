/*
 * Shows the server's display types in a pull-to-refresh list and lets the user add or delete them.
 * initData loads the list through the shared callBack, which hands result.data to the adapter when
 * code is 1. dismissLoading then stops whichever indicator was in use, the swipe spinner or the
 * progress dialog. Adding posts a name from a custom dialog and reloads the whole list on success.
 * Deleting asks for confirmation, posts the type's id and removes that item from the adapter
 * locally, without a reload.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.InjectView;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.base.BaseActivity;
import cn.quatetix.shangdan2.bean.boss.DisplayType;
import cn.quatetix.shangdan2.http.ResponseInfo;
import cn.quatetix.shangdan2.http.callback.RequestCallBack;
import cn.quatetix.shangdan2.http.exception.HttpException;
import cn.quatetix.shangdan2.net.NetApi;
import cn.quatetix.shangdan2.net.response.DisplayTypeResultResp;
import cn.quatetix.shangdan2.net.response.NetResultResp;
import cn.quatetix.shangdan2.util.JsonUtil;
import cn.quatetix.shangdan2.view.adapter.DisplayTypeManagerAdapter;
import cn.quatetix.shangdan2.view.widget.DividerItemDecoration;

import java.util.ArrayList;

public class BossDisplayTypeActivity  extends BaseActivity {
    @InjectView(R.id.srl_content)
    SwipeRefreshLayout srlContent;
    /**
     * Last list received from the server, also handed to the adapter.
     */
    private ArrayList<DisplayType> sections;
    @InjectView(R.id.rv_content)
    public  RecyclerView rvContect;
    private DisplayTypeManagerAdapter mAdapter;
    private int currPosition = -1;
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_display_type_layout;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initActionBar("陈列类型列表");
        srlContent.setOnRefreshListener(srlRefresh);
        rvContect.setLayoutManager(new LinearLayoutManager(this));
        rvContect.addItemDecoration(new DividerItemDecoration(this));
        // The anonymous subclass routes the adapter's delete request for a row into delete(),
        // which asks for confirmation before anything is sent.
        mAdapter = new DisplayTypeManagerAdapter(this) {
            @Override
            public void deleteSection(final int position, DisplayType type) {
                delete(position,type);
            }
        };
        rvContect.setAdapter(mAdapter);
        initData();
    }

    private void delete(final int position,final DisplayType type) {
        new AlertDialog.Builder(context).setTitle("温馨提示!").setMessage("确认要删除该类型吗？").setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The progress dialog is set up and shown only when it exists and is not already
                // showing.
                if (mDialog != null && !mDialog.isShowing()) {
                    mDialog.setMessage("正在删除...");
                    mDialog.setCanceledOnTouchOutside(false);
                    mDialog.show();
                }
                // The server identifies the type by its sdt_id.
                NetApi.deleteDisplayTypes(type.sdt_id, new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) throws Exception {
                        NetResultResp result = JsonUtil.fromJson(responseInfo.result, NetResultResp.class);
                        // Only code 1 counts as success; any other code shows the server's msg and
                        // leaves the list as it is.
                        if (result.code == 1) {
                            showToast("删除成功");
                            // The row is removed by the item itself, so a list that changed in
                            // the meantime does not lose a different row.
                            mAdapter.mData.remove(type);
                            mAdapter.notifyDataSetChanged();
                        } else {
                            showToast(result.msg);
                        }
                    }

                    @Override
                    public void onFinish() {
                        // Closes the progress dialog opened when the deletion was confirmed.
                        if (mDialog != null) {
                            mDialog.cancel();
                        }
                    }

                    @Override
                    public void onFailure(HttpException error) {
                        showToast(error.errorMsg);
                    }
                });
            }
        }).setNegativeButton("取消", null).create().show();
    }

    /**
     * A swipe reloads through initData, which skips the progress dialog while the spinner is
     * active.
     */
    SwipeRefreshLayout.OnRefreshListener srlRefresh = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            initData();
        }
    };
    /**
     * Shared by every list load; onFinish is empty, so success and failure each call
     * dismissLoading themselves.
     */
    RequestCallBack<String> callBack = new RequestCallBack<String>() {

        @SuppressLint("LongLogTag")
        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            // Loading is cleared before parsing, so the indicator goes away even when the code is
            // not 1.
            dismissLoading();
            DisplayTypeResultResp result = JsonUtil.fromJson(responseInfo.result, DisplayTypeResultResp.class);
            if (result.code == 1) {
                // The new list replaces the adapter's data as a whole.
                sections =result.data;
                mAdapter.setData(sections);
            } else
                showToast(result.msg);
        }

        @Override
        public void onFinish() {
        }

        @Override
        public void onFailure(HttpException error) {
            dismissLoading();
            showToast(error.errorMsg);
        }
    };

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        // home closes the screen and action_add opens the add dialog, and both still reach the
        // base class.
        if (id == android.R.id.home) {
            finish();
        }else if(id==R.id.action_add){
            addClass();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.yck, menu);
        return true;
    }

    /**
     * Builds the add dialog from a custom layout, so its own buttons, not AlertDialog buttons,
     * handle cancel and save.
     */
    private void addClass() {
        View view = LayoutInflater.from(context).inflate(R.layout.add_display_type_layout, null);
        Button sureBtn = (Button) view.findViewById(R.id.sureBtn);
        Button cancelBtn = (Button) view.findViewById(R.id.cancelBtn);
        final EditText etName = (EditText) view.findViewById(R.id.et_name);
        final AlertDialog dialog = new AlertDialog.Builder(context).setView(view).create();
        dialog.show();
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        sureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDialog != null) {
                    mDialog.setMessage("正在保存...");
                    mDialog.setCanceledOnTouchOutside(false);
                    mDialog.show();
                }
                // The name is sent exactly as typed.
                NetApi.addDisplayTypes(etName.getText().toString(), new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) throws Exception {
                        NetResultResp result = JsonUtil.fromJson(responseInfo.result, NetResultResp.class);
                        // On success the input dialog is closed and the whole list reloaded, so
                        // the new type appears with its server data; on any other code the dialog
                        // stays open with the text kept for another try.
                        if (result.code == 1) {
                            showToast("新增成功");
                            dialog.cancel();
                            initData();
                        } else {
                            showToast(result.msg);
                        }
                    }

                    @Override
                    public void onFinish() {
                        if (mDialog != null) {
                            mDialog.cancel();
                        }
                    }

                    @Override
                    public void onFailure(HttpException error) {
                        showToast(error.errorMsg);
                    }
                });
            }
        });
    }

    private void initData() {
        // During a pull-to-refresh the spinner already shows progress, so the dialog is skipped.
        if (mDialog != null&&!srlContent.isRefreshing()){
            mDialog.setMessage("isLoading...");
            mDialog.setCanceledOnTouchOutside(false);
            mDialog.show();
        }
        NetApi.getDisplayTypes(callBack);
    }
    /**
     * Clears both indicators, because a load may have started either from a swipe or with the
     * progress dialog.
     */
    private void dismissLoading(){
        if (srlContent.isRefreshing()){
            srlContent.setRefreshing(false);
        }
        if(mDialog!=null){
            mDialog.dismiss();
        }
    }
}
