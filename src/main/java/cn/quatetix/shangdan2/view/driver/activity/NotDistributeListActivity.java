/*
 * Lists a driver's undispatched orders for the chosen salespeople and one chosen warehouse.
 * initView wires the adapter and the pull-to-refresh listener, restores saved choices from
 * preferences and builds the two selection dialogs. Every resume, refresh or search checks both
 * choices, requests a location fix and then calls the server. The orders that come back from three
 * lists are tagged with a type, given a distance from the device, merged and sorted. Row
 * checkboxes and the select-all box are kept in step with each other, and submit passes the loaded
 * orders and the warehouse id on when the dispatch permission flag is set.
 */
package cn.quatetix.shangdan2.view.driver.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.SDApp;
import cn.quatetix.shangdan2.base.BaseActivity;
import cn.quatetix.shangdan2.comparable.DriverShopRangeCompare;
import cn.quatetix.shangdan2.http.ResponseInfo;
import cn.quatetix.shangdan2.http.callback.RequestCallBack;
import cn.quatetix.shangdan2.http.exception.HttpException;
import cn.quatetix.shangdan2.map.AMapLocationUtil;
import cn.quatetix.shangdan2.net.NetApi;
import cn.quatetix.shangdan2.util.JsonUtil;
import cn.quatetix.shangdan2.util.PreferenceHelper;
import cn.quatetix.shangdan2.view.driver.adapter.NDSelectDialogAdapter;
import cn.quatetix.shangdan2.view.driver.adapter.NDSelectDialogTwoAdapter;
import cn.quatetix.shangdan2.view.driver.adapter.NotDistributeListAdapter;
import cn.quatetix.shangdan2.view.driver.bean.DriverInfoBean;
import cn.quatetix.shangdan2.view.driver.bean.NotDistributeListBean;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 未派单列表
 */

