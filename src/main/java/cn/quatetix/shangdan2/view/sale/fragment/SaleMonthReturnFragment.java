/*
 * Shows one month's returned products as a paged pull-to-refresh list with a money total above it.
 * A pull-down sets page 1 and a pull-up raises the page, and both then call getDatas. Its callback
 * replaces or extends the adapter rows and sets the total from the JSON reply. The requested time
 * comes from the arguments and from notifyChange. curTime records which time was last loaded, so
 * setUserVisibleHint reloads when the fragment becomes visible with a stale time, and failed
 * requests step the page back.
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
import cn.quatetix.shangdan2.bean.SaleProduct;
import cn.quatetix.shangdan2.http.ResponseInfo;
import cn.quatetix.shangdan2.http.callback.RequestCallBack;
import cn.quatetix.shangdan2.http.exception.HttpException;
import cn.quatetix.shangdan2.net.BaseResp;
import cn.quatetix.shangdan2.net.NetApi;
import cn.quatetix.shangdan2.util.JsonUtil;
import cn.quatetix.shangdan2.view.widget.pull.PullToRefreshBase;
import cn.quatetix.shangdan2.view.widget.pull.PullToRefreshListView;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 销售统计->本月退货
 */
public class SaleMonthReturnFragment extends BaseFragment {

    @InjectView(R.id.list)
    PullToRefreshListView mList;
    @InjectView(R.id.money)
    TextView mMoney;

    /**
     * Page number of the latest request, counting from 1; set to 1 on pull-down and raised by one
     * on pull-up.
     */
    private int page;
    private ProductAdapter adapter;
    private ArrayList<SaleProduct> products;
    /**
     * Time of the last successful load; null until a reply arrives, and compared with targetTime
     * to decide whether a visible fragment must reload.
     */
    private String curTime;
    /**
     * Time the next request asks for, taken from the "time" argument and replaced by notifyChange.
     */
    private String targetTime;
    /**
     * Stays true until the first request is sent, so initView starts the initial refresh only when
     * no load has happened yet.
     */
    boolean isFirstLoaded = true;

    public static SaleMonthReturnFragment newInstance(Bundle args) {
        SaleMonthReturnFragment fragment = new SaleMonthReturnFragment();
        Bundle bundle = new Bundle();
        // Put before putAll, so a "title" key in args overrides this default.
        bundle.putString("title", "退货");
        bundle.putAll(args);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_sale_month_return;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before any view exists, so the first request already has a time; a missing "time"
        // key leaves it null.
        targetTime = getArguments().getString("time");
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        products = new ArrayList<>();
        adapter = new ProductAdapter(getActivity(), products);
        mList.getRefreshableView().setAdapter(adapter);
        mList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
            @Override
            public void onRefresh(int mode) {
                // 1: pull down (reload), 2: pull up (next page)
                if (mode == 1) {
                    page = 1;
                    getDatas();
                } else if (mode == 2) {
                    // The page count is advanced before the request and is rolled back when a
                    // later page returns an error, so the next pull-up asks for the same page.
                    page++;
                    getDatas();
                }
            }
        });
        // Starts the first load only if the page is already visible; otherwise setUserVisibleHint
        // starts it later, because curTime is still null.
        if (isFirstLoaded && getUserVisibleHint())
            mList.setRefreshing();
    }

    private void getDatas() {
        isFirstLoaded = false;
        // Captured now so that curTime names the time this reply belongs to, even if notifyChange
        // replaces targetTime while the request is in flight.
        final String requestTime = targetTime;
        NetApi.getReturnMonth(getActivity(), SDApp.getCompanyId(), SDApp.getUserId_2(), requestTime, page, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                curTime = requestTime;
                BaseResp baseResp = JsonUtil.fromJson(responseInfo.result, BaseResp.class);
                // The reply is parsed twice: first into the common envelope to read its error
                // field, then into ProResp only when that field equals -1.
                if (baseResp.getError() == -1) {

                    ProResp resp = JsonUtil.fromJson(responseInfo.result, ProResp.class);
                    mMoney.setText(resp.getData().getTotal());
                    // Page 1 replaces the rows and later pages append; after pages 1 and 2 the
                    // list holds both pages' products in order.
                    if (page == 1)
                        adapter.changeData(resp.getData().getPros());
                    else
                        adapter.addAll(resp.getData().getPros());
                } else if (page > 1) {
                    // Rolls the page back so the next pull-up asks for the same page again; page 1
                    // is never lowered.
                    page--;
                }
            }

            @Override
            public void onFinish() {
                mList.onRefreshComplete();
            }

            @Override
            public void onFailure(HttpException error) {
                if (page > 1)
                    page--;
                showToast(error.errorMsg);
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reloads when the fragment becomes visible and either nothing has loaded yet or the
        // loaded time differs from the requested one.
        if (getUserVisibleHint() && (curTime == null || !curTime.equals(targetTime))) {
            // mList is null when the hint arrives before the view is built; initView handles that
            // case instead.
            if (mList != null)
                mList.setRefreshing();
        }
    }

    @Override
    public void notifyChange(Bundle bundle) {
        // Only the time changes here; while hidden, the mismatch with curTime makes the next
        // visibility change reload.
        targetTime = bundle.getString("time");
        if (isVisible() && getUserVisibleHint()) {
            mList.setRefreshing();
        }
    }

    class ProductAdapter extends BaseListAdapter<ProductAdapter.ViewHolder> {

        /**
         * Row backgrounds alternate by position parity: even rows use the first colour and odd
         * rows the second, so row 3 gets the second.
         */
        int[] color = {0xffE6E6E6, 0xfffAFAFA};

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
            Pro product = (Pro) datas.get(position);
            holder.mChild.setBackgroundColor(color[position % 2]);
            holder.mName.setText(product.getName());
            holder.mNum.setText(product.getNum());
            holder.mTotal.setText(product.getTotal());
        }


        class ViewHolder extends BaseListAdapter.ViewHolder {
            @InjectView(R.id.child)
            LinearLayout mChild;
            @InjectView(R.id.name)
            TextView mName;
            @InjectView(R.id.num)
            TextView mNum;
            @InjectView(R.id.total)
            TextView mTotal;

            public ViewHolder(View view) {
                super(view);
            }
        }
    }

    /**
     * Reply shape for this screen: the common envelope plus one data object.
     */
    static class ProResp extends BaseResp{
        @SerializedName("data")
        ProData data;

        public ProData getData() {
            return data;
        }

        public void setData(ProData data) {
            this.data = data;
        }
    }


    /**
     * Carries the total shown above the list, exactly as sent, and the product rows under the JSON
     * key proInfo.
     */
    static class ProData{
        @SerializedName("total")
        String total;

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public ArrayList<Pro> getPros() {
            return pros;
        }

        public void setPros(ArrayList<Pro> pros) {
            this.pros = pros;
        }

        @SerializedName("proInfo")
        ArrayList<Pro> pros;
    }

    /**
     * One returned product row; its text fields are displayed as received, with no number parsing.
     */
    static class Pro{
        @SerializedName("goods_id")
        String id;
        @SerializedName("goods_name")
        String name;
        @SerializedName("numInfo")
        String num;
        @SerializedName("total")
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
