package cn.quatetix.shangdan2.view.driver.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;

import cn.quatetix.shangdan2.IConst;
import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.SDApp;
import cn.quatetix.shangdan2.base.BaseActivity;
import cn.quatetix.shangdan2.http.ResponseInfo;
import cn.quatetix.shangdan2.http.callback.RequestCallBack;
import cn.quatetix.shangdan2.http.exception.HttpException;
import cn.quatetix.shangdan2.net.NetApi;
import cn.quatetix.shangdan2.util.CameraUtil;
import cn.quatetix.shangdan2.util.JsonUtil;
import cn.quatetix.shangdan2.util.PreferenceHelper;
import cn.quatetix.shangdan2.util.VersionUitl;
import cn.quatetix.shangdan2.view.common.activity.EnterActivity;
import cn.quatetix.shangdan2.view.common.activity.SettingActivity;
import cn.quatetix.shangdan2.view.driver.bean.DriverInfoBean;
import cn.quatetix.shangdan2.view.driver.bean.DriverMainBean;

import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;

public class DriverMainActivity extends BaseActivity {
    private static final String TAG = "DriverMainActivity";
    private static final int REQUEST_CODE_LOGOUT = 1;
    @InjectView(R.id.tv_name)
    TextView tvName;
    @InjectView(R.id.tv_order_number)
    TextView tvOrderNumber;
    @InjectView(R.id.tv_goods_number)
    TextView tvGoodsNumber;
    @InjectView(R.id.tv_goods_out)
    TextView tvGoodsOut;


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_driver_main;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mDialog = new ProgressDialog(this);
        mDialog.setMessage("loading...");
        getDriverInfo();
        tvName.setText("当前司机：" + SDApp.getUser_2().getName());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.driver_main, menu);
        View view = LayoutInflater.from(context).inflate(R.layout.driver_main_title, null);
        TextView tvCode = (TextView) view.findViewById(R.id.tv_code);
        menu.getItem(0).setActionView(view);
        tvCode.setText(VersionUitl.getVerName(context));
        tvCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(DriverMainActivity.this, SettingActivity.class), REQUEST_CODE_LOGOUT);
            }
        });
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();

        CameraUtil.saveWebsiteDatetime(context);
        getData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_LOGOUT && resultCode == RESULT_OK) {
            finish();
        }
    }

    @OnClick(R.id.ll_order_number)
    public void orderClick() {
        if (PreferenceHelper.getBoolean(getApplicationContext(), "shangdan.pre", "drive_isorder")) {
            Intent intent = new Intent(this, NotDistributeListActivity.class);
            startActivity(intent);
        } else {
            showToast("没有派单权限!");
        }

    }

    @OnClick(R.id.ll_goods_number)
    public void goodsClick() {
        Intent intent = new Intent(this, NotDeliveryListActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.ll_goods_out)
    public void goodsOut() {
        Intent intent = new Intent(this, OrderOutActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.tv_out_login)
    public void outLogin() {
        SDApp.logOut();
        Intent intent = new Intent(this, EnterActivity.class);
        intent.putExtra("enter", IConst.INTENT_ENTER.LOGIN);
        startActivity(intent);
        finish();
    }

    public void getDriverInfo() {
        mDialog.show();
        NetApi.getDriverInfo(new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                Log.e(TAG, "onSuccess: " + result);
                DriverInfoBean data = JsonUtil.fromJson(result, DriverInfoBean.class);
                String saleList = PreferenceHelper.getString(context, "shangdan.pre", "sale_list");
                String depotList = PreferenceHelper.getString(context, "shangdan.pre", "depot_list");
                if (depotList != null && !depotList.isEmpty()) {
                    for (int i = 0; i < data.getDepot_list().size(); i++) {
                        if (data.getDepot_list().get(i).getRepertory_id().equals(depotList)) {
                            data.getDepot_list().get(i).setSelect(true);
                            break;
                        }
                    }
                }

                if (saleList != null && !saleList.isEmpty()) {
                    List<Map<String, String>> saleListData = JsonUtil.fromJson(saleList, new TypeToken<List<Map<String, String>>>() {
                    });
                    for (DriverInfoBean.StaffListBean staff : data.getStaff_list()) {
                        for (Map<String, String> select : saleListData) {
                            if (staff.getStaff_id().equals(select.get("staffId"))) {
                                staff.setSelect(true);
                            }
                        }
                    }
                }
                SDApp.setDriverInfoBean(data);
            }

            @Override
            public void onFinish() {
                mDialog.dismiss();
            }

            @Override
            public void onFailure(HttpException error) {
                showToast(error.errorMsg);
            }
        });
    }

    public void getData() {
        mDialog.show();
        NetApi.getDriverMain(new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                Log.e(TAG, "onSuccess: driver main data received");
                DriverMainBean data = JsonUtil.fromJson(result, DriverMainBean.class);
                if (data.getStatus() == 1) {
                    if (!data.getPassword().equals(SDApp.getUser_2().getPassword())) {
                        showToast("密码已修改！请重新登录");
                        SDApp.logOut();
                        Intent intent = new Intent(DriverMainActivity.this, EnterActivity.class);
                        intent.putExtra("enter", IConst.INTENT_ENTER.LOGIN);
                        startActivity(intent);
                        finish();

                    }
                    tvOrderNumber.setText("(" + data.getCount_n() + ")");
                    tvGoodsNumber.setText("(" + data.getCount_y() + ")");
                    tvGoodsOut.setText("(" + data.getCount_d() + ")");
                    PreferenceHelper.put(getApplicationContext(), "shangdan.pre", "drive_isorder", data.is_auto_place_order() == 0);
                } else {
                    Toast.makeText(DriverMainActivity.this, data.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFinish() {
                mDialog.dismiss();
            }

            @Override
            public void onFailure(HttpException error) {
                showToast(error.errorMsg);
            }
        });
    }


}
