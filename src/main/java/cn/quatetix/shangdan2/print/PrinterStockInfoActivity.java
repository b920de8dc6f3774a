package cn.quatetix.shangdan2.print;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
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
import cn.quatetix.shangdan2.net.BaseResp;
import cn.quatetix.shangdan2.net.NetApi;
import cn.quatetix.shangdan2.util.JsonUtil;
import cn.quatetix.shangdan2.util.PreferenceHelper;
import cn.quatetix.shangdan2.util.StringUtils;
import cn.quatetix.shangdan2.util.TimeUtils;

import java.util.List;

public class PrinterStockInfoActivity extends BaseActivity {

    final int nWidthTimes = 0;
    final int nHeightTimes = 0;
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
    String printerName;
    String printerMac;
    proInfo proInfo;
    Bean bean;
    Bitmap bitmap;
    int wht_unit = 120;
    IntentFilter intentFilter;
    int printerType = 0;
    String printSplit1 = "————————————————";
    String printSplit2 = "================================";
    private String stockId;
    private String stockName;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_printer;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initActionBar("");
        getCompanyInfo();
        Intent intent1 = getIntent();
        if (intent1.hasExtra("stock_id")) {
            stockId = intent1.getStringExtra("stock_id");
            stockName = intent1.getStringExtra("stock_name");
            getInfo(stockId);
        } else {
            getInfo();
        }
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

