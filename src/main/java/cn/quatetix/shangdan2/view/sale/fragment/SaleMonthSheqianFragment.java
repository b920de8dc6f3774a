/*
 * Shows a paged pull-to-refresh list of credit orders with the owed sum above it. The type, istd,
 * time, shop and user come from the arguments and are updated by notifyChange. Pull-down loads
 * page 1 and pull-up loads the next page. getDatas keeps the accumulated rows in orders and the
 * last reply in bean, and getSheQianData then picks what the adapter shows and how the sum is
 * computed. Tapping a row opens the detail screen with its order code and owed amount.
 */
package cn.quatetix.shangdan2.view.sale.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.SDApp;
import cn.quatetix.shangdan2.base.BaseFragment;
import cn.quatetix.shangdan2.base.BaseListAdapter;
import cn.quatetix.shangdan2.http.ResponseInfo;
import cn.quatetix.shangdan2.http.callback.RequestCallBack;
import cn.quatetix.shangdan2.http.exception.HttpException;
import cn.quatetix.shangdan2.net.NetApi;
import cn.quatetix.shangdan2.util.JsonUtil;
import cn.quatetix.shangdan2.view.sale.activity.SheqianActivity;
import cn.quatetix.shangdan2.view.sale.activity.SheqianDetailActivity;
import cn.quatetix.shangdan2.view.widget.pull.PullToRefreshBase;
import cn.quatetix.shangdan2.view.widget.pull.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 销售统计->赊欠 列表
 */
public class SaleMonthSheqianFragment extends BaseFragment {
    /**
     * Values for the type argument, passed unchanged to the list request.
     */
    public static final int TYPE_MONTH = 1;
    public static final int TYPE_SHOP = 2;
    public static final int TYPE_USER = 3;
    @InjectView(R.id.list)
    PullToRefreshListView mList;
    @InjectView(R.id.money)
    TextView mMoney;

    private OrderAdapter adapter;
    /**
     * type and istd are fixed at creation from the arguments and are sent with every request.
     */
    int type;
    int istd;
    /**
     * All rows loaded so far across pages; getSheQianData may show only a filtered subset of it.
     */
    private ArrayList<ListEntity> orders;
    int page;
    /**
     * Time of the last successful reply, compared with targetTime in setUserVisibleHint; null
     * before any reply.
     */
    private String curTime;
    private String targetTime;
    private String shopId;
    String userId;
    /**
     * Last parsed reply, kept so that getSheQianData can read its qiankuanSum.
     */
    Bean bean;

