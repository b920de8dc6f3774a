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
import cn.quatetix.shangdan2.util.L;
import cn.quatetix.shangdan2.util.PreferenceHelper;
import cn.quatetix.shangdan2.util.StringUtils;
import cn.quatetix.shangdan2.view.sale.activity.YCKAcitivity;

import java.io.File;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class PrinterRrPOrderActivity extends BaseActivity {


    public static final  int REQUEST_CODE_CONNECT     = 1;
    @InjectView(R.id.printBtn)
    RelativeLayout          mPrintBtn;
    @InjectView(R.id.previewBtn)
    RelativeLayout          mPreviewBtn;
    @InjectView(R.id.connectBtn)
    RelativeLayout          mConnectBtn;
    @InjectView(R.id.disconnectBtn)
    RelativeLayout          mDisconnectBtn;
    @InjectView(R.id.connectState)
    TextView                stateView;
    Bitmap                  bitmap;

    List<YCKAcitivity.YCKItem> jinxingzhong;
    IntentFilter               intentFilter;
    volatile Boolean isCompanyDown;
    Bean  bean;
    int addtype;
    ArrayList<GoodsEntity> list_in;
    ArrayList<GoodsEntity> list_out;
    DataEntity             data;
    RePGoodsBean           allOrderInfoBean;
    String                 shopname;
    volatile Boolean isCompanyImg;
    String orderTime;
    String money;
    final               int    nWidthTimes       = 0;
    final               int    nHeightTimes      = 0;
    String orderid;
    int wht = 362;
    int wht_unit = 30;
    int wht_price = 210;
    String shopid;
    int    isBig          = 0;
    byte[] fontBigStyle   = new byte[3];
    int    printerType    = 0;
    String printerName;
    String printerMac;
    String            orderId;
    String            printSplit1 = "————————————————";
    String            printSplit2 = "================================";
    private boolean   isGetPayType = false;
    private String    payTypeName;
    BroadcastReceiver receiver    = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            //蓝牙连接成功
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
    protected int getLayoutResId() {
        return R.layout.activity_printer;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        isCompanyImg = false;
        isCompanyDown = false;
        list_in = new ArrayList<>();
        list_out = new ArrayList<>();
        initActionBar("");
        getCompanyInfo();
        if (getIntent().hasExtra("pay_type")) {
            payTypeName = getIntent().getStringExtra("pay_type");

        }
        shopid = getIntent().getStringExtra("shopid");
        shopname = getIntent().getStringExtra("shopname");
        orderid = getIntent().getStringExtra("orderId");
        int type = getIntent().getIntExtra("type", 0);

        if (TextUtils.isEmpty(payTypeName)) {
            getOrderPayType(orderid);
        } else {
            isGetPayType = true;
        }

        getOrderInfo();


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
            wht = 212;
            wht_unit = 10;
            wht_price = 130;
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


        isBig = PreferenceHelper.getInt(this, "shangdan.pre", "sd_print_font");
        fontBigStyle[0] = 0x1C;
        fontBigStyle[1] = 0x21;
        fontBigStyle[2] = 8;
    }

    private void getOrderPayType(String orderid) {
        NetApi.getOrderPayType(orderid, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) throws Exception {
                OrderPayType orderPayType = JsonUtil.fromJson(responseInfo.result, OrderPayType.class);

                payTypeName = orderPayType.getData();
                L.e("" + payTypeName);
            }

            @Override
            public void onFinish() {
                isGetPayType = true;
            }

            @Override
            public void onFailure(HttpException error) {

            }
        });
    }

    @Override
    public void finish() {
        super.finish();

        if (bitmap != null) {
            bitmap.recycle();
        }

    }

    private void getOrderInfo() {
        NetApi.getPrientRepOrderInfo(context, orderid, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                allOrderInfoBean = JsonUtil.fromJson(responseInfo.result, RePGoodsBean.class);
                if (allOrderInfoBean.getRes() == 1) {
                    data = allOrderInfoBean.getData();
                    if (data != null) {
                        shopname = data.getCust_name();
                        list_in = (ArrayList<GoodsEntity>) data.getGoods_in();
                        list_out = (ArrayList<GoodsEntity>) data.getGoods_out();
                    }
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
                bean = JsonUtil.fromJson(responseInfo.result, Bean.class);
                if (!StringUtils.isEmpty(bean.getCompany_chop())) {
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
                        isCompanyImg = true;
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

    @OnClick(R.id.printBtn)
    public void clickPrint() {

        if (Pos.POS_isConnected()) {
            if (isGetPayType) {

                String brand = Build.BRAND;
                if (brand != null && brand.equals("SUNMI")) {

                    printOrderAllSunmi();
                } else {
                    printOrderAll();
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

        Intent connectIntent = new Intent(context, PrinterDeviceActivity.class);
        startActivityForResult(connectIntent, REQUEST_CODE_CONNECT);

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
        if (isCompanyImg) {
            if (!isCompanyDown) {
                showToast("公司公章正在下载中，请稍后!!!!");
                return;
            }
        }


        Pos.POS_S_Align(1);
        String prientName;
        if (bean != null) {
            prientName = bean.getOrgName();
            SDApp.getUser_2().setCompanyName(bean.getOrgName());
        } else {
            prientName = SDApp.getUser_2().getCompanyName();
        }

        if (isBig == 0) {
            if (printerType == 1) {
                Pos.POS_Write(new byte[]{});
            }
            Pos.POS_S_TextOut(prientName, 0, 0, 0, printerType, 8);
        } else {
            if (printerType == 1) {
                Pos.POS_S_TextOut(prientName, 0, 0, 0, 0, 8);
            } else {
                Pos.POS_Write(fontBigStyle);
                byte[] titleNme = null;
                try {
                    titleNme = prientName.getBytes("");
                } catch (UnsupportedEncodingException e) {
                }
                Pos.POS_Write(titleNme);
            }
        }
        Pos.POS_FeedLine();

        Pos.POS_Reset();

        Pos.POS_S_Align(0);
        if (printerType == 1) {
            Pos.POS_Write(new byte[]{});
        } else {
            Pos.POS_FeedLine();
        }
        if (isBig == 0) {
            Pos.POS_S_TextOut("" + shopname, 0, 0, 0, printerType, 0);
        } else {
            if (printerType == 1) {
                Pos.POS_S_TextOut("" + shopname, 0, 0, 0, 0, 0);
            } else {
                Pos.POS_Write(fontBigStyle);
                byte[] titleNme = null;
                try {
                    titleNme = ("" + shopname).getBytes("");
                } catch (UnsupportedEncodingException e) {
                }
                Pos.POS_Write(titleNme);
            }
        }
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

        if (data != null) {


            if (list_in != null && list_in.size() > 0) {
                /*****************************退货单*****************************/

                Pos.POS_S_TextOut(printSplit1, 0, 0, 0, printerType, 0);
                Pos.POS_FeedLine();
                Pos.POS_S_Align(1);
                Pos.POS_S_TextOut("" + list_in.size() + "", 0, 0, 0, printerType, 0);
                Pos.POS_FeedLine();
                Pos.POS_S_Align(0);

                for (GoodsEntity p : list_in) {
                    Pos.POS_S_TextOut(p.getGoods_name() + p.getGoods_spec(), 0, 0, 0, printerType, 0);

                    Pos.POS_FeedLine();
                    Pos.POS_S_TextOut(p.getNumber() + p.getGoods_unit(), wht_unit - String.valueOf(p.getNumber()).length() * 10 / 2, 0, 0, printerType, 0);
                    Pos.POS_S_TextOut(String.valueOf(p.getSingleprice()), wht_price - String.valueOf(p.getSingleprice()).length() * 10 / 2, 0, 0, printerType, 0);
                    Pos.POS_S_TextOut("" + p.getGoods_total(), wht - String.valueOf(p.getGoods_total()).length() * 10, 0, 0, printerType, 0);
                    Pos.POS_FeedLine();

                }
            }

            if (list_out != null && list_out.size() > 0) {
                /*****************************配货单*****************************/

                Pos.POS_S_TextOut(printSplit1, 0, 0, 0, printerType, 0);
                Pos.POS_FeedLine();
                Pos.POS_S_Align(1);
                Pos.POS_S_TextOut("" + list_out.size() + "", 0, 0, 0, printerType, 0);
                Pos.POS_FeedLine();
                Pos.POS_S_Align(0);

                for (GoodsEntity p : list_out) {
                    Pos.POS_S_TextOut(p.getGoods_name() + p.getGoods_spec(), 0, 0, 0, printerType, 0);

                    Pos.POS_FeedLine();
                    Pos.POS_S_TextOut(p.getNumber() + p.getGoods_unit(), wht_unit - String.valueOf(p.getNumber()).length() * 10 / 2, 0, 0, printerType, 0);
                    Pos.POS_S_TextOut(String.valueOf(p.getSingleprice()), wht_price - String.valueOf(p.getSingleprice()).length() * 10 / 2, 0, 0, printerType, 0);
                    Pos.POS_S_TextOut("" + p.getGoods_total(), wht - String.valueOf(p.getGoods_total()).length() * 10, 0, 0, printerType, 0);
                    Pos.POS_FeedLine();

                }

            }
        }
        if (data != null) {
            String trim = "";
            double v;
            if (data.getOrder_total_money().contains("-")) {
                v = Double.parseDouble(data.getOrder_total_money().replace("-", ""));
            } else {
                v = Double.parseDouble(data.getOrder_total_money());
            }
            Pos.POS_S_TextOut(trim + v + "", 0, 0, 0, printerType, 0);
            Pos.POS_FeedLine();
        }


        if (!TextUtils.isEmpty(payTypeName)) {
            Pos.POS_S_TextOut("" + payTypeName, 0, 0, 0, printerType, 0);
            Pos.POS_FeedLine();

        }


        Pos.POS_S_TextOut("________________________________", 0, 0, 0, printerType, 0);
        Pos.POS_FeedLine();
        String con = "";
        String tel = "";
        String companytel = "";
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
            }
            if (!TextUtils.isEmpty(SDApp.getUser_2().getCon())) {
                con = SDApp.getUser_2().getCon();
            }
            if (!TextUtils.isEmpty(SDApp.getUser_2().getTel())) {
                tel = SDApp.getUser_2().getTel();
            }
        }
        String te = "";
        if (!TextUtils.isEmpty(tel)) {
            te = "(" + tel + ")";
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
        if (isCompanyImg) {
            if (bitmap != null) {
                Pos.POS_FeedLine();
                Pos.POS_FeedLine();
                Pos.POS_PrintPicture(bitmap, 300, 0);
            }
        }
        Pos.POS_FeedLine();
        Pos.POS_FeedLine();
        Pos.POS_FeedLine();

    }

    private void printOrderAllSunmi() {

        if (isCompanyImg) {
            if (!isCompanyDown) {
                showToast("公司公章正在下载中，请稍后!!!!");
                return;
            }
        }


        Pos.POS_S_Align(1);
        String prientName;
        if (bean != null) {
            prientName = bean.getOrgName();
            SDApp.getUser_2().setCompanyName(bean.getOrgName());
        } else {
            prientName = SDApp.getUser_2().getCompanyName();
        }
        Pos.POS_Write(new byte[]{});
        if (isBig == 0) {

            Pos.POS_Write(StringUtils.getByteArray(prientName));
        } else {

            Pos.POS_Write(fontBigStyle);
            byte[] titleNme = null;
            try {
                titleNme = prientName.getBytes("");
            } catch (UnsupportedEncodingException e) {
            }
            Pos.POS_Write(titleNme);

        }
        Pos.POS_FeedLine();

        Pos.POS_Reset();

        Pos.POS_S_Align(0);
        if (printerType == 1) {
            Pos.POS_Write(new byte[]{});
        } else {
            Pos.POS_FeedLine();
        }
        if (isBig == 0) {

            Pos.POS_Write(StringUtils.getByteArray("" + shopname));
        } else {
            if (printerType == 1) {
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
        }
        if (printerType == 1) {
            Pos.POS_Write(new byte[]{});
        } else {
            Pos.POS_FeedLine();
        }
        Pos.POS_FeedLine();

        if (printerType == 1) {
            Pos.POS_Write(new byte[]{});

            Pos.POS_Write(StringUtils.getByteArray(""));

        } else {
            Pos.POS_Write(StringUtils.getByteArray(""));
        }
        Pos.POS_FeedLine();


        Pos.POS_Write(StringUtils.getByteArray(printSplit2));
        Pos.POS_FeedLine();

        if (data != null) {


            if (list_in != null && list_in.size() > 0) {
                /*****************************退货单*****************************/

                Pos.POS_Write(StringUtils.getByteArray(printSplit1));
                Pos.POS_FeedLine();
                Pos.POS_S_Align(1);
                Pos.POS_Write(StringUtils.getByteArray("" + list_in.size() + ""));
                Pos.POS_FeedLine();
                Pos.POS_S_Align(0);

                for (GoodsEntity p : list_in) {
                    Pos.POS_Write(StringUtils.getByteArray(p.getGoods_name() + p.getGoods_spec()));

                    Pos.POS_FeedLine();
                    // ESC $ nL nH: move to absolute horizontal print position
                    int nOrgx1 = wht_unit - String.valueOf(p.getNumber()).length() * 10 / 2;
                    Pos.POS_Write(new byte[]{0x1b, '$', (byte) (nOrgx1 % 256), (byte) (nOrgx1 / 256)});
                    Pos.POS_Write(StringUtils.getByteArray(p.getNumber() + p.getGoods_unit()));
                    int nOrgx2 = wht_price - String.valueOf(p.getSingleprice()).length() * 10 / 2;
                    Pos.POS_Write(new byte[]{0x1b, '$', (byte) (nOrgx2 % 256), (byte) (nOrgx2 / 256)});
                    Pos.POS_Write(StringUtils.getByteArray(String.valueOf(p.getSingleprice())));
                    int nOrgx3 = wht - String.valueOf(p.getGoods_total()).length() * 10;
                    Pos.POS_Write(new byte[]{0x1b, '$', (byte) (nOrgx3 % 256), (byte) (nOrgx3 / 256)});
                    Pos.POS_Write(StringUtils.getByteArray(p.getGoods_total()));
                    Pos.POS_FeedLine();

                }
            }

            if (list_out != null && list_out.size() > 0) {
                /*****************************配货单*****************************/

                Pos.POS_Write(StringUtils.getByteArray(printSplit1));
                Pos.POS_FeedLine();
                Pos.POS_S_Align(1);
                Pos.POS_Write(StringUtils.getByteArray("" + list_out.size() + ""));
                Pos.POS_FeedLine();
                Pos.POS_S_Align(0);

                for (GoodsEntity p : list_out) {
                    Pos.POS_Write(StringUtils.getByteArray(p.getGoods_name() + p.getGoods_spec()));

                    Pos.POS_FeedLine();
                    int nOrgx1 = wht_unit - String.valueOf(p.getNumber()).length() * 10 / 2;
                    Pos.POS_Write(new byte[]{0x1b, '$', (byte) (nOrgx1 % 256), (byte) (nOrgx1 / 256)});
                    Pos.POS_Write(StringUtils.getByteArray(p.getNumber() + p.getGoods_unit()));
                    int nOrgx2 = wht_price - String.valueOf(p.getSingleprice()).length() * 10 / 2;
                    Pos.POS_Write(new byte[]{0x1b, '$', (byte) (nOrgx2 % 256), (byte) (nOrgx2 / 256)});
                    Pos.POS_Write(StringUtils.getByteArray(String.valueOf(p.getSingleprice())));
                    int nOrgx3 = wht - String.valueOf(p.getGoods_total()).length() * 10;
                    Pos.POS_Write(new byte[]{0x1b, '$', (byte) (nOrgx3 % 256), (byte) (nOrgx3 / 256)});
                    Pos.POS_Write(StringUtils.getByteArray(p.getGoods_total()));
                    Pos.POS_FeedLine();

                }

            }
        }
        if (data != null) {
            String trim = "";
            double v;
            if (data.getOrder_total_money().contains("-")) {
                v = Double.parseDouble(data.getOrder_total_money().replace("-", ""));
            } else {
                v = Double.parseDouble(data.getOrder_total_money());
            }
            Pos.POS_Write(StringUtils.getByteArray(trim + v + ""));
            Pos.POS_FeedLine();
        }


        if (!TextUtils.isEmpty(payTypeName)) {
            Pos.POS_Write(StringUtils.getByteArray("" + payTypeName));
            Pos.POS_FeedLine();

        }


        Pos.POS_Write(StringUtils.getByteArray("________________________________"));
        Pos.POS_FeedLine();
        String con = "";
        String tel = "";
        String companytel = "";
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
            }
            if (!TextUtils.isEmpty(SDApp.getUser_2().getCon())) {
                con = SDApp.getUser_2().getCon();
            }
            if (!TextUtils.isEmpty(SDApp.getUser_2().getTel())) {
                tel = SDApp.getUser_2().getTel();
            }
        }
        String te = "";
        if (!TextUtils.isEmpty(tel)) {
            te = "(" + tel + ")";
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
        if (isCompanyImg) {
            if (bitmap != null) {
                Pos.POS_FeedLine();
                Pos.POS_FeedLine();

                Pos.POS_PrintPicture(bitmap, 300, 0);
            }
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


    class OrderPayType {

        String data;

        public String getData() {
            return data;
        }

        public void setData(String data) {
            this.data = data;
        }
    }

    public static class GoodsEntity {
        private String goods_name;
        private String goods_spec;
        private String goods_unit;
        private String singleprice;
        private String number;
        private String is_change_in;
        private String goods_total;

        public String getGoods_total() {
            return goods_total;
        }

        public void setGoods_total(String goods_total) {
            this.goods_total = goods_total;
        }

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

    public static class DataEntity implements Serializable{
        private String change_id;
        private String change_code;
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
        private String org_parent_id;
        private String order_total_money;
        private String create_time;
        private List<GoodsEntity> goods_in;
        private List<GoodsEntity> goods_out;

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

        public void setStaff_name(String staff_name) {
            this.staff_name = staff_name;
        }

        public void setChange_id(String change_id) {
            this.change_id = change_id;
        }

        public void setChange_code(String change_code) {
            this.change_code = change_code;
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


}
