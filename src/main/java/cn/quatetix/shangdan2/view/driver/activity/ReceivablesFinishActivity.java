/*
 * Shows the result of a submitted payment and lets the driver print a receipt or go back to the
 * driver home screen. onCreate reads the order, driver amount, payment type and warehouse extras
 * set by ReceivablesActivity, then binds views and fills the order code, customer name and server
 * message. Printing needs the order status to be 1, and the hardware back key is swallowed, so
 * tv_back is the only way out.
 */
package cn.quatetix.shangdan2.view.driver.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.print.PrinterReceivablesActivity;
import cn.quatetix.shangdan2.view.driver.bean.NDInfoBean;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ReceivablesFinishActivity extends Activity {

    public static final String GO_TO_DATA = "go_to_data";
    public static final String DRIVER_MONEY = "driver_money";
    public static final String PLAY_TYPE = "play_type";
    public static final String DEPOT_ID = "depot_id";
    /**
     * Extras keys. They must match what ReceivablesActivity puts in the Intent.
     */
    private static final String TAG = "ReceivablesFinishActivity";
    @InjectView(R.id.tv_status)
    TextView tvStatus;

    private NDInfoBean goToData;
    @InjectView(R.id.tv_code)
    TextView tvCode;
    @InjectView(R.id.tv_shop_name)
    TextView tvShopName;
    private String driverMoney = "";
    private int playType = -1;
    private String depotId = "";
    private ProgressDialog mDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receivables_finish);
        goToData = getIntent().getParcelableExtra(GO_TO_DATA);
        driverMoney = getIntent().getStringExtra(DRIVER_MONEY);
        // If the extra is absent, -1 is used.
        playType = getIntent().getIntExtra(PLAY_TYPE, -1);
        depotId = getIntent().getStringExtra(DEPOT_ID);
        // Views are bound after setContentView and before initView, which writes to them straight
        // away.
        ButterKnife.inject(this);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initView() {
        tvCode.setText(goToData.getInfo().getOrder_code());
        tvShopName.setText(goToData.getInfo().getCust_name());
        // The message comes from the server reply under the "msg" key.
        tvStatus.setText(getIntent().getStringExtra("msg"));
    }

    @OnClick(R.id.tv_pint)
    public void pintClick() {
        // Status 1 is the value the server reply stores on the order in ReceivablesActivity. Any
        // other status shows a toast instead of opening the printer screen.
        if (goToData.getStatus()==1){
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");// 设置日期格式
            String time = df.format(new Date());// new Date()为获取当前系统时间
            Intent intent = new Intent(this, PrinterReceivablesActivity.class);
            intent.putExtra("go_to_data", goToData);
            intent.putExtra("driver_money", driverMoney);
            intent.putExtra("starttime", time);
            startActivity(intent);
        }else {
            Toast.makeText(this, "提交失败无法打印！", Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.tv_back)
    public void backClick() {
        // Starts DriverMainActivity afresh and closes this screen, since the back key is blocked.
        Intent intent = new Intent(this, DriverMainActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        switch (keyCode) {
            // Returning true consumes the back key, so the user cannot return to the submitted
            // form.
            case KeyEvent.KEYCODE_BACK:
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

}
