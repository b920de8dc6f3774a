/*
 * Shows per-staff sales for a time range. initView reads the start and end times from the intent,
 * hides the header total and attaches an adapter. getData asks NetApi for the period, parses the
 * reply as a JSON array of SLBean and hands the array to SaleAdapter through changeData. It also
 * sums each row's allmoney into mtot. Each list row shows the staff name, order count and three
 * money amounts. The progress bar shown at start is hidden in onFinish.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.content.Context;
import android.os.Bundle;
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

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class BossMonthSaleActivity extends BaseActivity {
    @InjectView(R.id.list)
    ListView list;
    @InjectView(R.id.totalValue)
    TextView totalValue;
    @InjectView(R.id.boss_activity_sale_tv_cxp)
    TextView tv_cxp;
    SaleAdapter adapter;
    ArrayList<MonthSale> orders;
    /**
     * blist is created empty in initView and replaced by the parsed array on each successful
     * reply.
     */
    ArrayList<SLBean> blist;
    String startTime,endTime;
    /**
     * mtot is a running total of allmoney across rows, starting from 0 in initView.
     */
    Double mtot;
    @Override
    protected int getLayoutResId() {
        return R.layout.boss_activity_month_sale;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mProgressBar.setVisibility(View.VISIBLE);
        // mtot is a boxed Double, so it is set to 0 before getData runs; otherwise the addition in
        // onSuccess would unbox null.
        mtot=0d;
        blist=new ArrayList<>();
        startTime=getIntent().getStringExtra("startTime");
        endTime=getIntent().getStringExtra("endTime");
        initActionBar("本月销售情况");
        // The total view is hidden on this screen, so no header total is shown.
        totalValue.setVisibility(View.GONE);
        orders=new ArrayList<>();
        adapter=new SaleAdapter(context,orders);
        list.setAdapter(adapter);
        getData();
    }

    public void getData()
    {

        NetApi.getBossSaleMonthgk(context,startTime, endTime, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // The TypeToken carries the generic ArrayList<SLBean> type, which a plain Class
                // argument cannot express, so each array element becomes an SLBean.
                blist= JsonUtil.fromJson(responseInfo.result, new TypeToken<ArrayList<SLBean>>(){});
                // An empty array shows a no-data toast and leaves the adapter unchanged.
                if (blist.size()>0)
                {
                    adapter.changeData(blist);
                    for (SLBean b:blist)
                    {
                        // The amounts arrive as strings, so each is parsed before adding; for
                        // example, "120.5" and "79.5" bring mtot from 0 to 200.0. A null or
                        // non-numeric allmoney throws here. mtot is not reset inside getData, so a
                        // second call would add on top of the first sum.
                        mtot=mtot+Double.parseDouble(b.getAllmoney());
                    }
                }else{
                        showToast("暂无数据");
                }
            }

            // Hides the progress bar made visible in initView.
            @Override
            public void onFinish() {
                mProgressBar.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(HttpException error) {
                    // Shows the error message carried by the HttpException as a toast.
                    showToast(error.errorMsg);

            }
        });
    }
    /**
     * The home (up) button closes the screen, and the superclass result is returned for every
     * item.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home)
            finish();
        return super.onOptionsItemSelected(item);
    }

    static class MonthSale {
        String name, money, orderNum,cxpNum;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getOrderNum() {
            return orderNum;
        }

        public void setOrderNum(String orderNum) {
            this.orderNum = orderNum;
        }

        public String getCxpNum() {
            return cxpNum;
        }

        public void setCxpNum(String cxpNum) {
            this.cxpNum = cxpNum;
        }
    }

    /**
     * Row adapter for the per-staff sales list. It uses the same base-class flow as the cost
     * screen's adapter but binds SLBean rows to a different layout.
     */
    static class SaleAdapter extends BaseListAdapter<SaleAdapter.ViewHolder> {

        public SaleAdapter(Context context, List datas) {
            super(context, datas);
        }

        int[] color= SDApp.color;

        @Override
        public int getConvertViewLayoutResourceId() {
            return R.layout.boss_item_month_sales;
        }

        @Override
        public SaleAdapter.ViewHolder onCreatViewHolder(View view) {
            return new SaleAdapter.ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(SaleAdapter.ViewHolder holder, View convertview, int position) {
            // The shading is offset by one: position 0 uses color[1], position 1 uses color[0],
            // and position 2 uses color[1].
            holder.child.setBackgroundColor(color[(position+1)%2]);
            // The cast assumes each element is an SLBean, as handed over from blist; any other
            // type throws ClassCastException.
            SLBean sale= (SLBean) datas.get(position);
            // The money columns map as follows: orderMoney shows allmoney, realMoney shows
            // paymoney and clearMoney shows qianmoney. All are shown as raw strings.
            holder.orderMoney.setText(sale.getAllmoney());
            holder.orderNum.setText(sale.getOrdernumber());
            holder.staff.setText(sale.getStaff_name());
            holder.realMoney.setText(sale.getPaymoney());
            holder.clearMoney.setText(sale.getQianmoney());

        }

        static class ViewHolder extends BaseListAdapter.ViewHolder {
            @InjectView(R.id.staff)
            TextView staff;
            @InjectView(R.id.orderNum)
            TextView orderNum;
            @InjectView(R.id.orderMoney)
            TextView orderMoney;
            @InjectView(R.id.realMoney)
            TextView realMoney;
            @InjectView(R.id.qqMoney)
            TextView qqMoney;
            @InjectView(R.id.clearMoney)
            TextView clearMoney;
            @InjectView(R.id.child)
            LinearLayout child;
            public ViewHolder(View view) {
                super(view);
            }
        }
    }
    /**
     * One staff row of the reply. Every field, amounts included, is a String, which is why the
     * total is built with Double.parseDouble.
     */
    static class SLBean {

        private String staff_id;
        private String staff_name;
        private String ordernumber;
        private String allmoney;
        private String paymoney;
        private String qianmoney;

        public void setStaff_id(String staff_id) {
            this.staff_id = staff_id;
        }

        public void setStaff_name(String staff_name) {
            this.staff_name = staff_name;
        }

        public void setOrdernumber(String ordernumber) {
            this.ordernumber = ordernumber;
        }

        public void setAllmoney(String allmoney) {
            this.allmoney = allmoney;
        }

        public void setPaymoney(String paymoney) {
            this.paymoney = paymoney;
        }

        public void setQianmoney(String qianmoney) {
            this.qianmoney = qianmoney;
        }

        public String getStaff_id() {
            return staff_id;
        }

        public String getStaff_name() {
            return staff_name;
        }

        public String getOrdernumber() {
            return ordernumber;
        }

        public String getAllmoney() {
            return allmoney;
        }

        public String getPaymoney() {
            return paymoney;
        }

        public String getQianmoney() {
            return qianmoney;
        }
    }
}
