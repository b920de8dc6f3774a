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
import cn.quatetix.shangdan2.net.NetApi;
import cn.quatetix.shangdan2.util.JsonUtil;
import cn.quatetix.shangdan2.util.PreferenceHelper;
import cn.quatetix.shangdan2.util.StringUtils;
import cn.quatetix.shangdan2.util.TimeUtils;
import cn.quatetix.shangdan2.view.driver.bean.OOInfoBean;

import com.google.gson.Gson;

import java.util.List;

public class PrinterOutStockInfoActivity extends BaseActivity {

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
    Bean bean;
    IntentFilter intentFilter;
    String printerName;
    String printerMac;



    Bitmap bitmap;
    public static final int REQUEST_CODE_CONNECT = 1;

    final int nWidthTimes = 0;
    final int nHeightTimes = 0;
    int wht_unit = 120;

    int printerType = 0;

    String printSplit1 = "————————————————";
    String printSplit2 = "================================";

    OOInfoBean proInfo;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_printer;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initActionBar("");
        getCompanyInfo();
        getInfo();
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

        if(printerType==1){
            wht_unit=50;
            printSplit1 = "——————————————————";
            printSplit2 = "====================================";
        }

        if (Pos.POS_isConnected()) {
            stateView.setText( printerName + "");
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
        if(bitmap!=null)
            bitmap.recycle();
    }

    private void getInfo() {
        if (getIntent().hasExtra("data")) {
            String data = getIntent().getStringExtra("data");
            Gson gson = new Gson();
            proInfo = gson.fromJson(data, OOInfoBean.class);
        }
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

    @OnClick(R.id.printBtn)//打印按钮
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

    @OnClick(R.id.connectBtn)//连接
    public void clickConnect() {
        startActivityForResult(new Intent(context, PrinterDeviceActivity.class), REQUEST_CODE_CONNECT);
    }

    @OnClick(R.id.disconnectBtn)//断开连接
    public void clickDisconnect() {
        if (Pos.POS_isConnected()) {
            Pos.POS_Close();
            mPrintBtn.setEnabled(false);
            mDisconnectBtn.setEnabled(false);
            stateView.setText("没有连接设备");
        }
    }

    @OnClick(R.id.previewBtn)//预览
    public void mPreviewBtn() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
    }

