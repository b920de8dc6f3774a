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
import cn.quatetix.shangdan2.util.CaheUtil;
import cn.quatetix.shangdan2.util.FileUtils;
import cn.quatetix.shangdan2.util.JsonUtil;
import cn.quatetix.shangdan2.util.PreferenceHelper;
import cn.quatetix.shangdan2.util.StringUtils;
import cn.quatetix.shangdan2.view.driver.bean.NDInfoBean;

import java.io.File;
import java.text.DecimalFormat;

public class PrinterReceivablesActivity extends BaseActivity {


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
    DecimalFormat df;
    boolean islodiong;





    @Override
    protected int getLayoutResId() {
        return R.layout.activity_printer;
    }

    Boolean isCompanyImg;
    Boolean isCompanyDown;
    String m_sale, m_order_real, m_sheq, m_return, m_clear, m_rep_cj, m_sheq_his;
    String starttime, m_dingdanzong, m_yufuzong;
    IntentFilter intentFilter;
    String printerName;
    String printerMac;
    int type;
    private NDInfoBean goToData;
    Bitmap bitmap;
    final int nWidthTimes = 0; // 1倍宽度
    final int nHeightTimes = 0;// 1倍高度
    public static final int REQUEST_CODE_CONNECT = 1;

    int wht = 372;
    int size = SDApp.size;
    int printerType = 0;
    String printSplit1 = "————————————————";
    String printSplit2 = "================================";

    @Override
    protected void initView(Bundle savedInstanceState) {
        df = new DecimalFormat("###0.00");
        isCompanyImg = false;
        isCompanyDown = false;
        m_sale = "0.00";
        m_order_real = "0.00";
        m_sheq = "0.00";
        m_return = "0.00";
        m_clear = "0.00";
        m_rep_cj = "0.00";
        m_sheq_his = "0.00";
        starttime = "";
        m_dingdanzong = "0.00";
        m_yufuzong = "0.00";
        initActionBar("");
        getCompanyInfo();
        starttime = getIntent().getStringExtra("starttime");
        type = getIntent().getIntExtra("type", 0);
        goToData = getIntent().getParcelableExtra("go_to_data");
        driverMoney = getIntent().getStringExtra("driver_money");
        islodiong = true;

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
            wht = 222;
            printSplit1 = "——————————————————";
            printSplit2 = "====================================";
        }

