/*
 * Shows a return ranking for one staff member over a chosen time range, fetched page by page from
 * the server. The time dialog and the staff dialog change the shared type and curStaff fields,
 * then put the list into its refreshing state. A pull-down refresh resets page to 1 and calls
 * getReturnRank, which sends curStaff's id, page and type. The reply is parsed into ReturnBean
 * rows and either replaces or extends the ReturnAdapter data. A pull-up only ends the refresh
 * indicator.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.SDApp;
import cn.quatetix.shangdan2.base.BaseActivity;
import cn.quatetix.shangdan2.base.BaseListAdapter;
import cn.quatetix.shangdan2.bean.boss.Staff;
import cn.quatetix.shangdan2.db.DBHelper;
import cn.quatetix.shangdan2.http.ResponseInfo;
import cn.quatetix.shangdan2.http.callback.RequestCallBack;
import cn.quatetix.shangdan2.http.exception.HttpException;
import cn.quatetix.shangdan2.net.BaseResp;
import cn.quatetix.shangdan2.net.NetApi;
import cn.quatetix.shangdan2.util.JsonUtil;
import cn.quatetix.shangdan2.view.common.SingleData;
import cn.quatetix.shangdan2.view.dialog.SingleChoiceDialog;
import cn.quatetix.shangdan2.view.dialog.StaffChoiceDialog;
import cn.quatetix.shangdan2.view.widget.pull.PullToRefreshBase;
import cn.quatetix.shangdan2.view.widget.pull.PullToRefreshListView;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class BossRankReturnActivity extends BaseActivity{

    @InjectView(R.id.list)
    PullToRefreshListView mList;

    @InjectView(R.id.timeView)
    TextView timeView;

    @InjectView(R.id.timeChoice)
    LinearLayout timeChoice;

    @InjectView(R.id.staffView)
    TextView staffView;

    @InjectView(R.id.staffChoice)
    LinearLayout staffChoice;


    /**
     * Labels for today, yesterday, this week, last week, this month and last month; initView
     * numbers them 1 to 6 in this order, and that number is what gets sent as type.
     */
    static String[] times = {"今日", "昨日", "本周", "上周", "本月", "上月"};

    /**
     * The selected time entry; type always holds its getType() value.
     */
    TimeData timeData;
    Staff curStaff;

    /**
     * Backing list handed to the adapter; later pages are applied through adapter.changeData and
     * addAll, not by writing to this list here.
     */
    ArrayList<ReturnRank> datas;

    ArrayList<TimeData> timeDatas;
    ArrayList<Staff> staffs;

    ReturnAdapter adapter;

    /**
     * Page number sent to the server; it is 0 until the first pull-down sets it to 1.
     */
    int page;
    int type;

    @Override
    protected int getLayoutResId() {
        return R.layout.boss_activity_rank_return;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initActionBar("退货排行");
        list = new ArrayList<>();

        // Needs at least one staff row for the company, because the first entry becomes the
        // default selection and staffs.get(0) throws on an empty list.
        staffs = DBHelper.getStaffByCompanyId(SDApp.getCompanyId());
        curStaff = staffs.get(0);
        staffView.setText(curStaff.getName());

        datas = new ArrayList<>();
        adapter = new ReturnAdapter(context, datas);
        mList.getRefreshableView().setAdapter(adapter);

        // Mode 1 restarts at page 1; mode 2 never requests more, so only the first page is ever
        // loaded through this listener.
        mList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
            @Override
            public void onRefresh(int mode) {
                // 1: pull down reloads from the first page, 2: pull up just ends the refresh
                if (mode == 1) {
                    page = 1;
                    getReturnRank();
                } else if (mode == 2) {
                    mList.onRefreshComplete();
                }
            }
        });

        timeDatas = new ArrayList<>();

        // Builds one TimeData per label with type i + 1; for example, index 2 becomes type 3
        // ("本周").
        for (int i = 0; i < times.length; i++) {
            TimeData data = new TimeData();
            data.setType(i + 1);
            data.setName(times[i]);

            timeDatas.add(data);
        }

        // Defaults to the first entry (type 1) so the first request always has a time range.
        timeData = timeDatas.get(0);
        type = timeData.getType();
        timeView.setText(timeData.getName());
        // Sends no request itself; the first load relies on the refresh listener firing with mode
        // 1, which also sets page.
        mList.setRefreshing();
    }

    /**
     * Sends one request for curStaff, page and type, then in onSuccess replaces the rows on page 1
     * or appends them for later pages.
     */
    private void getReturnRank() {
        adapter.notifyDataSetChanged();
        mList.onRefreshComplete();

        NetApi.getBossRankReturnlist(
                context,
                curStaff.getId(),
                page,
                type,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        if (responseInfo != null) {
                            // Parses the raw result string as a JSON array of ReturnBean and keeps
                            // it in the list field.
                            list = JsonUtil.fromJson(responseInfo.result, new TypeToken<ArrayList<ReturnBean>>() {
                            });
                            if (list.size() > 0) {
                                if (page == 1) {
                                    adapter.changeData(list);
                                } else {
                                    adapter.addAll(list);
                                }
                            } else {
                                // Steps page back when a later page comes back empty, so the next
                                // request asks for the same page again; for example, an empty page
                                // 3 leaves page at 2.
                                if (page > 1) {
                                    page--;

                                }
                                // Replaces the adapter data with the empty list, so after an empty
                                // reply the screen shows no rows, whatever page was asked for.
                                adapter.changeData(list);
                                showToast("暂无数据");
                            }
                        }
                    }

                    @Override
                    public void onFinish() {
                        mList.onRefreshComplete();
                    }

                    @Override
                    public void onFailure(HttpException error) {
                        showToast(error.errorMsg);
                    }
                });
    }

    @OnClick(R.id.timeChoice)
    public void selectTime() {
        // Opens with the current timeData preselected; the choice is cast back to TimeData because
        // only TimeData entries are passed in.
        SingleChoiceDialog dialog = new SingleChoiceDialog(context, "请选择时间段", timeDatas, timeData, new SingleChoiceDialog.OnChoiceListener() {
            @Override
            public void OnChoice(SingleData data) {
                timeData = (TimeData) data;
                timeView.setText(timeData.getName());
                type = timeData.getType();
                // Page is not reset here; the refresh listener sets it to 1 before the new
                // request.
                mList.setRefreshing();
            }
        });
        dialog.show();
    }


    @OnClick(R.id.staffChoice)
    public void selectStaff() {
        // The cancel listener is empty, so cancelling keeps curStaff and the displayed rows as
        // they were.
        StaffChoiceDialog dialog = new StaffChoiceDialog(context, staffs, curStaff, new StaffChoiceDialog.OnChoiceStaffListener() {
            @Override
            public void OnChoiceStaff(Staff staff) {
                curStaff = staff;
                staffView.setText(curStaff.getName());
                mList.setRefreshing();
            }
        }, new StaffChoiceDialog.OnChoiceStaffCancleListener() {
            @Override
            public void OnChoiceStaffCancle() {
            }
        });
        dialog.show();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Closes the screen for the action-bar home button but still passes every item on to the
        // superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Maps a response whose "data" array holds ReturnRank entries.
     */
    static class ReturnRankResp extends BaseResp {

        @SerializedName("data")
        ArrayList<ReturnRank> ranks;

        public ArrayList<ReturnRank> getRanks() {
            return ranks;
        }

        public void setRanks(ArrayList<ReturnRank> ranks) {
            this.ranks = ranks;
        }

    }

    /**
     * One ranking row mapped from the JSON keys order, goods_name and total, all kept as strings.
     */
    static class ReturnRank {

        @SerializedName("order")
        String rank;
        @SerializedName("goods_name")
        String product;
        @SerializedName("total")
        String money;

        public ReturnRank() {
        }

        public ReturnRank(String rank, String product, String money) {
            this.rank = rank;
            this.product = product;
            this.money = money;
        }

        public String getRank() {
            return rank;
        }

        public void setRank(String rank) {
            this.rank = rank;
        }

        public String getProduct() {
            return product;
        }

        public void setProduct(String product) {
            this.product = product;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }
    }

    /**
     * Binds ReturnBean rows into the boss_item_rank_return layout; every element of datas must be
     * a ReturnBean or the cast in onBindViewHolder fails.
     */
    static class ReturnAdapter extends BaseListAdapter<ReturnAdapter.ViewHolder> {

        /**
         * Row background colours from SDApp; at least two entries are needed for the alternating
         * index.
         */
        int[] color;

        public ReturnAdapter(Context context, List datas) {
            super(context, datas);
            color = SDApp.color;
        }

        @Override
        public int getConvertViewLayoutResourceId() {
            return R.layout.boss_item_rank_return;
        }

        @Override
        public ViewHolder onCreatViewHolder(View view) {
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, View convertview, int position) {
            ReturnBean rank = (ReturnBean) datas.get(position);
            // Even rows use color[0] and odd rows color[1], giving striped rows.
            holder.mChild.setBackgroundColor(color[position % 2]);
            // Appending "" turns the int rank into text; a null goods_name or total_money is shown
            // as the text "null".
            holder.mRank.setText(rank.getNum() + "");
            holder.mProduct.setText(rank.getGoods_name() + "");
            holder.mMoney.setText(rank.getTotal_money() + "");
        }

        static class ViewHolder extends BaseListAdapter.ViewHolder {

            @InjectView(R.id.child)
            LinearLayout mChild;

            @InjectView(R.id.rank)
            TextView mRank;

            @InjectView(R.id.product)
            TextView mProduct;

            @InjectView(R.id.money)
            TextView mMoney;

            public ViewHolder(View view) {
                super(view);
            }
        }
    }

    /**
     * Last parsed page, written by onSuccess and passed straight to the adapter.
     */
    ArrayList<ReturnBean> list;

    /**
     * Row parsed from the server reply, where the field names goods_name, total_money and num are
     * the JSON keys.
     */
    static class ReturnBean {
        private String goods_name;
        private String total_money;
        private int num;

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public void setTotal_money(String total_money) {
            this.total_money = total_money;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getTotal_money() {
            return total_money;
        }

        public int getNum() {
            return num;
        }
    }

    /**
     * Time-range choice for SingleChoiceDialog; type is the code sent to the server, and the label
     * comes from the inherited name.
     */
    public static class TimeData extends SingleData {
        int type;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

}