        printerName = PreferenceHelper.getString(context, "shangdan.pre", "printer_name");
        printerMac = PreferenceHelper.getString(context, "shangdan.pre", "printer_mac");
        printerType = PreferenceHelper.getInt(context, "shangdan.pre", "sd_printer_type");
        if (printerType == 1) {
            wht_unit = 50;
            printSplit1 = "——————————————————";
            printSplit2 = "====================================";
        }
        if (Pos.POS_isConnected()) {
            stateView.setText("" + printerName);
            mPrintBtn.setEnabled(true);
            mDisconnectBtn.setEnabled(true);
        } else {
            if (!TextUtils.isEmpty(printerName) && !TextUtils.isEmpty(printerMac)) {
            }
        }
    }

    @Override
    public void finish() {
        super.finish();
        if (bitmap != null) {
            bitmap.recycle();
        }
    }

    private void getInfo() {
        NetApi.getPrinteStockInfo(context, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                proInfo = JsonUtil.fromJson(responseInfo.result, proInfo.class);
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

    private void getInfo(String order_id) {
        NetApi.getPrinteStockInfo(context, order_id, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                proInfo = JsonUtil.fromJson(responseInfo.result, proInfo.class);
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
                bean = JsonUtil.fromJson(responseInfo.result, Bean.class);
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

    @OnClick(R.id.printBtn)
    public void clickPrint() {
        if (Pos.POS_isConnected()) {
            if (proInfo != null) {
                if (Build.BRAND != null && Build.BRAND.equals("SUNMI")) {
                    printOrderAllSunmi();
                } else {
                    printOrderAll();
                }
            } else {
                showToast("加载订单数据中请稍后...");
            }

        } else {
            if (!TextUtils.isEmpty(printerName) && !TextUtils.isEmpty(printerMac))
                Pos.POS_Open(printerMac);
        }
    }

    @OnClick(R.id.connectBtn)
    public void clickConnect() {
        startActivityForResult(new Intent(context, PrinterDeviceActivity.class), REQUEST_CODE_CONNECT);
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
    }

    private void printOrderAll() {
        Pos.POS_S_Align(1);
        String orgname;
        if (bean != null) {
            orgname = bean.getOrgName();
            SDApp.getUser_2().setCompanyName(orgname);
        } else {
            orgname = SDApp.getUser_2().getCompanyName();
        }
        Pos.POS_S_TextOut(orgname, nWidthTimes, nHeightTimes, 0, printerType, 8);
        if (printerType == 1) {
            Pos.POS_Write(new byte[]{});
        } else {
            Pos.POS_FeedLine();
        }
        Pos.POS_FeedLine();
        Pos.POS_Reset();
        if (printerType == 1) {
            Pos.POS_Write(new byte[]{});
        }
        Pos.POS_S_Align(0);
        String orderNumber;
        if (stockId == null) {
            orderNumber = "";
        } else {
            orderNumber = "";
        }
        Pos.POS_S_TextOut(orderNumber, nWidthTimes, nHeightTimes, 0, printerType, 0);
        Pos.POS_FeedLine();
        if (stockId != null) {
            Pos.POS_S_TextOut("" + stockName, nWidthTimes, nHeightTimes, 0, printerType, 0);
            Pos.POS_FeedLine();
        }

        Pos.POS_S_TextOut("" + TimeUtils.getCurrentTimeInString(), nWidthTimes, nHeightTimes, 0, printerType, 0);
        if (printerType == 1) {
            Pos.POS_Write(new byte[]{});
        } else {
            Pos.POS_FeedLine();
        }
        Pos.POS_FeedLine();
        if (printerType == 1) {
            Pos.POS_Write(new byte[]{});
            Pos.POS_S_TextOut("", nWidthTimes, nHeightTimes, 0, printerType, 0);
        } else {
            Pos.POS_S_TextOut("", nWidthTimes, nHeightTimes, 0, printerType, 0);
        }
        Pos.POS_FeedLine();
        Pos.POS_S_TextOut(printSplit2, nWidthTimes, nHeightTimes, 0, printerType, 0);
        Pos.POS_FeedLine();
        if (proInfo != null && (proInfo.getError() == -1 && proInfo.getData() != null && proInfo.getData().size() > 0)) {
            Pos.POS_S_TextOut(printSplit1, 0, 0, 0, printerType, 0);
            Pos.POS_FeedLine();
            String spec;
            if (stockId == null) {
                spec = "";
            } else {
                spec = "";
            }
            Pos.POS_S_TextOut(spec, 0, 0, 0, printerType, 0);
            Pos.POS_FeedLine();
            for (InfoEntity p : proInfo.getData()) {
                Pos.POS_S_TextOut(p.getName(), nWidthTimes, nHeightTimes, 0, printerType, 0);
                Pos.POS_FeedLine();
                Pos.POS_S_TextOut(p.getNum(), wht_unit - String.valueOf(p.getNum()).length() * 10 / 2, 0, 0, printerType, 0);
                Pos.POS_FeedLine();
            }
        }

        String tel;
        String con;
        String te;
        if (bean != null) {
            tel = bean.getTel();
            con = bean.getActi_message();
            te = bean.getTelephone();
            SDApp.getUser_2().setCompanyTel(te);
            SDApp.getUser_2().setCon(con);
            SDApp.getUser_2().setTel(tel);
        } else {
            if (SDApp.getUser_2() != null && (SDApp.getUser_2().getCompanyTel() != null && !TextUtils.isEmpty(SDApp.getUser_2().getCompanyTel()))) {
                te = SDApp.getUser_2().getCompanyTel();
            } else {
                te = "";
            }
            if (!TextUtils.isEmpty(SDApp.getUser_2().getCon())) {
                con = SDApp.getUser_2().getCon();
            } else {
                con = "";
            }
            if (SDApp.getUser_2() != null && (SDApp.getUser_2().getTel() != null && !TextUtils.isEmpty(SDApp.getUser_2().getTel()))) {
                tel = SDApp.getUser_2().getTel();
            } else {
                tel = "";
            }
        }

        String te1 = "";
        if (!TextUtils.isEmpty(tel)) {
            te1 = "(" + tel + ")";
        }
        Pos.POS_S_TextOut(printSplit1, nWidthTimes, nHeightTimes, 0, printerType, 0);
        if (printerType == 1) {
            Pos.POS_Write(new byte[]{});
        } else {
            Pos.POS_FeedLine();
        }
        Pos.POS_FeedLine();
        if (printerType == 1) {
            Pos.POS_Write(new byte[]{});
        }
        Pos.POS_S_TextOut("" + SDApp.getUser_2().getName() + te1, nWidthTimes, nHeightTimes, 0, printerType, 0);
        Pos.POS_FeedLine();
        if (printerType == 1) {
            Pos.POS_Write(new byte[]{});
        }
        Pos.POS_S_TextOut(printSplit2, nWidthTimes, nHeightTimes, 0, printerType, 0);
        Pos.POS_FeedLine();
        Pos.POS_S_Align(1);
        Pos.POS_S_TextOut("(此小票是唯一凭证,请妥善保管)", nWidthTimes, nHeightTimes, 0, printerType, 0);
        Pos.POS_FeedLine();
        Pos.POS_S_TextOut("" + te, nWidthTimes, nHeightTimes, 0, printerType, 0);
        if (!TextUtils.isEmpty(con)) {
            Pos.POS_FeedLine();
            Pos.POS_S_TextOut(con, nWidthTimes, nHeightTimes, 0, printerType, 0);
        }
        Pos.POS_FeedLine();
        Pos.POS_FeedLine();
        Pos.POS_FeedLine();
    }

    private void printOrderAllSunmi() {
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
        Pos.POS_FeedLine();
        Pos.POS_Reset();
        Pos.POS_S_Align(0);
        String orderNumber;
        if (stockId == null) {
            orderNumber = "";
        } else {
            orderNumber = "";
        }
        Pos.POS_Write(StringUtils.getByteArray("" + orderNumber));
        Pos.POS_FeedLine();
        if (stockId != null) {
            Pos.POS_Write(StringUtils.getByteArray("" + stockName));
            Pos.POS_FeedLine();
        }
        Pos.POS_Write(StringUtils.getByteArray("" + TimeUtils.getCurrentTimeInString()));
        Pos.POS_FeedLine();
        Pos.POS_FeedLine();
        Pos.POS_Write(StringUtils.getByteArray(""));
        Pos.POS_FeedLine();
        Pos.POS_Write(StringUtils.getByteArray(printSplit2));
        Pos.POS_FeedLine();
        if (proInfo != null && (proInfo.getError() == -1 && proInfo.getData() != null && proInfo.getData().size() > 0)) {
            Pos.POS_Write(StringUtils.getByteArray(printSplit1));
            Pos.POS_FeedLine();
            String spec;
            if (stockId == null) {
                spec = "";
            } else {
                spec = "";
            }
            Pos.POS_Write(StringUtils.getByteArray(spec));
            Pos.POS_FeedLine();
            for (InfoEntity p : proInfo.getData()) {
                Pos.POS_Write(StringUtils.getByteArray(p.getName()));
                Pos.POS_FeedLine();
                //设置打印的X坐标。
                int nOrgx = wht_unit - String.valueOf(p.getNum()).length() * 10 / 2;
                Pos.POS_Write(new byte[]{0x1b, 0x24, (byte) (nOrgx % 256), (byte) (nOrgx / 256)});
                Pos.POS_Write(StringUtils.getByteArray(p.getNum()));
                Pos.POS_FeedLine();
            }
        }

        String tel;
        String con;
        String te;
        if (bean != null) {
            tel = bean.getTel();
            con = bean.getActi_message();
            te = bean.getTelephone();
            SDApp.getUser_2().setCompanyTel(te);
            SDApp.getUser_2().setCon(con);
            SDApp.getUser_2().setTel(tel);
        } else {
            if (SDApp.getUser_2() != null && (SDApp.getUser_2().getCompanyTel() != null && !TextUtils.isEmpty(SDApp.getUser_2().getCompanyTel()))) {
                te = SDApp.getUser_2().getCompanyTel();
            } else {
                te = "";
            }
            if (!TextUtils.isEmpty(SDApp.getUser_2().getCon())) {
                con = SDApp.getUser_2().getCon();
            } else {
                con = "";
            }
            if (SDApp.getUser_2() != null && (SDApp.getUser_2().getTel() != null && !TextUtils.isEmpty(SDApp.getUser_2().getTel()))) {
                tel = SDApp.getUser_2().getTel();
            } else {
                tel = "";
            }
        }

        String te1 = "";
        if (!TextUtils.isEmpty(tel)) {
            te1 = "(" + tel + ")";
        }
        Pos.POS_Write(StringUtils.getByteArray(printSplit1));
        Pos.POS_FeedLine();
        Pos.POS_FeedLine();
        Pos.POS_Write(StringUtils.getByteArray("" + SDApp.getUser_2().getName() + te1));
        Pos.POS_FeedLine();
        Pos.POS_Write(StringUtils.getByteArray(printSplit2));
        Pos.POS_FeedLine();
        Pos.POS_S_Align(1);
        Pos.POS_Write(StringUtils.getByteArray("(此小票是唯一凭证,请妥善保管)"));
        Pos.POS_FeedLine();
        Pos.POS_Write(StringUtils.getByteArray("" + te));
        if (!TextUtils.isEmpty(con)) {
            Pos.POS_FeedLine();
            Pos.POS_Write(StringUtils.getByteArray(con));
        }

        Pos.POS_FeedLine();
        Pos.POS_FeedLine();
        Pos.POS_FeedLine();
    }

    public static final int REQUEST_CODE_CONNECT = 1;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_CONNECT:
                    printerName = data.getStringExtra("name");
                    printerMac = data.getStringExtra("mac");
                    stateView.setText("正在连接设备 " + printerName);
                    Pos.POS_Open(printerMac);
                    break;
                default:
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    class Bean {


        private String acti_message;

        private String company_chop;

        private String orgName;

        private String tel;
        private String telephone;

        public void setTelephone(String telephone) {
            this.telephone = telephone;
        }

        public void setActi_message(String acti_message) {
            this.acti_message = acti_message;
        }

        public void setCompany_chop(String company_chop) {
            this.company_chop = company_chop;
        }

        public void setOrgName(String orgName) {
            this.orgName = orgName;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public String getTelephone() {
            return telephone;
        }

        public String getActi_message() {
            return acti_message;
        }

        public String getCompany_chop() {
            return company_chop;
        }

        public String getOrgName() {
            return orgName;
        }

        public String getTel() {
            return tel;
        }
    }

    static class AllOrderInfoBean {
    }

    public static class InfoEntity {

        private String id;
        private String name;
        private String goods_spec;
        private String num;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getGoods_spec() {
            return goods_spec;
        }

        public void setGoods_spec(String goods_spec) {
            this.goods_spec = goods_spec;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }
    }

    static class proInfo extends BaseResp {

        private List<InfoEntity> data;


        public void setData(List<InfoEntity> data) {
            this.data = data;
        }

        public List<InfoEntity> getData() {
            return data;
        }
    }

    BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            BluetoothDevice device;
            device = intent
                    .getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            if (action.equals("ACTION_CONNECTED")) {
                if (device != null) {
                    stateView.setText("" + printerName);
                    mPrintBtn.setEnabled(true);
                    mDisconnectBtn.setEnabled(true);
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

}
