/*
 * Lists per-staff amounts, the staff name and realPrice, fetched for a period handed over by the
 * starting intent. initView reads startTime and endTime from the extras, attaches a SaleAdapter to
 * the list and calls getData. getData requests the data through NetApi, parses the reply as a list
 * of YckBean and gives a non-empty result to the adapter, or shows a toast otherwise. The progress
 * bar made visible at the start is hidden in the request's onFinish. The nested Pro type only
 * backs the empty list the adapter starts with.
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

/**
 * 预存款
 */
public class BossMonthYckActivity extends BaseActivity {


    /**
     * Period bounds from the intent extras, passed unchanged to NetApi.getBossCWYck;
     * getStringExtra yields null when the caller did not supply them.
     */
    String startTime, endTime;
    ArrayList<Pro> cxps;

    SaleAdapter adapter;
    /**
     * Replaced by every parsed response; on success the same list is handed to the adapter.
     */
    ArrayList<YckBean> showlist;
    @InjectView(R.id.list)
    ListView list;
    @InjectView(R.id.totalValue)
    TextView totalValue;


    @Override
    protected int getLayoutResId() {
        return R.layout.boss_activity_month_sale_yck;
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        // Shown before the request starts; onFinish in getData hides it.
        mProgressBar.setVisibility(View.VISIBLE);
        initActionBar("本月预存款费用");
        showlist = new ArrayList<>();
        startTime = getIntent().getStringExtra("startTime");
        endTime = getIntent().getStringExtra("endTime");
        cxps = new ArrayList<>();
        // The adapter starts on the empty cxps list, so the screen shows no rows until getData
        // delivers some.
        adapter = new SaleAdapter(context, cxps);

        list.setAdapter(adapter);
        // Runs after list.setAdapter, so the success callback updates an adapter that is already
        // attached.
        getData();

    }

    public void getData() {
        NetApi.getBossCWYck(context, startTime, endTime, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // Parses into a new list that replaces showlist; the code treats a null result as
                // a reply it could not read as that list type.
                showlist = JsonUtil.fromJson(responseInfo.result, new TypeToken<ArrayList<YckBean>>() {
                });
                // Three outcomes: rows go to the adapter; an empty list shows the no-data toast; a
                // null parse result shows the no-data toast when the raw text is exactly [] and
                // otherwise the network message.
                if (showlist != null) {
                    if (showlist.size() > 0) {
                        adapter.changeData(showlist);
                    } else {
                        showToast("暂无数据");
                    }
                } else {
                    if (responseInfo.result.equals("[]")) {
                        showToast("暂无数据");
                    } else {
                        showToast("请保证网络通畅");
                    }
                }
            }

            @Override
            public void onFinish() {
                // Hides the bar made visible in initView.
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
        // The home item closes this screen; the event is still passed on to super.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Binds each YckBean into the row layout, filling name and num and hiding money on every row.
     */
    static class SaleAdapter extends BaseListAdapter<SaleAdapter.ViewHolder> {
        /**
         * Row background colours; only indexes 0 and 1 are read.
         */
        int[] color = SDApp.color;

        public SaleAdapter(Context context, List datas) {
            super(context, datas);
        }

        @Override
        public int getConvertViewLayoutResourceId() {
            return R.layout.boss_item_month_sale_cx;
        }

        @Override
        public SaleAdapter.ViewHolder onCreatViewHolder(View view) {
            return new SaleAdapter.ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(SaleAdapter.ViewHolder holder, View convertview, int position) {
            // position % 2 alternates rows: row 0 gets color[0], row 1 color[1], row 2 color[0]
            // again.
            holder.child.setBackgroundColor(color[position % 2]);
            // The cast requires every item in datas to be a YckBean, which the lists passed to
            // changeData in getData are.
            YckBean pro = (YckBean) datas.get(position);
            holder.name.setText(pro.getStaff_name());
            holder.num.setText(pro.getRealPrice());
            holder.money.setVisibility(View.GONE);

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
     * One parsed row holding uid, staff_name and realPrice as strings; the adapter shows
     * staff_name and realPrice.
     */
    static class YckBean {
        private String uid;
        private String staff_name;
        private String realPrice;

        public void setUid(String uid) {
            this.uid = uid;
        }

        public void setStaff_name(String staff_name) {
            this.staff_name = staff_name;
        }

        public void setRealPrice(String realPrice) {
            this.realPrice = realPrice;
        }

        public String getUid() {
            return uid;
        }

        public String getStaff_name() {
            return staff_name;
        }

        public String getRealPrice() {
            return realPrice;
        }
    }

    /**
     * Element type of cxps, the empty list the adapter is built on; holds name, num and money
     * strings with plain accessors.
     */
    static class Pro {
        String name, num, money;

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
}
