/*
 * Shows one paged list of records, with running money totals, for the record kind chosen by the id
 * argument, loaded through NetApi.getSaleMonth and driven by pull-to-refresh. initView relabels
 * and hides summary rows by id, then wires a ProductAdapter to the list; a pull down (mode 1)
 * resets page to 1, a pull up (mode 2) moves to the next page, and both call getDatas. getDatas
 * parses each response into SaleMBean, adds up total_sa, total_qk and total_qq across pages, and
 * flattens the response into rows. Goods become MdiEntity rows, and for id 6 qingqian entries
 * become QingqianEntity rows; marker rows whose number or price is "999999999" serve as headings
 * and subtotals. The adapter reads the same id to know which row type it holds, and targetTime
 * against curTime decides whether becoming visible or notifyChange reloads.
 */
package cn.quatetix.shangdan2.view.sale.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.SDApp;
import cn.quatetix.shangdan2.base.BaseFragment;
import cn.quatetix.shangdan2.base.BaseListAdapter;
import cn.quatetix.shangdan2.bean.SaleMode;
import cn.quatetix.shangdan2.bean.SaleProduct;
import cn.quatetix.shangdan2.http.ResponseInfo;
import cn.quatetix.shangdan2.http.callback.RequestCallBack;
import cn.quatetix.shangdan2.http.exception.HttpException;
import cn.quatetix.shangdan2.net.NetApi;
import cn.quatetix.shangdan2.util.JsonUtil;
import cn.quatetix.shangdan2.view.widget.pull.PullToRefreshBase;
import cn.quatetix.shangdan2.view.widget.pull.PullToRefreshListView;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class SaleMonthSaleFragment extends BaseFragment {

    @InjectView(R.id.list)
    PullToRefreshListView mList;
    @InjectView(R.id.money)
    TextView mMoney;
    /**
     * Only the first backing list handed to the adapter; later loads pass list_gs or list_qqs to
     * changeData instead.
     */
    private ArrayList<SaleProduct> products;
    private ProductAdapter adapter;

    /**
     * Page number sent with each request, starting at 1; a pull down sets it to 1, a pull up
     * raises it by one, and a failed load-more lowers it again.
     */
    private int page;
    /**
     * Time the list should show, taken from the "time" argument and from notifyChange; a request
     * copies it when sent, and curTime keeps the copy once that request succeeds.
     */
    private String targetTime;
    /**
     * Position of the mdc heading row in the last goods page built, set to -1 in initView.
     */
    int index;

    /**
     * initView and getDatas also branch on 5 and 6; for 6 the list shows qingqian rows instead of
     * goods rows.
     */
    String id; // 销售 1, 陈列支付 3, 预付货 4
    @InjectView(R.id.money_title_tv_all)
    TextView money_all_title;
    @InjectView(R.id.money_all)
    TextView money_all_tv;
    @InjectView(R.id.money_title_tv)
    TextView money_title_tv;
    @InjectView(R.id.qk_tv_titlt)
    TextView qk_tv_titlt;
    @InjectView(R.id.qkmoney)
    TextView qkMoney;
    /**
     * Null until the first successful load, so the first visible-hint change always reloads.
     */
    private String curTime;

    @InjectView(R.id.sale_month_tv_pro)
    TextView tv_pro;
    @InjectView(R.id.sale_month_tv_num)
    TextView tv_num;
    @InjectView(R.id.sale_month_tv_total)
    TextView tv_total;
    @InjectView(R.id.info_line)
    TextView info_line;
    @InjectView(R.id.info_qk)
    LinearLayout qkLinl;

    @InjectView(R.id.info_all)
    LinearLayout info_all;
    @InjectView(R.id.info_line_all)
    TextView line;

    /**
     * Stores the four strings as arguments, so they survive fragment re-creation and onCreate can
     * read them back.
     */
    public static SaleMonthSaleFragment newInstance(String title, String id, String time, String shopId) {
        SaleMonthSaleFragment fragment = new SaleMonthSaleFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("id", id);
        bundle.putString("time", time);
        bundle.putString("shopId", shopId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_sale_month_sale;
    }

    /**
     * Reads the arguments before the view exists, so initView can branch on id; id must be
     * non-null, since initView calls id.equals.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        targetTime = getArguments().getString("time");
        saleMode = getArguments().getParcelable("mode");
        shopId = getArguments().getString("shopId");
        id = getArguments().getString("id");
    }

    /**
     * Order matters here: amounts start at "0.00", labels follow id, the adapter is attached
     * before the refresh listener, and only then may the first refresh start.
     */
    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        mMoney.setText("0.00");
        money_all_tv.setText("0.00");
        qkMoney.setText("0.00");
        // id 3 shows both the info_all row and its line. 4, 5 and 6 hide every extra summary row.
        // 1 shows info_line and qkLinl. Any other id keeps the layout's own visibility.
        if (id.equals("3")) {
            money_title_tv.setText("兑付商品金额：");
            money_all_title.setText("兑付现金：");
            qk_tv_titlt.setText("兑付总额：");
            info_all.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
        } else if (id.equals("4")) {
            money_title_tv.setText("预付款总额：");
            info_line.setVisibility(View.GONE);
            qkLinl.setVisibility(View.GONE);
            info_all.setVisibility(View.GONE);
            line.setVisibility(View.GONE);

        } else if (id.equals("5")) {
            money_title_tv.setText("退货总额：");
            info_line.setVisibility(View.GONE);
            qkLinl.setVisibility(View.GONE);
            info_all.setVisibility(View.GONE);
            line.setVisibility(View.GONE);

        } else if (id.equals("6")) {
            money_title_tv.setText("清欠总额：");
            info_line.setVisibility(View.GONE);
            qkLinl.setVisibility(View.GONE);
            info_all.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
            // id 6 retitles the three columns because its rows fill them from cust_name,
            // create_uid and price instead of name, count and total.
            tv_pro.setText("店铺名称");
            tv_num.setText("操作人");
            tv_total.setText("金额");
        } else if (id.equals("1")) {
            info_line.setVisibility(View.VISIBLE);
            qkLinl.setVisibility(View.VISIBLE);
        }

        index = -1;
        products = new ArrayList<>();
        adapter = new ProductAdapter(getActivity(), products);
        mList.getRefreshableView().setAdapter(adapter);
        // Mode 1 restarts from page 1 and mode 2 fetches the next page; any other mode value does
        // nothing.
        mList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
            @Override
            public void onRefresh(int mode) {
                if (mode == 1) {
                    page = 1;
                    getDatas();
                } else if (mode == 2) {
                    page++;
                    getDatas();
                }
            }
        });
        // isFirstLoaded stays true until getDatas first runs, so only a first, visible creation of
        // the view starts a load here; later visibility changes go through setUserVisibleHint.
        if (isFirstLoaded && getUserVisibleHint()) {
            mList.setRefreshing();
        }
    }

    /**
     * This can be called before the view exists; isVisible() is then false, so mList is not
     * touched. Once visible, it reloads only when nothing has loaded yet or targetTime has changed
     * since the last successful load; with equal times the list is kept.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisible() && getUserVisibleHint()) {
            if (curTime == null || !curTime.equals(targetTime)) {
                mList.setRefreshing();
            }
        }
    }

    /**
     * Cleared by the first getDatas call and checked only in initView.
     */
    boolean isFirstLoaded = true;

    /**
     * Updates targetTime at once; when the fragment is hidden the reload waits until
     * setUserVisibleHint finds curTime and targetTime differ.
     */
    @Override
    public void notifyChange(Bundle bundle) {
        targetTime = bundle.getString("time");
        if (isVisible() && getUserVisibleHint()) {
            mList.setRefreshing();
        }
    }

    /**
     * Last parsed response, overwritten by every successful request.
     */
    SaleMBean bean;
    String shopId;
    SaleMode saleMode;


    /**
     * list_gs gathers goods rows across pages and list_qqs gathers qingqian rows; each is replaced
     * on page 1 and appended to on later pages.
     */
    ArrayList<MdiEntity> list_gs;
    ArrayList<SaleMBean.QingqianEntity> list_qqs;


    /**
     * Sends one request for the current page and time; the callback merges the result into the
     * totals and row lists and hands the list matching id to the adapter.
     */
    private void getDatas() {
        isFirstLoaded = false;

        // Captured before sending, so curTime records the time this response belongs to even if
        // notifyChange moves targetTime while the request is in flight.
        final String requestTime = targetTime;
        NetApi.getSaleMonth(getActivity(), SDApp.getCompanyId(), SDApp.getUserId_2(), shopId, requestTime, page, id, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                curTime = requestTime;
                // If parsing yields null, nothing below changes, neither totals nor rows nor the
                // toast.
                bean = JsonUtil.fromJson(responseInfo.result, SaleMonthSaleFragment.SaleMBean.class);
                if (bean != null) {

                    if (page == 1) {
                        // Page 1 replaces the running totals with this page's values; null or
                        // empty strings count as "0", while other non-numeric text makes
                        // Double.parseDouble throw NumberFormatException.
                        total_sa = Double.parseDouble(bean.getTotal() == null || bean.getTotal().getSumTotalMoney() == null || bean.getTotal().getSumTotalMoney().equals("") ? "0" : bean.getTotal().getSumTotalMoney());
                        total_qk = Double.parseDouble(bean.getTotal() == null || bean.getTotal().getQiankuanSum() == null || bean.getTotal().getQiankuanSum().equals("") ? "0" : bean.getTotal().getQiankuanSum());
                    } else {
                        // Later pages add their totals only when they carry mdi, mdc or tuihuo
                        // rows; for example, a page 2 with all three lists empty and a total of
                        // "10" leaves total_sa unchanged.
                        if ((bean.getMdi() != null && bean.getMdi().size() > 0) || (bean.getMdc() != null && bean.getMdc().size() > 0) || (bean.getTuihuo() != null && bean.getTuihuo().size() > 0)) {
                            total_sa = total_sa + Double.parseDouble(bean.getTotal() == null || bean.getTotal().getSumTotalMoney() == null || bean.getTotal().getSumTotalMoney().equals("") ? "0" : bean.getTotal().getSumTotalMoney());
                            total_qk = total_qk + Double.parseDouble(bean.getTotal() == null || bean.getTotal().getQiankuanSum() == null || bean.getTotal().getQiankuanSum().equals("") ? "0" : bean.getTotal().getQiankuanSum());

                        }
                    }

                    // id 3 fills three fields: total_sa, total_qk and their sum; with total_sa 100
                    // and total_qk 20, qkMoney shows 120 in SDApp.df's format.
                    if (!id.equals("3")) {
                        mMoney.setText("" + SDApp.df.format(total_sa));
                        qkMoney.setText("" + SDApp.df.format(total_qk));
                    } else {
                        mMoney.setText("" + SDApp.df.format(total_sa));
                        money_all_tv.setText("" + SDApp.df.format(total_qk));
                        qkMoney.setText("" + SDApp.df.format((total_sa + total_qk)));
                    }
                    // Row order for one page: mdi rows, then a heading and the mdc rows, then the
                    // tuihuo rows.
                    ArrayList<MdiEntity> list_goods = new ArrayList<>();

                    if (bean.getMdi() != null) {
                        for (int i = 0; i < bean.getMdi().size(); i++) {
                            list_goods.add(bean.getMdi().get(i));
                        }
                    }
                    // The heading row carries number "999999999" so the adapter draws it as a
                    // title; with 3 mdi rows it sits at position 3, which index records. For ids
                    // other than 1, 3 and 4 its name stays "".
                    if (bean.getMdc() != null && bean.getMdc().size() > 0) {
                        index = list_goods.size();
                        MdiEntity b = new MdiEntity();
                        String type = "";
                        if (id.equals("1"))
                            type = "促销品";
                        else if (id.equals("3")) {
                            type = "陈列支付";
                        } else if (id.equals("4")) {
                            type = "预付品";
                        }
                        b.setGood_name(type);
                        b.setNumber("999999999");
                        list_goods.add(b);
                        for (int i = 0; i < bean.getMdc().size(); i++) {
                            list_goods.add(bean.getMdc().get(i));
                        }
                    }
                    ArrayList<MdiEntity> list_tuihuo = new ArrayList<>();
                    if (bean.getTuihuo() != null && bean.getTuihuo().size() > 0) {
                        // Each tuihuo entry is copied into a new MdiEntity with name, count and
                        // total, so the adapter can draw it like any goods row.
                        for (SaleMBean.TuihuoEntity t : bean.getTuihuo()) {
                            MdiEntity m = new MdiEntity();
                            m.setGood_name(t.getGood_name());
                            m.setNumber(t.getNumber());
                            m.setAllPrice(t.getAllPrice());
                            list_goods.add(m);
                        }
                    }
                    // q collects entries whose type ends in "0", h collects the rest, and all
                    // joins both groups, q first.
                    ArrayList<SaleMBean.QingqianEntity> list_qq_q = new ArrayList<>();
                    ArrayList<SaleMBean.QingqianEntity> list_qq_h = new ArrayList<>();
                    ArrayList<SaleMBean.QingqianEntity> list_qq_all = new ArrayList<>();

                    double total_qq_q = 0;
                    double total_qq_h = 0;
                    if (bean.getQingqian() != null) {

                        for (SaleMBean.QingqianEntity q : bean.getQingqian()) {
                            // type and price must be non-null, and price numeric, or this loop
                            // throws. Entries in the "0" group get create_uid overwritten with a
                            // fixed label, which the adapter shows in the middle column.
                            if (q.getType().endsWith("0")) {
                                q.setCreate_uid("本机");
                                list_qq_q.add(q);
                                total_qq_q = total_qq_q + Double.parseDouble(q.getPrice());
                            } else {
                                total_qq_h = total_qq_h + Double.parseDouble(q.getPrice());
                                list_qq_h.add(q);
                            }
                        }


                        // total_qq changes only when this page has qingqian entries, and reuses
                        // sumTotalMoney from total. It then replaces the mMoney text set above.
                        if (bean.getQingqian().size() > 0) {
                            if (page == 1) {
                                // As with the sales totals, a null or empty amount counts as 0.
                                total_qq = Double.parseDouble(bean.getTotal() == null || bean.getTotal().getSumTotalMoney() == null || bean.getTotal().getSumTotalMoney().equals("") ? "0" : bean.getTotal().getSumTotalMoney());
                            } else {
                                // A later page without an amount leaves total_qq as it was.
                                if (bean.getTotal() == null || bean.getTotal().getSumTotalMoney() == null || bean.getTotal().getSumTotalMoney().equals("")) {

                                } else {
                                    total_qq = total_qq + Double.parseDouble(bean.getTotal().getSumTotalMoney() + "");
                                }
                            }
                            mMoney.setText("" + SDApp.df.format(total_qq));
                        }

//                        添加头部
                        if (list_qq_q.size() > 0 && total_qq_q > 0) {
                            SaleMBean.QingqianEntity qn_q = new SaleMBean.QingqianEntity();
                            qn_q.setPrice("999999999");
                            qn_q.setCust_name("客户端");
                            list_qq_q.add(0,qn_q);
                            //                        添加尾部
                            SaleMBean.QingqianEntity q_z = new SaleMBean.QingqianEntity();
                            q_z.setPrice("999999999");
                            q_z.setCust_name("小计:" + total_qq_q);
                            list_qq_q.add(q_z);
                        }

                        if (list_qq_h.size() > 0 && total_qq_h > 0) {
                            SaleMBean.QingqianEntity qn_h = new SaleMBean.QingqianEntity();
                            qn_h.setPrice("999999999");
                            qn_h.setCust_name("后台端");

                            list_qq_h.add(0,qn_h);

                            //                        添加尾部
                            SaleMBean.QingqianEntity h_z = new SaleMBean.QingqianEntity();
                            h_z.setPrice("999999999");
                            h_z.setCust_name("小计:" + total_qq_h);
                            list_qq_h.add(h_z);
                        }

                        list_qq_all.addAll(list_qq_q);
                        list_qq_all.addAll(list_qq_h);

                        // Page 1 replaces list_qqs outright, with its own headings and subtotals.
                        if (page == 1) {
                            list_qqs = list_qq_all;
                        } else {
                            // Before appending a page, the last row of the previous list is
                            // dropped when it is a subtotal (the server subtotal, or the device
                            // subtotal if no server rows); an empty page returns early and leaves
                            // the list unchanged.
                            if (list_qq_all != null && list_qq_all.size() != 0) {
                                if (list_qqs == null)
                                    list_qqs = new ArrayList<>();
                                else if (list_qqs.size() > 0 && "999999999".equals(list_qqs.get(list_qqs.size() - 1).getPrice()))
                                    list_qqs.remove(list_qqs.size() - 1);
                                list_qqs.addAll(list_qq_all);
                            } else {
                                // Returning here also skips the goods rows, the adapter update and
                                // the toast below for this response.
                                return;
                            }
                        }

                    }


                    // Page 1 replaces list_gs; later pages append to it, so a page-1 load must
                    // have succeeded first or list_gs is null here.
                    if (list_goods != null) {

                        if (page == 1) {
                            list_gs = list_goods;
                        } else {

                            list_gs.addAll(list_goods);
                        }
                        // On every page the adapter gets list_qqs for id 6 and list_gs otherwise;
                        // the row type passed must match what onBindViewHolder casts to for that
                        // id.
                        if (page == 1) {
                            if (!id.equals("6")) {
                                adapter.changeData(list_gs);
                            } else {
                                adapter.changeData(list_qqs);
                            }

                        } else {
                            if (!id.equals("6")) {
                                adapter.changeData(list_gs);
                            } else {
                                adapter.changeData(list_qqs);
                            }
                        }

                    }


                    // A response without total counts as no amount, as on page 1.
                    if (bean.getTotal() == null || bean.getTotal().getSumTotalMoney() == null) {
                        Toast.makeText(getActivity(), "暂无信息", Toast.LENGTH_SHORT).show();
                    }
                }

            }

            @Override
            public void onFinish() {
                // Ends the pull indicator that setRefreshing or a gesture started.
                mList.onRefreshComplete();
            }

            @Override
            public void onFailure(HttpException error) {
                // A failed load-more asks for the same page again on the next pull.
                if (page > 1)
                    page--;
                // error.errorMsg is shown as-is through BaseFragment's showToast.
                showToast(error.errorMsg);
            }
        });
    }

    /**
     * Running sums across pages, reset from each page-1 response; total_qq changes only when a
     * response has qingqian entries.
     */
    Double total_sa = 0.00;
    Double total_qk = 0.00;
    Double total_qq = 0.00;

    /**
     * One list row for goods, an mdi or mdc entry, or a copied tuihuo entry; a number of
     * "999999999" turns it into a heading that shows only its name.
     */
    public static class MdiEntity {
        private String good_name;
        private String number;
        private String allPrice;

        public void setGood_name(String good_name) {
            this.good_name = good_name;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public void setAllPrice(String allPrice) {
            this.allPrice = allPrice;
        }

        public String getGood_name() {
            return good_name;
        }

        public String getNumber() {
            return number;
        }

        public String getAllPrice() {
            return allPrice;
        }
    }

    /**
     * Goods record whose SerializedName keys gid, good_name, number and allPrice map onto id,
     * name, num and total.
     */
    static class Pro {
        @SerializedName("gid")
        String id;
        @SerializedName("good_name")
        String name;
        @SerializedName("number")
        String num;
        @SerializedName("allPrice")
        String total;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }
    }

    /**
     * Matches the shape of one response: totals, qingqian and tuihuo entries, and mdi and mdc
     * goods lists. getDatas checks each of them for null.
     */
    static class SaleMBean {

        private TotalEntity total;
        private List<QingqianEntity> qingqian;
        private List<TuihuoEntity> tuihuo;

        private List<MdiEntity> mdi;

        private List<MdiEntity> mdc;

        public void setTotal(TotalEntity total) {
            this.total = total;
        }

        public void setQingqian(List<QingqianEntity> qingqian) {
            this.qingqian = qingqian;
        }

        public void setTuihuo(List<TuihuoEntity> tuihuo) {
            this.tuihuo = tuihuo;
        }

        public void setMdi(List<MdiEntity> mdi) {
            this.mdi = mdi;
        }

        public void setMdc(List<MdiEntity> mdc) {
            this.mdc = mdc;
        }

        public TotalEntity getTotal() {
            return total;
        }

        public List<QingqianEntity> getQingqian() {
            return qingqian;
        }

        public List<TuihuoEntity> getTuihuo() {
            return tuihuo;
        }

        public List<MdiEntity> getMdi() {
            return mdi;
        }

        public List<MdiEntity> getMdc() {
            return mdc;
        }

        /**
         * Amounts kept as strings; getDatas reads sumTotalMoney and qiankuanSum, with null or ""
         * counted as 0.
         */
        public static class TotalEntity {

            private String sumTotalMoney;
            private String sumRealMoney;
            private String qiankuanSum;

            public void setSumTotalMoney(String sumTotalMoney) {
                this.sumTotalMoney = sumTotalMoney;
            }

            public void setSumRealMoney(String sumRealMoney) {
                this.sumRealMoney = sumRealMoney;
            }

            public void setQiankuanSum(String qiankuanSum) {
                this.qiankuanSum = qiankuanSum;
            }

            public String getSumTotalMoney() {
                return sumTotalMoney;
            }

            public String getSumRealMoney() {
                return sumRealMoney;
            }

            public String getQiankuanSum() {
                return qiankuanSum;
            }
        }

        /**
         * Entry shown for id 6. getDatas parses price as a number and sets price "999999999" on
         * the heading and subtotal rows it builds, which then show only cust_name.
         */
        public static class QingqianEntity {
            private String type;  //0 是本机  1 是后台

            private String create_uid;
            private String cust_name;
            private String price;
            private String mark;
            private String addtime;

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getCreate_uid() {
                return create_uid;
            }

            public void setCreate_uid(String create_uid) {
                this.create_uid = create_uid;
            }

            public void setCust_name(String cust_name) {
                this.cust_name = cust_name;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public void setMark(String mark) {
                this.mark = mark;
            }

            public void setAddtime(String addtime) {
                this.addtime = addtime;
            }

            public String getCust_name() {
                return cust_name;
            }

            public String getPrice() {
                return price;
            }

            public String getMark() {
                return mark;
            }

            public String getAddtime() {
                return addtime;
            }
        }

        /**
         * Accessor names differ from the stored fields goods_name and allprice; getDatas reads
         * through the accessors when copying into MdiEntity.
         */
        public static class TuihuoEntity {

            private String goods_name;
            private String unit_name;
            private String number;
            private String allprice;

            public void setGood_name(String good_name) {
                this.goods_name = good_name;
            }

            public void setUnit_name(String unit_name) {
                this.unit_name = unit_name;
            }

            public void setNumber(String number) {
                this.number = number;
            }

            public void setAllPrice(String allPrice) {
                this.allprice = allPrice;
            }

            public String getGood_name() {
                return goods_name;
            }

            public String getUnit_name() {
                return unit_name;
            }

            public String getNumber() {
                return number;
            }

            public String getAllPrice() {
                return allprice;
            }
        }

        public static class Goodsbean {
            private String good_name;
            private String unit_name;
            private String number;
            private String allPrice;

            public void setGood_name(String good_name) {
                this.good_name = good_name;
            }

            public void setUnit_name(String unit_name) {
                this.unit_name = unit_name;
            }

            public void setNumber(String number) {
                this.number = number;
            }

            public void setAllPrice(String allPrice) {
                this.allPrice = allPrice;
            }

            public String getGood_name() {
                return good_name;
            }

            public String getUnit_name() {
                return unit_name;
            }

            public String getNumber() {
                return number;
            }

            public String getAllPrice() {
                return allPrice;
            }
        }

        public static class MdcEntity {
            private String good_name;
            private String unit_name;
            private String number;
            private String allPrice;

            public void setGood_name(String good_name) {
                this.good_name = good_name;
            }

            public void setUnit_name(String unit_name) {
                this.unit_name = unit_name;
            }

            public void setNumber(String number) {
                this.number = number;
            }

            public void setAllPrice(String allPrice) {
                this.allPrice = allPrice;
            }

            public String getGood_name() {
                return good_name;
            }

            public String getUnit_name() {
                return unit_name;
            }

            public String getNumber() {
                return number;
            }

            public String getAllPrice() {
                return allPrice;
            }
        }
    }

    /**
     * Holds MdiEntity rows, or QingqianEntity rows when id is "6"; the raw List lets either type
     * through, and onBindViewHolder casts by id.
     */
    class ProductAdapter extends BaseListAdapter<ProductAdapter.ViewHolder> {

        /**
         * Alternating row backgrounds picked by position % 2, so SDApp.color needs at least two
         * entries.
         */
        int[] color = SDApp.color;

        public ProductAdapter(Context context, List datas) {
            super(context, datas);
        }

        @Override
        public int getConvertViewLayoutResourceId() {
            return R.layout.item_sale_product;
        }

        @Override
        public ViewHolder onCreatViewHolder(View view) {
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, View convertview, int position) {
            // 数量或金额为 999999999 的是分组标题行
            if (!id.equals("6")) {
                MdiEntity product = (MdiEntity) datas.get(position);
                // getNumber must be non-null here; tuihuo rows copy their number straight from the
                // response. Normal rows are gray at size 12 with count and total; marker rows are
                // red at size 14 with only the name.
                if (!product.getNumber().equals("999999999")) {
                    holder.mChild.setBackgroundColor(color[position % 2]);
                    holder.mName.setTextColor(getResources().getColor(R.color.gray));
                    holder.mName.setTextSize(12);
                    holder.mName.setText(product.getGood_name());
                    holder.mNum.setText(product.getNumber());
                    holder.mTotal.setText(product.getAllPrice());
                    holder.mNum.setVisibility(View.VISIBLE);
                    holder.mTotal.setVisibility(View.VISIBLE);

                } else {
                    // Heading rows keep the same alternating background as the rows around them.
                    holder.mChild.setBackgroundColor(color[position % 2]);
                    holder.mName.setTextColor(getResources().getColor(R.color.red));
                    holder.mName.setTextSize(14);
                    holder.mName.setText(product.getGood_name());
                    holder.mNum.setVisibility(View.GONE);
                    holder.mTotal.setVisibility(View.GONE);
                }

            } else {
                // id 6 rows show cust_name, create_uid and price; marker rows show only cust_name,
                // which holds the group heading or subtotal text.
                SaleMBean.QingqianEntity product = (SaleMBean.QingqianEntity) datas.get(position);
                if (!product.getPrice().equals("999999999")) {
                    holder.mChild.setBackgroundColor(color[position % 2]);
                    holder.mName.setTextColor(getResources().getColor(R.color.gray));
                    holder.mName.setTextSize(12);
                    holder.mName.setText(product.getCust_name());
                    holder.mNum.setText(product.getCreate_uid());
                    holder.mTotal.setText(product.getPrice());
                    holder.mNum.setVisibility(View.VISIBLE);
                    holder.mTotal.setVisibility(View.VISIBLE);
                } else {
                    holder.mChild.setBackgroundColor(color[position % 2]);
                    holder.mName.setTextColor(getResources().getColor(R.color.red));
                    holder.mName.setTextSize(14);
                    holder.mName.setText(product.getCust_name());
                    holder.mNum.setVisibility(View.GONE);
                    holder.mTotal.setVisibility(View.GONE);
                }
            }

        }

        /**
         * The injector class fills these four fields from the row view.
         */
        class ViewHolder extends BaseListAdapter.ViewHolder {
            @InjectView(R.id.name)
            TextView mName;
            @InjectView(R.id.num)
            TextView mNum;
            @InjectView(R.id.total)
            TextView mTotal;
            @InjectView(R.id.child)
            LinearLayout mChild;

            public ViewHolder(View view) {
                super(view);
            }
        }
    }
}
