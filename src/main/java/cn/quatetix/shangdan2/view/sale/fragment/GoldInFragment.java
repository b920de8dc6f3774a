/*
 * Shows a paged, pull-to-refresh list of gold income records for the current user. initView builds
 * the adapter and registers a listener that resets or advances the page counter and then calls
 * getListDatas, which sends the request. Its callback replaces the rows on page 1, appends them on
 * later pages, and steps the counter back when a later page fails or comes back empty. The page
 * field is the only state the listener and the callback share, and onFinish closes the refresh
 * indicator.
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
import cn.quatetix.shangdan2.bean.GoldIn;
import cn.quatetix.shangdan2.http.ResponseInfo;
import cn.quatetix.shangdan2.http.callback.RequestCallBack;
import cn.quatetix.shangdan2.http.exception.HttpException;
import cn.quatetix.shangdan2.net.BaseResp;
import cn.quatetix.shangdan2.net.NetApi;
import cn.quatetix.shangdan2.net.response.GoldInResp;
import cn.quatetix.shangdan2.util.JsonUtil;
import cn.quatetix.shangdan2.view.widget.pull.PullToRefreshBase;
import cn.quatetix.shangdan2.view.widget.pull.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class GoldInFragment extends BaseFragment {
    @InjectView(R.id.common_refresh_list)
    PullToRefreshListView mListView;
    /**
     * Backing list handed to the adapter; the field outlives view rebuilds of the same fragment
     * instance.
     */
    ArrayList<GoldIn> mListDatas;
    GoldAdatper mAdapter;
    /**
     * 1-based number of the page last requested, read and changed by both the refresh listener and
     * the request callback.
     */
    private int page = 1;

    public static GoldInFragment newInstance() {
        GoldInFragment fragment = new GoldInFragment();
        Bundle args = new Bundle();
        // Stores the fixed tab title under the "title" key of the arguments Bundle.
        args.putString("title", "金币收入");
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_gold_in;
    }

    @Override
    protected void initializePresenter() {

    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Created only once per fragment instance, so a rebuilt view gets a new adapter over the
        // same list object.
        if (mListDatas == null) {
            mListDatas = new ArrayList<>();
        }
        mAdapter = new GoldAdatper(getActivity(), mListDatas);
        mListView.getRefreshableView().setAdapter(mAdapter);

        // mode 1: pull down to reload, mode 2: pull up to load the next page
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
            @Override
            public void onRefresh(int mode) {
                if (mode == 1) {
                    page = 1;
                    getListDatas();
                } else if (mode == 2) {
                    // The page is advanced before the request, and it is rolled back if the
                    // request fails or returns nothing.
                    page = page + 1;
                    getListDatas();
                }
            }
        });
        // Requests a refresh in mode 1, the mode the listener treats as a reload from page 1.
        mListView.setRefreshing(1);
    }

    private void getListDatas() {
        // Sends the current page with the user id; the callback reads page again when the reply
        // arrives to decide between replacing and appending.
        NetApi.getGoldIn(getActivity(), SDApp.getUserId_2(), page, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                BaseResp resp = JsonUtil.fromJson(responseInfo.result, BaseResp.class);
                // The body is parsed twice: first as the base response to check the error value,
                // where only -1 counts as success, then as the typed response carrying the
                // records.
                if (resp.getError() == -1) {
                    GoldInResp onlineResp = JsonUtil.fromJson(responseInfo.result, GoldInResp.class);
                    // An empty or missing later page leaves the existing rows as they are, so pulling
                    // up past the end shows no change; an empty first page clears the list.
                    if (onlineResp.getGoldIn() != null && onlineResp.getGoldIn().size() > 0) {
                        if (page == 1) {
                            mAdapter.changeData(onlineResp.getGoldIn());
                        } else {
                            mAdapter.addAll(onlineResp.getGoldIn());
                        }
                    } else if (page == 1) {
                        mAdapter.changeData(new ArrayList<GoldIn>());
                    } else {
                        page = page - 1;
                    }
                } else if (page > 1) {
                    page = page - 1;
                }
            }

            @Override
            public void onFailure(HttpException error) {
                // Transport failure applies the same rollback, never going below 1, and the rows
                // already shown stay as they were.
                if (page > 1) {
                    page = page - 1;
                }
            }

            @Override
            public void onFinish() {
                // Ends the refresh indicator for both reload and load-more requests.
                mListView.onRefreshComplete();
            }
        });
    }

    /**
     * Row adapter over GoldIn records, using the item_gold_in row layout and two alternating
     * opaque background colors.
     */
    class GoldAdatper extends BaseListAdapter<GoldAdatper.ViewHolder> {
        int[] color = new int[]{0xffe6e6e6, 0xfffafafa};

        public GoldAdatper(Context context, List datas) {
            super(context, datas);
        }

        @Override
        public int getConvertViewLayoutResourceId() {
            return R.layout.item_gold_in;
        }

        @Override
        public ViewHolder onCreatViewHolder(View view) {
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, View convertview, int position) {
            // The adapter's list is raw, so each item is cast to GoldIn; an element of any other
            // type would fail here.
            final GoldIn gold = (GoldIn) datas.get(position);
            holder.mTimeView.setText(gold.getTime());
            holder.mShopView.setText(gold.getShop());
            holder.mActionView.setText(gold.getAction());
            // Shows the amount with a leading plus sign, so a gold value of 20 reads "+20".
            holder.mGoldView.setText("+" + gold.getGold());

            // Even positions take the first color and odd ones the second: rows 0, 2 and 4 use
            // color[0], and rows 1 and 3 use color[1].
            holder.mBgView.setBackgroundColor(color[position % 2]);
        }

        /**
         * The annotated fields are bound to the row's views by id through the matching injector
         * class.
         */
        class ViewHolder extends BaseListAdapter.ViewHolder {
            @InjectView(R.id.bgView)
            LinearLayout mBgView;
            @InjectView(R.id.timeView)
            TextView mTimeView;
            @InjectView(R.id.shopView)
            TextView mShopView;
            @InjectView(R.id.actionView)
            TextView mActionView;
            @InjectView(R.id.goldView)
            TextView mGoldView;

            public ViewHolder(View view) {
                super(view);
            }
        }
    }
}
