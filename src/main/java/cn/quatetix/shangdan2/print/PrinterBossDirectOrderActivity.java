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
import cn.quatetix.shangdan2.bean.Shop;
import cn.quatetix.shangdan2.http.ResponseInfo;
import cn.quatetix.shangdan2.http.callback.RequestCallBack;
import cn.quatetix.shangdan2.http.exception.HttpException;
import cn.quatetix.shangdan2.net.NetApi;
import cn.quatetix.shangdan2.util.CaheUtil;
import cn.quatetix.shangdan2.util.DoubleUtil;
import cn.quatetix.shangdan2.util.FileUtils;
import cn.quatetix.shangdan2.util.JsonUtil;
import cn.quatetix.shangdan2.util.PreferenceHelper;
import cn.quatetix.shangdan2.util.StringUtils;

import java.io.File;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class PrinterBossDirectOrderActivity extends BaseActivity {
    final int nWidthTimes = 0;
    final int nHeightTimes = 0;
    int wht = 362; // 点数
    int wht_unit = 30;
    int wht_price = 210;
    int isBig = 0; // 0普通 1大

    byte[] fontBigStyle = new byte[3];
    Shop mShop;
    ArrayList<Product> cxProducts;
    String orderId;
    ArrayList<Product> sales;
    String orderCode;
    String money;
    String orderTime;
    String providerName;
    String storeName;
    String orderid;
    String printerMac;
    int addtype = -1;
    String realMoney;
    String remark;
    int printerType = 0; // 打印机型号

    String printSplit1 = "————————————————";
    String printSplit2 = "================================";

    public static final int REQUEST_CODE_CONNECT = 1;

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
    // 蓝牙连接状态监听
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
                mPrintBtn.setEnabled(false);
                mDisconnectBtn.setEnabled(false);
            } else if (action.equals("ACTION_STARTCONNECTING") && device != null) {
                stateView.setText("正在连接设备 " + device.getName());
            }
        }
    };
    IntentFilter intentFilter;

    Bean bean;
    Bitmap bitmap;

    volatile Boolean isCompanyImg;
    volatile Boolean isCompanyDown;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_printer;
    }

    private boolean isPrintBar = true;
    @Override
    protected void initView(Bundle savedInstanceState) {
        isCompanyImg = false;
        isCompanyDown = false;
        initActionBar("");

        //公司公章信息
        getCompanyInfo();

        Intent intent = getIntent();

        if (intent.hasExtra("intype")) {
            addtype = intent.getIntExtra("intype", 1);
            providerName = intent.getStringExtra("provider");
            storeName = intent.getStringExtra("storename");
        } else {
            mShop = intent.getParcelableExtra("shop");
            cxProducts = intent.getParcelableArrayListExtra("cxps");
            realMoney = intent.getStringExtra("realmoney");
        }
        orderCode = intent.getStringExtra("orderCode");
        orderId = intent.getStringExtra("orderId");
        sales = intent.getParcelableArrayListExtra("sales");
        money = intent.getStringExtra("money");
        orderTime = intent.getStringExtra("time");
        remark = intent.getStringExtra("remark");

        if (sales == null) {
            sales = new ArrayList<>();
        }
        if (cxProducts == null) {
            cxProducts = new ArrayList<>();
        }

        stateView.setText("没有连接设备");
        mPrintBtn.setEnabled(false);
        mDisconnectBtn.setEnabled(false);

        // 注册蓝牙链接监听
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

        isPrintBar = PreferenceHelper.getBoolean(this, "shangdan.pre", "sd_print_bar", true);

        if (printerType == 1) {
            wht = 212;
            wht_unit = 10;
            wht_price = 130;
            printSplit1 = "——————————————————";
            printSplit2 = "====================================";
        }

        if (Pos.POS_isConnected()) {
            stateView.setText(printerName + "");
            mPrintBtn.setEnabled(true);
            mDisconnectBtn.setEnabled(true);
        } else {
            if (!TextUtils.isEmpty(printerName) && !TextUtils.isEmpty(printerMac)) {
            }
        }

        isBig = PreferenceHelper.getInt(this, "shangdan.pre", "sd_print_font");

        fontBigStyle[0] = 28;
        fontBigStyle[1] = 33;
        fontBigStyle[2] = 8;
    }

    @Override
    public void finish() {
        super.finish();
        if (null != bitmap) {
            bitmap.recycle();
        }
    }

    /***
     * 获得公司公章信息
     */
    private void getCompanyInfo() {
        NetApi.getCompanyInfo(context, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                bean = JsonUtil.fromJson(responseInfo.result, Bean.class);
                if (!StringUtils.isEmpty(bean.getCompany_chop())) {
                    final String[] imgnames = bean.getCompany_chop().split(File.separator);
                    final String imgname = imgnames[imgnames.length - 2] + "-" + imgnames[imgnames.length - 1];
                    if (FileUtils.isFileExists(getFilesDir() + File.separator + "ingot" + File.separator + "image" + imgname)) {
                        bitmap = CaheUtil.getbitmapforcahe(getFilesDir() + File.separator + "ingot" + File.separator + "image" + imgname);
                        isCompanyImg = true;
                        isCompanyDown = true;
                    } else {
                        String computerImgUrl = PreferenceHelper.getString(context, "computerImgUrl", SDApp.getCompanyId());
                        if (computerImgUrl != null) {
                            if (!computerImgUrl.equals(getFilesDir() + File.separator + "ingot" + File.separator + "image" + imgname)) {
                                //删除旧的公司公章
                                FileUtils.delFolder(computerImgUrl);
                            }
                        }
                        isCompanyImg = true;
                        new Thread() {
                            @Override
                            public void run() {
                                try {
                                    bitmap = CaheUtil.getBitmapForNet(bean.getCompany_chop());
                                    if (null != bitmap) {
                                        //保存公章并记录其路径
                                        CaheUtil.saveComputerBitmap(getFilesDir() + File.separator + "ingot" + File.separator + "image", imgname, bitmap);
                                        PreferenceHelper.put(context, "computerImgUrl", SDApp.getCompanyId(), getFilesDir() + File.separator + "ingot" + File.separator + "image" + imgname);
                                        isCompanyImg = true;
                                        isCompanyDown = true;
                                    } else {
                                        isCompanyImg = false;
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
            public void onFailure(HttpException error) {
                showToast(error.errorMsg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    class Bean {

        private String acti_message;
        private String company_chop;
        private String orgName;
        private String tel;
        //联系电话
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

    @OnClick(R.id.printBtn)
    public void clickPrint() {
        if (Pos.POS_isConnected()) {
            String brand = Build.BRAND;
            if (brand != null && brand.equals("SUNMI")) {
                printOrderAllSunmi();
            } else {
                printOrderAll();
            }

        } else {
            if (!TextUtils.isEmpty(printerName) && !TextUtils.isEmpty(printerMac)) {
                mPrintBtn.setEnabled(false);
                mDisconnectBtn.setEnabled(false);
                stateView.setText("没有连接设备");
                showToast("正在连接打印机，请稍后重试!");
                Pos.POS_Open(printerMac);
            }
        }
    }

    /**
     * 连接打印机
     */
    @OnClick(R.id.connectBtn)
    public void clickConnect() {
        Intent intent = new Intent(context, PrinterDeviceActivity.class);
        startActivityForResult(intent, REQUEST_CODE_CONNECT);
    }


    /**
     * 断开打印机
     */

    @OnClick(R.id.disconnectBtn)
    public void clickDisconnect() {
        if (Pos.POS_isConnected()) {
            Pos.POS_Close();
            mPrintBtn.setEnabled(false);
            mDisconnectBtn.setEnabled(false);
            stateView.setText("没有连接设备");
        }
    }

    /**
     * 打印预览
     */
    @OnClick(R.id.previewBtn)
    public void mPreviewBtn() {

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
    }

    private void printOrderAll() {
        if (isCompanyImg && !isCompanyDown) {
            showToast("公司公章正在下载中，请稍后!!!!");
        } else {
            Pos.POS_S_Align(1);
            String orgname;
            if (bean != null) {
                orgname = bean.getOrgName();
                SDApp.getUser_2().setCompanyName(orgname);
            } else {
                orgname = SDApp.getUser_2().getCompanyName();
            }
            if (isBig == 0) {
                if (printerType == 1) {
                    Pos.POS_Write(new byte[]{ });
                }
                Pos.POS_S_TextOut(orgname, 0, 0, 0, printerType, 8);
            } else {
                if (printerType == 1) {
                    Pos.POS_S_TextOut(orgname, 0, 0, 0, 0, 8);
                } else {
                    Pos.POS_Write(fontBigStyle);
                    byte[] titleNme = null;
                    try {
                        titleNme = orgname.getBytes("");
                    } catch (UnsupportedEncodingException e) {
                    }
                    Pos.POS_Write(titleNme);
                }
            }
            Pos.POS_FeedLine();
            Pos.POS_Reset();
            Pos.POS_S_Align(0);
            if (printerType == 1) {
                Pos.POS_Write(new byte[]{ });
            } else {
                Pos.POS_FeedLine();
            }
            if (addtype == -1) {
                if (isBig == 0) {
                    Pos.POS_S_TextOut(orderCode + "", 0, 0, 0, printerType, 0);
                    Pos.POS_FeedLine();
                    Pos.POS_S_TextOut(mShop.getName() + "", 0, 0, 0, printerType, 0);
                    Pos.POS_FeedLine();
                    Pos.POS_S_TextOut(mShop.getAddress() + "", 0, 0, 0, printerType, 0);
                    Pos.POS_FeedLine();
                    Pos.POS_S_TextOut(orderTime + "", 0, 0, 0, printerType, 0);
                } else {
                    if (printerType == 1) {
                        Pos.POS_S_TextOut(orderCode + "", 0, 0, 0, 0, 0);
                        Pos.POS_FeedLine();
                        Pos.POS_S_TextOut(mShop.getName() + "", 0, 0, 0, 0, 0);
                        Pos.POS_FeedLine();
                        Pos.POS_S_TextOut(mShop.getAddress() + "", 0, 0, 0, 0, 0);
                        Pos.POS_FeedLine();
                        Pos.POS_S_TextOut(orderTime + "", 0, 0, 0, 0, 0);
                    } else {
                        Pos.POS_S_TextOut(orderCode + "", 0, 0, 0, 1, 0);
                        Pos.POS_FeedLine();
                        Pos.POS_S_TextOut(mShop.getName() + "", 0, 0, 0, 1, 0);
                        Pos.POS_FeedLine();
                        Pos.POS_S_TextOut(mShop.getAddress() + "", 0, 0, 0, 1, 0);
                        Pos.POS_FeedLine();
                        Pos.POS_S_TextOut(orderTime + "", 0, 0, 0, 1, 0);
                    }
                }
            } else {
                if (isBig == 0) {
                    Pos.POS_S_TextOut(orderCode + "", 0, 0, 0, printerType, 0);
                    Pos.POS_FeedLine();
                    Pos.POS_S_TextOut(
                            ""
                                    + (addtype == 1 ? ""
                                    : (addtype == 6 ? "" : "")),
                            0, 0, 0, printerType, 0);
                    Pos.POS_FeedLine();
                    if (addtype == 1) {
                        Pos.POS_S_TextOut(providerName + "", 0, 0, 0, printerType, 0);
                        Pos.POS_FeedLine();
                    }
                    Pos.POS_S_TextOut(storeName + "", 0, 0, 0, printerType, 0);
                    Pos.POS_FeedLine();
                    Pos.POS_S_TextOut(orderTime + "", 0, 0, 0, printerType, 0);
                } else {
                    if (printerType == 1) {
                        Pos.POS_S_TextOut(orderCode + "", 0, 0, 0, 0, 0);
                        Pos.POS_FeedLine();
                        Pos.POS_S_TextOut(
                                ""
                                        + (addtype == 1 ? ""
                                        : (addtype == 6 ? "" : "")),
                                0, 0, 0, 0, 0);
                        Pos.POS_FeedLine();
                        Pos.POS_S_TextOut(providerName + "", 0, 0, 0, 0, 0);
                        Pos.POS_FeedLine();
                        Pos.POS_S_TextOut(orderTime + "", 0, 0, 0, 0, 0);
                    } else {
                        Pos.POS_S_TextOut(orderCode + "", 0, 0, 0, 1, 0);
                        Pos.POS_FeedLine();
                        Pos.POS_S_TextOut(
                                ""
                                        + (addtype == 1 ? ""
                                        : (addtype == 6 ? "" : "")),
                                0, 0, 0, 1, 0);
                        Pos.POS_FeedLine();
                        Pos.POS_S_TextOut(providerName + "", 0, 0, 0, 1, 0);
                        Pos.POS_FeedLine();
                        Pos.POS_S_TextOut(orderTime + "", 0, 0, 0, 1, 0);
                    }
                }

            }
            String tel;
            String con;
            String companytel;
            if (bean != null) {
                tel = bean.getTel();
                con = bean.getActi_message();
                companytel = bean.getTelephone();
                SDApp.getUser_2().setCompanyTel(companytel);
                SDApp.getUser_2().setCon(con);
                SDApp.getUser_2().setTel(tel);
            } else {
                if (!TextUtils.isEmpty(SDApp.getUser_2().getCompanyTel())) {
                    companytel = SDApp.getUser_2().getCompanyTel();
                } else {
                    companytel = "";
                }

                if (!TextUtils.isEmpty(SDApp.getUser_2().getCon())) {
                    con = SDApp.getUser_2().getCon();
                } else {
                    con = "";
                }

                if (!TextUtils.isEmpty(SDApp.getUser_2().getTel())) {
                    tel = SDApp.getUser_2().getTel();
                } else {
                    tel = "";
                }
            }
            String te = "";
            if (!TextUtils.isEmpty(tel)) {
                te = "(" + tel + ")";
            }
            Pos.POS_FeedLine();
            Pos.POS_S_TextOut(SDApp.getUser_2().getName() + "" + te, 0, 0, 0, printerType, 0);
            Pos.POS_FeedLine();
            if (printerType == 1) {
                Pos.POS_Write(new byte[]{ });
            } else {
                Pos.POS_FeedLine();
            }
            Pos.POS_FeedLine();
            if (printerType == 1) {
                Pos.POS_Write(new byte[]{ });
                Pos.POS_S_TextOut("", 0, 0, 0, printerType, 0);

            } else {
                Pos.POS_S_TextOut("", 0, 0, 0, printerType, 0);
            }
            Pos.POS_FeedLine();

            Pos.POS_S_TextOut(printSplit2, 0, 0, 0, printerType, 0);
            Pos.POS_FeedLine();
            int i = 0;
            int totalNum = 0;
            String totalMoney;
            if (sales != null && sales.size() > 0) {
                Pos.POS_S_TextOut(printSplit1, 0, 0, 0, printerType, 0);
                Pos.POS_FeedLine();
                Pos.POS_S_Align(1);
                if (addtype == -1) {
                    Pos.POS_S_TextOut("" + sales.size() + "", 0, 0, 0, printerType, 0);
                } else {
                    Pos.POS_S_TextOut("" + sales.size() + "", 0, 0, 0, printerType, 0);
                }
                Pos.POS_FeedLine();
                Pos.POS_Reset();
                Pos.POS_S_Align(0);
                if (printerType == 1) {
                    Pos.POS_Write(new byte[]{ });
                }
                for (Product p : sales) {
                    i++;
                    if (p.num > 0) {
                        totalNum += p.num;
                    }
                    Pos.POS_S_TextOut(i + "" + p.getName() + p.getSpec(), 0, 0, 0, printerType, 0);
                    Pos.POS_FeedLine();
                    if (null != p.content && !"".equals(p.content) && !"null".equals(p.content)) {
                        Pos.POS_S_TextOut("" + p.content, 0, 0, 0, 0, 0);
                        Pos.POS_FeedLine();
                    }
                    p.setCode(p.getCodes()[p.index]);
                    if (isPrintBar && !StringUtils.isEmpty(p.getCode())) {
                        Pos.POS_S_TextOut("" + p.getCode(), 0, 0, 0, 0, 0);
                        Pos.POS_FeedLine();
                    }
                    // 获得字符所占字符串长度

                    Pos.POS_S_TextOut(String.valueOf(p.getNum()) + p.getUnit(),
                            +wht_unit - String.valueOf(p.getNum()).length() * 10 / 2, 0, 0, printerType, 0);
                    Pos.POS_S_TextOut(String.valueOf(p.getPrice()),
                            +wht_price - String.valueOf(p.getPrice()).length() * 10 / 2, 0,
                            0, printerType, 0);
                    totalMoney = DoubleUtil.cutDoubleNumber("" + p.getPrice() * p.num);
                    Pos.POS_S_TextOut(totalMoney, +wht - totalMoney.length() * 10, 0, 0, printerType, 0);
                    Pos.POS_FeedLine();
                }
            }

            if (cxProducts != null && cxProducts.size() > 0) {
                Pos.POS_S_TextOut(printSplit1, 0, 0, 0, printerType, 0);
                Pos.POS_FeedLine();
                Pos.POS_S_Align(1);
                Pos.POS_S_TextOut("" + cxProducts.size() + "", 0, 0, 0, printerType, 0);
                Pos.POS_FeedLine();
                Pos.POS_Reset();
                Pos.POS_S_Align(0);
                if (printerType == 1) {
                    Pos.POS_Write(new byte[]{ });
                }
                i = 0;
                for (Product p : cxProducts) {
                    i++;
                    if (p.num > 0) {
                        totalNum += p.num;
                    }
                    Pos.POS_S_TextOut(i + "" + p.getName() + p.getSpec(), 0, 0, 0, printerType, 0);
                    Pos.POS_FeedLine();
                    if (null != p.content && !"".equals(p.content) && !"null".equals(p.content)) {
                        Pos.POS_S_TextOut("" + p.content, 0, 0, 0, 0, 0);
                        Pos.POS_FeedLine();
                    }
                    p.setCode(p.getCodes()[p.index]);
                    if (isPrintBar && !StringUtils.isEmpty(p.getCode())) {
                        Pos.POS_S_TextOut("" + p.getCode(), 0, 0, 0, 0, 0);
                        Pos.POS_FeedLine();
                    }
                    // 获得字符所占字符串长度

                    Pos.POS_S_TextOut(String.valueOf(p.getNum()) + p.getUnit(), +wht_unit - String.valueOf(p.getNum()).length() * 10 / 2,
                            0, 0, printerType, 0);
                    Pos.POS_S_TextOut(String.valueOf(p.getPrice()), +wht_price - String.valueOf(p.getPrice()).length() * 10 / 2,
                            0, 0, printerType, 0);
                    totalMoney = DoubleUtil.cutDoubleNumber("" + p.getPrice() * p.num);
                    Pos.POS_S_TextOut(totalMoney, +wht - totalMoney.length() * 10, 0, 0, printerType, 0);
                    Pos.POS_FeedLine();
                }
            }
            Pos.POS_S_TextOut(printSplit1, 0, 0, 0, printerType, 0);
            Pos.POS_FeedLine();
            Pos.POS_S_TextOut(totalNum + "", 0, 0, 0, printerType, 0);
            Pos.POS_FeedLine();
            if (addtype == -1) {
                Pos.POS_S_TextOut(money + "", 0, 0, 0, printerType, 0);
                Pos.POS_FeedLine();
                Pos.POS_S_TextOut(realMoney + "", 0, 0, 0, printerType, 0);
                Pos.POS_FeedLine();
            } else {
                Pos.POS_S_TextOut(money + "", 0, 0, 0, printerType, 0);
                Pos.POS_FeedLine();
            }

            if (!TextUtils.isEmpty(remark)) {
                Pos.POS_S_TextOut(remark + "", 0, 0, 0, printerType, 0);
                Pos.POS_FeedLine();
            }


            Pos.POS_S_TextOut("", 0, 0, 0, printerType, 0);
            if (printerType == 1) {
                Pos.POS_Write(new byte[]{ });
            } else {
                Pos.POS_FeedLine();
            }
            Pos.POS_FeedLine();

            if (printerType == 1) {
                Pos.POS_Write(new byte[]{ });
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
    }

    private void printOrderAllSunmi() {
        if (isCompanyImg && !isCompanyDown) {
            showToast("公司公章正在下载中，请稍后!!!!");
        } else {
            Pos.POS_S_Align(1);
            String orgname;
            if (bean != null) {
                orgname = bean.getOrgName();
                SDApp.getUser_2().setCompanyName(orgname);
            } else {
                orgname = SDApp.getUser_2().getCompanyName();
            }
            if (isBig == 0) {
                Pos.POS_Write(new byte[]{ });
                Pos.POS_Write(StringUtils.getByteArray(orgname));
            } else {
                Pos.POS_Write(fontBigStyle);
                byte[] titleNme = null;
                try {
                    titleNme = orgname.getBytes("");
                } catch (UnsupportedEncodingException e) {
                }
                Pos.POS_Write(titleNme);
            }
            Pos.POS_FeedLine();
            Pos.POS_Reset();
            Pos.POS_S_Align(0);
            if (printerType == 1) {
                Pos.POS_Write(new byte[]{ });
            } else {
                Pos.POS_FeedLine();
            }
            if (addtype == -1) {
                if (isBig == 0) {
                    Pos.POS_Write(StringUtils.getByteArray(orderCode + ""));
                    Pos.POS_FeedLine();
                    Pos.POS_Write(StringUtils.getByteArray(mShop.getName() + ""));
                    Pos.POS_FeedLine();
                    Pos.POS_Write(StringUtils.getByteArray(mShop.getAddress() + ""));
                    Pos.POS_FeedLine();
                    Pos.POS_Write(StringUtils.getByteArray(orderTime + ""));
                } else {
                    Pos.POS_Write(StringUtils.getByteArray(orderCode + ""));
                    Pos.POS_FeedLine();
                    Pos.POS_Write(StringUtils.getByteArray(mShop.getName() + ""));
                    Pos.POS_FeedLine();
                    Pos.POS_Write(StringUtils.getByteArray(mShop.getAddress() + ""));
                    Pos.POS_FeedLine();
                    Pos.POS_Write(StringUtils.getByteArray(orderTime + ""));
                }
            } else {
                if (isBig == 0) {
                    Pos.POS_Write(StringUtils.getByteArray(orderCode + ""));
                    Pos.POS_FeedLine();
                    Pos.POS_Write(StringUtils.getByteArray(
                            ""
                                    + (addtype == 1 ? ""
                                    : (addtype == 6 ? "" : ""))));
                    Pos.POS_FeedLine();
                    if (addtype == 1) {
                        Pos.POS_Write(StringUtils.getByteArray(providerName + ""));
                        Pos.POS_FeedLine();
                    }
                    Pos.POS_Write(StringUtils.getByteArray(storeName + ""));
                    Pos.POS_FeedLine();
                    Pos.POS_Write(StringUtils.getByteArray(orderTime + ""));
                } else {
                    Pos.POS_Write(StringUtils.getByteArray(orderCode + ""));
                    Pos.POS_FeedLine();
                    Pos.POS_Write(StringUtils.getByteArray(
                            ""
                                    + (addtype == 1 ? ""
                                    : (addtype == 6 ? "" : ""))));
                    Pos.POS_FeedLine();
                    Pos.POS_Write(StringUtils.getByteArray(providerName + ""));
                    Pos.POS_FeedLine();
                    Pos.POS_Write(StringUtils.getByteArray(orderTime + ""));

                }

            }
            String tel, con, companytel;
            if (bean != null) {
                tel = bean.getTel();
                con = bean.getActi_message();
                companytel = bean.getTelephone();
                SDApp.getUser_2().setCompanyTel(companytel);
                SDApp.getUser_2().setCon(con);
                SDApp.getUser_2().setTel(tel);
            } else {
                if (!TextUtils.isEmpty(SDApp.getUser_2().getCompanyTel())) {
                    companytel = SDApp.getUser_2().getCompanyTel();
                } else {
                    companytel = "";
                }

                if (!TextUtils.isEmpty(SDApp.getUser_2().getCon())) {
                    con = SDApp.getUser_2().getCon();
                } else {
                    con = "";
                }

                if (!TextUtils.isEmpty(SDApp.getUser_2().getTel())) {
                    tel = SDApp.getUser_2().getTel();
                } else {
                    tel = "";
                }

            }
            String te = "";
            if (!TextUtils.isEmpty(tel)) {
                te = "(" + tel + ")";
            }
            Pos.POS_FeedLine();
            Pos.POS_Write(StringUtils.getByteArray(SDApp.getUser_2().getName() + "" + te));
            Pos.POS_FeedLine();
            if (printerType == 1) {
                Pos.POS_Write(new byte[]{ });
            } else {
                Pos.POS_FeedLine();
            }
            Pos.POS_FeedLine();
            Pos.POS_Write(StringUtils.getByteArray(""));

            Pos.POS_FeedLine();

            Pos.POS_Write(StringUtils.getByteArray(printSplit2));
            Pos.POS_FeedLine();
            int nOrgx;
            int i = 0;
            int totalNum = 0;
            String totalMoney;
            if (sales != null && sales.size() > 0) {
                Pos.POS_Write(StringUtils.getByteArray(printSplit1));
                Pos.POS_FeedLine();
                Pos.POS_S_Align(1);
                if (addtype == -1) {
                    Pos.POS_Write(StringUtils.getByteArray("" + sales.size() + ""));
                } else {
                    Pos.POS_Write(StringUtils.getByteArray("" + sales.size() + ""));
                }
                Pos.POS_FeedLine();
                Pos.POS_Reset();
                Pos.POS_S_Align(0);
                if (printerType == 1) {
                    Pos.POS_Write(new byte[]{ });
                }
                for (Product p : sales) {
                    i++;
                    if (p.num > 0) {
                        totalNum += p.num;
                    }
                    Pos.POS_Write(StringUtils.getByteArray(i + "" + p.getName() + p.getSpec()));
                    Pos.POS_FeedLine();
                    if (null != p.content && !"".equals(p.content) && !"null".equals(p.content)) {
                        Pos.POS_Write(StringUtils.getByteArray("" + p.content));
                        Pos.POS_FeedLine();
                    }
                    if (isPrintBar && !StringUtils.isEmpty(p.getCode())) {
                        Pos.POS_Write(StringUtils.getByteArray("" + p.getCode()));
                        Pos.POS_FeedLine();
                    }
                    nOrgx = +wht_unit - String.valueOf(p.getNum()).length() * 10 / 2;
                    Pos.POS_Write(new byte[]{0x1b, 0x24, (byte) (nOrgx % 256), (byte) (nOrgx / 256)});
                    Pos.POS_Write(StringUtils.getByteArray(String.valueOf(p.getNum()) + p.getUnit()));

                    nOrgx = +wht_price - String.valueOf(p.getPrice()).length() * 10 / 2;
                    Pos.POS_Write(new byte[]{0x1b, 0x24, (byte) (nOrgx % 256), (byte) (nOrgx / 256)});
                    Pos.POS_Write(StringUtils.getByteArray(String.valueOf(p.getPrice())));


                    totalMoney = DoubleUtil.cutDoubleNumber("" + p.getPrice() * p.num);

                    nOrgx = +wht - totalMoney.length() * 10;
                    Pos.POS_Write(new byte[]{0x1b, 0x24, (byte) (nOrgx % 256), (byte) (nOrgx / 256)});
                    Pos.POS_Write(StringUtils.getByteArray(totalMoney));
                    Pos.POS_FeedLine();
                }
            }

            if (cxProducts != null && cxProducts.size() > 0) {
                Pos.POS_Write(StringUtils.getByteArray(printSplit1));
                Pos.POS_FeedLine();
                Pos.POS_S_Align(1);
                Pos.POS_Write(StringUtils.getByteArray("" + cxProducts.size() + ""));
                Pos.POS_FeedLine();
                Pos.POS_Reset();
                Pos.POS_S_Align(0);
                if (printerType == 1) {
                    Pos.POS_Write(new byte[]{ });
                }
                i = 0;
                for (Product p : cxProducts) {
                    i++;
                    if (p.num > 0) {
                        totalNum += p.num;
                    }
                    Pos.POS_Write(StringUtils.getByteArray(i + "" + p.getName() + p.getSpec()));
                    Pos.POS_FeedLine();
                    if (null != p.content && !"".equals(p.content) && !"null".equals(p.content)) {
                        Pos.POS_Write(StringUtils.getByteArray("" + p.content));
                        Pos.POS_FeedLine();
                    }
                    if (isPrintBar && !StringUtils.isEmpty(p.getCode())) {
                        Pos.POS_Write(StringUtils.getByteArray("" + p.getCode()));
                        Pos.POS_FeedLine();
                    }
                    // 获得字符所占字符串长度
                    nOrgx = +wht_unit - String.valueOf(p.getNum()).length() * 10 / 2;
                    Pos.POS_Write(new byte[]{0x1b, 0x24, (byte) (nOrgx % 256), (byte) (nOrgx / 256)});
                    Pos.POS_Write(StringUtils.getByteArray(String.valueOf(p.getNum()) + p.getUnit()));


                    nOrgx = +wht_price - String.valueOf(p.getPrice()).length() * 10 / 2;
                    Pos.POS_Write(new byte[]{0x1b, 0x24, (byte) (nOrgx % 256), (byte) (nOrgx / 256)});
                    Pos.POS_Write(StringUtils.getByteArray(String.valueOf(p.getPrice())));


                    totalMoney = DoubleUtil.cutDoubleNumber("" + p.getPrice() * p.num);

                    nOrgx = +wht - totalMoney.length() * 10;
                    Pos.POS_Write(new byte[]{0x1b, 0x24, (byte) (nOrgx % 256), (byte) (nOrgx / 256)});
                    Pos.POS_Write(StringUtils.getByteArray(totalMoney));
                    Pos.POS_FeedLine();
                }
            }
            Pos.POS_Write(StringUtils.getByteArray(printSplit1));
            Pos.POS_FeedLine();
            Pos.POS_Write(StringUtils.getByteArray(totalNum + ""));
            Pos.POS_FeedLine();
            if (addtype == -1) {
                Pos.POS_Write(StringUtils.getByteArray(money + ""));
                Pos.POS_FeedLine();
                Pos.POS_Write(StringUtils.getByteArray(realMoney + ""));
                Pos.POS_FeedLine();
            } else {
                Pos.POS_Write(StringUtils.getByteArray(money + ""));
                Pos.POS_FeedLine();
            }

            Pos.POS_Write(StringUtils.getByteArray(""));
            if (printerType == 1) {
                Pos.POS_Write(new byte[]{ });
            } else {
                Pos.POS_FeedLine();
            }
            Pos.POS_FeedLine();

            if (printerType == 1) {
                Pos.POS_Write(new byte[]{ });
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


    class RePGoodsBean {

        private int res;
        private String msg;
        private DataEntity data;

        public void setRes(int res) {
            this.res = res;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public void setData(DataEntity data) {
            this.data = data;
        }

        public int getRes() {
            return res;
        }

        public String getMsg() {
            return msg;
        }

        public DataEntity getData() {
            return data;
        }
    }

    public static class DataEntity implements Serializable {

        private String org_parent_id;
        private String staff_id;
        private String staff_name;
        private String cust_id;
        private String cust_name;
        private String contact;
        private String telephone;
        private String province;
        private String city;
        private String district;
        private String address;

        public void setCust_name(String cust_name) {
            this.cust_name = cust_name;
        }

        public void setContact(String contact) {
            this.contact = contact;
        }

        public void setTelephone(String telephone) {
            this.telephone = telephone;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setDistrict(String district) {
            this.district = district;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        private String change_id;

        public void setStaff_name(String staff_name) {
            this.staff_name = staff_name;
        }

        public void setChange_id(String change_id) {
            this.change_id = change_id;
        }

        public void setChange_code(String change_code) {
            this.change_code = change_code;
        }

        private String change_code;
        private String create_time;
        private String order_total_money;
        private List<GoodsEntity> goods_in;
        private List<GoodsEntity> goods_out;

        public String getCust_name() {
            return cust_name;
        }

        public String getContact() {
            return contact;
        }

        public String getTelephone() {
            return telephone;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getDistrict() {
            return district;
        }

        public String getAddress() {
            return address;
        }

        public String getStaff_name() {
            return staff_name;
        }

        public String getChange_id() {
            return change_id;
        }

        public String getChange_code() {
            return change_code;
        }

        public void setStaff_id(String staff_id) {
            this.staff_id = staff_id;
        }

        public void setOrg_parent_id(String org_parent_id) {
            this.org_parent_id = org_parent_id;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public void setOrder_total_money(String order_total_money) {
            this.order_total_money = order_total_money;
        }

        public void setCust_id(String cust_id) {
            this.cust_id = cust_id;
        }

        public void setGoods_in(List<GoodsEntity> goods_in) {
            this.goods_in = goods_in;
        }

        public void setGoods_out(List<GoodsEntity> goods_out) {
            this.goods_out = goods_out;
        }

        public String getStaff_id() {
            return staff_id;
        }

        public String getOrg_parent_id() {
            return org_parent_id;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getOrder_total_money() {
            return order_total_money;
        }

        public String getCust_id() {
            return cust_id;
        }

        public List<GoodsEntity> getGoods_in() {
            return goods_in;
        }

        public List<GoodsEntity> getGoods_out() {
            return goods_out;
        }
    }

    public static class GoodsEntity {

        private String goods_name;
        private String goods_spec;


        public String getGoods_total() {
            return goods_total;
        }

        public void setGoods_total(String goods_total) {
            this.goods_total = goods_total;
        }

        private String is_change_in;
        private String goods_unit;
        private String singleprice;
        private String number;
        private String goods_total;

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public void setGoods_spec(String goods_spec) {
            this.goods_spec = goods_spec;
        }

        public void setGoods_unit(String goods_unit) {
            this.goods_unit = goods_unit;
        }

        public void setSingleprice(String singleprice) {
            this.singleprice = singleprice;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public void setIs_change_in(String is_change_in) {
            this.is_change_in = is_change_in;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getGoods_spec() {
            return goods_spec;
        }

        public String getGoods_unit() {
            return goods_unit;
        }

        public String getSingleprice() {
            return singleprice;
        }

        public String getNumber() {
            return number;
        }

        public String getIs_change_in() {
            return is_change_in;
        }
    }
}
