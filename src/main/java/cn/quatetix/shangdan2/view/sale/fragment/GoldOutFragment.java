/*
 * Shows a paged, pull-to-refresh list of the current user's gold spending records, each with a
 * button that reveals its content text. The refresh listener sets the page counter and calls
 * getListDatas. The request callback then replaces rows for page 1, appends them for later pages,
 * and steps the counter back when a later page fails or returns nothing. The adapter binds each
 * record and wires the content button per row.
 */
package cn.quatetix.shangdan2.view.sale.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.SDApp;
import cn.quatetix.shangdan2.base.BaseFragment;
import cn.quatetix.shangdan2.base.BaseListAdapter;
import cn.quatetix.shangdan2.bean.GoldOut;
import cn.quatetix.shangdan2.http.ResponseInfo;
import cn.quatetix.shangdan2.http.callback.RequestCallBack;
import cn.quatetix.shangdan2.http.exception.HttpException;
import cn.quatetix.shangdan2.net.BaseResp;
import cn.quatetix.shangdan2.net.NetApi;
import cn.quatetix.shangdan2.net.response.GoldOutResp;
import cn.quatetix.shangdan2.util.JsonUtil;
import cn.quatetix.shangdan2.view.widget.pull.PullToRefreshBase;
import cn.quatetix.shangdan2.view.widget.pull.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class GoldOutFragment extends BaseFragment {
    @InjectView(R.id.common_refresh_list)
    PullToRefreshListView mListView;
    /**
     * Backing list given to the adapter, created once per fragment instance.
     */
    ArrayList<GoldOut> mListDatas;
    GoldAdatper mAdapter;
    /**
     * 1-based number of the last page requested, shared between the refresh listener and the
     * request callback.
     */
    private int page = 1;

    public static GoldOutFragment newInstance() {
        GoldOutFragment fragment = new GoldOutFragment();
        Bundle args = new Bundle();
        // Stores the fixed tab title under the "title" key of the fragment's arguments.
        args.putString("title", "金币使用");
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_gold_out;
    }

    @Override
    protected void initializePresenter() {

    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // A rebuilt view reuses this list object under a freshly created adapter.
        if (mListDatas == null) {
            mListDatas = new ArrayList<>();
        }
        mAdapter = new GoldAdatper(getActivity(), mListDatas);
        mListView.getRefreshableView().setAdapter(mAdapter);

        // mode 1: pull down to reload, mode 2: pull up to load the next page
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
            @Override public void onRefresh(int mode) {
                if (mode == 1) {
                    page = 1;
                    getListDatas();
                } else if (mode == 2) {
                    // The page is incremented before the request and reverted if the request
                    // fails or returns nothing.
                    page = page + 1;
                    getListDatas();
                }
            }
        });
        // Requests a refresh in mode 1, which the listener handles as a reload from page 1.
        mListView.setRefreshing(1);
    }

    private void getListDatas() {
        // The callback checks page at reply time to choose between replacing and appending, so
        // page must still hold the number that was sent.
        NetApi.getGoldOut(getActivity(), SDApp.getUserId_2(), page, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                BaseResp resp = JsonUtil.fromJson(responseInfo.result, BaseResp.class);
                // Only an error value of -1 lets the body be parsed a second time as the typed
                // response with records.
                if (resp.getError() == -1) {
                    GoldOutResp onlineResp = JsonUtil.fromJson(responseInfo.result, GoldOutResp.class);
                    // A null or empty later page keeps the current rows unchanged; an empty first
                    // page clears the list.
                    if (onlineResp.getGoldOut() != null && onlineResp.getGoldOut().size() > 0) {
                        if (page == 1) {
                            mAdapter.changeData(onlineResp.getGoldOut());
                        } else {
                            mAdapter.addAll(onlineResp.getGoldOut());
                        }
                    } else if (page == 1) {
                        mAdapter.changeData(new ArrayList<GoldOut>());
                    } else {
                        page = page - 1;
                    }
                } else if (page > 1) {
                    page = page - 1;
                }
            }

            @Override
            public void onFailure(HttpException error) {
                // On a network failure the counter steps back, but never below 1.
                if (page > 1) {
                    page = page - 1;
                }
            }

            @Override
            public void onFinish() {
                // Ends the refresh indicator whichever mode started the request.
                mListView.onRefreshComplete();
            }
        });
    }

    /**
     * Row adapter over GoldOut records using the item_gold_out layout, with two alternating opaque
     * row colors.
     */
    class GoldAdatper extends BaseListAdapter<GoldAdatper.ViewHolder> {
        int[] color = new int[]{0xffe6e6e6, 0xfffafafa};

        public GoldAdatper(Context context, List datas) {
            super(context, datas);
        }

        @Override
        public int getConvertViewLayoutResourceId() {
            return R.layout.item_gold_out;
        }

        @Override
        public ViewHolder onCreatViewHolder(View view) {
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, View convertview, int position) {
            // Declared final so the click listener below can capture this row's record.
            final GoldOut gold = (GoldOut) datas.get(position);
            holder.mTimeView.setText(gold.getTime());
            // The middle column shows the record's action user rather than an action text.
            holder.mActionView.setText(gold.getActionUser());
            // Shows the amount with a leading minus sign, so a gold value of 15 reads "-15".
            holder.mGoldView.setText("-" + gold.getGold());

            // The color is picked by position parity: rows 0 and 2 get color[0], and rows 1 and 3
            // get color[1].
            holder.mBgView.setBackgroundColor(color[position % 2]);

            // TextUtils.isEmpty treats null and empty text alike, so the button shows only when
            // the record has content.
            if (TextUtils.isEmpty(gold.getContent())) {
                holder.mContentBtn.setVisibility(View.GONE);
            } else {
                holder.mContentBtn.setVisibility(View.VISIBLE);
            }
            // The listener is set again on every bind because row views are recycled; capturing
            // this row's record means a reused view never toasts an earlier row's content.
            holder.mContentBtn.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    Toast.makeText(getActivity(), gold.getContent(), Toast.LENGTH_SHORT).show();
                }
            });
        }

        /**
         * The annotated fields are bound by id through the matching injector class.
         */
        class ViewHolder extends BaseListAdapter.ViewHolder {

            @InjectView(R.id.timeView)
            TextView mTimeView;
            @InjectView(R.id.actionView)
            TextView mActionView;
            @InjectView(R.id.goldView)
            TextView mGoldView;

            @InjectView(R.id.contentBtn)
            ImageButton mContentBtn;

            @InjectView(R.id.bgView)
            LinearLayout mBgView;

            public ViewHolder(View view) {
                super(view);
            }
        }
    }
}
