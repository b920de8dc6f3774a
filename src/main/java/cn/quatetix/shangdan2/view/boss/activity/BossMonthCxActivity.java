/*
 * Shows a cost list for a time range. initView reads the start and end times from the launching
 * intent and attaches an adapter over an empty list. getData sends both times to NetApi and parses
 * the JSON reply into CXBean. On success the total goes into totalValue and the item list is
 * passed to SaleAdapter through changeData, which fills the ListView. The progress bar made
 * visible in initView is hidden again in onFinish.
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

import java.util.ArrayList;
import java.util.List;

public class BossMonthCxActivity extends BaseActivity {
    @InjectView(R.id.list)
    ListView list;
    @InjectView(R.id.totalValue)
    TextView totalValue;
    /**
     * adapter and cxps are created once in initView, and getData later feeds response rows to the
     * same adapter.
     */
    SaleAdapter adapter;
    ArrayList<Pro> cxps;
    String startTime,endTime;
    @Override
    protected int getLayoutResId() {
        return R.layout.boss_activity_month_sale_cx;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mProgressBar.setVisibility(View.VISIBLE);
        initActionBar("本月促销费用");
        // getStringExtra returns null when the extra is missing, and these values go unchanged to
        // the request.
        startTime=getIntent().getStringExtra("startTime");
        endTime=getIntent().getStringExtra("endTime");
        cxps=new ArrayList<>();
        // The adapter is attached before the request is sent, so the list stays empty until
        // onSuccess hands it data.
        adapter=new SaleAdapter(context,cxps);
        list.setAdapter(adapter);
        getData();
    }

    public void getData()
    {

        NetApi.getBossCWsaleCostList(context,startTime, endTime, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // A null parse result takes the else branch below, which chooses which toast to
                // show.
                CXBean cxBean = JsonUtil.fromJson(responseInfo.result,CXBean.class);
                if (cxBean != null){
                    // The total is the raw double followed by a unit; for example, allprice 1250.5
                    // renders as the label, a line break, then "1250.5元".
                    totalValue.setText("本月促销费用\n"+cxBean.getAllprice()+"元");
                    List<CXBean.DataEntity> list=cxBean.getData();
                    // A null or empty data list leaves the adapter as it was and only shows a
                    // no-data toast, although the total above is still written.
                    if (list!=null&&list.size()>0)
                        adapter.changeData(list);
                    else
                        showToast("暂无数据");

                }else{
                    // When parsing gives nothing, a body of exactly "[]" counts as an empty result
                    // and any other body is reported as a network problem.
                    if (responseInfo.result.equals("[]"))
                        showToast("暂无数据");
                    else
                        showToast("请保证网络通畅");
                }
            }

            // Hides the progress bar that initView made visible.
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
     * item, including home.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home)
            finish();
        return super.onOptionsItemSelected(item);
    }


    /**
     * Row adapter for the cost list. The base class holds datas, and this subclass names the row
     * layout, builds a holder from each row view and binds one data entry per position.
     */
    static class SaleAdapter extends BaseListAdapter<SaleAdapter.ViewHolder> {

        public SaleAdapter(Context context, List datas) {
            super(context, datas);
        }

        /**
         * SDApp.color supplies the alternating row backgrounds and needs at least two entries,
         * because onBindViewHolder indexes it by position % 2.
         */
        int[] color= SDApp.color;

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
            // Rows alternate backgrounds: position 0 uses color[0], position 1 uses color[1], and
            // position 2 uses color[0] again.
            holder.child.setBackgroundColor(color[position%2]);
            // The cast assumes every element is a CXBean.DataEntity, as getData passes them
            // through changeData. An element of any other type throws ClassCastException.
            CXBean.DataEntity pro= (CXBean.DataEntity) datas.get(position);
            holder.name.setText( pro.getGoods_name());
            // Quantity and price are strings and are shown exactly as received, with no
            // formatting.
            holder.num.setText(pro.getSmallNum());
            holder.money.setText(pro.getJiage());
        }

        static class ViewHolder extends BaseListAdapter.ViewHolder {
            @InjectView(R.id.name)
            TextView name;
            @InjectView(R.id.num)
            TextView num;
            @InjectView(R.id.money)
            TextView money;
            @InjectView(R.id.child)
            LinearLayout child;

            public ViewHolder(View view) {
                super(view);
            }
        }
    }



    static  class Pro
    {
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

        String name,num,money;
    }

    /**
     * Holds the parsed reply. allprice is the total written into the header, and data holds the
     * rows for the list.
     */
    static class CXBean {

        private double allprice;

        private List<DataEntity> data;

        public void setAllprice(double allprice) {
            this.allprice = allprice;
        }

        public void setData(List<DataEntity> data) {
            this.data = data;
        }

        public double getAllprice() {
            return allprice;
        }

        public List<DataEntity> getData() {
            return data;
        }

        /**
         * One cost row. The adapter shows only goods_name, smallNum and jiage from each entry.
         */
        public static class DataEntity {
            private String goods_id;
            private String goods_name;
            private String goods_spec;
            private String jiage;
            private String smallNum;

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