    public static SaleMonthSheqianFragment newInstance(int type, int istd, Bundle arg) {
        SaleMonthSheqianFragment fragment = new SaleMonthSheqianFragment();
        Bundle args = new Bundle();
        // Defaults are put first and putAll runs last, so keys in arg such as title or type
        // override them.
        args.putString("title", "赊欠");
        args.putInt("type", type);
        args.putInt("istd", istd);
        args.putAll(arg);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_sale_month_sheqian;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type = getArguments().getInt("type");
        istd = getArguments().getInt("istd");
        targetTime = getArguments().getString("time");
        // A missing shopId or userId stays null and is passed that way to the request.
        shopId = getArguments().getString("shopId");
        userId = getArguments().getString("userId");
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        mMoney.setText("0.00");
        orders = new ArrayList<>();
        adapter = new OrderAdapter(getActivity(), orders);
        mList.getRefreshableView().setAdapter(adapter);
        mList.getRefreshableView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position counts the list view's header rows, so they are subtracted; with one
                // header, a tap on position 1 opens data index 0. The index points into the
                // adapter's current data, which may be the filtered list rather than orders.
                ListEntity order = (ListEntity) adapter.getData().get(position - mList.getRefreshableView().getHeaderViewsCount());
                Intent intent = new Intent(getActivity(), SheqianDetailActivity.class);
                intent.putExtra("orderId", order.getOrder_code());
                intent.putExtra("qiankuan", order.getQiankuan());
                startActivity(intent);
            }
        });
        mList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
            @Override
            public void onRefresh(int mode) {
                // 1: pull down (reload), 2: pull up (next page)
                if (mode == 1) {
                    page = 1;
                    getDatas();
                } else if (mode == 2) {
                    page++;
                    getDatas();
                }
            }
        });
        // Starts the first load as soon as the view exists, whether or not the fragment is
        // visible.
        mList.setRefreshing();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // mList is null if the hint changes before the view is built; initView's own refresh
        // covers that case.
        if (getUserVisibleHint() && (curTime == null || !curTime.equals(targetTime)) && mList != null)
            mList.setRefreshing();
    }

    @Override
    public void notifyChange(Bundle bundle) {
        // All three filters are replaced, and a key absent from the bundle sets its field to null.
        // A hidden fragment reloads on its next visibility only if the time changed, since
        // setUserVisibleHint compares time alone.
        targetTime = bundle.getString("time");
        shopId = bundle.getString("shopId");
        userId = bundle.getString("userId");
        if (isVisible() && getUserVisibleHint())
            mList.setRefreshing();
    }

    private void getDatas() {
        NetApi.getSheqianList(getActivity(), type, istd, SDApp.getCompanyId(), userId, shopId,
                targetTime, page, new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        // Records targetTime as it stands when the reply arrives.
                        curTime = targetTime;
                        bean = JsonUtil.fromJson(responseInfo.result, Bean.class);
                        // Only code 200 counts as data; any other code is treated as having no
                        // rows.
                        if (bean.getCode() == 200) {
                            if (page == 1) {
                                // Page 1 takes the reply's list itself as orders, dropping earlier
                                // rows; later pages append to it.
                                orders = (ArrayList<ListEntity>) bean.getList();
                            } else {
                                orders.addAll(bean.getList());
                            }
                            // Passes the current isShow field, so the mode chosen by the last
                            // getSheQianData call carries over to later loads. The field starts
                            // false, which selects the filtered, locally summed view.
                            getSheQianData(isShow);
                        } else {
                            // An empty first page clears the list and the sum, so rows from an
                            // earlier filter do not stay on screen.
                            if (page == 1) {
                                orders = new ArrayList<>();
                                adapter.setData(orders);
                                mMoney.setText("0.00");
                            }
                            // A toast appears only when the host is SheqianActivity; with any
                            // other host the page is rolled back silently.
                            if (getActivity() instanceof SheqianActivity) {
                                if (page == 1) {
                                    showToast("暂无数据");
                                } else {
                                    page--;
                                    showToast("当前为最后一页");
                                }
                            } else if (page != 1) {
                                // Lowering the page makes the next pull-up ask for the same page
                                // again.
                                page--;
                            }
                        }
                    }

                    @Override
                    public void onFinish() {
                        mList.onRefreshComplete();
                    }

                    @Override
                    public void onFailure(HttpException error) {
                        // A network failure also steps back any later page; page 1 stays at 1.
                        if (page > 1) {
                            page--;
                        }
                        showToast(error.errorMsg);
                    }
                });
    }

    /**
     * Display mode: true shows all rows with the server's sum, false filters the rows and sums
     * them locally.
     */
    private boolean isShow = false;

    /**
     * Rebuilds the list and money text from orders and bean, and remembers the mode for later
     * loads. bean must already hold a reply when isShow is true. In that mode the commas in
     * qiankuanSum are removed before parsing, so "1,250.00" becomes 1250.0, which is then
     * formatted with SDApp.df.
     */
    public void getSheQianData(boolean isShow) {
        this.isShow = isShow;
        if (isShow) {
            adapter.setData(orders);
            mMoney.setText(SDApp.df.format(Double.parseDouble(bean.getQiankuanSum().replace(",", ""))));
        } else {
            ArrayList<ListEntity> lt = new ArrayList<>();
            // Rows whose order_type is "5" count only when yu_status is "3"; every other row
            // counts, including one with a null type. For example, rows (type 1, 30), (type 5,
            // status 3, 20) and (type 5, status 2, 10) give two shown rows and a sum of 50.
            double totalDept = 0.00;
            for (ListEntity sq : orders) {
                if (sq.getOrder_type() != null && sq.getOrder_type().equals("5")) {
                    if (sq.getYu_status() != null && sq.getYu_status().equals("3")) {
                        // Each counted qiankuan is parsed directly, so it must be a plain number
                        // string.
                        totalDept += Double.parseDouble(sq.getQiankuan());
                        lt.add(sq);
                    }
                } else {
                    totalDept += Double.parseDouble(sq.getQiankuan());
                    lt.add(sq);
                }
            }
            // The adapter receives a new list, so orders keeps every loaded row for the next page
            // append.
            adapter.setData(lt);
            mMoney.setText(SDApp.df.format(totalDept));
        }
    }

    class OrderAdapter extends BaseListAdapter<OrderAdapter.ViewHolder> {
        /**
         * Row colours come from SDApp.color and alternate by position parity.
         */
        int[] color = SDApp.color;

        public OrderAdapter(Context context, List datas) {
            super(context, datas);
        }

        @Override
        public int getConvertViewLayoutResourceId() {
            return R.layout.item_sale_sheqian;
        }

        @Override
        public ViewHolder onCreatViewHolder(View view) {
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, View convertview, int position) {
            ListEntity order = (ListEntity) datas.get(position);
            holder.mRootView.setBackgroundColor(color[position % 2]);
            holder.mShopName.setText(order.getCust_name());
            holder.mTotal.setText(order.getOrder_total_money());
            holder.mQiankuan.setText(order.getQiankuan());
            holder.mTime.setText(order.getCreate_time());
        }

        class ViewHolder extends BaseListAdapter.ViewHolder {
            @InjectView(R.id.time)
            TextView mTime;
            @InjectView(R.id.shopName)
            TextView mShopName;
            @InjectView(R.id.total)
            TextView mTotal;
            @InjectView(R.id.qiankuan)
            TextView mQiankuan;
            @InjectView(R.id.rootView)
            LinearLayout mRootView;

            public ViewHolder(View view) {
                super(view);
            }
        }

    }

    /**
     * One credit order row as parsed from the reply list; money fields stay strings and are parsed
     * only for the local sum.
     */
    public static class ListEntity {
        private String order_code;
        private String create_time;
        private String cust_name;
        private String order_total_money;
        private String qiankuan;
        private String order_type;
        private String yu_status;

        public void setOrder_code(String order_code) {
            this.order_code = order_code;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public void setCust_name(String cust_name) {
            this.cust_name = cust_name;
        }

        public void setOrder_total_money(String order_total_money) {
            this.order_total_money = order_total_money;
        }

        public void setQiankuan(String qiankuan) {
            this.qiankuan = qiankuan;
        }

        public String getOrder_code() {
            return order_code;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getCust_name() {
            return cust_name;
        }

        public String getOrder_total_money() {
            return order_total_money;
        }

        public String getQiankuan() {
            return qiankuan;
        }

        public String getOrder_type() {
            return order_type;
        }

        public void setOrder_type(String order_type) {
            this.order_type = order_type;
        }

        public String getYu_status() {
            return yu_status;
        }

        public void setYu_status(String yu_status) {
            this.yu_status = yu_status;
        }
    }

    /**
     * The whole reply: a status code, info text, the page's rows, and the server-side owed sum as
     * a string whose commas are stripped before parsing.
     */
    static class Bean {
        private int code;
        private String info;
        private List<ListEntity> list;
        private String qiankuanSum;

        public void setQiankuanSum(String qiankuanSum) {
            this.qiankuanSum = qiankuanSum;
        }

        public void setInfo(String info) {
            this.info = info;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public void setList(List<ListEntity> list) {
            this.list = list;
        }

        public String getQiankuanSum() {
            return qiankuanSum;
        }

        public String getInfo() {
            return info;
        }

        public int getCode() {
            return code;
        }

        public List<ListEntity> getList() {
            return list;
        }

    }

}