    private void printOrderAll() {
        String sCompanyName;
        Pos.POS_S_Align(1);
        if(bean!=null) {
            sCompanyName = bean.getOrgName();
            SDApp.getUser_2().setCompanyName(sCompanyName);
        } else {
            sCompanyName = SDApp.getUser_2().getCompanyName();
        }

        Pos.POS_S_TextOut(sCompanyName, 0, 0, 0, printerType, 8);
        if(printerType==1){
            Pos.POS_Write(new byte[] {});
        }else {
            Pos.POS_FeedLine();
        }
        Pos.POS_FeedLine();

        Pos.POS_Reset();
        if (proInfo != null) {
            if(printerType==1){
                Pos.POS_Write(new byte[] {});
            }
            Pos.POS_S_Align(0);
            Pos.POS_S_TextOut("" + "", 0, nWidthTimes, nHeightTimes, printerType, 0);
            Pos.POS_FeedLine();

            Pos.POS_S_TextOut(""+proInfo.getInfo().getDepot_out_code() + "", 0, nWidthTimes, nHeightTimes, printerType, 0);
            Pos.POS_FeedLine();
            Pos.POS_S_TextOut("" + proInfo.getInfo().getRepertory_name() + "", 0, nWidthTimes, nHeightTimes, printerType, 0);
            Pos.POS_FeedLine();
            Pos.POS_S_TextOut("" + TimeUtils.getCurrentTimeInString() + "", 0, nWidthTimes, nHeightTimes, printerType, 0);
            if(!TextUtils.isEmpty(proInfo.getInfo().getOut_remark())){
                Pos.POS_FeedLine();
                Pos.POS_S_TextOut("" + proInfo.getInfo().getOut_remark() + "", 0, nWidthTimes, nHeightTimes, printerType, 0);
            }
            if(printerType==1){
                Pos.POS_Write(new byte[] {});
            }else {
                Pos.POS_FeedLine();
            }
            Pos.POS_FeedLine();


            if(printerType==1){
                Pos.POS_Write(new byte[] {});
                Pos.POS_S_TextOut("" + "", 0, nWidthTimes, nHeightTimes, printerType, 0);
            }else {
                Pos.POS_S_TextOut("" + "", 0, nWidthTimes, nHeightTimes, printerType, 0);
            }
            Pos.POS_FeedLine();
            Pos.POS_S_TextOut(printSplit2, 0, nWidthTimes, nHeightTimes, printerType, 0);
            Pos.POS_FeedLine();

            List<OOInfoBean.GoodsBean> proList = proInfo.getGoods();
            if (proList != null && proList.size() > 0) {
                Pos.POS_S_TextOut(printSplit1, 0, nWidthTimes, nHeightTimes, printerType, 0);
                Pos.POS_FeedLine();
                for (OOInfoBean.GoodsBean p : proList) {
                    Pos.POS_S_TextOut(p.getGoods_name(), 0, nWidthTimes, nHeightTimes, printerType, 0);
                    Pos.POS_FeedLine();
                    Pos.POS_S_TextOut(p.read_num, wht_unit - String.valueOf(p.read_num ).length() * 10 / 2, nWidthTimes, nHeightTimes, printerType, 0);
                    Pos.POS_FeedLine();
                }
            }

        }

        String tel;
        String con;
        String companytel;
        if(bean!=null) {
            tel = bean.getTel();
            con = bean.getActi_message();
            companytel = bean.getTelephone();
            SDApp.getUser_2().setCompanyTel(companytel);
            SDApp.getUser_2().setCon(con);
            SDApp.getUser_2().setTel(tel);
        } else {
            if(SDApp.getUser_2()!=null && SDApp.getUser_2().getCompanyTel()!=null && !TextUtils.isEmpty(SDApp.getUser_2().getCompanyTel()))
                companytel = SDApp.getUser_2().getCompanyTel();
            else
                companytel = "";

            if(!TextUtils.isEmpty(SDApp.getUser_2().getCon()))
                con = SDApp.getUser_2().getCon();
            else
                con = "";

            if(SDApp.getUser_2()!=null && SDApp.getUser_2().getTel()!=null && !TextUtils.isEmpty(SDApp.getUser_2().getTel()))
                tel = SDApp.getUser_2().getTel();
            else
                tel = "";

        }
        if(!TextUtils.isEmpty(tel)){
            tel ="("+tel+")";
        }

        if(printerType==1){
            Pos.POS_Write(new byte[] {});
        }else {
            Pos.POS_FeedLine();
        }

        if(printerType==1){
            Pos.POS_Write(new byte[] {});
        }

        Pos.POS_S_TextOut(printSplit2, 0, nWidthTimes, nHeightTimes, printerType, 0);
        Pos.POS_FeedLine();

        Pos.POS_S_Align(1);
        Pos.POS_S_TextOut("(此小票是唯一凭证,请妥善保管)", 0, nWidthTimes, nHeightTimes, printerType, 0);
        Pos.POS_FeedLine();
        Pos.POS_S_TextOut("" + companytel, 0, nWidthTimes, nHeightTimes, printerType, 0);
        if(!TextUtils.isEmpty(con)) {
            Pos.POS_FeedLine();
            Pos.POS_S_TextOut(con , 0, nWidthTimes, nHeightTimes, printerType, 0);
        }
        Pos.POS_FeedLine();
        Pos.POS_FeedLine();
        Pos.POS_FeedLine();

    }

