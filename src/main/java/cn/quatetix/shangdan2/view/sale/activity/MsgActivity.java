/*
 * Shows the user's messages in a pull-to-refresh list that loads by page number. Pulling down
 * reloads page 1 and replaces the list, and pulling up asks for the next page and appends it. The
 * page field, msgs and the adapter are shared by the refresh listener, getMsgList and its
 * callbacks, which keep them in step when replies come back late or fail. Tapping a row sets its
 * state to 1 and opens MsgDetailActivity. The new-message menu item picks recipients by user role
 * and opens MsgSendActivity.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.InjectView;

import cn.quatetix.shangdan2.IConst;
import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.SDApp;
import cn.quatetix.shangdan2.base.BaseActivity;
import cn.quatetix.shangdan2.base.BaseSwipeListAdapter;
import cn.quatetix.shangdan2.bean.Msg;
import cn.quatetix.shangdan2.bean.boss.Staff;
import cn.quatetix.shangdan2.db.DBHelper;
import cn.quatetix.shangdan2.http.ResponseInfo;
import cn.quatetix.shangdan2.http.callback.RequestCallBack;
import cn.quatetix.shangdan2.http.exception.HttpException;
import cn.quatetix.shangdan2.net.NetApi;
import cn.quatetix.shangdan2.util.JsonUtil;
import cn.quatetix.shangdan2.view.dialog.StaffChoiceSomeDialog;
import cn.quatetix.shangdan2.view.widget.pull.PullToRefreshBase;
import cn.quatetix.shangdan2.view.widget.pull.PullToRefreshListView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.daimajia.swipe.SimpleSwipeListener;
import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.implments.SwipeItemMangerImpl;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class MsgActivity extends BaseActivity {
    @InjectView(R.id.common_refresh_list)
    PullToRefreshListView     list;
    /**
     * Rows loaded so far, in reply order. They are handed to the adapter at creation, and
     * getMsgList changes them.
     */
    private ArrayList<Msg>    msgs;
    private MsgAdapter adapter;
    /**
     * Number of the latest requested page, starting at 1. It is raised before a next-page request
     * and stepped back in onFailure if that request fails.
     */
    int page = 1;
    int COUNT = 15;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_msg;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initActionBar("信息中心");
        msgs = new ArrayList<>();
        adapter = new MsgAdapter(context, msgs);
        // Multiple mode lets several rows stay swiped open at the same time.
        adapter.setMode(SwipeItemMangerImpl.Mode.Multiple);
        list.getRefreshableView().setAdapter(adapter);
        list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
            @Override
            public void onRefresh(int mode) {
                // 1: pull down to refresh, 2: pull up to load the next page
                if (mode == 1) {
                    // Resetting to 1 makes getMsgList replace the list, and it makes any late
                    // reply for a higher page be dropped.
                    page = 1;
                    getMsgList();
                } else if (mode == 2) {
                    // A size that is a multiple of 15 is taken to mean the last page was full, so
                    // another page is asked for. For example, 30 rows asks for page 3, while 28
                    // rows just stops the spinner. An empty list (0 rows) also passes this test
                    // and asks for the next page.
                    if (msgs.size() % 15 == 0) {
                        page++;
                        getMsgList();
                    } else {
                        // No request is sent in this branch, so the spinner has to be stopped
                        // here.
                        list.onRefreshComplete();
                    }
                }
                // A request sent here stops the spinner in its callback's onFinish.
            }
        });
        list.getRefreshableView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The local copy is changed first so the row redraws at once. changeMsgState gets
                // null as its callback, so this screen does not react to the server's answer.
                msgs.get(position).setState(1);
                adapter.notifyDataSetChanged();
                NetApi.changeMsgState(context, msgs.get(position).getId(), null);
                Intent intent = new Intent(context, MsgDetailActivity.class);
                // The whole Msg goes over as a Parcelable, and MsgDetailActivity reads it back
                // under the same "msg" key.
                intent.putExtra("msg", (Parcelable) msgs.get(position));
                startActivity(intent);
            }
        });
        // initView never calls getMsgList directly, so loading on open depends on this refresh
        // reaching the listener.
        list.setRefreshing();
    }

    /**
     * Requests the current page and applies the reply to msgs. page is copied into requestPage so
     * each callback still knows which page it asked for after page has moved on.
     */
    private void getMsgList() {
        final int requestPage = page;
        NetApi.getMsgList(context, requestPage, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // When fromJson yields null, the list is left as it is.
                ArrayList<Msg> tempList = JsonUtil.fromJson(responseInfo.result, new TypeToken<ArrayList<Msg>>() {
                });
                if (tempList != null) {
                    // A reply for page 2 or higher that arrives after a pull-down has reset page
                    // to 1 is thrown away, so old rows are not appended to the fresh first page.
                    if (requestPage > 1 && page == 1) {
                        return;
                    }
                    // Page 1 replaces the whole list, and later pages append. For example, the
                    // rows of page 3 are added after the 30 already shown.
                    if (requestPage == 1) {
                        msgs.clear();
                        msgs.addAll(tempList);
                    } else {
                        msgs.addAll(tempList);
                    }
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(HttpException error) {
                // Only a failed next-page request steps page back, and only if no newer request
                // has changed page since. For example, if page went from 2 to 3 and page 3 fails,
                // page returns to 2 and the next pull-up asks for 3 again.
                if (requestPage > 1 && page == requestPage) {
                    page = requestPage - 1;
                }
                showToast("加载失败,请重试");
            }

            @Override
            public void onFinish() {
                // Stops the spinner for whichever pull direction started this request.
                list.onRefreshComplete();
            }
        });
    }

    /**
     * Swipe-enabled adapter over the message rows. Each row uses the item_msg layout, has
     * R.id.swipe as its swipe container, and is filled by onBindViewHolder.
     */
    class MsgAdapter extends BaseSwipeListAdapter<MsgAdapter.ViewHolder> {

        public MsgAdapter(Context context, List datas) {
            super(context, datas);
        }

        @Override
        public int getSwipeLayoutResourceId(int position) {
            // Tells the swipe base class which child of each row is the SwipeLayout.
            return R.id.swipe;
        }

        @Override
        public int getConvertViewLayoutResourceId() {
            return R.layout.item_msg;
        }

        @Override
        public ViewHolder onCreatViewHolder(View view) {
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, View convertview, final int position) {
            Msg msg = (Msg) datas.get(position);
            holder.mTitle.setText(msg.getTitle());
            holder.mContent.setText(msg.getContent());
            // getState is used as an index into MSG_STATE, so it must lie within that array. State
            // 0 is drawn red and any other state gray.
            holder.mState.setText(IConst.STRING.MSG_STATE[msg.getState()]);
            if (msg.getState() == 0) {
                holder.mState.setTextColor(getResources().getColor(R.color.cpb_red));
            } else {
                holder.mState.setTextColor(getResources().getColor(R.color.gray));
            }
            // The delete view is hidden on every bind, so an opened row shows no delete button
            // even though its click handler is set just below.
            holder.mDelete.setVisibility(View.GONE);
            holder.mDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.mSwipe.close();
                    datas.remove(position);
                    notifyDataSetChanged();
                }
            });
        }

        class ViewHolder extends BaseSwipeListAdapter.ViewHolder {

            @InjectView(R.id.delete)
            TextView mDelete;
            @InjectView(R.id.title)
            TextView mTitle;
            @InjectView(R.id.content)
            TextView mContent;
            @InjectView(R.id.state)
            TextView mState;
            @InjectView(R.id.swipe)
            SwipeLayout mSwipe;

            public ViewHolder(View view) {
                super(view);
                // Each holder adds one listener. Every time the row swipes open, it plays a 500 ms
                // Tada animation on the row's delete view after a 100 ms delay.
                mSwipe.addSwipeListener(new SimpleSwipeListener() {
                    @Override
                    public void onOpen(SwipeLayout layout) {
                        YoYo.with(Techniques.Tada).duration(500).delay(100).playOn(layout.findViewById(R.id.delete));
                    }
                });
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.sale_msg, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case android.R.id.home:
                finish();
                return true;
            case R.id.action_new_msg:
                //发送消息
                if (SDApp.getUser_2().getRole() == IConst.USER_ROLE.BOSS) {
                    // A boss picks recipients from the staff stored locally for the current
                    // company.
                    ArrayList<Staff> staffs = DBHelper.getStaffByCompanyId(SDApp.getCompanyId());
                    if (staffs != null && staffs.size() > 0) {
                        new StaffChoiceSomeDialog(context, staffs, staffs.get(0), new StaffChoiceSomeDialog.OnChoiceStaffListener() {
                            @Override
                            public void OnChoiceStaff(ArrayList<Staff> staff) {
                                // If nothing is picked, a toast is shown instead of opening the
                                // send screen.
                                if (staff.size() > 0) {
                                    Intent intent = new Intent(context, MsgSendActivity.class);
                                    intent.putExtra("lt", staff);
                                    startActivity(intent);
                                } else {
                                    showToast("请选择业务员");
                                }
                            }
                        }).show();
                    } else {
                        //未发现数据库保存业务员 网络请求一遍
                        updateStaff();
                        // updateStaff only refills the stored staff in the background, so the user
                        // has to tap the item again once it finishes.
                        showToast("没有找到业务员,请重试");
                    }
                } else {
                    // Any other role sends to one placeholder recipient with an empty id and a
                    // fixed name, under the "lt" key that MsgSendActivity reads.
                    Intent intent = new Intent(context, MsgSendActivity.class);
                    ArrayList<Staff> staff = new ArrayList<>();
                    Staff s = new Staff();
                    s.setId("");
                    s.setName("老板");
                    staff.add(s);
                    intent.putExtra("lt", staff);
                    startActivity(intent);
                }
                return true;
        }

        return super.onOptionsItemSelected(item);
    }


    /**
     * Fetches the company's staff list and saves it with DBHelper.saveStaffs when the body is
     * non-empty. A failure is ignored, and nothing on screen changes either way.
     */
    private void updateStaff() {
        NetApi.getStaffList(context, SDApp.getCompanyId(), new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                if (!TextUtils.isEmpty(responseInfo.result)) {
                    ArrayList<Staff> staffs = JsonUtil.fromJson(responseInfo.result, new TypeToken<ArrayList<Staff>>() {
                    });
                    DBHelper.saveStaffs(staffs);
                }
            }

            @Override
            public void onFailure(HttpException error) {
            }

            @Override
            public void onFinish() {
            }
        });
    }
}
