/*
 * Shows a paged list for the category chosen by the "id" argument, with running money totals above
 * it. onCreate reads the arguments, initView sets the header labels for that id and starts a
 * pull-to-refresh, and each refresh or load-more calls getDatas. Its callback parses the JSON into
 * SaleMBean, adds up total_sa, total_qk and total_qq across pages, and flattens each response into
 * rows. Ids other than "6" show MdiEntity rows held in list_gs, while "6" shows QingqianEntity
 * rows held in list_qqs. ProductAdapter draws either kind and styles rows whose marker field is
 * "999999999" as headers or subtotals.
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

public class SaleMonthQingqianFragment extends BaseFragment
{

    /**
     * These fields are set by the view injector, so they are null before injection and after its
     * reset.
     */
    @InjectView(R.id.list)
    PullToRefreshListView mList;
    @InjectView(R.id.money)
    TextView mMoney;
     @InjectView(R.id.money_title_tv)
    TextView money_title_tv;

    @InjectView(R.id.qkmoney)
    TextView qkMoney;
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
    /**
     * products only seeds the adapter; later data reaches it through changeData with list_gs or
     * list_qqs.
     */
    private ProductAdapter adapter;
    private ArrayList<SaleProduct> products;
    /**
     * Set to 1 on a pull-down refresh, raised by one on load-more, and lowered again when a
     * load-more request fails.
     */
    private int page;
    /**
     * Time of the last response received; setUserVisibleHint compares it with targetTime to decide
     * whether a newly shown page must reload.
     */
    private String curTime;
    /**
     * Time sent with each request, taken from the "time" argument and replaced by notifyChange.
     */
    private String targetTime;
    SaleMBean bean;
    /**
     * Stays true until the first getDatas call, so initView auto-refreshes only a fragment that
     * has not yet requested data.
     */
    boolean isFirstLoaded = true;
    String id;
    String shopId;
    int index;
    /**
     * Goods rows from all pages loaded so far: replaced on page 1 and appended to on later pages.
     */
    ArrayList<MdiEntity> list_gs;
    /**
     * QingqianEntity rows from all pages loaded so far, ending with one subtotal row while any
     * page carried such rows.
     */
    ArrayList<SaleMBean.QingqianEntity> list_qqs;
    /**
     * Running sums of sumTotalMoney and qiankuanSum; page 1 resets them and later pages that carry
     * rows add to them.
     */
    Double total_sa=0.0,total_qk=0.0;
    SaleMode saleMode;
    /**
     * Running sum for the QingqianEntity list; on pages with such rows it replaces total_sa in
     * mMoney.
     */
    Double total_qq=0.0;
    /**
     * Packs the strings into the argument Bundle; onCreate reads back "time", "shopId" and "id".
     */
    public static SaleMonthQingqianFragment newInstance(String title, String id, String time, String shopId)
    {
        SaleMonthQingqianFragment fragment = new SaleMonthQingqianFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("id", id);
        args.putString("time", time);
        args.putString("shopId", shopId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResId()
    {
        return R.layout.fragment_sale_month_sale;
    }

    /**
     * Arguments must be set, as newInstance does, because getArguments() is used without a null
     * check; a missing "id" leaves id null, and initView's id.equals then throws.
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        targetTime = getArguments().getString("time");

        saleMode = getArguments().getParcelable("mode");
        shopId = getArguments().getString("shopId");
        id = getArguments().getString("id");
    }

    /**
     * Writes to the injected views at once, so the views must already be bound when this runs.
     */
    @Override
    protected void initView(View view, Bundle savedInstanceState)
    {
        mMoney.setText("0");
        qkMoney.setText("0");
        // Ids "3" to "6" each relabel the money title and hide the info line and the second money
        // block. "6" also relabels the two column headers and hides the total column. "1" shows
        // both blocks, and any other id keeps the layout's defaults.
        if (id.equals("3")){
            money_title_tv.setText("陈列支付成本：");
            info_line.setVisibility(View.GONE);
            qkLinl.setVisibility(View.GONE);
        }else if (id.equals("4")){
            money_title_tv.setText("预付款总额：");
            info_line.setVisibility(View.GONE);
            qkLinl.setVisibility(View.GONE);
        }else if (id.equals("5")){
            money_title_tv.setText("退货总额：");
            info_line.setVisibility(View.GONE);
            qkLinl.setVisibility(View.GONE);
        }else if (id.equals("6")){
            money_title_tv.setText("客户端清欠总额：");
            info_line.setVisibility(View.GONE);
            qkLinl.setVisibility(View.GONE);

            tv_total.setVisibility(View.GONE);
            tv_pro.setText("店铺名称");
            tv_num.setText("金额");
        } else if (id.equals("1")) {
            info_line.setVisibility(View.VISIBLE);
            qkLinl.setVisibility(View.VISIBLE);
        }

        // -1 means no header row has been placed yet; getDatas overwrites it when a response has
        // mdc items.
        index=-1;
        // The adapter starts on an empty list that stays on screen until the first successful
        // response.
        products = new ArrayList<>();
        adapter = new ProductAdapter(getActivity(), products);
        mList.getRefreshableView().setAdapter(adapter);
        // Mode 1 is a pull-down refresh that restarts at page 1, and mode 2 is a load-more that
        // asks for the next page; other modes request nothing.
        mList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener()
        {
            @Override
            public void onRefresh(int mode)
            {
                if (mode == 1)
                {
                    page = 1;
                    getDatas();
                }
                else if (mode == 2)
                {
                    page++;
                    getDatas();
                }
            }
        });
        // Only a first build auto-refreshes, and only when this is the visible page; hidden pages
        // wait for setUserVisibleHint.
        if (isFirstLoaded && getUserVisibleHint())
        {
            mList.setRefreshing();
        }
    }

    /**
     * isVisible() is false until the view exists, which keeps mList from being touched before
     * injection. Example: if notifyChange changed targetTime while the page was hidden, curTime no
     * longer equals it, so showing the page starts a refresh.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser)
    {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisible() && getUserVisibleHint() && (curTime == null || !curTime.equals(targetTime)))
            mList.setRefreshing();
    }

    /**
     * Stores the new time. A visible page refreshes at once; a hidden one refreshes later through
     * setUserVisibleHint because curTime then differs.
     */
    @Override
    public void notifyChange(Bundle bundle)
    {
        targetTime = bundle.getString("time");
        if (isVisible() && getUserVisibleHint())
            mList.setRefreshing();
    }

    /**
     * Requests the page held in `page` for targetTime, so the refresh listener must set page
     * before calling this; the callback rebuilds the totals and rows.
     */
    private void getDatas()
    {
        // Cleared before the request, so rebuilding the view later does not auto-refresh again.
        isFirstLoaded = false;
        NetApi.getSaleMonth(getActivity(), SDApp.getCompanyId(), SDApp.getUserId_2(), shopId, targetTime, page, id, new RequestCallBack<String>()
        {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo)
            {

                // Set before parsing, so even a body that fails to parse counts as loaded for this
                // time and a hidden page will not reload it.
                curTime = targetTime;
                bean = JsonUtil.fromJson(responseInfo.result, SaleMBean.class);
                // An unparseable body leaves the bean null and changes nothing on screen.
                if (bean != null)
                {
                    // Page 1 resets the totals to this response's values, and later pages add
                    // theirs only if they carry mdi, mdc or tuihuo rows. Example: page 1 with
                    // "100" and page 2 with "40" plus rows give 140.0; a page 3 without rows keeps
                    // 140.0.
                    if (page==1){
                        // A string that is neither null, empty nor numeric makes parseDouble throw
                        // NumberFormatException.
                        total_sa=Double.parseDouble((bean.getTotal().getSumTotalMoney()!=null &&!bean.getTotal().getSumTotalMoney().equals(""))?bean.getTotal().getSumTotalMoney():"0");
                        total_qk=Double.parseDouble((bean.getTotal().getQiankuanSum()!=null && !bean.getTotal().getQiankuanSum().equals(""))?bean.getTotal().getQiankuanSum():"0");
                    }else {
                        if ((bean.getMdi()!=null && bean.getMdi().size()>0) || (bean.getMdc()!=null && bean.getMdc().size()>0) || (bean.getTuihuo()!=null && bean.getTuihuo().size()>0)) {
                            total_sa = total_sa + Double.parseDouble((bean.getTotal().getSumTotalMoney() != null && !bean.getTotal().getSumTotalMoney().equals("")) ? bean.getTotal().getSumTotalMoney() : "0");

                            total_qk = total_qk + Double.parseDouble((bean.getTotal().getQiankuanSum() != null && !bean.getTotal().getQiankuanSum().equals("")) ? bean.getTotal().getQiankuanSum() : "0");
                        }
                    }
                    // Doubles are shown by string concatenation, so 140 displays as "140.0".
                    mMoney.setText(total_sa+"");
                    qkMoney.setText(total_qk+"");

                    // Holds only this page's rows, in this order: mdi items, then a header and the
                    // mdc items, then copies of the tuihuo items.
                    ArrayList<MdiEntity> list_goods=new ArrayList<>();

                    if (bean.getMdi()!=null){
                        for (int i=0;i<bean.getMdi().size();i++) {
                            list_goods.add(bean.getMdi().get(i));
                        }
                    }

                    // The header row is added only when mdc has items; its title stays empty for
                    // ids other than "1", "3" and "4".
                    if (bean.getMdc()!=null && bean.getMdc().size()>0){
                        // Records the header's position within this page's list, not within the
                        // accumulated list_gs.
                        index=list_goods.size();
                        MdiEntity b=new MdiEntity();
                        String title="";
                        if (id.equals("1")){
                            title="促销品";
                        }else if (id.equals("3")){
                            title="陈列支付";
                        }else if (id.equals("4")){
                            title="预付品";
                        }
                        b.setGood_name(title);
                        // "999999999" marks a section header row
                        b.setNumber("999999999");
                        list_goods.add(b);
                        for (int i=0;i<bean.getMdc().size();i++) {
                            list_goods.add(bean.getMdc().get(i));
                        }
                    }

                    ArrayList<MdiEntity> list_tuihuo=new ArrayList<>();
                    if (bean.getTuihuo()!=null && bean.getTuihuo().size()>0){
                        // Each TuihuoEntity is copied into an MdiEntity so the adapter handles a
                        // single row type; the unit name is not carried over.
                        for (SaleMBean.TuihuoEntity t:bean.getTuihuo()){

                            MdiEntity m=new MdiEntity();
                            m.setGood_name(t.getGood_name());
                            m.setNumber(t.getNumber());
                            m.setAllPrice(t.getAllPrice());
                            list_goods.add(m);
                        }
                    }

                    // Collects this page's QingqianEntity rows and, when there are any, one
                    // subtotal row at the end.
                    ArrayList<SaleMBean.QingqianEntity> list_qq=new ArrayList<>();
                    if (bean.getQingqian()!=null){
                        for(SaleMBean.QingqianEntity q:bean.getQingqian()){
                            list_qq.add(q);
                        }

                        // Follows the same page-1 reset and later-page sum as total_sa, and on
                        // these pages overwrites the mMoney value set above.
                        if (bean.getQingqian().size()>0) {
                            if (page==1){
                                // As with the other totals, a null or empty value counts as "0".
                                total_qq=Double.parseDouble((bean.getTotal().getSumTotalMoney()!=null && !bean.getTotal().getSumTotalMoney().equals(""))?bean.getTotal().getSumTotalMoney():"0");
                            }else {
                                if (bean.getTotal().getSumTotalMoney() != null && !bean.getTotal().getSumTotalMoney().equals(""))
                                    total_qq=total_qq+Double.parseDouble(""+bean.getTotal().getSumTotalMoney());
                            }
                            mMoney.setText(total_qq+"");
                            // The subtotal row carries the marker in price and the running total
                            // in cust_name, for example "小计:140.0".
                            SaleMBean.QingqianEntity q=new SaleMBean.QingqianEntity();
                            q.setPrice("999999999");
                            q.setCust_name("小计:"+total_qq);
                            list_qq.add(q);
                        }
                        if (page==1)
                            list_qqs=list_qq;
                        else {
                            // The previous subtotal row is removed only when the list ends with
                            // one.
                            if (list_qq!=null && list_qq.size()!=0) {
                                // drop the previous subtotal row before appending the new page
                                if (list_qqs == null)
                                    list_qqs = new ArrayList<>();
                                else if (list_qqs.size() > 0 && "999999999".equals(list_qqs.get(list_qqs.size() - 1).getPrice()))
                                    list_qqs.remove(list_qqs.size() - 1);
                                list_qqs.addAll(list_qq);
                            }else {
                                // A later page with an empty qingqian list returns here, after the
                                // totals are shown but before its goods rows are appended, the
                                // adapter is updated or the empty-data toast appears.
                                return;
                            }
                        }
                    }

                    // Always true here, since list_goods was created above, so every response that
                    // gets this far refreshes the list.
                    if (list_goods!=null){
                        if (page==1)
                            list_gs=list_goods;
                        else {
                            // Appending needs list_gs to exist already, which requires an earlier
                            // page-1 load.
                            list_gs.addAll(list_goods);
                        }

                        // Id "6" shows the QingqianEntity rows and every other id shows the goods
                        // rows; the adapter's casts depend on this match.
                        if (page==1) {
                            if (!id.equals("6")) {
                                adapter.changeData(list_gs);
                            } else {
                                adapter.changeData(list_qqs);
                            }
                        }else {
                            if (!id.equals("6")) {
                                adapter.changeData(list_gs);
                            } else {
                                adapter.changeData(list_qqs);
                            }
                        }
                    }

                    // Shown whenever total has no sumTotalMoney, whether or not any rows arrived.
                    if (bean.getTotal().getSumTotalMoney()==null)
                        Toast.makeText(getActivity(), "暂无信息", Toast.LENGTH_SHORT).show();
                }
            }

            // Stops the refresh indicator that a pull or setRefreshing started.
            @Override
            public void onFinish()
            {
                mList.onRefreshComplete();
            }

            @Override
            public void onFailure(HttpException error)
            {
                // A failed load-more asks for the same page again on the next pull.
                if (page > 1)
                    page--;
                // The list and totals keep their previous values; only the error message is shown.
                showToast(error.errorMsg);
            }
        });
    }

    /**
     * Holds the parsed response: a total block and up to four row lists. getDatas treats each list
     * as possibly null.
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
         * Amounts come as strings. getDatas parses sumTotalMoney and qiankuanSum and does not read
         * sumRealMoney.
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

        /**
         * The adapter shows cust_name and price for id "6". getDatas appends a subtotal row whose
         * price is "999999999" and whose cust_name holds the running total.
         */
        public static class QingqianEntity {

            private String cust_name;
            private String price;
            private String addtime;
            private String mark;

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

        public static class Goodsbean{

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

        /**
         * getDatas copies only the name, number and price of each item into an MdiEntity row.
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
    }

    /**
     * An inner class so it can read the fragment's id to pick the row type. datas must hold
     * MdiEntity items for ids other than "6" and QingqianEntity items for "6", or the casts in
     * onBindViewHolder fail.
     */
    class ProductAdapter extends BaseListAdapter<ProductAdapter.ViewHolder>
    {
        /**
         * Backgrounds alternate between color[0] and color[1] by position parity, so SDApp.color
         * needs at least two entries; position 3 gets color[1].
         */
        int[] color = SDApp.color;

        public ProductAdapter(Context context, List datas)
        {
            super(context, datas);
        }

        @Override
        public int getConvertViewLayoutResourceId()
        {
            return R.layout.item_sale_product;
        }

        @Override
        public ViewHolder onCreatViewHolder(View view)
        {
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, View convertview, int position)
        {

            if (!id.equals("6")) {
                MdiEntity product = (MdiEntity)datas.get(position);

                // A header row, with number "999999999", gets a red 14sp name and hides the number
                // and total. A null number throws here, so every goods row needs one.
                if (!product.getNumber().equals("999999999")) {
                    holder.mChild.setBackgroundColor(color[position % 2]);
                    holder.mName.setTextColor(getResources().getColor(R.color.gray));
                    holder.mName.setTextSize(12);
                    holder.mName.setText(product.getGood_name());

                    holder.mNum.setText(product.getNumber());
                    holder.mTotal.setText(product.getAllPrice());
                    // Visibility is set back explicitly because a recycled row view may come from
                    // a header that hid these views.
                    holder.mNum.setVisibility(View.VISIBLE);
                    holder.mTotal.setVisibility(View.VISIBLE);

                } else {
                    holder.mChild.setBackgroundColor(color[position % 2]);
                    holder.mName.setTextColor(getResources().getColor(R.color.red));
                    holder.mName.setTextSize(14);
                    holder.mName.setText(product.getGood_name());

                    holder.mNum.setVisibility(View.GONE);
                    holder.mTotal.setVisibility(View.GONE);
                }
            }else {

                // The total column is hidden for every id-"6" row, matching the header column that
                // initView hid.
                holder.mTotal.setVisibility(View.GONE);
                SaleMBean.QingqianEntity product = (SaleMBean.QingqianEntity)datas.get(position);
                    if (!product.getPrice().equals("999999999")) {
                        holder.mChild.setBackgroundColor(color[position % 2]);
                        holder.mName.setTextColor(getResources().getColor(R.color.gray));
                        holder.mName.setTextSize(12);
                        holder.mName.setText(product.getCust_name());

                        holder.mNum.setText(product.getPrice());
                        holder.mNum.setVisibility(View.VISIBLE);

                    } else {
                        holder.mChild.setBackgroundColor(color[position % 2]);
                        holder.mName.setTextColor(getResources().getColor(R.color.red));
                        holder.mName.setTextSize(14);
                        holder.mName.setText(product.getCust_name());

                        holder.mNum.setVisibility(View.GONE);
                    }

            }
        }

        /**
         * Holds the four row views that onBindViewHolder fills; the row's view injector sets them.
         */
        class ViewHolder extends BaseListAdapter.ViewHolder
        {
            @InjectView(R.id.child)
            LinearLayout mChild;
            @InjectView(R.id.name)
            TextView mName;
            @InjectView(R.id.num)
            TextView mNum;
            @InjectView(R.id.total)
            TextView mTotal;

            public ViewHolder(View view)
            {
                super(view);
            }
        }
    }

    /**
     * The one row type for the goods list: mdi and mdc items from the response, header rows with
     * number "999999999", and copies of tuihuo items.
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

    static class Pro
    {
        @SerializedName("gid")
        String id;
        @SerializedName("good_name")
        String name;
        @SerializedName("number")
        String num;
        @SerializedName("allPrice")
        String total;

        public String getId()
        {
            return id;
        }

        public void setId(String id)
        {
            this.id = id;
        }

        public String getName()
        {
            return name;
        }

        public void setName(String name)
        {
            this.name = name;
        }

        public String getNum()
        {
            return num;
        }

        public void setNum(String num)
        {
            this.num = num;
        }

        public String getTotal()
        {
            return total;
        }

        public void setTotal(String total)
        {
            this.total = total;
        }
    }
}
