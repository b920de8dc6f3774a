/*
 * Lists the orders for one staff id and date received from the list screen, and opens the order
 * detail screen when a row is tapped. initView reads the id, name and time extras, titles the
 * screen with the name and calls initList. initList attaches the adapter and click handler and
 * sends one request through NetApi.getBossTodayQingDetaillist. The reply is parsed into
 * QingDetailList, and its rows go to DataAdapter, which shows the order code, amounts, time and a
 * status label for each row. Touches outside a focused EditText hide the soft keyboard.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.SDApp;
import cn.quatetix.shangdan2.base.BaseActivity;
import cn.quatetix.shangdan2.base.BaseListAdapter;
import cn.quatetix.shangdan2.http.ResponseInfo;
import cn.quatetix.shangdan2.http.callback.RequestCallBack;
import cn.quatetix.shangdan2.http.exception.HttpException;
import cn.quatetix.shangdan2.net.NetApi;
import cn.quatetix.shangdan2.util.AppUtil;
import cn.quatetix.shangdan2.util.JsonUtil;
import cn.quatetix.shangdan2.view.sale.activity.SaleOrderDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class BossTodayQingDetailActivity extends BaseActivity {

    @InjectView(R.id.list)
    ListView mList;

    ArrayList<ListEntity> datas;
    DataAdapter adapter;

    /**
     * Staff id and date from the intent extras; both are sent with the detail request.
     */
    String staffId;
    String time;

    @Override
    protected int getLayoutResId() {
        return R.layout.boss_activity_today_qing_detail_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        mProgressBar.setVisibility(View.VISIBLE);

        // The list screen puts these extras under the keys id, time and name; an absent extra
        // reads as null.
        staffId = getIntent().getStringExtra("id");
        time = getIntent().getStringExtra("time");

        initActionBar("" + getIntent().getStringExtra("name"));

        initList();
    }

    /**
     * The adapter is attached before the request, so the reply always has an adapter to fill.
     */
    protected void initList() {
        datas = new ArrayList<>();
        adapter = new DataAdapter(context, datas);
        mList.setAdapter(adapter);

        mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped row's order_code is passed to SaleOrderDetailActivity under the key
                // orderId.
                ListEntity sheqianList = datas.get(position);
                Intent intent = new Intent(context, SaleOrderDetailActivity.class);
                intent.putExtra("orderId", sheqianList.order_code);
                startActivity(intent);
            }
        });

        getSheqianList();
    }

    private void getSheqianList() {

        // Sends the stored time and staffId; the reply is parsed into QingDetailList.
        NetApi.getBossTodayQingDetaillist(context, time, staffId, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                QingDetailList items = JsonUtil.fromJson(responseInfo.result, QingDetailList.class);
                if (items != null) {
                    // Only code 200 counts as success; other codes show the server's msg.
                    if (items.getCode() == 200) {
                        if (items.getList() != null && items.getList().size() > 0) {
                            adapter.changeData(items.getList());
                        } else {
                            // An empty or missing list only shows a toast and leaves the adapter's
                            // rows unchanged.
                            showToast("暂无数据");
                        }
                    } else {
                        showToast(items.getMsg());
                    }
                }
            }

            @Override
            public void onFinish() {
                // The progress bar shown in initView is hidden only here.
                mProgressBar.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(HttpException error) {
                // A failed request shows the error text and leaves the list as it was.
                showToast(error.errorMsg);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills mList after super.onCreate through BossTodayQingDetailActivity$$ViewInjector.
        ButterKnife.inject(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Home closes the screen. The base class result is still returned for every item, home
        // included.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On ACTION_DOWN, a focused EditText touched outside its bounds loses focus and hides the
        // soft keyboard before normal dispatch. Other events go straight to the window and then to
        // onTouchEvent.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // 获得当前得到焦点的View，一般情况下就是EditText（特殊情况就是轨迹求或者实体案件会移动焦点）
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                assert v != null;
                v.clearFocus();
                AppUtil.hideSoftInput(v);
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * True only for an EditText whose window rectangle does not contain the touch point, using
     * strict inequalities; null or other views give false.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        boolean flag = false;
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0];
            int top = l[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                flag = false;
            } else {
                flag = true;
            }
        }
        return flag;
    }

    static class DataAdapter extends BaseListAdapter<DataAdapter.ViewHolder> {
        /**
         * Row colours from SDApp; position % 2 needs at least two entries.
         */
        int[] color = SDApp.color;

        public DataAdapter(Context context, List datas) {
            super(context, datas);
        }

        @Override
        public int getConvertViewLayoutResourceId() {
            return R.layout.boss_item_today_qing_detail_list;
        }

        @Override
        public DataAdapter.ViewHolder onCreatViewHolder(View view) {
            return new DataAdapter.ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(DataAdapter.ViewHolder holder, View convertview, int position) {
            // Rows must be ListEntity objects for this cast to succeed.
            ListEntity item = (ListEntity) datas.get(position);
            // Even positions use color[0] and odd ones color[1].
            holder.child.setBackgroundColor(color[position % 2]);
            holder.code.setText(item.getOrder_code());
            holder.total.setText(item.getOrder_total_money());
            // The real column shows the price field, not a total.
            holder.real.setText(item.getPrice());
            holder.time.setText(item.getCreate_time());
            String stu = "";
            // order_status must parse as a decimal integer. 1 and 2 share one label, 3 and 4 each
            // have their own, and any other number leaves the status text empty.
            switch (Integer.parseInt(item.getOrder_status())) {
                case 1:
                    stu = "未结清";
                    break;
                case 2:
                    stu = "未结清";
                    break;
                case 3:
                    stu = "已结清";
                    break;
                case 4:
                    stu = "已撤销";
                    break;
            }
            holder.status.setText(stu);
        }

        static class ViewHolder extends BaseListAdapter.ViewHolder {
            @InjectView(R.id.code)
            TextView code;
            @InjectView(R.id.total)
            TextView total;
            @InjectView(R.id.real)
            TextView real;
            @InjectView(R.id.time)
            TextView time;
            @InjectView(R.id.status)
            TextView status;
            @InjectView(R.id.child)
            LinearLayout child;


            public ViewHolder(View view) {
                super(view);
            }
        }
    }

    /**
     * One order row; the field names match the JSON keys order_code, order_total_money, price,
     * order_status and create_time.
     */
    public static class ListEntity {
        /**
         * order_code :
         * order_total_money :
         * price :
         * order_status :
         * create_time :
         */

        private String order_code;
        private String order_total_money;
        private String price;
        private String order_status;
        private String create_time;

        public String getOrder_code() {
            return order_code;
        }

        public void setOrder_code(String order_code) {
            this.order_code = order_code;
        }

        public String getOrder_total_money() {
            return order_total_money;
        }

        public void setOrder_total_money(String order_total_money) {
            this.order_total_money = order_total_money;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getOrder_status() {
            return order_status;
        }

        public void setOrder_status(String order_status) {
            this.order_status = order_status;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }
    }

    /**
     * Reply wrapper: code 200 marks success, msg is shown for other codes, and list holds the
     * order rows.
     */
    static class QingDetailList {

        /**
         * msg :
         * code : 200
         * list : [{"order_code":"","order_total_money":"","price":"","order_status":"","create_time":""}]
         */

        private String msg;
        private int code;
        /**
         * order_code :
         * order_total_money :
         * price :
         * order_status :
         * create_time :
         */

        private List<ListEntity> list;

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public List<ListEntity> getList() {
            return list;
        }

        public void setList(List<ListEntity> list) {
            this.list = list;
        }
    }
}
