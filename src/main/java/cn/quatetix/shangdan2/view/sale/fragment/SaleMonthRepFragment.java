/*
 * Shows a monthly sales report for one shop as a pull-to-refresh list of product rows, grouped
 * into two sections that each end with a subtotal. The shop id and target time come from the
 * fragment arguments. A pull-down refresh, the page becoming visible, or a new time passed to
 * notifyChange leads to getDatas, which requests the report and on success rebuilds list_all in
 * place. ProductAdapter renders that same list and tells section titles and subtotals apart from
 * product rows by a sentinel count. curTime records which time the shown data belongs to, so
 * becoming visible reloads only when targetTime has moved on.
 */
package cn.quatetix.shangdan2.view.sale.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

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

public class SaleMonthRepFragment extends BaseFragment {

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
     * Packs title, time and shopId into the arguments Bundle. onCreate reads time and shopId back
     * by these same keys, so the keys in both places must stay in step.
     */
    public static SaleMonthRepFragment newInstance(String title, String time, String shopId) {
        SaleMonthRepFragment fragment = new SaleMonthRepFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("time", time);
        args.putString("shopId", shopId);
        fragment.setArguments(args);
        return fragment;
    }

    private ProductAdapter adapter;
    /**
     * targetTime is the month the next request will ask for. curTime is the month the list
     * currently shows, and stays null until the first successful load.
     */
    private String targetTime;
    private String curTime;
    private List<ListEntity> list_in;
    private List<ListEntity> list_out;
    SaleMBean bean;
    private ArrayList<SaleProduct> products;
    /**
     * Set to 1 on each pull-down refresh and sent with the request.
     */
    private int page;
    /**
     * Cleared by getDatas, so initView starts the automatic first load only while no request has
     * been made.
     */
    boolean isFirstLoaded = true;
    Double total = 0.0;
    int index;
    String shopId;
    SaleMode saleMode;

    /**
     * The single list instance handed to the adapter. getDatas clears and refills it instead of
     * replacing it, so the adapter keeps pointing at the current rows.
     */
    private List<ListEntity> list_all;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_sale_month_sale;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The arguments must have been set, as newInstance does, before these reads run.
        targetTime = getArguments().getString("time");
        saleMode = getArguments().getParcelable("mode");
        shopId = getArguments().getString("shopId");