public class NotDistributeListActivity extends BaseActivity {
    private static final String TAG = "NotDistributeListActivity";
    @InjectView(R.id.srl_content)
    SwipeRefreshLayout srlContent;
    @InjectView(R.id.cb_select_all)
    CheckBox cbSelectAll;
    @InjectView(R.id.lv_content)
    ListView lvContent;
    @InjectView(R.id.tv_sale)
    TextView tvSale;
    @InjectView(R.id.tv_warehouse)
    TextView tvWarehouse;
    @InjectView(R.id.tv_submit)
    TextView tvSubmit;
    /**
     * Warehouse chooser, built once in initView and reused each time it is shown.
     */
    private AlertDialog dialogW;
    /**
     * Merged orders from the last successful response; it is replaced only when the server reports
     * status 1.
     */
    private List<NotDistributeListBean.YudanListBean> mData = new ArrayList<>();
    private NotDistributeListAdapter mAdapter;
    //仓库列表源数据
    private List<DriverInfoBean.DepotListBean> mWarehouseData = new ArrayList<>();
    //业务员列表源数据
    private List<DriverInfoBean.StaffListBean> mSaleData = new ArrayList<>();
    /**
     * An empty warehouseId means no warehouse is chosen, and refreshData then refuses to load.
     */
    private String warehouseId = "";
    private String warehouseName = "";
    /**
     * Holds the JSON built from the selected staff ids, or an empty string when none is chosen.
     */
    private String saleeId = "";
    private AlertDialog dialogS;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_not_distribute_list;
    }


    /**
     * initData runs before the two dialog builders so the staff and warehouse lists are already
     * filled when they are handed to the dialog adapters.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        initActionBar();
        mDialog = new ProgressDialog(this);
        mDialog.setMessage("loading...");
        mAdapter = new NotDistributeListAdapter(this);
        mAdapter.setOnItemClickListener(itemClick);
        lvContent.setAdapter(mAdapter);
        srlContent.setOnRefreshListener(srlRefresh);
        initData();
        initDialogW();
        initDialogS();
    }

    /**
     * Reloads on every return to the foreground, including the first start, so the user is
     * prompted at once if a choice is still missing.
     */
    @Override
    public void onResume() {
        super.onResume();
        refreshData();
    }

    /**
     * 展示仓库列表
     */
    private void initDialogW() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_select_warehouse, null);
        dialogW = new AlertDialog.Builder(this).setView(view).create();
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        TextView tvOk = (TextView) view.findViewById(R.id.tv_ok);
        ListView lvSelect = (ListView) view.findViewById(R.id.lv_select);
        final NDSelectDialogTwoAdapter adapter = new NDSelectDialogTwoAdapter(this);

        lvSelect.setAdapter(adapter);
        // Makes the list single-choice: every row is cleared and then only the tapped row is
        // marked.
        lvSelect.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                for (int i = 0; i < adapter.getData().size(); i++) {
                    adapter.getData().get(i).setSelect(false);
                }
                adapter.getData().get(position).setSelect(true);
                adapter.notifyDataSetChanged();
            }
        });

        adapter.setData(mWarehouseData);
        tvTitle.setText("请选择仓库");
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogW.dismiss();
            }
        });
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset first so that confirming with nothing marked stores empty strings, which
                // makes the next load ask for a warehouse.
                warehouseId = "";
                warehouseName = "";
                for (int i = 0; i < adapter.getData().size(); i++) {
                    if (adapter.getData().get(i).isSelect()) {
                        warehouseId = adapter.getData().get(i).getRepertory_id();
                        warehouseName = adapter.getData().get(i).getRepertory_name();
                        break;
                    }
                }
                // Saved so that initData can restore the choice the next time the activity opens.
                PreferenceHelper.put(context, "shangdan.pre", "depot_list", warehouseId);
                PreferenceHelper.put(context, "shangdan.pre", "depot_name", warehouseName);
                dialogW.dismiss();
            }
        });
    }

    /**
     * 展示业务员列表
     */
    private void initDialogS() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_select_warehouse, null);
        dialogS = new AlertDialog.Builder(this).setView(view).create();
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        TextView tvOk = (TextView) view.findViewById(R.id.tv_ok);
        ListView lvSelect = (ListView) view.findViewById(R.id.lv_select);
        final NDSelectDialogAdapter adapter = new NDSelectDialogAdapter(this);

        lvSelect.setAdapter(adapter);
        lvSelect.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Toggles the tapped row, so any number of salespeople can be marked.
                adapter.getData().get(position).setSelect(!adapter.getData().get(position).isSelect());
                adapter.notifyDataSetChanged();
            }
        });

        adapter.setData(mSaleData);
        tvTitle.setText("请选择业务员");
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogS.dismiss();
            }
        });
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each selected staff member becomes one map holding staffId; for example, marking
                // staff "7" and "9" gives a list of two maps with those ids, which is then
                // serialized with JsonUtil.
                List<Map<String, String>> data = new ArrayList<Map<String, String>>();
                for (int i = 0; i < adapter.getData().size(); i++) {
                    if (adapter.getData().get(i).isSelect()) {
                        Map<String, String> map = new HashMap<String, String>();
                        // A selected entry with an empty id adds nothing to the list.
                        if (!adapter.getData().get(i).getStaff_id().isEmpty()) {
                            map.put("staffId", adapter.getData().get(i).getStaff_id());
                            data.add(map);
                        }
                    }
                }
                // If nothing qualifies, saleeId becomes empty and the next load prompts for a
                // salesperson.
                if (data.size() > 0) {
                    saleeId = JsonUtil.toJson(data);
                } else {
                    saleeId = "";
                }
                PreferenceHelper.put(context, "shangdan.pre", "sale_list", saleeId);
                dialogS.dismiss();
            }
        });
    }

    @OnClick(R.id.tv_submit)
    public void submitClick() {
        // The dispatch permission is read from preferences on each tap rather than cached.
        if (PreferenceHelper.getBoolean(getApplicationContext(), "shangdan.pre", "drive_isorder")) {
            ArrayList<NotDistributeListBean.YudanListBean> select = new ArrayList<>();
            // Copies every row currently in the adapter, whatever its select flag.
            select.addAll(mAdapter.getData());
            Intent intent = new Intent(this, CommoditySummaryActivity.class);
            intent.putExtra("depot_id", warehouseId);
            intent.putParcelableArrayListExtra("data_list", select);
            startActivity(intent);
        } else {
            Toast.makeText(getApplicationContext(), "没有派单权限!", Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.tv_seach)
    public void seachClick() {
        refreshData();
    }

    /**
     * Returns false at the first unselected entry; an empty list gives true.
     */
    private boolean isSelectAll(List<DriverInfoBean.StaffListBean> data) {
        for (int i = 0; i < data.size(); i++) {
            if (!data.get(i).isSelect()) {
                return false;
            }
        }
        return true;
    }

    SwipeRefreshLayout.OnRefreshListener srlRefresh = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            refreshData();
        }
    };

    /**
     * The salesperson check comes before the warehouse check. setRefreshing(false) stops the
     * spinner when a pull gesture started this call. When both checks pass, the location result is
     * handed to getData(AMapLocation).
     */
    private void refreshData() {
        if (saleeId == null || saleeId.length() <= 0) {
            showToast("请选择业务员");
            srlContent.setRefreshing(false);
        } else if (warehouseId == null || warehouseId.length() <= 0) {
            showToast("请选择仓库");
            srlContent.setRefreshing(false);
        } else {
            new AMapLocationUtil(this, new AMapLocationUtil.LocationListener() {
                @Override
                public void onReciveLocation(AMapLocation aMapLocation) {
                    getData(aMapLocation);
                }
            }).start();
        }
    }

    /**
     * 获取数据
     *
     * @param curLatLng 当前位置
     */
    public void getData(final LatLng curLatLng) {
        // The progress dialog is dismissed again in onFinish.
        mDialog.show();
        NetApi.getNoSendOrder(saleeId, warehouseId, new RequestCallBack<String>() {
            // LongLogTag is suppressed because TAG is longer than the 23 characters lint allows
            // for a log tag.
            @Override
            @SuppressLint("LongLogTag")
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                Log.e(TAG, "onSuccess: " + result);
                NotDistributeListBean data = JsonUtil.fromJson(result, NotDistributeListBean.class);
                if (data.getStatus() == 1) {
                    // Clearing happens only on status 1, so a failed status leaves the previous
                    // list on screen.
                    mData.clear();
                    if (data.getYudan_list() != null) {
                        for (NotDistributeListBean.YudanListBean listData : data.getYudan_list()) {
                            // Type codes "1", "2" and "3" mark the three source lists, and the row
                            // click later passes this code to NDInfoActivity as order_type.
                            listData.setOrder_type("1");
                            jiSuanJuLi(listData, curLatLng);
                            mData.add(listData);
                        }
                    }
                    if (data.getTuihuo_list() != null) {
                        for (NotDistributeListBean.YudanListBean listData : data.getTuihuo_list()) {
                            listData.setOrder_type("2");
                            jiSuanJuLi(listData, curLatLng);
                            mData.add(listData);
                        }
                    }
                    if (data.getTiaohuan_list() != null) {
                        for (NotDistributeListBean.YudanListBean listData : data.getTiaohuan_list()) {
                            listData.setOrder_type("3");
                            jiSuanJuLi(listData, curLatLng);
                            mData.add(listData);
                        }
                    }
                    // Sorting happens only after all three lists are merged and every distance is
                    // set.
                    Collections.sort(mData, new DriverShopRangeCompare());

                    mAdapter.setData(mData);

                    // The select-all box is cleared because the rows on screen were just replaced.
                    cbSelectAll.setChecked(false);
                } else {
                    Toast.makeText(context, data.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFinish() {
                mDialog.dismiss();
                srlContent.setRefreshing(false);
            }

            @Override
            public void onFailure(HttpException error) {
                showToast(error.errorMsg);
            }
        });
    }

    //计算距离
    private void jiSuanJuLi(NotDistributeListBean.YudanListBean listData, LatLng curLatLng) {
        // Coordinates that fail to parse land in the catch and give a distance of 0. The float
        // from calculateLineDistance is truncated toward zero, so 152.8 becomes 152.
        try {
            double dLat = Double.parseDouble(listData.getLatitude());
            double dLon = Double.parseDouble(listData.getLongitude());
            int changdu = (int) AMapUtils.calculateLineDistance(curLatLng, new LatLng(dLat, dLon));
            listData.setJuli(changdu);
        } catch (Exception e) {
            listData.setJuli(0);
        }
    }


    /**
     * A null location means the fix failed, so the spinner is stopped and no request is sent. On
     * success the position is also stored in SDApp.ll.
     */
    public void getData(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            LatLng curLatLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
            SDApp.ll = curLatLng;
            getData(curLatLng);
        } else {
            srlContent.setRefreshing(false);
            Toast.makeText(this, "定位失败，请刷新重试！", Toast.LENGTH_SHORT).show();
        }
    }

    private void initData() {
        // Restores the choices saved by the dialogs; refreshData treats both null and empty values
        // as not chosen.
        saleeId = PreferenceHelper.getString(context, "shangdan.pre", "sale_list");
        warehouseId = PreferenceHelper.getString(context, "shangdan.pre", "depot_list");
        warehouseName = PreferenceHelper.getString(context, "shangdan.pre", "depot_name");
        // The dialog source lists are filled once from the driver info held by SDApp.
        mSaleData.addAll(SDApp.getDriverInfoBean().getStaff_list());
        mWarehouseData.addAll(SDApp.getDriverInfoBean().getDepot_list());
    }

    @OnClick(R.id.cb_select_all)
    public void onSelectAllClick() {
        selectAllItem(cbSelectAll.isChecked());
    }

    @OnClick(R.id.tv_sale)
    public void onSaleClick() {
        showSelectSaleDialog();
    }

    @OnClick(R.id.tv_warehouse)
    public void onWarehouse() {
        showSelectWarehouseDialog();
    }

    /**
     * 展示选择仓库dialog
     */
    public void showSelectWarehouseDialog() {
        dialogW.show();
    }

    /**
     * 展示选择业务员dialog
     */
    public void showSelectSaleDialog() {
        dialogS.show();
    }

    /**
     * Dispatches on the id of the clicked child view: the row body opens the order details, and
     * the checkbox toggles that row's selection.
     */
    NotDistributeListAdapter.OnItemClickListener itemClick = new NotDistributeListAdapter.OnItemClickListener() {
        @Override
        public void OnClick(View view, int position) {
            Intent intent;
            switch (view.getId()) {
                case R.id.ll_content:
                    intent = new Intent(NotDistributeListActivity.this, NDInfoActivity.class);
                    intent.putExtra("shop_name", mAdapter.getData().get(position).getCust_name());
                    intent.putExtra("warehouse_name", warehouseName);
                    intent.putExtra("order_id", mAdapter.getData().get(position).getOrder_id());
                    intent.putExtra("order_type", mAdapter.getData().get(position).getOrder_type());
                    startActivity(intent);
                    break;
                case R.id.cb_item:
                    // Toggles the row first, then passes the new state to notifySelectAll so the
                    // header box can follow.
                    mAdapter.getData().get(position).setSelect(!mAdapter.getData().get(position).isSelect());
                    mAdapter.notifyDataSetChanged();
                    notifySelectAll(mAdapter.getData().get(position).isSelect());
                    break;
            }
        }

    };

    //控制全选
    private void selectAllItem(boolean checked) {
        // Every row's flag is set to match the box, followed by a single redraw.
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            mAdapter.getData().get(i).setSelect(checked);
        }
        mAdapter.notifyDataSetChanged();
    }

    //单选某项后判定全选checkbox
    private void notifySelectAll(boolean select) {
        // A newly selected row checks the box only if all rows are now selected. For example, with
        // 3 rows, 2 selected and the third just ticked, the box is checked. If any row is still
        // unselected, the method returns and leaves the box unchanged. Deselecting any row always
        // unchecks the box.
        if (select) {
            for (int i = 0; i < mAdapter.getData().size(); i++) {
                if (!mAdapter.getData().get(i).isSelect()) {
                    return;
                }
            }
            cbSelectAll.setChecked(true);
        } else {
            cbSelectAll.setChecked(false);
        }
    }

    /**
     * 初始化标题栏
     */
    private void initActionBar() {
        // 获得当前的ActionBar
        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle("未派单列表");
        // 显示ActionBar上的返回键,默认是不显示得
        actionBar.setDisplayHomeAsUpEnabled(true);
        // 设置返回键的图标
        actionBar.setHomeAsUpIndicator(R.drawable.ic_back);
        // 设置透明图标
        actionBar.setIcon(new ColorDrawable());
        // 去掉阴影
        actionBar.setElevation(0);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            // The back arrow closes this screen.
            case android.R.id.home:
                finish();
                break;
            default:
                break;

        }
        // The item is still passed to the superclass after this screen handles it.
        return super.onOptionsItemSelected(item);
    }
}
