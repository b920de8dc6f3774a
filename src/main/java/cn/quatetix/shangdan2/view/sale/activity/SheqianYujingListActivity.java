/*
 * Lists alert entries fetched from the server and lets the user open the matching shop. getList
 * stores the full server list in datalist. getSheQianData then gives ApplyAdapter either that list
 * or a filtered copy, depending on isShow, which the choice dialog flips. Tapping a row looks up
 * the shop by customer id in the local database and opens ShopDetailActivity only if the shop is
 * found. The static isref flag makes onResume fetch the list once more.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.InjectView;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.SDApp;
import cn.quatetix.shangdan2.base.BaseActivity;
import cn.quatetix.shangdan2.base.BaseListAdapter;
import cn.quatetix.shangdan2.bean.Shop;
import cn.quatetix.shangdan2.db.DBHelper;
import cn.quatetix.shangdan2.http.ResponseInfo;
import cn.quatetix.shangdan2.http.callback.RequestCallBack;
import cn.quatetix.shangdan2.http.exception.HttpException;
import cn.quatetix.shangdan2.net.NetApi;
import cn.quatetix.shangdan2.util.JsonUtil;

import java.util.ArrayList;
import java.util.List;

public class SheqianYujingListActivity extends BaseActivity {


    @InjectView(R.id.common_refresh_list)
    ListView list;
    private ApplyAdapter adapter;
    /**
     * Holds the full list from the last successful fetch. The adapter may show this list itself or
     * a filtered copy built from it.
     */
    private ArrayList<AlarmListEntity> datalist;
    /**
     * It is public and static, so it can be set from outside this instance. When it is true,
     * onResume refetches and then clears it.
     */
    public static boolean isref = false;
    /**
     * Starts false, so the first display is filtered. Each confirm in the choice dialog flips it.
     */
    private boolean isShow = false;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_sheqian_yujing_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initActionBar("预警列表");
        datalist = new ArrayList<AlarmListEntity>();
        // The adapter starts on datalist itself. Later setData calls may swap in a separate
        // filtered list.
        adapter = new ApplyAdapter(context, datalist);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads the entry from the adapter, which may be showing the filtered list.
                AlarmListEntity alarmListEntity = (AlarmListEntity) adapter.getItem(position);
                // Only rows whose cust_id is in the local shop table open a detail screen; any
                // other tap does nothing.
                Shop shop = DBHelper.getShopById(alarmListEntity.getCust_id());
                if (null != shop) {
                    Intent detailIntent = new Intent(context, ShopDetailActivity.class);
                    detailIntent.putExtra("shop", shop);
                    startActivity(detailIntent);
                }
            }
        });

        init();
    }

    private void init() {
        getList();
    }

    /**
     * On success value 1 with a non-null list, datalist is replaced and the filter reapplied. Any
     * other success value clears datalist and shows a toast. A null parse result or a null list
     * changes nothing, and a failure only shows a toast.
     */
    private void getList() {
        NetApi.getSheqianyujingList(context, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                YujingBean bean = JsonUtil.fromJson(responseInfo.result, YujingBean.class);
                if (bean != null) {
                    if (bean.getSuccess() == 1) {
                        // Gson builds List fields as ArrayList, which this cast depends on.
                        ArrayList<AlarmListEntity> tempList = (ArrayList<AlarmListEntity>) bean.getAlarm_list();
                        if (tempList != null) {
                            datalist.clear();
                            datalist.addAll(tempList);
                            getSheQianData();
                        }
                    } else {
                        datalist.clear();
                        adapter.notifyDataSetChanged();
                        showToast("暂无数据");
                    }
                }
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onFailure(HttpException error) {
                showToast(error.errorMsg);
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // Resetting the flag after the request starts means later resumes do not reload unless
        // isref is set again.
        if (isref) {
            getList();
            isref = false;
        }
    }


    //---------------------------------访问方法----------------------------
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.shop_sheqian_choice, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                finish();
                break;
            // Both handled items return true. Any other id is passed to the superclass.
            case R.id.action_choice:
                showChoiceDialog();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }


    /**
     * Shows a one-row dialog whose radio button mirrors isShow. A tap on the row flips isShow,
     * reapplies the filter to the current datalist without a new request, and closes the dialog.
     */
    private void showChoiceDialog() {
        View view = LayoutInflater.from(context).inflate(R.layout.item_choice, null);
        TextView name = (TextView) view.findViewById(R.id.name);
        name.setText("预单未到货");
        RadioButton rb = (RadioButton) view.findViewById(R.id.checkBtn);
        rb.setChecked(isShow);
        final AlertDialog dialog = new AlertDialog.Builder(context).setView(view).create();
        dialog.show();
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isShow = !isShow;
                getSheQianData();
                dialog.cancel();
            }
        });
    }

    /**
     * With isShow true, the adapter gets the full datalist. Otherwise a new list keeps every entry
     * whose order_type is not 5, plus type-5 entries only when yu_status is 3. For example,
     * entries 5/3, 5/1 and 2/1 leave 5/3 and 2/1.
     */
    private void getSheQianData() {
        if (isShow) {
            adapter.setData(datalist);
        } else {
            ArrayList<AlarmListEntity> lt = new ArrayList<AlarmListEntity>();
            for (AlarmListEntity sq : datalist) {
                if (sq.getOrder_type().equals("5")) {
                    if (sq.getYu_status().equals("3")) {
                        lt.add(sq);
                    }
                } else {
                    lt.add(sq);
                }
            }
            adapter.setData(lt);
        }

    }

    class ApplyAdapter extends BaseListAdapter<ApplyAdapter.ViewHolder> {
        int[] color = SDApp.color;

        public ApplyAdapter(Context context, List datas) {
            super(context, datas);
        }

        @Override
        public int getConvertViewLayoutResourceId() {
            return R.layout.item_yujing;
        }

        @Override
        public ViewHolder onCreatViewHolder(View view) {
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, View convertview, int position) {
            AlarmListEntity alarm = (AlarmListEntity) datas.get(position);
            // Offset by one, so row 0 uses color[1] and row 1 uses color[0]. SDApp.color needs at
            // least two entries.
            holder.child.setBackgroundColor(color[(position + 1) % 2]);
            holder.tvShopName.setText(alarm.getCust_name());
            holder.tvAddress.setText(alarm.getCust_address());
            // Days and amount are strings inserted as received; for example, 12 and 300 give
            // 赊欠12天、300元.
            holder.tvToast.setText("赊欠" + alarm.getQian_days() + "天、" + alarm.getOrder_qian_money() + "元");
            holder.tvTime.setText(alarm.getCreate_time());

        }

        class ViewHolder extends BaseListAdapter.ViewHolder {
            @InjectView(R.id.tv_shop_name)
            TextView tvShopName;
            @InjectView(R.id.tv_address)
            TextView tvAddress;
            @InjectView(R.id.tv_toast)
            TextView tvToast;
            @InjectView(R.id.tv_time)
            TextView tvTime;
            @InjectView(R.id.child)
            LinearLayout child;

            public ViewHolder(View view) {
                super(view);
            }
        }
    }


    //数据实体
    static class YujingBean {
        /**
         * getList treats a value of 1 as success; alarm_list carries the entries.
         */
        private int success;
        private List<AlarmListEntity> alarm_list;

        public void setSuccess(int success) {
            this.success = success;
        }

        public void setAlarm_list(List<AlarmListEntity> alarm_list) {
            this.alarm_list = alarm_list;
        }

        public int getSuccess() {
            return success;
        }

        public List<AlarmListEntity> getAlarm_list() {
            return alarm_list;
        }

    }

    /**
     * Read from snake_case JSON keys matching the field names. cust_id links the entry to a local
     * Shop, and order_type and yu_status drive the filter in getSheQianData.
     */
    public static class AlarmListEntity {

        private String order_id;
        private String cust_id;
        private String cust_name;
        private String cust_address;
        private String create_time;
        private String order_qian_money;
        private String qian_days;
        private String order_type;
        private String yu_status;

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public String getCust_id() {
            return cust_id;
        }

        public void setCust_id(String cust_id) {
            this.cust_id = cust_id;
        }

        public String getCust_name() {
            return cust_name;
        }

        public void setCust_name(String cust_name) {
            this.cust_name = cust_name;
        }

        public String getCust_address() {
            return cust_address;
        }

        public void setCust_address(String cust_address) {
            this.cust_address = cust_address;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getOrder_qian_money() {
            return order_qian_money;
        }

        public void setOrder_qian_money(String order_qian_money) {
            this.order_qian_money = order_qian_money;
        }

        public String getQian_days() {
            return qian_days;
        }

        public void setQian_days(String qian_days) {
            this.qian_days = qian_days;
        }

        public String getOrder_type() {
            return order_type;
        }

        public void setOrder_type(String order_type) {
            this.order_type = order_type;
        }

        public String getYu_status() {
            return yu_status;
        }

        public void setYu_status(String yu_status) {
            this.yu_status = yu_status;
        }
    }
}
