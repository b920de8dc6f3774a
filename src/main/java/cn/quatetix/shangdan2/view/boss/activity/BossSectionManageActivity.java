/*
 * Shows a company's sections in a pull-to-refresh list and lets the user add, edit and delete
 * them. initView sets up the list and an adapter whose edit and delete hooks call back into this
 * activity. initData then fetches all sections, and the shared callBack stores them in sections
 * and pushes them to the adapter. Adding opens BossAddSectionActivity with request code 66 and
 * reloads the whole list when it returns, while editing uses code 88 and patches only the edited
 * item. Deleting asks for confirmation, calls the server, and removes the item locally only when
 * the reply's code is 1.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.InjectView;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.base.BaseActivity;
import cn.quatetix.shangdan2.bean.boss.PeopleInfosResult;
import cn.quatetix.shangdan2.http.ResponseInfo;
import cn.quatetix.shangdan2.http.callback.RequestCallBack;
import cn.quatetix.shangdan2.http.exception.HttpException;
import cn.quatetix.shangdan2.net.NetApi;
import cn.quatetix.shangdan2.net.response.NetResultResp;
import cn.quatetix.shangdan2.util.JsonUtil;
import cn.quatetix.shangdan2.view.adapter.SectionManagerAdapter;
import cn.quatetix.shangdan2.view.widget.DividerItemDecoration;

import java.util.ArrayList;

/** 部门管理 */
public class BossSectionManageActivity extends BaseActivity
{
    @InjectView(R.id.rv_content)
    public RecyclerView rvContect;
    @InjectView(R.id.srl_content)
    SwipeRefreshLayout srlContent;

    /**
     * Null until the first successful load. Each reload replaces the whole list with the server's,
     * and the add and edit screens receive it as JSON.
     */
    private ArrayList<PeopleInfosResult.Section> sections;//所有的部门
    private SectionManagerAdapter mAdapter;//适配器
    /**
     * Index of the item last sent for editing, and -1 until an edit starts. onActivityResult
     * writes the edited section back at this index.
     */
    private int currPosition = -1;//当前操作的item位置

    @Override
    protected int getLayoutResId()
    {
        return R.layout.activity_section_manager_layout;
    }

    /**
     * The refresh listener and the adapter are set before initData runs, because the load callback
     * pushes its result into mAdapter.
     */
    @Override
    protected void initView(Bundle savedInstanceState)
    {
        initActionBar("部门设置");
        srlContent.setOnRefreshListener(srlRefresh);
        rvContect.setLayoutManager(new LinearLayoutManager(this));
        rvContect.addItemDecoration(new DividerItemDecoration(this));
        
        mAdapter = new SectionManagerAdapter(this)
        {
            @Override
            public void editSection(int position, PeopleInfosResult.Section section)
            {
                // The position is stored here because the edited section comes back later through
                // onActivityResult, which only receives the request code.
                currPosition = position;
                Intent intent = new Intent(context,BossAddSectionActivity.class);
                intent.putExtra("isedit",true);
                intent.putExtra("section", JsonUtil.toJson(section));
                intent.putExtra("sections", JsonUtil.toJson(sections));
                startActivityForResult(intent,88);
            }

            @Override
            public void deleteSection(int position)
            {
                delete(position);
            }
        };
        rvContect.setAdapter(mAdapter);
        
        initData();
    }
    
