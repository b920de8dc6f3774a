/*
 * Shows a paged, pull-to-refresh log of stock changes for one good, either for a depot or for a
 * staff member's car stock, as the intent's flag chooses. initView reads the intent extras, gives
 * the adapter a shared row list and loads page 1. The refresh listener then resets or advances the
 * page counter and calls the matching loader. Each loader parses its reply into KuCun or CheCun
 * and replaces or extends the row list. The adapter then binds each row according to the same
 * flag.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.SDApp;
import cn.quatetix.shangdan2.base.BaseActivity;
import cn.quatetix.shangdan2.base.BaseListAdapter;
import cn.quatetix.shangdan2.http.ResponseInfo;
import cn.quatetix.shangdan2.http.callback.RequestCallBack;
import cn.quatetix.shangdan2.http.exception.HttpException;
import cn.quatetix.shangdan2.net.NetApi;
import cn.quatetix.shangdan2.util.JsonUtil;
import cn.quatetix.shangdan2.util.TimeUtils;
import cn.quatetix.shangdan2.view.widget.pull.PullToRefreshBase;
import cn.quatetix.shangdan2.view.widget.pull.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class CarportRiZhiActivity extends BaseActivity {
    /**
     * Intent extras. Both loaders send goods_id, the depot loader also sends depot_id, and the car
     * loader sends staff_id.
     */
    String depot_id;
    String goods_id;
    String staff_id;
    /**
     * "1" selects the depot log and any other value selects the car log. It is read on every load,
     * refresh and bind, so the extra must be present or equals throws.
     */
    String flag;
    @InjectView(R.id.list)
    PullToRefreshListView mList;
    /**
     * Rows currently shown, shared with the adapter. It holds only KuCun.DataBean or only
     * CheCun.DataBean, matching flag, because onBindViewHolder casts by flag.
     */
    private List list;
    private KuCunAdapter kuCunAdapter;
    /**
     * page is the number sent by the latest request and read back by its callbacks. acpage is the
     * page the next load will ask for.
     */
    int page;
    int acpage;
    int stpage;
    int type;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_rizhi;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        goods_id = getIntent().getStringExtra("goods_id");
        depot_id = getIntent().getStringExtra("depot_id");
        flag = getIntent().getStringExtra("flag");
        staff_id = getIntent().getStringExtra("staff_id");
        // Paging starts at 1, and only a page-1 reply clears the list on success.
        page = 1;
        stpage = 1;
        acpage = 1;
        list = new ArrayList();
        kuCunAdapter = new KuCunAdapter(this, list);
        mList.getRefreshableView().setAdapter(kuCunAdapter);
        // The first page loads right away, under the title for this kind of log.
        if (flag.equals("1")) {
            initActionBar("库存变化日志");
            getData();
        } else {
            initActionBar("车存变化日志");
            getCarportData();
        }
        mList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
            @Override
            public void onRefresh(int type) {
                // Type 1 starts over from page 1, so its reply replaces the rows. Type 2 asks for
                // the next page, whose rows are appended.
                if (type == 1) {
                    acpage = 1;
                    stpage = 1;
                    if (flag.equals("1")) {
                        Log.e("666", "onRefresh: 刷新库存日志");
                        getData();

                    } else {
                        Log.e("666", "onRefresh: 刷新车存日志");
                        getCarportData();
                    }

                } else if (type == 2) {
                    // Advances before knowing whether the page exists. If acpage 3 brings nothing,
                    // the loader steps it back to 2, so the next pull-up asks for 3 again.
                    acpage++;
                    stpage++;
                    if (flag.equals("1")) {
                        Log.e("666", "onRefresh: 刷新库存日志");
                        getData();

                    } else {
                        Log.e("666", "onRefresh: 刷新车存日志");
                        getCarportData();
                    }
                }
            }
        });
        mList.setRefreshing();
    }

    private void getData() {
        // Copies the page to request into the field page. The callbacks read that field when they
        // run, so a later call to either loader changes what they see.
        page = acpage;
        NetApi.getDepotStock(this, SDApp.getCompanyId(), goods_id, depot_id, page, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) throws Exception {
                KuCun kucun = JsonUtil.fromJson(responseInfo.result, KuCun.class);
                // Success needs error -1 and at least one row. An empty page takes the else branch
                // and shows the reply's msg.
                if (kucun.getError() == -1 && kucun.getData().size() > 0) {

                    // Page 1 replaces the list; later pages are appended after the rows already
                    // shown.
                    if (page == 1) {
                        list.clear();
                    }
                    list.addAll(kucun.getData());
                    kuCunAdapter.notifyDataSetChanged();

                } else {
                    // Undoes the step taken in onRefresh so the same page is asked for again
                    // later; page 1 stays at 1. The list is not touched, so a page-1 refresh that
                    // fails keeps the old rows.
                    if (page > 1) {
                        acpage = page - 1;
                    }
                    showToast(kucun.getMsg());
                }
                // onRefreshComplete is called on the success, finish and failure paths, so the
                // pull indicator stops whichever callback fires.
                mList.onRefreshComplete();
            }

            @Override
            public void onFinish() {
                mList.onRefreshComplete();
            }

            @Override
            public void onFailure(HttpException error) {
                // A failed request rolls the page back the same way as an empty reply, but shows
                // no toast.
                if (page > 1) {
                    acpage = page - 1;
                }
                mList.onRefreshComplete();
            }
        });
    }

    /**
     * Same flow as getData, but it asks for the car stock log by staff_id and parses CheCun. Its
     * rows go into the same shared list.
     */
    private void getCarportData() {
        page = acpage;
        NetApi.getCarportStock(this, SDApp.getCompanyId(), goods_id, staff_id, page, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) throws Exception {
                CheCun cheCun = JsonUtil.fromJson(responseInfo.result, CheCun.class);
                if (cheCun.getError() == -1 && cheCun.getData().size() > 0) {

                    if (page == 1) {
                        list.clear();
                    }
                    list.addAll(cheCun.getData());
                    kuCunAdapter.notifyDataSetChanged();

                } else {
                    // Same rollback as the depot loader: a failed page 2 sets acpage back to 1.
                    if (page > 1) {
                        acpage = page - 1;
                    }
                    showToast(cheCun.getMsg());
                }
                mList.onRefreshComplete();
            }

            @Override
            public void onFinish() {
                mList.onRefreshComplete();
            }

            @Override
            public void onFailure(HttpException error) {
                if (page > 1) {
                    acpage = page - 1;
                }
                mList.onRefreshComplete();
            }
        });
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home button closes the log, and the item is still passed on to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Binds each row of list into activity_rizhi_item. It reads the activity's flag and list
     * directly, so it works only as a member of this activity.
     */
    class KuCunAdapter extends BaseListAdapter<KuCunAdapter.ViewHolder> {


        public KuCunAdapter(Context mContext, List datas) {
            super(mContext, datas);
        }

        @Override
        public int getConvertViewLayoutResourceId() {
            return R.layout.activity_rizhi_item;
        }

        @Override
        public ViewHolder onCreatViewHolder(View convertView) {
            return new ViewHolder(convertView);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, View convertview, int position) {
            // datetime comes in seconds; "000" turns it into milliseconds
            if (flag.equals("1")) {
                // The cast must match the rows the depot loader put in list, or it throws
                // ClassCastException. A null or non-numeric datetime makes parseLong throw, since
                // null + "000" gives "null000".
                KuCun.DataBean data = (KuCun.DataBean) list.get(position);
                holder.time.setText(TimeUtils.getTime(Long.parseLong(data.getDatetime() + "000"), TimeUtils.DEFAULT_DATE_FORMAT));
                holder.remark.setText(data.getRemark());
                // The stock column shows read_num and the change column shows bianhua, both as the
                // raw strings received.
                holder.stock.setText(data.getRead_num());
                holder.change.setText(data.getBianhua());
            } else {
                // Car rows go through the same steps and field names as depot rows.
                CheCun.DataBean data = (CheCun.DataBean) list.get(position);
                holder.time.setText(TimeUtils.getTime(Long.parseLong(data.getDatetime() + "000"), TimeUtils.DEFAULT_DATE_FORMAT));
                holder.remark.setText(data.getRemark());
                holder.stock.setText(data.getRead_num());
                holder.change.setText(data.getBianhua());
            }

        }

        int color[] = SDApp.color;

        /**
         * Row views, set by the matching injector class and cleared by its reset.
         */
        class ViewHolder extends BaseListAdapter.ViewHolder {
            @InjectView(R.id.time)

            TextView time;
            @InjectView(R.id.remark)

            TextView remark;
            @InjectView(R.id.stock)

            TextView stock;

            @InjectView(R.id.change)

            TextView change;

            public ViewHolder(View view) {
                super(view);
            }

        }
    }

    /**
     * One parsed car-stock log reply: an error code, a message and one page of rows. The loaders
     * treat error -1 as success and show msg otherwise.
     */
    static class CheCun {

        private int error;
        private String msg;

        private List<DataBean> data;

        public int getError() {
            return error;
        }

        public void setError(int error) {
            this.error = error;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        /**
         * One car log row. Of its fields, the adapter reads only datetime, remark, read_num and
         * bianhua, all kept as strings.
         */
        public static class DataBean {
            private String record_id;
            private String staff_id;
            private String goods_id;
            private String goods_num;
            private String org_parent_id;
            private String datetime;
            private String bianhua;
            private String remark;
            private String read_num;

            public String getRecord_id() {
                return record_id;
            }

            public void setRecord_id(String record_id) {
                this.record_id = record_id;
            }

            public String getStaff_id() {
                return staff_id;
            }

            public void setStaff_id(String staff_id) {
                this.staff_id = staff_id;
            }

            public String getGoods_id() {
                return goods_id;
            }

            public void setGoods_id(String goods_id) {
                this.goods_id = goods_id;
            }

            public String getGoods_num() {
                return goods_num;
            }

            public void setGoods_num(String goods_num) {
                this.goods_num = goods_num;
            }

            public String getOrg_parent_id() {
                return org_parent_id;
            }

            public void setOrg_parent_id(String org_parent_id) {
                this.org_parent_id = org_parent_id;
            }

            public String getDatetime() {
                return datetime;
            }

            public void setDatetime(String datetime) {
                this.datetime = datetime;
            }

            public String getBianhua() {
                return bianhua;
            }

            public void setBianhua(String bianhua) {
                this.bianhua = bianhua;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public String getRead_num() {
                return read_num;
            }

            public void setRead_num(String read_num) {
                this.read_num = read_num;
            }
        }
    }

    /**
     * Same shape as CheCun, but for the depot log; only the row fields differ.
     */
    static class KuCun {

        private int error;
        private String msg;

        private List<DataBean> data;

        public int getError() {
            return error;
        }

        public void setError(int error) {
            this.error = error;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        /**
         * One depot log row. The adapter reads the same four fields as for car rows, so both kinds
         * share one row layout.
         */
        public static class DataBean {
            private String id;
            private String depot_id;
            private String goods_id;
            private String datetime;
            private String small_stock;
            private String remark;
            private String bianhua;
            private String staff_id;
            private String read_num;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getDepot_id() {
                return depot_id;
            }

            public void setDepot_id(String depot_id) {
                this.depot_id = depot_id;
            }

            public String getGoods_id() {
                return goods_id;
            }

            public void setGoods_id(String goods_id) {
                this.goods_id = goods_id;
            }

            public String getDatetime() {
                return datetime;
            }

            public void setDatetime(String datetime) {
                this.datetime = datetime;
            }

            public String getSmall_stock() {
                return small_stock;
            }

            public void setSmall_stock(String small_stock) {
                this.small_stock = small_stock;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public String getBianhua() {
                return bianhua;
            }

            public void setBianhua(String bianhua) {
                this.bianhua = bianhua;
            }

            public String getStaff_id() {
                return staff_id;
            }

            public void setStaff_id(String staff_id) {
                this.staff_id = staff_id;
            }

            public String getRead_num() {
                return read_num;
            }

            public void setRead_num(String read_num) {
                this.read_num = read_num;
            }
        }
    }


}