    private void printOrderAllSunmi() {
        String sCompanyName;
        Pos.POS_S_Align(1);
        if(bean!=null) {
            sCompanyName = bean.getOrgName();
            SDApp.getUser_2().setCompanyName(sCompanyName);
        } else {
            sCompanyName = SDApp.getUser_2().getCompanyName();
        }

        Pos.POS_Write(new byte[] {});
        Pos.POS_Write(StringUtils.getByteArray(sCompanyName));
        Pos.POS_FeedLine();
        Pos.POS_FeedLine();

        Pos.POS_Reset();
        Pos.POS_S_Align(0);
        if (proInfo != null) {
            Pos.POS_Write(StringUtils.getByteArray("" + ""));
            Pos.POS_FeedLine();

            Pos.POS_Write(StringUtils.getByteArray(""+proInfo.getInfo().getDepot_out_code() + ""));
            Pos.POS_Write(StringUtils.getByteArray("" + proInfo.getInfo().getRepertory_name() + ""));

            Pos.POS_FeedLine();
            Pos.POS_Write(StringUtils.getByteArray("" + TimeUtils.getCurrentTimeInString() + ""));
            if(!TextUtils.isEmpty(proInfo.getInfo().getOut_remark())){
                Pos.POS_FeedLine();
                Pos.POS_Write(StringUtils.getByteArray("" + proInfo.getInfo().getOut_remark() + ""));
            }

            Pos.POS_FeedLine();
            Pos.POS_FeedLine();
            Pos.POS_Write(StringUtils.getByteArray("" + ""));
            Pos.POS_FeedLine();
            Pos.POS_Write(StringUtils.getByteArray(printSplit2));
            Pos.POS_FeedLine();

            List<OOInfoBean.GoodsBean> proList = proInfo.getGoods();
            if (proList != null && proList.size() > 0) {
                Pos.POS_Write(StringUtils.getByteArray(printSplit1));
                Pos.POS_FeedLine();
                for (OOInfoBean.GoodsBean p : proList) {
                    Pos.POS_Write(StringUtils.getByteArray(p.getGoods_name()));
                    Pos.POS_FeedLine();
                    // ESC $ nL nH: move to the absolute horizontal position
                    int nOrgx = wht_unit - String.valueOf(p.read_num ).length() * 10 / 2;
                    Pos.POS_Write(new byte[] {0x1b, 0x24, (byte) (nOrgx % 256), (byte) (nOrgx / 256)} );
                    Pos.POS_Write(StringUtils.getByteArray(p.read_num));
                    Pos.POS_FeedLine();
                }
            }

        }



        String tel;
        String con;
        String companytel;
        if(bean!=null) {
            tel = bean.getTel();
            con = bean.getActi_message();
            companytel = bean.getTelephone();
            SDApp.getUser_2().setCompanyTel(companytel);
            SDApp.getUser_2().setCon(con);
            SDApp.getUser_2().setTel(tel);
        } else {
            if(SDApp.getUser_2()!=null && SDApp.getUser_2().getCompanyTel()!=null && !TextUtils.isEmpty(SDApp.getUser_2().getCompanyTel()))
                companytel = SDApp.getUser_2().getCompanyTel();
            else
                companytel = "";

            if(!TextUtils.isEmpty(SDApp.getUser_2().getCon()))
                con = SDApp.getUser_2().getCon();
            else
                con = "";

            if(SDApp.getUser_2()!=null && SDApp.getUser_2().getTel()!=null && !TextUtils.isEmpty(SDApp.getUser_2().getTel()))
                tel = SDApp.getUser_2().getTel();
            else
                tel = "";

        }
        if(!TextUtils.isEmpty(tel)){
            tel ="("+tel+")";
        }

        Pos.POS_Write(StringUtils.getByteArray(printSplit1));
        Pos.POS_FeedLine();
        Pos.POS_FeedLine();
        Pos.POS_Write(StringUtils.getByteArray(printSplit2));

        Pos.POS_FeedLine();
        Pos.POS_S_Align(1);
        Pos.POS_Write(StringUtils.getByteArray("(此小票是唯一凭证,请妥善保管)"));
        Pos.POS_FeedLine();
        Pos.POS_Write(StringUtils.getByteArray("" + companytel));
        if(!TextUtils.isEmpty(con)) {
            Pos.POS_FeedLine();
            Pos.POS_Write(StringUtils.getByteArray(con));
        }
        Pos.POS_FeedLine();
        Pos.POS_FeedLine();
        Pos.POS_FeedLine();
    }


    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            BluetoothDevice bluetoothDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            if (action.equals("ACTION_CONNECTED")) {
                if (bluetoothDevice != null) {
                    stateView.setText( printerName + "");
                    mPrintBtn.setEnabled(true);
                    mDisconnectBtn.setEnabled(true);
                    PreferenceHelper.put(context, "shangdan.pre", "printer_name", printerName);
                    PreferenceHelper.put(context, "shangdan.pre", "printer_mac", printerMac);

                }
            } else if (action.equals("ACTION_DISCONNECTED")) {
                if (bluetoothDevice != null) {
                    stateView.setText("没有连接设备");
                }
            } else if (action.equals("ACTION_STARTCONNECTING")) {
                if (bluetoothDevice != null) {
                    stateView.setText("正在连接设备 " + bluetoothDevice.getName());
                }
            }
        }
    };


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
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }



    class Bean {

        private String telephone;
        private String acti_message;
        private String company_chop;
        private String orgName;
        private String tel;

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
}
