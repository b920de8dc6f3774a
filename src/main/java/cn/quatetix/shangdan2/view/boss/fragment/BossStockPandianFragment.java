/*
 * Shows a paged, pull-to-refresh list of pandian rows for one type, fetched with
 * NetApi.getPandian. The type comes from the fragment arguments and picks which of two page
 * counters, acpage or stpage, drives paging. Before each request the active counter is copied into
 * page. The callback parses the JSON into PDBean and then, depending on page, either replaces the
 * list or appends to it before rebinding the adapter. An empty later page, or a failed request
 * past page 1, moves the counter back. Tapping a row opens BossPandianProInfoActivity with that
 * row's acti_id.
 */
package cn.quatetix.shangdan2.view.boss.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.SDApp;
import cn.quatetix.shangdan2.base.BaseFragment;
import cn.quatetix.shangdan2.base.BaseListAdapter;
import cn.quatetix.shangdan2.http.ResponseInfo;
import cn.quatetix.shangdan2.http.callback.RequestCallBack;
import cn.quatetix.shangdan2.http.exception.HttpException;
import cn.quatetix.shangdan2.net.NetApi;
import cn.quatetix.shangdan2.util.JsonUtil;
import cn.quatetix.shangdan2.view.boss.activity.BossPandianProInfoActivity;
import cn.quatetix.shangdan2.view.sale.activity.ChenlieDisPayActivity;
import cn.quatetix.shangdan2.view.widget.pull.PullToRefreshBase;
import cn.quatetix.shangdan2.view.widget.pull.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class BossStockPandianFragment extends BaseFragment {

    /**
     * Read from the "type" argument in initView and sent to the server with each request; 1
     * selects acpage and any other value selects stpage.
     */
    int type;
    @InjectView(R.id.list)
    PullToRefreshListView mList;
    /**
     * Backing list handed to the adapter; a page-1 response replaces this field with the
     * response's own list object.
     */
    private ArrayList<PDDataEntity> list;
    private PandianAdapter adapter;

    /**
     * Copy of the active counter, taken when a request starts; the callback reads it to choose
     * between replace (1) and append (above 1), so a second request started before the first
     * returns overwrites it.
     */
    int page;
    /**
     * The two counters both start at 1 in initView; pull-down resets the active one and pull-up
     * increments it.
     */
    int acpage;
    int stpage;

    /**
     * Puts title and type into the arguments; initView reads "type" with getArguments(), so the
     * fragment needs arguments set this way before its view is built.
     */
    public static BossStockPandianFragment newInstance(int type, String title) {
        BossStockPandianFragment bossStockFragment = new BossStockPandianFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putInt("type", type);
        bossStockFragment.setArguments(args);
        return bossStockFragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_boss_stock;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // type has to be set before any request, because getListData and the refresh listener both
        // branch on it.
        type = getArguments().getInt("type");
        list = new ArrayList<>();
        adapter = new PandianAdapter(getActivity(), list);
        // The adapter is set on the inner list view that PullToRefreshListView wraps.
        mList.getRefreshableView().setAdapter(adapter);
        page = 1;
        stpage = 1;
        acpage = 1;
        mList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
            @Override
            public void onRefresh(int mode) {
                // 1: pull down to reload, 2: pull up to load the next page
                if (mode == 1) {
                    if (type == 1) {
                        acpage = 1;
                    } else {
                        stpage = 1;
                    }
                    getListData();
                } else if (mode == 2) {
                    // Pulling up bumps the counter before the request; if that page comes back
                    // empty or fails, the callback steps page and acpage or stpage back.
                    if (type == 1) {
                        acpage++;
                    } else {
                        stpage++;
                    }
                    getListData();
                }
            }
        });
        mList.setRefreshing();
    }

    private void getAcDatas() {
        mList.onRefreshComplete();
    }

    private void getStDatas() {
    }

    private void getListData(Context context) {
        if (type == 1) {
            page = acpage;
        } else {
            page = stpage;
        }
    }

    /**
     * Undoes the pull-up increment of the active counter. Example: acpage is 2, pull-up makes it
     * 3, page 3 comes back empty, and acpage returns to 2.
     */
    private void stepBackPage() {
        if (type == 1) {
            acpage--;
        } else {
            stpage--;
        }
    }

    /**
     * Syncs page from the active counter and then requests that page; all list changes happen in
     * the callback below.
     */
    private void getListData() {
        if (type == 1) {
            page = acpage;
        } else {
            page = stpage;
        }
        NetApi.getPandian(getActivity(), page, type, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // A code of 200 counts as success; any other code shows the server's msg and
                // leaves the list as it was.
                PDBean resp = JsonUtil.fromJson(responseInfo.result, PDBean.class);
                if (resp.getCode() == 200) {
                    // Page 1 replaces the field with the response list itself, so later pages
                    // append into that list object; absent data gives an empty list.
                    if (page == 1) {
                        list = resp.getData() != null ? resp.getData() : new ArrayList<PDDataEntity>();
                    } else {
                        if (resp.getData() != null && resp.getData().size() > 0) {
                            list.addAll(resp.getData());
                        } else {
                            showToast("当前页为最后一页");
                            // The local page copy and acpage or stpage are decremented, so the
                            // next pull-up asks for the same page again.
                            page--;
                            stepBackPage();
                        }
                    }
                    // The adapter is re-pointed at list on every success because a page-1 response
                    // makes list a new object.
                    adapter.changeData(list);
                    adapter.notifyDataSetChanged();
                } else {
                    showToast(resp.getMsg());
                }
            }

            @Override
            public void onFinish() {
                // Stops the pull-to-refresh indicator when the request ends.
                mList.onRefreshComplete();
            }

            @Override
            public void onFailure(HttpException error) {
                // A failure on page 1 leaves the counter at 1; on a later page the counter steps
                // back, for example stpage 2 becomes 1.
                if (page > 1) {
                    stepBackPage();
                }
                showToast("网络请求失败");
            }
        });
    }

    /**
     * One pandian row from the response: acti_id is passed to the detail screen, and the name and
     * the start and end times are shown as row text.
     */
    public class PDDataEntity {
        private String acti_id;
        private String acti_name;
        private String start_time;
        private String end_time;

        public void setActi_id(String acti_id) {
            this.acti_id = acti_id;
        }

        public void setActi_name(String acti_name) {
            this.acti_name = acti_name;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public String getActi_id() {
            return acti_id;
        }

        public String getActi_name() {
            return acti_name;
        }

        public String getStart_time() {
            return start_time;
        }

        public String getEnd_time() {
            return end_time;
        }
    }

    /**
     * Response envelope parsed by JsonUtil: code is compared with 200, msg is shown on any other
     * code, and data holds the rows; status is not read here.
     */
    class PDBean {
        private boolean status;
        private int code;
        private ArrayList<PDDataEntity> data;
        private String msg;

        public void setStatus(boolean status) {
            this.status = status;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public void setData(ArrayList<PDDataEntity> data) {
            this.data = data;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public boolean getStatus() {
            return this.status;
        }

        public int getCode() {
            return this.code;
        }

        public ArrayList<PDDataEntity> getData() {
            return this.data;
        }

        public String getMsg() {
            return this.msg;
        }

    }


    /**
     * Binds PDDataEntity rows into boss_item_stock_pandian rows, with alternating background
     * colours and a click that opens the detail screen.
     */
    static class PandianAdapter extends BaseListAdapter<PandianAdapter.ViewHolder> {


        /**
         * Colour table from SDApp; onBindViewHolder reads indices 0 and 1, so it needs at least
         * two entries.
         */
        int[] color = SDApp.color;

        public PandianAdapter(Context context, List datas) {
            super(context, datas);
        }

        @Override
        public int getConvertViewLayoutResourceId() {
            return R.layout.boss_item_stock_pandian;
        }

        @Override
        public ViewHolder onCreatViewHolder(View view) {
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, View convertview, int position) {
            final PDDataEntity b = (PDDataEntity) datas.get(position);
            // (position + 1) % 2 alternates the colour index: position 0 uses color[1], position 1
            // uses color[0], position 2 uses color[1] again.
            holder. actLl.setBackgroundColor(color[(position +1) % 2]);
            // The row number is 1-based: position 0 shows "1".
            holder. tvNum.setText(""+ (position + 1));
            // Concatenating with "" turns each value into a string; a null field shows as the text
            // null.
            holder. tvName.setText(""+ b.getActi_name());
            holder. tvTimeStart.setText(""+ b.getStart_time());
            holder. tvTimeEnd.setText(""+ b.getEnd_time());

            holder.actLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // FLAG_ACTIVITY_CLEAR_TOP finishes any activities above an existing
                    // BossPandianProInfoActivity task entry rather than stacking a second one on
                    // top.
                    Intent intent = new Intent(context, BossPandianProInfoActivity.class);
                    intent.putExtra("id", b.getActi_id());
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(intent);
                }
            });
        }

        /**
         * Its fields are filled by the ViewInjector for this holder when the base adapter creates
         * it.
         */
        static class ViewHolder extends BaseListAdapter.ViewHolder {
            @InjectView(R.id.tv_num)
            TextView tvNum;
            @InjectView(R.id.tv_name)
            TextView tvName;
            @InjectView(R.id.tv_time_start)
            TextView tvTimeStart;
            @InjectView(R.id.tv_time_end)
            TextView tvTimeEnd;
            @InjectView(R.id.tv_click)
            TextView tvClick;
            @InjectView(R.id.act_ll)
            LinearLayout actLl;

            public ViewHolder(View view) {
                super(view);
            }
        }
    }
    
    /**
     * Replaces the adapter data with pandian rows; a null argument clears this fragment's own list
     * instead, which the adapter shows only if it still holds that list.
     */
    public void notify(ArrayList<PDDataEntity> rows) {
        if (rows == null) {
            list.clear();
            adapter.notifyDataSetChanged();
        } else {
            adapter.changeData(rows);
        }
    }
    ChenlieDisPayActivity.ChenlieResBean resBean;

}
