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
import android.util.Log;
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
import cn.quatetix.shangdan2.view.sale.activity.YCKAcitivity;

import java.io.File;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PrinterAllOrderTodayForTypeActivity extends BaseActivity {

    public static final int REQUEST_CODE_CONNECT = 1;
    @InjectView(R.id.previewBtn)
    RelativeLayout mPreviewBtn;
    @InjectView(R.id.printBtn)
    RelativeLayout mPrintBtn;
    @InjectView(R.id.connectState)
    TextView stateView;
    @InjectView(R.id.connectBtn)
    RelativeLayout mConnectBtn;
    @InjectView(R.id.disconnectBtn)
    RelativeLayout mDisconnectBtn;
    IntentFilter intentFilter;
    String printerName;
    String printerMac;
    String shopid, shopname, starttime, endtime;
    int type;
    boolean islodiong;
    Bitmap bitmap;
    Bean bean;
    //参数是否为1时纸张大小为58mm,为0时为大小80mm
    int printerType;
    DecimalFormat df;
    final int nWidthTimes = 0;
    final int nHeightTimes = 0;
    //修改默认的取值范围时，修改默认的wht值
    int wht = 372;
    int wht_unit = 180;
    int wht_price = 220;
    String printSplit1 = "————————————————";
    String printSplit2 = "================================";
    int size = SDApp.size;

    String m_sale, m_return, m_sheq, m_rep_cj, m_sheq_his, m_dingdanzong, m_yufuzong;
    String m_clear, m_dis, m_y_shou;
    String m_y_tui, m_duizhang;
    //是否有公司公章
    volatile Boolean isCompanyImg, isCompanyDown;
    String orderId, money, orderTime;
    int addtype;

    List<YCKAcitivity.YCKItem> jinxingzhong;
    //点单
    ArrayList<Product> list_xs;
    ArrayList<Product> list_cxps;
    ArrayList<SaleMode> saleModes;
    private ProInfoBean proInfoBean;
    private ShopInfoBean shopInfoBean;
    private TodayBean todayBean;
    String m_order_real;

    ArrayList<showBean> sale = new ArrayList<>();
    ArrayList<showBean> retu = new ArrayList<>();
    ArrayList<showBean> dis = new ArrayList<>();
    ArrayList<showBean> shekuan = new ArrayList<>();
    ArrayList<showBean> qingqian = new ArrayList<>();
    ArrayList<showBean> y_shou = new ArrayList<>();
    ArrayList<showBean> y_tui = new ArrayList<>();
    ArrayList<showBean> change = new ArrayList<>();
    ArrayList<showBean> cuxiao = new ArrayList<>();
    ArrayList<showBean> yucun = new ArrayList<>();
    ArrayList<showBean> changein = new ArrayList<>();
    ArrayList<showBean> changeout = new ArrayList<>();

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_printer;
    }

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
        endtime = "";
        m_dingdanzong = "0.00";
        m_yufuzong = "0.00";
        initActionBar("");
        getCompanyInfo();

        starttime = getIntent().getStringExtra("starttime");
        endtime = getIntent().getStringExtra("endtime");
        type = getIntent().getIntExtra("type", 0);

        islodiong = true;
        getAllOrderInfo(type);

        stateView.setText("没有连接设备");
        mPrintBtn.setEnabled(false);
        mDisconnectBtn.setEnabled(false);
        intentFilter = new IntentFilter();
        intentFilter.addAction("ACTION_DISCONNECTED");
        intentFilter.addAction("ACTION_CONNECTED");
        intentFilter.addAction("ACTION_STARTCONNECTING");
        registerReceiver(receiver, intentFilter);

        Pos.APP_Init(this);
        Pos.POS_isDebug(true);// 调试开关
        printerName = PreferenceHelper.getString(context, "shangdan.pre", "printer_name");
        printerMac = PreferenceHelper.getString(context, "shangdan.pre", "printer_mac");
        printerType = PreferenceHelper.getInt(context, "shangdan.pre", "sd_printer_type");
        if (printerType == 1) {
            wht = 222;
            wht_unit = 50;
            wht_price = 140;
            printSplit1 = "——————————————————";
            printSplit2 = "====================================";
        }

        if (Pos.POS_isConnected()) {
            stateView.setText(printerName + "");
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

    private void getAllOrderInfo(final int onType) {
        NetApi.getPrientAllOrderInfoFordayForType(context, starttime, endtime, onType, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                if (onType == 0) {
                    proInfoBean = JsonUtil.fromJson(responseInfo.result, ProInfoBean.class);
                    if (proInfoBean != null) {
                        if (proInfoBean.getXiaoshou() != null && proInfoBean.getXiaoshou().size() > 0) {
                            for (ProEntity p : proInfoBean.getXiaoshou()) {
                                showBean b = new showBean();
                                b.setLf(p.getGoods_name());
                                b.setCt(p.getGoods_num());
                                b.setRg(p.getGoods_price());
                                sale.add(b);
                            }
                        }
                        if (proInfoBean.getCuxiao() != null && proInfoBean.getCuxiao().size() > 0) {
                            for (ProEntity p : proInfoBean.getCuxiao()) {
                                showBean b = new showBean();
                                b.setLf(p.getGoods_name());
                                b.setCt(p.getGoods_num());
                                b.setRg(p.getGoods_price());
                                cuxiao.add(b);
                            }
                        }
                        if (proInfoBean.getTuihuo() != null && proInfoBean.getTuihuo().size() > 0) {
                            for (ProEntity p : proInfoBean.getTuihuo()) {
                                showBean b = new showBean();
                                b.setLf(p.getGoods_name());
                                b.setCt(p.getGoods_num());
                                b.setRg(p.getGoods_price());
                                retu.add(b);
                            }
                        }
                        if (proInfoBean.getChangeout() != null && proInfoBean.getChangeout().size() > 0) {
                            for (ProEntity p : proInfoBean.getChangeout()) {
                                showBean b = new showBean();
                                b.setLf(p.getGoods_name());
                                b.setCt(p.getGoods_num());
                                b.setRg(p.getGoods_price());
                                changeout.add(b);
                            }
                        }

                        if (proInfoBean.getChangein() != null && proInfoBean.getChangein().size() > 0) {
                            for (ProEntity p : proInfoBean.getChangein()) {
                                showBean b = new showBean();
                                b.setLf(p.getGoods_name());
                                b.setCt(p.getGoods_num());
                                b.setRg(p.getGoods_price());
                                changein.add(b);
                            }
                        }
                        if (proInfoBean.getChenlie() != null && proInfoBean.getChenlie().size() > 0) {
                            for (ProEntity p : proInfoBean.getChenlie()) {
                                showBean b = new showBean();
                                b.setLf(p.getGoods_name());
                                b.setCt(p.getGoods_num());
                                b.setRg(p.getGoods_price());
                                dis.add(b);
                            }
                        }
                        if (proInfoBean.getYucun() != null && proInfoBean.getYucun().size() > 0) {
                            for (ProEntity p : proInfoBean.getYucun()) {
                                showBean b = new showBean();
                                b.setLf(p.getGoods_name());
                                b.setCt(p.getGoods_num());
                                b.setRg(p.getGoods_price());
                                yucun.add(b);
                            }
                        }
                    }
                } else if (onType == 3) {
                    String json = responseInfo.result;
                    todayBean = JsonUtil.fromJson(json, TodayBean.class);
                    Log.e("printerall", "onSuccess: " + todayBean.toString());
                } else {
                    getShopData(responseInfo.result);
                }

            }

            @Override
            public void onFinish() {
                islodiong = false;
            }

            @Override
            public void onFailure(HttpException error) {
                showToast(error.errorMsg);
            }
        });
    }

    private void getShopData(String json) {

        shopInfoBean = JsonUtil.fromJson(json, ShopInfoBean.class);
        if (shopInfoBean != null) {
            m_sale = shopInfoBean.getXiaoshouTotal();
            m_return = shopInfoBean.getTuihuoTotal();
            m_sheq = shopInfoBean.getShekuanTotal();
            m_clear = shopInfoBean.getQingqianTotal();
            m_rep_cj = shopInfoBean.getChangeTotal();
            m_dis = shopInfoBean.getChenlieTotal();
            m_y_shou = shopInfoBean.getYucunshouTotal();
            m_y_tui = shopInfoBean.getYucuntuiTotal();
            m_duizhang = shopInfoBean.getDuizhangTotal();
            m_dingdanzong = shopInfoBean.getOrderTotalMoney();
            m_yufuzong = shopInfoBean.getYufuMoney();
            if (shopInfoBean.getXiaoshou() != null && shopInfoBean.getXiaoshou().size() > 0) {
                for (ShopEntity p : shopInfoBean.getXiaoshou()) {
                    showBean b = new showBean();
                    b.setLf(p.getCust_name());
                    b.setCt(p.getOrder_price());
                    b.setRg(p.getReal_price());
                    sale.add(b);
                }
            }
            if (shopInfoBean.getTuihuo() != null && shopInfoBean.getTuihuo().size() > 0) {
                for (ShopEntity p : shopInfoBean.getTuihuo()) {
                    showBean b = new showBean();
                    b.setLf(p.getCust_name());
                    b.setCt(p.getOrder_price());
                    b.setRg(p.getReal_price());
                    retu.add(b);
                }
            }
            if (shopInfoBean.getChange() != null && shopInfoBean.getChange().size() > 0) {
                for (ShopEntity p : shopInfoBean.getChange()) {
                    showBean b = new showBean();
                    b.setLf(p.getCust_name());
                    b.setCt(p.getOrder_price());
                    b.setRg(p.getReal_price());
                    change.add(b);
                }
            }
            if (shopInfoBean.getShekuan() != null && shopInfoBean.getShekuan().size() > 0) {
                for (ShopOtEntity p : shopInfoBean.getShekuan()) {
                    showBean b = new showBean();
                    b.setLf(p.getCust_name());
                    b.setCt("");
                    b.setRg(p.getPrice());
                    shekuan.add(b);
                }
            }
            if (shopInfoBean.getQingqian() != null && shopInfoBean.getQingqian().size() > 0) {
                for (ShopOtEntity p : shopInfoBean.getQingqian()) {
                    showBean b = new showBean();
                    b.setLf(p.getCust_name());
                    b.setCt("");
                    b.setRg(p.getPrice());
                    qingqian.add(b);
                }
            }
            if (shopInfoBean.getChenlie() != null && shopInfoBean.getChenlie().size() > 0) {
                for (ShopOtEntity p : shopInfoBean.getChenlie()) {
                    showBean b = new showBean();
                    b.setLf(p.getCust_name());
                    b.setCt("");
                    b.setRg(p.getPrice());
                    dis.add(b);
                }
            }
            if (shopInfoBean.getYucunshou() != null && shopInfoBean.getYucunshou().size() > 0) {
                for (ShopOtEntity p : shopInfoBean.getYucunshou()) {
                    showBean b = new showBean();
                    b.setLf(p.getCust_name());
                    b.setCt("");
                    b.setRg(p.getPrice());
                    y_shou.add(b);
                }
            }
            if (shopInfoBean.getYucuntui() != null && shopInfoBean.getYucuntui().size() > 0) {
                for (ShopOtEntity p : shopInfoBean.getYucuntui()) {
                    showBean b = new showBean();
                    b.setLf(p.getCust_name());
                    b.setCt("");
                    b.setRg(p.getPrice());
                    y_tui.add(b);
                }
            }
        }
    }

    class showBean {
        String lf;
        String ct;
        String rg;

        public String getLf() {
            return lf;
        }

        public void setLf(String lf) {
            this.lf = lf;
        }

        public String getCt() {
            return ct;
        }

        public void setCt(String ct) {
            this.ct = ct;
        }

        public String getRg() {
            return rg;
        }

        public void setRg(String rg) {
            this.rg = rg;
        }
    }

    private void getCompanyInfo() {
        NetApi.getCompanyInfo(context, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                bean = JsonUtil.fromJson(responseInfo.result, Bean.class);
                if (!StringUtils.isEmpty(bean.getCompany_chop())) {
                    String[] imgnames = bean.getCompany_chop().split(File.separator);
                    final String imgname = imgnames[imgnames.length - 2]
                            + "-"
                            + imgnames[imgnames.length - 1];
                    if (FileUtils.isFileExists(getFilesDir() + File.separator
                            + "ingot" + File.separator
                            + "image" + imgname)) {
                        bitmap = CaheUtil.getbitmapforcahe(getFilesDir() + File.separator
                                + "ingot" + File.separator
                                + "image" + imgname);
                        isCompanyImg = true;
                        isCompanyDown = true;
                    } else {
                        String computerImgUrl = PreferenceHelper.getString(context, "computerImgUrl", SDApp.getCompanyId());
                        if (computerImgUrl != null && !computerImgUrl.equals(getFilesDir() + File.separator
                                + "ingot" + File.separator
                                + "image" + imgname)) {
                            FileUtils.delFolder(computerImgUrl);
                        }
                        isCompanyImg = true;
                        isCompanyDown = false;
                        new Thread() {
                            @Override
                            public void run() {
                                try {
                                    bitmap = CaheUtil
                                            .getBitmapForNet(bean.getCompany_chop());
                                    if (bitmap != null) {
                                        CaheUtil
                                                .saveComputerBitmap(
                                                        getFilesDir() + File.separator
                                                                + "ingot" + File.separator
                                                                + "image", imgname,
                                                        bitmap);
                                        PreferenceHelper.put(context, "computerImgUrl", SDApp.getCompanyId(), getFilesDir() + File.separator
                                                + "ingot" + File.separator
                                                + "image" + imgname);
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
            public void onFinish() {

            }

            @Override
            public void onFailure(HttpException error) {
                showToast(error.errorMsg);
            }


        });
    }

    // 销售数量统计表和汇总统计表打印
    @OnClick(R.id.printBtn)
    public void clickPrint() {
        if (Pos.POS_isConnected()) {
            if (islodiong) {
                showToast("加载订单数据中请稍后...");
            } else {
                String brand = Build.BRAND;
                if (type == 0 && proInfoBean != null) {
                    if (brand != null && brand.equals("SUNMI")) {
                        printOrderAllSunmi();
                    } else {
                        printOrderAll();
                    }
                } else if (type == 1 && shopInfoBean != null) {
                    if (brand != null && brand.equals("SUNMI")) {
                        printOrderAllSunmi();
                    } else {
                        printOrderAll();
                    }
                } else if (type == 2 && shopInfoBean != null) {
                    if (brand != null && brand.equals("SUNMI")) {
                        printOrderAllSunmi();
                    } else {
                        printOrderAll();
                    }
                } else if (type == 3 && todayBean != null) {
                    if (printerType == 1) {
                        wht = 212;
                        wht_unit = 10;
                        wht_price = 130;
                    } else {
                        wht = 362;
                        wht_unit = 30;
                        wht_price = 210;
                    }
                    if (brand.equals("SUNMI")) {
                        printTodaySunmi();
                    } else {
                        printToday();
                    }
                } else {
                    showToast("");
                }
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
        unregisterReceiver(receiver);
        super.onDestroy();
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

    /**
     * 打印当日分页条件查询的数据
     */
    private void printToday() {

        long current = System.currentTimeMillis();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String printTime = sdf.format(new Date(current));

        Pos.POS_S_Align(1);
        String orgname;
        if (bean != null) {
            orgname = bean.getOrgName();
            SDApp.getUser_2().setCompanyName(orgname);
        } else {
            orgname = SDApp.getUser_2().getCompanyName();
        }

        Pos.POS_S_TextOut(orgname, 0, 0, 0, printerType, 8);

        if (printerType == 1) {
            Pos.POS_Write(new byte[]{});
        }

        Pos.POS_FeedLine();
        Pos.POS_S_TextOut("", 0, 0, 0, printerType, 8);
        Pos.POS_FeedLine();
        Pos.POS_S_TextOut("" + starttime + "~" + endtime, 0, 0, 0, printerType, 0);
        Pos.POS_Reset();
        if (printerType == 1) {
            Pos.POS_Write(new byte[]{});
        }
        Pos.POS_S_Align(0);
        Pos.POS_FeedLine();
        Pos.POS_S_TextOut("" + SDApp.getUser_2().getName(), 0, 0, 0, printerType, 0);
        Pos.POS_FeedLine();
        Pos.POS_Write(StringUtils.getByteArray("" + printTime));
        if (printerType == 1) {
            Pos.POS_Write(new byte[]{});
            Pos.POS_FeedLine();
            Pos.POS_Write(new byte[]{});
            Pos.POS_S_TextOut("", 0, 0, 0, printerType, 0);
        } else {
            Pos.POS_FeedLine();
            Pos.POS_FeedLine();
            Pos.POS_S_TextOut("", 0, 0, 0, 0, 0);
        }
        Pos.POS_FeedLine();
        if (todayBean.getOd_order_changgui() != null && todayBean.getOd_order_changgui().size() > 0) {
            Pos.POS_S_TextOut(printSplit2, 0, 0, 0, printerType, 0);
            Pos.POS_FeedLine();
            Pos.POS_S_Align(1);
            Pos.POS_S_TextOut("" + todayBean.getOd_order_changgui().size() + "", 0, 0, 0, printerType, 0);
            if (printerType == 1) {
                Pos.POS_Write(new byte[]{});
            } else {
                Pos.POS_FeedLine();
            }
            Pos.POS_FeedLine();
            Pos.POS_S_Align(0);
            if (printerType == 1) {
                Pos.POS_Write(new byte[]{});
            }

            for (TodayBean.OdOrderChangguiBean itemShop : todayBean.getOd_order_changgui()) {
                Pos.POS_S_TextOut("" + itemShop.getOrder_info().getCust_name(), 0, 0, 0, printerType, 0);
                Pos.POS_FeedLine();
                Pos.POS_S_TextOut("" + itemShop.getOrder_info().getOrder_total_money(), 0, 0, 0, printerType, 0);
                Pos.POS_FeedLine();
                Pos.POS_S_TextOut("" + itemShop.getOrder_info().getOrder_real_money(), 0, 0, 0, printerType, 0);
                Pos.POS_FeedLine();
                for (int j = 0; j < itemShop.getOrder_goods().size(); j++) {
                    String money = itemShop.getOrder_goods().get(j).getGoods_price();
                    String number = itemShop.getOrder_goods().get(j).getGoods_num() + itemShop.getOrder_goods().get(j).getUnit_name();
                    String price = itemShop.getOrder_goods().get(j).getAllPrice();
                    Pos.POS_S_TextOut((j + 1) + "" + itemShop.getOrder_goods().get(j).getGoods_name(), 0, 0, 0, printerType, 0);
                    Pos.POS_FeedLine();
                    int lh = wht_unit - ((number.length() * 10) / 2);
                    Pos.POS_S_TextOut(number, lh > 0 ? lh : 0, 0, 0, printerType, 0);
                    Pos.POS_S_TextOut(money, wht_price - ((money.length() * 10) / 2), 0, 0, printerType, 0);
                    Pos.POS_S_TextOut(price, wht - (price.length() * 10), 0, 0, printerType, 0);
                    Pos.POS_FeedLine();
                }
                Pos.POS_S_TextOut(printSplit1, 0, 0, 0, printerType, 0);
                Pos.POS_FeedLine();
            }
        }
        if (todayBean.getOd_return() != null && todayBean.getOd_return().size() > 0) {
            Pos.POS_S_TextOut(printSplit2, 0, 0, 0, printerType, 0);
            Pos.POS_FeedLine();
            Pos.POS_S_Align(1);
            Pos.POS_S_TextOut("" + todayBean.getOd_return().size() + "", 0, 0, 0, printerType, 0);
            if (printerType == 1) {
                Pos.POS_Write(new byte[]{});
            } else {
                Pos.POS_FeedLine();
            }
            Pos.POS_FeedLine();
            Pos.POS_S_Align(0);

            for (TodayBean.OdReturnBean itemShop : todayBean.getOd_return()) {
                Pos.POS_S_TextOut("" + itemShop.getOrder_info().getCust_name(), 0, 0, 0, printerType, 0);
                Pos.POS_FeedLine();
                Pos.POS_S_TextOut("" + itemShop.getOrder_info().getReturn_total_money(), 0, 0, 0, printerType, 0);
                Pos.POS_FeedLine();
                Pos.POS_S_TextOut("" + itemShop.getOrder_info().getReturn_real_money(), 0, 0, 0, printerType, 0);
                Pos.POS_FeedLine();
                for (int j = 0; j < itemShop.getOrder_goods().size(); j++) {
                    String money = itemShop.getOrder_goods().get(j).getGoods_money();
                    String number = itemShop.getOrder_goods().get(j).getGoods_num() + itemShop.getOrder_goods().get(j).getGoods_unit();
                    String price = itemShop.getOrder_goods().get(j).getGoods_total_money();
                    Pos.POS_S_TextOut((j + 1) + "" + itemShop.getOrder_goods().get(j).getGoods_name(), 0, 0, 0, printerType, 0);
                    Pos.POS_FeedLine();
                    int lh = wht_unit - ((number.length() * 10) / 2);
                    Pos.POS_S_TextOut(number, lh > 0 ? lh : 0, 0, 0, printerType, 0);
                    Pos.POS_S_TextOut(money, wht_price - ((money.length() * 10) / 2), 0, 0, printerType, 0);
                    Pos.POS_S_TextOut(price, wht - (price.length() * 10), 0, 0, printerType, 0);
                    Pos.POS_FeedLine();
                }
                Pos.POS_S_TextOut(printSplit1, 0, 0, 0, printerType, 0);
                Pos.POS_FeedLine();
            }
        }
        if (todayBean.getOd_change() != null && todayBean.getOd_change().size() > 0) {
            Pos.POS_S_TextOut(printSplit2, 0, 0, 0, printerType, 0);
            Pos.POS_FeedLine();
            Pos.POS_S_Align(1);
            Pos.POS_S_TextOut("" + todayBean.getOd_change().size() + "", 0, 0, 0, printerType, 0);
            if (printerType == 1) {
                Pos.POS_Write(new byte[]{});
            } else {
                Pos.POS_FeedLine();
            }
            Pos.POS_FeedLine();
            Pos.POS_S_Align(0);
            if (printerType == 1) {
                Pos.POS_Write(new byte[]{});
            }

            for (TodayBean.OdChangeBean itemShop : todayBean.getOd_change()) {
                Pos.POS_S_TextOut("" + itemShop.getOrder_info().getCust_name(), 0, 0, 0, printerType, 0);
                Pos.POS_FeedLine();
                Pos.POS_S_TextOut("" + itemShop.getOrder_info().getOrder_total_money(), 0, 0, 0, printerType, 0);
                Pos.POS_FeedLine();
                Pos.POS_S_TextOut("" + itemShop.getOrder_info().getOrder_real_money(), 0, 0, 0, printerType, 0);
                Pos.POS_FeedLine();
                for (int j = 0; j < itemShop.getOrder_goods().size(); j++) {
                    String money = itemShop.getOrder_goods().get(j).getGoods_price();
                    String number = itemShop.getOrder_goods().get(j).getGoods_num() + itemShop.getOrder_goods().get(j).getGoods_unit();
                    String price = itemShop.getOrder_goods().get(j).getGoods_all();
                    String status;
                    if (itemShop.getOrder_goods().get(j).getIs_change_in().equals("1")) {
                        status = "";
                    } else {
                        status = "";
                    }
                    Pos.POS_S_TextOut((j + 1) + "" + status + itemShop.getOrder_goods().get(j).getGoods_name(), 0, 0, 0, printerType, 0);
                    Pos.POS_FeedLine();
                    int lh = wht_unit - ((number.length() * 10) / 2);
                    Pos.POS_S_TextOut(number, lh > 0 ? lh : 0, 0, 0, printerType, 0);
                    Pos.POS_S_TextOut(money, wht_price - ((money.length() * 10) / 2), 0, 0, printerType, 0);
                    Pos.POS_S_TextOut(price, wht - (price.length() * 10), 0, 0, printerType, 0);
                    Pos.POS_FeedLine();
                }
                Pos.POS_S_TextOut(printSplit1, 0, 0, 0, printerType, 0);
                Pos.POS_FeedLine();
            }
        }
        if (todayBean.getOd_yucun() != null && todayBean.getOd_yucun().size() > 0) {
            Pos.POS_S_TextOut(printSplit2, 0, 0, 0, printerType, 0);
            Pos.POS_FeedLine();
            Pos.POS_S_Align(1);
            Pos.POS_S_TextOut("", 0, 0, 0, printerType, 0);
            if (printerType == 1) {
                Pos.POS_Write(new byte[]{});
            } else {
                Pos.POS_FeedLine();
            }
            Pos.POS_FeedLine();
            Pos.POS_S_Align(0);
            if (printerType == 1) {
                Pos.POS_Write(new byte[]{});
            }

            for (TodayBean.OdYucunBean itemShop : todayBean.getOd_yucun()) {
                Pos.POS_S_TextOut("" + itemShop.getOrder_info().getCust_name(), 0, 0, 0, printerType, 0);
                Pos.POS_FeedLine();
                Pos.POS_S_TextOut("" + itemShop.getOrder_info().getOrder_total_money(), 0, 0, 0, printerType, 0);
                Pos.POS_FeedLine();
                Pos.POS_S_TextOut("" + itemShop.getOrder_info().getOrder_real_money(), 0, 0, 0, printerType, 0);
                Pos.POS_FeedLine();
                for (int j = 0; j < itemShop.getOrder_goods().size(); j++) {
                    String money = itemShop.getOrder_goods().get(j).getGoods_price();
                    String number = itemShop.getOrder_goods().get(j).getGoods_num() + itemShop.getOrder_goods().get(j).getUnit_name();
                    String price = itemShop.getOrder_goods().get(j).getAllPrice();
                    String status = "";
                    if (itemShop.order_goods.get(j).getCuxiaotype().equals("0")) {
                        status = "";
                    }
                    Pos.POS_S_TextOut((j + 1) + "" + status + itemShop.getOrder_goods().get(j).getGoods_name(), 0, 0, 0, printerType, 0);
                    Pos.POS_FeedLine();
                    int lh = wht_unit - ((number.length() * 10) / 2);
                    Pos.POS_S_TextOut(number, lh > 0 ? lh : 0, 0, 0, printerType, 0);
                    Pos.POS_S_TextOut(money, wht_price - ((money.length() * 10) / 2), 0, 0, printerType, 0);
                    Pos.POS_S_TextOut(price, wht - (price.length() * 10), 0, 0, printerType, 0);
                    Pos.POS_FeedLine();
                }
                Pos.POS_S_TextOut(printSplit1, 0, 0, 0, printerType, 0);
                Pos.POS_FeedLine();
            }
        }

        if (todayBean.getOd_chenlie() != null && todayBean.getOd_chenlie().size() > 0) {
            Pos.POS_S_TextOut(printSplit2, 0, 0, 0, printerType, 0);
            Pos.POS_FeedLine();
            Pos.POS_S_Align(1);
            Pos.POS_S_TextOut("", 0, 0, 0, printerType, 0);
            if (printerType == 1) {
                Pos.POS_Write(new byte[]{});
            } else {
                Pos.POS_FeedLine();
            }
            Pos.POS_FeedLine();
            Pos.POS_S_Align(0);
            if (printerType == 1) {
                Pos.POS_Write(new byte[]{});
            }

            for (TodayBean.OdChenlieBean itemShop : todayBean.getOd_chenlie()) {
                Pos.POS_S_TextOut("" + itemShop.getOrder_info().getCust_name(), 0, 0, 0, printerType, 0);
                Pos.POS_FeedLine();
                Pos.POS_S_TextOut("" + itemShop.getOrder_info().getOrder_total_money(), 0, 0, 0, printerType, 0);
                Pos.POS_FeedLine();
                Pos.POS_S_TextOut("" + itemShop.getOrder_info().getOrder_real_money(), 0, 0, 0, printerType, 0);
                Pos.POS_FeedLine();
                for (int j = 0; j < itemShop.getOrder_goods().size(); j++) {
                    String money = itemShop.getOrder_goods().get(j).getGoods_price();
                    String number = itemShop.getOrder_goods().get(j).getGoods_num() + itemShop.getOrder_goods().get(j).getUnit_name();
                    String price = itemShop.getOrder_goods().get(j).getAllPrice();
                    Pos.POS_S_TextOut((j + 1) + "" + itemShop.getOrder_goods().get(j).getGoods_name(), 0, 0, 0, printerType, 0);
                    Pos.POS_FeedLine();
                    int lh = wht_unit - ((number.length() * 10) / 2);
                    Pos.POS_S_TextOut(number, lh > 0 ? lh : 0, 0, 0, printerType, 0);
                    Pos.POS_S_TextOut(money, wht_price - ((money.length() * 10) / 2), 0, 0, printerType, 0);
                    Pos.POS_S_TextOut(price, wht - (price.length() * 10), 0, 0, printerType, 0);
                    Pos.POS_FeedLine();
                }
                Pos.POS_S_TextOut(printSplit1, 0, 0, 0, printerType, 0);
                Pos.POS_FeedLine();
            }
        }


        if (printerType == 0) {
            Pos.POS_FeedLine();
            Pos.POS_FeedLine();
        }
        Pos.POS_S_TextOut(printSplit2, 0, 0, 0, printerType, 0);
        Pos.POS_FeedLine();


        Pos.POS_S_TextOut("" + todayBean.getOrderTotalMoney() + "", 0, 0, 0, printerType, 0);
        Pos.POS_FeedLine();
        Pos.POS_S_TextOut("" + todayBean.getXiaoshouTotal() + "", 0, 0, 0, printerType, 0);
        Pos.POS_FeedLine();
        Pos.POS_S_TextOut("" + todayBean.getShekuanTotal() + "", 0, 0, 0, printerType, 0);
        Pos.POS_FeedLine();
        Pos.POS_S_TextOut("" + todayBean.getTuihuoTotal() + "", 0, 0, 0, printerType, 0);
        Pos.POS_FeedLine();
        Pos.POS_S_TextOut("" + todayBean.getChangeTotal() + "", 0, 0, 0, printerType, 0);
        Pos.POS_FeedLine();
        Pos.POS_S_TextOut("" + todayBean.getQingqianTotal() + "", 0, 0, 0, printerType, 0);
        Pos.POS_FeedLine();
        Pos.POS_S_TextOut("" + todayBean.getChenlieTotal() + "", 0, 0, 0, printerType, 0);
        Pos.POS_FeedLine();
        Pos.POS_S_TextOut("" + todayBean.getYucunshouTotal() + "", 0, 0, 0, printerType, 0);
        Pos.POS_FeedLine();
        Pos.POS_S_TextOut("" + todayBean.getYucuntuiTotal() + "", 0, 0, 0, printerType, 0);
        Pos.POS_FeedLine();
        Pos.POS_S_TextOut("" + todayBean.getDuizhangTotal() + "", 0, 0, 0, printerType, 0);
        Pos.POS_FeedLine();
        Pos.POS_FeedLine();
        Pos.POS_FeedLine();
    }

    /**
     * 打印订单信息
     */
    private void printOrderAll() {
        if (isCompanyImg && !isCompanyDown) {
            showToast("公司公章正在下载中，请稍后!!!!");
        } else {
            long current = System.currentTimeMillis();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String printTime = sdf.format(new Date(current));

            Pos.POS_S_Align(1);
            String orgname;
            if (bean != null) {
                orgname = bean.getOrgName();
                SDApp.getUser_2().setCompanyName(orgname);
            } else {
                orgname = SDApp.getUser_2().getCompanyName();
            }

            Pos.POS_S_TextOut(orgname, 0, 0, 0, printerType, 8);

            if (printerType == 1) {
                Pos.POS_Write(new byte[]{});
            }
            Pos.POS_FeedLine();
            if (type == 0) {
                Pos.POS_S_TextOut("", 0, 0, 0, printerType, 8);
            } else if (type == 1) {
                Pos.POS_S_TextOut("", 0, 0, 0, printerType, 8);
            } else if (type == 2) {
                Pos.POS_S_TextOut("", 0, 0, 0, printerType, 8);
            }
            Pos.POS_FeedLine();
            Pos.POS_S_TextOut("" + starttime + "~" + endtime, 0, 0, 0, printerType, 0);
            Pos.POS_FeedLine();
            Pos.POS_Write(StringUtils
                    .getByteArray("" + printTime));
            Pos.POS_Reset();
            if (printerType == 1) {
                Pos.POS_Write(new byte[]{});
            }
            Pos.POS_S_Align(0);
            Pos.POS_FeedLine();
            if (type == 0) {
                if (printerType == 1) {
                    Pos.POS_S_TextOut("", 0, 0, 0, printerType, 0);

                } else {
                    Pos.POS_S_TextOut("", 0, 0, 0, 0, 0);
                }
            } else if (type == 1) {
                if (printerType == 1) {
                    Pos.POS_S_TextOut("", 0, 0, 0, printerType, 0);

                } else {
                    Pos.POS_S_TextOut("", 0, 0, 0, 0, 0);
                }
            }
            Pos.POS_FeedLine();
            Pos.POS_S_TextOut(printSplit2, 0, 0, 0, printerType, 0);
            Pos.POS_FeedLine();


            if (sale != null && sale.size() > 0 && type != 2) {
                Pos.POS_S_TextOut(printSplit1, 0, 0, 0, printerType, 0);
                Pos.POS_FeedLine();
                Pos.POS_S_Align(1);
                Pos.POS_S_TextOut("", 0, 0, 0, printerType, 0);
                Pos.POS_FeedLine();
                Pos.POS_S_Align(0);
                for (showBean p : sale) {
                    Pos.POS_S_TextOut(String.valueOf(p.getLf()), 0, 0, 0, printerType, 0);
                    if (p.getLf().length() >= size) {
                        Pos.POS_FeedLine();
                    }
                    if (type == 0) {
                        Pos.POS_S_TextOut(String.valueOf(p.getCt()), wht / 2 - ((String.valueOf(p.getCt()).length() * 10) / 2), 0, 0, printerType, 0);
                    } else if (type == 1) {
                        Pos.POS_S_TextOut(String.valueOf(p.getCt()), wht / 2 - ((String.valueOf(p.getCt()).length() * 10) / 2), 0, 0, printerType, 0);
                    }
                    Pos.POS_S_TextOut(String.valueOf(p.getRg()), wht - ((String.valueOf(p.getRg()).length() * 10)), 0, 0, printerType, 0);
                    Pos.POS_FeedLine();
                }
                if (type == 0) {
                    Pos.POS_FeedLine();
                }

            }

            if (retu != null && retu.size() > 0 && type != 2) {
                Pos.POS_S_TextOut(printSplit1, 0, 0, 0, 0, 0);
                Pos.POS_FeedLine();
                Pos.POS_S_Align(1);
                Pos.POS_S_TextOut("", 0, 0, 0, printerType, 0);
                Pos.POS_FeedLine();
                Pos.POS_S_Align(0);

                for (showBean p : retu) {
                    Pos.POS_S_TextOut(String.valueOf(p.getLf()), 0, 0, 0, printerType, 0);
                    if (p.getLf().length() >= size) {
                        Pos.POS_FeedLine();
                    }
                    if (type == 0) {
                        Pos.POS_S_TextOut(String.valueOf(p.getCt()), wht / 2 - ((String.valueOf(p.getCt()).length() * 10) / 2), 0, 0, printerType, 0);
                    } else if (type == 1) {
                        Pos.POS_S_TextOut(String.valueOf(p.getCt()), wht / 2 - ((String.valueOf(p.getCt()).length() * 10) / 2), 0, 0, printerType, 0);
                    }
                    Pos.POS_S_TextOut(String.valueOf(p.getRg()), wht - ((String.valueOf(p.getRg()).length() * 10)), 0, 0, printerType, 0);
                    Pos.POS_FeedLine();
                }
                if (type == 0) {
                    Pos.POS_FeedLine();
                }
            }

            if (dis != null && dis.size() > 0 && type != 2) {
                Pos.POS_S_TextOut(printSplit1, 0, 0, 0, printerType, 0);
                Pos.POS_FeedLine();
                Pos.POS_S_Align(1);
                Pos.POS_S_TextOut("", 0, 0, 0, printerType, 0);
                Pos.POS_FeedLine();
                Pos.POS_S_Align(0);
                for (showBean p : dis) {
                    Pos.POS_S_TextOut(String.valueOf(p.getLf()), 0, 0, 0, printerType, 0);
                    if (p.getLf().length() >= size) {
                        Pos.POS_FeedLine();
                    }
                    if (type == 0) {
                        Pos.POS_S_TextOut(String.valueOf(p.getCt()), wht / 2 - ((String.valueOf(p.getCt()).length() * 10) / 2), 0, 0, printerType, 0);
                    } else {
                        Pos.POS_S_TextOut(String.valueOf(p.getCt()), wht / 2 - ((String.valueOf(p.getCt()).length() * 10) / 2), 0, 0, printerType, 0);
                    }
                    Pos.POS_S_TextOut(String.valueOf(p.getRg()), wht - ((String.valueOf(p.getRg()).length() * 10)), 0, 0, printerType, 0);
                    Pos.POS_FeedLine();
                }
                if (type == 0) {
                    Pos.POS_FeedLine();
                }
            }

            if (type == 0) {

                if (cuxiao != null && cuxiao.size() > 0) {
                    Pos.POS_S_TextOut(printSplit1, 0, 0, 0, printerType, 0);
                    Pos.POS_FeedLine();
                    Pos.POS_S_Align(1);
                    Pos.POS_S_TextOut("", 0, 0, 0, printerType, 0);

                    Pos.POS_FeedLine();
                    Pos.POS_S_Align(0);
                    for (showBean p : cuxiao) {
                        Pos.POS_S_TextOut(String.valueOf(p.getLf()), 0, 0, 0, printerType, 0);
                        if (p.getLf().length() >= size) {
                            Pos.POS_FeedLine();
                        }
                        Pos.POS_S_TextOut(String.valueOf(p.getCt()), wht / 2 - ((String.valueOf(p.getCt()).length() * 10) / 2), 0, 0, printerType, 0);
                        Pos.POS_S_TextOut(String.valueOf(p.getRg()), wht - ((String.valueOf(p.getRg()).length() * 10)), 0, 0, printerType, 0);
                        Pos.POS_FeedLine();
                    }
                }

                if (yucun != null && yucun.size() > 0) {
                    Pos.POS_S_TextOut(printSplit1, 0, 0, 0, printerType, 0);
                    Pos.POS_FeedLine();
                    Pos.POS_S_Align(1);
                    Pos.POS_S_TextOut("", 0, 0, 0, printerType, 0);
                    Pos.POS_FeedLine();
                    Pos.POS_S_Align(0);
                    for (showBean p : yucun) {
                        Pos.POS_S_TextOut(String.valueOf(p.getLf()), 0, 0, 0, printerType, 0);
                        if (p.getLf().length() >= size) {
                            Pos.POS_FeedLine();
                        }
                        Pos.POS_S_TextOut(String.valueOf(p.getCt()), wht / 2 - ((String.valueOf(p.getCt()).length() * 10) / 2), 0, 0, printerType, 0);
                        Pos.POS_S_TextOut(String.valueOf(p.getRg()), wht - ((String.valueOf(p.getRg()).length() * 10)), 0, 0, printerType, 0);
                        Pos.POS_FeedLine();
                    }
                }
                if (changein != null && changein.size() > 0) {
                    Pos.POS_S_TextOut(printSplit1, 0, 0, 0, printerType, 0);
                    Pos.POS_FeedLine();
                    Pos.POS_S_Align(1);
                    Pos.POS_S_TextOut("", 0, 0, 0, printerType, 0);
                    Pos.POS_FeedLine();
                    Pos.POS_S_Align(0);
                    for (showBean p : changein) {
                        Pos.POS_S_TextOut(String.valueOf(p.getLf()), 0, 0, 0, printerType, 0);
                        if (p.getLf().length() >= size) {
                            Pos.POS_FeedLine();
                        }
                        Pos.POS_S_TextOut(String.valueOf(p.getCt()), wht / 2 - ((String.valueOf(p.getCt()).length() * 10) / 2), 0, 0, printerType, 0);
                        Pos.POS_S_TextOut(String.valueOf(p.getRg()), wht - ((String.valueOf(p.getRg()).length() * 10)), 0, 0, printerType, 0);
                        Pos.POS_FeedLine();
                    }
                }
                if (changeout != null && changeout.size() > 0) {
                    Pos.POS_S_TextOut(printSplit1, 0, 0, 0, printerType, 0);
                    Pos.POS_FeedLine();
                    Pos.POS_S_Align(1);
                    Pos.POS_S_TextOut("", 0, 0, 0, printerType, 0);
                    Pos.POS_FeedLine();
                    Pos.POS_S_Align(0);
                    for (showBean p : changeout) {
                        Pos.POS_S_TextOut(String.valueOf(p.getLf()), 0, 0, 0, printerType, 0);
                        if (p.getLf().length() >= size) {
                            Pos.POS_FeedLine();
                        }
                        Pos.POS_S_TextOut(String.valueOf(p.getCt()), wht / 2 - ((String.valueOf(p.getCt()).length() * 10) / 2), 0, 0, printerType, 0);
                        Pos.POS_S_TextOut(String.valueOf(p.getRg()), wht - ((String.valueOf(p.getRg()).length() * 10)), 0, 0, printerType, 0);
                        Pos.POS_FeedLine();
                    }
                }
            } else if (type == 1) {
                if (change != null && change.size() > 0) {
                    Pos.POS_S_TextOut(printSplit1, 0, 0, 0, printerType, 0);
                    Pos.POS_FeedLine();
                    Pos.POS_S_Align(1);
                    Pos.POS_S_TextOut("", 0, 0, 0, printerType, 0);
                    Pos.POS_FeedLine();
                    Pos.POS_S_Align(0);
                    for (showBean p : change) {
                        Pos.POS_S_TextOut(String.valueOf(p.getLf()), 0, 0, 0, printerType, 0);
                        if (p.getLf().length() >= size) {
                            Pos.POS_FeedLine();
                        }
                        if (type == 0) {
                            Pos.POS_S_TextOut(String.valueOf(p.getCt()), wht / 2 - ((String.valueOf(p.getCt()).length() * 10) / 2), 0, 0, printerType, 0);
                        } else {
                            Pos.POS_S_TextOut(String.valueOf(p.getCt()), wht / 2 - ((String.valueOf(p.getCt()).length() * 10) / 2), 0, 0, printerType, 0);
                        }
                        Pos.POS_S_TextOut(String.valueOf(p.getRg()), wht - ((String.valueOf(p.getRg()).length() * 10)), 0, 0, printerType, 0);
                        Pos.POS_FeedLine();
                    }
                }
                if (shekuan != null && shekuan.size() > 0) {
                    Pos.POS_S_TextOut(printSplit1, 0, 0, 0, printerType, 0);
                    Pos.POS_FeedLine();
                    Pos.POS_S_Align(1);
                    Pos.POS_S_TextOut("", 0, 0, 0, printerType, 0);
                    Pos.POS_FeedLine();
                    Pos.POS_S_Align(0);
                    for (showBean p : shekuan) {
                        Pos.POS_S_TextOut(String.valueOf(p.getLf()), 0, 0, 0, printerType, 0);
                        if (p.getLf().length() >= size) {
                            Pos.POS_FeedLine();
                        }

                        Pos.POS_S_TextOut(String.valueOf(p.getCt()), wht / 2 - ((String.valueOf(p.getCt()).length() * 10) / 2), 0, 0, printerType, 0);
                        Pos.POS_S_TextOut(p.getRg() + " ", wht - ((String.valueOf(p.getRg()).length() * 10)), 0, 0, printerType, 0);
                        Pos.POS_FeedLine();
                    }
                }
                if (qingqian != null && qingqian.size() > 0) {
                    Pos.POS_S_TextOut(printSplit1, 0, 0, 0, printerType, 0);
                    Pos.POS_FeedLine();
                    Pos.POS_S_Align(1);
                    Pos.POS_S_TextOut("", 0, 0, 0, printerType, 0);
                    Pos.POS_FeedLine();
                    Pos.POS_S_Align(0);
                    for (showBean p : qingqian) {
                        Pos.POS_S_TextOut(String.valueOf(p.getLf()), 0, 0, 0, printerType, 0);
                        if (p.getLf().length() >= size) {
                            Pos.POS_FeedLine();
                        }
                        Pos.POS_S_TextOut(String.valueOf(p.getCt()), wht / 2 - ((String.valueOf(p.getCt()).length() * 10) / 2), 0, 0, printerType, 0);
                        Pos.POS_S_TextOut(String.valueOf(p.getRg()), wht - ((String.valueOf(p.getRg()).length() * 10)), 0, 0, printerType, 0);
                        Pos.POS_FeedLine();
                    }
                }
                if (y_shou != null && y_shou.size() > 0) {
                    Pos.POS_S_TextOut(printSplit1, 0, 0, 0, printerType, 0);
                    Pos.POS_FeedLine();
                    Pos.POS_S_Align(1);
                    Pos.POS_S_TextOut("", 0, 0, 0, printerType, 0);
                    Pos.POS_FeedLine();
                    Pos.POS_S_Align(0);
                    for (showBean p : y_shou) {
                        Pos.POS_S_TextOut(String.valueOf(p.getLf()), 0, 0, 0, printerType, 0);
                        if (p.getLf().length() >= size) {
                            Pos.POS_FeedLine();
                        }
                        Pos.POS_S_TextOut(String.valueOf(p.getCt()), wht / 2 - ((String.valueOf(p.getCt()).length() * 10) / 2), 0, 0, printerType, 0);
                        Pos.POS_S_TextOut(String.valueOf(p.getRg()), wht - ((String.valueOf(p.getRg()).length() * 10)), 0, 0, printerType, 0);
                        Pos.POS_FeedLine();
                    }
                }
                if (y_tui != null && y_tui.size() > 0) {
                    Pos.POS_S_TextOut(printSplit1, 0, 0, 0, printerType, 0);
                    Pos.POS_FeedLine();
                    Pos.POS_S_Align(1);
                    Pos.POS_S_TextOut("", 0, 0, 0, printerType, 0);
                    Pos.POS_FeedLine();
                    Pos.POS_S_Align(0);
                    for (showBean p : y_tui) {
                        Pos.POS_S_TextOut(String.valueOf(p.getLf()), 0, 0, 0, printerType, 0);
                        if (p.getLf().length() >= size) {
                            Pos.POS_FeedLine();
                        }
                        Pos.POS_S_TextOut(String.valueOf(p.getCt()), wht / 2 - ((String.valueOf(p.getCt()).length() * 10) / 2), 0, 0, printerType, 0);
                        Pos.POS_S_TextOut(String.valueOf(p.getRg()), wht - ((String.valueOf(p.getRg()).length() * 10)), 0, 0, printerType, 0);
                        Pos.POS_FeedLine();
                    }
                }
            }
            Pos.POS_S_TextOut(printSplit1, 0, 0, 0, printerType, 0);
            Pos.POS_FeedLine();
            if (type == 1) {
                Pos.POS_S_TextOut("", 0, 0, 0, printerType, 0);
                Pos.POS_FeedLine();
                Pos.POS_S_TextOut("" + m_sale + "", 0, 0, 0, printerType, 0);
                Pos.POS_FeedLine();
                Pos.POS_S_TextOut("" + m_sheq + "", 0, 0, 0, printerType, 0);
                Pos.POS_FeedLine();
                Pos.POS_S_TextOut("" + m_return + "", 0, 0, 0, printerType, 0);
                Pos.POS_FeedLine();
                Pos.POS_S_TextOut("" + m_rep_cj + "", 0, 0, 0, printerType, 0);
                Pos.POS_FeedLine();
                Pos.POS_S_TextOut("" + m_clear + "", 0, 0, 0, printerType, 0);
                Pos.POS_FeedLine();
                Pos.POS_S_TextOut("" + m_dis + "", 0, 0, 0, printerType, 0);
                Pos.POS_FeedLine();
                Pos.POS_S_TextOut("" + m_y_shou + "", 0, 0, 0, printerType, 0);
                Pos.POS_FeedLine();
                Pos.POS_S_TextOut("" + m_y_tui + "", 0, 0, 0, printerType, 0);
                Pos.POS_FeedLine();
                Pos.POS_S_TextOut("" + m_yufuzong + "", 0, 0, 0, printerType, 0);
                Pos.POS_FeedLine();
                Pos.POS_S_TextOut(printSplit1, 0, 0, 0, printerType, 0);
                Pos.POS_FeedLine();
                Pos.POS_S_TextOut("" + m_duizhang + "", 0, 0, 0, printerType, 0);
                Pos.POS_FeedLine();
            } else if (type == 2) {
                Pos.POS_S_TextOut("" + m_dingdanzong + "", 0, 0, 0, printerType, 0);
                Pos.POS_FeedLine();
                Pos.POS_S_TextOut("" + m_sale + "", 0, 0, 0, printerType, 0);
                Pos.POS_FeedLine();
                Pos.POS_S_TextOut("" + m_sheq + "", 0, 0, 0, printerType, 0);
                Pos.POS_FeedLine();
                Pos.POS_S_TextOut("" + m_return + "", 0, 0, 0, printerType, 0);
                Pos.POS_FeedLine();
                Pos.POS_S_TextOut("" + m_rep_cj + "", 0, 0, 0, printerType, 0);
                Pos.POS_FeedLine();
                Pos.POS_S_TextOut("" + m_clear + "", 0, 0, 0, printerType, 0);
                Pos.POS_FeedLine();
                Pos.POS_S_TextOut("" + m_dis + "", 0, 0, 0, printerType, 0);
                Pos.POS_FeedLine();
                Pos.POS_S_TextOut("" + m_y_shou + "", 0, 0, 0, printerType, 0);
                Pos.POS_FeedLine();
                Pos.POS_S_TextOut("" + m_y_tui + "", 0, 0, 0, printerType, 0);
                Pos.POS_FeedLine();
                Pos.POS_S_TextOut("" + m_yufuzong + "", 0, 0, 0, printerType, 0);
                Pos.POS_FeedLine();
                Pos.POS_S_TextOut("" + m_duizhang + "", 0, 0, 0, printerType, 0);
                if (printerType == 1) {
                    Pos.POS_Write(new byte[]{});
                } else {
                    Pos.POS_FeedLine();
                }
                Pos.POS_FeedLine();
            }
            Pos.POS_S_TextOut("" + SDApp.getUser_2().getName(), 0, 0, 0, printerType, 0);
            if (printerType == 1) {
                Pos.POS_Write(new byte[]{});
            } else {
                Pos.POS_FeedLine();
            }

            Pos.POS_FeedLine();
            if (printerType == 1) {
                Pos.POS_Write(new byte[]{});
            }
            String con;
            String tel;
            String companytel;
            if (bean != null) {
                tel = bean.getTel();
                con = bean.getActi_message();
                companytel = bean.getTelephone();
                SDApp.getUser_2().setCompanyTel(companytel);
                SDApp.getUser_2().setCon(con);
                SDApp.getUser_2().setTel(tel);
            } else {
                if (SDApp.getUser_2() != null && SDApp.getUser_2().getCompanyTel() != null &&
                        !TextUtils.isEmpty(SDApp.getUser_2().getCompanyTel())) {
                    companytel = SDApp.getUser_2().getCompanyTel();
                } else {
                    companytel = "";
                }
                if (!TextUtils.isEmpty(SDApp.getUser_2().getCon())) {
                    con = SDApp.getUser_2().getCon();
                } else {
                    con = "";
                }
                if (SDApp.getUser_2() != null && SDApp.getUser_2().getTel() != null &&
                        !TextUtils.isEmpty(SDApp.getUser_2().getTel())) {
                    tel = SDApp.getUser_2().getTel();
                } else {
                    tel = "";
                }
            }
            if (!TextUtils.isEmpty(tel)) {
                tel = "(" + tel + ")";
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

    private void printTodaySunmi() {
        long current = System.currentTimeMillis();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String printTime = sdf.format(new Date(current));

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

        Pos.POS_Write(StringUtils.getByteArray(""));
        Pos.POS_FeedLine();
        Pos.POS_Write(StringUtils.getByteArray("" + starttime + "~" + endtime));
        Pos.POS_Reset();
        if (printerType == 1) {
            Pos.POS_Write(new byte[]{});
        }
        Pos.POS_S_Align(0);
        Pos.POS_FeedLine();
        Pos.POS_Write(StringUtils.getByteArray("" + SDApp.getUser_2().getName()));

        Pos.POS_FeedLine();
        Pos.POS_Write(StringUtils.getByteArray("" + printTime));
        if (printerType == 1) {
            Pos.POS_Write(new byte[]{});
            Pos.POS_FeedLine();
            Pos.POS_Write(new byte[]{});

            Pos.POS_Write(StringUtils.getByteArray(""));
        } else {
            Pos.POS_FeedLine();
            Pos.POS_FeedLine();

            Pos.POS_Write(StringUtils.getByteArray(""));
        }
        Pos.POS_FeedLine();
        if (todayBean.getOd_order_changgui() != null && todayBean.getOd_order_changgui().size() > 0) {
            Pos.POS_Write(StringUtils.getByteArray(printSplit2));
            Pos.POS_FeedLine();
            Pos.POS_S_Align(1);
            Pos.POS_Write(StringUtils.getByteArray("" + todayBean.getOd_order_changgui().size() + ""));
            if (printerType == 1) {
                Pos.POS_Write(new byte[]{});
            } else {
                Pos.POS_FeedLine();
            }
            Pos.POS_FeedLine();
            Pos.POS_S_Align(0);
            if (printerType == 1) {
                Pos.POS_Write(new byte[]{});
            }

            for (TodayBean.OdOrderChangguiBean itemShop : todayBean.getOd_order_changgui()) {
                Pos.POS_Write(StringUtils.getByteArray("" + itemShop.getOrder_info().getCust_name()));
                Pos.POS_FeedLine();
                Pos.POS_Write(StringUtils.getByteArray("" + itemShop.getOrder_info().getOrder_total_money()));
                Pos.POS_FeedLine();
                Pos.POS_Write(StringUtils.getByteArray("" + itemShop.getOrder_info().getOrder_real_money()));
                Pos.POS_FeedLine();
                for (int j = 0; j < itemShop.getOrder_goods().size(); j++) {
                    String money = itemShop.getOrder_goods().get(j).getGoods_price();
                    String number = itemShop.getOrder_goods().get(j).getGoods_num() + itemShop.getOrder_goods().get(j).getUnit_name();
                    String price = itemShop.getOrder_goods().get(j).getAllPrice();
                    Pos.POS_Write(StringUtils.getByteArray((j + 1) + "" + itemShop.getOrder_goods().get(j).getGoods_name()));
                    Pos.POS_FeedLine();
                    // ESC $ nL nH：设置绝对打印位置
                    int nOrgx = wht_unit - ((number.length() * 10) / 2);
                    nOrgx = nOrgx > 0 ? nOrgx : 0;
                    byte[] cmd = new byte[4];
                    cmd[0] = 0x1b;
                    cmd[1] = 0x24;
                    cmd[2] = (byte) (nOrgx % 256);
                    cmd[3] = (byte) (nOrgx / 256);
                    Pos.POS_Write(cmd);
                    Pos.POS_Write(StringUtils.getByteArray(number));

                    nOrgx = wht_price - ((money.length() * 10) / 2);
                    cmd = new byte[4];
                    cmd[0] = 0x1b;
                    cmd[1] = 0x24;
                    cmd[2] = (byte) (nOrgx % 256);
                    cmd[3] = (byte) (nOrgx / 256);
                    Pos.POS_Write(cmd);
                    Pos.POS_Write(StringUtils.getByteArray(money));
                    nOrgx = wht - (price.length() * 10);
                    cmd = new byte[4];
                    cmd[0] = 0x1b;
                    cmd[1] = 0x24;
                    cmd[2] = (byte) (nOrgx % 256);
                    cmd[3] = (byte) (nOrgx / 256);
                    Pos.POS_Write(cmd);
                    Pos.POS_Write(StringUtils.getByteArray(price));
                    Pos.POS_FeedLine();
                }
                Pos.POS_Write(StringUtils.getByteArray(printSplit1));
                Pos.POS_FeedLine();
            }
        }
        if (todayBean.getOd_return() != null && todayBean.getOd_return().size() > 0) {
            Pos.POS_Write(StringUtils.getByteArray(printSplit2));
            Pos.POS_FeedLine();
            Pos.POS_S_Align(1);
            Pos.POS_Write(StringUtils.getByteArray("" + todayBean.getOd_return().size() + ""));
            if (printerType == 1) {
                Pos.POS_Write(new byte[]{});
            } else {
                Pos.POS_FeedLine();
            }
            Pos.POS_FeedLine();
            Pos.POS_S_Align(0);

            for (TodayBean.OdReturnBean itemShop : todayBean.getOd_return()) {
                Pos.POS_Write(StringUtils.getByteArray("" + itemShop.getOrder_info().getCust_name()));
                Pos.POS_FeedLine();
                Pos.POS_Write(StringUtils.getByteArray("" + itemShop.getOrder_info().getReturn_total_money()));
                Pos.POS_FeedLine();
                Pos.POS_Write(StringUtils.getByteArray("" + itemShop.getOrder_info().getReturn_real_money()));
                Pos.POS_FeedLine();
                for (int j = 0; j < itemShop.getOrder_goods().size(); j++) {
                    String money = itemShop.getOrder_goods().get(j).getGoods_money();
                    String number = itemShop.getOrder_goods().get(j).getGoods_num() + itemShop.getOrder_goods().get(j).getGoods_unit();
                    String price = itemShop.getOrder_goods().get(j).getGoods_total_money();
                    Pos.POS_Write(StringUtils.getByteArray((j + 1) + "" + itemShop.getOrder_goods().get(j).getGoods_name()));
                    Pos.POS_FeedLine();
                    int nOrgx = wht_unit - ((number.length() * 10) / 2);
                    nOrgx = nOrgx > 0 ? nOrgx : 0;
                    byte[] cmd = new byte[4];
                    cmd[0] = 0x1b;
                    cmd[1] = 0x24;
                    cmd[2] = (byte) (nOrgx % 256);
                    cmd[3] = (byte) (nOrgx / 256);
                    Pos.POS_Write(cmd);
                    Pos.POS_Write(StringUtils.getByteArray(number));

                    nOrgx = wht_price - ((money.length() * 10) / 2);
                    cmd = new byte[4];
                    cmd[0] = 0x1b;
                    cmd[1] = 0x24;
                    cmd[2] = (byte) (nOrgx % 256);
                    cmd[3] = (byte) (nOrgx / 256);
                    Pos.POS_Write(cmd);
                    Pos.POS_Write(StringUtils.getByteArray(money));
                    nOrgx = wht - (price.length() * 10);
                    cmd = new byte[4];
                    cmd[0] = 0x1b;
                    cmd[1] = 0x24;
                    cmd[2] = (byte) (nOrgx % 256);
                    cmd[3] = (byte) (nOrgx / 256);
                    Pos.POS_Write(cmd);
                    Pos.POS_Write(StringUtils.getByteArray(price));
                    Pos.POS_FeedLine();
                }
                Pos.POS_Write(StringUtils.getByteArray(printSplit1));
                Pos.POS_FeedLine();
            }
        }
        if (todayBean.getOd_change() != null && todayBean.getOd_change().size() > 0) {
            Pos.POS_Write(StringUtils.getByteArray(printSplit2));
            Pos.POS_FeedLine();
            Pos.POS_S_Align(1);
            Pos.POS_Write(StringUtils.getByteArray("" + todayBean.getOd_change().size() + ""));
            if (printerType == 1) {
                Pos.POS_Write(new byte[]{});
            } else {
                Pos.POS_FeedLine();
            }
            Pos.POS_FeedLine();
            Pos.POS_S_Align(0);
            if (printerType == 1) {
                Pos.POS_Write(new byte[]{});
            }

            for (TodayBean.OdChangeBean itemShop : todayBean.getOd_change()) {
                Pos.POS_Write(StringUtils.getByteArray("" + itemShop.getOrder_info().getCust_name()));
                Pos.POS_FeedLine();
                Pos.POS_Write(StringUtils.getByteArray("" + itemShop.getOrder_info().getOrder_total_money()));
                Pos.POS_FeedLine();
                Pos.POS_Write(StringUtils.getByteArray("" + itemShop.getOrder_info().getOrder_real_money()));
                Pos.POS_FeedLine();
                for (int j = 0; j < itemShop.getOrder_goods().size(); j++) {
                    String money = itemShop.getOrder_goods().get(j).getGoods_price();
                    String number = itemShop.getOrder_goods().get(j).getGoods_num() + itemShop.getOrder_goods().get(j).getGoods_unit();
                    String price = itemShop.getOrder_goods().get(j).getGoods_all();
                    String status;
                    if (itemShop.getOrder_goods().get(j).getIs_change_in().equals("1")) {
                        status = "";
                    } else {
                        status = "";
                    }
                    Pos.POS_Write(StringUtils.getByteArray((j + 1) + "" + status + itemShop.getOrder_goods().get(j).getGoods_name()));
                    Pos.POS_FeedLine();
                    int nOrgx = wht_unit - ((number.length() * 10) / 2);
                    nOrgx = nOrgx > 0 ? nOrgx : 0;
                    byte[] cmd = new byte[4];
                    cmd[0] = 0x1b;
                    cmd[1] = 0x24;
                    cmd[2] = (byte) (nOrgx % 256);
                    cmd[3] = (byte) (nOrgx / 256);
                    Pos.POS_Write(cmd);
                    Pos.POS_Write(StringUtils.getByteArray(number));

                    nOrgx = wht_price - ((money.length() * 10) / 2);
                    cmd = new byte[4];
                    cmd[0] = 0x1b;
                    cmd[1] = 0x24;
                    cmd[2] = (byte) (nOrgx % 256);
                    cmd[3] = (byte) (nOrgx / 256);
                    Pos.POS_Write(cmd);
                    Pos.POS_Write(StringUtils.getByteArray(money));
                    nOrgx = wht - (price.length() * 10);
                    cmd = new byte[4];
                    cmd[0] = 0x1b;
                    cmd[1] = 0x24;
                    cmd[2] = (byte) (nOrgx % 256);
                    cmd[3] = (byte) (nOrgx / 256);
                    Pos.POS_Write(cmd);
                    Pos.POS_Write(StringUtils.getByteArray(price));
                    Pos.POS_FeedLine();
                }
                Pos.POS_Write(StringUtils.getByteArray(printSplit1));
                Pos.POS_FeedLine();
            }
        }
        if (todayBean.getOd_yucun() != null && todayBean.getOd_yucun().size() > 0) {
            Pos.POS_Write(StringUtils.getByteArray(printSplit2));
            Pos.POS_FeedLine();
            Pos.POS_S_Align(1);
            Pos.POS_Write(StringUtils.getByteArray(""));
            if (printerType == 1) {
                Pos.POS_Write(new byte[]{});
            } else {
                Pos.POS_FeedLine();
            }
            Pos.POS_FeedLine();
            Pos.POS_S_Align(0);
            if (printerType == 1) {
                Pos.POS_Write(new byte[]{});
            }

            for (TodayBean.OdYucunBean itemShop : todayBean.getOd_yucun()) {
                Pos.POS_Write(StringUtils.getByteArray("" + itemShop.getOrder_info().getCust_name()));
                Pos.POS_FeedLine();
                Pos.POS_Write(StringUtils.getByteArray("" + itemShop.getOrder_info().getOrder_total_money()));
                Pos.POS_FeedLine();
                Pos.POS_Write(StringUtils.getByteArray("" + itemShop.getOrder_info().getOrder_real_money()));
                Pos.POS_FeedLine();
                for (int j = 0; j < itemShop.getOrder_goods().size(); j++) {
                    String money = itemShop.getOrder_goods().get(j).getGoods_price();
                    String number = itemShop.getOrder_goods().get(j).getGoods_num() + itemShop.getOrder_goods().get(j).getUnit_name();
                    String price = itemShop.getOrder_goods().get(j).getAllPrice();
                    String status = "";
                    if (itemShop.order_goods.get(j).getCuxiaotype().equals("0")) {
                        status = "";
                    }
                    Pos.POS_Write(StringUtils.getByteArray((j + 1) + "" + status + itemShop.getOrder_goods().get(j).getGoods_name()));
                    Pos.POS_FeedLine();
                    int nOrgx = wht_unit - ((number.length() * 10) / 2);
                    nOrgx = nOrgx > 0 ? nOrgx : 0;
                    byte[] cmd = new byte[4];
                    cmd[0] = 0x1b;
                    cmd[1] = 0x24;
                    cmd[2] = (byte) (nOrgx % 256);
                    cmd[3] = (byte) (nOrgx / 256);
                    Pos.POS_Write(cmd);
                    Pos.POS_Write(StringUtils.getByteArray(number));

                    nOrgx = wht_price - ((money.length() * 10) / 2);
                    cmd = new byte[4];
                    cmd[0] = 0x1b;
                    cmd[1] = 0x24;
                    cmd[2] = (byte) (nOrgx % 256);
                    cmd[3] = (byte) (nOrgx / 256);
                    Pos.POS_Write(cmd);
                    Pos.POS_Write(StringUtils.getByteArray(money));
                    nOrgx = wht - (price.length() * 10);
                    cmd = new byte[4];
                    cmd[0] = 0x1b;
                    cmd[1] = 0x24;
                    cmd[2] = (byte) (nOrgx % 256);
                    cmd[3] = (byte) (nOrgx / 256);
                    Pos.POS_Write(cmd);
                    Pos.POS_Write(StringUtils.getByteArray(price));
                    Pos.POS_FeedLine();
                }
                Pos.POS_Write(StringUtils.getByteArray(printSplit1));
                Pos.POS_FeedLine();
            }
        }

        if (todayBean.getOd_chenlie() != null && todayBean.getOd_chenlie().size() > 0) {
            Pos.POS_Write(StringUtils.getByteArray(printSplit2));
            Pos.POS_FeedLine();
            Pos.POS_S_Align(1);
            Pos.POS_Write(StringUtils.getByteArray(""));
            if (printerType == 1) {
                Pos.POS_Write(new byte[]{});
            } else {
                Pos.POS_FeedLine();
            }
            Pos.POS_FeedLine();
            Pos.POS_S_Align(0);
            if (printerType == 1) {
                Pos.POS_Write(new byte[]{});
            }

            for (TodayBean.OdChenlieBean itemShop : todayBean.getOd_chenlie()) {
                Pos.POS_Write(StringUtils.getByteArray("" + itemShop.getOrder_info().getCust_name()));
                Pos.POS_FeedLine();
                Pos.POS_Write(StringUtils.getByteArray("" + itemShop.getOrder_info().getOrder_total_money()));
                Pos.POS_FeedLine();
                Pos.POS_Write(StringUtils.getByteArray("" + itemShop.getOrder_info().getOrder_real_money()));
                Pos.POS_FeedLine();
                for (int j = 0; j < itemShop.getOrder_goods().size(); j++) {
                    String money = itemShop.getOrder_goods().get(j).getGoods_price();
                    String number = itemShop.getOrder_goods().get(j).getGoods_num() + itemShop.getOrder_goods().get(j).getUnit_name();
                    String price = itemShop.getOrder_goods().get(j).getAllPrice();
                    Pos.POS_Write(StringUtils.getByteArray((j + 1) + "" + itemShop.getOrder_goods().get(j).getGoods_name()));
                    Pos.POS_FeedLine();
                    int nOrgx = wht_unit - ((number.length() * 10) / 2);
                    nOrgx = nOrgx > 0 ? nOrgx : 0;
                    byte[] cmd = new byte[4];
                    cmd[0] = 0x1b;
                    cmd[1] = 0x24;
                    cmd[2] = (byte) (nOrgx % 256);
                    cmd[3] = (byte) (nOrgx / 256);
                    Pos.POS_Write(cmd);
                    Pos.POS_Write(StringUtils.getByteArray(number));

                    nOrgx = wht_price - ((money.length() * 10) / 2);
                    cmd = new byte[4];
                    cmd[0] = 0x1b;
                    cmd[1] = 0x24;
                    cmd[2] = (byte) (nOrgx % 256);
                    cmd[3] = (byte) (nOrgx / 256);
                    Pos.POS_Write(cmd);
                    Pos.POS_Write(StringUtils.getByteArray(money));
                    nOrgx = wht - (price.length() * 10);
                    cmd = new byte[4];
                    cmd[0] = 0x1b;
                    cmd[1] = 0x24;
                    cmd[2] = (byte) (nOrgx % 256);
                    cmd[3] = (byte) (nOrgx / 256);
                    Pos.POS_Write(cmd);
                    Pos.POS_Write(StringUtils.getByteArray(price));
                    Pos.POS_FeedLine();
                }
                Pos.POS_Write(StringUtils.getByteArray(printSplit1));
                Pos.POS_FeedLine();
            }
        }


        if (printerType == 0) {
            Pos.POS_FeedLine();
            Pos.POS_FeedLine();
        }
        Pos.POS_Write(StringUtils.getByteArray(printSplit2));
        Pos.POS_FeedLine();


        Pos.POS_Write(StringUtils.getByteArray("" + todayBean.getOrderTotalMoney() + ""));
        Pos.POS_FeedLine();
        Pos.POS_Write(StringUtils.getByteArray("" + todayBean.getXiaoshouTotal() + ""));
        Pos.POS_FeedLine();
        Pos.POS_Write(StringUtils.getByteArray("" + todayBean.getShekuanTotal() + ""));
        Pos.POS_FeedLine();
        Pos.POS_Write(StringUtils.getByteArray("" + todayBean.getTuihuoTotal() + ""));
        Pos.POS_FeedLine();
        Pos.POS_Write(StringUtils.getByteArray("" + todayBean.getChangeTotal() + ""));
        Pos.POS_FeedLine();
        Pos.POS_Write(StringUtils.getByteArray("" + todayBean.getQingqianTotal() + ""));
        Pos.POS_FeedLine();
        Pos.POS_Write(StringUtils.getByteArray("" + todayBean.getChenlieTotal() + ""));
        Pos.POS_FeedLine();
        Pos.POS_Write(StringUtils.getByteArray("" + todayBean.getYucunshouTotal() + ""));
        Pos.POS_FeedLine();
        Pos.POS_Write(StringUtils.getByteArray("" + todayBean.getYucuntuiTotal() + ""));
        Pos.POS_FeedLine();
        Pos.POS_Write(StringUtils.getByteArray("" + todayBean.getDuizhangTotal() + ""));
        Pos.POS_FeedLine();
        Pos.POS_FeedLine();
        Pos.POS_FeedLine();
    }

    /**
     * 打印订单信息
     */
    private void printOrderAllSunmi() {
        if (isCompanyImg && !isCompanyDown) {
            showToast("公司公章正在下载中，请稍后!!!!");
        } else {
            long current = System.currentTimeMillis();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String printTime = sdf.format(new Date(current));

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


            if (printerType == 1) {
                Pos.POS_Write(new byte[]{});
            }
            Pos.POS_FeedLine();
            if (type == 0) {
                Pos.POS_Write(StringUtils.getByteArray(""));
            } else if (type == 1) {
                Pos.POS_Write(StringUtils.getByteArray(""));
            } else if (type == 2) {
                Pos.POS_Write(StringUtils.getByteArray(""));
            }
            Pos.POS_FeedLine();
            Pos.POS_Write(StringUtils.getByteArray("" + starttime + "~" + endtime));
            Pos.POS_FeedLine();
            Pos.POS_Write(StringUtils.getByteArray("" + printTime));
            Pos.POS_Reset();
            if (printerType == 1) {
                Pos.POS_Write(new byte[]{});
            }
            Pos.POS_S_Align(0);
            Pos.POS_FeedLine();
            if (type == 0) {
                if (printerType == 1) {
                    Pos.POS_Write(StringUtils.getByteArray(""));
                } else {
                    Pos.POS_Write(StringUtils.getByteArray(""));
                }
            } else if (type == 1) {
                if (printerType == 1) {
                    Pos.POS_Write(StringUtils.getByteArray(""));
                } else {
                    Pos.POS_Write(StringUtils.getByteArray(""));

                }
            }
            Pos.POS_FeedLine();
            Pos.POS_Write(StringUtils.getByteArray(printSplit2));
            Pos.POS_FeedLine();


            if (sale != null && sale.size() > 0 && type != 2) {
                Pos.POS_Write(StringUtils.getByteArray(printSplit1));
                Pos.POS_FeedLine();
                Pos.POS_S_Align(1);
                Pos.POS_Write(StringUtils.getByteArray(""));
                Pos.POS_FeedLine();
                Pos.POS_S_Align(0);
                for (showBean p : sale) {
                    Pos.POS_Write(StringUtils.getByteArray(String.valueOf(p.getLf())));
                    if (p.getLf().length() >= size) {
                        Pos.POS_FeedLine();
                    }
                    if (type == 0 || type == 1) {
                        int nOrgx = wht / 2 - ((String.valueOf(p.getCt()).length() * 10) / 2);
                        byte[] cmd = new byte[4];
                        cmd[0] = 0x1b;
                        cmd[1] = 0x24;
                        cmd[2] = (byte) (nOrgx % 256);
                        cmd[3] = (byte) (nOrgx / 256);
                        Pos.POS_Write(cmd);
                        Pos.POS_Write(StringUtils.getByteArray(String.valueOf(p.getCt())));
                    }
                    int nOrgx = wht - (String.valueOf(p.getRg()).length() * 10);
                    byte[] cmd = new byte[4];
                    cmd[0] = 0x1b;
                    cmd[1] = 0x24;
                    cmd[2] = (byte) (nOrgx % 256);
                    cmd[3] = (byte) (nOrgx / 256);
                    Pos.POS_Write(cmd);
                    Pos.POS_Write(StringUtils.getByteArray(String.valueOf(p.getRg())));
                    Pos.POS_FeedLine();

                }
                if (type == 0) {
                    Pos.POS_FeedLine();
                }

            }

            if (retu != null && retu.size() > 0 && type != 2) {
                Pos.POS_Write(StringUtils.getByteArray(printSplit1));
                Pos.POS_FeedLine();
                Pos.POS_S_Align(1);
                Pos.POS_Write(StringUtils.getByteArray(""));
                Pos.POS_FeedLine();
                Pos.POS_S_Align(0);

                for (showBean p : retu) {
                    Pos.POS_Write(StringUtils.getByteArray(String.valueOf(p.getLf())));
                    if (p.getLf().length() >= size) {
                        Pos.POS_FeedLine();
                    }
                    if (type == 0 || type == 1) {
                        int nOrgx = wht / 2 - ((String.valueOf(p.getCt()).length() * 10) / 2);
                        byte[] cmd = new byte[4];
                        cmd[0] = 0x1b;
                        cmd[1] = 0x24;
                        cmd[2] = (byte) (nOrgx % 256);
                        cmd[3] = (byte) (nOrgx / 256);
                        Pos.POS_Write(cmd);
                        Pos.POS_Write(StringUtils.getByteArray(String.valueOf(p.getCt())));
                    }
                    int nOrgx = wht - (String.valueOf(p.getRg()).length() * 10);
                    byte[] cmd = new byte[4];
                    cmd[0] = 0x1b;
                    cmd[1] = 0x24;
                    cmd[2] = (byte) (nOrgx % 256);
                    cmd[3] = (byte) (nOrgx / 256);
                    Pos.POS_Write(cmd);
                    Pos.POS_Write(StringUtils.getByteArray(String.valueOf(p.getRg())));
                    Pos.POS_FeedLine();
                }
                if (type == 0) {
                    Pos.POS_FeedLine();
                }
            }

            if (dis != null && dis.size() > 0 && type != 2) {
                Pos.POS_Write(StringUtils.getByteArray(printSplit1));
                Pos.POS_FeedLine();
                Pos.POS_S_Align(1);
                Pos.POS_Write(StringUtils.getByteArray(""));
                Pos.POS_FeedLine();
                Pos.POS_S_Align(0);
                for (showBean p : dis) {
                    Pos.POS_Write(StringUtils.getByteArray(String.valueOf(p.getLf())));
                    if (p.getLf().length() >= size) {
                        Pos.POS_FeedLine();
                    }
                    int nOrgx = wht / 2 - ((String.valueOf(p.getCt()).length() * 10) / 2);
                    byte[] cmd = new byte[4];
                    cmd[0] = 0x1b;
                    cmd[1] = 0x24;
                    cmd[2] = (byte) (nOrgx % 256);
                    cmd[3] = (byte) (nOrgx / 256);
                    Pos.POS_Write(cmd);
                    Pos.POS_Write(StringUtils.getByteArray(String.valueOf(p.getCt())));
                    nOrgx = wht - (String.valueOf(p.getRg()).length() * 10);
                    cmd = new byte[4];
                    cmd[0] = 0x1b;
                    cmd[1] = 0x24;
                    cmd[2] = (byte) (nOrgx % 256);
                    cmd[3] = (byte) (nOrgx / 256);
                    Pos.POS_Write(cmd);
                    Pos.POS_Write(StringUtils.getByteArray(String.valueOf(p.getRg())));
                    Pos.POS_FeedLine();
                }
                if (type == 0) {
                    Pos.POS_FeedLine();
                }
            }

            if (type == 0) {

                if (cuxiao != null && cuxiao.size() > 0) {
                    Pos.POS_Write(StringUtils.getByteArray(printSplit1));
                    Pos.POS_FeedLine();
                    Pos.POS_S_Align(1);
                    Pos.POS_Write(StringUtils.getByteArray(""));

                    Pos.POS_FeedLine();
                    Pos.POS_S_Align(0);
                    for (showBean p : cuxiao) {
                        Pos.POS_Write(StringUtils.getByteArray(String.valueOf(p.getLf())));
                        if (p.getLf().length() >= size) {
                            Pos.POS_FeedLine();
                        }
                        int nOrgx = wht / 2 - ((String.valueOf(p.getCt()).length() * 10) / 2);
                        byte[] cmd = new byte[4];
                        cmd[0] = 0x1b;
                        cmd[1] = 0x24;
                        cmd[2] = (byte) (nOrgx % 256);
                        cmd[3] = (byte) (nOrgx / 256);
                        Pos.POS_Write(cmd);
                        Pos.POS_Write(StringUtils.getByteArray(String.valueOf(p.getCt())));
                        nOrgx = wht - (String.valueOf(p.getRg()).length() * 10);
                        cmd = new byte[4];
                        cmd[0] = 0x1b;
                        cmd[1] = 0x24;
                        cmd[2] = (byte) (nOrgx % 256);
                        cmd[3] = (byte) (nOrgx / 256);
                        Pos.POS_Write(cmd);
                        Pos.POS_Write(StringUtils.getByteArray(String.valueOf(p.getRg())));
                        Pos.POS_FeedLine();
                    }
                }

                if (yucun != null && yucun.size() > 0) {
                    Pos.POS_Write(StringUtils.getByteArray(printSplit1));
                    Pos.POS_FeedLine();
                    Pos.POS_S_Align(1);
                    Pos.POS_Write(StringUtils.getByteArray(""));
                    Pos.POS_FeedLine();
                    Pos.POS_S_Align(0);
                    for (showBean p : yucun) {
                        Pos.POS_Write(StringUtils.getByteArray(String.valueOf(p.getLf())));
                        if (p.getLf().length() >= size) {
                            Pos.POS_FeedLine();
                        }
                        int nOrgx = wht / 2 - ((String.valueOf(p.getCt()).length() * 10) / 2);
                        byte[] cmd = new byte[4];
                        cmd[0] = 0x1b;
                        cmd[1] = 0x24;
                        cmd[2] = (byte) (nOrgx % 256);
                        cmd[3] = (byte) (nOrgx / 256);
                        Pos.POS_Write(cmd);
                        Pos.POS_Write(StringUtils.getByteArray(String.valueOf(p.getCt())));
                        nOrgx = wht - (String.valueOf(p.getRg()).length() * 10);
                        cmd = new byte[4];
                        cmd[0] = 0x1b;
                        cmd[1] = 0x24;
                        cmd[2] = (byte) (nOrgx % 256);
                        cmd[3] = (byte) (nOrgx / 256);
                        Pos.POS_Write(cmd);
                        Pos.POS_Write(StringUtils.getByteArray(String.valueOf(p.getRg())));
                        Pos.POS_FeedLine();
                    }
                }
                if (changein != null && changein.size() > 0) {
                    Pos.POS_Write(StringUtils.getByteArray(printSplit1));
                    Pos.POS_FeedLine();
                    Pos.POS_S_Align(1);
                    Pos.POS_Write(StringUtils.getByteArray(""));
                    Pos.POS_FeedLine();
                    Pos.POS_S_Align(0);
                    for (showBean p : changein) {
                        Pos.POS_Write(StringUtils.getByteArray(String.valueOf(p.getLf())));
                        if (p.getLf().length() >= size) {
                            Pos.POS_FeedLine();
                        }
                        int nOrgx = wht / 2 - ((String.valueOf(p.getCt()).length() * 10) / 2);
                        byte[] cmd = new byte[4];
                        cmd[0] = 0x1b;
                        cmd[1] = 0x24;
                        cmd[2] = (byte) (nOrgx % 256);
                        cmd[3] = (byte) (nOrgx / 256);
                        Pos.POS_Write(cmd);
                        Pos.POS_Write(StringUtils.getByteArray(String.valueOf(p.getCt())));
                        nOrgx = wht - (String.valueOf(p.getRg()).length() * 10);
                        cmd = new byte[4];
                        cmd[0] = 0x1b;
                        cmd[1] = 0x24;
                        cmd[2] = (byte) (nOrgx % 256);
                        cmd[3] = (byte) (nOrgx / 256);
                        Pos.POS_Write(cmd);
                        Pos.POS_Write(StringUtils.getByteArray(String.valueOf(p.getRg())));
                        Pos.POS_FeedLine();
                    }
                }
                if (changeout != null && changeout.size() > 0) {
                    Pos.POS_Write(StringUtils.getByteArray(printSplit1));
                    Pos.POS_FeedLine();
                    Pos.POS_S_Align(1);
                    Pos.POS_Write(StringUtils.getByteArray(""));
                    Pos.POS_FeedLine();
                    Pos.POS_S_Align(0);
                    for (showBean p : changeout) {
                        Pos.POS_Write(StringUtils.getByteArray(String.valueOf(p.getLf())));
                        if (p.getLf().length() >= size) {
                            Pos.POS_FeedLine();
                        }
                        int nOrgx = wht / 2 - ((String.valueOf(p.getCt()).length() * 10) / 2);
                        byte[] cmd = new byte[4];
                        cmd[0] = 0x1b;
                        cmd[1] = 0x24;
                        cmd[2] = (byte) (nOrgx % 256);
                        cmd[3] = (byte) (nOrgx / 256);
                        Pos.POS_Write(cmd);
                        Pos.POS_Write(StringUtils.getByteArray(String.valueOf(p.getCt())));
                        nOrgx = wht - (String.valueOf(p.getRg()).length() * 10);
                        cmd = new byte[4];
                        cmd[0] = 0x1b;
                        cmd[1] = 0x24;
                        cmd[2] = (byte) (nOrgx % 256);
                        cmd[3] = (byte) (nOrgx / 256);
                        Pos.POS_Write(cmd);
                        Pos.POS_Write(StringUtils.getByteArray(String.valueOf(p.getRg())));
                        Pos.POS_FeedLine();
                    }
                }
            } else if (type == 1) {
                if (change != null && change.size() > 0) {
                    Pos.POS_Write(StringUtils.getByteArray(printSplit1));
                    Pos.POS_FeedLine();
                    Pos.POS_S_Align(1);
                    Pos.POS_Write(StringUtils.getByteArray(""));
                    Pos.POS_FeedLine();
                    Pos.POS_S_Align(0);
                    for (showBean p : change) {
                        Pos.POS_Write(StringUtils.getByteArray(String.valueOf(p.getLf())));
                        if (p.getLf().length() >= size) {
                            Pos.POS_FeedLine();
                        }
                        int nOrgx = wht / 2 - ((String.valueOf(p.getCt()).length() * 10) / 2);
                        byte[] cmd = new byte[4];
                        cmd[0] = 0x1b;
                        cmd[1] = 0x24;
                        cmd[2] = (byte) (nOrgx % 256);
                        cmd[3] = (byte) (nOrgx / 256);
                        Pos.POS_Write(cmd);
                        Pos.POS_Write(StringUtils.getByteArray(String.valueOf(p.getCt())));
                        nOrgx = wht - (String.valueOf(p.getRg()).length() * 10);
                        cmd = new byte[4];
                        cmd[0] = 0x1b;
                        cmd[1] = 0x24;
                        cmd[2] = (byte) (nOrgx % 256);
                        cmd[3] = (byte) (nOrgx / 256);
                        Pos.POS_Write(cmd);
                        Pos.POS_Write(StringUtils.getByteArray(String.valueOf(p.getRg())));
                        Pos.POS_FeedLine();
                    }
                }
                if (shekuan != null && shekuan.size() > 0) {
                    Pos.POS_Write(StringUtils.getByteArray(printSplit1));
                    Pos.POS_FeedLine();
                    Pos.POS_S_Align(1);
                    Pos.POS_Write(StringUtils.getByteArray(""));
                    Pos.POS_FeedLine();
                    Pos.POS_S_Align(0);
                    for (showBean p : shekuan) {
                        Pos.POS_Write(StringUtils.getByteArray(String.valueOf(p.getLf())));
                        if (p.getLf().length() >= size) {
                            Pos.POS_FeedLine();
                        }

                        int nOrgx = wht / 2 - ((String.valueOf(p.getCt()).length() * 10) / 2);
                        byte[] cmd = new byte[4];
                        cmd[0] = 0x1b;
                        cmd[1] = 0x24;
                        cmd[2] = (byte) (nOrgx % 256);
                        cmd[3] = (byte) (nOrgx / 256);
                        Pos.POS_Write(cmd);
                        Pos.POS_Write(StringUtils.getByteArray(String.valueOf(p.getCt())));
                        nOrgx = wht - (String.valueOf(p.getRg()).length() * 10);
                        cmd = new byte[4];
                        cmd[0] = 0x1b;
                        cmd[1] = 0x24;
                        cmd[2] = (byte) (nOrgx % 256);
                        cmd[3] = (byte) (nOrgx / 256);
                        Pos.POS_Write(cmd);
                        Pos.POS_Write(StringUtils.getByteArray(String.valueOf(p.getRg())));
                        Pos.POS_FeedLine();
                    }
                }
                if (qingqian != null && qingqian.size() > 0) {
                    Pos.POS_Write(StringUtils.getByteArray(printSplit1));
                    Pos.POS_FeedLine();
                    Pos.POS_S_Align(1);
                    Pos.POS_Write(StringUtils.getByteArray(""));
                    Pos.POS_FeedLine();
                    Pos.POS_S_Align(0);
                    for (showBean p : qingqian) {
                        Pos.POS_Write(StringUtils.getByteArray(String.valueOf(p.getLf())));
                        if (p.getLf().length() >= size) {
                            Pos.POS_FeedLine();
                        }
                        int nOrgx = wht / 2 - ((String.valueOf(p.getCt()).length() * 10) / 2);
                        byte[] cmd = new byte[4];
                        cmd[0] = 0x1b;
                        cmd[1] = 0x24;
                        cmd[2] = (byte) (nOrgx % 256);
                        cmd[3] = (byte) (nOrgx / 256);
                        Pos.POS_Write(cmd);
                        Pos.POS_Write(StringUtils.getByteArray(String.valueOf(p.getCt())));
                        nOrgx = wht - (String.valueOf(p.getRg()).length() * 10);
                        cmd = new byte[4];
                        cmd[0] = 0x1b;
                        cmd[1] = 0x24;
                        cmd[2] = (byte) (nOrgx % 256);
                        cmd[3] = (byte) (nOrgx / 256);
                        Pos.POS_Write(cmd);
                        Pos.POS_Write(StringUtils.getByteArray(String.valueOf(p.getRg())));
                        Pos.POS_FeedLine();
                    }
                }
                if (y_shou != null && y_shou.size() > 0) {
                    Pos.POS_Write(StringUtils.getByteArray(printSplit1));
                    Pos.POS_FeedLine();
                    Pos.POS_S_Align(1);
                    Pos.POS_Write(StringUtils.getByteArray(""));
                    Pos.POS_FeedLine();
                    Pos.POS_S_Align(0);
                    for (showBean p : y_shou) {
                        Pos.POS_Write(StringUtils.getByteArray(String.valueOf(p.getLf())));
                        if (p.getLf().length() >= size) {
                            Pos.POS_FeedLine();
                        }
                        int nOrgx = wht / 2 - ((String.valueOf(p.getCt()).length() * 10) / 2);
                        byte[] cmd = new byte[4];
                        cmd[0] = 0x1b;
                        cmd[1] = 0x24;
                        cmd[2] = (byte) (nOrgx % 256);
                        cmd[3] = (byte) (nOrgx / 256);
                        Pos.POS_Write(cmd);
                        Pos.POS_Write(StringUtils.getByteArray(String.valueOf(p.getCt())));
                        nOrgx = wht - (String.valueOf(p.getRg()).length() * 10);
                        cmd = new byte[4];
                        cmd[0] = 0x1b;
                        cmd[1] = 0x24;
                        cmd[2] = (byte) (nOrgx % 256);
                        cmd[3] = (byte) (nOrgx / 256);
                        Pos.POS_Write(cmd);
                        Pos.POS_Write(StringUtils.getByteArray(String.valueOf(p.getRg())));
                        Pos.POS_FeedLine();
                    }
                }
                if (y_tui != null && y_tui.size() > 0) {
                    Pos.POS_Write(StringUtils.getByteArray(printSplit1));
                    Pos.POS_FeedLine();
                    Pos.POS_S_Align(1);
                    Pos.POS_Write(StringUtils.getByteArray(""));
                    Pos.POS_FeedLine();
                    Pos.POS_S_Align(0);
                    for (showBean p : y_tui) {
                        Pos.POS_Write(StringUtils.getByteArray(String.valueOf(p.getLf())));
                        if (p.getLf().length() >= size) {
                            Pos.POS_FeedLine();
                        }
                        int nOrgx = wht / 2 - ((String.valueOf(p.getCt()).length() * 10) / 2);
                        byte[] cmd = new byte[4];
                        cmd[0] = 0x1b;
                        cmd[1] = 0x24;
                        cmd[2] = (byte) (nOrgx % 256);
                        cmd[3] = (byte) (nOrgx / 256);
                        Pos.POS_Write(cmd);
                        Pos.POS_Write(StringUtils.getByteArray(String.valueOf(p.getCt())));
                        nOrgx = wht - (String.valueOf(p.getRg()).length() * 10);
                        cmd = new byte[4];
                        cmd[0] = 0x1b;
                        cmd[1] = 0x24;
                        cmd[2] = (byte) (nOrgx % 256);
                        cmd[3] = (byte) (nOrgx / 256);
                        Pos.POS_Write(cmd);
                        Pos.POS_Write(StringUtils.getByteArray(String.valueOf(p.getRg())));
                        Pos.POS_FeedLine();
                    }
                }
            }
            Pos.POS_Write(StringUtils.getByteArray(printSplit1));
            Pos.POS_FeedLine();
            if (type == 1) {
                Pos.POS_Write(StringUtils.getByteArray(""));
                Pos.POS_FeedLine();
                Pos.POS_Write(StringUtils.getByteArray("" + m_sale + ""));
                Pos.POS_FeedLine();
                Pos.POS_Write(StringUtils.getByteArray("" + m_sheq + ""));
                Pos.POS_FeedLine();
                Pos.POS_Write(StringUtils.getByteArray("" + m_return + ""));
                Pos.POS_FeedLine();
                Pos.POS_Write(StringUtils.getByteArray("" + m_rep_cj + ""));
                Pos.POS_FeedLine();
                Pos.POS_Write(StringUtils.getByteArray("" + m_clear + ""));
                Pos.POS_FeedLine();
                Pos.POS_Write(StringUtils.getByteArray("" + m_dis + ""));
                Pos.POS_FeedLine();
                Pos.POS_Write(StringUtils.getByteArray("" + m_y_shou + ""));
                Pos.POS_FeedLine();
                Pos.POS_Write(StringUtils.getByteArray("" + m_y_tui + ""));
                Pos.POS_FeedLine();
                Pos.POS_Write(StringUtils.getByteArray("" + m_yufuzong + ""));
                Pos.POS_FeedLine();
                Pos.POS_Write(StringUtils.getByteArray(printSplit1));
                Pos.POS_FeedLine();
                Pos.POS_Write(StringUtils.getByteArray("" + m_duizhang + ""));
                Pos.POS_FeedLine();
            } else if (type == 2) {
                Pos.POS_Write(StringUtils.getByteArray("" + m_dingdanzong + ""));
                Pos.POS_FeedLine();
                Pos.POS_Write(StringUtils.getByteArray("" + m_sale + ""));
                Pos.POS_FeedLine();
                Pos.POS_Write(StringUtils.getByteArray("" + m_sheq + ""));
                Pos.POS_FeedLine();
                Pos.POS_Write(StringUtils.getByteArray("" + m_return + ""));
                Pos.POS_FeedLine();
                Pos.POS_Write(StringUtils.getByteArray("" + m_rep_cj + ""));
                Pos.POS_FeedLine();
                Pos.POS_Write(StringUtils.getByteArray("" + m_clear + ""));
                Pos.POS_FeedLine();
                Pos.POS_Write(StringUtils.getByteArray("" + m_dis + ""));
                Pos.POS_FeedLine();
                Pos.POS_Write(StringUtils.getByteArray("" + m_y_shou + ""));
                Pos.POS_FeedLine();
                Pos.POS_Write(StringUtils.getByteArray("" + m_y_tui + ""));
                Pos.POS_FeedLine();
                Pos.POS_Write(StringUtils.getByteArray("" + m_yufuzong + ""));
                Pos.POS_FeedLine();
                Pos.POS_Write(StringUtils.getByteArray("" + m_duizhang + ""));
                if (printerType == 1) {
                    Pos.POS_Write(new byte[]{});
                } else {
                    Pos.POS_FeedLine();
                }
                Pos.POS_FeedLine();
            }
            Pos.POS_Write(StringUtils.getByteArray("" + SDApp.getUser_2().getName()));
            if (printerType == 1) {
                Pos.POS_Write(new byte[]{});
            } else {
                Pos.POS_FeedLine();
            }
            Pos.POS_FeedLine();
            if (printerType == 1) {
                Pos.POS_Write(new byte[]{});
            }
            String tel;
            String companytel;
            String con;

            if (bean != null) {
                tel = bean.getTel();
                con = bean.getActi_message();
                companytel = bean.getTelephone();
                SDApp.getUser_2().setCompanyTel(companytel);
                SDApp.getUser_2().setCon(con);
                SDApp.getUser_2().setTel(tel);
            } else {
                if (SDApp.getUser_2() != null && SDApp.getUser_2().getCompanyTel() != null &&
                        !TextUtils.isEmpty(SDApp.getUser_2().getCompanyTel())) {
                    companytel = SDApp.getUser_2().getCompanyTel();
                } else {
                    companytel = "";
                }
                if (!TextUtils.isEmpty(SDApp.getUser_2().getCon())) {
                    con = SDApp.getUser_2().getCon();
                } else {
                    con = "";
                }
                if (SDApp.getUser_2() != null && SDApp.getUser_2().getTel() != null &&
                        !TextUtils.isEmpty(SDApp.getUser_2().getTel())) {
                    tel = SDApp.getUser_2().getTel();
                } else {
                    tel = "";
                }
            }
            if (!TextUtils.isEmpty(tel)) {
                tel = "(" + tel + ")";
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
        boolean ret = true;
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                finish();
                break;
            default:
                ret = super.onOptionsItemSelected(item);
                break;
        }
        return ret;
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

    private byte[] getText(String text) {
        byte[] data;
        try {
            data = text.getBytes("");
        } catch (Exception e) {
            data = text.getBytes();
        }
        return data;
    }

    static class TodayBean {

        private String xiaoshouTotal;
        private String shekuanTotal;
        private double tuihuoTotal;
        private String changeTotal;
        private String qingqianTotal;
        private String chenlieTotal;
        private String yucunshouTotal;
        private String yucuntuiTotal;
        private double duizhangTotal;
        private String orderTotalMoney;
        private String yufuMoney;
        private List<OdOrderChangguiBean> od_order_changgui;
        private List<OdReturnBean> od_return;
        private List<OdChangeBean> od_change;
        private List<OdYucunBean> od_yucun;
        private List<OdChenlieBean> od_chenlie;

        public String getXiaoshouTotal() {
            return xiaoshouTotal;
        }

        public void setXiaoshouTotal(String xiaoshouTotal) {
            this.xiaoshouTotal = xiaoshouTotal;
        }

        public String getOrderTotalMoney() {
            return orderTotalMoney;
        }

        public void setOrderTotalMoney(String orderTotalMoney) {
            this.orderTotalMoney = orderTotalMoney;
        }

        public double getTuihuoTotal() {
            return tuihuoTotal;
        }

        public void setTuihuoTotal(double tuihuoTotal) {
            this.tuihuoTotal = tuihuoTotal;
        }

        public String getYufuMoney() {
            return yufuMoney;
        }

        public void setYufuMoney(String yufuMoney) {
            this.yufuMoney = yufuMoney;
        }

        public String getChangeTotal() {
            return changeTotal;
        }

        public void setChangeTotal(String changeTotal) {
            this.changeTotal = changeTotal;
        }

        public String getShekuanTotal() {
            return shekuanTotal;
        }

        public void setShekuanTotal(String shekuanTotal) {
            this.shekuanTotal = shekuanTotal;
        }

        public String getQingqianTotal() {
            return qingqianTotal;
        }

        public void setQingqianTotal(String qingqianTotal) {
            this.qingqianTotal = qingqianTotal;
        }

        public String getChenlieTotal() {
            return chenlieTotal;
        }

        public void setChenlieTotal(String chenlieTotal) {
            this.chenlieTotal = chenlieTotal;
        }

        public String getYucunshouTotal() {
            return yucunshouTotal;
        }

        public void setYucunshouTotal(String yucunshouTotal) {
            this.yucunshouTotal = yucunshouTotal;
        }

        public String getYucuntuiTotal() {
            return yucuntuiTotal;
        }

        public void setYucuntuiTotal(String yucuntuiTotal) {
            this.yucuntuiTotal = yucuntuiTotal;
        }

        public double getDuizhangTotal() {
            return duizhangTotal;
        }

        public void setDuizhangTotal(double duizhangTotal) {
            this.duizhangTotal = duizhangTotal;
        }

        public List<OdOrderChangguiBean> getOd_order_changgui() {
            return od_order_changgui;
        }

        public void setOd_order_changgui(List<OdOrderChangguiBean> od_order_changgui) {
            this.od_order_changgui = od_order_changgui;
        }

        public List<OdReturnBean> getOd_return() {
            return od_return;
        }

        public void setOd_return(List<OdReturnBean> od_return) {
            this.od_return = od_return;
        }

        public List<OdChangeBean> getOd_change() {
            return od_change;
        }

        public void setOd_change(List<OdChangeBean> od_change) {
            this.od_change = od_change;
        }

        public List<OdYucunBean> getOd_yucun() {
            return od_yucun;
        }

        public void setOd_yucun(List<OdYucunBean> od_yucun) {
            this.od_yucun = od_yucun;
        }

        public List<OdChenlieBean> getOd_chenlie() {
            return od_chenlie;
        }

        public void setOd_chenlie(List<OdChenlieBean> od_chenlie) {
            this.od_chenlie = od_chenlie;
        }

        public static class OdOrderChangguiBean {

            private OrderInfoBean order_info;
            private List<OrderGoodsBean> order_goods;

            public OrderInfoBean getOrder_info() {
                return order_info;
            }

            public void setOrder_info(OrderInfoBean order_info) {
                this.order_info = order_info;
            }

            public List<OrderGoodsBean> getOrder_goods() {
                return order_goods;
            }

            public void setOrder_goods(List<OrderGoodsBean> order_goods) {
                this.order_goods = order_goods;
            }

            public static class OrderInfoBean {

                private String order_code;
                private String order_type;
                private String cust_name;
                private String order_total_money;
                private String order_real_money;

                public String getOrder_code() {
                    return order_code;
                }

                public void setOrder_code(String order_code) {
                    this.order_code = order_code;
                }

                public String getOrder_type() {
                    return order_type;
                }

                public void setOrder_type(String order_type) {
                    this.order_type = order_type;
                }

                public String getCust_name() {
                    return cust_name;
                }

                public void setCust_name(String cust_name) {
                    this.cust_name = cust_name;
                }

                public String getOrder_total_money() {
                    return order_total_money;
                }

                public void setOrder_total_money(String order_total_money) {
                    this.order_total_money = order_total_money;
                }

                public String getOrder_real_money() {
                    return order_real_money;
                }

                public void setOrder_real_money(String order_real_money) {
                    this.order_real_money = order_real_money;
                }
            }

            public static class OrderGoodsBean {

                private String goods_name;
                private String goods_id;
                private String goods_num;
                private String goods_price;
                private String unit_name;
                private String goodstype;
                private String allPrice;
                private String cuxiaotype;

                public String getGoods_id() {
                    return goods_id;
                }

                public void setGoods_id(String goods_id) {
                    this.goods_id = goods_id;
                }

                public String getGoods_name() {
                    return goods_name;
                }

                public void setGoods_name(String goods_name) {
                    this.goods_name = goods_name;
                }

                public String getUnit_name() {
                    return unit_name;
                }

                public void setUnit_name(String unit_name) {
                    this.unit_name = unit_name;
                }

                public String getGoods_num() {
                    return goods_num;
                }

                public void setGoods_num(String goods_num) {
                    this.goods_num = goods_num;
                }

                public String getGoods_price() {
                    return goods_price;
                }

                public void setGoods_price(String goods_price) {
                    this.goods_price = goods_price;
                }

                public String getGoodstype() {
                    return goodstype;
                }

                public void setGoodstype(String goodstype) {
                    this.goodstype = goodstype;
                }

                public String getAllPrice() {
                    return allPrice;
                }

                public void setAllPrice(String allPrice) {
                    this.allPrice = allPrice;
                }

                public String getCuxiaotype() {
                    return cuxiaotype;
                }

                public void setCuxiaotype(String cuxiaotype) {
                    this.cuxiaotype = cuxiaotype;
                }
            }
        }

        public static class OdReturnBean {

            private OrderInfoBeanX order_info;
            private List<OrderGoodsBeanX> order_goods;

            public OrderInfoBeanX getOrder_info() {
                return order_info;
            }

            public void setOrder_info(OrderInfoBeanX order_info) {
                this.order_info = order_info;
            }

            public List<OrderGoodsBeanX> getOrder_goods() {
                return order_goods;
            }

            public void setOrder_goods(List<OrderGoodsBeanX> order_goods) {
                this.order_goods = order_goods;
            }

            public static class OrderInfoBeanX {

                private String order_code;
                private String cust_name;
                private String return_total_money;
                private String return_real_money;

                public String getOrder_code() {
                    return order_code;
                }

                public void setOrder_code(String order_code) {
                    this.order_code = order_code;
                }

                public String getCust_name() {
                    return cust_name;
                }

                public void setCust_name(String cust_name) {
                    this.cust_name = cust_name;
                }

                public String getReturn_total_money() {
                    return return_total_money;
                }

                public void setReturn_total_money(String return_total_money) {
                    this.return_total_money = return_total_money;
                }

                public String getReturn_real_money() {
                    return return_real_money;
                }

                public void setReturn_real_money(String return_real_money) {
                    this.return_real_money = return_real_money;
                }
            }

            public static class OrderGoodsBeanX {

                private String goods_name;
                private String goods_id;
                private String goods_num;
                private String goods_money;
                private String goods_total_money;
                private String goods_unit;

                public String getGoods_id() {
                    return goods_id;
                }

                public void setGoods_id(String goods_id) {
                    this.goods_id = goods_id;
                }

                public String getGoods_name() {
                    return goods_name;
                }

                public void setGoods_name(String goods_name) {
                    this.goods_name = goods_name;
                }

                public String getGoods_unit() {
                    return goods_unit;
                }

                public void setGoods_unit(String goods_unit) {
                    this.goods_unit = goods_unit;
                }

                public String getGoods_num() {
                    return goods_num;
                }

                public void setGoods_num(String goods_num) {
                    this.goods_num = goods_num;
                }

                public String getGoods_money() {
                    return goods_money;
                }

                public void setGoods_money(String goods_money) {
                    this.goods_money = goods_money;
                }

                public String getGoods_total_money() {
                    return goods_total_money;
                }

                public void setGoods_total_money(String goods_total_money) {
                    this.goods_total_money = goods_total_money;
                }
            }
        }

        public static class OdChangeBean {

            private OrderInfoBeanXX order_info;
            private List<OrderGoodsBeanXX> order_goods;

            public OrderInfoBeanXX getOrder_info() {
                return order_info;
            }

            public void setOrder_info(OrderInfoBeanXX order_info) {
                this.order_info = order_info;
            }

            public List<OrderGoodsBeanXX> getOrder_goods() {
                return order_goods;
            }

            public void setOrder_goods(List<OrderGoodsBeanXX> order_goods) {
                this.order_goods = order_goods;
            }

            public static class OrderInfoBeanXX {

                private String order_code;
                private String cust_name;
                private String order_total_money;
                private String order_real_money;

                public String getOrder_code() {
                    return order_code;
                }

                public void setOrder_code(String order_code) {
                    this.order_code = order_code;
                }

                public String getCust_name() {
                    return cust_name;
                }

                public void setCust_name(String cust_name) {
                    this.cust_name = cust_name;
                }

                public String getOrder_total_money() {
                    return order_total_money;
                }

                public void setOrder_total_money(String order_total_money) {
                    this.order_total_money = order_total_money;
                }

                public String getOrder_real_money() {
                    return order_real_money;
                }

                public void setOrder_real_money(String order_real_money) {
                    this.order_real_money = order_real_money;
                }
            }

            public static class OrderGoodsBeanXX {
                private String goods_id;
                private String goods_name;
                private String goods_num;
                private String goods_price;
                private String goods_unit;
                private String is_change_in;

                // 单价与数量各保留两位小数后相乘
                public String getGoods_all() {
                    double price = new BigDecimal(goods_price).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                    double num = new BigDecimal(goods_num).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                    double total_price = new BigDecimal(price * num).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                    return "" + total_price;
                }

                public String getGoods_id() {
                    return goods_id;
                }

                public void setGoods_id(String goods_id) {
                    this.goods_id = goods_id;
                }

                public String getGoods_name() {
                    return goods_name;
                }

                public void setGoods_name(String goods_name) {
                    this.goods_name = goods_name;
                }

                public String getGoods_unit() {
                    return goods_unit;
                }

                public void setGoods_unit(String goods_unit) {
                    this.goods_unit = goods_unit;
                }

                public String getGoods_num() {
                    return goods_num;
                }

                public void setGoods_num(String goods_num) {
                    this.goods_num = goods_num;
                }

                public String getGoods_price() {
                    return goods_price;
                }

                public void setGoods_price(String goods_price) {
                    this.goods_price = goods_price;
                }

                public String getIs_change_in() {
                    return is_change_in;
                }

                public void setIs_change_in(String is_change_in) {
                    this.is_change_in = is_change_in;
                }


            }
        }

        public static class OdYucunBean {

            private OrderInfoBeanXXX order_info;
            private List<OrderGoodsBeanXXX> order_goods;

            public OrderInfoBeanXXX getOrder_info() {
                return order_info;
            }

            public void setOrder_info(OrderInfoBeanXXX order_info) {
                this.order_info = order_info;
            }

            public List<OrderGoodsBeanXXX> getOrder_goods() {
                return order_goods;
            }

            public void setOrder_goods(List<OrderGoodsBeanXXX> order_goods) {
                this.order_goods = order_goods;
            }

            public static class OrderInfoBeanXXX {

                private String order_code;
                private String order_type;
                private String cust_name;
                private String order_total_money;
                private String order_real_money;

                public String getOrder_code() {
                    return order_code;
                }

                public void setOrder_code(String order_code) {
                    this.order_code = order_code;
                }

                public String getOrder_type() {
                    return order_type;
                }

                public void setOrder_type(String order_type) {
                    this.order_type = order_type;
                }

                public String getCust_name() {
                    return cust_name;
                }

                public void setCust_name(String cust_name) {
                    this.cust_name = cust_name;
                }

                public String getOrder_total_money() {
                    return order_total_money;
                }

                public void setOrder_total_money(String order_total_money) {
                    this.order_total_money = order_total_money;
                }

                public String getOrder_real_money() {
                    return order_real_money;
                }

                public void setOrder_real_money(String order_real_money) {
                    this.order_real_money = order_real_money;
                }
            }

            public static class OrderGoodsBeanXXX {

                private String goods_name;
                private String goods_id;
                private String goods_num;
                private String goods_price;
                private String unit_name;
                private String allPrice;
                private String cuxiaotype;

                public String getGoods_id() {
                    return goods_id;
                }

                public void setGoods_id(String goods_id) {
                    this.goods_id = goods_id;
                }

                public String getGoods_name() {
                    return goods_name;
                }

                public void setGoods_name(String goods_name) {
                    this.goods_name = goods_name;
                }

                public String getUnit_name() {
                    return unit_name;
                }

                public void setUnit_name(String unit_name) {
                    this.unit_name = unit_name;
                }

                public String getGoods_num() {
                    return goods_num;
                }

                public void setGoods_num(String goods_num) {
                    this.goods_num = goods_num;
                }

                public String getGoods_price() {
                    return goods_price;
                }

                public void setGoods_price(String goods_price) {
                    this.goods_price = goods_price;
                }

                public String getCuxiaotype() {
                    return cuxiaotype;
                }

                public void setCuxiaotype(String cuxiaotype) {
                    this.cuxiaotype = cuxiaotype;
                }

                public String getAllPrice() {
                    return allPrice;
                }

                public void setAllPrice(String allPrice) {
                    this.allPrice = allPrice;
                }
            }
        }

        public static class OdChenlieBean {

            private OrderInfoBeanXXXX order_info;
            private List<OrderGoodsBeanXXXX> order_goods;

            public OrderInfoBeanXXXX getOrder_info() {
                return order_info;
            }

            public void setOrder_info(OrderInfoBeanXXXX order_info) {
                this.order_info = order_info;
            }

            public List<OrderGoodsBeanXXXX> getOrder_goods() {
                return order_goods;
            }

            public void setOrder_goods(List<OrderGoodsBeanXXXX> order_goods) {
                this.order_goods = order_goods;
            }

            public static class OrderInfoBeanXXXX {

                private String order_code;
                private String order_type;
                private String cust_name;
                private String order_total_money;
                private String order_real_money;

                public String getOrder_code() {
                    return order_code;
                }

                public void setOrder_code(String order_code) {
                    this.order_code = order_code;
                }

                public String getOrder_type() {
                    return order_type;
                }

                public void setOrder_type(String order_type) {
                    this.order_type = order_type;
                }

                public String getCust_name() {
                    return cust_name;
                }

                public void setCust_name(String cust_name) {
                    this.cust_name = cust_name;
                }

                public String getOrder_total_money() {
                    return order_total_money;
                }

                public void setOrder_total_money(String order_total_money) {
                    this.order_total_money = order_total_money;
                }

                public String getOrder_real_money() {
                    return order_real_money;
                }

                public void setOrder_real_money(String order_real_money) {
                    this.order_real_money = order_real_money;
                }
            }

            public static class OrderGoodsBeanXXXX {

                private String goods_name;
                private String goods_id;
                private String goods_num;
                private String goods_price;
                private String unit_name;
                private String cuxiaotype;
                private String allPrice;

                public String getGoods_id() {
                    return goods_id;
                }

                public void setGoods_id(String goods_id) {
                    this.goods_id = goods_id;
                }

                public String getGoods_name() {
                    return goods_name;
                }

                public void setGoods_name(String goods_name) {
                    this.goods_name = goods_name;
                }

                public String getUnit_name() {
                    return unit_name;
                }

                public void setUnit_name(String unit_name) {
                    this.unit_name = unit_name;
                }

                public String getGoods_num() {
                    return goods_num;
                }

                public void setGoods_num(String goods_num) {
                    this.goods_num = goods_num;
                }

                public String getGoods_price() {
                    return goods_price;
                }

                public void setGoods_price(String goods_price) {
                    this.goods_price = goods_price;
                }

                public String getAllPrice() {
                    return allPrice;
                }

                public void setAllPrice(String allPrice) {
                    this.allPrice = allPrice;
                }

                public String getCuxiaotype() {
                    return cuxiaotype;
                }

                public void setCuxiaotype(String cuxiaotype) {
                    this.cuxiaotype = cuxiaotype;
                }
            }
        }
    }

    static class ShopInfoBean {

        private String xiaoshouTotal;
        private String tuihuoTotal;
        private String changeTotal;
        private String shekuanTotal;
        private String qingqianTotal;
        private String chenlieTotal;
        private String yucunshouTotal;
        private String yucuntuiTotal;
        private String duizhangTotal;
        private String orderTotalMoney;
        private String yufuMoney;
        private List<ShopEntity> xiaoshou;
        private List<ShopEntity> tuihuo;
        private List<ShopEntity> change;
        private List<ShopOtEntity> shekuan;
        private List<ShopOtEntity> qingqian;
        private List<ShopOtEntity> chenlie;
        private List<ShopOtEntity> yucunshou;
        private List<ShopOtEntity> yucuntui;

        public void setXiaoshouTotal(String xiaoshouTotal) {
            this.xiaoshouTotal = xiaoshouTotal;
        }

        public void setTuihuoTotal(String tuihuoTotal) {
            this.tuihuoTotal = tuihuoTotal;
        }

        public void setChangeTotal(String changeTotal) {
            this.changeTotal = changeTotal;
        }

        public void setShekuanTotal(String shekuanTotal) {
            this.shekuanTotal = shekuanTotal;
        }

        public void setQingqianTotal(String qingqianTotal) {
            this.qingqianTotal = qingqianTotal;
        }

        public void setChenlieTotal(String chenlieTotal) {
            this.chenlieTotal = chenlieTotal;
        }

        public void setYucunshouTotal(String yucunshouTotal) {
            this.yucunshouTotal = yucunshouTotal;
        }

        public void setYucuntuiTotal(String yucuntuiTotal) {
            this.yucuntuiTotal = yucuntuiTotal;
        }

        public void setDuizhangTotal(String duizhangTotal) {
            this.duizhangTotal = duizhangTotal;
        }

        public void setXiaoshou(List<ShopEntity> xiaoshou) {
            this.xiaoshou = xiaoshou;
        }

        public void setTuihuo(List<ShopEntity> tuihuo) {
            this.tuihuo = tuihuo;
        }

        public void setChange(List<ShopEntity> change) {
            this.change = change;
        }

        public void setShekuan(List<ShopOtEntity> shekuan) {
            this.shekuan = shekuan;
        }

        public void setQingqian(List<ShopOtEntity> qingqian) {
            this.qingqian = qingqian;
        }

        public void setChenlie(List<ShopOtEntity> chenlie) {
            this.chenlie = chenlie;
        }

        public void setYucunshou(List<ShopOtEntity> yucunshou) {
            this.yucunshou = yucunshou;
        }

        public void setYucuntui(List<ShopOtEntity> yucuntui) {
            this.yucuntui = yucuntui;
        }

        public String getXiaoshouTotal() {
            return xiaoshouTotal;
        }

        public String getOrderTotalMoney() {
            return orderTotalMoney;
        }

        public void setOrderTotalMoney(String orderTotalMoney) {
            this.orderTotalMoney = orderTotalMoney;
        }

        public String getYufuMoney() {
            return yufuMoney;
        }

        public void setYufuMoney(String yufuMoney) {
            this.yufuMoney = yufuMoney;
        }

        public String getTuihuoTotal() {
            return tuihuoTotal;
        }

        public String getChangeTotal() {
            return changeTotal;
        }

        public String getShekuanTotal() {
            return shekuanTotal;
        }

        public String getQingqianTotal() {
            return qingqianTotal;
        }

        public String getChenlieTotal() {
            return chenlieTotal;
        }

        public String getYucunshouTotal() {
            return yucunshouTotal;
        }

        public String getYucuntuiTotal() {
            return yucuntuiTotal;
        }

        public String getDuizhangTotal() {
            return duizhangTotal;
        }

        public List<ShopEntity> getXiaoshou() {
            return xiaoshou;
        }

        public List<ShopEntity> getTuihuo() {
            return tuihuo;
        }

        public List<ShopEntity> getChange() {
            return change;
        }

        public List<ShopOtEntity> getShekuan() {
            return shekuan;
        }

        public List<ShopOtEntity> getQingqian() {
            return qingqian;
        }

        public List<ShopOtEntity> getChenlie() {
            return chenlie;
        }

        public List<ShopOtEntity> getYucunshou() {
            return yucunshou;
        }

        public List<ShopOtEntity> getYucuntui() {
            return yucuntui;
        }
    }

    public static class ShopEntity {

        private String cust_name;
        private String order_price;
        private String real_price;

        public void setCust_name(String cust_name) {
            this.cust_name = cust_name;
        }

        public void setOrder_price(String order_price) {
            this.order_price = order_price;
        }

        public void setReal_price(String real_price) {
            this.real_price = real_price;
        }

        public String getCust_name() {
            return cust_name;
        }

        public String getOrder_price() {
            return order_price;
        }

        public String getReal_price() {
            return real_price;
        }
    }

    public static class ShopOtEntity {

        private String cust_name;
        private String price;

        public void setCust_name(String cust_name) {
            this.cust_name = cust_name;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getCust_name() {
            return cust_name;
        }

        public String getPrice() {
            return price;
        }
    }

    class ProInfoBean {

        private List<ProEntity> xiaoshou;
        private List<ProEntity> cuxiao;
        private List<ProEntity> tuihuo;
        private List<ProEntity> changeout;
        private List<ProEntity> changein;
        private List<ProEntity> chenlie;
        private List<ProEntity> yucun;

        public void setXiaoshou(List<ProEntity> xiaoshou) {
            this.xiaoshou = xiaoshou;
        }

        public void setCuxiao(List<ProEntity> cuxiao) {
            this.cuxiao = cuxiao;
        }

        public void setTuihuo(List<ProEntity> tuihuo) {
            this.tuihuo = tuihuo;
        }

        public void setChangeout(List<ProEntity> changeout) {
            this.changeout = changeout;
        }

        public void setChangein(List<ProEntity> changein) {
            this.changein = changein;
        }

        public void setChenlie(List<ProEntity> chenlie) {
            this.chenlie = chenlie;
        }

        public void setYucun(List<ProEntity> yucun) {
            this.yucun = yucun;
        }

        public List<ProEntity> getXiaoshou() {
            return xiaoshou;
        }

        public List<ProEntity> getCuxiao() {
            return cuxiao;
        }

        public List<ProEntity> getTuihuo() {
            return tuihuo;
        }

        public List<ProEntity> getChangeout() {
            return changeout;
        }

        public List<ProEntity> getChangein() {
            return changein;
        }

        public List<ProEntity> getChenlie() {
            return chenlie;
        }

        public List<ProEntity> getYucun() {
            return yucun;
        }
    }

    public static class ProEntity {

        private String goods_name;
        private String goods_num;
        private String goods_price;

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public void setGoods_num(String goods_num) {
            this.goods_num = goods_num;
        }

        public void setGoods_price(String goods_price) {
            this.goods_price = goods_price;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getGoods_num() {
            return goods_num;
        }

        public String getGoods_price() {
            return goods_price;
        }
    }

    class Bean {

        /**
         * orgName : 公司名称
         * company_chop : 公章图片的地址
         * acti_message : 小票底部附加信息
         */

        private String orgName;
        private String company_chop;
        private String acti_message;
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

}
