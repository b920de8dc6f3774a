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
import cn.quatetix.shangdan2.bean.Product;
import cn.quatetix.shangdan2.bean.SaleMode;
import cn.quatetix.shangdan2.http.ResponseInfo;
import cn.quatetix.shangdan2.http.callback.RequestCallBack;
import cn.quatetix.shangdan2.http.exception.HttpException;
import cn.quatetix.shangdan2.net.NetApi;
import cn.quatetix.shangdan2.util.CaheUtil;
import cn.quatetix.shangdan2.util.FileUtils;
import cn.quatetix.shangdan2.util.JsonUtil;
import cn.quatetix.shangdan2.util.PreferenceHelper;
import cn.quatetix.shangdan2.util.StringUtils;
import cn.quatetix.shangdan2.util.TimeUtils;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;

public class PrinterYckInfoActivity extends BaseActivity {


    @InjectView(R.id.connectBtn)
    RelativeLayout mConnectBtn;
    @InjectView(R.id.disconnectBtn)
    RelativeLayout mDisconnectBtn;
    @InjectView(R.id.connectState)
    TextView stateView;
    @InjectView(R.id.printBtn)
    RelativeLayout mPrintBtn;
    @InjectView(R.id.previewBtn)
    RelativeLayout mPreviewBtn;

    public static final int REQUEST_CODE_CONNECT = 1;

    private AllOrderInfoBean allOrderInfoBean;

    int addtype;
    DecimalFormat df;

    ArrayList<Product> list_xs;
    ArrayList<Product> list_cxps;

    String m_clear;
    String m_order_real;
    String m_rep_cj;
    String m_return;
    String m_sale;
    String m_sheq;
    String m_sheq_his;
    String money;

    ArrayList<SaleMode> saleModes;

    String printerName;
    String printerMac;

    IntentFilter intentFilter;



    String orderTime;
    boolean isCompanyImg;

    PrinterActivity.yckiInfoBean yckiInfoBean;
    String orderId;
    String shopid;
    String yufuid;
    String yufushopid;
    String shopname;
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_printer;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initActionBar("");
        shopid= getIntent().getStringExtra("shopid");
        shopname=getIntent().getStringExtra("shopname");

        yufuid=getIntent().getStringExtra("yuid");
        yufushopid=getIntent().getStringExtra("yushopid");
        getCompanyInfo();
        getYckInfo(yufuid,shopid,yufushopid);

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
            wht_price = 180;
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

    Bitmap bitmap;

    @Override
    public void finish() {
        super.finish();
        if (bitmap != null) {
            bitmap.recycle();
        }
    }



