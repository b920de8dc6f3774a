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
import cn.quatetix.shangdan2.bean.Shop;
import cn.quatetix.shangdan2.db.DBHelper;
import cn.quatetix.shangdan2.http.ResponseInfo;
import cn.quatetix.shangdan2.http.callback.RequestCallBack;
import cn.quatetix.shangdan2.http.exception.HttpException;
import cn.quatetix.shangdan2.net.NetApi;
import cn.quatetix.shangdan2.util.CaheUtil;
import cn.quatetix.shangdan2.util.FileUtils;
import cn.quatetix.shangdan2.util.JsonUtil;
import cn.quatetix.shangdan2.util.L;
import cn.quatetix.shangdan2.util.PreferenceHelper;
import cn.quatetix.shangdan2.util.StringUtils;
import cn.quatetix.shangdan2.view.sale.activity.YCKAcitivity;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class PrinterActivity extends BaseActivity {

    @InjectView(R.id.connectState)
    TextView stateView;

    @InjectView(R.id.connectBtn)
    RelativeLayout mConnectBtn;
    @InjectView(R.id.disconnectBtn)
    RelativeLayout mDisconnectBtn;
    @InjectView(R.id.previewBtn)
    RelativeLayout mPreviewBtn;
    @InjectView(R.id.printBtn)
    RelativeLayout mPrintBtn;

    public static final int REQUEST_CODE_CONNECT = 1;
    String printerName;
    String printerMac;

    int type;
    int addtype;
    int isyckdh;
    String orderTime, orderId, money, remark;
    ArrayList<Product> list_xs, list_cxps, list_zp;
    ArrayList<SaleMode> saleModes;
    double total_zhe;
    String shopid, shopname, yuName;
    String ye, yh;
    final int nWidthTimes = 0;
    final int nHeightTimes = 0;
    int isBig = 0;

    DecimalFormat df;
    String order_id;

    int wht = 362;
    int wht_unit = 30;
    int wht_price = 210;
    byte[] fontBigStyle = new byte[3];
    private int printerType = 0;// 0-热敏，1-针式
    private boolean isGetPayType = false;//是否已获取支付类型
    private boolean isPrintBar = true;
    private String shopAddress = "";
    private String companyId = "";

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_printer;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        isCompanyImg = false;
        isCompanyDown = false;
        df = new DecimalFormat("###0.00");
        initActionBar("");
        getCompanyInfo();
        ye = "";
        yh = "";
        if (getIntent().hasExtra("pay_type")) {
            isGetPayType = true;
            payType = getIntent().getStringExtra("pay_type");
        }
        if (getIntent().hasExtra("order_id")) {
            order_id = getIntent().getStringExtra("order_id");
        }

        isyckdh = getIntent().getIntExtra("isyckdh", 0);
        type = getIntent().getIntExtra("type", 0);
        addtype = getIntent().getIntExtra("addtype", 1);
        total_zhe = getIntent().getDoubleExtra("total_zhe", 0);
        shopid = getIntent().getStringExtra("shopid");
        shopname = getIntent().getStringExtra("shopname");
        orderTime = getIntent().getStringExtra("time");
        orderId = getIntent().getStringExtra("orderId");
        money = getIntent().getStringExtra("money");
        remark = getIntent().getStringExtra("remark");
        // 获取门店地址
        if (!TextUtils.isEmpty(shopid)) {
            Shop shop = DBHelper.getShopById(shopid);
            if (shop != null) {
                shopAddress = shop.getAddress();
            }
        }
        if (type == 1 || !TextUtils.isEmpty(payType) || addtype == 4) {
            isGetPayType = true;
        } else {
            getOrderPayType(order_id);
        }

        if (remark == null) {
            remark = "";
        }

        L.d("remark---------------------------》" + remark);

        L.d("money-->" + money);

        if (getIntent().hasExtra("modes")) {
            list_xs = getIntent().getParcelableArrayListExtra("modes");
        }
        if (getIntent().hasExtra("cxps")) {
            list_cxps = getIntent().getParcelableArrayListExtra("cxps");
        }
        if (getIntent().hasExtra("zps")) {
            list_zp = getIntent().getParcelableArrayListExtra("zps");
        }
        if (getIntent().hasExtra("yuname")) {
            yuName = getIntent().getStringExtra("yuname");
        }

        if (list_xs != null) {
            for (Product p : list_xs) {
                L.d("SALE" + p.getName() + "--->" + p.getCode());
                L.d("price" + p.getName() + "--->" + p.price);
                L.d("total" + p.getName() + "--->" + p.total);
            }
        }
        if (list_cxps != null) {
            for (Product p : list_cxps) {
                L.d("" + p.getName() + "--->" + p.getCode());
                L.d("price" + p.getName() + "--->" + p.price);
                L.d("total" + p.getName() + "--->" + p.total);
            }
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
        isPrintBar = PreferenceHelper.getBoolean(this, "shangdan.pre", "sd_print_bar", true);
        if (Pos.POS_isConnected()) {
            stateView.setText(printerName + "");
            mPrintBtn.setEnabled(true);
            mDisconnectBtn.setEnabled(true);
        } else {
            if (!TextUtils.isEmpty(printerName) && !TextUtils.isEmpty(printerMac)) {
            }
        }
        if (addtype == 4) {
            getYckList();
        }

        isBig = PreferenceHelper.getInt(this, "shangdan.pre", "sd_print_font");
        fontBigStyle[0] = 0x1c;
        fontBigStyle[1] = 0x21;
        fontBigStyle[2] = 8;

        printerType = PreferenceHelper.getInt(this, "shangdan.pre", "sd_printer_type");

        if (printerType == 1) {
            wht = 212;
            wht_unit = 10;
            wht_price = 130;
        }
    }

    private void getOrderPayType(String orderId) {
        NetApi.getOrderPayType(orderId, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) throws Exception {
                OrderPayType orderPayType = JsonUtil.fromJson(responseInfo.result, OrderPayType.class);
                payType = orderPayType.getData();
                L.e("" + payType);
            }

            @Override
            public void onFailure(HttpException error) {

            }

            @Override
            public void onFinish() {
                isGetPayType = true;
            }
        });
    }

    String payType;

    class OrderPayType {
        String data;

        public String getData() {
            return data;
        }

        public void setData(String data) {
            this.data = data;
        }
    }

    @Override
    public void finish() {
        super.finish();
        if (bitmap != null) {
            bitmap.recycle();
        }
    }

    ArrayList<String> companyImgList;

    //公司公章是否已经下载
    Boolean isCompanyImg;
    Boolean isCompanyDown;

    Bitmap bitmap;

    /**
     * 获取公司信息，电话，客服秒速，公章
     */
    Bean bean;

    private void getCompanyInfo() {
        companyId = SDApp.getCompanyId();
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
                        final String computerImgUrl = PreferenceHelper.getString(context, "computerImgUrl", SDApp.getCompanyId());
                        if (computerImgUrl != null && !computerImgUrl.equals(getFilesDir() + File.separator + "ingot" + File.separator + "image" + imgname)) {
                            FileUtils.delFolder(computerImgUrl);
                        }
                        new Thread() {
                            @Override
                            public void run() {
                                try {
                                    bitmap = CaheUtil.getBitmapForNet(bean.getCompany_chop());
                                    if (bitmap != null) {
                                        CaheUtil.saveComputerBitmap(getFilesDir() + File.separator + "ingot" + File.separator + "image", imgname, bitmap);
                                        PreferenceHelper.put(context, "computerImgUrl", SDApp.getCompanyId(), getFilesDir() + File.separator + "ingot" + File.separator + "image" + imgname);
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
            public void onFailure(HttpException error) {
                showToast(error.errorMsg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    public void getYckList() {
        NetApi.getYufuOrderList(context, SDApp.getCompanyId(), SDApp.getUserId_2(), shopid, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                YCKAcitivity.YCKBean items = JsonUtil.fromJson(responseInfo.result, YCKAcitivity.YCKBean.class);
                List<YCKAcitivity.ActivityListEntity> list_xs = new ArrayList<>();
                if (items != null && 1 == items.getSuccess()) {
                    if (items.getActivity_list() != null) {
                        for (YCKAcitivity.ActivityListEntity entry : items.getActivity_list()) {
                            if (entry.getIs_closed().equals("0")) {
                                if (entry.getIs_checked().equals("1")) {
                                    jinxingzhong.add(entry);
                                }
                            }
                        }
                    }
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

    List<YCKAcitivity.ActivityListEntity> jinxingzhong = new ArrayList<>();

    static class yckiInfoBean {
        private String balance;
        private int success;
        private String hdMoney;
        private String zsMoney;
        private String sMoney;
        private String tMoney;
        private List<YckGoodsEntity> goods_list;

        public String getsMoney() {
            return sMoney;
        }

        public void setsMoney(String sMoney) {
            this.sMoney = sMoney;
        }

        public String gettMoney() {
            return tMoney;
        }

        public void settMoney(String tMoney) {
            this.tMoney = tMoney;
        }

        public void setSuccess(int success) {
            this.success = success;
        }

        public void setHdMoney(String hdMoney) {
            this.hdMoney = hdMoney;
        }

        public void setZsMoney(String zsMoney) {
            this.zsMoney = zsMoney;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public void setGoods_list(List<YckGoodsEntity> goods_list) {
            this.goods_list = goods_list;
        }

        public int getSuccess() {
            return success;
        }

        public String getHdMoney() {
            return hdMoney;
        }

        public String getZsMoney() {
            return zsMoney;
        }

        public String getBalance() {
            return balance;
        }

        public List<YckGoodsEntity> getGoods_list() {
            return goods_list;
        }
    }

    public static class YckGoodsEntity {
        private String goods_id;
        private String goods_name;
        private String read_num;
        private String type;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public void setRead_num(String read_num) {
            this.read_num = read_num;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getRead_num() {
            return read_num;
        }
    }

    @OnClick(R.id.printBtn)
    public void clickPrint() {
        if (Pos.POS_isConnected()) {
            if (isGetPayType) {
                //针式打印机
                if (printerType == 1) {
                    needlePrintOrder();
                } else {
                    String brand = Build.BRAND;
                    if (brand != null && brand.equals("SUNMI")) {
                        sunmiPrintOrder();
                    } else {
                        printOrder();
                    }
                }
            } else {
                showToast("正在获取支付方式，请稍后...");
            }
        } else {
            if (!TextUtils.isEmpty(printerName) && !TextUtils.isEmpty(printerMac)) {
                Pos.POS_Open(printerMac);
            }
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
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    IntentFilter intentFilter;
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            if (action.equals("ACTION_CONNECTED")) {
                if (device != null) {
                    stateView.setText(printerName + "");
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

    //  打印
    private void printOrder2() {
        String is_print_goods_remark = SDApp.getUserConfig().getIs_print_goods_remark();
        if (is_print_goods_remark.isEmpty()) {
        }
        Pos.POS_S_Align(1);
        String orgname;
        if (bean != null) {
            orgname = bean.getOrgName();
            SDApp.getUser_2().setCompanyName(orgname);
        } else {
            orgname = SDApp.getUser_2().getCompanyName();
        }
        if (isBig == 0) {
            Pos.POS_S_TextOut(orgname, 0, nWidthTimes, nHeightTimes, 0, 0x08);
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
        if (type == 1) {
            Pos.POS_S_TextOut("", 0, nWidthTimes, nHeightTimes, 0, 0x00);
            Pos.POS_FeedLine();
        }
        Pos.POS_FeedLine();
        Pos.POS_Reset();
        Pos.POS_S_Align(0);
        if (isBig == 0) {
            Pos.POS_S_TextOut("", 0, nWidthTimes, nHeightTimes, 0, 0x00);
            Pos.POS_S_TextOut(orderId, 72, nWidthTimes, nHeightTimes, 0, 0x00);
        } else {
            Pos.POS_Write(fontBigStyle);
            byte[] titleNme = null;
            try {
                titleNme = ("" + orderId).getBytes("");
            } catch (UnsupportedEncodingException e) {
            }
            Pos.POS_Write(titleNme);
        }
        Pos.POS_FeedLine();
        if (isBig == 0) {
            Pos.POS_S_TextOut("" + shopname, 0, nWidthTimes, nHeightTimes, 0, 0x00);
        } else {
            Pos.POS_Write(fontBigStyle);
            byte[] titleNme = null;
            try {
                titleNme = ("" + shopname).getBytes("");
            } catch (UnsupportedEncodingException e) {
            }
            Pos.POS_Write(titleNme);
        }
        Pos.POS_FeedLine();
        if (isBig == 0) {
            Pos.POS_S_TextOut("" + shopAddress, 0, nWidthTimes, nHeightTimes, 0, 0x00);
        } else {
            Pos.POS_Write(fontBigStyle);
            byte[] titleNme = null;
            try {
                titleNme = ("" + shopAddress).getBytes("");
            } catch (UnsupportedEncodingException e) {
            }
            Pos.POS_Write(titleNme);
        }
        Pos.POS_FeedLine();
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
        if (isBig == 0) {
            Pos.POS_S_TextOut("", 0, nWidthTimes, nHeightTimes, 0, 0x00);
            Pos.POS_S_TextOut(orderTime, 72, nWidthTimes, nHeightTimes, 0, 0x00);
        } else {
            Pos.POS_Write(fontBigStyle);
            byte[] titleNme = null;
            try {
                titleNme = ("" + orderTime).getBytes("");
            } catch (UnsupportedEncodingException e) {
            }
            Pos.POS_Write(titleNme);
        }
        Pos.POS_FeedLine();
        if (isBig == 0) {
            Pos.POS_S_TextOut("", 0, nWidthTimes, nHeightTimes, 0, 0x00);
            Pos.POS_S_TextOut(SDApp.getUser_2().getName() + te, 96, nWidthTimes, nHeightTimes, 0, 0x00);
        } else {
            Pos.POS_Write(fontBigStyle);
            byte[] name = null;
            try {
                name = ("" + SDApp.getUser_2().getName() + te).getBytes("");
            } catch (UnsupportedEncodingException e) {
            }
            Pos.POS_Write(name);
        }
        Pos.POS_FeedLine();
        Pos.POS_FeedLine();
        if (isBig == 0) {
            Pos.POS_S_TextOut("", 0, nWidthTimes, nHeightTimes, 0, 0x00);
        } else {
            Pos.POS_Write(fontBigStyle);
            byte[] name = null;
            try {
                name = ("").getBytes("");
            } catch (UnsupportedEncodingException e) {
            }
            Pos.POS_Write(name);
        }
        Pos.POS_FeedLine();
        Pos.POS_S_TextOut("================================", 0, nWidthTimes, nHeightTimes, 0, 0x00);
        Pos.POS_FeedLine();
        int i = 0;
        double totalNum = 0;
        double rtnNum = 0;
        Double totalPrice = 0d;
        if (addtype == 3) {
            if (list_cxps != null && list_cxps.size() > 0) { //促销品
                Pos.POS_S_TextOut("————————————————", 0, nWidthTimes, nHeightTimes, 0, 0x00);
                Pos.POS_FeedLine();
                Pos.POS_S_Align(1);
                Pos.POS_S_TextOut("" + list_cxps.size() + "", 0, nWidthTimes, nHeightTimes, 0, 0x00);
                Pos.POS_FeedLine();
                Pos.POS_S_Align(0);
                i = 1;
                for (Product p : list_cxps) {
                    if (p.num > 0) {
                        totalNum += p.num;
                    } else {
                        rtnNum += p.num;
                    }
                    Pos.POS_S_TextOut(i + "" + p.getName() + " " + p.getSpec(), 0, nWidthTimes, nHeightTimes, 0, 0x00);
                    Pos.POS_FeedLine();
                    if (p.content != null && !"".equals(p.content) && !"null".equals(p.content)) {
                        Pos.POS_S_TextOut("" + p.content, 0, nWidthTimes, nHeightTimes, 0, 0x00);
                        Pos.POS_FeedLine();
                    }
                    if (isPrintBar) {
                        if (!StringUtils.isEmpty(p.getCode())) {
                            Pos.POS_S_TextOut(p.getCode(), 0, nWidthTimes, nHeightTimes, 0, 0x00);
                            Pos.POS_FeedLine();
                        }
                    }

                    Pos.POS_S_TextOut(p.num + p.unit, (wht_unit - String.valueOf(p.num).length() * 10 / 2), nWidthTimes, nHeightTimes, 0, 0x00);
                    Pos.POS_S_TextOut("0.00", wht_price - String.valueOf("0.00").length() * 10 / 2, nWidthTimes, nHeightTimes, 0, 0x00);
                    Pos.POS_S_TextOut("0.00", wht - String.valueOf("0.00").length() * 10, nWidthTimes, nHeightTimes, 0, 0x00);
                    Pos.POS_FeedLine();
                    i++;
                }
            }

        } else if (addtype == 4) {
            Pos.POS_S_TextOut("————————————————", 0, nWidthTimes, nHeightTimes, 0, 0x00);
            Pos.POS_FeedLine();
            if (yuName != null && yuName.length() > 0) {
                Pos.POS_S_Align(1);
                Pos.POS_S_TextOut(yuName + " :", 0, nWidthTimes, nHeightTimes, 0, 0x00);
                Pos.POS_FeedLine();
            }
            if (list_xs != null && list_xs.size() > 0) { //销售品
                Pos.POS_S_Align(1);
                Pos.POS_S_TextOut("" + list_xs.size() + "", 0, nWidthTimes, nHeightTimes, 0, 0x00);
                Pos.POS_FeedLine();
                Pos.POS_S_Align(0);
                i = 1;
                for (Product p : list_xs) {
                    if (p.num > 0) {
                        totalNum += p.num;
                    } else {
                        rtnNum += p.num;
                    }
                    totalPrice += Double.parseDouble(p.num + "") * Double.parseDouble(p.price + "");
                    Pos.POS_S_TextOut(i + "" + p.getName() + " " + p.getSpec(), 0, nWidthTimes, nHeightTimes, 0, 0x00);
                    Pos.POS_FeedLine();
                    if (p.content != null && !"".equals(p.content) && !"null".equals(p.content)) {
                        Pos.POS_S_TextOut("" + p.content, 0, nWidthTimes, nHeightTimes, 0, 0x00);
                        Pos.POS_FeedLine();
                    }
                    if (isPrintBar) {
                        if (!StringUtils.isEmpty(p.getCode())) {
                            Pos.POS_S_TextOut(p.getCode(), 0, nWidthTimes, nHeightTimes, 0, 0x00);
                            Pos.POS_FeedLine();
                        }
                    }
                    Pos.POS_S_TextOut(p.num + p.unit, (wht_unit - String.valueOf(p.num).length() * 10 / 2), nWidthTimes, nHeightTimes, 0, 0x00);
                    Pos.POS_S_TextOut(df.format(p.price), wht_price - String.valueOf(p.price).length() * 10 / 2, nWidthTimes, nHeightTimes, 0, 0x00);
                    Pos.POS_S_TextOut(df.format(p.total) + "", wht - df.format(p.total).length() * 10, nWidthTimes, nHeightTimes, 0, 0x00);
                    Pos.POS_FeedLine();
                    i++;
                }
            }
            if (list_cxps != null && list_cxps.size() > 0) { //促销品
                Pos.POS_S_Align(1);
                Pos.POS_S_TextOut("" + list_cxps.size() + "", 0, nWidthTimes, nHeightTimes, 0, 0x00);
                Pos.POS_FeedLine();
                Pos.POS_S_Align(0);
                i = 1;
                for (Product p : list_cxps) {
                    if (p.num > 0) {
                        totalNum += p.num;
                    } else {
                        rtnNum += p.num;
                    }
                    Pos.POS_S_TextOut(i + "" + p.getName() + " " + p.getSpec(), 0, nWidthTimes, nHeightTimes, 0, 0x00);
                    Pos.POS_FeedLine();
                    if (p.content != null && !"".equals(p.content) && !"null".equals(p.content)) {
                        Pos.POS_S_TextOut("" + p.content, 0, nWidthTimes, nHeightTimes, 0, 0x00);
                        Pos.POS_FeedLine();
                    }
                    if (isPrintBar) {
                        if (!StringUtils.isEmpty(p.getCode())) {
                            Pos.POS_S_TextOut(p.getCode(), 0, nWidthTimes, nHeightTimes, 0, 0x00);
                            Pos.POS_FeedLine();
                        }
                    }
                    Pos.POS_S_TextOut(p.num + p.unit, (wht_unit - String.valueOf(p.num).length() * 10 / 2), nWidthTimes, nHeightTimes, 0, 0x00);
                    Pos.POS_S_TextOut("0.00", wht_price - String.valueOf("0.00").length() * 10 / 2, nWidthTimes, nHeightTimes, 0, 0x00);
                    Pos.POS_S_TextOut("0.00", wht - String.valueOf("0.00").length() * 10, nWidthTimes, nHeightTimes, 0, 0x00);
                    Pos.POS_FeedLine();
                    i++;
                }
            }

        } else if (addtype == 6) {
            if (list_cxps != null && list_cxps.size() > 0) {
                Pos.POS_S_TextOut("————————————————", 0, nWidthTimes, nHeightTimes, 0, 0x00);
                Pos.POS_FeedLine();
                Pos.POS_S_Align(1);
                Pos.POS_S_TextOut("" + list_cxps.size() + "", 0, nWidthTimes, nHeightTimes, 0, 0x00);
                Pos.POS_FeedLine();
                Pos.POS_S_Align(0);
                i = 1;
                for (Product p : list_cxps) {
                    totalNum += StringUtils.toDouble(p.dnum);
                    totalPrice += StringUtils.toDouble(p.dnum) * Double.parseDouble(p.price + "");
                    Pos.POS_S_TextOut(i + "" + p.getName() + p.getSpec(), 0, nWidthTimes, nHeightTimes, 0, 0x00);
                    Pos.POS_FeedLine();
                    if (p.content != null && !"".equals(p.content) && !"null".equals(p.content)) {
                        Pos.POS_S_TextOut("" + p.content, 0, nWidthTimes, nHeightTimes, 0, 0x00);
                        Pos.POS_FeedLine();
                    }
                    if (isPrintBar) {
                        if (p.getCode() != null && !"".equals(p.getCode()) && !"null".equals(p.getCode())) {
                            Pos.POS_S_TextOut("" + p.getCode(), 0, nWidthTimes, nHeightTimes, 0, 0x00);
                            Pos.POS_FeedLine();
                        }
                    }
                    Pos.POS_S_TextOut(p.dnum + p.unit, (wht_unit - String.valueOf(p.num).length() * 10 / 2), nWidthTimes, nHeightTimes, 0, 0x00);
                    Pos.POS_S_TextOut(df.format(p.price), wht_price - df.format(p.price).length() * 10 / 2, nWidthTimes, nHeightTimes, 0, 0x00);
                    Pos.POS_S_TextOut(df.format(p.total) + "", wht - df.format(p.total).length() * 10, nWidthTimes, nHeightTimes, 0, 0x00);
                    Pos.POS_FeedLine();
                    i++;
                }
            }
        } else if (addtype == 1 || addtype == 5 || addtype == 9) {
            if (list_xs != null && list_xs.size() > 0) { //销售品
                Pos.POS_S_TextOut("————————————————", 0, nWidthTimes, nHeightTimes, 0, 0x00);
                Pos.POS_FeedLine();
                Pos.POS_S_Align(1);
                Pos.POS_S_TextOut("" + list_xs.size() + "", 0, nWidthTimes, nHeightTimes, 0, 0x00);
                Pos.POS_FeedLine();
                Pos.POS_S_Align(0);
                i = 1;
                for (Product p : list_xs) {
                    if (p.num > 0) {
                        totalNum += p.num;
                    } else {
                        rtnNum += p.num;
                    }
                    totalPrice += Double.parseDouble(p.num + "") * Double.parseDouble(p.price + "");
                    Pos.POS_S_TextOut(i + "" + p.getName() + " " + p.getSpec(), 0, nWidthTimes, nHeightTimes, 0, 0x00);
                    Pos.POS_FeedLine();
                    if (p.content != null && !"".equals(p.content) && !"null".equals(p.content)) {
                        Pos.POS_S_TextOut("" + p.content, 0, nWidthTimes, nHeightTimes, 0, 0x00);
                        Pos.POS_FeedLine();
                    }
                    if (isPrintBar) {
                        if (!StringUtils.isEmpty(p.getCode())) {
                            Pos.POS_S_TextOut(p.getCode(), 0, nWidthTimes, nHeightTimes, 0, 0x00);
                            Pos.POS_FeedLine();
                        }
                    }
                    Pos.POS_S_TextOut(p.num + p.unit, (wht_unit - String.valueOf(p.num).length() * 10 / 2), nWidthTimes, nHeightTimes, 0, 0x00);
                    Pos.POS_S_TextOut(df.format(p.price), wht_price - df.format(p.price).length() * 10 / 2, nWidthTimes, nHeightTimes, 0, 0x00);
                    String xiaoji = df.format(Double.parseDouble(p.num + "") * Double.parseDouble(p.price + ""));
                    Pos.POS_S_TextOut(xiaoji, wht - xiaoji.length() * 10, nWidthTimes, nHeightTimes, 0, 0x00);
                    Pos.POS_FeedLine();
                    i++;
                }
            }

            if (list_cxps != null && list_cxps.size() > 0) { //促销品
                Pos.POS_S_TextOut("————————————————", 0, nWidthTimes, nHeightTimes, 0, 0x00);
                Pos.POS_FeedLine();
                Pos.POS_S_Align(1);
                Pos.POS_S_TextOut("" + list_cxps.size() + "", 0, nWidthTimes, nHeightTimes, 0, 0x00);
                Pos.POS_FeedLine();
                Pos.POS_S_Align(0);
                i = 1;
                for (Product p : list_cxps) {
                    if (p.num > 0) {
                        totalNum += p.num;
                    } else {
                        rtnNum += p.num;
                    }
                    Pos.POS_S_TextOut(i + "" + p.getName() + " " + p.getSpec(), 0, nWidthTimes, nHeightTimes, 0, 0x00);
                    Pos.POS_FeedLine();
                    if (p.content != null && !"".equals(p.content) && !"null".equals(p.content)) {
                        Pos.POS_S_TextOut("" + p.content, 0, nWidthTimes, nHeightTimes, 0, 0x00);
                        Pos.POS_FeedLine();
                    }
                    if (isPrintBar) {
                        if (!StringUtils.isEmpty(p.getCode())) {
                            Pos.POS_S_TextOut(p.getCode(), 0, nWidthTimes, nHeightTimes, 0, 0x00);
                            Pos.POS_FeedLine();
                        }
                    }
                    Pos.POS_S_TextOut(p.num + p.unit, (wht_unit - String.valueOf(p.num).length() * 10 / 2), nWidthTimes, nHeightTimes, 0, 0x00);
                    Pos.POS_S_TextOut("0.00", wht_price - String.valueOf("0.00").length() * 10 / 2, nWidthTimes, nHeightTimes, 0, 0x00);
                    Pos.POS_S_TextOut("0.00", wht - String.valueOf("0.00").length() * 10, nWidthTimes, nHeightTimes, 0, 0x00);
                    Pos.POS_FeedLine();
                    i++;
                }
            }

            if (list_zp != null && list_zp.size() > 0) {//赠品
                Pos.POS_S_TextOut("————————————————", 0, nWidthTimes, nHeightTimes, 0, 0x00);
                Pos.POS_FeedLine();
                Pos.POS_S_Align(1);
                Pos.POS_S_TextOut("" + list_zp.size() + "", 0, nWidthTimes, nHeightTimes, 0, 0x00);
                Pos.POS_FeedLine();
                Pos.POS_S_Align(0);
                i = 1;
                for (Product p : list_zp) {
                    if (p.num > 0) {
                        totalNum += p.num;
                    } else {
                        rtnNum += p.num;
                    }
                    Pos.POS_S_TextOut(i + "" + p.getName() + " " + p.getSpec(), 0, nWidthTimes, nHeightTimes, 0, 0x00);
                    Pos.POS_FeedLine();
                    if (p.content != null && !"".equals(p.content) && !"null".equals(p.content)) {
                        Pos.POS_S_TextOut("" + p.content, 0, nWidthTimes, nHeightTimes, 0, 0x00);
                        Pos.POS_FeedLine();
                    }
                    if (isPrintBar) {
                        if (!StringUtils.isEmpty(p.getCode())) {
                            Pos.POS_S_TextOut(p.getCode(), 0, nWidthTimes, nHeightTimes, 0, 0x00);
                            Pos.POS_FeedLine();
                        }
                    }
                    Pos.POS_S_TextOut(p.num + p.unit, (wht_unit - String.valueOf(p.num).length() * 10 / 2), nWidthTimes, nHeightTimes, 0, 0x00);
                    Pos.POS_S_TextOut("0.00", wht_price - String.valueOf("0.00").length() * 10 / 2, nWidthTimes, nHeightTimes, 0, 0x00);
                    Pos.POS_S_TextOut("0.00", wht - String.valueOf("0.00").length() * 10, nWidthTimes, nHeightTimes, 0, 0x00);
                    Pos.POS_FeedLine();
                    i++;
                }
            }
        }
        Pos.POS_S_TextOut("________________________________", 0, nWidthTimes, nHeightTimes, 0, 0x00);
        Pos.POS_FeedLine();
        Pos.POS_S_TextOut("" + (totalNum == 0 ? rtnNum : totalNum), 0, nWidthTimes, nHeightTimes, 0, 0x00);
        Pos.POS_FeedLine();
        if (addtype != 6 && addtype != 3) {
            Pos.POS_S_TextOut("" + df.format(totalPrice), 0, nWidthTimes, nHeightTimes, 0, 0x00);
            Pos.POS_FeedLine();
        }
        String title, title2, title3;

        if (addtype == 6) {
            title = "";
            title2 = "";
            title3 = "";
        } else {
            title = "";
            title2 = "";
            title3 = "";
        }
        if (addtype != 3 && addtype != 4) {
            Pos.POS_S_TextOut(title + df.format(totalPrice) + "", 0, nWidthTimes, nHeightTimes, 0, 0x00);
            Pos.POS_FeedLine();
            if (type != 1 && (addtype == 1 || addtype == 5 || addtype == 9)) {
                if (total_zhe != totalPrice) {
                    String zhe = (total_zhe + "") + (SDApp.df.format((total_zhe / totalPrice) * 100) + "");
                    Pos.POS_S_TextOut("" + zhe, 0, nWidthTimes, nHeightTimes, 0, 0x00);
                    Pos.POS_FeedLine();

                }
            }
            if (type == 1) {//出货单无冲减金额
                money = "0.00";
            }
            if (TextUtils.isEmpty(money)) {
                money = "0.00";
            }
            Pos.POS_S_TextOut(title2 + df.format(Double.parseDouble(money)) + "", 0, nWidthTimes, nHeightTimes, 0, 0x00);
            Pos.POS_FeedLine();
            if (!TextUtils.isEmpty(payType)) {
                Pos.POS_S_TextOut("" + payType, 0, nWidthTimes, nHeightTimes, 0, 0x00);
                Pos.POS_FeedLine();
            }
        }
        double m = 0d;
        if (addtype != 4) {
            if (type != 1) {//出货单无欠款
                m = total_zhe - Double.parseDouble(money + "");
            } else {
                m = 0d;
            }
        }
        if (addtype != 6 && addtype != 3 && addtype != 4) {
            Pos.POS_S_TextOut(title3 + df.format(m) + "", 0, nWidthTimes, nHeightTimes, 0, 0x00);
            Pos.POS_FeedLine();
        }
        Pos.POS_Reset();
        if (!TextUtils.isEmpty(remark)) {
            Pos.POS_S_TextOut(remark + "", 0, nWidthTimes, nHeightTimes, 0, 0x00);
            Pos.POS_FeedLine();
        }
        Pos.POS_S_TextOut("", 0, nWidthTimes, nHeightTimes, 0, 0x00);
        Pos.POS_FeedLine();
        Pos.POS_FeedLine();
        Pos.POS_S_TextOut("================================", 0, nWidthTimes, nHeightTimes, 0, 0x00);
        Pos.POS_FeedLine();
        Pos.POS_S_Align(1);
        Pos.POS_S_TextOut("(此小票是唯一凭证,请妥善保管)", 0, nWidthTimes, nHeightTimes, 0, 0x00);
        Pos.POS_FeedLine();
        Pos.POS_S_TextOut(companytel + "", 0, nWidthTimes, nHeightTimes, 0, 0x00);
        if (!TextUtils.isEmpty(con)) {
            Pos.POS_FeedLine();
            Pos.POS_S_TextOut(con, 0, nWidthTimes, nHeightTimes, 0, 0x00);
        }
        if (isCompanyImg && bitmap != null) {//打印公司公章
            Pos.POS_FeedLine();
            Pos.POS_FeedLine();
            Pos.POS_PrintPicture(bitmap, 300, 0);
        }
        Pos.POS_FeedLine();
        Pos.POS_FeedLine();
        Pos.POS_FeedLine();
    }

    private void printOrder() {
        String is_print_goods_remark = SDApp.getUserConfig().getIs_print_goods_remark();
        if (is_print_goods_remark.isEmpty()) {
        }
        Pos.POS_S_Align(1);
        String orgname;
        if (bean != null) {
            orgname = bean.getOrgName();
            SDApp.getUser_2().setCompanyName(orgname);
        } else {
            orgname = SDApp.getUser_2().getCompanyName();
        }
        if (isBig == 0) {
            Pos.POS_S_TextOut(orgname, 0, nWidthTimes, nHeightTimes, 0, 0x08);
            Pos.POS_FeedLine();
            if (type == 1) {
                Pos.POS_S_TextOut("", 0, nWidthTimes, nHeightTimes, 0, 0x00);
                Pos.POS_FeedLine();
            }
            Pos.POS_FeedLine();
            Pos.POS_Reset();
            Pos.POS_S_Align(0);
            Pos.POS_S_TextOut("", 0, nWidthTimes, nHeightTimes, 0, 0x00);
            Pos.POS_S_TextOut(orderId, 72, nWidthTimes, nHeightTimes, 0, 0x00);
            Pos.POS_FeedLine();
            Pos.POS_S_TextOut("" + shopname, 0, nWidthTimes, nHeightTimes, 0, 0x00);
            Pos.POS_FeedLine();
            Pos.POS_S_TextOut("" + shopAddress, 0, nWidthTimes, nHeightTimes, 0, 0x00);
        } else {
            Pos.POS_Write(fontBigStyle);
            byte[] titleNme = null;
            try {
                titleNme = orgname.getBytes("");
            } catch (UnsupportedEncodingException e) {
            }
            Pos.POS_Write(titleNme);
            Pos.POS_FeedLine();
            if (type == 1) {
                Pos.POS_S_TextOut("", 0, nWidthTimes, nHeightTimes, 0, 0x00);
                Pos.POS_FeedLine();
            }
            Pos.POS_FeedLine();
            Pos.POS_Reset();
            Pos.POS_S_Align(0);

            Pos.POS_Write(fontBigStyle);
            try {
                titleNme = ("" + orderId).getBytes("");
            } catch (UnsupportedEncodingException e) {
            }
            Pos.POS_Write(titleNme);
            Pos.POS_FeedLine();

            try {
                titleNme = ("" + shopname).getBytes("");
            } catch (UnsupportedEncodingException e) {
            }
            Pos.POS_Write(titleNme);
            Pos.POS_FeedLine();

            try {
                titleNme = ("" + shopAddress).getBytes("");
            } catch (UnsupportedEncodingException e) {
            }
            Pos.POS_Write(titleNme);
        }
        Pos.POS_FeedLine();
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

        if (isBig == 0) {
            Pos.POS_S_TextOut("", 0, nWidthTimes, nHeightTimes, 0, 0x00);
            Pos.POS_S_TextOut(orderTime, 72, nWidthTimes, nHeightTimes, 0, 0x00);
        } else {
            Pos.POS_Write(fontBigStyle);
            byte[] titleNme = null;
            try {
                titleNme = ("" + orderTime).getBytes("");
            } catch (UnsupportedEncodingException e) {
            }
            Pos.POS_Write(titleNme);
        }
        Pos.POS_FeedLine();
        if (isBig == 0) {
            Pos.POS_S_TextOut("", 0, nWidthTimes, nHeightTimes, 0, 0x00);
            Pos.POS_S_TextOut(SDApp.getUser_2().getName() + te, 96, nWidthTimes, nHeightTimes, 0, 0x00);
        } else {
            Pos.POS_Write(fontBigStyle);
            byte[] name = null;
            try {
                name = ("" + SDApp.getUser_2().getName() + te).getBytes("");
            } catch (UnsupportedEncodingException e) {
            }
            Pos.POS_Write(name);
        }
        Pos.POS_FeedLine();
        Pos.POS_FeedLine();
        if (isBig == 0) {
            Pos.POS_S_TextOut("", 0, nWidthTimes, nHeightTimes, 0, 0x00);
        } else {
            Pos.POS_Write(fontBigStyle);
            byte[] name = null;
            try {
                name = ("").getBytes("");
            } catch (UnsupportedEncodingException e) {
            }
            Pos.POS_Write(name);
        }
        Pos.POS_FeedLine();
        Pos.POS_S_TextOut("================================", 0, nWidthTimes, nHeightTimes, 0, 0x00);
        Pos.POS_FeedLine();
        int i = 0;
        double totalNum = 0;
        double rtnNum = 0;
        Double totalPrice = 0d;
        if (isBig == 0) {
            if (addtype == 3) {
                if (list_cxps != null && list_cxps.size() > 0) { //促销品
                    Pos.POS_S_TextOut("————————————————", 0, nWidthTimes, nHeightTimes, 0, 0x00);
                    Pos.POS_FeedLine();
                    Pos.POS_S_Align(1);
                    Pos.POS_S_TextOut("" + list_cxps.size() + "", 0, nWidthTimes, nHeightTimes, 0, 0x00);
                    Pos.POS_FeedLine();
                    Pos.POS_S_Align(0);
                    i = 1;
                    for (Product p : list_cxps) {
                        if (p.num > 0) {
                            totalNum += p.num;
                        } else {
                            rtnNum += p.num;
                        }
                        Pos.POS_S_TextOut(i + "" + p.getName() + " " + p.getSpec(), 0, nWidthTimes, nHeightTimes, 0, 0x00);
                        Pos.POS_FeedLine();
                        if (p.content != null && !"".equals(p.content) && !"null".equals(p.content)) {
                            Pos.POS_S_TextOut("" + p.content, 0, nWidthTimes, nHeightTimes, 0, 0x00);
                            Pos.POS_FeedLine();
                        }
                        if (isPrintBar) {
                            if (!StringUtils.isEmpty(p.getCode())) {
                                Pos.POS_S_TextOut(p.getCode(), 0, nWidthTimes, nHeightTimes, 0, 0x00);
                                Pos.POS_FeedLine();
                            }
                        }
                        Pos.POS_S_TextOut(p.num + p.unit, (wht_unit - String.valueOf(p.num).length() * 10 / 2), nWidthTimes, nHeightTimes, 0, 0x00);
                        Pos.POS_S_TextOut("0.00", wht_price - String.valueOf("0.00").length() * 10 / 2, nWidthTimes, nHeightTimes, 0, 0x00);
                        Pos.POS_S_TextOut("0.00", wht - String.valueOf("0.00").length() * 10, nWidthTimes, nHeightTimes, 0, 0x00);
                        Pos.POS_FeedLine();
                        i++;
                    }
                }

            } else if (addtype == 4) {
                Pos.POS_S_TextOut("————————————————", 0, nWidthTimes, nHeightTimes, 0, 0x00);
                Pos.POS_FeedLine();
                if (yuName != null && yuName.length() > 0) {
                    Pos.POS_S_Align(1);
                    Pos.POS_S_TextOut(yuName + " :", 0, nWidthTimes, nHeightTimes, 0, 0x00);
                    Pos.POS_FeedLine();
                }
                if (list_xs != null && list_xs.size() > 0) { //销售品
                    Pos.POS_S_Align(1);
                    Pos.POS_S_TextOut("" + list_xs.size() + "", 0, nWidthTimes, nHeightTimes, 0, 0x00);
                    Pos.POS_FeedLine();
                    Pos.POS_S_Align(0);
                    i = 1;
                    for (Product p : list_xs) {
                        if (p.num > 0) {
                            totalNum += p.num;
                        } else {
                            rtnNum += p.num;
                        }
                        totalPrice += Double.parseDouble(p.num + "") * Double.parseDouble(p.price + "");
                        Pos.POS_S_TextOut(i + "" + p.getName() + " " + p.getSpec(), 0, nWidthTimes, nHeightTimes, 0, 0x00);
                        Pos.POS_FeedLine();
                        if (p.content != null && !"".equals(p.content) && !"null".equals(p.content)) {
                            Pos.POS_S_TextOut("" + p.content, 0, nWidthTimes, nHeightTimes, 0, 0x00);
                            Pos.POS_FeedLine();
                        }
                        if (isPrintBar) {
                            if (!StringUtils.isEmpty(p.getCode())) {
                                Pos.POS_S_TextOut(p.getCode(), 0, nWidthTimes, nHeightTimes, 0, 0x00);
                                Pos.POS_FeedLine();
                            }
                        }
                        Pos.POS_S_TextOut(p.num + p.unit, (wht_unit - String.valueOf(p.num).length() * 10 / 2), nWidthTimes, nHeightTimes, 0, 0x00);
                        Pos.POS_S_TextOut(df.format(p.price), wht_price - String.valueOf(p.price).length() * 10 / 2, nWidthTimes, nHeightTimes, 0, 0x00);
                        Pos.POS_S_TextOut(df.format(p.total) + "", wht - df.format(p.total).length() * 10, nWidthTimes, nHeightTimes, 0, 0x00);
                        Pos.POS_FeedLine();
                        i++;
                    }
                }
                if (list_cxps != null && list_cxps.size() > 0) { //促销品
                    Pos.POS_S_Align(1);
                    Pos.POS_S_TextOut("" + list_cxps.size() + "", 0, nWidthTimes, nHeightTimes, 0, 0x00);
                    Pos.POS_FeedLine();
                    Pos.POS_S_Align(0);
                    i = 1;
                    for (Product p : list_cxps) {
                        if (p.num > 0) {
                            totalNum += p.num;
                        } else {
                            rtnNum += p.num;
                        }
                        Pos.POS_S_TextOut(i + "" + p.getName() + " " + p.getSpec(), 0, nWidthTimes, nHeightTimes, 0, 0x00);
                        Pos.POS_FeedLine();
                        if (p.content != null && !"".equals(p.content) && !"null".equals(p.content)) {
                            Pos.POS_S_TextOut("" + p.content, 0, nWidthTimes, nHeightTimes, 0, 0x00);
                            Pos.POS_FeedLine();
                        }
                        if (isPrintBar) {
                            if (!StringUtils.isEmpty(p.getCode())) {
                                Pos.POS_S_TextOut(p.getCode(), 0, nWidthTimes, nHeightTimes, 0, 0x00);
                                Pos.POS_FeedLine();
                            }
                        }
                        Pos.POS_S_TextOut(p.num + p.unit, (wht_unit - String.valueOf(p.num).length() * 10 / 2), nWidthTimes, nHeightTimes, 0, 0x00);
                        Pos.POS_S_TextOut("0.00", wht_price - String.valueOf("0.00").length() * 10 / 2, nWidthTimes, nHeightTimes, 0, 0x00);
                        Pos.POS_S_TextOut("0.00", wht - String.valueOf("0.00").length() * 10, nWidthTimes, nHeightTimes, 0, 0x00);
                        Pos.POS_FeedLine();
                        i++;
                    }
                }

            } else if (addtype == 6) {
                if (list_cxps != null && list_cxps.size() > 0) {
                    Pos.POS_S_TextOut("————————————————", 0, nWidthTimes, nHeightTimes, 0, 0x00);
                    Pos.POS_FeedLine();
                    Pos.POS_S_Align(1);
                    Pos.POS_S_TextOut("" + list_cxps.size() + "", 0, nWidthTimes, nHeightTimes, 0, 0x00);
                    Pos.POS_FeedLine();
                    Pos.POS_S_Align(0);
                    i = 1;
                    for (Product p : list_cxps) {
                        totalNum += StringUtils.toDouble(p.dnum);
                        totalPrice += StringUtils.toDouble(p.dnum) * Double.parseDouble(p.price + "");
                        Pos.POS_S_TextOut(i + "" + p.getName() + p.getSpec(), 0, nWidthTimes, nHeightTimes, 0, 0x00);
                        Pos.POS_FeedLine();
                        if (p.content != null && !"".equals(p.content) && !"null".equals(p.content)) {
                            Pos.POS_S_TextOut("" + p.content, 0, nWidthTimes, nHeightTimes, 0, 0x00);
                            Pos.POS_FeedLine();
                        }
                        if (isPrintBar) {
                            if (p.getCode() != null && !"".equals(p.getCode()) && !"null".equals(p.getCode())) {
                                Pos.POS_S_TextOut("" + p.getCode(), 0, nWidthTimes, nHeightTimes, 0, 0x00);
                                Pos.POS_FeedLine();
                            }
                        }
                        Pos.POS_S_TextOut(p.dnum + p.unit, (wht_unit - String.valueOf(p.num).length() * 10 / 2), nWidthTimes, nHeightTimes, 0, 0x00);
                        Pos.POS_S_TextOut(df.format(p.price), wht_price - df.format(p.price).length() * 10 / 2, nWidthTimes, nHeightTimes, 0, 0x00);
                        Pos.POS_S_TextOut(df.format(p.total) + "", wht - df.format(p.total).length() * 10, nWidthTimes, nHeightTimes, 0, 0x00);
                        Pos.POS_FeedLine();
                        i++;
                    }
                }
            } else if (addtype == 1 || addtype == 5 || addtype == 9) {
                if (list_xs != null && list_xs.size() > 0) { //销售品
                    if (isBig == 0) {
                        Pos.POS_S_TextOut("————————————————", 0, nWidthTimes, nHeightTimes, 0, 0x00);
                        Pos.POS_FeedLine();
                        Pos.POS_S_Align(1);
                        Pos.POS_S_TextOut("" + list_xs.size() + "", 0, nWidthTimes, nHeightTimes, 0, 0x00);
                        Pos.POS_FeedLine();
                        Pos.POS_S_Align(0);
                        i = 1;
                        for (Product p : list_xs) {
                            if (p.num > 0) {
                                totalNum += p.num;
                            } else {
                                rtnNum += p.num;
                            }
                            totalPrice += Double.parseDouble(p.num + "") * Double.parseDouble(p.price + "");
                            Pos.POS_S_TextOut(i + "" + p.getName() + " " + p.getSpec(), 0, nWidthTimes, nHeightTimes, 0, 0x00);
                            Pos.POS_FeedLine();
                            if (p.content != null && !"".equals(p.content) && !"null".equals(p.content)) {
                                Pos.POS_S_TextOut("" + p.content, 0, nWidthTimes, nHeightTimes, 0, 0x00);
                                Pos.POS_FeedLine();
                            }
                            if (isPrintBar) {
                                if (!StringUtils.isEmpty(p.getCode())) {
                                    Pos.POS_S_TextOut(p.getCode(), 0, nWidthTimes, nHeightTimes, 0, 0x00);
                                    Pos.POS_FeedLine();
                                }
                            }
                            Pos.POS_S_TextOut(p.num + p.unit, (wht_unit - String.valueOf(p.num).length() * 10 / 2), nWidthTimes, nHeightTimes, 0, 0x00);
                            Pos.POS_S_TextOut(df.format(p.price), wht_price - df.format(p.price).length() * 10 / 2, nWidthTimes, nHeightTimes, 0, 0x00);
                            String xiaoji = df.format(Double.parseDouble(p.num + "") * Double.parseDouble(p.price + ""));
                            Pos.POS_S_TextOut(xiaoji, wht - xiaoji.length() * 10, nWidthTimes, nHeightTimes, 0, 0x00);
                            Pos.POS_FeedLine();
                            i++;
                        }
                    } else {
                        Pos.POS_S_TextOut("————————————————", 0, nWidthTimes, nHeightTimes, 0, 0x00);
                        Pos.POS_FeedLine();
                        Pos.POS_Write(fontBigStyle);
                        Pos.POS_S_Align(1);
                        byte[] name = null;
                        try {
                            name = ("" + list_xs.size() + "").getBytes("");
                        } catch (UnsupportedEncodingException e) {
                        }
                        Pos.POS_Write(name);
                        Pos.POS_FeedLine();
                        Pos.POS_S_Align(0);
                        i = 1;
                        for (Product p : list_xs) {
                            Pos.POS_Write(fontBigStyle);
                            if (p.num > 0) {
                                totalNum += p.num;
                            } else {
                                rtnNum += p.num;
                            }
                            totalPrice += Double.parseDouble(p.num + "") * Double.parseDouble(p.price + "");
                            try {
                                name = (i + "" + p.getName() + " " + p.getSpec()).getBytes("");
                            } catch (UnsupportedEncodingException e) {
                            }
                            Pos.POS_Write(name);
                            Pos.POS_FeedLine();

                            name = printBigCode(name, p);

                            int xUnit = (wht_unit - String.valueOf(p.num).length() * 10 / 2);
                            Pos.POS_Write(new byte[]{(byte) 0x1B, (byte) 0x24, (byte) (xUnit % 256), (byte) (xUnit / 256)});
                            try {
                                name = ("" + p.num + p.unit).getBytes("");
                            } catch (UnsupportedEncodingException e) {
                            }
                            Pos.POS_Write(name);

                            int xPrice = wht_price - df.format(p.price).length() * 10 / 2;
                            Pos.POS_Write(new byte[]{(byte) 0x1B, (byte) 0x24, (byte) (xPrice % 256), (byte) (xPrice / 256)});
                            try {
                                name = (df.format(p.price)).getBytes("");
                            } catch (UnsupportedEncodingException e) {
                            }
                            Pos.POS_Write(name);

                            String xiaoji = "" + df.format(Double.parseDouble(p.num + "") * Double.parseDouble(p.price + ""));
                            int xSubtotal = wht - xiaoji.length() * 10;
                            Pos.POS_Write(new byte[]{(byte) 0x1B, (byte) 0x24, (byte) (xSubtotal % 256), (byte) (xSubtotal / 256)});

                            try {
                                name = (xiaoji).getBytes("");
                            } catch (UnsupportedEncodingException e) {
                            }
                            Pos.POS_Write(name);

                            Pos.POS_FeedLine();
                            i++;
                        }
                    }
                }

                if (list_cxps != null && list_cxps.size() > 0) { //促销品
                    Pos.POS_S_TextOut("————————————————", 0, nWidthTimes, nHeightTimes, 0, 0x00);
                    Pos.POS_FeedLine();
                    Pos.POS_S_Align(1);
                    Pos.POS_S_TextOut("" + list_cxps.size() + "", 0, nWidthTimes, nHeightTimes, 0, 0x00);
                    Pos.POS_FeedLine();
                    Pos.POS_S_Align(0);
                    i = 1;
                    for (Product p : list_cxps) {
                        if (p.num > 0) {
                            totalNum += p.num;
                        } else {
                            rtnNum += p.num;
                        }
                        Pos.POS_S_TextOut(i + "" + p.getName() + " " + p.getSpec(), 0, nWidthTimes, nHeightTimes, 0, 0x00);
                        Pos.POS_FeedLine();
                        if (p.content != null && !"".equals(p.content) && !"null".equals(p.content)) {
                            Pos.POS_S_TextOut("" + p.content, 0, nWidthTimes, nHeightTimes, 0, 0x00);
                            Pos.POS_FeedLine();
                        }
                        if (isPrintBar) {
                            if (!StringUtils.isEmpty(p.getCode())) {
                                Pos.POS_S_TextOut(p.getCode(), 0, nWidthTimes, nHeightTimes, 0, 0x00);
                                Pos.POS_FeedLine();
                            }
                        }
                        Pos.POS_S_TextOut(p.num + p.unit, (wht_unit - String.valueOf(p.num).length() * 10 / 2), nWidthTimes, nHeightTimes, 0, 0x00);
                        Pos.POS_S_TextOut("0.00", wht_price - String.valueOf("0.00").length() * 10 / 2, nWidthTimes, nHeightTimes, 0, 0x00);
                        Pos.POS_S_TextOut("0.00", wht - String.valueOf("0.00").length() * 10, nWidthTimes, nHeightTimes, 0, 0x00);
                        Pos.POS_FeedLine();
                        i++;
                    }
                }
                if (list_zp != null && list_zp.size() > 0) {//赠品
                    Pos.POS_S_TextOut("————————————————", 0, nWidthTimes, nHeightTimes, 0, 0x00);
                    Pos.POS_FeedLine();
                    Pos.POS_S_Align(1);
                    Pos.POS_S_TextOut("" + list_zp.size() + "", 0, nWidthTimes, nHeightTimes, 0, 0x00);
                    Pos.POS_FeedLine();
                    Pos.POS_S_Align(0);
                    i = 1;
                    for (Product p : list_zp) {
                        if (p.num > 0) {
                            totalNum += p.num;
                        } else {
                            rtnNum += p.num;
                        }
                        Pos.POS_S_TextOut(i + "" + p.getName() + " " + p.getSpec(), 0, nWidthTimes, nHeightTimes, 0, 0x00);
                        Pos.POS_FeedLine();
                        if (p.content != null && !"".equals(p.content) && !"null".equals(p.content)) {
                            Pos.POS_S_TextOut("" + p.content, 0, nWidthTimes, nHeightTimes, 0, 0x00);
                            Pos.POS_FeedLine();
                        }
                        if (isPrintBar) {
                            if (!StringUtils.isEmpty(p.getCode())) {
                                Pos.POS_S_TextOut(p.getCode(), 0, nWidthTimes, nHeightTimes, 0, 0x00);
                                Pos.POS_FeedLine();
                            }
                        }
                        Pos.POS_S_TextOut(p.num + p.unit, (wht_unit - String.valueOf(p.num).length() * 10 / 2), nWidthTimes, nHeightTimes, 0, 0x00);
                        Pos.POS_S_TextOut("0.00", wht_price - String.valueOf("0.00").length() * 10 / 2, nWidthTimes, nHeightTimes, 0, 0x00);
                        Pos.POS_S_TextOut("0.00", wht - String.valueOf("0.00").length() * 10, nWidthTimes, nHeightTimes, 0, 0x00);
                        Pos.POS_FeedLine();
                        i++;
                    }
                }
            }
        } else {
            byte[] name = null;
            if (addtype == 3) {
                if (list_cxps != null && list_cxps.size() > 0) { //促销品
                    Pos.POS_S_TextOut("————————————————", 0, nWidthTimes, nHeightTimes, 0, 0x00);
                    Pos.POS_FeedLine();
                    Pos.POS_Write(fontBigStyle);
                    Pos.POS_S_Align(1);
                    try {
                        name = ("" + list_cxps.size() + "").getBytes("");
                    } catch (UnsupportedEncodingException e) {
                    }
                    Pos.POS_Write(name);
                    Pos.POS_FeedLine();
                    Pos.POS_S_Align(0);
                    i = 1;
                    for (Product p : list_cxps) {
                        if (p.num > 0) {
                            totalNum += p.num;
                        } else {
                            rtnNum += p.num;
                        }
                        try {
                            name = (i + "" + p.getName() + " " + p.getSpec()).getBytes("");
                        } catch (UnsupportedEncodingException e) {
                        }
                        Pos.POS_Write(name);
                        Pos.POS_FeedLine();

                        name = printBigCode(name, p);

                        int xUnit = (wht_unit - String.valueOf(p.num).length() * 10 / 2);
                        Pos.POS_Write(new byte[]{(byte) 0x1B, (byte) 0x24, (byte) (xUnit % 256), (byte) (xUnit / 256)});
                        try {
                            name = ("" + p.num + p.unit).getBytes("");
                        } catch (UnsupportedEncodingException e) {
                        }
                        Pos.POS_Write(name);

                        int xPrice = wht_price - String.valueOf("0.00").length() * 10 / 2;
                        Pos.POS_Write(new byte[]{(byte) 0x1B, (byte) 0x24, (byte) (xPrice % 256), (byte) (xPrice / 256)});
                        try {
                            name = ("0.00").getBytes("");
                        } catch (UnsupportedEncodingException e) {
                        }
                        Pos.POS_Write(name);

                        String xiaoji = "0.00";
                        int xSubtotal = wht - xiaoji.length() * 10;
                        Pos.POS_Write(new byte[]{(byte) 0x1B, (byte) 0x24, (byte) (xSubtotal % 256), (byte) (xSubtotal / 256)});

                        try {
                            name = (xiaoji).getBytes("");
                        } catch (UnsupportedEncodingException e) {
                        }
                        Pos.POS_Write(name);

                        Pos.POS_FeedLine();
                        i++;
                    }
                }
            } else if (addtype == 4) {
                Pos.POS_S_TextOut("————————————————", 0, nWidthTimes, nHeightTimes, 0, 0x00);
                Pos.POS_FeedLine();
                Pos.POS_Write(fontBigStyle);
                if (yuName != null && yuName.length() > 0) {
                    Pos.POS_S_Align(1);
                    try {
                        name = (yuName + " :").getBytes("");
                    } catch (UnsupportedEncodingException e) {
                    }
                    Pos.POS_Write(name);
                    Pos.POS_FeedLine();
                }
                if (list_xs != null && list_xs.size() > 0) { //销售品
                    Pos.POS_S_Align(1);

                    try {
                        name = ("" + list_xs.size() + "").getBytes("");
                    } catch (UnsupportedEncodingException e) {
                    }
                    Pos.POS_Write(name);
                    Pos.POS_FeedLine();
                    Pos.POS_S_Align(0);
                    i = 1;
                    for (Product p : list_xs) {
                        if (p.num > 0) {
                            totalNum += p.num;
                        } else {
                            rtnNum += p.num;
                        }
                        totalPrice += Double.parseDouble(p.num + "") * Double.parseDouble(p.price + "");
                        try {
                            name = (i + "" + p.getName() + " " + p.getSpec()).getBytes("");
                        } catch (UnsupportedEncodingException e) {
                        }
                        Pos.POS_Write(name);
                        Pos.POS_FeedLine();

                        name = printBigCode(name, p);

                        int xUnit = (wht_unit - String.valueOf(p.num).length() * 10 / 2);
                        Pos.POS_Write(new byte[]{(byte) 0x1B, (byte) 0x24, (byte) (xUnit % 256), (byte) (xUnit / 256)});
                        try {
                            name = ("" + p.num + p.unit).getBytes("");
                        } catch (UnsupportedEncodingException e) {
                        }
                        Pos.POS_Write(name);

                        int xPrice = wht_price - df.format(p.price).length() * 10 / 2;
                        Pos.POS_Write(new byte[]{(byte) 0x1B, (byte) 0x24, (byte) (xPrice % 256), (byte) (xPrice / 256)});
                        try {
                            name = (df.format(p.price)).getBytes("");
                        } catch (UnsupportedEncodingException e) {
                        }
                        Pos.POS_Write(name);

                        String xiaoji = df.format(p.total);
                        int xSubtotal = wht - xiaoji.length() * 10;
                        Pos.POS_Write(new byte[]{(byte) 0x1B, (byte) 0x24, (byte) (xSubtotal % 256), (byte) (xSubtotal / 256)});

                        try {
                            name = (xiaoji).getBytes("");
                        } catch (UnsupportedEncodingException e) {
                        }
                        Pos.POS_Write(name);

                        Pos.POS_FeedLine();
                        i++;
                    }
                }
                if (list_cxps != null && list_cxps.size() > 0) { //促销品
                    Pos.POS_S_Align(1);
                    try {
                        name = ("" + list_cxps.size() + "").getBytes("");
                    } catch (UnsupportedEncodingException e) {
                    }
                    Pos.POS_Write(name);
                    Pos.POS_FeedLine();
                    Pos.POS_S_Align(0);
                    i = 1;
                    for (Product p : list_cxps) {
                        if (p.num > 0) {
                            totalNum += p.num;
                        } else {
                            rtnNum += p.num;
                        }
                        try {
                            name = (i + "" + p.getName() + " " + p.getSpec()).getBytes("");
                        } catch (UnsupportedEncodingException e) {
                        }
                        Pos.POS_Write(name);
                        Pos.POS_FeedLine();

                        name = printBigCode(name, p);

                        int xUnit = (wht_unit - String.valueOf(p.num).length() * 10 / 2);
                        Pos.POS_Write(new byte[]{(byte) 0x1B, (byte) 0x24, (byte) (xUnit % 256), (byte) (xUnit / 256)});
                        try {
                            name = ("" + p.num + p.unit).getBytes("");
                        } catch (UnsupportedEncodingException e) {
                        }
                        Pos.POS_Write(name);
                        int xPrice = wht_price - String.valueOf("0.00").length() * 10 / 2;
                        Pos.POS_Write(new byte[]{(byte) 0x1B, (byte) 0x24, (byte) (xPrice % 256), (byte) (xPrice / 256)});
                        try {
                            name = ("0.00").getBytes("");
                        } catch (UnsupportedEncodingException e) {
                        }
                        Pos.POS_Write(name);

                        String xiaoji = "0.00";
                        int xSubtotal = wht - xiaoji.length() * 10;
                        Pos.POS_Write(new byte[]{(byte) 0x1B, (byte) 0x24, (byte) (xSubtotal % 256), (byte) (xSubtotal / 256)});
                        try {
                            name = (xiaoji).getBytes("");
                        } catch (UnsupportedEncodingException e) {
                        }
                        Pos.POS_Write(name);
                        Pos.POS_FeedLine();
                        i++;
                    }
                }

            } else if (addtype == 6) {
                if (list_cxps != null && list_cxps.size() > 0) {
                    Pos.POS_S_TextOut("————————————————", 0, nWidthTimes, nHeightTimes, 0, 0x00);
                    Pos.POS_FeedLine();
                    Pos.POS_Write(fontBigStyle);
                    Pos.POS_S_Align(1);
                    try {
                        name = ("" + list_cxps.size() + "").getBytes("");
                    } catch (UnsupportedEncodingException e) {
                    }
                    Pos.POS_Write(name);
                    Pos.POS_FeedLine();
                    Pos.POS_S_Align(0);
                    i = 1;
                    for (Product p : list_cxps) {
                        totalNum += StringUtils.toDouble(p.dnum);
                        totalPrice += StringUtils.toDouble(p.dnum) * Double.parseDouble(p.price + "");
                        try {
                            name = (i + "" + p.getName() + " " + p.getSpec()).getBytes("");
                        } catch (UnsupportedEncodingException e) {
                        }
                        Pos.POS_Write(name);
                        Pos.POS_FeedLine();

                        name = printBigCode(name, p);

                        int xUnit = (wht_unit - String.valueOf(p.num).length() * 10 / 2);
                        Pos.POS_Write(new byte[]{(byte) 0x1B, (byte) 0x24, (byte) (xUnit % 256), (byte) (xUnit / 256)});
                        try {
                            name = ("" + p.dnum + p.unit).getBytes("");
                        } catch (UnsupportedEncodingException e) {
                        }
                        Pos.POS_Write(name);

                        int xPrice = wht_price - df.format(p.price).length() * 10 / 2;
                        Pos.POS_Write(new byte[]{(byte) 0x1B, (byte) 0x24, (byte) (xPrice % 256), (byte) (xPrice / 256)});
                        try {
                            name = (df.format(p.price)).getBytes("");
                        } catch (UnsupportedEncodingException e) {
                        }
                        Pos.POS_Write(name);

                        String xiaoji = df.format(p.total);
                        int xSubtotal = wht - xiaoji.length() * 10;
                        Pos.POS_Write(new byte[]{(byte) 0x1B, (byte) 0x24, (byte) (xSubtotal % 256), (byte) (xSubtotal / 256)});

                        try {
                            name = (xiaoji).getBytes("");
                        } catch (UnsupportedEncodingException e) {
                        }
                        Pos.POS_Write(name);

                        Pos.POS_FeedLine();
                        i++;
                    }
                }
            } else if (addtype == 1 || addtype == 5 || addtype == 9) {
                if (list_xs != null && list_xs.size() > 0) { //销售品
                    Pos.POS_S_TextOut("————————————————", 0, nWidthTimes, nHeightTimes, 0, 0x00);
                    Pos.POS_FeedLine();
                    Pos.POS_Write(fontBigStyle);
                    Pos.POS_S_Align(1);
                    try {
                        name = ("" + list_xs.size() + "").getBytes("");
                    } catch (UnsupportedEncodingException e) {
                    }
                    Pos.POS_Write(name);
                    Pos.POS_FeedLine();
                    Pos.POS_S_Align(0);
                    i = 1;
                    for (Product p : list_xs) {
                        Pos.POS_Write(fontBigStyle);
                        if (p.num > 0) {
                            totalNum += p.num;
                        } else {
                            rtnNum += p.num;
                        }
                        totalPrice += Double.parseDouble(p.num + "") * Double.parseDouble(p.price + "");
                        try {
                            name = (i + "" + p.getName() + " " + p.getSpec()).getBytes("");
                        } catch (UnsupportedEncodingException e) {
                        }
                        Pos.POS_Write(name);
                        Pos.POS_FeedLine();

                        name = printBigCode(name, p);

                        int xUnit = (wht_unit - String.valueOf(p.num).length() * 10 / 2);
                        Pos.POS_Write(new byte[]{(byte) 0x1B, (byte) 0x24, (byte) (xUnit % 256), (byte) (xUnit / 256)});
                        try {
                            name = ("" + p.num + p.unit).getBytes("");
                        } catch (UnsupportedEncodingException e) {
                        }
                        Pos.POS_Write(name);

                        int xPrice = wht_price - df.format(p.price).length() * 10 / 2;
                        Pos.POS_Write(new byte[]{(byte) 0x1B, (byte) 0x24, (byte) (xPrice % 256), (byte) (xPrice / 256)});
                        try {
                            name = (df.format(p.price)).getBytes("");
                        } catch (UnsupportedEncodingException e) {
                        }
                        Pos.POS_Write(name);

                        String xiaoji = "" + df.format(Double.parseDouble(p.num + "") * Double.parseDouble(p.price + ""));
                        int xSubtotal = wht - xiaoji.length() * 10;
                        Pos.POS_Write(new byte[]{(byte) 0x1B, (byte) 0x24, (byte) (xSubtotal % 256), (byte) (xSubtotal / 256)});

                        try {
                            name = (xiaoji).getBytes("");
                        } catch (UnsupportedEncodingException e) {
                        }
                        Pos.POS_Write(name);

                        Pos.POS_FeedLine();
                        i++;
                    }
                }

                if (list_cxps != null && list_cxps.size() > 0) { //促销品
                    Pos.POS_S_TextOut("————————————————", 0, nWidthTimes, nHeightTimes, 0, 0x00);
                    Pos.POS_FeedLine();
                    Pos.POS_Write(fontBigStyle);
                    Pos.POS_S_Align(1);
                    try {
                        name = ("" + list_cxps.size() + "").getBytes("");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    Pos.POS_Write(name);
                    Pos.POS_FeedLine();
                    Pos.POS_S_Align(0);
                    i = 1;
                    for (Product p : list_cxps) {
                        if (p.num > 0) {
                            totalNum += p.num;
                        } else {
                            rtnNum += p.num;
                        }
                        try {
                            name = (i + "" + p.getName() + " " + p.getSpec()).getBytes("");
                        } catch (UnsupportedEncodingException e) {
                        }
                        Pos.POS_Write(name);
                        Pos.POS_FeedLine();

                        name = printBigCode(name, p);

                        int xUnit = (wht_unit - String.valueOf(p.num).length() * 10 / 2);
                        Pos.POS_Write(new byte[]{(byte) 0x1B, (byte) 0x24, (byte) (xUnit % 256), (byte) (xUnit / 256)});
                        try {
                            name = ("" + p.num + p.unit).getBytes("");
                        } catch (UnsupportedEncodingException e) {
                        }
                        Pos.POS_Write(name);

                        int xPrice = wht_price - String.valueOf("0.00").length() * 10 / 2;
                        Pos.POS_Write(new byte[]{(byte) 0x1B, (byte) 0x24, (byte) (xPrice % 256), (byte) (xPrice / 256)});
                        try {
                            name = ("0.00").getBytes("");
                        } catch (UnsupportedEncodingException e) {
                        }
                        Pos.POS_Write(name);

                        String xiaoji = "0.00";
                        int xSubtotal = wht - xiaoji.length() * 10;
                        Pos.POS_Write(new byte[]{(byte) 0x1B, (byte) 0x24, (byte) (xSubtotal % 256), (byte) (xSubtotal / 256)});

                        try {
                            name = (xiaoji).getBytes("");
                        } catch (UnsupportedEncodingException e) {
                        }
                        Pos.POS_Write(name);

                        Pos.POS_FeedLine();
                        i++;
                    }
                }
                if (list_zp != null && list_zp.size() > 0) {//赠品
                    Pos.POS_S_TextOut("————————————————", 0, nWidthTimes, nHeightTimes, 0, 0x00);
                    Pos.POS_FeedLine();
                    Pos.POS_S_Align(1);
                    Pos.POS_Write(fontBigStyle);
                    try {
                        name = ("" + list_zp.size() + "").getBytes("");
                    } catch (UnsupportedEncodingException e) {
                    }
                    Pos.POS_Write(name);
                    Pos.POS_FeedLine();
                    Pos.POS_S_Align(0);
                    i = 1;
                    for (Product p : list_zp) {
                        if (p.num > 0) {
                            totalNum += p.num;
                        } else {
                            rtnNum += p.num;
                        }
                        try {
                            name = (i + "" + p.getName() + " " + p.getSpec()).getBytes("");
                        } catch (UnsupportedEncodingException e) {
                        }
                        Pos.POS_Write(name);
                        Pos.POS_FeedLine();

                        name = printBigCode(name, p);

                        int xUnit = (wht_unit - String.valueOf(p.num).length() * 10 / 2);
                        Pos.POS_Write(new byte[]{(byte) 0x1B, (byte) 0x24, (byte) (xUnit % 256), (byte) (xUnit / 256)});
                        try {
                            name = ("" + p.num + p.unit).getBytes("");
                        } catch (UnsupportedEncodingException e) {
                        }
                        Pos.POS_Write(name);

                        int xPrice = wht_price - String.valueOf("0.00").length() * 10 / 2;
                        Pos.POS_Write(new byte[]{(byte) 0x1B, (byte) 0x24, (byte) (xPrice % 256), (byte) (xPrice / 256)});
                        try {
                            name = ("0.00").getBytes("");
                        } catch (UnsupportedEncodingException e) {
                        }
                        Pos.POS_Write(name);

                        String xiaoji = "0.00";
                        int xSubtotal = wht - xiaoji.length() * 10;
                        Pos.POS_Write(new byte[]{(byte) 0x1B, (byte) 0x24, (byte) (xSubtotal % 256), (byte) (xSubtotal / 256)});

                        try {
                            name = (xiaoji).getBytes("");
                        } catch (UnsupportedEncodingException e) {
                        }
                        Pos.POS_Write(name);

                        Pos.POS_FeedLine();
                        i++;
                    }
                }
            }
        }
        Pos.POS_S_TextOut("________________________________", 0, nWidthTimes, nHeightTimes, 0, 0x00);
        Pos.POS_FeedLine();

        if (isBig == 0) {
            Pos.POS_S_TextOut("" + (totalNum == 0 ? rtnNum : totalNum), 0, nWidthTimes, nHeightTimes, 0, 0x00);
            Pos.POS_FeedLine();
            if (addtype != 6 && addtype != 3) {
                Pos.POS_S_TextOut("" + df.format(totalPrice), 0, nWidthTimes, nHeightTimes, 0, 0x00);
                Pos.POS_FeedLine();
            }
            String title, title2, title3;
            if (addtype == 6) {
                title = "";
                title2 = "";
                title3 = "";
            } else {
                title = "";
                title2 = "";
                title3 = "";
            }
            if (addtype != 3 && addtype != 4) {
                Pos.POS_S_TextOut(title + df.format(totalPrice) + "", 0, nWidthTimes, nHeightTimes, 0, 0x00);
                Pos.POS_FeedLine();
                if (type != 1 && (addtype == 1 || addtype == 5 || addtype == 9)) {
                    if (total_zhe != totalPrice) {
                        String zhe = (total_zhe + "") + (SDApp.df.format((total_zhe / totalPrice) * 100) + "");
                        Pos.POS_S_TextOut("" + zhe, 0, nWidthTimes, nHeightTimes, 0, 0x00);
                        Pos.POS_FeedLine();

                    }
                }
                if (type == 1) {//出货单无冲减金额
                    money = "0.00";
                }
                if (TextUtils.isEmpty(money)) {
                    money = "0.00";
                }
                Pos.POS_S_TextOut(title2 + df.format(Double.parseDouble(money)) + "", 0, nWidthTimes, nHeightTimes, 0, 0x00);
                Pos.POS_FeedLine();
                if (!TextUtils.isEmpty(payType)) {
                    Pos.POS_S_TextOut("" + payType, 0, nWidthTimes, nHeightTimes, 0, 0x00);
                    Pos.POS_FeedLine();
                }
            }
            double m = 0d;
            if (addtype != 4) {
                if (type != 1) {//出货单无欠款
                    m = total_zhe - Double.parseDouble(money + "");
                } else {
                    m = 0d;
                }
            }
            if (addtype != 6 && addtype != 3 && addtype != 4) {
                Pos.POS_S_TextOut(title3 + df.format(m) + "", 0, nWidthTimes, nHeightTimes, 0, 0x00);
                Pos.POS_FeedLine();
            }
            Pos.POS_Reset();
            if (!TextUtils.isEmpty(remark)) {
                Pos.POS_S_TextOut(remark + "", 0, nWidthTimes, nHeightTimes, 0, 0x00);
                Pos.POS_FeedLine();
            }
            Pos.POS_S_TextOut("", 0, nWidthTimes, nHeightTimes, 0, 0x00);
        } else {
            Pos.POS_Write(fontBigStyle);
            byte[] name = null;
            try {
                name = ("" + (totalNum == 0 ? rtnNum : totalNum)).getBytes("");
            } catch (UnsupportedEncodingException e) {
            }
            Pos.POS_Write(name);
            Pos.POS_FeedLine();
            if (addtype != 6 && addtype != 3) {
                try {
                    name = ("" + df.format(totalPrice)).getBytes("");
                } catch (UnsupportedEncodingException e) {
                }
                Pos.POS_Write(name);
                Pos.POS_FeedLine();
            }
            String title, title2, title3;
            if (addtype == 6) {
                title = "";
                title2 = "";
                title3 = "";
            } else {
                title = "";
                title2 = "";
                title3 = "";
            }
            if (addtype != 3 && addtype != 4) {
                try {
                    name = (title + df.format(totalPrice) + "").getBytes("");
                } catch (UnsupportedEncodingException e) {
                }
                Pos.POS_Write(name);
                Pos.POS_FeedLine();
                if (type != 1 && (addtype == 1 || addtype == 5 || addtype == 9)) {
                    if (total_zhe != totalPrice) {
                        String zhe = (total_zhe + "") + (SDApp.df.format((total_zhe / totalPrice) * 100) + "");
                        try {
                            name = ("" + zhe).getBytes("");
                        } catch (UnsupportedEncodingException e) {
                        }
                        Pos.POS_Write(name);
                        Pos.POS_FeedLine();

                    }
                }
                if (type == 1) {//出货单无冲减金额
                    money = "0.00";
                }
                if (TextUtils.isEmpty(money)) {
                    money = "0.00";
                }
                try {
                    name = (title2 + df.format(Double.parseDouble(money)) + "").getBytes("");
                } catch (UnsupportedEncodingException e) {
                }
                Pos.POS_Write(name);
                Pos.POS_FeedLine();
                if (!TextUtils.isEmpty(payType)) {

                    try {
                        name = ("" + payType).getBytes("");
                    } catch (UnsupportedEncodingException e) {
                    }
                    Pos.POS_Write(name);
                    Pos.POS_FeedLine();
                }
            }
            double m = 0d;
            if (addtype != 4) {
                if (type != 1) {//出货单无欠款
                    m = total_zhe - Double.parseDouble(money + "");
                } else {
                    m = 0d;
                }
            }
            if (addtype != 6 && addtype != 3 && addtype != 4) {
                try {
                    name = (title3 + df.format(m) + "").getBytes("");
                } catch (UnsupportedEncodingException e) {
                }
                Pos.POS_Write(name);
                Pos.POS_FeedLine();
            }
            Pos.POS_Reset();
            Pos.POS_Write(fontBigStyle);
            if (!TextUtils.isEmpty(remark)) {
                try {
                    name = ("" + remark).getBytes("");
                } catch (UnsupportedEncodingException e) {
                }
                Pos.POS_Write(name);
                Pos.POS_FeedLine();
            }
            try {
                name = ("").getBytes("");
            } catch (UnsupportedEncodingException e) {
            }
            Pos.POS_Write(name);
        }

        Pos.POS_FeedLine();
        Pos.POS_FeedLine();
        Pos.POS_S_TextOut("================================", 0, nWidthTimes, nHeightTimes, 0, 0x00);
        Pos.POS_FeedLine();
        Pos.POS_S_Align(1);
        if (isBig == 0) {
            Pos.POS_S_TextOut("(此小票是唯一凭证,请妥善保管)", 0, nWidthTimes, nHeightTimes, 0, 0x00);
            Pos.POS_FeedLine();
            Pos.POS_S_TextOut(companytel + "", 0, nWidthTimes, nHeightTimes, 0, 0x00);
            if (!TextUtils.isEmpty(con)) {
                Pos.POS_FeedLine();
                Pos.POS_S_TextOut(con, 0, nWidthTimes, nHeightTimes, 0, 0x00);
            }
        } else {
            Pos.POS_Write(fontBigStyle);
            byte[] name = null;
            try {
                name = ("(此小票是唯一凭证,请妥善保管)").getBytes("");
            } catch (UnsupportedEncodingException e) {
            }
            Pos.POS_Write(name);
            Pos.POS_FeedLine();

            try {
                name = ("" + companytel).getBytes("");
            } catch (UnsupportedEncodingException e) {
            }
            Pos.POS_Write(name);
            if (!TextUtils.isEmpty(con)) {
                Pos.POS_FeedLine();
                try {
                    name = (con).getBytes("");
                } catch (UnsupportedEncodingException e) {
                }
                Pos.POS_Write(name);
            }
        }
        if (isCompanyImg && bitmap != null) {//打印公司公章
            Pos.POS_FeedLine();
            Pos.POS_FeedLine();
            Pos.POS_PrintPicture(bitmap, 300, 0);
        }
        Pos.POS_FeedLine();
        Pos.POS_FeedLine();
        Pos.POS_FeedLine();
    }

    private byte[] printBigCode(byte[] name, Product p) {
        if (p.content != null && !"".equals(p.content) && !"null".equals(p.content)) {
            try {
                name = ("" + p.content).getBytes("");
            } catch (UnsupportedEncodingException e) {
            }
            Pos.POS_Write(name);
            Pos.POS_FeedLine();
        }
        if (isPrintBar) {
            if (!StringUtils.isEmpty(p.getCode())) {
                try {
                    name = ("" + p.getCode()).getBytes("");
                } catch (UnsupportedEncodingException e) {
                }
                Pos.POS_Write(name);
                Pos.POS_FeedLine();
            }
        }
        return name;
    }

    private void sunmiPrintOrder() {
        L.e("");
        String is_print_goods_remark = SDApp.getUserConfig().getIs_print_goods_remark();
        if (is_print_goods_remark.isEmpty()) {
        }
        Pos.POS_S_Align(1);
        String orgname;
        if (bean != null) {
            orgname = bean.getOrgName();
            SDApp.getUser_2().setCompanyName(orgname);
        } else {
            orgname = SDApp.getUser_2().getCompanyName();
        }
        if (isBig == 0) {
            Pos.POS_Write(new byte[]{});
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
        if (type == 1) {
            Pos.POS_Write(new byte[]{});
            Pos.POS_Write(StringUtils.getByteArray(orgname));
            Pos.POS_FeedLine();
        }
        Pos.POS_FeedLine();
        Pos.POS_Reset();
        Pos.POS_S_Align(0);
        if (isBig == 0) {
            Pos.POS_Write(StringUtils.getByteArray("" + orderId));
        } else {
            Pos.POS_Write(fontBigStyle);
            byte[] titleNme = null;
            try {
                titleNme = ("" + orderId).getBytes("");
            } catch (UnsupportedEncodingException e) {
            }
            Pos.POS_Write(titleNme);
        }
        Pos.POS_FeedLine();
        if (isBig == 0) {
            Pos.POS_Write(StringUtils.getByteArray("" + shopname));
        } else {
            Pos.POS_Write(fontBigStyle);
            byte[] titleNme = null;
            try {
                titleNme = ("" + shopname).getBytes("");
            } catch (UnsupportedEncodingException e) {
            }
            Pos.POS_Write(titleNme);
        }
        Pos.POS_FeedLine();
        if (isBig == 0) {
            Pos.POS_S_TextOut("" + shopAddress, 0, nWidthTimes, nHeightTimes, 0, 0x00);
        } else {
            Pos.POS_Write(fontBigStyle);
            byte[] titleNme = null;
            try {
                titleNme = ("" + shopAddress).getBytes("");
            } catch (UnsupportedEncodingException e) {
            }
            Pos.POS_Write(titleNme);
        }
        Pos.POS_FeedLine();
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
        if (isBig == 0) {
            Pos.POS_Write(StringUtils.getByteArray(orderTime + ""));
        } else {
            Pos.POS_Write(fontBigStyle);
            byte[] titleNme = null;
            try {
                titleNme = ("" + orderTime).getBytes("");
            } catch (UnsupportedEncodingException e) {
            }
            Pos.POS_Write(titleNme);
        }
        Pos.POS_FeedLine();
        Pos.POS_Write(StringUtils.getByteArray(SDApp.getUser_2().getName() + te));
        Pos.POS_FeedLine();
        Pos.POS_FeedLine();
        Pos.POS_Write(StringUtils.getByteArray(""));
        Pos.POS_FeedLine();
        Pos.POS_Write(StringUtils.getByteArray("================================"));
        Pos.POS_FeedLine();
        int i = 0;
        double totalNum = 0;
        double rtnNum = 0;
        Double totalPrice = 0d;
        int nOrgx;
        if (addtype == 3) {
            if (list_cxps != null && list_cxps.size() > 0) { //促销品
                Pos.POS_Write(StringUtils.getByteArray("————————————————"));
                Pos.POS_FeedLine();
                Pos.POS_S_Align(1);
                Pos.POS_Write(StringUtils.getByteArray("" + list_cxps.size() + ""));
                Pos.POS_FeedLine();
                Pos.POS_S_Align(0);
                i = 1;
                for (Product p : list_cxps) {
                    if (p.num > 0) {
                        totalNum += p.num;
                    } else {
                        rtnNum += p.num;
                    }
                    Pos.POS_Write(StringUtils.getByteArray( i + "" + p.getName() + " " + p.getSpec()));
                    Pos.POS_FeedLine();
                    if (p.content != null && !"".equals(p.content) && !"null".equals(p.content)) {
                        Pos.POS_Write(StringUtils.getByteArray( "" + p.content));
                        Pos.POS_FeedLine();
                    }
                    if (isPrintBar) {
                        if (!StringUtils.isEmpty(p.getCode())) {
                            Pos.POS_Write(StringUtils.getByteArray(p.getCode()));
                            Pos.POS_FeedLine();
                        }
                    }
                    nOrgx = (wht_unit - String.valueOf(p.num).length() * 10 / 2);
                    Pos.POS_Write(new byte[]{(byte) 0x1B, (byte) 0x24, (byte) (nOrgx % 256), (byte) (nOrgx / 256)});
                    Pos.POS_Write(StringUtils.getByteArray(p.num + p.unit));

                    nOrgx = wht_price - String.valueOf("0.00").length() * 10 / 2;
                    Pos.POS_Write(new byte[]{(byte) 0x1B, (byte) 0x24, (byte) (nOrgx % 256), (byte) (nOrgx / 256)});

                    Pos.POS_Write(StringUtils.getByteArray("0.00"));

                    nOrgx = (wht - String.valueOf("0.00").length() * 10);
                    Pos.POS_Write(new byte[]{(byte) 0x1B, (byte) 0x24, (byte) (nOrgx % 256), (byte) (nOrgx / 256)});
                    Pos.POS_Write(StringUtils.getByteArray("0.00"));

                    Pos.POS_FeedLine();
                    i++;
                }
            }
        } else if (addtype == 4) {
            Pos.POS_Write(StringUtils.getByteArray("————————————————"));
            Pos.POS_FeedLine();
            if (yuName != null && yuName.length() > 0) {
                Pos.POS_S_Align(1);
                Pos.POS_Write(StringUtils.getByteArray(yuName + " :"));
                Pos.POS_FeedLine();
            }
            if (list_xs != null && list_xs.size() > 0) { //销售品
                Pos.POS_S_Align(1);
                Pos.POS_Write(StringUtils.getByteArray( "" + list_xs.size() + ""));
                Pos.POS_FeedLine();
                Pos.POS_S_Align(0);
                i = 1;
                for (Product p : list_xs) {
                    if (p.num > 0) {
                        totalNum += p.num;
                    } else {
                        rtnNum += p.num;
                    }
                    totalPrice += p.num * Double.parseDouble(p.price + "");
                    Pos.POS_Write(StringUtils.getByteArray( i + "" + p.getName() + " " + p.getSpec()));
                    Pos.POS_FeedLine();
                    if (p.content != null && !"".equals(p.content) && !"null".equals(p.content)) {
                        Pos.POS_Write(StringUtils.getByteArray( "" + p.content));
                        Pos.POS_FeedLine();
                    }
                    if (isPrintBar) {
                        if (!StringUtils.isEmpty(p.getCode())) {
                            Pos.POS_Write(StringUtils.getByteArray("" + p.getCode()));
                            Pos.POS_FeedLine();
                        }
                    }
                    nOrgx = (wht_unit - String.valueOf(p.num).length() * 10 / 2);
                    Pos.POS_Write(new byte[]{(byte) 0x1B, (byte) 0x24, (byte) (nOrgx % 256), (byte) (nOrgx / 256)});
                    Pos.POS_Write(StringUtils.getByteArray(p.num + p.unit));

                    nOrgx = wht_price - String.valueOf(p.price).length() * 10 / 2;
                    Pos.POS_Write(new byte[]{(byte) 0x1B, (byte) 0x24, (byte) (nOrgx % 256), (byte) (nOrgx / 256)});

                    Pos.POS_Write(StringUtils.getByteArray( df.format(p.price) + ""));

                    nOrgx = (wht - df.format(p.total).length() * 10);
                    Pos.POS_Write(new byte[]{(byte) 0x1B, (byte) 0x24, (byte) (nOrgx % 256), (byte) (nOrgx / 256)});
                    Pos.POS_Write(StringUtils.getByteArray("" + df.format(p.total)));

                    Pos.POS_FeedLine();
                    i++;
                }
            }
            if (list_cxps != null && list_cxps.size() > 0) { //促销品

                Pos.POS_S_Align(1);
                Pos.POS_Write(StringUtils.getByteArray("" + list_cxps.size() + ""));
                Pos.POS_FeedLine();
                Pos.POS_S_Align(0);
                i = 1;
                for (Product p : list_cxps) {
                    if (p.num > 0) {
                        totalNum += p.num;
                    } else {
                        rtnNum += p.num;
                    }
                    Pos.POS_Write(StringUtils.getByteArray( i + "" + p.getName() + " " + p.getSpec()));
                    Pos.POS_FeedLine();
                    if (p.content != null && !"".equals(p.content) && !"null".equals(p.content)) {
                        Pos.POS_Write(StringUtils.getByteArray( "" + p.content));
                        Pos.POS_FeedLine();
                    }
                    if (isPrintBar) {
                        if (!StringUtils.isEmpty(p.getCode())) {
                            Pos.POS_Write(StringUtils.getByteArray("" + p.getCode()));
                            Pos.POS_FeedLine();
                        }
                    }
                    nOrgx = (wht_unit - String.valueOf(p.num).length() * 10 / 2);
                    Pos.POS_Write(new byte[]{(byte) 0x1B, (byte) 0x24, (byte) (nOrgx % 256), (byte) (nOrgx / 256)});
                    Pos.POS_Write(StringUtils.getByteArray(p.num + p.unit));

                    nOrgx = wht_price - String.valueOf("0.00").length() * 10 / 2;
                    Pos.POS_Write(new byte[]{(byte) 0x1B, (byte) 0x24, (byte) (nOrgx % 256), (byte) (nOrgx / 256)});

                    Pos.POS_Write(StringUtils.getByteArray("0.00"));

                    nOrgx = (wht - String.valueOf("0.00").length() * 10);
                    Pos.POS_Write(new byte[]{(byte) 0x1B, (byte) 0x24, (byte) (nOrgx % 256), (byte) (nOrgx / 256)});
                    Pos.POS_Write(StringUtils.getByteArray("0.00"));

                    Pos.POS_FeedLine();
                    i++;
                }
            }

        } else if (addtype == 6) {
            if (list_cxps != null && list_cxps.size() > 0) {
                Pos.POS_Write(StringUtils.getByteArray("————————————————"));
                Pos.POS_FeedLine();
                Pos.POS_S_Align(1);
                Pos.POS_Write(StringUtils.getByteArray(  "" + list_cxps.size() + ""));
                Pos.POS_FeedLine();
                Pos.POS_S_Align(0);
                i = 1;
                for (Product p : list_cxps) {
                    totalNum += StringUtils.toDouble(p.dnum);
                    totalPrice += StringUtils.toDouble(p.dnum) * Double.parseDouble(p.price + "");
                    Pos.POS_Write(StringUtils.getByteArray( i + "" + p.getName() + p.getSpec()));
                    Pos.POS_FeedLine();
                    if (p.content != null && !"".equals(p.content) && !"null".equals(p.content)) {
                        Pos.POS_Write(StringUtils.getByteArray( "" + p.content));
                        Pos.POS_FeedLine();
                    }
                    if (isPrintBar) {
                        if (p.getCode() != null && !"".equals(p.getCode()) && !"null".equals(p.getCode())) {
                            Pos.POS_Write(StringUtils.getByteArray(p.getCode()));
                            Pos.POS_FeedLine();
                        }
                    }
                    nOrgx = (wht_unit - String.valueOf(p.dnum).length() * 10 / 2);
                    Pos.POS_Write(new byte[]{(byte) 0x1B, (byte) 0x24, (byte) (nOrgx % 256), (byte) (nOrgx / 256)});
                    Pos.POS_Write(StringUtils.getByteArray(p.dnum + p.unit));

                    nOrgx = (wht_price - df.format(p.price).length() * 10 / 2);
                    Pos.POS_Write(new byte[]{(byte) 0x1B, (byte) 0x24, (byte) (nOrgx % 256), (byte) (nOrgx / 256)});
                    Pos.POS_Write(StringUtils.getByteArray(df.format(p.price)));

                    nOrgx = (wht - df.format(p.total).length() * 10);
                    Pos.POS_Write(new byte[]{(byte) 0x1B, (byte) 0x24, (byte) (nOrgx % 256), (byte) (nOrgx / 256)});
                    Pos.POS_Write(StringUtils.getByteArray("" + df.format(p.total)));
                    Pos.POS_FeedLine();
                    i++;
                }
            }
        } else if (addtype == 1 || addtype == 5 || addtype == 9) {
            if (list_xs != null && list_xs.size() > 0) { //销售品
                Pos.POS_Write(StringUtils.getByteArray( "————————————————"));
                Pos.POS_FeedLine();
                Pos.POS_S_Align(1);
                Pos.POS_Write(StringUtils.getByteArray( "" + list_xs.size() + ""));
                Pos.POS_FeedLine();
                Pos.POS_S_Align(0);
                i = 1;
                for (Product p : list_xs) {
                    if (p.num > 0) {
                        totalNum += p.num;
                    } else {
                        rtnNum += p.num;
                    }
                    totalPrice += p.num * Double.parseDouble(p.price + "");
                    Pos.POS_Write(StringUtils.getByteArray( i + "" + p.getName() + " " + p.getSpec()));
                    Pos.POS_FeedLine();
                    if (p.content != null && !"".equals(p.content) && !"null".equals(p.content)) {
                        Pos.POS_Write(StringUtils.getByteArray( "" + p.content));
                        Pos.POS_FeedLine();
                    }
                    if (isPrintBar) {
                        if (!StringUtils.isEmpty(p.getCode())) {
                            Pos.POS_Write(StringUtils.getByteArray("" + p.getCode()));
                            Pos.POS_FeedLine();
                        }
                    }
                    nOrgx = (wht_unit - String.valueOf(p.num).length() * 10 / 2);
                    Pos.POS_Write(new byte[]{(byte) 0x1B, (byte) 0x24, (byte) (nOrgx % 256), (byte) (nOrgx / 256)});
                    Pos.POS_Write(StringUtils.getByteArray(p.num + p.unit));

                    nOrgx = (wht_price - df.format(p.price).length() * 10 / 2);
                    Pos.POS_Write(new byte[]{(byte) 0x1B, (byte) 0x24, (byte) (nOrgx % 256), (byte) (nOrgx / 256)});
                    Pos.POS_Write(StringUtils.getByteArray(df.format(p.price)));

                    String xiaoji = "" + df.format(p.num * Double.parseDouble(p.price + ""));
                    nOrgx = (wht - xiaoji.length() * 10);
                    Pos.POS_Write(new byte[]{(byte) 0x1B, (byte) 0x24, (byte) (nOrgx % 256), (byte) (nOrgx / 256)});

                    Pos.POS_Write(StringUtils.getByteArray(xiaoji));
                    Pos.POS_FeedLine();
                    i++;
                }
            }

            if (list_cxps != null && list_cxps.size() > 0) { //促销品
                Pos.POS_Write(StringUtils.getByteArray( "————————————————"));
                Pos.POS_FeedLine();
                Pos.POS_S_Align(1);
                Pos.POS_Write(StringUtils.getByteArray( "" + list_cxps.size() + ""));
                Pos.POS_FeedLine();
                Pos.POS_S_Align(0);
                i = 1;
                for (Product p : list_cxps) {
                    if (p.num > 0) {
                        totalNum += p.num;
                    } else {
                        rtnNum += p.num;
                    }
                    Pos.POS_Write(StringUtils.getByteArray( i + "" + p.getName() + " " + p.getSpec()));
                    Pos.POS_FeedLine();
                    if (p.content != null && !"".equals(p.content) && !"null".equals(p.content)) {
                        Pos.POS_Write(StringUtils.getByteArray( "" + p.content));
                        Pos.POS_FeedLine();
                    }
                    if (isPrintBar) {
                        if (!StringUtils.isEmpty(p.getCode())) {
                            Pos.POS_Write(StringUtils.getByteArray("" + p.getCode()));
                            Pos.POS_FeedLine();
                        }
                    }
                    nOrgx = (wht_unit - String.valueOf(p.num).length() * 10 / 2);
                    Pos.POS_Write(new byte[]{(byte) 0x1B, (byte) 0x24, (byte) (nOrgx % 256), (byte) (nOrgx / 256)});
                    Pos.POS_Write(StringUtils.getByteArray(p.num + p.unit));

                    nOrgx = wht_price - String.valueOf("0.00").length() * 10 / 2;
                    Pos.POS_Write(new byte[]{(byte) 0x1B, (byte) 0x24, (byte) (nOrgx % 256), (byte) (nOrgx / 256)});

                    Pos.POS_Write(StringUtils.getByteArray("0.00"));

                    nOrgx = (wht - String.valueOf("0.00").length() * 10);
                    Pos.POS_Write(new byte[]{(byte) 0x1B, (byte) 0x24, (byte) (nOrgx % 256), (byte) (nOrgx / 256)});
                    Pos.POS_Write(StringUtils.getByteArray("0.00"));

                    Pos.POS_FeedLine();
                    i++;
                }
            }
            if (list_zp != null && list_zp.size() > 0) {//赠品
                Pos.POS_Write(StringUtils.getByteArray( "————————————————"));
                Pos.POS_FeedLine();
                Pos.POS_S_Align(1);
                Pos.POS_Write(StringUtils.getByteArray( "" + list_zp.size() + ""));
                Pos.POS_FeedLine();
                Pos.POS_S_Align(0);
                i = 1;
                for (Product p : list_zp) {
                    if (p.num > 0) {
                        totalNum += p.num;
                    } else {
                        rtnNum += p.num;
                    }
                    Pos.POS_Write(StringUtils.getByteArray( i + "" + p.getName() + " " + p.getSpec()));
                    Pos.POS_FeedLine();
                    if (p.content != null && !"".equals(p.content) && !"null".equals(p.content)) {
                        Pos.POS_Write(StringUtils.getByteArray( "" + p.content));
                        Pos.POS_FeedLine();
                    }
                    if (isPrintBar) {
                        if (!StringUtils.isEmpty(p.getCode())) {
                            Pos.POS_Write(StringUtils.getByteArray("" + p.getCode()));
                            Pos.POS_FeedLine();
                        }
                    }
                    nOrgx = (wht_unit - String.valueOf(p.num).length() * 10 / 2);
                    Pos.POS_Write(new byte[]{(byte) 0x1B, (byte) 0x24, (byte) (nOrgx % 256), (byte) (nOrgx / 256)});
                    Pos.POS_Write(StringUtils.getByteArray(p.num + p.unit));

                    nOrgx = wht_price - String.valueOf("0.00").length() * 10 / 2;
                    Pos.POS_Write(new byte[]{(byte) 0x1B, (byte) 0x24, (byte) (nOrgx % 256), (byte) (nOrgx / 256)});

                    Pos.POS_Write(StringUtils.getByteArray("0.00"));

                    nOrgx = (wht - String.valueOf("0.00").length() * 10);
                    Pos.POS_Write(new byte[]{(byte) 0x1B, (byte) 0x24, (byte) (nOrgx % 256), (byte) (nOrgx / 256)});
                    Pos.POS_Write(StringUtils.getByteArray("0.00"));

                    Pos.POS_FeedLine();
                    i++;
                }
            }
        }
        Pos.POS_Write(StringUtils.getByteArray( "________________________________"));
        Pos.POS_FeedLine();
        Pos.POS_Write(StringUtils.getByteArray("" + (totalNum == 0 ? rtnNum : totalNum)));
        Pos.POS_FeedLine();
        if (addtype != 6 && addtype != 3) {
            Pos.POS_Write(StringUtils.getByteArray("" + df.format(totalPrice)));
            Pos.POS_FeedLine();
        }
        String title, title2, title3;
        if (addtype == 6) {
            title = "";
            title2 = "";
            title3 = "";
        } else {
            title = "";
            title2 = "";
            title3 = "";
        }
        if (addtype != 3 && addtype != 4) {
            Pos.POS_Write(StringUtils.getByteArray(title + df.format(totalPrice) + ""));
            Pos.POS_FeedLine();
            if (type != 1 && (addtype == 1 || addtype == 5 || addtype == 9)) {
                if (total_zhe != totalPrice) {
                    String zhe = (total_zhe + "") + (SDApp.df.format((total_zhe / totalPrice) * 100) + "");
                    Pos.POS_Write(StringUtils.getByteArray("" + zhe));
                    Pos.POS_FeedLine();

                }
            }
            if (type == 1) {//出货单无冲减金额
                money = "0.00";
            }
            if (TextUtils.isEmpty(money)) {
                money = "0.00";
            }
            Pos.POS_Write(StringUtils.getByteArray(title2 + df.format(Double.parseDouble(money)) + ""));
            Pos.POS_FeedLine();
            if (!TextUtils.isEmpty(payType)) {
                Pos.POS_Write(StringUtils.getByteArray( "" + payType));
                Pos.POS_FeedLine();
            }
        }
        double m = 0d;
        if (addtype != 4) {
            if (type != 1) {//出货单无欠款
                m = total_zhe - Double.parseDouble(money + "");
            } else {
                m = 0d;
            }
        }
        if (addtype != 6 && addtype != 3 && addtype != 4) {
            Pos.POS_Write(StringUtils.getByteArray(title3 + df.format(m) + ""));
            Pos.POS_FeedLine();
        }
        Pos.POS_Reset();
        if (!TextUtils.isEmpty(remark)) {
            Pos.POS_Write(StringUtils.getByteArray("" + remark));
            Pos.POS_FeedLine();
        }
        Pos.POS_Write(StringUtils.getByteArray(""));
        Pos.POS_FeedLine();
        Pos.POS_FeedLine();
        Pos.POS_Write(StringUtils.getByteArray("================================"));
        Pos.POS_FeedLine();
        Pos.POS_S_Align(1);
        Pos.POS_Write(StringUtils.getByteArray("(此小票是唯一凭证,请妥善保管)"));
        Pos.POS_FeedLine();
        Pos.POS_Write(StringUtils.getByteArray(""+companytel));
        if (!TextUtils.isEmpty(con)) {
            Pos.POS_FeedLine();
            Pos.POS_Write(StringUtils.getByteArray(con));
        }
        if (isCompanyImg && bitmap != null) {//打印公司公章
            Pos.POS_FeedLine();
            Pos.POS_FeedLine();
            Pos.POS_PrintPicture(bitmap, 300, 0);
        }
        Pos.POS_FeedLine();
        Pos.POS_FeedLine();
        Pos.POS_FeedLine();
    }

    private void needlePrintOrder() {
        String is_print_goods_remark = SDApp.getUserConfig().getIs_print_goods_remark();
        if (is_print_goods_remark.isEmpty()) {
        }
        Pos.POS_S_Align(1);
        Pos.POS_Write(new byte[]{});
        String orgname;
        if (bean != null) {
            orgname = bean.getOrgName();
            SDApp.getUser_2().setCompanyName(orgname);
        } else {
            orgname = SDApp.getUser_2().getCompanyName();
        }
        if (isBig == 0) {
            Pos.POS_S_TextOut(orgname, 0, nWidthTimes, nHeightTimes, 1, 0x08);
        } else {
            Pos.POS_S_TextOut(orgname, 0, nWidthTimes, nHeightTimes, 0, 0x08);
        }
        Pos.POS_FeedLine();
        if (type == 1) {
            Pos.POS_S_TextOut("", 0, nWidthTimes, nHeightTimes, 1, 0x00);
            Pos.POS_FeedLine();
        }
        Pos.POS_Reset();
        Pos.POS_Write(new byte[]{});
        Pos.POS_S_Align(0);
        if (isBig == 0) {
            Pos.POS_S_TextOut("" + orderId, 0, nWidthTimes, nHeightTimes, 1, 0x00);
        } else {
            Pos.POS_S_TextOut("" + orderId, 0, nWidthTimes, nHeightTimes, 0, 0x00);
        }
        Pos.POS_FeedLine();
        if (isBig == 0) {
            Pos.POS_S_TextOut("" + shopname, 0, nWidthTimes, nHeightTimes, 1, 0x00);
        } else {
            Pos.POS_S_TextOut("" + shopname, 0, nWidthTimes, nHeightTimes, 0, 0x00);
        }
        Pos.POS_FeedLine();
        if (isBig == 0) {
            Pos.POS_S_TextOut("" + shopAddress, 0, nWidthTimes, nHeightTimes, 1, 0x00);
        } else {
            try {
                String titleNme = "" + shopAddress;
                titleNme.getBytes("");
            } catch (UnsupportedEncodingException e) {
            }
            Pos.POS_S_TextOut("" + shopAddress, 0, nWidthTimes, nHeightTimes, 0, 0x00);
        }
        Pos.POS_FeedLine();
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
        if (isBig == 0) {
            Pos.POS_S_TextOut("" + orderTime, 0, nWidthTimes, nHeightTimes, 1, 0x00);
        } else {
            Pos.POS_S_TextOut("" + orderTime, 0, nWidthTimes, nHeightTimes, 0, 0x00);
        }
        Pos.POS_Write(new byte[]{});
        Pos.POS_FeedLine();
        Pos.POS_S_TextOut("" + SDApp.getUser_2().getName() + te, 0, nWidthTimes, nHeightTimes, 1, 0x00);
        Pos.POS_FeedLine();
        Pos.POS_Write(new byte[]{});
        Pos.POS_S_TextOut("", 0, nWidthTimes, nHeightTimes, 1, 0x00);
        Pos.POS_FeedLine();
        Pos.POS_S_TextOut("====================================", 0, nWidthTimes, nHeightTimes, 1, 0x00);
        Pos.POS_FeedLine();
        int i = 0;
        double totalNum = 0;
        double rtnNum = 0;
        Double totalPrice = 0d;
        if (addtype == 3) {
            if (list_cxps != null && list_cxps.size() > 0) { //促销品
                Pos.POS_S_TextOut("——————————————————", 0, nWidthTimes, nHeightTimes, 1, 0x00);
                Pos.POS_FeedLine();
                Pos.POS_S_Align(1);
                Pos.POS_S_TextOut("" + list_cxps.size() + "", 0, nWidthTimes, nHeightTimes, 1, 0x00);
                Pos.POS_FeedLine();
                Pos.POS_S_Align(0);
                i = 1;
                for (Product p : list_cxps) {
                    if (p.num > 0) {
                        totalNum += p.num;
                    } else {
                        rtnNum += p.num;
                    }
                    Pos.POS_S_TextOut(i + "" + p.getName() + " " + p.getSpec(), 0, nWidthTimes, nHeightTimes, 1, 0x00);
                    Pos.POS_FeedLine();
                    if (p.content != null && !"".equals(p.content) && !"null".equals(p.content)) {
                        Pos.POS_S_TextOut("" + p.content, 0, nWidthTimes, nHeightTimes, 1, 0x00);
                        Pos.POS_FeedLine();
                    }
                    if (isPrintBar) {
                        if (!StringUtils.isEmpty(p.getCode())) {
                            Pos.POS_S_TextOut("" + p.getCode(), 0, nWidthTimes, nHeightTimes, 1, 0x00);
                            Pos.POS_FeedLine();
                        }
                    }
                    Pos.POS_S_TextOut(p.num + p.unit, (wht_unit - String.valueOf(p.num).length() * 10 / 2), nWidthTimes, nHeightTimes, 1, 0x00);
                    Pos.POS_S_TextOut("0.00", wht_price - String.valueOf("0.00").length() * 10 / 2, nWidthTimes, nHeightTimes, 1, 0x00);
                    Pos.POS_S_TextOut("0.00", wht - String.valueOf("0.00").length() * 10, nWidthTimes, nHeightTimes, 1, 0x00);
                    Pos.POS_FeedLine();
                    i++;
                }
            }

        } else if (addtype == 4) {
            Pos.POS_S_TextOut("——————————————————", 0, nWidthTimes, nHeightTimes, 1, 0x00);
            Pos.POS_FeedLine();
            if (yuName != null && yuName.length() > 0) {
                Pos.POS_S_Align(1);
                Pos.POS_S_TextOut(yuName, 0, nWidthTimes, nHeightTimes, 1, 0x00);
                Pos.POS_FeedLine();
            }
            if (list_xs != null && list_xs.size() > 0) { //销售品
                Pos.POS_S_Align(1);
                Pos.POS_S_TextOut("" + list_xs.size() + "", 0, nWidthTimes, nHeightTimes, 1, 0x00);
                Pos.POS_FeedLine();
                Pos.POS_S_Align(0);
                i = 1;
                for (Product p : list_xs) {
                    if (p.num > 0) {
                        totalNum += p.num;
                    } else {
                        rtnNum += p.num;
                    }
                    totalPrice += p.num * Double.parseDouble(p.price + "");
                    Pos.POS_S_TextOut(i + "" + p.getName() + " " + p.getSpec(), 0, nWidthTimes, nHeightTimes, 1, 0x00);
                    Pos.POS_FeedLine();
                    Pos.POS_S_TextOut(p.num + p.unit, (wht_unit - String.valueOf(p.num).length() * 10 / 2), nWidthTimes, nHeightTimes, 1, 0x00);
                    Pos.POS_S_TextOut(df.format(p.price), wht_price - String.valueOf(p.price).length() * 10 / 2, nWidthTimes, nHeightTimes, 1, 0x00);
                    Pos.POS_S_TextOut(df.format(p.total) + "", wht - df.format(p.total).length() * 10, nWidthTimes, nHeightTimes, 1, 0x00);
                    Pos.POS_FeedLine();
                    i++;
                }
            }
            if (list_cxps != null && list_cxps.size() > 0) { //促销品
                Pos.POS_S_Align(1);
                Pos.POS_S_TextOut("" + list_cxps.size() + "", 0, nWidthTimes, nHeightTimes, 1, 0x00);
                Pos.POS_FeedLine();
                Pos.POS_S_Align(0);
                i = 1;
                for (Product p : list_cxps) {
                    if (p.num > 0) {
                        totalNum += p.num;
                    } else {
                        rtnNum += p.num;
                    }
                    Pos.POS_S_TextOut(i + "" + p.getName() + " " + p.getSpec(), 0, nWidthTimes, nHeightTimes, 1, 0x00);
                    Pos.POS_FeedLine();
                    Pos.POS_S_TextOut(p.num + p.unit, (wht_unit - String.valueOf(p.num).length() * 10 / 2), nWidthTimes, nHeightTimes, 1, 0x00);
                    Pos.POS_S_TextOut("0.00", wht_price - String.valueOf("0.00").length() * 10 / 2, nWidthTimes, nHeightTimes, 1, 0x00);
                    Pos.POS_S_TextOut("0.00", wht - String.valueOf("0.00").length() * 10, nWidthTimes, nHeightTimes, 1, 0x00);
                    Pos.POS_FeedLine();
                    i++;
                }
            }

        } else if (addtype == 6) {
            if (list_cxps != null && list_cxps.size() > 0) {
                Pos.POS_S_TextOut("——————————————————", 0, nWidthTimes, nHeightTimes, 1, 0x00);
                Pos.POS_FeedLine();
                Pos.POS_S_Align(1);
                Pos.POS_S_TextOut("" + list_cxps.size() + "", 0, nWidthTimes, nHeightTimes, 1, 0x00);
                Pos.POS_FeedLine();
                Pos.POS_S_Align(0);
                i = 1;
                for (Product p : list_cxps) {
                    totalNum += StringUtils.toDouble(p.dnum);
                    totalPrice += StringUtils.toDouble(p.dnum) * Double.parseDouble(p.price + "");
                    Pos.POS_S_TextOut(i + "" + p.getName() + p.getSpec(), 0, nWidthTimes, nHeightTimes, 1, 0x00);
                    Pos.POS_FeedLine();
                    int lh = (wht_unit - String.valueOf(p.dnum).length() * 10 / 2);
                    Pos.POS_S_TextOut(p.dnum + p.unit, lh > 0 ? lh : 0, nWidthTimes, nHeightTimes, 1, 0x00);
                    Pos.POS_S_TextOut(df.format(p.price), wht_price - df.format(p.price).length() * 10 / 2, nWidthTimes, nHeightTimes, 1, 0x00);
                    Pos.POS_S_TextOut(df.format(p.total) + "", (wht - df.format(p.total).length() * 10), nWidthTimes, nHeightTimes, 1, 0x00);
                    Pos.POS_FeedLine();
                    i++;
                }
            }
        } else if (addtype == 1 || addtype == 5 || addtype == 9) {
            if (list_xs != null && list_xs.size() > 0) { //销售品
                Pos.POS_S_TextOut("——————————————————", 0, nWidthTimes, nHeightTimes, 1, 0x00);
                Pos.POS_FeedLine();
                Pos.POS_S_Align(1);
                Pos.POS_S_TextOut("" + list_xs.size() + "", 0, nWidthTimes, nHeightTimes, 1, 0x00);
                Pos.POS_FeedLine();
                Pos.POS_S_Align(0);
                i = 1;
                for (Product p : list_xs) {
                    if (p.num > 0) {
                        totalNum += p.num;
                    } else {
                        rtnNum += p.num;
                    }
                    totalPrice += p.num * Double.parseDouble(p.price + "");
                    Pos.POS_S_TextOut(i + "" + p.getName() + " " + p.getSpec(), 0, nWidthTimes, nHeightTimes, 1, 0x00);
                    Pos.POS_FeedLine();
                    Pos.POS_S_TextOut(p.num + p.unit, wht_unit - String.valueOf(p.num).length() * 10 / 2, nWidthTimes, nHeightTimes, 1, 0x00);
                    Pos.POS_S_TextOut(df.format(p.price), wht_price - df.format(p.price).length() * 10 / 2, nWidthTimes, nHeightTimes, 1, 0x00);
                    String xiaoji = "" + df.format(p.num * Double.parseDouble(p.price + ""));
                    Pos.POS_S_TextOut(xiaoji, wht - xiaoji.length() * 10, nWidthTimes, nHeightTimes, 1, 0x00);
                    Pos.POS_FeedLine();
                    i++;
                }
            }

            if (list_cxps != null && list_cxps.size() > 0) { //促销品
                Pos.POS_S_TextOut("——————————————————", 0, nWidthTimes, nHeightTimes, 1, 0x00);
                Pos.POS_FeedLine();
                Pos.POS_S_Align(1);
                if ("2307".equals(companyId)) {
                    Pos.POS_S_TextOut("" + list_cxps.size() + "", 0, nWidthTimes, nHeightTimes, 1, 0x00);
                } else {
                    Pos.POS_S_TextOut("" + list_cxps.size() + "", 0, nWidthTimes, nHeightTimes, 1, 0x00);
                }
                Pos.POS_FeedLine();
                Pos.POS_S_Align(0);
                i = 1;
                for (Product p : list_cxps) {
                    if (p.num > 0) {
                        totalNum += p.num;
                    } else {
                        rtnNum += p.num;
                    }
                    Pos.POS_S_TextOut(i + "" + p.getName() + " " + p.getSpec(), 0, nWidthTimes, nHeightTimes, 1, 0x00);
                    Pos.POS_FeedLine();
                    Pos.POS_S_TextOut(p.num + p.unit, (wht_unit - String.valueOf(p.num).length() * 10 / 2), nWidthTimes, nHeightTimes, 1, 0x00);
                    Pos.POS_S_TextOut("0.00", wht_price - String.valueOf("0.00").length() * 10 / 2, nWidthTimes, nHeightTimes, 1, 0x00);
                    Pos.POS_S_TextOut("0.00", wht - String.valueOf("0.00").length() * 10, nWidthTimes, nHeightTimes, 1, 0x00);
                    Pos.POS_FeedLine();
                    i++;
                }
            }

            if (list_zp != null && list_zp.size() > 0) {//赠品
                Pos.POS_S_TextOut("——————————————————", 0, nWidthTimes, nHeightTimes, 1, 0x00);
                Pos.POS_FeedLine();
                Pos.POS_S_Align(1);
                Pos.POS_S_TextOut("" + list_zp.size() + "", 0, nWidthTimes, nHeightTimes, 1, 0x00);
                Pos.POS_FeedLine();
                Pos.POS_S_Align(0);
                i = 1;
                for (Product p : list_zp) {
                    if (p.num > 0) {
                        totalNum += p.num;
                    } else {
                        rtnNum += p.num;
                    }
                    Pos.POS_S_TextOut(i + "" + p.getName() + " " + p.getSpec(), 0, nWidthTimes, nHeightTimes, 1, 0x00);
                    Pos.POS_FeedLine();
                    Pos.POS_S_TextOut(p.num + p.unit, (wht_unit - String.valueOf(p.num).length() * 10 / 2), nWidthTimes, nHeightTimes, 1, 0x00);
                    Pos.POS_S_TextOut("0.00", wht_price - String.valueOf("0.00").length() * 10 / 2, nWidthTimes, nHeightTimes, 1, 0x00);
                    Pos.POS_S_TextOut("0.00", wht - String.valueOf("0.00").length() * 10, nWidthTimes, nHeightTimes, 1, 0x00);
                    Pos.POS_FeedLine();
                    i++;
                }
            }
        }
        Pos.POS_S_TextOut("__________________________________", 0, nWidthTimes, nHeightTimes, 1, 0x00);
        Pos.POS_FeedLine();
        Pos.POS_S_TextOut("" + (totalNum == 0 ? rtnNum : totalNum), 0, nWidthTimes, nHeightTimes, 1, 0x00);
        Pos.POS_FeedLine();
        if (addtype != 6 && addtype != 3) {
            Pos.POS_S_TextOut("" + df.format(totalPrice), 0, nWidthTimes, nHeightTimes, 1, 0x00);
            Pos.POS_FeedLine();
        }
        String title, title2, title3;
        if (addtype == 6) {
            title = "";
            title2 = "";
            title3 = "";
        } else {
            title = "";
            title2 = "";
            title3 = "";
        }
        if (addtype != 3 && addtype != 4) {
            Pos.POS_S_TextOut(title + df.format(totalPrice) + "", 0, nWidthTimes, nHeightTimes, 1, 0x00);
            Pos.POS_FeedLine();
            if (type != 1 && (addtype == 1 || addtype == 5 || addtype == 9)) {
                if (total_zhe != totalPrice) {
                    String zhe = (total_zhe + "") + (SDApp.df.format((total_zhe / totalPrice) * 100) + "");
                    Pos.POS_S_TextOut("" + zhe, 0, nWidthTimes, nHeightTimes, 1, 0x00);
                    Pos.POS_FeedLine();
                }
            }
            if (type == 1) {//出货单无冲减金额
                money = "0.00";
            }
            if (TextUtils.isEmpty(money)) {
                money = "0.00";
            }
            Pos.POS_S_TextOut(title2 + df.format(Double.parseDouble(money)) + "", 0, nWidthTimes, nHeightTimes, 1, 0x00);
            Pos.POS_FeedLine();
            if (!TextUtils.isEmpty(payType)) {
                Pos.POS_S_TextOut("" + payType, 0, nWidthTimes, nHeightTimes, 1, 0x00);
                Pos.POS_FeedLine();
            }
        }
        double m = 0d;
        if (addtype != 4) {
            if (type != 1) {//出货单无欠款
                m = total_zhe - Double.parseDouble(money + "");
            } else {
                m = 0d;
            }
        }
        if (addtype != 6 && addtype != 3 && addtype != 4) {
            Pos.POS_S_TextOut(title3 + df.format(m) + "", 0, nWidthTimes, nHeightTimes, 1, 0x00);
            Pos.POS_FeedLine();
        }
        Pos.POS_Reset();
        Pos.POS_Write(new byte[]{});
        if (!TextUtils.isEmpty(remark)) {
            Pos.POS_S_TextOut("" + remark, 0, nWidthTimes, nHeightTimes, 1, 0x00);
            Pos.POS_FeedLine();
        }
        Pos.POS_S_TextOut("", 0, nWidthTimes, nHeightTimes, 1, 0x00);
        Pos.POS_Write(new byte[]{});
        Pos.POS_FeedLine();
        Pos.POS_Write(new byte[]{});
        Pos.POS_S_TextOut("==================================", 0, nWidthTimes, nHeightTimes, 1, 0x00);
        Pos.POS_FeedLine();
        Pos.POS_S_Align(1);
        Pos.POS_S_TextOut("(此小票是唯一凭证,请妥善保管)", 0, nWidthTimes, nHeightTimes, 1, 0x00);
        Pos.POS_FeedLine();
        if ("2307".equals(companyId)) {
            Pos.POS_S_TextOut("本公司服务热线：" + companytel, 0, nWidthTimes, nHeightTimes, 1, 0x00);
        } else {
            Pos.POS_S_TextOut("" + companytel, 0, nWidthTimes, nHeightTimes, 1, 0x00);
        }

        if (!TextUtils.isEmpty(con)) {
            Pos.POS_FeedLine();
            Pos.POS_S_TextOut(con, 0, nWidthTimes, nHeightTimes, 0, 0x00);
        }
        if (isCompanyImg && bitmap != null) {//打印公司公章
            Pos.POS_FeedLine();
            Pos.POS_FeedLine();
            Pos.POS_PrintPicture(bitmap, 300, 0);
        }
        Pos.POS_FeedLine();
        Pos.POS_FeedLine();
        Pos.POS_FeedLine();
    }

    class Bean {
        private String orgName;
        private String tel;
        private String telephone;
        private String company_chop;
        private String acti_message;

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

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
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
}
