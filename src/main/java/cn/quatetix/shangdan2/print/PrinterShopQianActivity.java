package cn.quatetix.shangdan2.print;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.RelativeLayout;
import android.widget.TextView;

import btmanager.Pos;

import butterknife.InjectView;
import butterknife.OnClick;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.SDApp;
import cn.quatetix.shangdan2.base.BaseActivity;
import cn.quatetix.shangdan2.http.ResponseInfo;
import cn.quatetix.shangdan2.http.callback.RequestCallBack;
import cn.quatetix.shangdan2.http.exception.HttpException;
import cn.quatetix.shangdan2.net.NetApi;
import cn.quatetix.shangdan2.util.JsonUtil;
import cn.quatetix.shangdan2.util.PreferenceHelper;
import cn.quatetix.shangdan2.util.StringUtils;
import cn.quatetix.shangdan2.view.sale.activity.ShopSheqianActivity;

import com.google.gson.reflect.TypeToken;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class PrinterShopQianActivity extends BaseActivity {

    @InjectView(R.id.printBtn)
    RelativeLayout mPrintBtn;
    @InjectView(R.id.previewBtn)
    RelativeLayout mPreviewBtn;
    @InjectView(R.id.connectBtn)
    RelativeLayout mConnectBtn;
    @InjectView(R.id.disconnectBtn)
    RelativeLayout mDisconnectBtn;
    @InjectView(R.id.connectState)
    TextView stateView;

    IntentFilter intentFilter;
    public static final int REQUEST_CODE_CONNECT = 1;

    String printerName;
    String printerMac;

    final int nWidthTimes = 0;
    final int nHeightTimes = 0;
    int wht = 372;
    int wht_unit = 100;
    int wht_price = 55 * 4;

    ArrayList<ShopSheqianActivity.Sheqian> temps;
    String shopid;
    String shopname;
    private boolean isShow;
    DecimalFormat df;
    PrinterAllOrderActivity.Bean bean;
    int printerType = 0;
    String printSplit1 = "————————————————";
    String printSplit2 = "================================";

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_printer;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        df = new DecimalFormat("###0.00");
        initActionBar("");
        shopid = getIntent().getStringExtra("shopid");
        shopname = getIntent().getStringExtra("shopname");
        isShow = getIntent().getBooleanExtra("isshow", false);
        getSheqianList();
        getCompanyInfo();
        stateView.setText("没有连接设备");

        mPrintBtn.setEnabled(false);
        mDisconnectBtn.setEnabled(false);
        intentFilter = new IntentFilter();
        intentFilter.addAction("ACTION_DISCONNECTED");
        intentFilter.addAction("ACTION_CONNECTED");
        intentFilter.addAction("ACTION_STARTCONNECTING");
        registerReceiver(receiver, intentFilter);
        Pos.APP_Init(this);
        Pos.POS_isDebug(true);
        printerName = PreferenceHelper.getString(context, "shangdan.pre",
                "printer_name");
        printerMac = PreferenceHelper.getString(context, "shangdan.pre",
                "printer_mac");
        printerType = PreferenceHelper.getInt(context, "shangdan.pre",
                "sd_printer_type");
        if (printerType == 1) {
            wht = 74 * 3;
            wht_unit = 50;
            wht_price = 140;
            printSplit1 = "——————————————————";
            printSplit2 = "====================================";
        }
        if (Pos.POS_isConnected()) {
            stateView.setText("" + printerName);
            mPrintBtn.setEnabled(true);
            mDisconnectBtn.setEnabled(true);
        } else if (!TextUtils.isEmpty(printerName)
                && !TextUtils.isEmpty(printerMac)) {
        }
    }

    private void getSheqianList() {
        NetApi.getShopSheqianList(context, shopid,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        temps = new ArrayList<ShopSheqianActivity.Sheqian>();
                        temps = JsonUtil
                                .fromJson(
                                        responseInfo.result,
                                        new TypeToken<ArrayList<ShopSheqianActivity.Sheqian>>() {
                                        });
                        if (!isShow) {
                            ArrayList<ShopSheqianActivity.Sheqian> lt = new ArrayList<ShopSheqianActivity.Sheqian>();
                            for (ShopSheqianActivity.Sheqian sq : temps) {
                                if (sq.getOrderType().equals("5")) {
                                    if (sq.getStatus().equals("3")) {
                                        lt.add(sq);
                                    }
                                } else {
                                    lt.add(sq);
                                }
                            }
                            temps.clear();
                            temps = lt;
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

    private void getCompanyInfo() {
        NetApi.getCompanyInfo(context, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                bean = JsonUtil.fromJson(responseInfo.result,
                        PrinterAllOrderActivity.Bean.class);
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

    private void printAllQianOrder() {
        Pos.POS_S_Align(1);
        String orgname;
        if (bean != null) {
            orgname = bean.getOrgName();
            SDApp.getUser_2().setCompanyName(orgname);
        } else {
            orgname = SDApp.getUser_2().getCompanyName();
        }
        Pos.POS_S_TextOut(orgname, 0, 0, 0, printerType, 8);
        Pos.POS_FeedLine();
        if (printerType == 1) {
            Pos.POS_Write(new byte[]{});
        } else {
            Pos.POS_FeedLine();
        }
        Pos.POS_Reset();
        Pos.POS_S_Align(0);
        Pos.POS_S_TextOut("" + shopname, 0, 0, 0, printerType, 0);

        if (printerType == 1) {
            Pos.POS_Write(new byte[]{});
        } else {
            Pos.POS_FeedLine();
        }
        Pos.POS_FeedLine();

        if (printerType == 1) {
            Pos.POS_Write(new byte[]{});
            Pos.POS_S_TextOut("欠款时间             欠款金额", 0, 0, 0,
                    printerType, 0);
        } else {
            Pos.POS_S_TextOut("欠款时间         欠款金额", 0, 0, 0,
                    printerType, 0);
        }
        Pos.POS_FeedLine();
        Pos.POS_S_TextOut(printSplit2, 0, 0, 0, printerType, 0);
        Pos.POS_FeedLine();

        double total = 0.0;
        for (int i = 0; i < temps.size(); i++) {
            ShopSheqianActivity.Sheqian temp = temps.get(i);
            String tempTime = temp.getTime();
            String tempMoney = temp.getMoney();
            Pos.POS_S_TextOut(
                    tempTime.substring(0, 10) + "         " + tempMoney, 0, 0,
                    0, printerType, 0);
            Pos.POS_FeedLine();
            total += Double.parseDouble(tempMoney);
        }

        Pos.POS_S_TextOut(printSplit1, 0, 0, 0, printerType, 0);
        Pos.POS_FeedLine();
        Pos.POS_S_TextOut("" + df.format(total), 0, 0, 0, printerType, 0);
        Pos.POS_FeedLine();

        String companytel = bean != null ? bean.getTelephone() : "";
        String tel = bean != null ? bean.getTel() : "";
        String te = "";
        if (!TextUtils.isEmpty(tel)) {
            te = "(" + tel + ")";
        }
        Pos.POS_S_TextOut("" + SDApp.getUser_2().getName() + te, 0, 0, 0,
                printerType, 0);
        Pos.POS_FeedLine();

        Pos.POS_S_TextOut("", 0, 0, 0, printerType, 0);
        if (printerType == 1) {
            Pos.POS_Write(new byte[]{});
        } else {
            Pos.POS_FeedLine();
        }
        Pos.POS_FeedLine();

        if (printerType == 1) {
            Pos.POS_Write(new byte[]{});
        }

        Pos.POS_S_TextOut(printSplit2, 0, 0, 0, printerType, 0);
        Pos.POS_FeedLine();
        Pos.POS_S_Align(1);
        Pos.POS_S_TextOut("(此小票是唯一凭证,请妥善保管)", 0, 0, 0, printerType, 0);
        Pos.POS_FeedLine();

        Pos.POS_S_TextOut("" + companytel, 0, 0, 0, printerType, 0);
        Pos.POS_FeedLine();
        Pos.POS_FeedLine();
        Pos.POS_FeedLine();
    }

    private void printAllQianOrderSunmi() {
        Pos.POS_S_Align(1);
        String orgname;
        if (bean != null) {
            orgname = bean.getOrgName();
            SDApp.getUser_2().setCompanyName(orgname);
        } else {
            orgname = SDApp.getUser_2().getCompanyName();
        }

        Pos.POS_Write(new byte[]{});

        Pos.POS_Write(StringUtils.getByteArray(orgname));

        Pos.POS_FeedLine();
        if (printerType == 1) {
            Pos.POS_Write(new byte[]{});
        } else {
            Pos.POS_FeedLine();
        }
        Pos.POS_Reset();
        Pos.POS_S_Align(0);
        Pos.POS_Write(StringUtils.getByteArray("" + shopname));

        if (printerType == 1) {
            Pos.POS_Write(new byte[]{});
        } else {
            Pos.POS_FeedLine();
        }
        Pos.POS_FeedLine();
        Pos.POS_Write(StringUtils.getByteArray("欠款时间         欠款金额"));
        Pos.POS_FeedLine();
        Pos.POS_Write(StringUtils.getByteArray(printSplit2));
        Pos.POS_FeedLine();

        double total = 0.0;
        for (int i = 0; i < temps.size(); i++) {
            ShopSheqianActivity.Sheqian temp = temps.get(i);
            String tempTime = temp.getTime();
            String tempMoney = temp.getMoney();
            Pos.POS_Write(StringUtils.getByteArray(tempTime.substring(0, 10)
                    + "         " + tempMoney));
            Pos.POS_FeedLine();
            total += Double.parseDouble(tempMoney);
        }

        Pos.POS_Write(StringUtils.getByteArray(printSplit1));
        Pos.POS_FeedLine();
        Pos.POS_Write(StringUtils.getByteArray("" + df.format(total)));
        Pos.POS_FeedLine();

        String companytel = bean != null ? bean.getTelephone() : "";
        String tel = bean != null ? bean.getTel() : "";
        String te = "";
        if (!TextUtils.isEmpty(tel)) {
            te = "(" + tel + ")";
        }
        Pos.POS_Write(StringUtils
                .getByteArray("" + SDApp.getUser_2().getName() + te));
        Pos.POS_FeedLine();

        Pos.POS_Write(StringUtils.getByteArray(""));
        if (printerType == 1) {
            Pos.POS_Write(new byte[]{});
        } else {
            Pos.POS_FeedLine();
        }
        Pos.POS_FeedLine();

        if (printerType == 1) {
            Pos.POS_Write(new byte[]{});
        }

        Pos.POS_Write(StringUtils.getByteArray(printSplit2));
        Pos.POS_FeedLine();
        Pos.POS_S_Align(1);
        Pos.POS_Write(StringUtils.getByteArray("(此小票是唯一凭证,请妥善保管)"));
        Pos.POS_FeedLine();
        Pos.POS_Write(StringUtils.getByteArray("" + companytel));
        Pos.POS_FeedLine();
        Pos.POS_FeedLine();
        Pos.POS_FeedLine();
    }

    @OnClick(R.id.printBtn)
    public void clickPrint() {
        if (Pos.POS_isConnected()) {
            if (temps != null) {
                String brand = Build.BRAND;
                if (brand != null && brand.equals("SUNMI")) {//商米
                    printAllQianOrderSunmi();
                } else {
                    printAllQianOrder();
                }
            } else {
                showToast("加载订单数据中请稍后...");
            }
        } else if (!TextUtils.isEmpty(printerName)
                && !TextUtils.isEmpty(printerMac)) {
            Pos.POS_Open(printerMac);
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    @OnClick(R.id.connectBtn)
    public void clickConnect() {
        startActivityForResult(new Intent(context, PrinterDeviceActivity.class),
                REQUEST_CODE_CONNECT);
    }

    @OnClick(R.id.disconnectBtn)
    public void clickDisconnect() {
        if (Pos.POS_isConnected()) {
            Pos.POS_Close();
            mPrintBtn.setEnabled(false);
            mDisconnectBtn.setEnabled(false);
            stateView.setText("没有连接设备");
        }
    }

    @OnClick(R.id.previewBtn)
    public void mPreviewBtn() {
    }

    BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            BluetoothDevice device = intent
                    .getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            if (action.equals("ACTION_CONNECTED")) {
                if (device != null) {
                    stateView.setText("" + printerName);
                    mPrintBtn.setEnabled(true);
                    mDisconnectBtn.setEnabled(true);
                    //save name and mac address
                    PreferenceHelper.put(context, "shangdan.pre", "printer_name", printerName);
                    PreferenceHelper.put(context, "shangdan.pre", "printer_mac", printerMac);
                }
            } else if (action.equals("ACTION_DISCONNECTED")) {
                if (device != null) {
                    stateView.setText("没有连接设备");
                }
            } else if (action.equals("ACTION_STARTCONNECTING")) {
                if (device != null) {
                    stateView.setText("正在连接设备 " + device.getName());
                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode,
                                    Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_CONNECT:
                    printerName = data.getStringExtra("name");
                    printerMac = data.getStringExtra("mac");
                    stateView.setText("正在连接设备 " + printerName);
                    Pos.POS_Open(printerMac);
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

}
