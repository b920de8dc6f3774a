/*
 * Shows a report screen: headline figures with percentage changes, plus three ranked bar charts,
 * each with a text grid. initView reads type, startTime and endTime from the intent, builds three
 * adapters over empty lists, adjusts labels by type and user role, adds a centred spinner and
 * calls initData. initData sends one request through NetApi, parses the JSON into BBGlBean, writes
 * the text figures, fills the three lists and pushes axis data into each HistogramView. Every
 * figure stays the server's string, except the chart values, which become doubles. onFinish hides
 * the spinner whether the request succeeded or failed.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.quatetix.shangdan2.IConst;
import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.SDApp;
import cn.quatetix.shangdan2.base.BaseActivity;
import cn.quatetix.shangdan2.base.BaseListAdapter;
import cn.quatetix.shangdan2.http.ResponseInfo;
import cn.quatetix.shangdan2.http.callback.RequestCallBack;
import cn.quatetix.shangdan2.http.exception.HttpException;
import cn.quatetix.shangdan2.net.NetApi;
import cn.quatetix.shangdan2.util.JsonUtil;
import cn.quatetix.shangdan2.view.sale.view.MyGridView;
import cn.quatetix.shangdan2.view.widget.bar.HistogramView;

import java.util.ArrayList;
import java.util.List;

/**
 * The view fields are filled by ButterKnife.inject in onCreate through
 * BossBBGLActivity$$ViewInjector; every code path that reads them depends on that injection having
 * run.
 */
public class BossBBGLActivity extends BaseActivity {

    @InjectView(R.id.tv_sale)
    TextView tvSale;
    @InjectView(R.id.tv_db_sale)
    TextView tvDbSale;
    @InjectView(R.id.tv_sheqian)
    TextView tvSheqian;
    @InjectView(R.id.tv_db_sheqian)
    TextView tvDbSheqian;
    @InjectView(R.id.tv_shichang)
    TextView tvShichang;
    @InjectView(R.id.tv_db_shichang)
    TextView tvDbShichang;
    @InjectView(R.id.tv_retn)
    TextView tvRetn;
    @InjectView(R.id.tv_db_retn)
    TextView tvDbRetn;
    @InjectView(R.id.tv_maoli)
    TextView tvMaoli;
    @InjectView(R.id.tv_db_maoli)
    TextView tvDbMaoli;
    @InjectView(R.id.myhisview_sale)
    HistogramView myhisviewSale;
    @InjectView(R.id.gv_sale)
    MyGridView gvSale;
    @InjectView(R.id.myhisview_staff)
    HistogramView myhisviewStaff;
    @InjectView(R.id.gv_staff)
    MyGridView gvStaff;
    @InjectView(R.id.myhisview_shop)
    HistogramView myhisviewShop;
    @InjectView(R.id.gv_shop)
    MyGridView gvShop;
    @InjectView(R.id.tv_staff)
    TextView tvStaff;
    @InjectView(R.id.tv_db_staff)
    TextView tvDbStaff;
    @InjectView(R.id.tv_num_baifang)
    TextView tvNumBaifang;
    @InjectView(R.id.tv_db_baifang)
    TextView tvDbBaifang;
    @InjectView(R.id.tv_num_renjun)
    TextView tvNumRenjun;
    @InjectView(R.id.tv_db_renjun)
    TextView tvDbRenjun;
    @InjectView(R.id.tv_num_shop)
    TextView tvNumShop;
    @InjectView(R.id.tv_db_shop)
    TextView tvDbShop;
    @InjectView(R.id.tv_shop_add)
    TextView tvShopAdd;
    @InjectView(R.id.tv_db_add)
    TextView tvDbAdd;
    @InjectView(R.id.tv_shop_in)
    TextView tvShopIn;
    @InjectView(R.id.tv_db_in)
    TextView tvDbIn;
    @InjectView(R.id.tv_num_stock)
    TextView tvNumStock;
    @InjectView(R.id.tv_db_stock)
    TextView tvDbStock;
    @InjectView(R.id.tv_title1)
    TextView tv_title1;
    @InjectView(R.id.tv_title2)
    TextView tv_title2;
    @InjectView(R.id.tv_title3)
    TextView tv_title3;
    @InjectView(R.id.tv_title4)
    TextView tv_title4;
    @InjectView(R.id.tv_title5)
    TextView tv_title5;
    @InjectView(R.id.tv_title6)
    TextView tv_title6;
    @InjectView(R.id.tv_title7)
    TextView tv_title7;
    @InjectView(R.id.ll_maoli)
    LinearLayout ll_maoli;
    /**
     * Each adapter keeps the list it was constructed with, so initData appends to list_goods,
     * list_staff and list_shop and then notifies the matching adapter, rather than creating new
     * adapters.
     */
    GVAdatper adatper_goods;
    ArrayList<String> list_goods;

