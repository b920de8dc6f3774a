/*
 * Shows a list of returned goods for a period. initView reads the time range, shop and type from
 * the launching Intent, sets placeholder totals, attaches a ReturnAdapter and calls getReturnList.
 * That request goes through NetApi; on success the JSON body is parsed into ListResBean, whose
 * allprice and realMoeny fill the two header totals and whose data rows go to the adapter.
 * ReturnAdapter draws each DataEntity as a striped row with name, quantity and formatted money.
 * The progress bar shown at the start is hidden in the request's onFinish.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.SDApp;
import cn.quatetix.shangdan2.base.BaseActivity;
import cn.quatetix.shangdan2.base.BaseListAdapter;
import cn.quatetix.shangdan2.bean.Shop;
import cn.quatetix.shangdan2.http.ResponseInfo;
import cn.quatetix.shangdan2.http.callback.RequestCallBack;
import cn.quatetix.shangdan2.http.exception.HttpException;
import cn.quatetix.shangdan2.net.BaseResp;
import cn.quatetix.shangdan2.net.NetApi;
import cn.quatetix.shangdan2.util.JsonUtil;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class BossReturnListActivity extends BaseActivity {
    @InjectView(R.id.returnListView)
    ListView returnListView;
    @InjectView(R.id.totalValue)
    TextView totalValue;
    @InjectView(R.id.totalMoney)
    TextView totalMoney;
    @InjectView(R.id.showll)
    LinearLayout showll;
    private ArrayList<ReturnOrder> orderList;
    private ReturnAdapter adapter;
    /**
     * Checked in the success callback: 1 replaces the adapter's rows, other values append, and an
     * empty response steps it back by one when it is above 1.
     */
    private int page;
    /**
     * Period bounds passed unchanged from the Intent extras to the request; null when the caller
     * did not supply them.
     */
    String startTime, endTime;
    /**
     * Rows of the latest response; reassigned on each success and never null after initView.
     */
    ArrayList<DataEntity> datas;
    /**
     * Optional; when absent the request is sent with an empty shop id.
     */
    private Shop shop;

    /**
     * Passed to the request as is; 0 when the Intent has no type extra.
     */
    int type;

    @Override
    protected int getLayoutResId() {
        return R.layout.boss_activity_return_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Stays visible until the request's onFinish hides it.
        mProgressBar.setVisibility(View.VISIBLE);
        datas = new ArrayList<>();
        startTime = getIntent().getStringExtra("startTime");
        endTime = getIntent().getStringExtra("endTime");
        shop = getIntent().getParcelableExtra("shop");
        type = getIntent().getIntExtra("type", 0);
        // Placeholder header text until a response supplies the real sums.
        totalValue.setText("本月退货总额\n0.00");
        totalMoney.setText("本月实退总额\n0.00");
        initActionBar("本月退货记录");
        orderList = new ArrayList<>();
        adapter = new ReturnAdapter(context, orderList);
        returnListView.setAdapter(adapter);
        returnListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
        // Issues the request only after the adapter exists, because the success callback writes
        // into it.
        getReturnList();
    }

    private void getReturnList() {
        // Empty string rather than null, so the API call always receives a shop id value.
        String shopid = "";
        if (shop != null)
            shopid = shop.getId();
        NetApi.getBossReturnList(context, startTime, endTime, type, shopid, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // When parsing yields null, the header totals keep their current text and the
                // empty-data branch below runs.
                ListResBean bean = JsonUtil.fromJson(responseInfo.result, ListResBean.class);
                if (bean != null) {
                    // Totals arrive as strings; Double.parseDouble throws on null or non-numeric
                    // values, so the response must carry both. For example "1234.5" becomes the
                    // label, a line break and SDApp.df's rendering of 1234.5.
                    BossReturnListActivity.this.totalValue.setText("本月退货总额\n" + SDApp.df.format(Double.parseDouble(bean.getAllprice())));
                    BossReturnListActivity.this.totalMoney.setText("本月实退总额\n" + SDApp.df.format(Double.parseDouble(bean.getRealMoeny())));
                }
                // Missing data is handled the same way as an empty list.
                if (bean != null && bean.getData() != null)
                    datas = (ArrayList<DataEntity>) bean.getData();
                else {
                    datas = new ArrayList<>();
                }
                // Non-empty rows go to changeData on page 1 and to addAll otherwise; on an empty
                // result the toast is shown and page is decremented only when above 1, so 0 or 1
                // is left as is.
                if (datas.size() > 0) {
                    if (page == 1)
                        adapter.changeData(datas);
                    else
                        adapter.addAll(datas);
                } else {
                    if (page > 1)
                        page--;
                    showToast("暂无数据");
                }
            }

            @Override
            public void onFinish() {
                // Hides the spinner that initView made visible.
                mProgressBar.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(HttpException error) {
                // Shows the request's error message; the list and totals keep their current
                // content.
                showToast(error.errorMsg);
            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @InjectView fields of this activity through its matching ViewInjector.
        ButterKnife.inject(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes the screen, and the event still goes on to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * One returned-goods row; all values stay strings as received, and total must parse as a
     * double for onBindViewHolder.
     */
    public static class DataEntity {
        private String goods_id;
        private String goods_name;
        private String smallNum;
        private String total;

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public void setSmallNum(String smallNum) {
            this.smallNum = smallNum;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getSmallNum() {
            return smallNum;
        }

        public String getTotal() {
            return total;
        }
    }

    /**
     * Response body read in getReturnList: realMoeny and allprice feed the header totals, and data
     * supplies the rows.
     */
    class ListResBean {
        private String realMoeny;
        private String allprice;
        private List<DataEntity> data;

        public void setRealMoeny(String realMoeny) {
            this.realMoeny = realMoeny;
        }

        public void setAllprice(String allprice) {
            this.allprice = allprice;
        }

        public void setData(List<DataEntity> data) {
            this.data = data;
        }

        public String getRealMoeny() {
            return realMoeny;
        }

        public String getAllprice() {
            return allprice;
        }

        public List<DataEntity> getData() {
            return data;
        }
    }

    /**
     * Takes a raw List, and onBindViewHolder casts each element to DataEntity, so every element
     * handed to it must be one.
     */
    static class ReturnAdapter extends BaseListAdapter<ReturnAdapter.ViewHolder> {
        public ReturnAdapter(Context context, List datas) {
            super(context, datas);
        }

        @Override
        public int getConvertViewLayoutResourceId() {
            return R.layout.boss_item_month_sale_cx;
        }

        @Override
        public ViewHolder onCreatViewHolder(View view) {
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, View convertview, int position) {
            DataEntity order = (DataEntity) datas.get(position);
            // Alternates row backgrounds by parity: position 0 uses color[0], 1 uses color[1], and
            // 2 goes back to color[0].
            holder.child.setBackgroundColor(SDApp.color[position % 2]);
            holder.name.setText(order.getGoods_name());
            holder.num.setText(order.getSmallNum());
            // Same parse rule as the header totals: a null or non-numeric total throws here.
            holder.money.setText(SDApp.df.format(Double.parseDouble(order.getTotal())));
        }

        static class ViewHolder extends BaseListAdapter.ViewHolder {
            @InjectView(R.id.child)
            LinearLayout child;
            @InjectView(R.id.name)
            TextView name;
            @InjectView(R.id.num)
            TextView num;
            @InjectView(R.id.money)
            TextView money;

            public ViewHolder(View view) {
                super(view);
            }
        }


    }


    /**
     * Response wrapper that maps the JSON key data to a list of ReturnOrder.
     */
    static class ReturnOrderResp extends BaseResp {
        @SerializedName("data")
        ArrayList<ReturnOrder> orders;


        public ArrayList<ReturnOrder> getOrders() {
            return orders;
        }

        public void setOrders(ArrayList<ReturnOrder> orders) {
            this.orders = orders;
        }
    }

    /**
     * A return order record holding id, code, staff name, time, total money, type and remark, all
     * as strings.
     */
    static class ReturnOrder {
        private String return_id;
        private String return_code;
        private String staff_name;
        private String create_time;
        private String return_total_money;

        private String type;
        private String return_remark;

        public String getReturn_remark() {
            return return_remark;
        }

        public void setReturn_remark(String return_remark) {
            this.return_remark = return_remark;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setReturn_id(String return_id) {
            this.return_id = return_id;
        }

        public void setReturn_code(String return_code) {
            this.return_code = return_code;
        }

        public void setStaff_name(String staff_name) {
            this.staff_name = staff_name;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public void setReturn_total_money(String return_total_money) {
            this.return_total_money = return_total_money;
        }

        public String getReturn_id() {
            return return_id;
        }

        public String getReturn_code() {
            return return_code;
        }

        public String getStaff_name() {
            return staff_name;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getReturn_total_money() {
            return return_total_money;
        }
    }

}
