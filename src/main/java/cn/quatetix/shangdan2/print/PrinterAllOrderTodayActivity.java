/*
 * Prints a sales summary receipt on a Bluetooth printer through the static Pos API. On start the
 * screen fires two asynchronous requests: one for company info (name, phone lines, stamp image)
 * and one for the order summary between the starttime and endtime intent extras. A broadcast
 * receiver and the connect, disconnect and print buttons track the printer link. printOrderAll
 * reads the parsed InfoBean, the company Bean and the stamp bitmap, then sends text lines, feeds
 * and the optional image to the printer in a fixed order. The volatile flags, islodiong and the
 * user cached on SDApp decide whether printing proceeds, waits or falls back.
 */
package cn.quatetix.shangdan2.print;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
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
import cn.quatetix.shangdan2.view.sale.activity.YCKAcitivity;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * initView registers the receiver and starts both requests, onDestroy unregisters the receiver,
 * and finish recycles the stamp bitmap.
 */
public class PrinterAllOrderTodayActivity extends BaseActivity {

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

    /**
     * Request code passed to startActivityForResult in clickConnect and checked in
     * onActivityResult; any other code is ignored there.
     */
    public final static int REQUEST_CODE_CONNECT = 0x01;
    /**
     * Stays null until the order request succeeds; clickPrint refuses to print while it is null.
     */
    private InfoBean allOrderInfoBean;
    /**
     * Always gives two decimals and no grouping separators, so 1234.5 formats as 1234.50 and 0 as
     * 0.00.
     */
    DecimalFormat df = new DecimalFormat("###0.00");
    /**
     * isCompanyImg means a stamp is expected on the receipt, and isCompanyDown means its bitmap is
     * ready. Both are volatile because the download thread in getCompanyInfo writes them and the
     * UI thread reads them in printOrderAll.
     */
    volatile Boolean isCompanyImg = false;
    volatile Boolean isCompanyDown = false;
    String orderId;
    String orderTime;
    String money;
    String shopid;
    String shopname;
    String printerName;
    String printerMac;
    /**
     * Summary amounts start as "0.00" so that the settlement sum in printOrderAll has parseable
     * text before any summary has been copied in.
     */
    String m_sale = "0.00";
    String m_order_real = "0.00";
    ArrayList<Product> list_xs;
    ArrayList<Product> list_cxps;
    String m_sheq = "0.00";
    String m_return = "0.00";
    String m_clear = "0.00";
    String m_rep_cj = "0.00";
    String m_sheq_his = "0.00";
    ArrayList<SaleMode> saleModes;
    String m_dui = "0.00";

    //单据开始时间
    String starttime = "";
    //单据结束时间
    String endtime = "";
    /**
     * True from initView until the order request's onFinish runs; while it is set, clickPrint only
     * shows a wait message.
     */
    boolean islodiong;
    List<YCKAcitivity.YCKItem> jinxingzhong;
    int addtype;
    /**
     * Stamp image, loaded from the cache file or downloaded; printed at the end of the receipt and
     * recycled in finish.
     */
    Bitmap bitmap;
    Bean bean;
    final int nWidthTimes = 0;
    final int nHeightTimes = 0;
    /**
     * Horizontal offsets for the quantity and price columns on the default printer type; initView
     * swaps in 222, 50 and 140 when printerType is 1. A price is right-aligned at wht minus ten
     * per character, so "35.50" starts at 372 - 50 = 322.
     */
    int wht = 372;
    int wht_unit = 100;
    int wht_price = 220;
    /**
     * Read from preferences in initView; it selects the column offsets and split lines and is
     * passed along to the text calls.
     */
    int printerType = 0;
    /**
     * Section separator and outer border; initView lengthens both for printerType 1.
     */
    String printSplit1 = "————————————————";
    String printSplit2 = "================================";

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_printer;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initActionBar("打印选项");
        getCompanyInfo();
        // Both bounds must be read before getAllOrderInfo below, which sends them; an absent extra
        // leaves the field null.
        starttime = getIntent().getStringExtra("starttime");
        endtime = getIntent().getStringExtra("endtime");
        islodiong = true;
        getAllOrderInfo();


        // Print and disconnect start disabled and are enabled only once a connection is seen,
        // either here or in the receiver.
        stateView.setText("没有连接设备");
        mPrintBtn.setEnabled(false);
        mDisconnectBtn.setEnabled(false);