    GVAdatper adatper_staff;
    ArrayList<String> list_staff;

    GVAdatper adatper_shop;
    ArrayList<String> list_shop;
    /**
     * Created by createProgressBar before the request is sent and hidden in onFinish; onFinish
     * would throw if the spinner had not been created first.
     */
    private ProgressBar mProgressBar;
    private ProgressDialog mProgressDialog;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_bbgl;
    }

    /**
     * Reads the intent extras before anything else, because initData uses type, startTime and
     * endTime as request parameters. The adapters are attached while their lists are empty, and
     * the lists are filled later from the response.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        initActionBar("报表管理");
        // A missing "type" extra gives 1, and missing startTime or endTime extras give null,
        // overwriting the empty-string defaults in the field declarations.
        type = getIntent().getIntExtra("type", 1);
        startTime = getIntent().getStringExtra("startTime");
        endTime = getIntent().getStringExtra("endTime");

        list_goods = new ArrayList<>();
        list_staff = new ArrayList<>();
        list_shop = new ArrayList<>();

        // context is a field of BaseActivity; the same context is shared by all three adapters and
        // by the spinner.
        adatper_goods = new GVAdatper(context, list_goods);
        gvSale.setAdapter(adatper_goods);

        adatper_staff = new GVAdatper(context, list_staff);
        gvStaff.setAdapter(adatper_staff);

        adatper_shop = new GVAdatper(context, list_shop);
        gvShop.setAdapter(adatper_shop);

        // Only type 2 changes the seven comparison titles; every other value keeps the text the
        // layout supplies.
        if(type==2){
            tv_title1.setText("比上月");
            tv_title2.setText("比上月");
            tv_title3.setText("比上月");
            tv_title4.setText("比上月");
            tv_title5.setText("比上月");
            tv_title6.setText("比上月");
            tv_title7.setText("比上月");
        }
        // For INTERNAL users the whole block holding the maoli figure and its change is removed
        // from layout with GONE, not just made invisible.
        if (SDApp.getUser_2().getRole() == IConst.USER_ROLE.INTERNAL) {
            ll_maoli.setVisibility(View.GONE);
        }
        // The spinner must exist before initData starts, because its callback's onFinish hides it.
        createProgressBar();
        initData();
    }

    /**
     * Adds the spinner straight into the window's android.R.id.content FrameLayout, centred with
     * WRAP_CONTENT size, so it floats over the inflated layout without a slot in it.
     */
    private void createProgressBar() {
        FrameLayout rootFrameLayout = (FrameLayout) findViewById(android.R.id.content);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        mProgressBar = new ProgressBar(context);
        mProgressBar.setLayoutParams(layoutParams);
        mProgressBar.setVisibility(View.VISIBLE);
        rootFrameLayout.addView(mProgressBar);
    }

    /**
     * Builds and shows a modal ProgressDialog and keeps it in mProgressDialog; nothing in this
     * class dismisses it.
     */
    private void createProgressDialog() {
        mProgressDialog = new ProgressDialog(context);
        mProgressDialog.setMessage("Loding....");
        mProgressDialog.show();
    }

    /**
     * Target type for JsonUtil.fromJson of the whole response. initData checks code against 200
     * and then reads data on success, or msg on failure.
     */
    class BBGlBean {

        private boolean status;
        private int code;
        private DataEntity data;
        private String msg;

        public void setStatus(boolean status) {
            this.status = status;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public void setData(DataEntity data) {
            this.data = data;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public boolean getStatus() {
            return status;
        }

        public int getCode() {
            return code;
        }

        public DataEntity getData() {
            return data;
        }

        public String getMsg() {
            return msg;
        }
    }

    /**
     * Every figure is a String and is shown unchanged in its TextView. Each pro_ value is a signed
     * percentage change handed to setTextandColor. The three graph members feed the charts and
     * grids. Some figures, such as qiankuan, carReturn, staffnum, customer and newcustomer, have
     * no pro_ pair.
     */
    public class DataEntity {

        private String totalMoney;
        private String pro_totalMoney;
        private String qiankuan;
        private String carReturn;
        private String grossprofi;
        private String pro_grossprofi;
        private String maoli;
        private String pro_maoli;
        private String staffnum;
        private String actpostnum;
        private String pro_actpostnum;
        private String averagenum;
        private String pro_averagenum;
        private String customer;
        private String newcustomer;
        private String ordercumstor;
        private String pro_ordercumstor;
        private String stockPrice;
        private String pro_stockPrice;
        private GoodsGraphEntity goodsGraph;
        private StaffGraphEntity staffGraph;
        private CustGraphEntity custGraph;

        public void setTotalMoney(String totalMoney) {
            this.totalMoney = totalMoney;
        }

        public void setPro_totalMoney(String pro_totalMoney) {
            this.pro_totalMoney = pro_totalMoney;
        }

        public void setQiankuan(String qiankuan) {
            this.qiankuan = qiankuan;
        }

        public void setCarReturn(String carReturn) {
            this.carReturn = carReturn;
        }

        public void setGrossprofi(String grossprofi) {
            this.grossprofi = grossprofi;
        }

        public void setPro_grossprofi(String pro_grossprofi) {
            this.pro_grossprofi = pro_grossprofi;
        }

        public void setMaoli(String maoli) {
            this.maoli = maoli;
        }

        public void setPro_maoli(String pro_maoli) {
            this.pro_maoli = pro_maoli;
        }

        public void setStaffnum(String staffnum) {
            this.staffnum = staffnum;
        }

        public void setActpostnum(String actpostnum) {
            this.actpostnum = actpostnum;
        }

        public void setPro_actpostnum(String pro_actpostnum) {
            this.pro_actpostnum = pro_actpostnum;
        }

        public void setAveragenum(String averagenum) {
            this.averagenum = averagenum;
        }

        public void setPro_averagenum(String pro_averagenum) {
            this.pro_averagenum = pro_averagenum;
        }

        public void setCustomer(String customer) {
            this.customer = customer;
        }

        public void setNewcustomer(String newcustomer) {
            this.newcustomer = newcustomer;
        }

        public void setOrdercumstor(String ordercumstor) {
            this.ordercumstor = ordercumstor;
        }

        public void setPro_ordercumstor(String pro_ordercumstor) {
            this.pro_ordercumstor = pro_ordercumstor;
        }

        public void setStockPrice(String stockPrice) {
            this.stockPrice = stockPrice;
        }

        public void setPro_stockPrice(String pro_stockPrice) {
            this.pro_stockPrice = pro_stockPrice;
        }

        public void setGoodsGraph(GoodsGraphEntity goodsGraph) {
            this.goodsGraph = goodsGraph;
        }

        public void setStaffGraph(StaffGraphEntity staffGraph) {
            this.staffGraph = staffGraph;
        }

        public void setCustGraph(CustGraphEntity custGraph) {
            this.custGraph = custGraph;
        }

        public String getTotalMoney() {
            return totalMoney;
        }

        public String getPro_totalMoney() {
            return pro_totalMoney;
        }

        public String getQiankuan() {
            return qiankuan;
        }

        public String getCarReturn() {
            return carReturn;
        }

        public String getGrossprofi() {
            return grossprofi;
        }

        public String getPro_grossprofi() {
            return pro_grossprofi;
        }

        public String getMaoli() {
            return maoli;
        }

        public String getPro_maoli() {
            return pro_maoli;
        }

        public String getStaffnum() {
            return staffnum;
        }

        public String getActpostnum() {
            return actpostnum;
        }

        public String getPro_actpostnum() {
            return pro_actpostnum;
        }

        public String getAveragenum() {
            return averagenum;
        }

        public String getPro_averagenum() {
            return pro_averagenum;
        }

        public String getCustomer() {
            return customer;
        }

        public String getNewcustomer() {
            return newcustomer;
        }

        public String getOrdercumstor() {
            return ordercumstor;
        }

        public String getPro_ordercumstor() {
            return pro_ordercumstor;
        }

        public String getStockPrice() {
            return stockPrice;
        }

        public String getPro_stockPrice() {
            return pro_stockPrice;
        }

        public GoodsGraphEntity getGoodsGraph() {
            return goodsGraph;
        }

        public StaffGraphEntity getStaffGraph() {
            return staffGraph;
        }

        public CustGraphEntity getCustGraph() {
            return custGraph;
        }
    }

    /**
     * One ranking chart: x holds the bar values, y holds the bar names, and txt holds one line per
     * entry for the grid. initData walks the entries by x's size, so y and txt need at least that
     * many entries. StaffGraphEntity and CustGraphEntity below have the same shape.
     */
    public static class GoodsGraphEntity {

        private List<Double> x;
        private List<String> y;
        private List<String> txt;

        public void setX(List<Double> x) {
            this.x = x;
        }

        public void setY(List<String> y) {
            this.y = y;
        }

        public void setTxt(List<String> txt) {
            this.txt = txt;
        }

        public List<Double> getX() {
            return x;
        }

        public List<String> getY() {
            return y;
        }

        public List<String> getTxt() {
            return txt;
        }
    }

    public static class StaffGraphEntity {

        private List<Double> x;
        private List<String> y;
        private List<String> txt;

        public void setX(List<Double> x) {
            this.x = x;
        }

        public void setY(List<String> y) {
            this.y = y;
        }

        public void setTxt(List<String> txt) {
            this.txt = txt;
        }

        public List<Double> getX() {
            return x;
        }

        public List<String> getY() {
            return y;
        }

        public List<String> getTxt() {
            return txt;
        }
    }

    public static class CustGraphEntity {

        private List<Double> x;
        private List<String> y;
        private List<String> txt;

        public void setX(List<Double> x) {
            this.x = x;
        }

        public void setY(List<String> y) {
            this.y = y;
        }

        public void setTxt(List<String> txt) {
            this.txt = txt;
        }

        public List<Double> getX() {
            return x;
        }

        public List<String> getY() {
            return y;
        }

        public List<String> getTxt() {
            return txt;
        }
    }


    /**
     * Request parameters. initView always assigns both from intent extras before initData reads
     * them, so these initial values are replaced.
     */
    String startTime = "";
    String endTime = "";

    /**
     * Report type from the intent, sent with the request; 2 also relabels the comparison titles.
     */
    int type;

    /**
     * Runs once per initView. A response that cannot be parsed to a non-null bean is passed over
     * silently, with no toast. A non-200 code shows the server's msg. Code 200 needs data and all
     * three graphs to be non-null, and needs every pro_ value non-null for setTextandColor; a null
     * at any of these throws partway through, leaving the earlier views already updated.
     */
    private void initData() {
        NetApi.getBossBBGLData(context, type, startTime, endTime, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // responseInfo.result is the raw response body, handed straight to JSON parsing.
                BBGlBean resp = JsonUtil.fromJson(responseInfo.result, BBGlBean.class);
                if (resp != null) {
                    if (resp.getCode() == 200) {
                        //销售额
                        tvSale.setText(resp.getData().getTotalMoney());
                        // The change value is turned into an arrow and colour by setTextandColor,
                        // e.g. "-3.2" shows as "3.2%↓" in green.
                        setTextandColor(tvDbSale, resp.getData().getPro_totalMoney());
                        //欠款
                        tvSheqian.setText(resp.getData().getQiankuan());
                        //市场占有率
                        tvShichang.setText(resp.getData().getGrossprofi());
                        setTextandColor(tvDbShichang, resp.getData().getPro_grossprofi());
                        //返库金额
                        tvRetn.setText(resp.getData().getCarReturn());
                        //毛利
                        tvMaoli.setText(resp.getData().getMaoli());
                        setTextandColor(tvDbMaoli, resp.getData().getPro_maoli());

                        //人员数量
                        tvStaff.setText(resp.getData().getStaffnum());
                        //有效拜访
                        tvNumBaifang.setText(resp.getData().getActpostnum());
                        setTextandColor(tvDbBaifang, resp.getData().getPro_actpostnum());
                        //人均产能
                        tvNumRenjun.setText(resp.getData().getAveragenum());
                        setTextandColor(tvDbRenjun, resp.getData().getPro_averagenum());


                        //客户数量
                        tvNumShop.setText(resp.getData().getCustomer());
                        //新增客户
                        tvShopAdd.setText(resp.getData().getNewcustomer());
                        //店铺进货
                        tvShopIn.setText(resp.getData().getOrdercumstor());
                        setTextandColor(tvDbIn, resp.getData().getPro_ordercumstor());
                        //店铺库存
                        tvNumStock.setText(resp.getData().getStockPrice());
                        setTextandColor(tvDbStock, resp.getData().getPro_stockPrice());


                        // The staff and shop maxima start at 0 here, and each of them grows only
                        // in its own chart's loop below.
                        double max_s = 0;
                        int maxi_s = 0;

                        double max_c = 0;
                        int maxi_c = 0;

                        //商品排名（单位）
                        double max = 0;
                        int maxi = 0;
                        // Names are sized by y but filled by index over x, so y needs at least x's
                        // size entries or the store throws ArrayIndexOutOfBoundsException.
                        String[] xw = new String[resp.getData().getGoodsGraph().getY().size()];//名字
                        double[] yp = new double[resp.getData().getGoodsGraph().getX().size()];//数字

                        // Converting each Double to a string and back gives the same value. max
                        // keeps the largest value above 0, so if every value is 0 or less, max
                        // stays 0. Each txt entry is appended to list_goods in the same order as
                        // the bars.
                        for (int i = 0; i < resp.getData().getGoodsGraph().getX().size(); i++) {
                            list_goods.add(resp.getData().getGoodsGraph().getTxt().get(i));
                            xw[i] = resp.getData().getGoodsGraph().getY().get(i);
                            yp[i] = Double.parseDouble("" + String.valueOf(resp.getData().getGoodsGraph().getX().get(i)));
                            if (Double.parseDouble("" + String.valueOf(resp.getData().getGoodsGraph().getX().get(i))) > max) {
                                max = Double.parseDouble("" + String.valueOf(resp.getData().getGoodsGraph().getX().get(i)));
                            }
                        }
                        // The lists gained entries after the adapters were attached, so each
                        // adapter must be notified for its grid to show them.
                        adatper_goods.notifyDataSetChanged();


                        // step divisor: "1" followed by (digit count - 1) zeros
                        int len = (maxi + "").length();
                        String ll = "";
                        for (int i = 1; i < len; i++) {
                            ll = ll + "0";
                        }
                        // maxi is 0, so len is 1, the loop adds no zeros and the divisor is 1. l
                        // is then max truncated toward zero, e.g. max 37.8 gives l 37; values
                        // beyond int range clamp to Integer.MAX_VALUE.
                        int l = (int) (max) / (Integer.parseInt("1" + ll));

                        // The maximum and the truncated step count go to the chart before its
                        // labels and bars are set.
                        myhisviewSale.setyMaxSteps(max, l);

                        // Builds one y-axis label per bar, from the top down: label i is max −
                        // i·max/n, with n as x's size. For max 80 and n 4 the labels are 80, 60,
                        // 40 and 20, so the lowest label is max/n, not 0. SDApp.df formats each
                        // label.
                        String[] yw = new String[resp.getData().getGoodsGraph().getX().size()];
                        for (int i = 0; i < resp.getData().getGoodsGraph().getX().size(); i++) {
                            yw[i] = SDApp.df.format(max - ((i * max) / resp.getData().getGoodsGraph().getX().size()));
                        }
                        myhisviewSale.setySteps(yw);
                        myhisviewSale.setBackgroundColor(getResources().getColor(R.color.white));
                        myhisviewSale.setxWeeks(xw);
                        myhisviewSale.setProgress(yp);
                        myhisviewSale.setIsshow(false);
                        myhisviewSale.setColor_line(R.color.green);
                        // Ref is called last, after every setter, so the chart sees the full set
                        // of labels, values and colours together.
                        myhisviewSale.Ref();

                        //导购排名（单位）
                        String[] xw_s = new String[resp.getData().getStaffGraph().getY().size()];//名字
                        // Same steps as the goods chart, using the staff graph, max_s and
                        // list_staff.
                        double[] yp_s = new double[resp.getData().getStaffGraph().getX().size()];//数字

                        for (int i = 0; i < resp.getData().getStaffGraph().getX().size(); i++) {
                            list_staff.add(resp.getData().getStaffGraph().getTxt().get(i));
                            xw_s[i] = resp.getData().getStaffGraph().getY().get(i);
                            yp_s[i] = Double.parseDouble("" + String.valueOf(resp.getData().getStaffGraph().getX().get(i)));
                            if (Double.parseDouble("" + String.valueOf(resp.getData().getStaffGraph().getX().get(i))) > max_s) {
                                max_s = Double.parseDouble("" + String.valueOf(resp.getData().getStaffGraph().getX().get(i)));
                            }
                        }
                        adatper_staff.notifyDataSetChanged();


                        // maxi_s is 0 as well, so the divisor is again 1 and l_s is max_s
                        // truncated, e.g. 12.9 gives 12.
                        int len_s = (maxi_s + "").length();
                        String ll_s = "";
                        for (int i = 1; i < len_s; i++) {
                            ll_s = ll_s + "0";
                        }
                        int l_s = (int) (max_s) / (Integer.parseInt("1" + ll_s));

                        myhisviewStaff.setyMaxSteps(max_s, l_s);

                        String[] yw_s = new String[resp.getData().getStaffGraph().getX().size()];
                        for (int i = 0; i < resp.getData().getStaffGraph().getX().size(); i++) {
                            yw_s[i] = SDApp.df.format(max_s - ((i * max_s) / resp.getData().getStaffGraph().getX().size()));
                        }
                        myhisviewStaff.setySteps(yw_s);
                        myhisviewStaff.setBackgroundColor(getResources().getColor(R.color.white));
                        myhisviewStaff.setxWeeks(xw_s);
                        myhisviewStaff.setProgress(yp_s);
                        myhisviewStaff.setIsshow(false);
                        myhisviewStaff.setColor_line(R.color.green);
                        myhisviewStaff.Ref();

                        //店铺排名（百分比）
                        String[] xw_c = new String[resp.getData().getCustGraph().getX().size()];
                        // Unlike the other two charts, the x-axis names here are sized by x and
                        // never read from y. Only txt and x must line up.
                        double[] yp_c = new double[resp.getData().getCustGraph().getX().size()];//数字

                        for (int i = 0; i < resp.getData().getCustGraph().getX().size(); i++) {
                            list_shop.add(resp.getData().getCustGraph().getTxt().get(i));
                            // Bars are labelled by rank starting at 1, so the fifth entry is
                            // labelled "5".
                            xw_c[i] = (i + 1) + "";
                            yp_c[i] = Double.parseDouble("" + String.valueOf(resp.getData().getCustGraph().getX().get(i)));
                            if (Double.parseDouble("" + String.valueOf(resp.getData().getCustGraph().getX().get(i))) > max_c) {
                                max_c = Double.parseDouble("" + String.valueOf(resp.getData().getCustGraph().getX().get(i)));
                            }
                        }
                        adatper_shop.notifyDataSetChanged();


                        int len_c = (maxi_c + "").length();
                        String ll_c = "";
                        for (int i = 1; i < len_c; i++) {
                            ll_c = ll_c + "0";
                        }
                        // With maxi_c at 0 the divisor is 1, so l_c is max_c truncated to an int.
                        int l_c = (int) (max_c) / (Integer.parseInt("1" + ll_c));

                        myhisviewShop.setyMaxSteps(max_c, l_c);

                        String[] yw_c = new String[resp.getData().getCustGraph().getX().size()];
                        for (int i = 0; i < resp.getData().getCustGraph().getX().size(); i++) {
                            yw_c[i] = SDApp.df.format(max_c - ((i * max_c) / resp.getData().getCustGraph().getX().size()));
                        }
                        myhisviewShop.setySteps(yw_c);
                        myhisviewShop.setBackgroundColor(getResources().getColor(R.color.white));
                        myhisviewShop.setxWeeks(xw_c);
                        myhisviewShop.setProgress(yp_c);
                        myhisviewShop.setIsshow(false);
                        myhisviewShop.setColor_line(R.color.green);
                        myhisviewShop.Ref();

                    } else {
                        // Shows whatever msg the server sent with a non-200 code.
                        showToast(resp.getMsg());
                    }
                }

            }

            @Override
            public void onFailure(HttpException error) {
                // Shown on any transport failure; the views keep their layout defaults.
                showToast("加载失败，请检查网络");
            }

            @Override
            public void onFinish() {
                // Runs after onSuccess or onFailure, so the spinner is hidden on both paths.
                mProgressBar.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Any "-" in s marks a decrease: every "-" is removed and "%↓" is appended in green. Otherwise
     * "%↑" is appended in cpb_red, so "0" shows as "0%↑". Because s is never parsed, a value such
     * as "12" becomes "12%↑". A null s throws NullPointerException at contains.
     */
    private void setTextandColor(TextView v, String s) {
        if (s.contains("-")) {
            v.setText(s.replace("-", "") + "%↓");
            v.setTextColor(getResources().getColor(R.color.green));
        } else {
            v.setText(s + "%↑");
            v.setTextColor(getResources().getColor(R.color.cpb_red));
        }
    }


    /**
     * Grid adapter shared by all three rankings. The raw List it receives is the backing data that
     * initData appends to, and each cell shows one entry as text.
     */
    class GVAdatper extends BaseListAdapter<GVAdatper.ViewHolder> {
        /**
         * Taken from SDApp.color when each adapter is constructed; no method here reads it.
         */
        int color[] = SDApp.color;

        public GVAdatper(Context context, List datas) {
            super(context, datas);
        }

        @Override
        public int getConvertViewLayoutResourceId() {
            return R.layout.item_bbgl_gv;
        }

        @Override
        public ViewHolder onCreatViewHolder(View view) {
            return new ViewHolder(view);
        }

        /**
         * Concatenating with "" turns a null entry into the text "null" instead of throwing.
         */
        @Override
        public void onBindViewHolder(ViewHolder holder, View convertview, int position) {

            holder.content.setText("" + datas.get(position));
        }

        /**
         * Its content field is bound by BossBBGLActivity$GVAdatper$ViewHolder$$ViewInjector from
         * each cell inflated from item_bbgl_gv.
         */
        class ViewHolder extends BaseListAdapter.ViewHolder {

            @InjectView(R.id.content)
            TextView content;

            public ViewHolder(View view) {
                super(view);
            }
        }
    }

    /**
     * Injection runs after super.onCreate returns. Fields used by any code that runs inside
     * super.onCreate would still be null at that point.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
    }

    /**
     * The home button finishes the activity, and the result of super is still returned for every
     * item, home included.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }

        return super.onOptionsItemSelected(item);
    }


}