        // These start empty so the adapter built in initView has a list before any data arrives.
        list_in = new ArrayList<>();
        list_out = new ArrayList<>();
        list_all = new ArrayList<>();

    }


    @Override
    protected void initView(View view, Bundle savedInstanceState) {

        mMoney.setText("0.00");
        qkMoney.setText("0.00");

        money_title_tv.setText("差价总额：");

        info_line.setVisibility(View.GONE);
        qkLinl.setVisibility(View.GONE);

        index = -1;

        adapter = new ProductAdapter(getActivity(), list_all);
        mList.getRefreshableView().setAdapter(adapter);
        mList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
            @Override
            public void onRefresh(int mode) {
                // Mode 1 reloads from page 1. Mode 2 only stops the refresh indicator and makes no
                // request.
                if (mode == 1) {
                    page = 1;
                    getDatas();
                } else if (mode == 2) {
                    mList.onRefreshComplete();
                }

            }
        });
        // Triggers the automatic refresh only while nothing has been requested yet and this page
        // is the visible one.
        if (isFirstLoaded && getUserVisibleHint()) mList.setRefreshing();

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // isVisible() is false until the fragment is added with its view attached, which keeps
        // mList from being touched before injection. The refresh then runs only when nothing has
        // loaded yet or the shown time differs from targetTime, so returning to an up-to-date page
        // makes no request.
        if (isVisible() && getUserVisibleHint()) {
            if (curTime == null || !curTime.equals(targetTime)) mList.setRefreshing();
        }
    }

    @Override
    public void notifyChange(Bundle bundle) {
        // The new time is stored even while the page is hidden. Its mismatch with curTime then
        // makes setUserVisibleHint reload once the page is shown.
        targetTime = bundle.getString("time");
        if (isVisible() && getUserVisibleHint()) mList.setRefreshing();
    }

    private void getDatas() {
        isFirstLoaded = false;
        // Captured before the call so that curTime records the time actually requested, even if
        // notifyChange changes targetTime while the request is in flight.
        final String requestTime = targetTime;
        NetApi.getSaleMonthRep(getActivity(), SDApp.getCompanyId(), SDApp.getUserId_2(), shopId, requestTime, page, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // Cleared before parsing, so a response that fails to parse leaves an empty list,
                // which the finally block still pushes to the adapter.
                list_all.clear();
                try {
                curTime = requestTime;
                bean = JsonUtil.fromJson(responseInfo.result, SaleMBean.class);
                if (bean != null) {
                    // A missing or empty money value counts as 0, so the header shows 0 formatted
                    // by SDApp.df instead of failing to parse.
                    total = Double.parseDouble(bean.getMoney() == null || bean.getMoney().equals("") ? "0" : bean.getMoney());
                    mMoney.setText(SDApp.df.format(total) + "元");
                    list_in = bean.getList_in();
                    list_out = bean.getList_out();
                    // Null sections become empty lists so the loops and size checks below can run
                    // without null guards.
                    if (list_in == null) list_in = new ArrayList<>();
                    if (list_out == null) list_out = new ArrayList<>();

                    // Rows are laid out as a title, the incoming items and a subtotal, then a
                    // title, the outgoing items and a subtotal. Each section appears only when its
                    // list is non-empty. For example, list_in with totals 30 and 20 and an empty
                    // list_out gives four rows: a title, the two items, and a subtotal built from
                    // 50.
                    if (list_in != null && list_in.size() > 0) {
                        ListEntity l = new ListEntity();
                        // The sentinel count marks this as a header row for onBindViewHolder.
                        l.setSumNumber("999999999");
                        l.setGoods_name("调出产品");
                        list_all.add(l);
                    }
                    list_all.addAll(list_in);

                    double total_in = 0;
                    for (ListEntity le : list_in) {
                        // Each totalMoney is parsed as a double. The sum feeds only the subtotal
                        // row's text, not mMoney.
                        total_in += Double.parseDouble(le.getTotalMoney());
                    }
                    if (list_in.size() > 0) {
                        ListEntity e = new ListEntity();
                        e.setSumNumber("999999999");
                        e.setGoods_name("小计：￥" + SDApp.df.format(total_in) + "元");
                        list_all.add(e);
                    }

                    if (list_out != null && list_out.size() > 0) {
                        ListEntity ls = new ListEntity();
                        ls.setSumNumber("999999999");
                        ls.setGoods_name("换回产品");
                        list_all.add(ls);
                        list_all.addAll(list_out);
                    }

                    double total_out = 0;
                    for (ListEntity le : list_out) {
                        total_out += Double.parseDouble(le.getTotalMoney());
                    }
                    if (list_out.size() > 0) {
                        ListEntity eo = new ListEntity();
                        eo.setSumNumber("999999999");
                        eo.setGoods_name("小计：￥" + SDApp.df.format(total_out) + "元");
                        list_all.add(eo);
                    }

                    adapter.setData(list_all);
                    adapter.notifyDataSetChanged();

                }
                } finally {
                    // Runs even if parsing throws, so the adapter still redraws after the clear
                    // above.
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFinish() {
                // Ends the refresh indicator started for this request.
                mList.onRefreshComplete();
            }

            @Override
            public void onFailure(HttpException error) {
                // Shows the error message. The list is not cleared on this path, so it keeps the
                // rows it already held.
                showToast(error.errorMsg);
            }
        });
    }

    /**
     * Target type for JsonUtil.fromJson on the response body: a money string and the two item
     * lists, read once per success by getDatas.
     */
    static class SaleMBean {
        private String money;

        public void setMoney(String money) {
            this.money = money;
        }

        private List<ListEntity> list_in;

        public void setList_in(List<ListEntity> list_in) {
            this.list_in = list_in;
        }

        public void setList_out(List<ListEntity> list_out) {
            this.list_out = list_out;
        }

        private List<ListEntity> list_out;

        public String getMoney() {
            return money;
        }

        public List<ListEntity> getList_in() {
            return list_in;
        }

        public List<ListEntity> getList_out() {
            return list_out;
        }
    }


    /**
     * One list row. It is either a product with name, count and total-money strings, or a header
     * or subtotal whose sumNumber holds the sentinel and whose goods_name holds the display text.
     */
    public static class ListEntity {
        /**
         * goods_name : 松子
         * sumNumber : 10
         * totalMoney : 30
         */

        private String goods_name;
        private String sumNumber;
        private String totalMoney;

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public void setSumNumber(String sumNumber) {
            this.sumNumber = sumNumber;
        }

        public void setTotalMoney(String totalMoney) {
            this.totalMoney = totalMoney;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getSumNumber() {
            return sumNumber;
        }

        public String getTotalMoney() {
            return totalMoney;
        }
    }


    class ProductAdapter extends BaseListAdapter<ProductAdapter.ViewHolder> {
        /**
         * Row backgrounds alternate between the first two entries of this array, chosen by
         * position parity.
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
        public void onBindViewHolder(ViewHolder holder, View convertView, int position) {
            ListEntity product = (ListEntity) datas.get(position);
            // rows carrying the sentinel count are section titles or subtotals
            if (!product.getSumNumber().equals("999999999")) {
                // Both branches pick the background from the row's position, so stripes alternate
                // across headers and products alike.
                holder.mChild.setBackgroundColor(color[position % 2]);
                holder.mName.setTextColor(getResources().getColor(R.color.gray));
                holder.mName.setTextSize(12);
                holder.mName.setText(product.getGoods_name());
                // Visibility is set back explicitly because a recycled convertView may come from a
                // header row whose count and total were hidden.
                holder.mNum.setVisibility(View.VISIBLE);
                holder.mNum.setText(product.getSumNumber());
                holder.mTotal.setVisibility(View.VISIBLE);
                holder.mTotal.setText(product.getTotalMoney());

            } else {
                holder.mChild.setBackgroundColor(color[position % 2]);
                holder.mName.setTextColor(getResources().getColor(R.color.red));
                holder.mName.setTextSize(14);
                holder.mName.setText(product.getGoods_name());
                // Headers show only the name text, drawn larger and in red, in place of the
                // product's three columns.
                holder.mTotal.setVisibility(View.GONE);
                holder.mNum.setVisibility(View.GONE);
            }
        }

        /**
         * Its four fields match the ids bound by
         * SaleMonthRepFragment$ProductAdapter$ViewHolder$$ViewInjector.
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

    /**
     * Maps the response keys gid, good_name, number and allPrice onto id, name, num and total
     * through Gson's SerializedName, with a getter and setter for each.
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

}