        // The receiver below handles exactly these three actions. It is registered here and
        // unregistered in onDestroy, so each initView needs a matching onDestroy.
        intentFilter = new IntentFilter();
        intentFilter.addAction("ACTION_DISCONNECTED");
        intentFilter.addAction("ACTION_CONNECTED");
        intentFilter.addAction("ACTION_STARTCONNECTING");
        registerReceiver(receiver, intentFilter);

        // The Pos library is initialised here, before POS_isConnected and the other Pos calls on
        // this screen.
        Pos.APP_Init(PrinterAllOrderTodayActivity.this);
        Pos.POS_isDebug(true);

        // Name and address of the last printer that reported a connection, as saved by the
        // receiver. clickPrint reopens this address when the printer is not connected.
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

        // An already open Pos connection enables the buttons at once, without waiting for an
        // ACTION_CONNECTED broadcast.
        if (Pos.POS_isConnected()) {
            stateView.setText("已连接设备 " + printerName);
            mPrintBtn.setEnabled(true);
            mDisconnectBtn.setEnabled(true);
        } else {
            if (!TextUtils.isEmpty(printerName) && !TextUtils.isEmpty(printerMac)) {
            }
        }
    }

    /**
     * The stamp bitmap is recycled when the screen closes, so it must not be printed after finish.
     */
    @Override
    public void finish() {
        super.finish();
        if (bitmap != null){
            bitmap.recycle();
        }
    }

    /**
     * Fetches the order summary for the starttime to endtime range. onSuccess parses the result
     * into allOrderInfoBean, a failure shows the error text, and onFinish clears islodiong. If
     * nothing was parsed by then, a print tap reports the load failure instead of waiting.
     */
    private void getAllOrderInfo() {
        NetApi.getPrientAllOrderInfoForday(context, starttime, endtime, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                allOrderInfoBean = JsonUtil.fromJson(responseInfo.result, InfoBean.class);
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

    /**
     * Fetches company info into bean and prepares the stamp. With no stamp path, isCompanyImg is
     * cleared. With a cached file, the bitmap is decoded at once and both flags are set. Otherwise
     * a thread downloads it while isCompanyImg is true and isCompanyDown false, which makes
     * printOrderAll ask the user to wait.
     */
    private void getCompanyInfo() {
        NetApi.getCompanyInfo(context, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                bean = JsonUtil.fromJson(responseInfo.result, Bean.class);
                if (!StringUtils.isEmpty(bean.getCompany_chop())) {
                    // The last two segments of the stamp path are joined with a dash, so
                    // "x/chop/a.png" gives "chop-a.png"; the value must contain at least one
                    // separator.
                    String[] imgnames = bean.getCompany_chop().split(File.separator);
                    final String imgname = imgnames[imgnames.length - 2] + "-" + imgnames[imgnames.length - 1];
                    // The cache file is the files dir plus ingot/image, followed directly by the
                    // joined name.
                    if (FileUtils.isFileExists(getFilesDir() + File.separator + "ingot" +
                            File.separator + "image" + imgname)) {
                        bitmap = CaheUtil.getbitmapforcahe(getFilesDir() + File.separator + "ingot" +
                                File.separator + "image" + imgname);
                        isCompanyImg = true;
                        isCompanyDown = true;
                    } else {
                        // Preferences keep the path of the stamp cached for this company id; an
                        // older file at a different path is deleted before the new one is fetched.
                        String computerImgUrl = PreferenceHelper.getString(context, "computerImgUrl", SDApp.getCompanyId());
                        if (computerImgUrl != null && !computerImgUrl.equals(getFilesDir() + File.separator + "ingot" +
                                File.separator + "image" + imgname)) {
                            FileUtils.delFolder(computerImgUrl);
                        }
                        // Network fetch off the main thread. The bitmap is written from this
                        // thread without synchronisation.
                        isCompanyImg = true;
                        isCompanyDown = false;
                        // The worker thread writes bitmap and both flags. On success it saves the
                        // image to the cache directory and records its path under the company id
                        // for the next run.
                        new Thread() {
                            @Override
                            public void run() {
                                try {
                                    bitmap = CaheUtil.getBitmapForNet(bean.getCompany_chop());
                                    if (bitmap != null) {
                                        CaheUtil.saveComputerBitmap(getFilesDir() + File.separator + "ingot" +
                                                File.separator + "image", imgname, bitmap);
                                        PreferenceHelper.put(context, "computerImgUrl", SDApp.getCompanyId(), getFilesDir() + File.separator + "ingot" +
                                                File.separator + "image" + imgname);
                                        isCompanyImg = true;
                                        isCompanyDown = true;
                                    } else {
                                        // isCompanyImg is cleared here, so the receipt prints
                                        // without the stamp.
                                        isCompanyImg = false;
                                        isCompanyDown = false;
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    // isCompanyDown keeps the false set before the thread started,
                                    // and with isCompanyImg cleared, printing proceeds without the
                                    // stamp.
                                    isCompanyImg = false;
                                }
                            }
                        }.start();
                    }
                } else {
                    // isCompanyDown stays false, but printOrderAll only waits when isCompanyImg is
                    // also true, so the receipt prints without a stamp.
                    isCompanyImg = false;
                }
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onFailure(HttpException error) {
                // On failure bean stays null, and printOrderAll falls back to the company details
                // cached on SDApp's user by an earlier print.
                showToast(error.errorMsg);
            }
        });
    }

    /**
     * Prints only when the printer is connected, loading has ended and the summary was parsed.
     * While loading, or after a failed load, a toast explains why nothing printed.
     */
    @OnClick(R.id.printBtn)
    public void clickPrint() {
        if (Pos.POS_isConnected()) {
            if (islodiong) {
                showToast("加载订单数据中请稍后..." );
            } else {
                if (allOrderInfoBean != null) {
                    printOrderAll();
                } else {
                    showToast("加载订单数据失败，请稍后重试");
                }
            }
        } else {
            // When not connected, a tap only starts reopening the saved printer; the receipt needs
            // another tap after ACTION_CONNECTED arrives.
            if (!TextUtils.isEmpty(printerName) && !TextUtils.isEmpty(printerMac)) {
                Pos.POS_Open(printerMac);
            }
        }

    }

    /**
     * Opens the device picker; its result, a name and a mac extra, is handled in onActivityResult.
     */
    @OnClick(R.id.connectBtn)
    public void clickConnect() {
        Intent intent = new Intent(context, PrinterDeviceActivity.class);
        startActivityForResult(intent, REQUEST_CODE_CONNECT);
    }

    /**
     * Does nothing unless connected; after closing, the controls are reset here to the
     * not-connected state.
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

    @OnClick(R.id.previewBtn)
    public void mPreviewBtn() {
    }

    /**
     * Tracks the printer link, ignoring any action whose broadcast carries no BluetoothDevice
     * extra. A connect enables both buttons and saves printerName and printerMac, which hold the
     * values chosen in onActivityResult or read from preferences.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            if (action.equals("ACTION_CONNECTED")) {
                if (device != null) {
                    stateView.setText("已连接设备 " + printerName);
                    mPrintBtn.setEnabled(true);
                    mDisconnectBtn.setEnabled(true);

                    // Saved under the same keys initView reads, so the next visit can reopen this
                    // printer from clickPrint.
                    PreferenceHelper.put(context, "shangdan.pre", "printer_name", printerName);
                    PreferenceHelper.put(context, "shangdan.pre", "printer_mac", printerMac);
                }
            } else if (action.equals("ACTION_DISCONNECTED")) {
                if (device != null) {
                    // A disconnect only changes the text; the print and disconnect buttons keep
                    // their state.
                    stateView.setText("没有连接设备");
                }
            } else if (action.equals("ACTION_STARTCONNECTING")) {
                if (device != null) {
                    stateView.setText("正在连接设备 " + device.getName());
                }
            }
        }
    };
    IntentFilter intentFilter;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The receiver must be unregistered once for each registration in initView; the Pos
        // connection is not closed here.
        unregisterReceiver(receiver);
    }

    // 打印订单
    private void printOrderAll() {
        // Refuses to print while the stamp download is still running, that is, while isCompanyImg
        // is set and isCompanyDown is not. Otherwise it writes the whole receipt: company name,
        // column header, one block per non-empty goods list, summary totals and settlement,
        // salesman and signature lines, footer texts and the stamp.
        if (isCompanyImg && !isCompanyDown) {
            showToast("公司公章正在下载中，请稍后!!!!");
        } else {

            // The company name is printed with alignment 1 and a last argument of 8; POS_Reset and
            // alignment 0 then set up the body lines.
            Pos.POS_S_Align(1);

            String orgname;
            // A fresh company name is also stored on SDApp's user, so a later print without
            // company info can still use it.
            if (bean != null) {
                orgname = bean.getOrgName();
                SDApp.getUser_2().setCompanyName(orgname);
            } else {
                orgname = SDApp.getUser_2().getCompanyName();
            }

            Pos.POS_S_TextOut(orgname, 0, 0, 0, printerType, 8);
            Pos.POS_FeedLine();
            Pos.POS_FeedLine();

            Pos.POS_Reset();
            Pos.POS_S_Align(0);

            Pos.POS_FeedLine();

            // The header text differs per printer type; the column positions below come from
            // wht_unit and wht.
            if (printerType == 1) {
                Pos.POS_S_TextOut("商品     数量                金额 ", 0, 0, 0, printerType, 0);
            } else {
                Pos.POS_S_TextOut("商品   数量                金额 ", 0, 0, 0, 0, 0);
            }

            Pos.POS_FeedLine();
            Pos.POS_S_TextOut(printSplit2, 0, 0, 0, printerType, 0);
            Pos.POS_FeedLine();

            // If the summary is missing, the m_* fields keep their "0.00" defaults, or the values
            // from a previous print. A missing m_dui prints "0.00".
            if (allOrderInfoBean != null) {
            // Summary strings are copied exactly as sent, including any thousands separators,
            // which are stripped only when the settlement is computed.
            if (allOrderInfoBean.getSummary() != null) {
                m_sale = allOrderInfoBean.getSummary().getTotay_total();
                m_order_real = allOrderInfoBean.getSummary().getReal_money();
                m_return = allOrderInfoBean.getSummary().getTui();
                m_rep_cj = allOrderInfoBean.getSummary().getTiao_huan();
                m_sheq = allOrderInfoBean.getSummary().getShe_qian();
                m_clear = allOrderInfoBean.getSummary().getQing_qian();
                m_dui = allOrderInfoBean.getSummary().getDui_fu() != null ? allOrderInfoBean.getSummary().getDui_fu() : "0.00";
            }
            //销售产品
            if (allOrderInfoBean.getSale() != null && allOrderInfoBean.getSale().size() > 0) {
                // Each sale prints the name on one line, then the quantity with unit and the price
                // on the next. The subtotal sums prices with commas removed, so "1,200.00" and
                // "35.50" give 1235.50.
                double total = 0;
                Pos.POS_S_TextOut(printSplit1, 0, 0, 0, printerType, 0);
                Pos.POS_FeedLine();
                Pos.POS_S_TextOut("销售产品", 0, 0, 0, printerType, 0);
                Pos.POS_FeedLine();

                for (GoodsEntity p : allOrderInfoBean.getSale()) {
                    Pos.POS_S_TextOut(p.getGoods_name(), 0, 0, 0, printerType, 0);
                    Pos.POS_FeedLine();
                    // The quantity x is wht_unit minus half of ten per digit: 12 gives 100 - 20/2
                    // = 90, or 50 - 10 = 40 for printerType 1.
                    Pos.POS_S_TextOut(p.getGood_num() + p.getGoods_unit(), wht_unit - String.valueOf(p.getGood_num()).length() * 10 / 2, 0, 0, printerType, 0);
                    // The price is right-aligned at wht minus ten per character of the price text,
                    // not counting the trailing space: "35.50" starts at 322, or at 172 on type 1.
                    Pos.POS_S_TextOut(p.getTotal_price() + " ", wht - String.valueOf(p.getTotal_price()).length() * 10, 0, 0, printerType, 0);
                    Pos.POS_FeedLine();
                    total += Double.parseDouble("" + p.getTotal_price().replace(",", ""));
                }
                Pos.POS_S_TextOut("小计：" + df.format(total) + "元", 0, 0, 0, printerType, 0);
                Pos.POS_FeedLine();
            }

            //促销产品
            if (allOrderInfoBean.getCu() != null && allOrderInfoBean.getCu().size() > 0) {
                // Promotion lines put the name and quantity on one line. The quantity sits at a
                // fixed 352, or 200 on type 1, minus ten per digit, so a quantity of 5 lands at
                // 342.
                double total = 0;
                Pos.POS_S_TextOut(printSplit1, 0, 0, 0, printerType, 0);
                Pos.POS_FeedLine();
                Pos.POS_S_TextOut("促销产品", 0, 0, 0, printerType, 0);
                Pos.POS_FeedLine();

                for (GoodsEntity p : allOrderInfoBean.getCu()) {
                    Pos.POS_S_TextOut(p.getGoods_name(), 0, 0, 0, printerType, 0);
                    if (printerType == 1) {
                        Pos.POS_S_TextOut(p.getGood_num() + p.getGoods_unit(), 200 - String.valueOf(p.getGood_num()).length() * 10, 0, 0, printerType, 0);
                    } else {
                        Pos.POS_S_TextOut(p.getGood_num() + p.getGoods_unit(), 352 - String.valueOf(p.getGood_num()).length() * 10, 0, 0, printerType, 0);
                    }
                    Pos.POS_FeedLine();
                    total += Double.parseDouble("" + p.getTotal_price().replace(",", ""));
                }
                Pos.POS_S_TextOut("小计：" + 0 + "元", 0, 0, 0, printerType, 0);
                Pos.POS_FeedLine();
            }

            //兑付产品
            if (allOrderInfoBean.getExchange() != null && allOrderInfoBean.getExchange().size() > 0) {
                // Exchange lines use the same one-line layout and offsets as the promotion block
                // above.
                double total = 0;
                Pos.POS_S_TextOut(printSplit1, 0, 0, 0, printerType, 0);
                Pos.POS_FeedLine();
                Pos.POS_S_TextOut("兑付产品", 0, 0, 0, printerType, 0);
                Pos.POS_FeedLine();

                for (GoodsEntity p : allOrderInfoBean.getExchange()) {
                    Pos.POS_S_TextOut(p.getGoods_name(), 0, 0, 0, printerType, 0);
                    if (printerType == 1) {
                        Pos.POS_S_TextOut(p.getGood_num() + p.getGoods_unit(), 200 - String.valueOf(p.getGood_num()).length() * 10, 0, 0, printerType, 0);
                    } else {
                        Pos.POS_S_TextOut(p.getGood_num() + p.getGoods_unit(), 352 - String.valueOf(p.getGood_num()).length() * 10, 0, 0, printerType, 0);
                    }
                    Pos.POS_FeedLine();
                    total += Double.parseDouble("" + p.getTotal_price().replace(",", ""));
                }
                Pos.POS_S_TextOut("小计：" + 0 + "元", 0, 0, 0, printerType, 0);
                Pos.POS_FeedLine();
            }

            //预付款产品
            if (allOrderInfoBean.getPre() != null && allOrderInfoBean.getPre().size() > 0) {
                // Prepaid lines follow the same one-line layout and offsets as the promotion
                // block.
                double total = 0;
                Pos.POS_S_TextOut(printSplit1, 0, 0, 0, printerType, 0);
                Pos.POS_FeedLine();
                Pos.POS_S_TextOut("预付款产品", 0, 0, 0, printerType, 0);
                Pos.POS_FeedLine();

                for (GoodsEntity p : allOrderInfoBean.getPre()) {
                    Pos.POS_S_TextOut(p.getGoods_name(), 0, 0, 0, printerType, 0);
                    if (printerType == 1) {
                        Pos.POS_S_TextOut(p.getGood_num() + p.getGoods_unit(), 200 - String.valueOf(p.getGood_num()).length() * 10, 0, 0, printerType, 0);
                    } else {
                        Pos.POS_S_TextOut(p.getGood_num() + p.getGoods_unit(), 352 - String.valueOf(p.getGood_num()).length() * 10, 0, 0, printerType, 0);
                    }
                    Pos.POS_FeedLine();
                    total += Double.parseDouble(p.getTotal_price().replace(",", ""));
                }
                Pos.POS_S_TextOut("小计：" + 0 + "元", 0, 0, 0, printerType, 0);
                Pos.POS_FeedLine();
            }

            //退货产品
            if (allOrderInfoBean.getTui() != null && allOrderInfoBean.getTui().size() > 0) {
                // Returned goods use the two-line sale layout; their subtotal is the sum of prices
                // with commas removed, formatted through df.
                Pos.POS_S_TextOut(printSplit1, 0, 0, 0, printerType, 0);
                Pos.POS_FeedLine();
                Pos.POS_S_TextOut("退货产品", 0, 0, 0, printerType, 0);
                Pos.POS_FeedLine();

                double sum_tui = 0;
                for (GoodsEntity p : allOrderInfoBean.getTui()) {
                    Pos.POS_S_TextOut(p.getGoods_name(), 0, 0, 0, printerType, 0);
                    Pos.POS_FeedLine();
                    Pos.POS_S_TextOut(p.getGood_num() + p.getGoods_unit(), wht_unit - String.valueOf(p.getGood_num()).length() * 10 / 2, 0, 0, printerType, 0);
                    Pos.POS_S_TextOut(p.getTotal_price() + " ", wht - String.valueOf(p.getTotal_price()).length() * 10, 0, 0, printerType, 0);
                    Pos.POS_FeedLine();

                    sum_tui += Double.parseDouble("" + p.getTotal_price().replace(",", ""));

                }
                // sum_tui + "" turns the double into text and parses it back, so df receives the
                // same value; 85.5 prints as 85.50.
                Pos.POS_S_TextOut("小计：" + df.format(Double.parseDouble(sum_tui + "")) + "元", 0, 0, 0, printerType, 0);
                Pos.POS_FeedLine();
            }

            //调换货产品
            if (allOrderInfoBean.getChange() != null) {
                // When a change object exists, both sub-headings and both subtotals print even if
                // a list is null or empty; the first subtotal then reads -0.00 and the second
                // 0.00.
                double sub_in = 0;
                double sub_out = 0;
                Pos.POS_S_TextOut(printSplit1, 0, 0, 0, printerType, 0);
                Pos.POS_FeedLine();
                Pos.POS_S_TextOut("调换货产品", 0, 0, 0, printerType, 0);
                Pos.POS_FeedLine();

                if (true) {
                    Pos.POS_S_TextOut("换回产品", 0, 0, 0, printerType, 0);
                    Pos.POS_FeedLine();

                    if (allOrderInfoBean.getChange().getChange_in() != null && allOrderInfoBean.getChange().getChange_in().size() > 0) {

                        for (GoodsEntity p : allOrderInfoBean.getChange().getChange_in()) {
                            Pos.POS_S_TextOut(p.getGoods_name(), 0, 0, 0, printerType, 0);
                            Pos.POS_FeedLine();
                            Pos.POS_S_TextOut(p.getGood_num() + p.getGoods_unit(), wht_unit - String.valueOf(p.getGood_num()).length() * 10 / 2, 0, 0, printerType, 0);
                            Pos.POS_S_TextOut(p.getTotal_price() + " ", wht - String.valueOf(p.getTotal_price()).length() * 10, 0, 0, printerType, 0);
                            Pos.POS_FeedLine();
                            sub_in += Double.parseDouble("" + p.getTotal_price().replace(",", ""));

                        }
                    }
                    // Goods taken back are shown with a leading minus and two decimals through df,
                    // for example "-12.50".
                    Pos.POS_S_TextOut("小计：-" + df.format(sub_in) + "元", 0, 0, 0, printerType, 0);
                    Pos.POS_FeedLine();
                }
                if (true) {
                    Pos.POS_S_TextOut("调出产品", 0, 0, 0, printerType, 0);
                    Pos.POS_FeedLine();
                    if (allOrderInfoBean.getChange().getChange_out() != null && allOrderInfoBean.getChange().getChange_out().size() > 0) {

                        for (GoodsEntity p : allOrderInfoBean.getChange().getChange_out()) {
                            Pos.POS_S_TextOut(p.getGoods_name(), 0, 0, 0, printerType, 0);
                            Pos.POS_FeedLine();
                            Pos.POS_S_TextOut(p.getGood_num() + p.getGoods_unit(), wht_unit - String.valueOf(p.getGood_num()).length() * 10 / 2, 0, 0, printerType, 0);
                            Pos.POS_S_TextOut(p.getTotal_price() + " ", wht - String.valueOf(p.getTotal_price()).length() * 10, 0, 0, printerType, 0);
                            Pos.POS_FeedLine();
                            // Outgoing goods add to sub_out, printed without a sign, while the
                            // incoming ones above print with a minus.
                            sub_out += Double.parseDouble("" + p.getTotal_price().replace(",", ""));
                        }
                    }
                    Pos.POS_S_TextOut("小计：" + df.format(sub_out) + "元", 0, 0, 0, printerType, 0);
                    Pos.POS_FeedLine();
                }
            }
            }
            // The summary block prints after the goods sections, and also when allOrderInfoBean is
            // null, using the m_* strings as they stand.
            Pos.POS_S_TextOut(printSplit1, 0, 0, 0, printerType, 0);
            Pos.POS_FeedLine();
            Pos.POS_S_TextOut("汇总", 0, 0, 0, printerType, 0);
            Pos.POS_FeedLine();

            Pos.POS_S_TextOut("订单总额：" + m_sale + "元", 0, 0, 0, printerType, 0);
            Pos.POS_FeedLine();
            Pos.POS_S_TextOut("订单实收：" + m_order_real + "元", 0, 0, 0, printerType, 0);
            Pos.POS_FeedLine();
            Pos.POS_S_TextOut("赊欠：" + m_sheq + "元", 0, 0, 0, printerType, 0);
            Pos.POS_FeedLine();
            Pos.POS_S_TextOut("退货：" + m_return + "元", 0, 0, 0, printerType, 0);
            Pos.POS_FeedLine();

            Pos.POS_S_TextOut("调换货差价：" + m_rep_cj + "元", 0, 0, 0, printerType, 0);
            Pos.POS_FeedLine();
            Pos.POS_S_TextOut("清欠：" + m_clear + "元", 0, 0, 0, printerType, 0);
            Pos.POS_FeedLine();
            Pos.POS_S_TextOut("陈列兑付金额：" + m_dui + "元", 0, 0, 0, printerType, 0);
            Pos.POS_FeedLine();
            Pos.POS_S_TextOut(printSplit1, 0, 0, 0, printerType, 0);

            Pos.POS_FeedLine();
            // Settlement adds m_order_real, m_return, m_rep_cj and m_clear after dropping commas:
            // "1,200.00" + "0.00" + "-5.00" + "30.00" gives 1225.00. m_sale, m_sheq and m_dui are
            // left out of the sum.
            double js = (Double.parseDouble(m_order_real.replace(",", "")) + Double.parseDouble(m_return.replace(",", "")) + Double.parseDouble(m_rep_cj.replace(",", "")) + Double.parseDouble(m_clear.replace(",", "")));
            Pos.POS_S_TextOut("结算：" + df.format(js) + "元", 0, 0, 0, printerType, 0);
            Pos.POS_FeedLine();
            Pos.POS_S_TextOut("________________________________", 0, 0, 0, printerType, 0);
            Pos.POS_FeedLine();
            String tel;
            String con;
            String companytel;
            // Fresh company info is printed and copied to SDApp's user. Without it, each value
            // falls back to that cached copy or to an empty string.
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
                    tel = "";
                }
            }

            // The salesman's phone is appended in brackets only when present, e.g. "(123)";
            // otherwise nothing follows the name.
            String te = "";
            if (!TextUtils.isEmpty(tel)) {
                te = "(" + tel + ")";
            }

            Pos.POS_S_TextOut("业务员：" + SDApp.getUser_2().getName() + te, 0, 0, 0, printerType, 0);
            Pos.POS_FeedLine();

            Pos.POS_S_TextOut("客户签字：", 0, 0, 0, printerType, 0);
            Pos.POS_FeedLine();
            Pos.POS_FeedLine();

            Pos.POS_S_TextOut(printSplit2, 0, 0, 0, printerType, 0);
            Pos.POS_FeedLine();

            // The footer lines return to alignment 1, the setting used for the company name.
            Pos.POS_S_Align(1);

            Pos.POS_S_TextOut("(此小票是唯一凭证,请妥善保管)", 0, 0, 0, printerType, 0);
            Pos.POS_FeedLine();
            // An empty companytel prints the label with nothing after it.
            Pos.POS_S_TextOut("服务热线：" + companytel, 0, 0, 0, printerType, 0);


            // The extra message line, with its feed, prints only when non-empty.
            if (!TextUtils.isEmpty(con)) {
                Pos.POS_FeedLine();
                Pos.POS_S_TextOut(con, 0, 0, 0, printerType, 0);
            }

            // The stamp prints only when it was expected and a bitmap exists; a failed or absent
            // download reaches here with isCompanyImg false.
            if (isCompanyImg) {
                if (bitmap != null) {
                    Pos.POS_FeedLine();
                    Pos.POS_FeedLine();
                    Pos.POS_PrintPicture(bitmap, 300, 0);

                }
            }


            // Three feeds end the receipt after the last text or image.
            Pos.POS_FeedLine();
            Pos.POS_FeedLine();
            Pos.POS_FeedLine();


        }
    }

    //连接蓝牙打印
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A chosen device sets printerName and printerMac and starts opening it. The buttons are
        // enabled, and the pair saved, only when the receiver sees ACTION_CONNECTED. data is read
        // only for REQUEST_CODE_CONNECT with RESULT_OK.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_CONNECT) {
                printerName = data.getStringExtra("name");
                printerMac = data.getStringExtra("mac");
                stateView.setText("正在连接设备 " + printerName);
                Pos.POS_Open(printerMac);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The home arrow closes the screen through finish, which also recycles the stamp bitmap; other
     * items go to the base class.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean ret = false;
        switch (item.getItemId()) {
            case android.R.id.home: {
                this.finish();
                ret = true;
                break;
            }
            default: {
                ret = super.onOptionsItemSelected(item);
                break;
            }
        }
        return ret;
    }

    /**
     * Parsed order summary: one goods list per section, the change pair and the summary amounts.
     * Any part may be null, and printOrderAll checks each before use.
     */
    static class InfoBean {

        private ChangeEntity change;
        private List<GoodsEntity> cu;
        private List<GoodsEntity> sale;
        private List<GoodsEntity> pre;
        private List<GoodsEntity> exchange;
        private List<GoodsEntity> tui;
        private SummaryEntity summary;

        public void setSummary(SummaryEntity summary) {
            this.summary = summary;
        }

        public void setChange(ChangeEntity change) {
            this.change = change;
        }

        public void setTui(List<GoodsEntity> tui) {
            this.tui = tui;
        }

        public void setCu(List<GoodsEntity> cu) {
            this.cu = cu;
        }

        public void setSale(List<GoodsEntity> sale) {
            this.sale = sale;
        }

        public void setPre(List<GoodsEntity> pre) {
            this.pre = pre;
        }

        public void setExchange(List<GoodsEntity> exchange) {
            this.exchange = exchange;
        }

        public SummaryEntity getSummary() {
            return summary;
        }

        public ChangeEntity getChange() {
            return change;
        }

        public List<GoodsEntity> getTui() {
            return tui;
        }

        public List<GoodsEntity> getCu() {
            return cu;
        }

        public List<GoodsEntity> getSale() {
            return sale;
        }

        public List<GoodsEntity> getPre() {
            return pre;
        }

        public List<GoodsEntity> getExchange() {
            return exchange;
        }

        /**
         * Amounts arrive as strings and may contain comma separators; printOrderAll copies them
         * into the m_* fields and treats a null dui_fu as "0.00".
         */
        public static class SummaryEntity {
            private String tui;
            private String real_money;
            private String totay_total;
            private String tiao_huan;
            private String she_qian;
            private String qing_qian;
            private String dui_fu;

            public void setTotay_total(String totay_total) {
                this.totay_total = totay_total;
            }

            public void setReal_money(String real_money) {
                this.real_money = real_money;
            }


            public void setShe_qian(String she_qian) {
                this.she_qian = she_qian;
            }

            public void setTui(String tui) {
                this.tui = tui;
            }

            public void setTiao_huan(String tiao_huan) {
                this.tiao_huan = tiao_huan;
            }

            public void setQing_qian(String qing_qian) {
                this.qing_qian = qing_qian;
            }

            public void setDui_fu(String dui_fu) {
                this.dui_fu = dui_fu;
            }

            public String getTotay_total() {
                return totay_total;
            }

            public String getReal_money() {
                return real_money;
            }

            public String getShe_qian() {
                return she_qian;
            }

            public String getTui() {
                return tui;
            }

            public String getTiao_huan() {
                return tiao_huan;
            }

            public String getQing_qian() {
                return qing_qian;
            }

            public String getDui_fu() {
                return dui_fu;
            }
        }
    }

    /**
     * Goods exchanged: change_in prints under the first change sub-heading with a negative
     * subtotal, and change_out under the second.
     */
    public static class ChangeEntity {
        private List<GoodsEntity> change_in;
        private List<GoodsEntity> change_out;

        public List<GoodsEntity> getChange_in() {
            return change_in;
        }

        public void setChange_in(List<GoodsEntity> change_in) {
            this.change_in = change_in;
        }

        public List<GoodsEntity> getChange_out() {
            return change_out;
        }

        public void setChange_out(List<GoodsEntity> change_out) {
            this.change_out = change_out;
        }
    }

    /**
     * One goods line. good_num is an int whose digit count shifts the quantity column, and
     * total_price is text that may hold commas, which are stripped before parsing.
     */
    public static class GoodsEntity {
        private String cv_id;
        private int good_num;
        private String goods_unit;
        private String goods_name;
        private String goods_spec;
        private Object single_price;
        private String total_price;

        public void setCv_id(String cv_id) {
            this.cv_id = cv_id;
        }

        public void setGood_num(int good_num) {
            this.good_num = good_num;
        }

        public void setGoods_unit(String goods_unit) {
            this.goods_unit = goods_unit;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public void setGoods_spec(String goods_spec) {
            this.goods_spec = goods_spec;
        }

        public void setSingle_price(Object single_price) {
            this.single_price = single_price;
        }

        public void setTotal_price(String total_price) {
            this.total_price = total_price;
        }

        public String getCv_id() {
            return cv_id;
        }

        public int getGood_num() {
            return good_num;
        }

        public String getGoods_unit() {
            return goods_unit;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getGoods_spec() {
            return goods_spec;
        }

        public Object getSingle_price() {
            return single_price;
        }

        public String getTotal_price() {
            return total_price;
        }
    }

    /**
     * Company details from getCompanyInfo. company_chop is the location downloaded for the stamp.
     * orgName, tel, telephone and acti_message feed the company name, the salesman phone, the
     * service line and the message line.
     */
    class Bean {

        private String orgName;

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

        private String company_chop;
        private String acti_message;
        private String tel;
        private String telephone;
    }
}