    /**
     * Asks for confirmation first. On confirm, it deletes sections[position] on the server and, on
     * success, removes it locally; for example, deleting index 2 of five items moves the last two
     * up to indices 2 and 3.
     */
    private void delete(final int position)
    {
        new AlertDialog.Builder(context)
            .setTitle("温馨提示!")
            .setMessage("确认要删除该部门吗？")
            .setPositiveButton("确认", new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                    // The progress dialog is shown only when it exists and is not already showing,
                    // so an open dialog keeps its current message.
                    if (mDialog != null && !mDialog.isShowing())
                    {
                        mDialog.setMessage("正在删除...");
                        mDialog.setCanceledOnTouchOutside(false);
                        mDialog.show();
                    }
                    NetApi.deleteSectionsInfo(sections.get(position).dep_id, new RequestCallBack<String>()
                    {
                        @Override
                        public void onSuccess(ResponseInfo<String> responseInfo) throws Exception
                        {
                            NetResultResp resultResp = JsonUtil.fromJson(responseInfo.result, NetResultResp.class);
                            // Code 1 marks success. Any other code leaves the list unchanged and
                            // shows the server's message.
                            if (resultResp.code == 1)
                            {
                                sections.remove(position);
                                mAdapter.setData(sections);
                            }
                            else
                            {
                                showToast(resultResp.msg);
                            }
                        }

                        @Override
                        public void onFinish()
                        {
                            // The dialog is closed in onFinish rather than in both outcome
                            // methods.
                            if (mDialog != null)
                            {
                                mDialog.cancel();
                            }
                        }

                        @Override
                        public void onFailure(HttpException error)
                        {
                            showToast(error.errorMsg);
                        }
                    });
                }
            }).setNegativeButton("取消", null).create().show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Home closes the screen and the add item opens the add screen; both cases still pass the
        // item on to the base class.
        int id = item.getItemId();
        if (id == android.R.id.home)
        {
            finish();
        }
        else if (id == R.id.action_add)
        {
            addClass();
        }
        return super.onOptionsItemSelected(item);
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.yck, menu);
        // Returning true makes the inflated menu visible.
        return true;
    }

    /** 添加部门 */
    private void addClass()
    {
        // The current list is passed along as JSON. The result for request code 66 is never read;
        // the list is simply reloaded.
        Intent intent = new Intent(this, BossAddSectionActivity.class);
        intent.putExtra("sections",JsonUtil.toJson(sections));
        startActivityForResult(intent,66);
    }

    /** 获取所有部门信息 */
    private void initData()
    {
        // The dialog is skipped during a pull-to-refresh, since the swipe spinner already shows
        // progress.
        if (mDialog != null && !srlContent.isRefreshing())
        {
            mDialog.setMessage("loading...");
            mDialog.setCanceledOnTouchOutside(false);
            mDialog.show();
        }
        NetApi.getSectionInfo(callBack);
    }

    /** 去除转动的Progress */
    private void dismissLoading()
    {
        // Stops whichever progress indicator initData started. Both outcome methods of callBack
        // call it.
        if (srlContent.isRefreshing())
        {
            srlContent.setRefreshing(false);
        }
        if (mDialog != null)
        {
            mDialog.dismiss();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 88 patches the list locally from the returned "result" JSON, so a currPosition of 1
        // replaces the second section. Code 66 fetches everything again, whatever the resultCode.
        if (requestCode == 88)
        {
            if (data != null && resultCode == RESULT_OK)
            {
                if (currPosition!= -1)
                {
                    sections.set(currPosition,JsonUtil.fromJson(data.getStringExtra("result"), PeopleInfosResult.Section.class));
                }
                mAdapter.setData(sections);
            }
        }else if (requestCode==66){
            initData();
        }
    }


    /**
     * A pull-down runs the same load as when the screen first opens.
     */
    SwipeRefreshLayout.OnRefreshListener srlRefresh = new SwipeRefreshLayout.OnRefreshListener()
    {
        @Override
        public void onRefresh()
        {
            initData();
        }
    };

    /** 得到部门信息 网络访问回调接口 */
    RequestCallBack<String> callBack = new RequestCallBack<String>()
    {
        @SuppressLint("LongLogTag")
        @Override
        public void onSuccess(ResponseInfo<String> responseInfo)
        {
            // The spinners stop before parsing, so they end even when the server reports an error
            // code.
            dismissLoading();
            PeopleInfosResult resultData = JsonUtil.fromJson(responseInfo.result, PeopleInfosResult.class);
            if (resultData.code == 1)
            {
                sections = resultData.data;
                mAdapter.setData(sections);
            }
            else
            {
                showToast(resultData.msg);
            }
        }

        // Left empty because the loading indicators are stopped in onSuccess and onFailure
        // instead.
        @Override
        public void onFinish()
        {

        }

        @Override
        public void onFailure(HttpException error)
        {
            dismissLoading();
            showToast(error.errorMsg);
        }
    };
}
