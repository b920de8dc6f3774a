package cn.quatetix.shangdan2.print;

import android.app.Activity;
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
import cn.quatetix.shangdan2.bean.Store;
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
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 通过蓝牙打印机打印订单小票
 */
public class PrinterApplyOrderActivity extends BaseActivity {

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
    IntentFilter intentFilter;
    boolean isReturn = false;
    String printerName;
    String printerMac;

    String title = "";

    final int nWidthTimes = 0;
    final int nHeightTimes = 0;
    int wht = 362;
    int wht_unit = 30;
    int wht_price = 210;
    int printerType = 0;
    String printSplit1 = "————————————————";
    String printSplit2 = "================================";
    private boolean isPrintBar = true;
    String code,statu,time,orderId,orderTime,money;
    ArrayList<Product> prolist;
    int addtype;

    Store store;

    DataEntity data;
    List<YCKAcitivity.YCKItem> jinxingzhong;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_printer;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        isCompanyImg = false;
        isCompanyDown = false;
        initActionBar("");
        getCompanyInfo();
        isReturn = getIntent().getBooleanExtra("isReturn",false);
        if(isReturn)
            title = "";
        statu = getIntent().getStringExtra("statu");
        code = getIntent().getStringExtra("code");
        time = getIntent().getStringExtra("time");
        store = getIntent().getParcelableExtra("store");
        prolist = getIntent().getParcelableArrayListExtra("prolist");


        stateView.setText("没有连接设备");

        mPrintBtn.setEnabled(false);
        mDisconnectBtn.setEnabled(false);

        intentFilter = new IntentFilter();
        intentFilter.addAction("ACTION_DISCONNECTED");
        intentFilter.addAction("ACTION_CONNECTED");
        intentFilter.addAction("ACTION_STARTCONNECTING");

        registerReceiver(receiver, intentFilter);

