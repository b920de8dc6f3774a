/*
 * Shows a shop's balance records as a list, with an add button and row clicks that each open
 * another screen carrying the same Shop. newInstance stores the Shop in the arguments, and
 * initView reads it back, so the fragment must be created through newInstance. onCreateView binds
 * the injected views, and onDestroyView releases them. getListDatas fetches one page of records
 * for the current user: page 1 replaces the adapter's data, and later pages append to it. The
 * inner adapter fills each row from its position, and its holder fields are set by the matching
 * view injector.
 */
package cn.quatetix.shangdan2.view.sale.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.SDApp;
import cn.quatetix.shangdan2.base.BaseFragment;
import cn.quatetix.shangdan2.base.BaseListAdapter;
import cn.quatetix.shangdan2.bean.GoldIn;
import cn.quatetix.shangdan2.bean.Shop;
import cn.quatetix.shangdan2.http.ResponseInfo;
import cn.quatetix.shangdan2.http.callback.RequestCallBack;
import cn.quatetix.shangdan2.http.exception.HttpException;
import cn.quatetix.shangdan2.net.BaseResp;
import cn.quatetix.shangdan2.net.NetApi;
import cn.quatetix.shangdan2.net.response.GoldInResp;
import cn.quatetix.shangdan2.util.JsonUtil;
import cn.quatetix.shangdan2.view.sale.activity.YeAddActivity;
import cn.quatetix.shangdan2.view.sale.activity.YeDeteilActivity;

import java.util.ArrayList;
import java.util.List;

public class YueFragment extends BaseFragment {
    @InjectView(R.id.common_refresh_list)
    ListView mListView;
    @InjectView(R.id.btn_add)
    Button btnAdd;
    /**
     * Page counter read by getListDatas. Only the value 1 makes a successful response replace the
     * adapter's contents instead of appending to them.
     */
    private int page = 1;
    GoldAdatper mAdapter;
    ArrayList<GoldIn> mListDatas;

    /**
     * The Shop travels as a Parcelable in the arguments Bundle, so it is restored with the
     * fragment. initView reads it back under the same "shop" key.
     */
    public static YueFragment newInstance(Shop shop) {
        YueFragment mInstance = new YueFragment();

        Bundle args = new Bundle();
        args.putParcelable("shop", shop);
        mInstance.setArguments(args);
        return mInstance;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_yue;
    }

    Shop shop;

    @Override
    protected void initializePresenter() {
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Relies on newInstance having set arguments. A fragment created any other way has null
        // arguments, and this line throws a NullPointerException.
        shop = getArguments().getParcelable("shop");
        // The list is created only when it is still null, so a second initView on the same
        // instance keeps the existing list.
        if (mListDatas == null)
            mListDatas = new ArrayList<>();
        ArrayList as = new ArrayList();
        as.add(15);
        as.add(14);
        as.add(13);
        as.add(12);
        // The adapter gets a raw list of four Integer items. onBindViewHolder never reads their
        // values and builds every label from the position alone.
        mAdapter = new GoldAdatper(getActivity(), as);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), YeDeteilActivity.class);
                intent.putExtra("shop", shop);
                startActivity(intent);
            }
        });
    }

    @OnClick(R.id.btn_add)
    void addM() {
        Intent intent = new Intent(getActivity(), YeAddActivity.class);
        intent.putExtra("shop", shop);
        startActivity(intent);
    }

    private void getListDatas() {
        // The whole response body is parsed twice: first as BaseResp to check the error field,
        // then as GoldInResp to read the list.
        NetApi.getGoldIn(getActivity(), SDApp.getUserId_2(), page, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                BaseResp br = JsonUtil.fromJson(responseInfo.result, BaseResp.class);
                // Records are read only when the error field equals -1. Any other value leaves the
                // adapter unchanged.
                if (br.getError() == -1) {
                    GoldInResp dlr = JsonUtil.fromJson(responseInfo.result, GoldInResp.class);
                    // A null or empty list changes nothing. This means a page 1 reply with no
                    // records keeps whatever rows are already shown rather than clearing them.
                    if (dlr.getGoldIn() != null && dlr.getGoldIn().size() > 0) {
                        if (page == 1) {
                            mAdapter.changeData(dlr.getGoldIn());
                        } else {
                            mAdapter.addAll(dlr.getGoldIn());
                        }
                    }
                }
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onFailure(HttpException error) {
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // The fields are bound against the root view that super returns. The layout must contain
        // both ids, or injection fails.
        ButterKnife.inject(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the injected view fields so the fragment holds no views once its view hierarchy is
        // destroyed.
        ButterKnife.reset(this);
    }

    class GoldAdatper extends BaseListAdapter<GoldAdatper.ViewHolder> {
        int[] color = SDApp.color;

        public GoldAdatper(Context mContext, List mListDatas) {
            super(mContext, mListDatas);
        }

        @Override
        public int getConvertViewLayoutResourceId() {
            return R.layout.item_yue;
        }

        @Override
        public ViewHolder onCreatViewHolder(View view) {
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, View
                convertView, int position) {
            // Every label ends in the row position. For example, row 3 shows "type-----3" as its
            // title.
            holder.tvTitle.setText("type-----" + position);
            holder.tvMoney.setText("num-----" + position);
            holder.tvTime.setText("time-----" + position);
            holder.tvUser.setText("name-----" + position);
            // The icon background alternates by position: rows 0 and 2 get ye_bg_shouru, and rows
            // 1 and 3 get ye_bg_zhichu.
            if (position % 2 == 0) {
                holder.ivIcon.setBackgroundResource(R.drawable.ye_bg_shouru);
            } else {
                holder.ivIcon.setBackgroundResource(R.drawable.ye_bg_zhichu);
            }

        }

        /**
         * Holds one row's views. The matching view injector fills these fields by id from the
         * inflated item layout.
         */
        class ViewHolder extends BaseListAdapter.ViewHolder {
            @InjectView(R.id.iv_icon)
            ImageView ivIcon;
            @InjectView(R.id.tv_title)
            TextView tvTitle;
            @InjectView(R.id.tv_user)
            TextView tvUser;
            @InjectView(R.id.tv_money)
            TextView tvMoney;
            @InjectView(R.id.tv_time)
            TextView tvTime;
            @InjectView(R.id.bgView)
            LinearLayout bgView;

            public ViewHolder(View view) {
                super(view);
            }
        }

    }
}
