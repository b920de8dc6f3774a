/*
 * Collects a salesperson and a warehouse and then forwards both, as ids and names, to
 * BossCarOrderActivity. The staff list comes from DBHelper.getStaffs() in onResume and is copied
 * into mSaleData. That list backs a single-choice AlertDialog, which is built once and reopened
 * from the name row. The warehouse list is read again from DBHelper on every tap and shown in a
 * BossStoreChoiceDialog. The four selection strings start as "" and stay "" until a choice is
 * made, which is what the next-button checks test.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.SDApp;
import cn.quatetix.shangdan2.base.BaseActivity;
import cn.quatetix.shangdan2.bean.Store;
import cn.quatetix.shangdan2.bean.boss.Staff;
import cn.quatetix.shangdan2.db.DBHelper;
import cn.quatetix.shangdan2.view.dialog.BossStoreChoiceDialog;
import cn.quatetix.shangdan2.view.driver.adapter.NDSelectDialogAdapter;
import cn.quatetix.shangdan2.view.driver.bean.DriverInfoBean;

import java.util.ArrayList;
import java.util.List;

public class BossCarStorkAcitivty extends BaseActivity {

    @InjectView(R.id.tv_name)
    TextView tvName;
    @InjectView(R.id.tv_warehouse)
    TextView tvWarehouse;
    /**
     * This stays null until onResume finds staff data. While it is null, tapping the name row does
     * nothing.
     */
    private AlertDialog dialogS;
    /**
     * The same list object is handed to the dialog adapter through setData. Entries carry the
     * select flag that the OK button reads.
     */
    private List<DriverInfoBean.StaffListBean> mSaleData = new ArrayList<>();
    /**
     * An empty string means "not chosen yet" for all four fields. onclickBtnNext refuses to
     * continue while any of them is empty.
     */
    private String warehouseId="";
    private String warehouseName="";
    private String saleeName ="";
    private String saleeId ="";
    @Override
    protected void onResume() {
        super.onResume();
        //刷新
        List<Staff> staffs = DBHelper.getStaffs();
        // The dialog is built only once per activity instance. If getStaffs() returns null, the
        // build is retried on the next resume, but once dialogS exists later resumes no longer
        // refresh the staff list.
        if (dialogS == null&&staffs != null) {
            mSaleData.clear();
            for (Staff item :staffs) {
                mSaleData.add(new DriverInfoBean.StaffListBean(item.getId(),item.getName(),item.getTel()));
            }
            initDialogS();
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_boss_car_stork_acitivty;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initActionBar("选择");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.ll_name)
    public void onclickLlName() {
        if (dialogS != null) {
            dialogS.show();
        }
    }

    @OnClick(R.id.ll_warehouse)
    public void onclickLlWarehouse() {
        // The stores are reloaded for the current SDApp company on every tap, so each opening
        // reflects the database at that moment.
        ArrayList<Store> stores = DBHelper.getStoreByCompanyId(SDApp.getCompanyId());
        BossStoreChoiceDialog dialog = new BossStoreChoiceDialog(context, stores, "", new BossStoreChoiceDialog.OnChoiceStoreListener() {
            @Override
            public void OnChoiceStore(Store store) {
                warehouseId = store.getId();
                warehouseName = store.getName();
                tvWarehouse.setText(warehouseName);
            }
        }) {
            // The empty override means cancelling leaves any earlier warehouse choice and its
            // label untouched.
            @Override
            public void cancelClick() {
            }
        };
        dialog.show();
    }

    @OnClick(R.id.btn_next)
    public void onclickBtnNext() {
        // The salesperson is checked before the warehouse, so when both are missing only the
        // salesperson toast is shown.
        if(saleeId.isEmpty()||saleeName.isEmpty()){
            showToast("业务员不能为空！");
            return;
        }
        if(warehouseId.isEmpty()||warehouseName.isEmpty()){
            showToast("仓库不能为空！");
            return;
        }
        // The extra keys sale_id, sale_name, warehouse_id and warehouse_name are what the
        // receiving activity must read.
        Intent intent=new Intent(this,BossCarOrderActivity.class);
        intent.putExtra("sale_id",saleeId);
        intent.putExtra("sale_name",saleeName);
        intent.putExtra("warehouse_id",warehouseId);
        intent.putExtra("warehouse_name",warehouseName);
        startActivity(intent);
    }

    /**
     * Builds the staff picker from a custom layout. Taps only move a select flag among the adapter
     * rows. The chosen name and id are copied into the activity fields only when OK is pressed, so
     * Cancel discards a tap.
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
                // Clearing every flag before setting the tapped row keeps at most one row
                // selected. For example, tapping row 2 and then row 0 leaves only row 0 marked.
                for (int i = 0; i < adapter.getData().size(); i++) {
                    adapter.getData().get(i).setSelect(false);
                }
                adapter.getData().get(position).setSelect(true);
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
                // The loop takes the first selected row. If no row is selected, saleeName and
                // saleeId keep their previous values, which is "" on first use, and tvName is set
                // to that value.
                for (int i = 0; i < adapter.getData().size(); i++) {
                    if (adapter.getData().get(i).isSelect()) {
                        saleeName = adapter.getData().get(i).getStaff_name();
                        saleeId=adapter.getData().get(i).getStaff_id();
                        break;
                    }
                }
                tvName.setText(saleeName);
                dialogS.dismiss();
            }
        });
    }
}