        //初始化打印库
        Pos.APP_Init(this);
        Pos.POS_isDebug(true);
        //读取之前连接过的设备
        printerName = PreferenceHelper.getString(context, "shangdan.pre", "printer_name");
        printerMac = PreferenceHelper.getString(context, "shangdan.pre", "printer_mac");
        printerType = PreferenceHelper.getInt(context, "shangdan.pre", "sd_printer_type");
        isPrintBar = PreferenceHelper.getBoolean(this,"shangdan.pre","sd_print_bar",true);//获取的时候默认是true
        if(printerType == 1) {
            wht = 212;
            wht_unit = 10;
            wht_price = 130;
            printSplit1 = "——————————————————";
            printSplit2 = "====================================";
        }
        if(Pos.POS_isConnected()){
            stateView.setText("" + printerName);
            mPrintBtn.setEnabled(true);
            mDisconnectBtn.setEnabled(true);
        }else{
            if ((!TextUtils.isEmpty(printerName)) && (!TextUtils.isEmpty(printerMac))) {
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

    Bitmap bitmap;
    volatile Boolean isCompanyImg;
    volatile Boolean isCompanyDown;
    Bean bean;

    private void getCompanyInfo() {
        NetApi.getCompanyInfo(context, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                bean = JsonUtil.fromJson(responseInfo.result, Bean.class);
                if (!StringUtils.isEmpty(bean.getCompany_chop())) {
                    String imgnames[] = bean.getCompany_chop().split(File.separator);
                    final String imgname = imgnames[imgnames.length - 2] + "-" + imgnames[imgnames.length - 1];
                    if (FileUtils.isFileExists(getFilesDir() + File.separator + "ingot" + File.separator + "image" + imgname)) {
                        bitmap = CaheUtil.getbitmapforcahe(getFilesDir() + File.separator + "ingot" + File.separator
                                + "image" + imgname);
                        isCompanyImg = true;
                        isCompanyDown = true;
                    } else {
                        if (PreferenceHelper.getString(context, "computerImgUrl", SDApp.getCompanyId()) != null)
                            if (!PreferenceHelper.getString(context, "computerImgUrl", SDApp.getCompanyId()).equals(getFilesDir()
                                    + File.separator + "ingot" + File.separator + "image" + imgname))
                                FileUtils.delFolder(PreferenceHelper.getString(context, "computerImgUrl", SDApp.getCompanyId()));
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
            totalnum = 0;
            totalmoney = 0.00;
            //判断是不是商米 SUNMI
            String brand = Build.BRAND;//品牌
            if(brand != null && brand.equals("SUNMI"))
                printOrderAllSunmi();
            else
                printOrderAll();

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
        super.onDestroy();
        unregisterReceiver(receiver);
    }

    int totalnum;
    double totalmoney;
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
                    //保存默认连接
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

    private void printOrderAll() {
        //取出公司的电话
        String companytel;
        //活动信息
        String con;
        //联系电话
        String tel;

        long current = System.currentTimeMillis();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        final String printTime = sdf.format(new Date(current));

        if (isCompanyImg&&!isCompanyDown) {
            showToast("公司公章正在下载中，请稍后!!!!");
        } else {
            //打印小票的头部 公司名称
            Pos.POS_S_Align(1);

            String orgname;
            if(bean != null) {
                orgname= bean.getOrgName();
                SDApp.getUser_2().setCompanyName(orgname);
            }else{
                orgname = SDApp.getUser_2().getCompanyName();
            }
            Pos.POS_S_TextOut(orgname, 0, 0, 0, printerType, 8);

            if(printerType == 1) {
                Pos.POS_Write(new byte[]{});
            }else
                Pos.POS_FeedLine();//走纸跳到下一行
            Pos.POS_FeedLine();
            Pos.POS_Reset();

            if(printerType == 1) {
                Pos.POS_Write(new byte[]{});
            }

            Pos.POS_S_Align(0);
            Pos.POS_FeedLine();

            Pos.POS_S_TextOut(code + "", 0, 0, 0, printerType, 0);
            Pos.POS_FeedLine();
            if(isReturn) {
                Pos.POS_S_TextOut( "", 0, 0, 0, printerType, 0);
                Pos.POS_FeedLine();
            }else{
                Pos.POS_S_TextOut("", 0, 0, 0, printerType, 0);
                Pos.POS_FeedLine();
            }

            Pos.POS_S_TextOut(statu + "", 0, 0, 0, printerType, 0);
            Pos.POS_FeedLine();
            Pos.POS_S_TextOut(time + "", 0, 0, 0, printerType, 0);
            Pos.POS_FeedLine();
            if(!isReturn) {
                Pos.POS_S_TextOut(printTime + "", 0, 0, 0, printerType, 0);
                Pos.POS_FeedLine();
            }
            if(bean != null) {
                tel = bean.getTel();
                con = bean.getActi_message();
                companytel = bean.getTelephone();
                SDApp.getUser_2().setCompanyTel(companytel);
                SDApp.getUser_2().setCon(con);
                SDApp.getUser_2().setTel(tel);
            }else{
                if (!TextUtils.isEmpty(SDApp.getUser_2().getCompanyTel()))
                    companytel = SDApp.getUser_2().getCompanyTel();
                else
                    companytel = "";
                if (!TextUtils.isEmpty(SDApp.getUser_2().getCon()))
                    con = SDApp.getUser_2().getCon();
                else
                    con = "";
                if (!TextUtils.isEmpty(SDApp.getUser_2().getTel()))
                    tel = SDApp.getUser_2().getTel();
                else
                    tel = "";
            }
            String te = "";
            if (!TextUtils.isEmpty(tel))
                te = "(" + tel + ")";
            Pos.POS_S_TextOut(SDApp.getUser_2().getName() + te + "", 0, 0, 0, printerType, 0);
            Pos.POS_FeedLine();

            Pos.POS_FeedLine();
                if(printerType == 1)
                    Pos.POS_S_TextOut( ""+ "", 0, 0, 0, printerType, 0);
                else
                    Pos.POS_S_TextOut("" + "", 0, 0, 0, printerType, 0);
                Pos.POS_FeedLine();

            Pos.POS_S_TextOut(printSplit2, 0, 0, 0, printerType, 0);
            Pos.POS_FeedLine();

            if (prolist != null && prolist.size() > 0) {
                Pos.POS_S_TextOut(printSplit1, 0, 0, 0, printerType, 0);
                Pos.POS_FeedLine();
                Pos.POS_S_Align(1);
                Pos.POS_S_TextOut(title + "(" + prolist.size() + "", 0, 0, 0, printerType, 0);
                Pos.POS_FeedLine();
                Pos.POS_S_Align(0);
                int ii = 0;
                if(isPrintBar) {
                    for (Product p : prolist) {
                        ii++;
                        Pos.POS_S_TextOut((ii) + "" + p.getName(), 0, 0, 0, printerType, 0);//商品名字
                        Pos.POS_FeedLine();
                        if(!isReturn) {
                            if (!StringUtils.isEmpty(p.getCode())) {
                                Pos.POS_S_TextOut(p.getCode() + "", 0, 0, 0, printerType, 0);//条码
                                Pos.POS_FeedLine();
                            }
                        }
                        Pos.POS_S_TextOut(String.valueOf(p.num) + p.unit, wht_unit - ((String.valueOf(p.num) + p.unit).length() * 10) / 2, 0, 0, printerType, 0);//产品数量
                        Pos.POS_S_TextOut(String.valueOf(p.price), wht_price - (String.valueOf(p.price).length() * 10) / 2, 0, 0, printerType, 0);//单价
                        Pos.POS_S_TextOut(SDApp.df.format(p.num * p.price), wht - (SDApp.df.format(p.num * p.price).length() * 10), 0, 0, printerType, 0);//金额
                        Pos.POS_FeedLine();
                        totalnum += p.num;
                        totalmoney += p.num * p.price;
                    }
                }else{
                    for (Product p : prolist) {
                        ii++;
                        Pos.POS_S_TextOut((ii) + "" + p.getName(), 0, 0, 0, printerType, 0);//商品名字
                        Pos.POS_FeedLine();
                        Pos.POS_S_TextOut(String.valueOf(p.num) + p.unit, wht_unit - ((String.valueOf(p.num) + p.unit).length() * 10) / 2, 0, 0, printerType, 0);//产品数量
                        Pos.POS_S_TextOut(String.valueOf(p.price), wht_price - (String.valueOf(p.price).length() * 10) / 2, 0, 0, printerType, 0);//单价
                        Pos.POS_S_TextOut(SDApp.df.format(p.num * p.price), wht - (SDApp.df.format(p.num * p.price).length() * 10), 0, 0, printerType, 0);//金额
                        Pos.POS_FeedLine();
                        totalnum += p.num;
                        totalmoney += p.num * p.price;
                    }

                }
            }
            Pos.POS_S_TextOut("________________________________", 0, 0, 0, printerType, 0);
            Pos.POS_FeedLine();
            Pos.POS_S_TextOut(totalnum + "", 0, 0, 0, printerType, 0);//总数目
            Pos.POS_FeedLine();
            Pos.POS_S_TextOut(SDApp.df.format(totalmoney) + "", 0, 0, 0, printerType, 0);//总金额
            Pos.POS_FeedLine();

            Pos.POS_S_TextOut("", 0, 0, 0, printerType, 0);
            if(printerType == 1)
                Pos.POS_Write(new byte[]{});
            else
                Pos.POS_FeedLine();
            Pos.POS_FeedLine();
            if(printerType == 1)
                Pos.POS_Write(new byte[]{});
            Pos.POS_S_TextOut(printSplit2, 0, 0, 0, printerType, 0);
            Pos.POS_FeedLine();

            Pos.POS_S_Align(1);

            Pos.POS_S_TextOut("(此小票是唯一凭证,请妥善保管)", 0, 0, 0, printerType, 0);
            Pos.POS_FeedLine();
            Pos.POS_S_TextOut(companytel + "", 0, 0, 0, printerType, 0);

            if (!TextUtils.isEmpty(con)) {
                Pos.POS_FeedLine();
                Pos.POS_S_TextOut(con, 0, 0, 0, printerType, 0);
            }
            //打印图片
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
    }

    private void printOrderAllSunmi() {
        //取出公司的电话
        String companytel;
        //活动信息
        String con;
        //联系电话
        String tel;
        long current = System.currentTimeMillis();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        final String printTime = sdf.format(new Date(current));
        if (isCompanyImg&&!isCompanyDown) {
            showToast("公司公章正在下载中，请稍后!!!!");
        } else {
            //打印小票的头部 公司名称
            Pos.POS_S_Align(1);

            String orgname;
            if(bean != null) {
                orgname= bean.getOrgName();
                SDApp.getUser_2().setCompanyName(orgname);
            }else{
                orgname = SDApp.getUser_2().getCompanyName();
            }

           final byte[] selectFont = new byte[]{};
            Pos.POS_Write(selectFont);
            Pos.POS_Write(StringUtils.getByteArray(orgname));
            Pos.POS_FeedLine();
            Pos.POS_FeedLine();
            Pos.POS_Reset();

            Pos.POS_S_Align(0);
            Pos.POS_FeedLine();
            Pos.POS_Write(StringUtils.getByteArray(code+""));
            Pos.POS_FeedLine();

            if(isReturn) {
                Pos.POS_Write(StringUtils.getByteArray(""));
                Pos.POS_FeedLine();
            }else{
                Pos.POS_Write(StringUtils.getByteArray(""));
                Pos.POS_FeedLine();
            }

            Pos.POS_Write(StringUtils.getByteArray(statu+""));
            Pos.POS_FeedLine();
            Pos.POS_Write(StringUtils.getByteArray(time+""));
            Pos.POS_FeedLine();
            if(!isReturn) {
                Pos.POS_Write(StringUtils.getByteArray(printTime+""));
                Pos.POS_FeedLine();
            }
            if(bean != null) {
                tel = bean.getTel();
                con = bean.getActi_message();
                companytel = bean.getTelephone();
                SDApp.getUser_2().setCompanyTel(companytel);
                SDApp.getUser_2().setCon(con);
                SDApp.getUser_2().setTel(tel);
            }else{
                if (!TextUtils.isEmpty(SDApp.getUser_2().getCompanyTel()))
                    companytel = SDApp.getUser_2().getCompanyTel();
                else
                    companytel = "";
                if (!TextUtils.isEmpty(SDApp.getUser_2().getCon()))
                    con = SDApp.getUser_2().getCon();
                else
                    con = "";
                if (!TextUtils.isEmpty(SDApp.getUser_2().getTel()))
                    tel = SDApp.getUser_2().getTel();
                else
                    tel = "";
            }
            String te = "";
            if (!TextUtils.isEmpty(tel))
                te = "(" + tel + ")";
            Pos.POS_Write(StringUtils.getByteArray(SDApp.getUser_2().getName() + te + ""));
            Pos.POS_FeedLine();
            Pos.POS_FeedLine();
            if(printerType == 1)
                Pos.POS_Write(StringUtils.getByteArray(""));
            else
                Pos.POS_Write(StringUtils.getByteArray(""));
            Pos.POS_FeedLine();

            Pos.POS_Write(StringUtils.getByteArray(printSplit2));
            Pos.POS_FeedLine();
            if (prolist != null && prolist.size() > 0) {
                Pos.POS_Write(StringUtils.getByteArray(printSplit1));
                Pos.POS_FeedLine();
                Pos.POS_S_Align(1);
                Pos.POS_Write(StringUtils.getByteArray(title + "(" + prolist.size() + ""));
                Pos.POS_FeedLine();
                Pos.POS_S_Align(0);
                int ii = 0;
                if( isPrintBar) {
                    for (Product p : prolist) {
                        ii++;
                        Pos.POS_Write(StringUtils.getByteArray((ii) + "" + p.getName()));
                        Pos.POS_FeedLine();
                        if (!isReturn) {
                            if (!StringUtils.isEmpty(p.getCode())) {
                                Pos.POS_S_TextOut(p.getCode() + "", 0, 0, 0, printerType, 0);//条码
                                Pos.POS_FeedLine();
                            }
                        }
                        // ESC $ nL nH：设置绝对打印位置
                        byte bytes[] = new byte[4];
                        int nOrgx = wht_unit - ((p.num + p.unit).length() * 10) / 2;
                        bytes[0] = 0x1B;
                        bytes[1] = 0x24;
                        bytes[2] = (byte) ((nOrgx) % 256);
                        bytes[3] = (byte) ((nOrgx) / 256);
                        Pos.POS_Write(bytes);
                        Pos.POS_Write(StringUtils.getByteArray(p.num + p.unit));
                        nOrgx = wht_price - (String.valueOf(p.price).length() * 10) / 2;
                        bytes = new byte[4];
                        bytes[0] = 0x1B;
                        bytes[1] = 0x24;
                        bytes[2] = (byte) ((nOrgx) % 256);
                        bytes[3] = (byte) ((nOrgx) / 256);
                        Pos.POS_Write(bytes);
                        Pos.POS_Write(StringUtils.getByteArray(p.price+""));
                        nOrgx = wht - (SDApp.df.format(p.num * p.price).length() * 10);
                        bytes = new byte[4];
                        bytes[0] = 0x1B;
                        bytes[1] = 0x24;
                        bytes[2] = (byte) ((nOrgx) % 256);
                        bytes[3] = (byte) ((nOrgx) / 256);
                        Pos.POS_Write(bytes);
                        Pos.POS_Write(StringUtils.getByteArray(SDApp.df.format(p.num * p.price)));
                        Pos.POS_FeedLine();
                        totalnum += p.num;
                        totalmoney += p.num * p.price;
                    }
                }else{
                    for (Product p : prolist) {
                        ii++;
                        Pos.POS_Write(StringUtils.getByteArray((ii) + "" + p.getName()));
                        Pos.POS_FeedLine();
                        byte bytes[] = new byte[4];
                        int nOrgx = wht_unit - ((p.num + p.unit).length() * 10) / 2;
                        bytes[0] = 0x1B;
                        bytes[1] = 0x24;
                        bytes[2] = (byte) ((nOrgx) % 256);
                        bytes[3] = (byte) ((nOrgx) / 256);
                        Pos.POS_Write(bytes);
                        Pos.POS_Write(StringUtils.getByteArray(p.num + p.unit));
                        nOrgx = wht_price - (String.valueOf(p.price).length() * 10) / 2;
                        bytes = new byte[4];
                        bytes[0] = 0x1B;
                        bytes[1] = 0x24;
                        bytes[2] = (byte) ((nOrgx) % 256);
                        bytes[3] = (byte) ((nOrgx) / 256);
                        Pos.POS_Write(bytes);
                        Pos.POS_Write(StringUtils.getByteArray(p.price+""));
                        nOrgx = wht - (SDApp.df.format(p.num * p.price).length() * 10);
                        bytes = new byte[4];
                        bytes[0] = 0x1B;
                        bytes[1] = 0x24;
                        bytes[2] = (byte) ((nOrgx) % 256);
                        bytes[3] = (byte) ((nOrgx) / 256);
                        Pos.POS_Write(bytes);
                        Pos.POS_Write(StringUtils.getByteArray(SDApp.df.format(p.num * p.price)));
                        Pos.POS_FeedLine();
                        totalnum += p.num;
                        totalmoney += p.num * p.price;
                    }
                }
            }
            Pos.POS_Write(StringUtils.getByteArray("________________________________"));
            Pos.POS_FeedLine();
            Pos.POS_Write(StringUtils.getByteArray(totalnum+""));
            Pos.POS_FeedLine();
            Pos.POS_Write(StringUtils.getByteArray(SDApp.df.format(totalmoney)+""));
            Pos.POS_FeedLine();

            Pos.POS_Write(StringUtils.getByteArray(""));
            if(printerType == 1)
                Pos.POS_Write(new byte[]{});
            else
                Pos.POS_FeedLine();
            Pos.POS_FeedLine();
            if(printerType == 1)
                Pos.POS_Write(new byte[]{});
            Pos.POS_Write(StringUtils.getByteArray(printSplit2));
            Pos.POS_FeedLine();

            Pos.POS_S_Align(1);

            Pos.POS_Write(StringUtils.getByteArray("(此小票是唯一凭证,请妥善保管)"));
            Pos.POS_FeedLine();
            Pos.POS_Write(StringUtils.getByteArray(companytel+""));
            if (!TextUtils.isEmpty(con)) {
                Pos.POS_FeedLine();
                Pos.POS_Write(StringUtils.getByteArray(con));
            }
            //打印图片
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
        if (requestCode == REQUEST_CODE_CONNECT && resultCode == Activity.RESULT_OK) {
            printerName = data.getStringExtra("name");
            printerMac = data.getStringExtra("mac");
            stateView.setText("正在连接设备 " + printerName);
            Pos.POS_Open(printerMac);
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
    RePGoodsBean allOrderInfoBean;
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

    public static class DataEntity implements Serializable{

        private String cust_name;
        private String contact;
        private String telephone;
        private String province;
        private String city;
        private String district;
        private String address;
        private String staff_name;
        private String change_id;
        private String change_code;
        private String staff_id;
        private String org_parent_id;
        private String create_time;
        private String order_total_money;
        private String cust_id;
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

    public static class GoodsEntity{

        private String goods_total;
        private String goods_name;
        private String goods_spec;
        private String goods_unit;
        private String singleprice;
        private String number;
        private String is_change_in;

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
}
