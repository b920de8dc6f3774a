/*
 * Task list screen built on a pull-to-refresh list, with TaskAdapter showing mListDatas. initView
 * wires the adapter and the refresh listener, then calls setRefreshing. The refresh listener
 * fetches the user's tasks from the server. A successful, non-empty reply goes to the adapter and
 * replaces the locally stored tasks. Tapping a task in state 0 or 3 opens TaskDetailActivity for a
 * result, and onActivityResult copies the returned state onto the matching row.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;

import cn.quatetix.shangdan2.IConst;
import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.SDApp;
import cn.quatetix.shangdan2.base.BaseActivity;
import cn.quatetix.shangdan2.base.BaseListAdapter;
import cn.quatetix.shangdan2.bean.Task;
import cn.quatetix.shangdan2.db.DBHelper;
import cn.quatetix.shangdan2.http.ResponseInfo;
import cn.quatetix.shangdan2.http.callback.RequestCallBack;
import cn.quatetix.shangdan2.http.exception.HttpException;
import cn.quatetix.shangdan2.net.BaseResp;
import cn.quatetix.shangdan2.net.NetApi;
import cn.quatetix.shangdan2.net.response.TaskListResp;
import cn.quatetix.shangdan2.util.JsonUtil;
import cn.quatetix.shangdan2.view.widget.pull.PullToRefreshBase;
import cn.quatetix.shangdan2.view.widget.pull.PullToRefreshListView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MyTaskActivity extends BaseActivity {

    /**
     * Backing list shared by the adapter, the click handler, onActivityResult and the database
     * save; the adapter's binding reads this field directly.
     */
    private ArrayList<Task> mListDatas;
    private TaskAdapter mListAdapter;
    /**
     * 跳转到任务详情的请求码
     */
    static final int REQUEST_CODE_TASK_DETAIL = 1;



    @InjectView(R.id.common_refresh_list)
    PullToRefreshListView mCommonRefreshList;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_my_task;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initActionBar();
        initTaskList();
    }

    private void initActionBar() {
        // Needs a theme that supplies a support action bar, otherwise this returns null and the
        // following calls fail.
        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle("任务列表");
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeAsUpIndicator(R.drawable.ic_back);
        // An empty ColorDrawable leaves no visible icon beside the title.
        actionBar.setIcon(new ColorDrawable());
        actionBar.setElevation(0);
    }

    private void initTaskList() {

        // An existing list is kept, so the adapter is built over whatever it already holds.
        if (mListDatas == null) {
            mListDatas = new ArrayList<>();
        }


        mListAdapter = new TaskAdapter(context, mListDatas);
        mCommonRefreshList.getRefreshableView().setAdapter(mListAdapter);
        mCommonRefreshList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
            /**
             * 开始刷新
             */
            @Override
            public void onRefresh(int mode) {
                getTaskDatas();
            }
        });
        mCommonRefreshList.getRefreshableView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Click positions count the list's header rows, so they are subtracted first; with
                // one header, position 3 selects mListDatas index 2.
                Task task = mListDatas.get(position - mCommonRefreshList.getRefreshableView().getHeaderViewsCount());
                // Only states 0 and 3 open the detail screen; the adapter draws these same states
                // in red.
                if (task.getState() == 0 || task.getState() == 3) {
                    Intent detailIntent = new Intent(context, TaskDetailActivity.class);
                    detailIntent.putExtra("task", task);
                    startActivityForResult(detailIntent, REQUEST_CODE_TASK_DETAIL);
                } else {
                    // The state is used directly as an index into TASK_STATE_DETAIL, so it has to
                    // lie within that array.
                    Toast.makeText(context, "当前任务" + IConst.STRING.TASK_STATE_DETAIL[task.getState()] + "...", Toast.LENGTH_SHORT).show();
                }
            }
        });

        mCommonRefreshList.setRefreshing();


    }

    private void getTaskDatas() {
        NetApi.getTaskList(context, SDApp.getCompanyId(), SDApp.getUserId_2(), new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                BaseResp baseResp = JsonUtil.fromJson(responseInfo.result, BaseResp.class);

                // -1 means success; any other code shows the server's message and leaves the list
                // as it was.
                if (baseResp.getError() == -1) {
                    TaskListResp resp = JsonUtil.fromJson(responseInfo.result, TaskListResp.class);
                    // A missing or empty task list leaves both the shown rows and the stored tasks
                    // unchanged.
                    if (resp.getTaskList() != null && resp.getTaskList().size() > 0) {
                        mListAdapter.changeData(resp.getTaskList());
                        // Stored tasks are deleted before the save so the table holds only this
                        // reply; mListDatas is saved after changeData has run.
                        DBHelper.delAllTask();
                        DBHelper.saveTaskList(mListDatas);
                    }
                } else {
                    Toast.makeText(context, baseResp.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFinish() {
                // Ends the pull-to-refresh indicator; onFailure adds nothing, so a failed request
                // only stops the spinner.
                mCommonRefreshList.onRefreshComplete();
            }

            @Override
            public void onFailure(HttpException error) {

            }
        });
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean isHandled = false;

        int id = item.getItemId();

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


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The returned Intent is expected to carry the updated task under "task".
        if (resultCode == RESULT_OK) {
            Task temp = data.getParcelableExtra("task");
            for (Task task : mListDatas) {
                // Tasks are matched by id; only the first match gets the new state, after which
                // the rows are redrawn.
                if (task.getId() == temp.getId()) {
                    task.setState(temp.getState());
                    mListAdapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    /**
     * Inner class, so onBindViewHolder reads the activity's mListDatas rather than the list passed
     * to the constructor.
     */
    class TaskAdapter extends BaseListAdapter<TaskAdapter.ViewHolder> {

        public TaskAdapter(Context context, List datas) {
            super(context, datas);
        }

        /**
         * 获取adapter的item的layoutId
         */
        @Override
        public int getConvertViewLayoutResourceId() {
            return R.layout.item_mytask;
        }

        /**
         * 创建ViewHolder
         */
        @Override
        public ViewHolder onCreatViewHolder(View view) {
            return new ViewHolder(view);
        }

        /**
         * 绑定adapter数据到item view
         */
        @Override
        public void onBindViewHolder(ViewHolder holder, View view, int position) {
            // Here position is an adapter index with no header offset, unlike the click handler.
            Task task = mListDatas.get(position);
            holder.mTaskName.setText(task.getName());
            holder.mTaskContent.setText(task.getContent());
            // The state is used directly as an index into TASK_STATE, which sets the label text.
            holder.mTaskState.setText(IConst.STRING.TASK_STATE[task.getState()]);
            if (task.getState() == 0 || task.getState() == 3) {
                holder.mTaskState.setTextColor(getResources().getColor(R.color.cpb_red));
            } else {
                holder.mTaskState.setTextColor(getResources().getColor(R.color.gray));
            }
        }

        class ViewHolder extends BaseListAdapter.ViewHolder {
            @InjectView(R.id.taskName)
            TextView mTaskName;
            @InjectView(R.id.taskContent)
            TextView mTaskContent;
            @InjectView(R.id.taskState)
            TextView mTaskState;

            /**
             * The row view goes to the base holder; the three TextViews are filled by the
             * generated injector.
             */
            ViewHolder(View view) {
                super(view);
            }
        }
    }
}