        if (Pos.POS_isConnected()) {
            stateView.setText("" + printerName);
            mPrintBtn.setEnabled(true);
            mDisconnectBtn.setEnabled(true);

        } else if (!TextUtils.isEmpty(printerName) && !TextUtils.isEmpty(printerMac)) {
        }
    }

    @Override
    public void finish() {
        super.finish();
        if (bitmap != null) {
            bitmap.recycle();
        }
    }

    private void getCompanyInfo() {
        NetApi.getCompanyInfo(context, new RequestCallBack<String>() {
            @Override
            public void onSuccess(final ResponseInfo<String> responseInfo) {
                bean = JsonUtil.fromJson(responseInfo.result, Bean.class);
                //显示Logo
                if (!StringUtils.isEmpty(bean.getCompany_chop())) {
                    //解析url
                    String[] imgnames = bean.getCompany_chop().split(File.separator);
                    final String imgname = imgnames[imgnames.length - 2] + "-" + imgnames[imgnames.length - 1];
                    if (FileUtils.isFileExists(getFilesDir() + File.separator + "ingot" + File.separator + "image" + imgname)) {
                        bitmap = CaheUtil.getbitmapforcahe(getFilesDir() + File.separator + "ingot" + File.separator + "image" + imgname);
                        isCompanyImg = true;
                        isCompanyDown = true;
                    } else {
                        String computerImgUrl = PreferenceHelper.getString(context, "computerImgUrl", SDApp.getCompanyId());
                        if (computerImgUrl != null && !computerImgUrl.equals(getFilesDir() + File.separator + "ingot" + File.separator + "image" + imgname)) {
                            FileUtils.delFolder(computerImgUrl);
                        }
                        new Thread() {
                            public void run() {
                                try {
                                    bitmap = CaheUtil.getBitmapForNet(bean.getCompany_chop());
                                    if (bitmap != null) {
                                        CaheUtil.saveComputerBitmap(getFilesDir() + File.separator + "ingot" + File.separator + "image", imgname, bitmap);
                                        PreferenceHelper.put(context, "computerImgUrl", SDApp.getCompanyId(),
                                                getFilesDir() + File.separator + "ingot" + File.separator + "image" + imgname);
                                        isCompanyImg = true;
                                        isCompanyDown = true;
                                    } else {
                                        isCompanyDown = false;
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    isCompanyImg = false;
                                }
                            }
                        }.start();
                    }
                } else {
                    isCompanyImg = false;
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


    @OnClick(R.id.printBtn)
    public void clickPrint() {
        if (Pos.POS_isConnected()) {
            String brand = Build.BRAND;
            if (brand != null && brand.equals("SUNMI")) {
                printTodaySunmi();
            } else {
                printToday();
            }
        } else {
            if (!TextUtils.isEmpty(printerName) && !TextUtils.isEmpty(printerMac)) {
                Pos.POS_Open(printerMac);
            }
        }
    }

    @OnClick(R.id.connectBtn)
    public void clickConnect() {
        Intent it = new Intent(context, PrinterDeviceActivity.class);
        startActivityForResult(it, REQUEST_CODE_CONNECT);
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

    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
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

    private String driverMoney = "";

    private void printToday() {

        Pos.POS_S_Align(1);
        //公司名称
        String orgname = null;
        if (bean != null) {
            orgname = bean.getOrgName();
            SDApp.getUser_2().setCompanyName(orgname);
        } else {
            orgname = SDApp.getUser_2().getCompanyName();
        }
        Pos.POS_S_TextOut(orgname, nWidthTimes, nHeightTimes, 0, printerType, 8);


        if (printerType == 1) {
            Pos.POS_Write(new byte[]{});
        }
        Pos.POS_FeedLine();

        Pos.POS_S_TextOut(goToData.getInfo().getOrder_code() + "", nWidthTimes, nHeightTimes, 0, printerType, 8);
        Pos.POS_FeedLine();
        Pos.POS_S_TextOut(goToData.getInfo().getCust_name() + "", nWidthTimes, nHeightTimes, 0, printerType, 8);
        Pos.POS_FeedLine();
        //时间
        if (printerType == 1) {
            Pos.POS_S_TextOut(starttime + "", nWidthTimes, nHeightTimes, 0, printerType, 0);
        } else {
            Pos.POS_S_TextOut(starttime + "", nWidthTimes, nHeightTimes, 0, printerType, 8);
        }

        Pos.POS_Reset();
        Pos.POS_S_Align(0);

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

        if (goToData.getGoods() != null && goToData.getGoods().size() > 0) {
            // 装卸商品分割线
            Pos.POS_S_TextOut(printSplit2, nWidthTimes, nHeightTimes, 0, printerType, 0);
            if (printerType == 1) {
                Pos.POS_Write(new byte[]{});
            } else {
                Pos.POS_FeedLine();
            }
            Pos.POS_FeedLine();
            if (printerType == 1) {
                Pos.POS_Write(new byte[]{});
            }
            for (int j = 0; j < goToData.getGoods().size(); j++) {
                String money = goToData.getGoods().get(j).getGoods_price();
                String number = goToData.getGoods().get(j).getNumber() + goToData.getGoods().get(j).getUnit_name();
                String price = goToData.getGoods().get(j).getAllPrice();
                String status = "";
                switch (goToData.getInfo().getM_order_type()) {
                    case "1":
                        switch (goToData.getGoods().get(j).getCuxiaotype()) {
                            case "0":
                                status = "";
                                break;
                            case "1":
                                status = "";
                                break;
                        }
                        break;
                    case "2":
                        status = "";
                        break;
                    case "3":
                        switch (goToData.getGoods().get(j).getIs_change_in()) {
                            case 1:
                                status = "";
                                break;
                            default:
                                status = "";
                                break;
                        }
                        break;
                }
                Pos.POS_S_TextOut((j + 1) + "" + status + goToData.getGoods().get(j).getGoods_name(), nWidthTimes, nHeightTimes, 0, printerType, 0);
                Pos.POS_FeedLine();
                Pos.POS_S_TextOut(money, wht / 4 - money.length() / 2, nWidthTimes, nHeightTimes, printerType, 0);
                Pos.POS_S_TextOut(number, wht / 2 - number.length() / 2, nWidthTimes, nHeightTimes, printerType, 0);
                Pos.POS_S_TextOut(price, wht / 4 * 3 - price.length() / 2, nWidthTimes, nHeightTimes, printerType, 0);
                Pos.POS_FeedLine();
            }
        }

        Pos.POS_S_TextOut(printSplit1, nWidthTimes, nHeightTimes, 0, printerType, 0);
        Pos.POS_FeedLine();
        //应收
        Pos.POS_S_TextOut(goToData.getInfo().getOrder_total_money() + "", nWidthTimes, nHeightTimes, 0, printerType, 0);
        Pos.POS_FeedLine();
        //实收
        if (goToData.getInfo().getM_order_type().equals("2")) {
            Pos.POS_S_TextOut(goToData.getInfo().getOrder_real_money() + "", nWidthTimes, nHeightTimes, 0, printerType, 0);
            Pos.POS_FeedLine();
            Pos.POS_S_TextOut(driverMoney + "", nWidthTimes, nHeightTimes, 0, printerType, 0);
        } else {
            Pos.POS_S_TextOut(goToData.getInfo().getOrder_real_money() + "", nWidthTimes, nHeightTimes, 0, printerType, 0);
            Pos.POS_FeedLine();
            Pos.POS_S_TextOut(driverMoney + "", nWidthTimes, nHeightTimes, 0, printerType, 0);
        }
        Pos.POS_FeedLine();
        //业务员
        Pos.POS_S_TextOut(goToData.getInfo().getStaff_name() + "", nWidthTimes, nHeightTimes, 0, printerType, 0);
        Pos.POS_FeedLine();
        //司机
        Pos.POS_S_TextOut(SDApp.getUser_2().getName() + "", nWidthTimes, nHeightTimes, 0, printerType, 0);
        Pos.POS_FeedLine();
        //备注
        Pos.POS_S_TextOut(goToData.getInfo().getOrder_remark() + "", nWidthTimes, nHeightTimes, 0, printerType, 0);
        Pos.POS_FeedLine();
        Pos.POS_S_TextOut("", nWidthTimes, nHeightTimes, 0, printerType, 0);
        if (printerType == 1) {
            Pos.POS_Write(new byte[]{});
        } else {
            Pos.POS_FeedLine();
        }
        Pos.POS_FeedLine();
        if (printerType == 1) {
            Pos.POS_Write(new byte[]{});
        }

        String tel = "", con = "", companytel = "";
        if (bean != null) {
            tel = bean.getTel();
            con = bean.getActi_message();
            companytel = bean.getTelephone();
            SDApp.getUser_2().setCompanyTel(companytel);
            SDApp.getUser_2().setCon(con);
            SDApp.getUser_2().setTel(tel);
        } else {
            if (SDApp.getUser_2() != null && SDApp.getUser_2().getCompanyTel() != null && !TextUtils.isEmpty(SDApp.getUser_2().getCompanyTel())) {
                companytel = SDApp.getUser_2().getCompanyTel();
            } else {
                companytel = "";
            }
            if (!TextUtils.isEmpty(SDApp.getUser_2().getCon())) {
                con = SDApp.getUser_2().getCon();
            } else {
                con = "";
            }
            if (SDApp.getUser_2() != null && SDApp.getUser_2().getTel() != null && !TextUtils.isEmpty(SDApp.getUser_2().getTel())) {
                tel = SDApp.getUser_2().getTel();
            } else {

            }
        }
        Pos.POS_S_TextOut(printSplit2, nWidthTimes, nHeightTimes, 0, printerType, 0);
        Pos.POS_FeedLine();

        Pos.POS_S_Align(1);
        Pos.POS_S_TextOut("(此小票是唯一凭证,请妥善保管)", nWidthTimes, nHeightTimes, 0, printerType, 0);
        Pos.POS_FeedLine();
        Pos.POS_S_TextOut(companytel + "", nWidthTimes, nHeightTimes, 0, printerType, 0);
        if (!TextUtils.isEmpty(con)) {
            Pos.POS_FeedLine();
            Pos.POS_S_TextOut(con, nWidthTimes, nHeightTimes, 0, printerType, 0);
        }
        if (isCompanyImg && bitmap != null) {
            Pos.POS_FeedLine();
            Pos.POS_FeedLine();
            Pos.POS_PrintPicture(bitmap, 300, 0);
        }
        Pos.POS_FeedLine();
        Pos.POS_FeedLine();
        Pos.POS_FeedLine();
    }

    private void printTodaySunmi() {

        Pos.POS_S_Align(1);
        //公司名称
        String orgname = null;
        if (bean != null) {
            orgname = bean.getOrgName();
            SDApp.getUser_2().setCompanyName(orgname);
        } else {
            orgname = SDApp.getUser_2().getCompanyName();
        }

        Pos.POS_Write(new byte[]{});
        Pos.POS_Write(StringUtils.getByteArray(orgname));

        Pos.POS_FeedLine();
        Pos.POS_Write(StringUtils.getByteArray(goToData.getInfo().getOrder_code() + ""));
        Pos.POS_FeedLine();
        Pos.POS_Write(StringUtils.getByteArray(goToData.getInfo().getCust_name() + ""));
        Pos.POS_FeedLine();
        //时间
        Pos.POS_Write(StringUtils.getByteArray(starttime + ""));

        Pos.POS_Reset();
        Pos.POS_S_Align(0);

        Pos.POS_FeedLine();
        Pos.POS_FeedLine();
        Pos.POS_Write(StringUtils.getByteArray(""));
        Pos.POS_FeedLine();

        if (goToData.getGoods() != null && goToData.getGoods().size() > 0) {
            // 装卸商品分割线
            Pos.POS_Write(StringUtils.getByteArray(printSplit2));
            Pos.POS_FeedLine();
            Pos.POS_FeedLine();
            for (int j = 0; j < goToData.getGoods().size(); j++) {
                String money = goToData.getGoods().get(j).getGoods_price();
                String number = goToData.getGoods().get(j).getNumber() + goToData.getGoods().get(j).getUnit_name();
                String price = goToData.getGoods().get(j).getAllPrice();
                String status = "";
                switch (goToData.getInfo().getM_order_type()) {
                    case "1":
                        switch (goToData.getGoods().get(j).getCuxiaotype()) {
                            case "0":
                                status = "";
                                break;
                            case "1":
                                status = "";
                                break;
                        }
                        break;
                    case "2":
                        status = "";
                        break;
                    case "3":
                        switch (goToData.getGoods().get(j).getIs_change_in()) {
                            case 1:
                                status = "";
                                break;
                            default:
                                status = "";
                                break;
                        }
                        break;
                }
                Pos.POS_Write(StringUtils.getByteArray((j + 1) + "" + status + goToData.getGoods().get(j).getGoods_name()));
                Pos.POS_FeedLine();
                int nOrgx = wht / 4 - money.length() / 2;// Location = Distance from the left side of the paper
                Pos.POS_Write(new byte[]{0x1b, 0x24, (byte) (nOrgx % 256), (byte) (nOrgx / 256)});
                Pos.POS_Write(StringUtils.getByteArray(money));
                nOrgx = wht / 2 - number.length() / 2;// Location = Distance from the left side of the paper
                Pos.POS_Write(new byte[]{0x1b, 0x24, (byte) (nOrgx % 256), (byte) (nOrgx / 256)});
                Pos.POS_Write(StringUtils.getByteArray(number));
                nOrgx = wht / 4 * 3 - price.length() / 2;// Location = Distance from the left side of the paper
                Pos.POS_Write(new byte[]{0x1b, 0x24, (byte) (nOrgx % 256), (byte) (nOrgx / 256)});
                Pos.POS_Write(StringUtils.getByteArray(price));
                Pos.POS_FeedLine();
            }
        }

        Pos.POS_Write(StringUtils.getByteArray(printSplit1));
        Pos.POS_FeedLine();
        //应收
        Pos.POS_Write(StringUtils.getByteArray(goToData.getInfo().getOrder_total_money() + ""));
        Pos.POS_FeedLine();
        //实收
        if (goToData.getInfo().getM_order_type().equals("2")) {
            Pos.POS_Write(StringUtils.getByteArray(goToData.getInfo().getOrder_real_money() + ""));
            Pos.POS_FeedLine();
            Pos.POS_Write(StringUtils.getByteArray(driverMoney + ""));
        } else {
            Pos.POS_Write(StringUtils.getByteArray(goToData.getInfo().getOrder_real_money() + ""));
            Pos.POS_FeedLine();
            Pos.POS_Write(StringUtils.getByteArray(driverMoney + ""));
        }
        Pos.POS_FeedLine();
        //业务员
        Pos.POS_Write(StringUtils.getByteArray(goToData.getInfo().getStaff_name() + ""));
        Pos.POS_FeedLine();
        //司机
        Pos.POS_Write(StringUtils.getByteArray(SDApp.getUser_2().getName() + ""));
        Pos.POS_FeedLine();
        //备注
        Pos.POS_Write(StringUtils.getByteArray(goToData.getInfo().getOrder_remark() + ""));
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

        String tel = "", con = "", companytel = "";
        if (bean != null) {
            tel = bean.getTel();
            con = bean.getActi_message();
            companytel = bean.getTelephone();
            SDApp.getUser_2().setCompanyTel(companytel);
            SDApp.getUser_2().setCon(con);
            SDApp.getUser_2().setTel(tel);
        } else {
            if (SDApp.getUser_2() != null && SDApp.getUser_2().getCompanyTel() != null && !TextUtils.isEmpty(SDApp.getUser_2().getCompanyTel())) {
                companytel = SDApp.getUser_2().getCompanyTel();
            } else {
                companytel = "";
            }
            if (!TextUtils.isEmpty(SDApp.getUser_2().getCon())) {
                con = SDApp.getUser_2().getCon();
            } else {
                con = "";
            }
            if (SDApp.getUser_2() != null && SDApp.getUser_2().getTel() != null && !TextUtils.isEmpty(SDApp.getUser_2().getTel())) {
                tel = SDApp.getUser_2().getTel();
            } else {

            }
        }
        Pos.POS_Write(StringUtils.getByteArray(printSplit2));
        Pos.POS_FeedLine();

        Pos.POS_S_Align(1);
        Pos.POS_Write(StringUtils.getByteArray("(此小票是唯一凭证,请妥善保管)"));
        Pos.POS_FeedLine();
        Pos.POS_Write(StringUtils.getByteArray(companytel + ""));

        if (!TextUtils.isEmpty(con)) {
            Pos.POS_FeedLine();
            Pos.POS_Write(StringUtils.getByteArray(con));
        }
        if (isCompanyImg && bitmap != null) {
            Pos.POS_FeedLine();
            Pos.POS_FeedLine();
            Pos.POS_PrintPicture(bitmap, 300, 0);
        }
        Pos.POS_FeedLine();
        Pos.POS_FeedLine();
        Pos.POS_FeedLine();
    }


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
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_CONNECT) {
            printerName = data.getStringExtra("name");
            printerMac = data.getStringExtra("mac");
            stateView.setText("正在连接设备 " + printerName);
            Pos.POS_Open(printerMac);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    class Bean {
        private String telephone;

        public void setTelephone(String telephone) {
            this.telephone = telephone;
        }

        /***
         * 简介
         */
        private String acti_message;
        /***
         * 公司公章
         */
        private String company_chop;
        /**
         * 公司名称
         */
        private String orgName;
        private String tel;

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

    Bean bean;
}