    private void getYckInfo(String yufuid,String shopid,String yufushopid) {
        NetApi.getPrinteYckInfo(context, yufuid,shopid,yufushopid, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                PrinterActivity.yckiInfoBean printerInfoBean = JsonUtil.fromJson(responseInfo.result, PrinterActivity.yckiInfoBean.class);
                yckiInfoBean=printerInfoBean;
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
            if (yckiInfoBean!=null) {
                String brand= Build.BRAND;
                if (brand!=null&&brand.equals("SUNMI")){
                    printOrderAllSunmi();
                }else {
                    printOrderAll();
                }
            } else {
                showToast("加载订单数据中请稍后...");
            }
        } else if (!TextUtils.isEmpty(printerName) && !TextUtils.isEmpty(printerMac)) {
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
    final int nWidthTimes = 0;
    final int nHeightTimes = 0;
    int wht_price = 300;
    int printerType = 0;
    String printSplit1 = "————————————————";
    String printSplit2 = "================================";

    private void printOrderAll() {
        Pos.POS_S_Align(1);
        String orgname = "";
        if (bean != null) {
            orgname = bean.getOrgName();
            SDApp.getUser_2().setCompanyName(orgname);
        } else {
            orgname = SDApp.getUser_2().getCompanyName();
        }
        Pos.POS_S_TextOut(orgname, 0, 0, 0, printerType, 0x08);
        Pos.POS_FeedLine();
        if (printerType == 1) {
            Pos.POS_Write(new byte[]{});
        } else {
            Pos.POS_FeedLine();
        }
        Pos.POS_Reset();
        if (printerType == 1) {
            Pos.POS_Write(new byte[]{});
        }
        Pos.POS_S_Align(0);
        Pos.POS_S_TextOut("", 0, 0, 0, printerType, 0);
        Pos.POS_FeedLine();
        Pos.POS_S_TextOut("" + shopname, 0, 0, 0, printerType, 0);
        Pos.POS_FeedLine();

        Pos.POS_S_TextOut("" + getIntent().getStringExtra("yuname"), 0, 0, 0, printerType, 0);
        Pos.POS_FeedLine();
        Pos.POS_S_TextOut("" + TimeUtils.getCurrentTimeInString(), 0, 0, 0, printerType, 0);
        if (printerType == 1) {
            Pos.POS_Write(new byte[]{});
        } else {
            Pos.POS_FeedLine();
        }
        Pos.POS_FeedLine();
        if (printerType == 1) {
            Pos.POS_Write(new byte[]{});
            Pos.POS_S_TextOut("", 0, 0, 0, printerType, 0);
        } else {
            Pos.POS_S_TextOut("", 0, 0, 0, printerType, 0);
        }

        Pos.POS_FeedLine();

        Pos.POS_S_TextOut(printSplit2, 0, 0, 0, printerType, 0);
        Pos.POS_FeedLine();
        if(yckiInfoBean!=null) {
            if (yckiInfoBean.getGoods_list() != null && yckiInfoBean.getGoods_list().size() > 0) {

                Pos.POS_S_TextOut(printSplit1, 0, 0, 0, printerType, 0);
                Pos.POS_FeedLine();
                Pos.POS_S_TextOut("", 0, 0, 0, printerType, 0);
                Pos.POS_FeedLine();
                for (PrinterActivity.YckGoodsEntity p : yckiInfoBean.getGoods_list()) {
                    String zp = "";
                    if (p.getType().equals("1")) {
                        zp = "";
                    }
                    Pos.POS_S_TextOut(zp + p.getGoods_name(), 0, 0, 0, printerType, 0);
                    if (p.getGoods_name().length() > 9) {
                        Pos.POS_FeedLine();
                    }
                    Pos.POS_S_TextOut(p.getRead_num(), wht_price - String.valueOf(p.getRead_num()).length() * 10 / 2, 0, 0, printerType, 0);
                    Pos.POS_FeedLine();
                }
            }
            Pos.POS_S_TextOut(printSplit1, 0, 0, 0, printerType, 0);
            Pos.POS_FeedLine();
            Pos.POS_S_TextOut("" +yckiInfoBean.getHdMoney(), 0, 0, 0, printerType, 0);
            Pos.POS_FeedLine();
            Pos.POS_S_TextOut("" + yckiInfoBean.getZsMoney(), 0, 0, 0, printerType, 0);

            Pos.POS_FeedLine();
            Pos.POS_S_TextOut("" + yckiInfoBean.getsMoney(), 0, 0, 0, printerType, 0);

            Pos.POS_FeedLine();
            Pos.POS_S_TextOut("" + yckiInfoBean.gettMoney(), 0, 0, 0, printerType, 0);
            Pos.POS_FeedLine();
            Pos.POS_S_TextOut("" + yckiInfoBean.getBalance(), 0, 0, 0, printerType, 0);
            Pos.POS_FeedLine();
        }
        String tel = "";
        String con = "";
        String companytel = "";
        if (bean != null) {
            tel = bean.getTel();
            con = bean.getActi_message();
            companytel = bean.getTelephone();
            SDApp.getUser_2().setCompanyTel(companytel);
            SDApp.getUser_2().setCon(con);
            SDApp.getUser_2().setTel(tel);
        } else {
            if (SDApp.getUser_2()!=null&&SDApp.getUser_2().getCompanyTel()!=null&&!TextUtils.isEmpty(SDApp.getUser_2().getCompanyTel())) {
                companytel = SDApp.getUser_2().getCompanyTel();
            }
            if (!TextUtils.isEmpty(SDApp.getUser_2().getCon())) {
                con = SDApp.getUser_2().getCon();
            }
            if (SDApp.getUser_2()!=null&&SDApp.getUser_2().getTel()!=null&&!TextUtils.isEmpty(SDApp.getUser_2().getTel())) {
                tel = SDApp.getUser_2().getTel();
            }
        }
        String te = "";
        if (!TextUtils.isEmpty(tel)) {
            te = "(" + tel + ")";
        }
        Pos.POS_S_TextOut(printSplit1, 0, 0, 0, printerType, 0);
        if (printerType == 1) {
            Pos.POS_Write(new byte[]{});
        } else {
            Pos.POS_FeedLine();
        }
        Pos.POS_FeedLine();
        if (printerType == 1) {
            Pos.POS_Write(new byte[]{});
        }

        Pos.POS_S_TextOut("" + SDApp.getUser_2().getName() + te, 0, 0, 0, printerType, 0);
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
        if (!TextUtils.isEmpty(con)) {
            Pos.POS_FeedLine();
            Pos.POS_S_TextOut(con, 0, 0, 0, printerType, 0);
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

    //sunmi
    private void printOrderAllSunmi() {
        Pos.POS_S_Align(1);
        String orgname = "";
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
        Pos.POS_Write(StringUtils.getByteArray(""));
        Pos.POS_FeedLine();
        Pos.POS_Write(StringUtils.getByteArray("" + shopname));
        Pos.POS_FeedLine();
        Pos.POS_Write(StringUtils.getByteArray("" + getIntent().getStringExtra("yuname")));
        Pos.POS_FeedLine();
        Pos.POS_Write(StringUtils.getByteArray("" + TimeUtils.getCurrentTimeInString()));
        Pos.POS_FeedLine();

        Pos.POS_FeedLine();
        Pos.POS_Write(StringUtils.getByteArray(""));
        Pos.POS_FeedLine();

        Pos.POS_Write(StringUtils.getByteArray(printSplit2));
        Pos.POS_FeedLine();
        if(yckiInfoBean!=null) {
            if (yckiInfoBean.getGoods_list() != null && yckiInfoBean.getGoods_list().size() > 0) {

                Pos.POS_Write(StringUtils.getByteArray(printSplit1));
                Pos.POS_FeedLine();
                Pos.POS_Write(StringUtils.getByteArray(""));
                Pos.POS_FeedLine();
                for (PrinterActivity.YckGoodsEntity p : yckiInfoBean.getGoods_list()) {
                    String zp = "";
                    if (p.getType().equals("1")) {
                        zp = "";
                    }
                    Pos.POS_Write(StringUtils.getByteArray(zp + p.getGoods_name()));
                    if (p.getGoods_name().length() > 9) {
                        Pos.POS_FeedLine();
                    }
                    int nOrgx = wht_price - String.valueOf(p.getRead_num()).length() * 10 / 2;
                    Pos.POS_Write(new byte[]{0x1B, 0x24, (byte) (nOrgx % 256), (byte) (nOrgx / 256)});
                    Pos.POS_Write(StringUtils.getByteArray(p.getRead_num()));
                    Pos.POS_FeedLine();
                }
            }
            Pos.POS_Write(StringUtils.getByteArray(printSplit1));
            Pos.POS_FeedLine();
            Pos.POS_Write(StringUtils.getByteArray("" +yckiInfoBean.getHdMoney()));
            Pos.POS_FeedLine();
            Pos.POS_Write(StringUtils.getByteArray("" + yckiInfoBean.getZsMoney()));
            Pos.POS_FeedLine();
            Pos.POS_Write(StringUtils.getByteArray("" + yckiInfoBean.getsMoney()));
            Pos.POS_FeedLine();
            Pos.POS_Write(StringUtils.getByteArray("" + yckiInfoBean.gettMoney()));
            Pos.POS_FeedLine();
            Pos.POS_Write(StringUtils.getByteArray("" + yckiInfoBean.getBalance()));
            Pos.POS_FeedLine();
        }
        String tel = "";
        String con = "";
        String companytel = "";
        if (bean != null) {
            tel = bean.getTel();
            con = bean.getActi_message();
            companytel = bean.getTelephone();
            SDApp.getUser_2().setCompanyTel(companytel);
            SDApp.getUser_2().setCon(con);
            SDApp.getUser_2().setTel(tel);
        } else {
            if (SDApp.getUser_2()!=null&&SDApp.getUser_2().getCompanyTel()!=null&&!TextUtils.isEmpty(SDApp.getUser_2().getCompanyTel())) {
                companytel = SDApp.getUser_2().getCompanyTel();
            }
            if (!TextUtils.isEmpty(SDApp.getUser_2().getCon())) {
                con = SDApp.getUser_2().getCon();
            }
            if (SDApp.getUser_2()!=null&&SDApp.getUser_2().getTel()!=null&&!TextUtils.isEmpty(SDApp.getUser_2().getTel())) {
                tel = SDApp.getUser_2().getTel();
            }
        }
        String te = "";
        if (!TextUtils.isEmpty(tel)) {
            te = "(" + tel + ")";
        }
        Pos.POS_Write(StringUtils.getByteArray(printSplit1));
        if (printerType == 1) {
            Pos.POS_Write(new byte[]{});
        } else {
            Pos.POS_FeedLine();
        }
        Pos.POS_FeedLine();
        if (printerType == 1) {
            Pos.POS_Write(new byte[]{});
        }

        Pos.POS_Write(StringUtils.getByteArray("" + SDApp.getUser_2().getName() + te));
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
        boolean result = true;
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                finish();
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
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

    Bean bean;
    boolean isCompanyDown;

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

    /**
     * 得到公司名称，电话，个性签名和印章图片
     */
    private void getCompanyInfo() {
        NetApi.getCompanyInfo(context, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                bean = JsonUtil.fromJson(responseInfo.result, Bean.class);
                if (!StringUtils.isEmpty(bean.getCompany_chop())) {
                    String imgnames[] = bean.getCompany_chop().split(File.separator);
                    final String imgname = imgnames[imgnames.length - 2] + "-" + imgnames[imgnames.length - 1];
                    if (FileUtils.isFileExists(getFilesDir() + File.separator + "ingot" + File.separator + "image" + imgname)) {
                        bitmap = CaheUtil.getbitmapforcahe(getFilesDir() + File.separator + "ingot" + File.separator + "image" + imgname);
                        isCompanyImg = true;
                        isCompanyDown = true;
                    } else {
                        String computerImgUrl = PreferenceHelper.getString(context, "computerImgUrl", SDApp.getCompanyId());
                        if (computerImgUrl != null && !computerImgUrl.equals(getFilesDir() + File.separator + "ingot" + File.separator + "image" + imgname)){
                            FileUtils.delFolder(computerImgUrl);
                        }
                        new Thread() {
                            @Override
                            public void run() {
                                try {
                                    bitmap = CaheUtil.getBitmapForNet(bean.getCompany_chop());
                                    if (bitmap != null) {
                                        CaheUtil.saveComputerBitmap(getFilesDir() + File.separator + "ingot" + File.separator + "image", imgname, bitmap);
                                        PreferenceHelper.put(context, "computerImgUrl", SDApp.getCompanyId(),  getFilesDir() + File.separator + "ingot" + File.separator + "image" + imgname);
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

    static class AllOrderInfoBean {

    }
}
