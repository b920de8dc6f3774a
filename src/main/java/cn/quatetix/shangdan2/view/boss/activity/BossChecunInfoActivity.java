/*
 * Shows one salesman's vehicle stock grouped by brand. initView turns the company's staff rows
 * from DBHelper into TimeData choices (staff id in type, name in name), preselects the first and
 * loads its stock; selectStaff swaps the choice through a SingleChoiceDialog and reloads.
 * getCarStock fills the shared groups list and children map, which StockAdapter reads through a
 * WrapperExpandableListAdapter. Tapping a goods row opens CarportRiZhiActivity for that goods and
 * salesman.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.SDApp;
import cn.quatetix.shangdan2.base.BaseActivity;
import cn.quatetix.shangdan2.bean.Brand;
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
import cn.quatetix.shangdan2.view.sale.activity.CarportRiZhiActivity;

import com.diegocarloslima.fgelv.lib.FloatingGroupExpandableListView;
import com.diegocarloslima.fgelv.lib.WrapperExpandableListAdapter;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 车存情况: 选一个业务员, 按品牌列出他车上的商品和数量; 点商品看这件商品的车存变动日志。
 */
public class BossChecunInfoActivity extends BaseActivity {

    @InjectView(R.id.tv_staff)
    TextView tvStaff;
    @InjectView(R.id.list)
    FloatingGroupExpandableListView mList;
    @InjectView(R.id.loading)
    ProgressBar mLoading;
    @InjectView(R.id.tv_empty)
    TextView tvEmpty;

