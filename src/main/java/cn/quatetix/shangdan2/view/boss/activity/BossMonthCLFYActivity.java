/*
 * Shows display-cost totals and a per-goods list for a time range and shop passed in through the
 * intent. initView sets zero totals, reads startTime, endTime and shopid, attaches an empty
 * SaleAdapter and calls getData, which sends one request. The callback parses the body into
 * CLBean, formats its two totals into the header text views and hands its data rows to the adapter
 * through changeData. onFinish hides the progress spinner.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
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

import java.util.ArrayList;
import java.util.List;

//本月陈列费用
public class BossMonthCLFYActivity extends BaseActivity {
    @InjectView(R.id.list)
    ListView list;

    @InjectView(R.id.totalValue)
    TextView totalValue;
    @InjectView(R.id.totalMoney)
    TextView totalMoney;
    /**
     * Query range and shop filter. All three are read from the intent in initView and passed
     * unchanged to the request.
     */
    String startTime;
    String endTime;
    String shopid;
    ArrayList<Pro> cxps;
    SaleAdapter adapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.boss_activity_month_sale_clfy;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mProgressBar.setVisibility(View.VISIBLE);
        initActionBar("本月陈列费用");
        // These zero placeholders stay until a parsed response overwrites them.
        totalValue.setText("本月兑付总额\n" + "0.00" + "元");
        totalMoney.setText("本月兑付现金\n" + "0.00" + "元");
        startTime = getIntent().getStringExtra("startTime");
        endTime = getIntent().getStringExtra("endTime");
        shopid = getIntent().getStringExtra("shopid");
        // A missing shopid extra becomes an empty string. startTime and endTime are passed on as
        // read, even when null.
        if (shopid == null) {
            shopid = "";
        }
        cxps = new ArrayList<>();
        // cxps is only the initial empty backing list; rows later arrive as CLBean.DataEntity
        // through changeData.
        adapter = new SaleAdapter(context, cxps);
        list.setAdapter(adapter);
        getData();
    }

    public void getData() {
        NetApi.getBossCWchenlieCostList(context, startTime, endTime, shopid, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                CLBean clBean = JsonUtil.fromJson(responseInfo.result, CLBean.class);
                if (clBean != null) {
                    String s = "0.00";
                    // An empty total or the literal text "null" shows 0.00. Other text goes
                    // through Double.parseDouble and SDApp.df, and text that is not a number makes
                    // parseDouble throw NumberFormatException.
                    if (!TextUtils.isEmpty(clBean.getAllprice()) && !"null".equals(clBean.getAllprice()))
                        s = SDApp.df.format(Double.parseDouble(clBean.getAllprice()));
                    totalValue.setText("本月兑付总额\n" + s + "元");
                    String ss = "0.00";
                    if (!TextUtils.isEmpty(clBean.getAllmoney()) && !"null".equals(clBean.getAllmoney()))
                        ss = SDApp.df.format(Double.parseDouble(clBean.getAllmoney()));
                    totalMoney.setText("本月兑付现金\n" + ss + "元");
                    // An empty or missing data list only shows a toast, so any rows already in the
                    // adapter remain.
                    List<CLBean.DataEntity> list = clBean.getData();
                    if (list != null && list.size() > 0) {
                        adapter.changeData(list);
                    } else {
                        showToast("暂无数据");
                    }
                } else {
                    // A body that did not parse into CLBean is treated as no data only when it is
                    // exactly "[]"; anything else is reported as a network problem.
                    if (responseInfo.result.equals("[]")) {
                        showToast("暂无数据");
                    } else {
                        showToast("请保证网络通畅");
                    }
                }
            }

            @Override
            public void onFinish() {
                mProgressBar.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(HttpException error) {
                showToast(error.errorMsg);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home closes the screen, and the item still goes to the superclass afterwards.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }


    static class Pro {
        String name;
        String num;
        String money;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }
    }

    /**
     * Binds display-cost rows from its own datas list and casts each item to CLBean.DataEntity, so
     * only such rows may be passed to changeData.
     */
    static class SaleAdapter extends BaseListAdapter<SaleAdapter.ViewHolder> {
        int[] color = SDApp.color;

        public SaleAdapter(Context context, List datas) {
            super(context, datas);
        }

        @Override
        public int getConvertViewLayoutResourceId() {
            return R.layout.boss_item_month_sale_clfy;
        }

        @Override
        public SaleAdapter.ViewHolder onCreatViewHolder(View view) {
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(SaleAdapter.ViewHolder holder, View convertview, int position) {
            // position % 2 starts the stripes on the first colour: position 0 uses color[0] and
            // position 1 uses color[1].
            holder.child.setBackgroundColor(color[position % 2]);
            CLBean.DataEntity pro = (CLBean.DataEntity) datas.get(position);
            holder.name.setText(pro.getGoods_name());
            holder.num.setText(pro.getSmallNum());
            holder.money.setText(pro.getJiage());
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
     * Response body: allprice is the total payout, realMoney the cash part, and data the per-goods
     * rows.
     */
    static class CLBean {
        private String allprice;
        private String realMoney;
        private List<DataEntity> data;

        /**
         * The allmoney accessor pair reads and writes the realMoney field.
         */
        public String getAllmoney() {
            return realMoney;
        }

        public void setAllmoney(String realMoney) {
            this.realMoney = realMoney;
        }

        public void setAllprice(String allprice) {
            this.allprice = allprice;
        }

        public void setData(List<DataEntity> data) {
            this.data = data;
        }

        public String getAllprice() {
            return allprice;
        }

        public List<DataEntity> getData() {
            return data;
        }

        /**
         * Per-goods row. The adapter sets goods_name, smallNum and jiage directly on text views;
         * goods_id and goods_spec are not displayed.
         */
        public static class DataEntity {
            /**
             * "goods_id": "175",
             * "smallNum": "2000",
             * "goods_name": "8袋松月皇冠韩国原装进口人造房水貂毛大衣",
             * "goods_spec": "紫色/M码",
             * "jiage": "15674.00"
             */

            private String goods_id;
            private String goods_name;
            private String goods_spec;
            private String smallNum;
            private String jiage;

            public void setGoods_id(String goods_id) {
                this.goods_id = goods_id;
            }

            public void setGoods_name(String goods_name) {
                this.goods_name = goods_name;
            }

            public void setGoods_spec(String goods_spec) {
                this.goods_spec = goods_spec;
            }

            public void setSmallNum(String smallNum) {
                this.smallNum = smallNum;
            }

            public void setJiage(String jiage) {
                this.jiage = jiage;
            }

            public String getGoods_id() {
                return goods_id;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getGoods_spec() {
                return goods_spec;
            }

            public String getSmallNum() {
                return smallNum;
            }

            public String getJiage() {
                return jiage;
            }
        }
    }
}