    /**
     * Salesman choices, where TimeData's type holds the staff id parsed to int. staffData is the
     * current choice and stays null until a choice exists.
     */
    ArrayList<BossRankReturnActivity.TimeData> staffDatas;
    BossRankReturnActivity.TimeData staffData;
    /**
     * Brand names in first-seen order, and each name's goods. groups supplies the group positions,
     * so every name in it must have a list in children.
     */
    final ArrayList<String> groups = new ArrayList<>();
    final HashMap<String, ArrayList<BossReturnCarOrderActivity.Pro>> children = new HashMap<>();
    StockAdapter adapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.boss_activity_checun_info;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initActionBar("车存情况");
        staffDatas = new ArrayList<>();
        ArrayList<Staff> staffs = DBHelper.getStaffByCompanyId(SDApp.getCompanyId());
        if (staffs != null) {
            for (Staff staff : staffs) {
                BossRankReturnActivity.TimeData data = new BossRankReturnActivity.TimeData();
                // Staff ids are parsed to int here and turned back into strings for the stock
                // request and the log screen.
                data.setType(Integer.parseInt(staff.getId()));
                data.setName(staff.getName());
                staffDatas.add(data);
            }
        }
        adapter = new StockAdapter();
        mList.setAdapter(new WrapperExpandableListAdapter(adapter));
        mList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Group and child positions map back through groups and children, the same lookup
                // StockAdapter uses.
                BossReturnCarOrderActivity.Pro pro = children.get(groups.get(groupPosition)).get(childPosition);
                Intent intent = new Intent(context, CarportRiZhiActivity.class);
                intent.putExtra("goods_id", pro.getId());
                intent.putExtra("staff_id", String.valueOf(staffData.getType()));
                intent.putExtra("flag", "2");
                startActivity(intent);
                return true;
            }
        });
        // The spinner starts hidden; getCarStock shows it again while its request runs.
        mLoading.setVisibility(View.GONE);
        // With no staff, no request is made, so staffData stays null and the list stays empty.
        if (staffDatas.isEmpty()) {
            tvStaff.setText("没有业务员");
        } else {
            staffData = staffDatas.get(0);
            tvStaff.setText(staffData.getName());
            getCarStock();
        }
    }

    @OnClick(R.id.ll_staff)
    public void selectStaff() {
        // Guards the dialog against an empty choice list.
        if (staffDatas.isEmpty()) {
            showToast("没有业务员");
            return;
        }
        // The current staffData is passed as the preselected entry. Each choice delivered to
        // OnChoice replaces it and reloads the stock.
        new SingleChoiceDialog(context, "请选择业务员", staffDatas, staffData, new SingleChoiceDialog.OnChoiceListener() {
            @Override
            public void OnChoice(SingleData data) {
                staffData = (BossRankReturnActivity.TimeData) data;
                tvStaff.setText(staffData.getName());
                getCarStock();
            }
        }).show();
    }

    private void getCarStock() {
        mLoading.setVisibility(View.VISIBLE);
        NetApi.getCurStock(context, SDApp.getCompanyId(), String.valueOf(staffData.getType()), new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // The body is parsed twice: first as BaseResp to read the error code, then as
                // ProResp for the goods list, but only when the code is -1.
                BaseResp baseResp = JsonUtil.fromJson(responseInfo.result, BaseResp.class);
                // Old data is cleared before either branch, so an error reply also leaves an empty
                // list with the empty text shown.
                groups.clear();
                children.clear();
                if (baseResp.getError() == -1) {
                    BossReturnCarOrderActivity.ProResp resp = JsonUtil.fromJson(responseInfo.result, BossReturnCarOrderActivity.ProResp.class);
                    if (resp.getPros() != null) {
                        for (BossReturnCarOrderActivity.Pro pro : resp.getPros()) {
                            // Each goods row is grouped under the local brand name for its brand
                            // id, and ids with no brand row fall under "其他". For example, rows
                            // with brands A, B, A give groups [A, B], with A holding two goods.
                            Brand brand = DBHelper.getBrandById(pro.getBrandId());
                            String name = brand == null ? "其他" : brand.getName();
                            if (!children.containsKey(name)) {
                                groups.add(name);
                                children.put(name, new ArrayList<BossReturnCarOrderActivity.Pro>());
                            }
                            children.get(name).add(pro);
                        }
                    }
                } else {
                    showToast(baseResp.getMsg());
                }
                // Every group is expanded after the refresh, so all goods show without tapping a
                // brand header.
                adapter.notifyDataSetChanged();
                for (int i = 0; i < groups.size(); i++) {
                    mList.expandGroup(i);
                }
                tvEmpty.setVisibility(groups.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFinish() {
                mLoading.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(HttpException error) {
                // A failed request empties the list rather than keeping the previous salesman's
                // goods under the new name.
                groups.clear();
                children.clear();
                adapter.notifyDataSetChanged();
                tvEmpty.setVisibility(View.VISIBLE);
                showToast(error.errorMsg);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Reads groups and children directly, so it must be notified after every change to them, as
     * getCarStock does.
     */
    class StockAdapter extends BaseExpandableListAdapter {

        @Override
        public int getGroupCount() {
            return groups.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            return children.get(groups.get(groupPosition)).size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return groups.get(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return children.get(groups.get(groupPosition)).get(childPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        /**
         * Ids are just positions, so they are not stable across reloads.
         */
        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_product_group, null);
            }
            ((TextView) convertView.findViewById(R.id.brandName)).setText(groups.get(groupPosition));
            return convertView;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_stock_cur, null);
            }
            BossReturnCarOrderActivity.Pro pro = children.get(groups.get(groupPosition)).get(childPosition);
            // Rows alternate between the two entries of SDApp.color by child position. The
            // checkbox in item_stock_cur is hidden because this list only shows stock.
            convertView.findViewById(R.id.child).setBackgroundColor(SDApp.color[childPosition % 2]);
            convertView.findViewById(R.id.cb).setVisibility(View.GONE);
            ((TextView) convertView.findViewById(R.id.name)).setText(pro.getName());
            ((TextView) convertView.findViewById(R.id.num)).setText(pro.getNum());
            return convertView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // Children must be selectable for the OnChildClickListener set in initView to receive
            // taps.
            return true;
        }
    }
}
